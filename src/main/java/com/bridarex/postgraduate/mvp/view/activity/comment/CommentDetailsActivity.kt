/*
 * Shows one forum post with its replies and lets the user reply, like a reply, report, hide or
 * delete. setData reads the post GUID from the launching intent, builds the list and requests the
 * post body; the reply list is loaded only from the list's refresh listener, so each reload goes
 * through setRefreshing(true). guid, bbsDetails and isMaster are shared state that the click
 * handlers and the network callbacks all read. Each network call shows a progress dialog and hides
 * it in both the error and response callbacks. Post deletion and hiding end the screen with
 * RESULT_OK.
 */
package com.bridarex.postgraduate.mvp.view.activity.comment

import android.app.Activity
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.DateTimeUtils
import com.bridarex.library.Utils.KeyBoardUtils
import com.bridarex.library.View.BaseDialog
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter
import com.bridarex.library.View.Popuwindow.BasePopuWindow
import com.bridarex.library.View.Popuwindow.BaseSelectorPopuwindow
import com.bridarex.library.View.Wheel.model.selector.Selector
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.call.MakeSureCallBack
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.BBSCommentResBean
import com.bridarex.postgraduate.mvp.model.bean.res.BBSlistResBean
import com.bridarex.postgraduate.mvp.model.bean.res.OtherUserResBean
import com.bridarex.postgraduate.utils.StringUtils

import kotlinx.android.synthetic.main.activity_comment_details.*

import okhttp3.Call

import org.json.JSONObject

/**
 * Description :  帖子详情
 */
class CommentDetailsActivity : BaseActivity() {
    override fun layoutId() = R.layout.activity_comment_details
    override fun initPresenter() {}

    /**
     * Wires the send button. An empty input only shows a toast, so sendComment never receives a
     * blank string.
     */
    override fun initData() {
        setHeaderMidTitle("详情")
        fullSreenAndBlackStatusBarTextColor()
        ll_header_root.setBackgroundColor(resources.getColor(R.color.white))
        tv_sendComment.setOnClickListener {
            val str = getTextStr(R.id.et_comment)
            if (TextUtils.isEmpty(str)) {
                showToast("请输入评论内容")
                return@setOnClickListener
            }
            sendComment(str)
        }
    }

    /**
     * Order matters here: guid and isMaster must be set before initAdapter starts a refresh and
     * before getData builds its request, because both read these fields.
     */
    override fun setData() {
        guid = intent.getStringExtra("GUID")
        isMaster = DBUtils.isMaster()
        initAdapter()
        getData()
        setViewVisiable(R.id.head_mid_title2, true)
        setText(R.id.head_mid_title2, "更多")

        ll_right.setOnClickListener { showMoreWindow() }
    }


    /**
     * GUID of the post shown, taken from the "GUID" intent extra. The menu handlers use guid!!, so
     * they assume this extra was present.
     */
    var guid: String? = null
    /**
     * First row returned by getData. It stays null until that request succeeds, so sendComment
     * sends an empty title if the user replies earlier.
     */
    var bbsDetails: BBSlistResBean.RowsEntity? = null
    /**
     * Read once in setData. It decides whether the delete controls appear, both on each reply row
     * and in the more menu.
     */
    var isMaster: Boolean = false

    /**
     * Lazy, so the header view is created on first use in initAdapter and is then reused by
     * setBBSDetail to show the post.
     */
    private val commentDetailsActivityHeader by lazy {
        CommentDetailsActivityHeader(mContext)
    }

    private val adapter by lazy {
        object : RCommonAdapter<BBSCommentResBean.RowsEntity>(mContext, R.layout.item_comment_details_comment) {

            /**
             * Binds one reply row. The floor label is position + 1, so the first reply (position
             * 0) reads "1楼". The like icon is filled when isGiveUp > 0, and the remove button
             * shows only when isMaster is true.
             */
            override fun convert(holder: ViewHolder?, t: BBSCommentResBean.RowsEntity?, position: Int) {
                if (holder == null || t == null) return
                holder.setText(R.id.tv_authName, t.userName)
                holder.setText(R.id.tv_content, t.bbsContent)
                holder.setText(R.id.tv_zanNumber, t.giveUp.toString())
                holder.setText(R.id.tv_zhuanfaNumber, t.views.toString())
                holder.setText(R.id.tv_time, DateTimeUtils.formatStrToFriendlyTime(t.addTime, "yyyy-MM-dd HH:mm:ss"))
                holder.setText(R.id.tv_floor, "${position + 1}楼")
                holder.setCircleImageUrl(R.id.iv_userImg, t.headPic)
                holder.setImageResource(R.id.iv_zan, if (t.isGiveUp > 0) R.drawable.zan_s else R.drawable.zan_n)
                holder.setOnClickListener(R.id.ll_zanNumber, View.OnClickListener { postZan(t) })
                // A reply is reported with category "2", while the post itself is reported with
                // "1" from the more menu.
                holder.setOnClickListener(R.id.tv_jubao, View.OnClickListener {
                    showMakeSureDialog("是否确定举报？", object : MakeSureCallBack {
                        override fun makeSure() {
                            showJubaioItemWindow("2", t.guid)
                        }
                    })
                })
                // Type 2 sends removeComment to the reply-delete endpoint, which refreshes the
                // list instead of closing the screen.
                holder.setOnClickListener(R.id.tv_remove, View.OnClickListener { removeComment(2, t.guid) })
                holder.setVisible(R.id.tv_remove, isMaster)
            }
        }
    }

    /**
     * Wraps the adapter so the post header sits above the replies. Paging is turned off, so each
     * refresh reloads the full reply list.
     */
    private fun initAdapter() {

        val headerAndFooterWrapper = LRecyclerViewAdapter(adapter)
        headerAndFooterWrapper.addHeaderView(commentDetailsActivityHeader)
        listview.layoutManager = LinearLayoutManager(mContext)
        listview.adapter = headerAndFooterWrapper
        listview.setLoadMoreEnable(false)
        // getCommentList is called only from here. The setRefreshing(true) on the next line starts
        // the first load.
        listview.setOnRefreshListener { getCommentList() }
        listview.setRefreshing(true)
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<BBSCommentResBean.RowsEntity> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, entity: BBSCommentResBean.RowsEntity?, i: Int) {
            }
        })
    }

    /**
     * Bottom menu for the post itself. The delete entry is hidden unless isMaster is true.
     */
    private fun showMoreWindow() {
        val popuWin = BasePopuWindow(mActivity, R.layout.dialog_comment_option)
        popuWin.getView<View>(R.id.ll_remove).visibility = if (isMaster) View.VISIBLE else View.GONE
        popuWin.setOnViewClickListener(View.OnClickListener { view ->
            popuWin.dismiss()
            // The popup is dismissed before the branch runs, so the cancel branch has nothing left
            // to do.
            when (view.id) {
                R.id.ll_cancle -> popuWin.dismiss();
                R.id.ll_jubao -> showJubaioItemWindow("1", guid!!)
                R.id.ll_pingbi -> showMakeSureDialog("是否屏蔽帖子？", object : MakeSureCallBack {
                    override fun makeSure() {
                        pingbi()
                    }
                })
                R.id.ll_remove -> showMakeSureDialog("是否删除帖子？", object : MakeSureCallBack {
                    override fun makeSure() {
                        removeComment(1, guid!!)
                    }
                })
            }
        }, R.id.ll_jubao, R.id.ll_pingbi, R.id.ll_remove, R.id.ll_cancle)
        popuWin.showAsBottom(ll_right)
    }

    /**
     * Generic yes/no dialog. The callback runs only on "yes", after the dialog is dismissed.
     */
    fun showMakeSureDialog(title: String, callback: MakeSureCallBack) {
        val dialog = BaseDialog(mActivity, R.layout.dialog_zhipai_fengkong_people)
        dialog.setText(R.id.tv_title, title)
        dialog.setDialogWidthPercentage(80)
        dialog.show()
        dialog.setOnClickListener(R.id.tv_no, View.OnClickListener { dialog.dismiss() })
        dialog.setOnClickListener(R.id.tv_yes, View.OnClickListener {
            dialog.dismiss()
            callback.makeSure()
        })
    }

    /**
     * Report flow: first a reason picker, then a remark dialog, then postJubao. type is "1" for
     * the post and "2" for a reply. Every Selector is built with id 0, so the reason is told apart
     * by its text, which is passed on as reportType.
     */
    fun showJubaioItemWindow(type: String, tieGuid: String) {
        val item = ArrayList<Selector>()
        item.add(Selector(0, "色情低俗"))
        item.add(Selector(0, "政治敏感"))
        item.add(Selector(0, "广告"))
        item.add(Selector(0, "令人恶心"))
        item.add(Selector(0, "违纪违法"))
        item.add(Selector(0, "其他"))
        val itemSelector = BaseSelectorPopuwindow(mActivity, item)
        itemSelector.setonCheckListener { selector ->
            showInputRemarkDialog(Handler.Callback {
                // showInputRemarkDialog puts the dialog itself in Message.obj, so the remark is
                // read from that dialog's EditText. The dialog is already dismissed at this point,
                // but its views can still be read.
                val dialog = (it.obj as BaseDialog)
                val et_rejest_remark = dialog.getId(R.id.et_rejest_remark) as EditText
                // The remark is passed through StringUtils.removeNull before it is sent.
                val remark = StringUtils.removeNull(et_rejest_remark.text.toString())
                val reportType = selector?.value
                postJubao(type, tieGuid, remark, reportType!!)
                // The return value is ignored here, because showInputRemarkDialog calls
                // handleMessage directly and not through a Handler.
                false
            })

        }
        itemSelector.showAsBottom(tv_sendComment)

    }

    /**
     * Remark dialog. Only the tv_center button triggers the callback.
     */
    fun showInputRemarkDialog(callback: Handler.Callback) {
        val dialog = BaseDialog(mActivity, R.layout.dialog_input_remark)
        dialog.setDialogWidthPercentage(80)
        dialog.show()
        dialog.setOnClickListener(R.id.tv_center, object : View.OnClickListener {
            override fun onClick(v: View) {
                dialog.dismiss()
                val message = Message()
                message.obj = dialog
                callback.handleMessage(message)
            }
        })
    }


    /**
     * Toggles the like on a reply. If the reply is already liked (isGiveUp > 0), the request goes
     * to the delete endpoint; otherwise it goes to the add endpoint.
     */
    fun postZan(t: BBSCommentResBean.RowsEntity) {
        showProgressDialog("正在点赞")
        val jsObject = JSONObject()
        jsObject.put("GUIDUser", DBUtils.getUserId())
        jsObject.put("GUIDInfo", t.guid)
        val url = if (t.isGiveUp > 0) {
            "https://api.forum-app.example/api/AppGiveUp/DeleteGiveUpInfo"
        } else {
            "https://api.forum-app.example/api/AppGiveUp/GetGiveUpInfo"
        }

        OkHttpUtils.postString()
            .content(jsObject.toString())
            .url(url)
            .build()
            .execute(object : GenericsCallback<BBSlistResBean>() {

                override fun onError(call: Call, e: Exception, i: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(it: BBSlistResBean?, i: Int) {
                    // The action counts as done only when success is 1 and msg contains "成功". Then
                    // the list is refreshed so the new like state and count show.
                    if (it!!.success == 1) {
                        val msg = it.msg
                        if (msg.contains("成功")) {
                            showToast("操作成功")
                            listview.setRefreshing(true)
                        } else {
                            showToast(it.msg)
                        }
                    } else
                        showToast(it.msg)
                    hintProgressDialog()
                }
            })
    }

    /**
     * type 1 deletes the whole post using this screen's guid; any other value deletes a single
     * reply by its own guid. The endpoint is chosen from type.
     */
    fun removeComment(type: Int, guid: String) {
        showProgressDialog("正在删除")
        val jsObject = JSONObject()
        jsObject.put("Author", DBUtils.getUserId())
        jsObject.put("GUID", guid)
        val url = if (type == 1) "https://api.forum-app.example/api/AppBBSManage/AppDeleteBBSListByGUID" else "https://api.forum-app.example/api/AppBBSManage/AppDeleteReplayByGUID"//回复
        OkHttpUtils.postString()
            .content(jsObject.toString())
            .url(url)
            .build()
            .execute(object : GenericsCallback<BBSlistResBean>() {

                override fun onError(call: Call, e: Exception, i: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(it: BBSlistResBean?, i: Int) {
                    if (it!!.success == 1) {
                        val msg = it.msg
                        if (msg.contains("成功")) {
                            showToast("操作成功")
                            // After the post is deleted, RESULT_OK is set and the screen closes.
                            // After a reply is deleted, only the list reloads.
                            if (type == 1) {
                                setResult(Activity.RESULT_OK)
                                finish()
                            } else {
                                listview.setRefreshing(true)
                            }

                        } else {
                            showToast(it.msg)
                        }
                    } else
                        showToast(it.msg)
                    hintProgressDialog()
                }
            })

    }

    /**
     * Hides the current post for this user by sending its guid as GUID2 with a fixed PType. On
     * success it returns RESULT_OK and closes the screen, as post deletion does.
     */
    fun pingbi() {
        showProgressDialog("正在加载")
        val jsObject = JSONObject()
        jsObject.put("Author", DBUtils.getUserId())
        jsObject.put("GUID2", guid)
        jsObject.put("PType", "屏蔽帖子")
        OkHttpUtils.postString()
            .content(jsObject.toString())
            .url("https://api.forum-app.example/api/AppPiBi/InsertPiBiInfo")
            .build()
            .execute(object : GenericsCallback<BBSlistResBean>() {

                override fun onError(call: Call, e: Exception, i: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(it: BBSlistResBean?, i: Int) {
                    if (it!!.success == 1) {
                        val msg = it.msg
                        if (msg.contains("成功")) {
                            showToast("操作成功")
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            showToast(it.msg)
                        }
                    } else
                        showToast(it.msg)
                    hintProgressDialog()
                }
            })

    }

    /**
     * Loads the post body. Only the first row is used; if rows is null or empty, the header is
     * left as it was and no message is shown.
     */
    private fun getData() {
        showProgressDialog("正在加载")
        val jsObject = JSONObject()
        jsObject.put("GUID", guid)
        jsObject.put("Author", DBUtils.getUserId())
        OkHttpUtils.postString()
            .content(jsObject.toString())
            .url("https://api.forum-app.example/api/AppBBSManage/GetBBSInfo")
            .build()
            .execute(object : GenericsCallback<BBSlistResBean>() {

                override fun onError(call: Call, e: Exception, i: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(it: BBSlistResBean?, i: Int) {
                    if (it!!.success == 1) {
                        val rows = it.rows
                        if (rows != null && rows.isNotEmpty()) {
                            bbsDetails = rows.get(0)
                            setBBSDetail()
                        }
                    } else
                        showToast(it.msg)
                    hintProgressDialog()
                }
            })
    }

    /**
     * Posts a reply to the current post. The progress dialog is hidden before the result is
     * checked. On success the keyboard closes, the input is cleared and the list reloads so the
     * new reply appears.
     */
    private fun sendComment(content: String) {
        showProgressDialog("正在提交")
        val jsObject = JSONObject()
        jsObject.put("SubjectGUID", guid)
        jsObject.put("BBSTitle", bbsDetails?.bbsTitle ?: "")
        jsObject.put("BBSContent", content)
        jsObject.put("Author", DBUtils.getUserId())
        jsObject.put("Area", "")
        OkHttpUtils.postString()
            .content(jsObject.toString())
            .url("https://api.forum-app.example/api/AppBBSManage/InsertBBSReplayInfo")

            .build()
            .execute(object : GenericsCallback<BBSlistResBean>() {

                override fun onError(call: Call, e: Exception, i: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(it: BBSlistResBean?, i: Int) {
                    hintProgressDialog()
                    if (it!!.success == 1) {
                        KeyBoardUtils.closeKeybord(et_comment, mContext)
                        et_comment.text.clear()
                        listview.setRefreshing(true)
                    } else
                        showToast(it.msg)

                }
            })

    }

    /**
     * Called only by the refresh listener.
     */
    private fun getCommentList() {
        showProgressDialog("正在加载")
        val jsObject = JSONObject()
        jsObject.put("Author", DBUtils.getUserId())
        jsObject.put("SubjectGUID", guid)

        OkHttpUtils.postString()
            .content(jsObject.toString())
            .url("https://api.forum-app.example/api/AppBBSManage/GetBBSReplayList")
            .build()
            .execute(object : GenericsCallback<BBSCommentResBean>() {

                override fun onError(call: Call, e: Exception, i: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                    // setDone runs on both error and response, so the refresh indicator is always
                    // stopped.
                    listview.setDone()
                }

                override fun onResponse(it: BBSCommentResBean?, i: Int) {
                    if (it!!.success == 1) {
                        val rows = it.rows
                        // Old rows are cleared only during a pull-to-refresh. If rows is null, the
                        // cleared list stays empty.
                        if (listview.isRefresh) {
                            adapter.clear()
                        }
                        if (rows != null) {
                            adapter.add(rows)
                            adapter.notifyDataSetChanged()
                        }
                    } else
                        showToast(it.msg)
                    listview.setDone()
                    hintProgressDialog()
                }
            })
    }

    /**
     * Sends a report. value is the text of the chosen reason. Any response other than success == 1
     * shows a generic failure toast instead of the server message.
     */
    fun postJubao(type: String, tieGuid: String, content: String, value: String) {
        val jsObject = JSONObject()
        jsObject.put("Category", type)
        jsObject.put("Author", DBUtils.getUserId())
        jsObject.put("GUID2", tieGuid)
        jsObject.put("ReportContent", content)
        jsObject.put("reportType", value)
        showProgressDialog("正在提交")
        OkHttpUtils.postString()
            .url("https://api.forum-app.example/api/AppReport/InsertReportInfo")
            .content(jsObject.toString())
            .build()
            .execute(object : GenericsCallback<OtherUserResBean>() {

                override fun onError(call: Call, e: Exception, i: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(it: OtherUserResBean?, i: Int) {
                    if (it!!.success == 1) {
                        showToast("已提交")
                    } else
                        showToast("获取失败")
                    hintProgressDialog()
                }
            })
    }

    /**
     * Pushes bbsDetails into the header. The null check lets this be called safely before the post
     * has loaded.
     */
    private fun setBBSDetail() {
        if (bbsDetails != null) {
            commentDetailsActivityHeader.setData(bbsDetails!!)
        }
    }
}
