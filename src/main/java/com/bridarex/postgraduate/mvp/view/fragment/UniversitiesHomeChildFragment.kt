/*
 * Shows a vertical list of navigation sections for a school's home page, where each section row
 * holds a grid of icon tiles, and tapping a tile opens the matching screen or web page. The host
 * sets the selected school through setSchoolData, and tile handlers read it from rowsEntity.
 * setData builds the list once, after BaseFragment has inflated the layout, and setCurrentTitle
 * later scrolls to a section by its title. A tap goes from the grid's click listener through a
 * login check, then a section check, then a chain keyed on the tile title. The 复试资料 tile is the
 * only one that finishes later, in onActivityResult.
 */
package com.bridarex.postgraduate.mvp.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Utils.SPUtils
import com.bridarex.library.View.MyGridView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseFragment
import com.bridarex.postgraduate.mvp.model.bean.NavigateBean
import com.bridarex.postgraduate.mvp.model.bean.NavigateChildBean
import com.bridarex.postgraduate.mvp.model.bean.res.SchoolHomeResBean
import com.bridarex.postgraduate.mvp.view.activity.BaokaoPeopleListActivity
import com.bridarex.postgraduate.mvp.view.activity.ChengpinActivity
import com.bridarex.postgraduate.mvp.view.activity.ChushiRankActivity
import com.bridarex.postgraduate.mvp.view.activity.CollageMajorHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.CollageMajorJumpMallActivity
import com.bridarex.postgraduate.mvp.view.activity.MainActivity
import com.bridarex.postgraduate.mvp.view.activity.WebActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.CommentHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.YouQuestionIAnswerActivity
import com.bridarex.postgraduate.mvp.view.activity.questionLib.PostgraduateQuestionLibActivity
import com.bridarex.postgraduate.utils.FastUtils
import kotlinx.android.synthetic.main.fragment_universitie_child.view.*

class UniversitiesHomeChildFragment : BaseFragment() {



    // Outer adapter with one row per NavigateBean section. convert writes the section title, then
    // hands the row to bindChildItem to fill its tile grid. Both holder and t are force-unwrapped,
    // so a null from the library adapter would throw here.
    private val adapter by lazy {
        object : RCommonAdapter<NavigateBean>(mContext, R.layout.item_navigate) {
            override fun convert(holder: ViewHolder?, t: NavigateBean?, position: Int) {
                holder!!.setText(com.bridarex.library.R.id.tv_title, t!!.title)
                bindChildItem(holder, t, position)
            }
        }
    }

    // Created lazily on first use in initList, when the fragment has a context. moveToPosition
    // later reads this same manager back from the RecyclerView.
    private val linearManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    // BaseFragment hook that builds the list here. initData is left empty.
    override fun setData() {
        initList()
    }

    override fun initData() {

    }

    // Sections are loaded into the adapter before it is attached, so the first layout already
    // holds all rows. rootView!! means this must run after BaseFragment has inflated layoutId's
    // layout, which contains listview_universities_child.
    private fun initList() {
        setAdapterData()
        rootView!!.listview_universities_child
                .layoutManager = linearManager
        rootView!!.listview_universities_child
                .adapter = adapter
    }

    // The selected school, which stays null until setSchoolData runs. Most school-bound tiles show
    // a toast and stop while it is null. 答疑讲座, 导师信息, 专业分析, 专业信息 and 学院信息 fall back to the
    // school_id value stored through SPUtils instead.
    var rowsEntity: SchoolHomeResBean.RowsEntity? = null

    companion object {
        /**
         * Request code for the 复试资料 major picker, which onActivityResult matches against. The
         * setter is private and the value sits in the companion, so every instance shares it and
         * only this class can change it.
         */
        var selctCollageAndMajorCode = 201
            private set
    }




    // Builds the sections in display order, each pairing a section title with its tiles (tile
    // title plus drawable). The tile and section titles double as the keys the click listener in
    // bindChildItem compares with, so renaming one here needs the same change there.
    private fun setAdapterData() {
        val bean1 = arrayListOf(NavigateBean("考研资料", mutableListOf<NavigateChildBean>().apply {
            add(NavigateChildBean("初试资料", R.drawable.zhuanyeke_icon_icon))
            add(NavigateChildBean("复试资料", R.drawable.yiduiyi_icon))
            add(NavigateChildBean("公共课", R.drawable.gonggongke_icon_school))
            add(NavigateChildBean("统考课", R.drawable.tongkao_icon_school))
        }))

        val bean3 = arrayListOf(NavigateBean("上岸学姐", mutableListOf<NavigateChildBean>().apply {
            add(NavigateChildBean("答疑讲座", R.drawable.shipin_icon))
            add(NavigateChildBean("上岸经验", R.drawable.renshuchakan_icon_na))
            add(NavigateChildBean("你问我答", R.drawable.liaotian_icon_na))
            add(NavigateChildBean("学姐展示", R.drawable.zhaoyanjiusheng_icon))
        }))

        val bean5 = arrayListOf(NavigateBean("招生信息", mutableListOf<NavigateChildBean>().apply {
            add(NavigateChildBean("初试信息", R.drawable.chushixixni_icon))
            add(NavigateChildBean("复试信息", R.drawable.fushi_icon))
            add(NavigateChildBean("调剂信息", R.drawable.tiaoji_icon))
            add(NavigateChildBean("导师信息", R.drawable.daoshi_icon_na))
            add(NavigateChildBean("专业分析", R.drawable.zhuanyefenxi_icon))
            add(NavigateChildBean("专业信息", R.drawable.zhuanyexinxi_new))
            add(NavigateChildBean("科目信息", R.drawable.kemuxinxi_new))
            add(NavigateChildBean("学院信息", R.drawable.yuanxixinxi_new))
        }))

        val bean7 = arrayListOf(NavigateBean("题库", mutableListOf<NavigateChildBean>().apply {
            add(NavigateChildBean("公共课", R.drawable.gonggong_icon))
            add(NavigateChildBean("专业课", R.drawable.zhuanyekechengku_icon))
            add(NavigateChildBean("统考课", R.drawable.tongkao_icon_na))
        }))

        val bean9 = arrayListOf(NavigateBean("考研路上", mutableListOf<NavigateChildBean>().apply {
            add(NavigateChildBean("考研论坛", R.drawable.kaoyan_icon))
            add(NavigateChildBean("在线聊天", R.drawable.liaotianshi_icon))
            add(NavigateChildBean("查找研友", R.drawable.zhaoyanyou_icon))
            add(NavigateChildBean("查找学姐", R.drawable.zhaoxuezhangxuejie_icon_na))
        }))

        val bean11 = arrayListOf(NavigateBean("大数据分析", mutableListOf<NavigateChildBean>().apply {
            add(NavigateChildBean("初试成绩排名", R.drawable.chushichengji_icon))
            add(NavigateChildBean("意向报考查看", R.drawable.fushichengji_icon_un))
        }))

        val bean13 = arrayListOf(NavigateBean("加盟合作", mutableListOf<NavigateChildBean>().apply {
            add(NavigateChildBean("诚聘优秀研究生", R.drawable.yanjiusheng_icon_un))
            add(NavigateChildBean("诚聘代理", R.drawable.chengpin_icon))
        }))

        // Built but not shown in the list
        val bean15 = arrayListOf(NavigateBean("二手书籍", mutableListOf<NavigateChildBean>().apply {
            add(NavigateChildBean("专业课", R.drawable.ershoushucheng_icon_na))
            add(NavigateChildBean("公共课", R.drawable.gonggongke_na))
            add(NavigateChildBean("统考课", R.drawable.tongkaoke_icon_na_na))
        }))

        // The order of these calls sets each section's position: bean1 lands at 0 and bean13 at 6.
        // For example, setCurrentTitle("招生信息") finds index 2.
        adapter.add(bean1)
        adapter.add(bean3)
        adapter.add(bean5)
        adapter.add(bean7)
        adapter.add(bean9)
        adapter.add(bean11)
        adapter.add(bean13)

    }

    // Only stores the school; nothing is redrawn. The next tile tap reads the new value.
    fun setSchoolData(rowsEntity: SchoolHomeResBean.RowsEntity) {
        this.rowsEntity = rowsEntity
    }

    // Returns at once if the adapter has no list. Otherwise it scans the sections in order, and
    // the return inside forEachIndexed is a non-local return from setCurrentTitle, so only the
    // first match scrolls. A title that matches no section does nothing.
    fun setCurrentTitle(title: String) {
        adapter.list ?: return
        adapter.list.forEachIndexed { index, t ->
            if (t.title == title) {
                moveToPosition(index)
                return
            }
        }
    }

    // The -1 guard covers a not-found index, although setCurrentTitle only passes found ones.
    // scrollToPosition alone just brings the row somewhere into view.
    // scrollToPositionWithOffset(index, 0) then pins the row's top to the list top; for example,
    // "题库" gives index 3, and row 3 ends up aligned at the top.
    private fun moveToPosition(index: Int) {
        if (index != -1) {
            rootView!!.listview_universities_child.scrollToPosition(index)
            val linearLayoutManager = rootView!!.listview_universities_child.getLayoutManager() as LinearLayoutManager
            linearLayoutManager.scrollToPositionWithOffset(index, 0)
        }
    }


    // Fills one section row. It builds a child adapter for t's tiles, attaches a click listener
    // that routes on t.title and the tapped tile's title, and sets the adapter on the row's grid.
    // The outer adapter calls this on every bind, so each bind makes a fresh child adapter and
    // listener; the lazy delegate only defers creation within this call.
    fun bindChildItem(holder: ViewHolder?, t: NavigateBean?, position: Int) {
        val childAdapter by lazy {
            object : LCommonAdapter<NavigateChildBean>(mContext,
                    R.layout.item_navigate_child) {
                /**
                 * The title is always set. The icon is set only when resId is non-null, so a null
                 * resId leaves iv_icon unchanged.
                 */
                override fun convert(holder: LViewHolder?, t: NavigateChildBean?, position: Int) {
                    holder!!.setText(com.bridarex.library.R.id.tv_title, t!!.title)
                    t.resId?.let { holder.setImageResource(R.id.iv_icon, it) }
                }
            }
        }

        // The listener captures the t of this bind, so section checks always refer to the row the
        // grid belongs to.
        childAdapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<NavigateChildBean> {
            override fun onItemClick(holder: LViewHolder, bean: NavigateChildBean, position: Int) {
                var bundle: Bundle? = null
                // Login gate. It casts mContext to MainActivity, so the fragment must be hosted by
                // that activity. When isLogin returns false the tap ends with no navigation from
                // here.
                if(!(mContext as MainActivity).isLogin()){
                    return
                }

                // Section-specific checks run first because tile titles such as 公共课 and 统考课 repeat
                // across sections. Each match returns early, so the title-only chain below never
                // sees these tiles.
                if (t!!.title == "考研资料") {//考研资料
                    if (bean.title == "公共课") {//公共课
                        // The `rowsEntity ?: let { … return }` form is the school guard. With no
                        // school it toasts and leaves onItemClick; otherwise it falls through. The
                        // same pattern recurs below.
                        rowsEntity ?: let {
                            showToast("请选择院校")
                            return
                        }
                        bundle = Bundle()
                        bundle.putString("title", bean.title)
                        // The web URL comes from FastUtils.getNewUrl2 with the school guid and a
                        // fixed id string. Both tiles in this section pass the same id and differ
                        // only in the title extra.
                        bundle.putString("URL", FastUtils.getNewUrl2(rowsEntity!!.guid, "FBCD0A05-AB02-4681-AB12-7E27BD013BBD"))
                        startActivity(WebActivity::class.java, bundle)
                        return
                    } else if (bean.title == "统考课") {//统考课
                        rowsEntity ?: let {
                            showToast("请选择院校")
                            return
                        }
                        bundle = Bundle()
                        bundle.putString("title", bean.title)
                        bundle.putString("URL", FastUtils.getNewUrl2(rowsEntity!!.guid, "FBCD0A05-AB02-4681-AB12-7E27BD013BBD"))
                        startActivity(WebActivity::class.java, bundle)
                        return
                    }
                }

                // All three question-bank tiles open the same activity with no extras.
                if(t!!.title=="题库"){ //题库
                    if (bean.title == "公共课") {//公共课
                        startActivity(PostgraduateQuestionLibActivity::class.java)
                        return
                    } else if (bean.title == "专业课") {//专业课
                        startActivity(PostgraduateQuestionLibActivity::class.java)
                        return
                    }else if (bean.title == "统考课") {//统考课
                        startActivity(PostgraduateQuestionLibActivity::class.java)
                        return
                    }

                }

                if (t!!.title == "二手书籍") { //二手书籍
                    if (bean.title == "专业课") {//专业课
                        bundle = Bundle()
                        bundle.putString("title", bean.title)
                        bundle.putString("URL", FastUtils.getNewUrl(rowsEntity!!.guid, "D8027438-DE3E-4C95-BC07-C28C80991291"))
                        startActivity(WebActivity::class.java, bundle)
                        return
                    } else if (bean.title == "公共课") {//公共课
                        rowsEntity ?: let {
                            showToast("请选择院校")
                            return
                        }
                        bundle = Bundle()
                        bundle.putString("title", bean.title)
                        bundle.putString("URL", FastUtils.getNewUrl(rowsEntity!!.guid, "D9103D2A-5CA4-47F5-BD82-1598BE7F555D"))
                        startActivity(WebActivity::class.java, bundle)
                        return
                    } else if (bean.title == "统考课") {//统考课
                        rowsEntity ?: let {
                            showToast("请选择院校")
                            return
                        }
                        bundle = Bundle()
                        bundle.putString("title", bean.title)
                        bundle.putString("URL", FastUtils.getNewUrl(rowsEntity!!.guid, "37DAEA0D-660E-4445-A685-80DF9D06A19E"))
                        startActivity(WebActivity::class.java, bundle)
                        return
                    }
                }
                // From here on, matching uses the tile title only, as a single else-if chain, so
                // the first equal title wins. A title with no branch does nothing.
                if (bean.title == "初试资料") {//初试资料
                    rowsEntity ?: let {
                        showToast("请选择院校")
                        return
                    }
                    bundle = Bundle()
                    bundle.putString("title", bean.title)
                    // Uses getNewUrl rather than getNewUrl2, with the school guid and a fixed id.
                    bundle.putString("URL", FastUtils.getNewUrl(rowsEntity!!.guid,
                            "685D0821-2997-450B-9BE0-C4E663CD14FA"))
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean.title == "考研论坛") {//考研论坛
                    rowsEntity ?: let {
                        showToast("请选择院校")
                        return
                    }
                    bundle = Bundle()
                    bundle.putString("GUID", rowsEntity!!.guid)
                    startActivity(CommentHomeActivity::class.java, bundle)
                } else if (bean.title == "诚聘优秀研究生") {//诚聘优秀研究生
                    startActivity(ChengpinActivity::class.java)
                } else if (bean.title == "诚聘代理") {//诚聘代理
                    bundle = Bundle()
                    bundle.putString("title", bean.title)
                    startActivity(ChengpinActivity::class.java, bundle)
                }

                else if (bean.title == "学姐展示") {//学姐展示
                    rowsEntity ?: let {
                        showToast("请选择院校")
                        return
                    }
                    bundle = Bundle()
                    bundle.putString("title", bean.title)
                    // The page URL is a fixed page plus FastUtils.urlUserIdAndSchoolId(guid), so
                    // both user and school are carried in the link.
                    bundle.putString("URL", "http://h5.exam-portal.example/#/pages/xuejiezhanshi/index" + FastUtils.urlUserIdAndSchoolId(rowsEntity!!.guid))
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean.title == "复试资料") {//复试资料
                    rowsEntity ?: let {
                        showToast("请选择院校")
                        return
                    }
                    bundle = Bundle()
                    bundle.putString("GUID", rowsEntity!!.guid)
                    bundle.putString("title", rowsEntity!!.schoolName)
                    // A two-step flow: the school guid and name go to the picker started for
                    // result with selctCollageAndMajorCode (201). The web page opens only in
                    // onActivityResult, once a major GUID comes back.
                    startActivityForResult(CollageMajorJumpMallActivity::class.java, bundle, selctCollageAndMajorCode)
                } else if (bean.title == "答疑讲座") {//答疑讲座
                    // With no selected school, the stored school_id preference supplies GUID
                    // instead of stopping. 导师信息, 专业分析, 专业信息 and 学院信息 also open
                    // CollageMajorHomeActivity this way and differ only in the boolean extra they
                    // add; 专业分析 adds none.
                    val schoolId: String = if (rowsEntity == null) SPUtils.get(mContext, "school_id", "") as String else rowsEntity!!.guid
                    bundle = Bundle()
                    bundle.putString("GUID", schoolId)
                    bundle.putBoolean("isDayijiangzuo", true)
                    startActivity(CollageMajorHomeActivity::class.java, bundle)
                } else if (bean.title == "视频答题") {//视频答题
                    bundle = Bundle()
                    bundle.putString("title", bean.title)
                    bundle.putString("URL", "http://h5.exam-portal.example/#/pages/shipindayi" + FastUtils.urlUserId())
                    startActivity(WebActivity::class.java, bundle)
                }
                else if (bean.title == "导师信息") {//导师信息
                    val schoolId: String = if (rowsEntity == null) SPUtils.get(mContext, "school_id", "") as String else rowsEntity!!.guid
                    bundle = Bundle()
                    bundle.putString("GUID", schoolId)
                    bundle.putBoolean("isDaoshixinxi", true)
                    startActivity(CollageMajorHomeActivity::class.java, bundle)

                } else if (bean.title == "复试信息") {//复试信息
                    bundle = Bundle()
                    // Needs no school: the URL is a fixed page plus FastUtils.urlUserId(). 调剂信息,
                    // 初试信息 and 上岸经验 follow the same form.
                    bundle.putString("URL",  "http://h5.exam-portal.example/#/pages/fushixinxi/index" + FastUtils.urlUserId())
                    bundle.putString("title", bean.title)
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean.title == "调剂信息") {//调剂信息
                    bundle = Bundle()
                    bundle.putString("title", bean.title)
                    bundle.putString("URL",  "http://h5.exam-portal.example/#/pages/tiaojixinxi/index" + FastUtils.urlUserId())
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean.title == "专业分析") {//专业分析
                    val schoolId: String = if (rowsEntity == null) SPUtils.get(mContext, "school_id", "") as String else rowsEntity!!.guid
                    bundle = Bundle()
                    bundle.putString("GUID", schoolId)
                    startActivity(CollageMajorHomeActivity::class.java, bundle)

                } else if (bean.title == "专业信息") {//专业信息
                    val schoolId: String = if (rowsEntity == null) SPUtils.get(mContext, "school_id", "") as String else rowsEntity!!.guid
                    bundle = Bundle()
                    bundle.putString("GUID", schoolId)
                    bundle.putBoolean("isJumpMajorInfo", true)
                    startActivity(CollageMajorHomeActivity::class.java, bundle)

                } else if (bean.title == "科目信息") {//科目信息
                    // The page URL carries only the user id. The title extra is the school name
                    // when a school is selected, else the tile title. bundle!! is needed because
                    // bundle is a captured var, which Kotlin won't smart-cast inside the lambdas.
                    bundle = Bundle()
                    bundle.putString("URL", "http://h5.exam-portal.example/#/pages/zhongzhuan/index3" + FastUtils.urlUserId())
                    rowsEntity?.let {
                        bundle!!.putString("title", rowsEntity!!.schoolName)

                    } ?: let {
                        bundle!!.putString("title", bean.title)
                    }
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean.title == "学院信息") {//学院信息
                    val schoolId: String = if (rowsEntity == null) SPUtils.get(mContext, "school_id", "") as String else rowsEntity!!.guid
                    bundle = Bundle()
                    bundle.putString("GUID", schoolId)
                    bundle.putBoolean("isJumpYuanxiInfo", true)
                    startActivity(CollageMajorHomeActivity::class.java, bundle)

                } else if (bean.title == "初试信息") {//初试信息
                    bundle = Bundle()
                    bundle.putString("title", bean.title)
                    bundle.putString("URL", "http://h5.exam-portal.example/#/pages/chushixinxi/index" + FastUtils.urlUserId())
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean.title == "在线聊天") {//在线聊天
                    bundle = Bundle()
                    bundle.putString("title", bean.title)
                    // Chat uses a separate host from the other pages, with the same user-id
                    // suffix.
                    bundle.putString("URL", "http://im.exam-portal.example/im/mobile.html" + FastUtils.urlUserId())
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean.title == "查找研友") {//查找研友
                    rowsEntity ?: let {
                        showToast("请选择院校")
                        return
                    }
                    bundle = Bundle()
                    // BaokaoPeopleListActivity also serves 意向报考查看 and 查找学姐, and they differ only
                    // in the extras. This one and 查找学姐 send GUID and title; 意向报考查看 also adds
                    // schoolData as INFO.
                    bundle.putString("GUID", rowsEntity!!.guid)
                    bundle.putString("title", bean.title)
                    startActivity(BaokaoPeopleListActivity::class.java, bundle)
                } else if (bean.title == "学长学姐") {//学长学姐
                    rowsEntity ?: let {
                        showToast("请选择院校")
                        return
                    }
                    bundle = Bundle()
                    bundle.putString("GUID", rowsEntity!!.guid)
                    startActivity(BaokaoPeopleListActivity::class.java, bundle)
                } else if (bean.title == "初试成绩排名") {//初试成绩排名
                    rowsEntity ?: let {
                        showToast("请选择院校")
                        return
                    }
                    bundle = Bundle()
                    // The ranking screen gets only the school guid.
                    bundle.putString("GUID", rowsEntity!!.guid)
                    startActivity(ChushiRankActivity::class.java, bundle)
                } else if (bean.title == "意向报考查看") {//意向报考查看
                    rowsEntity ?: let {
                        showToast("请选择院校")
                        return
                    }
                    bundle = Bundle()
                    bundle.putString("GUID", rowsEntity!!.guid)
                    bundle.putString("INFO", rowsEntity!!.schoolData)
                    bundle.putString("title", bean.title)
                    bundle.putString("title", bean.title)
                    startActivity(BaokaoPeopleListActivity::class.java, bundle)
                } else if (bean.title == "上岸经验") {//上岸经验
                    bundle = Bundle()
                    bundle.putString("title", bean.title)
                    bundle.putString("URL", "http://h5.exam-portal.example/#/pages/kaoyanjingyan/index" + FastUtils.urlUserId())
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean.title == "你问我答") {//你问我答
                    rowsEntity ?: let {
                        showToast("请选择院校")
                        return
                    }
                    bundle = Bundle()
                    // The Q&A screen gets the school guid as GUID and no title.
                    bundle.putString("GUID", rowsEntity!!.guid)
                    startActivity(YouQuestionIAnswerActivity::class.java, bundle)
                } else if (bean.title == "导师信息") {//导师信息
                    bundle = Bundle()
                    bundle.putString("title", "导师信息")
                    bundle.putString("URL", "http://h5.exam-portal.example/#/pages/daoshixinxi/index" + FastUtils.urlUserIdAndSchoolId(rowsEntity!!.guid))
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean.title == "查找学姐") {//查找学姐
                    rowsEntity ?: let {
                        showToast("请选择院校")
                        return
                    }
                    bundle = Bundle()
                    bundle.putString("GUID", rowsEntity!!.guid)
                    bundle.putString("title", bean.title)
                    startActivity(BaokaoPeopleListActivity::class.java, bundle)
                }
            }

        })

        // The row layout must contain gridview_child. The nullable cast is then force-unwrapped
        // when the adapter is set.
        val gridView = holder!!.getView(R.id.gridview_child) as MyGridView?

        childAdapter.add(t!!.childBeanList)
        // The tiles are added to the child adapter before it is attached, so the grid's first
        // layout shows them all.
        gridView!!
                .adapter = childAdapter
    }


    // The layout BaseFragment inflates into rootView. It must contain listview_universities_child.
    override fun layoutId(): Int {
        return R.layout.fragment_universitie_child
    }

    // Handles only the 复试资料 picker. It acts when both the request code matches and the result is
    // RESULT_OK; for example, a back press returns RESULT_CANCELED and nothing opens. data!!
    // assumes the picker returns an Intent whenever it reports OK.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == selctCollageAndMajorCode && resultCode == Activity.RESULT_OK) {
            val bundle = Bundle()
            val majorGUID = data!!.getStringExtra("GUID")

            bundle.putString("title", "复试资料")
            // The URL is the 复试资料 page plus urlUserId(), then "&MajorGUID=" and the picked major's
            // GUID. The ampersand join relies on urlUserId's output already opening the query
            // string.
            bundle.putString("URL", "http://h5.exam-portal.example/#/pages/fushiziliao/index" + FastUtils.urlUserId() + "&MajorGUID=" + majorGUID)
            startActivity(WebActivity::class.java, bundle)
        }

    }

}
