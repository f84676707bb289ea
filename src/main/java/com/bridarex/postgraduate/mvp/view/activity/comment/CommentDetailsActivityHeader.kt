/*
 * Fills a comment-details header from one forum row bean with text, two badges, a star rating and
 * a picture grid. Tapping a picture opens the image looker at that index. Tapping the jubao view
 * opens a bottom selector of reasons. Picking one opens a remark dialog, and confirming it sends
 * the remark and the chosen selector's value to the host activity's postJubao, so the context must
 * be a CommentDetailsActivity.
 */
package com.bridarex.postgraduate.mvp.view.activity.comment

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.EditText
import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.View.BaseDialog
import com.bridarex.library.View.MyGridView
import com.bridarex.library.View.Popuwindow.BaseSelectorPopuwindow
import com.bridarex.library.View.StarBarView
import com.bridarex.library.View.Wheel.model.selector.Selector
import com.bridarex.library.View.imagelooker.ImageLookerActivity
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.mvp.model.bean.res.BBSlistResBean
import com.bridarex.postgraduate.utils.DateFormatUtils
import com.bridarex.postgraduate.utils.FastUtils
import com.bridarex.postgraduate.utils.StringUtils
import com.bridarex.postgraduate.weight.BaseHeader

class CommentDetailsActivityHeader(context: Context?) : BaseHeader(context, R.layout.activity_commentdetails_header) {
    /**
     * Lazy, so one adapter per header is built on first use; each item binds its URL string into
     * the square image view.
     */
    private val adapter by lazy {
        object : LCommonAdapter<String>(context, R.layout.item_square_imageview) {
            override fun convert(holder: LViewHolder?, t: String?, position: Int) {
                holder?.setImageUrl(R.id.squareImageview, t)
            }

        }
    }

    fun setData(bean: BBSlistResBean.RowsEntity) {
        setText(R.id.tv_title, bean.bbsTitle)
        setText(2131296926, bean.bbsContent)
        setText(R.id.tv_auther, bean.nickName)
        setText(R.id.tv_follow_number, bean.views.toString() + "人已看")
        setText(R.id.tv_readNumber, DateFormatUtils.formatStr2Str(bean.addTime, "yyyy-MM-dd HH:mm"))
        // Each badge shows only when its flag equals 1; any other value hides it with GONE so it
        // takes no layout space.
        rootView.findViewById<View>(R.id.tv_zhiding).visibility = if (bean.getISZD() == 1) View.VISIBLE else View.GONE
        rootView.findViewById<View>(R.id.tv_jing).visibility = if (bean.getISJH() == 1) View.VISIBLE else View.GONE
        rootView.findViewById<StarBarView>(R.id.ratingbar).starRating = bean.starLevel.toFloat()
        // The same list fills the grid and is captured by the click listener, so the tapped
        // position i indexes the list handed to the image looker.
        val picUrls = FastUtils.splitSign(bean.topPic, ",")
        adapter.add(picUrls)
        rootView.findViewById<MyGridView>(R.id.gridview_pics).adapter = adapter
        adapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<String> {
            override fun onItemClick(holder: LViewHolder?, s: String?, i: Int) {
                lookBigPic(i, picUrls)
            }
        })
        rootView.findViewById<View>(R.id.tv_jubao).setOnClickListener{
            var guid=bean.getGUID()
            showJubaioItemWindow("1",guid)
        }
    }

    private fun showJubaioItemWindow(type: String, tieGuid: String) {
        var selectors=ArrayList<Selector>()
        selectors.add(Selector(0,"色情低俗"))
        selectors.add(Selector(0,"政治敏感"))
        selectors.add(Selector(0,"广告"))
        selectors.add(Selector(0,"令人恶心"))
        selectors.add(Selector(0,"违纪违法"))
        selectors.add(Selector(0,"其他"))
        // The cast requires an Activity context; the popup is anchored to this header via
        // showAsBottom.
        var window=BaseSelectorPopuwindow(context as Activity,selectors)
        // `it` is the chosen Selector, held in the closure until the remark dialog is confirmed,
        // so its value reaches postJubao with the typed remark.
        val function: (Selector) -> Unit = {
            showInputRemarkDialog(Handler.Callback
            { message ->
                var dialog=message.obj as BaseDialog
                var remark= StringUtils.removeNull((dialog.getId(R.id.et_rejest_remark) as EditText).text.toString())
                ((context as CommentDetailsActivity)).postJubao("1",tieGuid,remark,it.value)
                // showInputRemarkDialog ignores this Boolean, because it calls handleMessage
                // directly rather than through a Handler.
                false
            })
        }
        window.setonCheckListener(function)
        window.showAsBottom(this)

    }


    private fun lookBigPic(position: Int, list: ArrayList<String>) {
        ImageLookerActivity.startActivity(context, list, position)
    }

    /**
     * Clicking tv_center dismisses the dialog, then passes it in a Message to the callback
     * synchronously so the caller can still read its EditText.
     */
    internal fun showInputRemarkDialog(callback: Handler.Callback) {
        val dialog = BaseDialog(context as Activity, R.layout.dialog_input_remark)
        dialog.setDialogWidthPercentage(80)
        dialog.show()
        dialog.setOnClickListener(R.id.tv_center, View.OnClickListener {
            dialog.dismiss()
            val msg = Message()
            msg.obj = dialog
            callback.handleMessage(msg)
        })
    }

}
