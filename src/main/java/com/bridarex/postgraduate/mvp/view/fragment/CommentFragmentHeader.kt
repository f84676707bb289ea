/*
 * Builds the header of a comment list screen: a horizontal row of three filter cards and a
 * horizontal row of category tabs, each in its own RecyclerView inside the layout that BaseHeader
 * provides as rootView. Construction fills the cards, binds the tabs and starts two network
 * requests: one for the card counts and, through setHotAdapter, one for the tab list. A card tap
 * opens a picker activity for a result, and the host activity later writes the pick back through
 * setSchoolBean, setSubjectBean or setMajorBean. Tab taps and the tab response both call into the
 * host by casting context to CommentHomeActivity, so the header only works inside that activity.
 */
package com.bridarex.postgraduate.mvp.view.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.CommentHotBean
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.res.CommentHeaderCountResBean
import com.bridarex.postgraduate.mvp.model.bean.res.CommentTypeResBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorBean
import com.bridarex.postgraduate.mvp.model.bean.res.SubjectBean
import com.bridarex.postgraduate.mvp.view.activity.SelectSchooByAddressActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.CommentHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.login.activity.SelectSubjectActivity
import com.bridarex.postgraduate.mvp.view.activity.login.activity.login.SelectMajorActivity
import com.bridarex.postgraduate.weight.BaseHeader
import okhttp3.Call

class CommentFragmentHeader(context: Context) : BaseHeader(context, R.layout.fragment_comment_header) {
    /**
     * Each list gets its own manager, because a RecyclerView LayoutManager can be attached to only
     * one RecyclerView.
     */
    private val topLineaerManager: LinearLayoutManager by lazy { LinearLayoutManager(context,
        LinearLayoutManager.HORIZONTAL, false) }
    private val hotLineaerManager: LinearLayoutManager by lazy { LinearLayoutManager(context,
        LinearLayoutManager.HORIZONTAL, false) }
    private val topAdapter: TopAdapter by lazy { TopAdapter(context,R.layout.item_commenthome_top) }
    internal val hotAdapter: HotAdapter by lazy { HotAdapter(this,context,R.layout.item_commenthome_hot) }
    /**
     * These ids come from the latest picks and stay empty until the matching setter runs; schoolId
     * is also forwarded to the major picker.
     */
    var schoolId = ""
    var marjorId = ""
    var subjectId = ""

    /**
     * The cards must exist before the count response writes into topAdapter.list[0..2], so
     * setTopAdapter runs before getMessageCount.
     */
    init {
        setTopAdapter()
        setHotAdapter()
        getMessageCount()
    }

    private fun setTopAdapter() {
        // Card order is fixed at index 0 school, 1 subject and 2 major; the click handler, the
        // count response and the three setters all address cards by these indexes.
        topAdapter.add(CommentHotBean("院校", R.drawable.luntan_yuanxiao,0))
        topAdapter.add(CommentHotBean("科目", R.drawable.luntan_gongongke,0))
        topAdapter.add(CommentHotBean("专业", R.drawable.luntan_zhuanye , 0))
        rootView.findViewById<RecyclerView>(R.id.listview_top).layoutManager = topLineaerManager
        rootView.findViewById<RecyclerView>(R.id.listview_top).adapter = topAdapter
        topAdapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<CommentHotBean> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, bean: CommentHotBean?, position: Int) {
                if (position == 0) {
                    // Each card uses its own request code from CommentHomeActivity, so the three
                    // results can be told apart when they come back.
                    startActivityForResult(SelectSchooByAddressActivity::class.java, null, CommentHomeActivity.SCHOOL_SELECT)
                } else if (position == 1) {
                    val bundle = Bundle()
                    startActivityForResult(SelectSubjectActivity::class.java, bundle, CommentHomeActivity.SUBJECT_SELECT)
                } else if (position == 2) {
                    val bundle = Bundle()
                    // The major picker gets an empty "ID" and the current schoolId as "ID2", so a
                    // school chosen earlier is passed along.
                    bundle.putString("ID","")
                    bundle.putString("ID2",schoolId)
                    startActivityForResult(SelectMajorActivity::class.java, bundle, CommentHomeActivity.MAJOR_SELECT)
                }
            }
        })
    }

    fun setHotAdapter() {
        rootView.findViewById<RecyclerView>(R.id.listview_hot).layoutManager = hotLineaerManager
        rootView.findViewById<RecyclerView>(R.id.listview_hot).adapter = hotAdapter
        hotAdapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<CommentTypeResBean.Row> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, row: CommentTypeResBean.Row?, position: Int) {
                if (holder == null) return
                // Only one tab is selected at a time: every row is cleared and the tapped row is
                // set. The full redraw then lets HotAdapter.convert restyle both the old and the
                // new tab.
                for (row in hotAdapter.list) {
                    row.isSelected = false
                }
                row!!.isSelected = true
                hotAdapter.notifyDataSetChanged()
                var id = ""
                // The first tab sends an empty id to refreshList; any other tab sends its GUID,
                // and then the host gets the fixed type label.
                if(position!=0){
                    id = row.GUID
                }
                (context as CommentHomeActivity).refreshList(id)
                (context as CommentHomeActivity).currentType("考研交流")
            }
        })
        // The adapter is attached before the fetch starts, so the response can fill a list that is
        // already bound.
        getClassType()
    }

    /**
     * The JSON body is built by string concatenation, with the host activity's schoolId as
     * SchoolGUID; GetClassTypeCallback handles the reply.
     */
    private fun getClassType() {
        OkHttpUtils.postString().url("https://api.bbs-app.example/api/AppBBSManage/GetCollegeList").content(
                "{\n" +
                        " \"SchoolGUID\": \""+ (context as CommentHomeActivity).schoolId+"\"\n" +
                        "}").build()
                .execute(GetClassTypeCallback(this))
    }

    /**
     * On success with at least one row, it preselects the first row and sets the type label unless
     * the host's kaoyandayi is 1. It then replaces the adapter contents. A failed or empty reply
     * leaves the tabs unchanged, and errors are ignored.
     */
    class GetClassTypeCallback(private val header: CommentFragmentHeader) : GenericsCallback<CommentTypeResBean>() {
        override fun onResponse(response: CommentTypeResBean?, id: Int) {
            if (response!!.success == 1) {
                val list: List<CommentTypeResBean.Row>? = response.rows
                if (list != null && list.size > 0) {
                    if ((header.context as CommentHomeActivity).kaoyandayi != 1) {
                        (header.context as CommentHomeActivity).currentType("考研交流")
                        list[0].isSelected = true
                    }
                    // refreshList("") is posted 200 ms later, after the adapter has been refilled
                    // in this same pass, and it runs whatever kaoyandayi holds.
                    Handler().postDelayed({ (header.context as CommentHomeActivity).refreshList("")}, 200)
                    header.hotAdapter.clear()
                    header.hotAdapter.add(list)
                    header.hotAdapter.notifyDataSetChanged()
                }
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {}
    }

    /**
     * Counts are requested for the stored user id. Only the first row of CountList is used, and a
     * missing or empty list changes nothing.
     */
    private fun getMessageCount(){
        OkHttpUtils.postString().content(
                "{\n" +
                        "    Author:\""+ DBUtils.getUserId() +"\"\n" +
                        "}").url("https://api.bbs-app.example/api/AppBBSManage/GetBBSLISTCount").build()
                .execute(object : GenericsCallback<CommentHeaderCountResBean>() {
                    override fun onResponse(response: CommentHeaderCountResBean?, id: Int) {
                        if(response!!.success==1){
                            if(response.CountList==null||response.CountList.rows==null||response.CountList.rows.isEmpty()) return

                            val row = response.CountList.rows[0]
                            // The destructuring takes components by position, the 1st, 2nd, 4th,
                            // 5th, 8th and 9th, and the underscores skip the rest.
                            val (guanzhu, guanzhu_Profesion, _, ZixunNumber, ZhiyeNumber, _, _, tiezi, tiezi_Profesion, _) = row
                            topAdapter.list[0].guanzhu = "关注"+guanzhu
                            topAdapter.list[0].tiezi = "帖子"+tiezi
                            // number is shown as the badge text in tv_noRead by
                            // TopAdapter.convert.
                            topAdapter.list[0].number = ZixunNumber.toInt()
                            topAdapter.list[1].guanzhu = "关注"+guanzhu_Profesion
                            topAdapter.list[1].tiezi = "帖子"+tiezi_Profesion
                            topAdapter.list[1].number = ZhiyeNumber.toInt()
                            // The major card shows the same follow, post and badge values as the
                            // subject card.
                            topAdapter.list[2].guanzhu = "关注"+guanzhu_Profesion
                            topAdapter.list[2].tiezi = "帖子"+tiezi_Profesion
                            topAdapter.list[2].number = ZhiyeNumber.toInt()
                            topAdapter.notifyDataSetChanged()
                        }
                    }
                    override fun onError(call: Call?, e: Exception?, id: Int) {

                    }
                })
    }

    /**
     * Each setter changes one card's title, keeps the picked id as a String and redraws; ""+ turns
     * a null GUID into "null".
     */
    fun setSchoolBean(bean: CollageBean) {
        topAdapter.list[0].title = bean.schoolName
        schoolId =""+bean.GUID
        topAdapter.notifyDataSetChanged()
    }

    fun setMajorBean(bean: MajorBean) {
        topAdapter.list[2].title = bean.majorName
        marjorId=bean.majorGUID.toString()
        topAdapter.notifyDataSetChanged()
    }

    fun setSubjectBean(bean: SubjectBean) {
        topAdapter.list[1].title = bean.text
        subjectId=""+bean.id
        topAdapter.notifyDataSetChanged()
    }

    class HotAdapter(private val header: CommentFragmentHeader, context: Context, layoutId: Int)
        : RCommonAdapter<CommentTypeResBean.Row>(context, layoutId) {
        /**
         * The header reference is used only to reach resources for the tab colors.
         */
        override fun convert(holder: ViewHolder?, t: CommentTypeResBean.Row?, position: Int) {
            holder!!.setText(R.id.tv_title, t!!.SchoolName)
            // the selected item is drawn larger and darker
            with(holder.itemView.findViewById<TextView>(R.id.tv_title)){
                textSize = if (t.isSelected) 16f else 14f
                setTextColor(header.resources.getColor(if (t.isSelected) R.color.black else R.color.defcolor1))
            }
        }
    }

    class TopAdapter(context: Context, layoutId: Int)
        : RCommonAdapter<CommentHotBean>(context, layoutId) {
        /**
         * The guanzhu and tiezi texts stay at their initial values until the count response fills
         * them, and number shows 0 until then.
         */
        override fun convert(holder: ViewHolder?, t: CommentHotBean?, position: Int) {
            if (holder == null) return
            holder.setText(R.id.tv_title, t!!.title)
            holder.setText(R.id.tv_noRead, t.number.toString())
            holder.setImageResource(R.id.iv_title,t.resId)
            holder.setText(R.id.tv_follow_number,t.guanzhu)
            holder.setText(R.id.tv_tieNumber,t.tiezi)
        }
    }
}
