/*
 * Builds a two-level navigation screen: an outer RecyclerView lists named groups, and each row
 * holds a grid of child entries. A child tap is ignored unless the host MainActivity reports a
 * login. Otherwise it either opens a screen directly or starts a school picker and waits for a
 * result. Before starting the picker, the click handler writes the string fields (clickWebrlId,
 * clickTitle, selectTitle, selectSchoolType). onActivityResult later reads them to decide which
 * page to open, so a click must set them before the request goes out. setData calls initList,
 * which fills the outer adapter with groups and then attaches it to the list.
 */
package com.bridarex.postgraduate.mvp.view.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.View.MyGridView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseFragment
import com.bridarex.postgraduate.mvp.model.bean.NavigateBean
import com.bridarex.postgraduate.mvp.model.bean.NavigateChildBean
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.view.activity.BaokaoPeopleListActivity
import com.bridarex.postgraduate.mvp.view.activity.ChengpinActivity
import com.bridarex.postgraduate.mvp.view.activity.CollageMajorJumpMallActivity
import com.bridarex.postgraduate.mvp.view.activity.MainActivity
import com.bridarex.postgraduate.mvp.view.activity.MajorLibActivity
import com.bridarex.postgraduate.mvp.view.activity.SelectSchooByAddressActivity
import com.bridarex.postgraduate.mvp.view.activity.WebActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.CommentHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.SendTieActivity
import com.bridarex.postgraduate.mvp.view.activity.questionLib.PostgraduateQuestionLibActivity
import com.bridarex.postgraduate.utils.FastUtils
import kotlinx.android.synthetic.main.fragment_navigate.view.*

class NavigationFragment : BaseFragment() {

    // Holds the child title for request SCHOOL_SELECT. The when block in onActivityResult matches
    // it against its own title literals to pick the page path; a value matching none of them opens
    // nothing.
    var selectSchoolType = ""

    // Key passed to the FastUtils URL builders when request 110 returns. One key value sends the
    // result to CollageMajorJumpMallActivity instead of a web page.
    var clickWebrlId = ""
    // Set on every logged-in child click, including from a null bean as the string "null". It
    // becomes the page title for results of request 110 and the major-selection request.
    var clickTitle = ""
    // Title of the clicked entry for request 111, later handed to BaokaoPeopleListActivity as its
    // title.
    var selectTitle = ""
    // GUID of the school picked for the CollageMajorJumpMallActivity path, kept as a string so a
    // null GUID is stored as "null".
    var schoolGuid = ""

    // Outer adapter, created lazily on first use in setAdapterData, so mContext must already be
    // set by then. convert writes the group title and then delegates the nested grid to
    // bindChildItem.
    private val adapter by lazy {
        object : RCommonAdapter<NavigateBean>(mContext, R.layout.item_navigate) {

            override fun convert(holder: ViewHolder, t: NavigateBean, position: Int) {
                holder.setText(com.bridarex.library.R.id.tv_title, t.title)
                bindChildItem(holder, t, position)
            }

        }
    }
    // Vertical list layout for the group rows, built from the fragment's context on first access.
    private val linearManager by lazy {
        LinearLayoutManager(context)
    }

    /**
     * 绑定孩子条目
     */
    fun bindChildItem(holder: ViewHolder, navigateBean: NavigateBean, position: Int) {
        // A local lazy, so every bind of a group row builds a fresh child adapter and click
        // listener. The grid view then gets this new adapter and drops the one from any earlier
        // bind.
        val childAdapter by lazy {
            object : LCommonAdapter<NavigateChildBean>(mContext, R.layout.item_navigate_child) {
                override fun convert(holder: LViewHolder, t: NavigateChildBean, position: Int) {
                    holder.setText(com.bridarex.library.R.id.tv_title, t.title)
                    // resId is nullable, and entries without one skip the image call.
                    if (t.resId != null) {
                        holder.setImageResource(R.id.iv_icon, t.resId!!)
                    }
                    // A long press on any child, whatever its title, opens SendTieActivity.
                    // Returning false leaves the long press unconsumed.
                    holder.setOnLongClickListener(R.id.ll_root, View.OnLongClickListener {

                        startActivity(SendTieActivity::class.java)
                        false
                    })
                }
            }
        }

        // The listener closes over navigateBean, so the click logic knows which group the tapped
        // child belongs to.
        childAdapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<NavigateChildBean> {
            override fun onItemClick(
                holder: LViewHolder?,
                bean: NavigateChildBean?,
                i: Int
            ) {
                // Assumes the host activity is MainActivity; any other host makes this cast throw.
                // When isLogin returns false the click stops here and none of the state fields
                // change.
                val activity = (mContext as MainActivity)
                var loginState: Boolean = activity.isLogin()
                if (loginState == false) {
                    return
                }
                // Recorded before any branching because both web and picker flows later reuse it
                // as a page title.
                clickTitle = bean?.title.toString()

                // The child titles "专业课", "公共课" and "统考课" repeat across three groups, so the group
                // title decides their target. In "考研题录" all three open the same question-library
                // screen.
                if (navigateBean.title == "考研题录") {

                    if (bean?.title == "专业课") {
                        startActivity(PostgraduateQuestionLibActivity::class.java)
                    } else if (bean?.title == "公共课") {
                        startActivity(PostgraduateQuestionLibActivity::class.java)
                    } else if (bean?.title == "统考课") {
                        startActivity(PostgraduateQuestionLibActivity::class.java)
                    }


                } else if (navigateBean.title == "公共课程考备考") {
                    // Both entries store the same key and use request 110. When the school comes
                    // back, that key makes onActivityResult build the URL with getNewUrl2.
                    if (bean?.title == "公共课") {
                        clickWebrlId = "FBCD0A05-AB02-4681-AB12-7E27BD013BBD"
                        startActivityForResult(SelectSchooByAddressActivity::class.java, null, 110)

                    } else if (bean?.title == "统考课") {
                        clickWebrlId = "FBCD0A05-AB02-4681-AB12-7E27BD013BBD"
                        startActivityForResult(SelectSchooByAddressActivity::class.java, null, 110)
                    }


                } else if (navigateBean.title == "二手书城") {
                    // In "二手书城" no picker is shown: each course type pairs the current school id
                    // with its own key, and a WebActivity titled with the child title opens at
                    // once.
                    if (bean?.title == "专业课") {
                        val bundle = Bundle()
                        bundle.putString("title", bean.title)
                        bundle.putString(
                            "URL", FastUtils.getNewUrl(
                                FastUtils.getCurrentSchoolId(),
                                "D8027438-DE3E-4C95-BC07-C28C80991291"
                            )
                        )
                        startActivity(WebActivity::class.java, bundle)

                    } else if (bean?.title == "公共课") {
                        val bundle = Bundle()
                        bundle.putString("title", bean.title)
                        bundle.putString(
                            "URL", FastUtils.getNewUrl(
                                FastUtils.getCurrentSchoolId(),
                                "D9103D2A-5CA4-47F5-BD82-1598BE7F555D"
                            )
                        )
                        startActivity(WebActivity::class.java, bundle)
                    } else if (bean?.title == "统考课") {
                        val bundle = Bundle()
                        bundle.putString("title", bean.title)
                        bundle.putString(
                            "URL", FastUtils.getNewUrl(
                                FastUtils.getCurrentSchoolId(),
                                "37DAEA0D-660E-4445-A685-80DF9D06A19E"
                            )
                        )
                        startActivity(WebActivity::class.java, bundle)

                    }
                }



                // This second chain runs after the group checks for every click. None of its
                // titles equals "专业课", "公共课" or "统考课", so a child matches at most one of the two
                // chains.
                if (bean?.title == "考研论坛") {
                    startActivity(CommentHomeActivity::class.java)
                } else if (bean?.title == "初试资料") {
                    // Stores a key and picks a school via request 110. The result builds the URL
                    // from the chosen school GUID with getNewUrl.
                    clickWebrlId = "685D0821-2997-450B-9BE0-C4E663CD14FA"
                    startActivityForResult(SelectSchooByAddressActivity::class.java, null, 110)
                } else if (bean?.title == "直播答疑") {

                    clickWebrlId = "D17450C1-B030-428D-BCEA-E392BCF5B5F2"
                    startActivityForResult(SelectSchooByAddressActivity::class.java, null, 110)
                } else if (bean?.title == "院校库") {

                    // Request 1 returns a CollageBean, which onActivityResult hands to
                    // MainActivity.SelectIndexTab.
                    startActivityForResult(SelectSchooByAddressActivity::class.java, null, 1)
                } else if (bean?.title == "专业库") {
                    val bundle = Bundle()
                    // Request 405 is handled the same way as request 1, by passing the chosen
                    // CollageBean to SelectIndexTab.
                    startActivityForResult(MajorLibActivity::class.java, bundle, 405)
                } else if (bean?.title == "复试资料") {
                    // onActivityResult checks for this exact key and then continues to a major
                    // picker instead of opening a web page directly.
                    clickWebrlId = "43B3E9B4-5F20-4B5B-86C0-EA7A36471229"
                    startActivityForResult(SelectSchooByAddressActivity::class.java, null, 110)
                } else if (bean?.title == "视频答题") {

                    val bundle = Bundle()
                    bundle.putString("title", bean.title)
                    // The page address is a fixed path with the user query from
                    // FastUtils.urlUserId appended.
                    bundle.putString("URL", "http://h5.studyportal.example/#/pages/shipindayi" + FastUtils.urlUserId())
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean?.title == "直播答疑") {
                    val bundle = Bundle()
                    bundle.putString("title", bean.title)
                    bundle.putString("URL", "http://h5.studyportal.example/#/pages/shipindayi" + FastUtils.urlUserId())
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean?.title == "考研意向报名查看") {
                    val bundle = Bundle()
                    bundle.putString("title", bean.title)
                    bundle.putString("URL", "http://h5.studyportal.example/#/pages/kaoyanyixiang/index" + FastUtils.urlUserId())
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean?.title == "初试信息") {
                    // These three entries share request SCHOOL_SELECT. The stored title later
                    // selects both the page path and the WebActivity title.
                    selectSchoolType = bean.title!!
                    startActivityForResult(SelectSchooByAddressActivity::class.java, null, SCHOOL_SELECT)
                } else if (bean?.title == "导师信息") {
                    selectSchoolType = bean.title!!
                    startActivityForResult(SelectSchooByAddressActivity::class.java, null, SCHOOL_SELECT)
                }

                else if (bean?.title == "复试信息") {
                    selectSchoolType = bean.title!!
                    startActivityForResult(SelectSchooByAddressActivity::class.java, null, SCHOOL_SELECT)
                } else if (bean?.title == "调剂信息") {

                    // Unlike the three entries above, this one goes through request 110 with its
                    // own key rather than through SCHOOL_SELECT.
                    clickWebrlId = "06C76497-83C9-43DD-BD79-EE4057BF64F7"
                    startActivityForResult(SelectSchooByAddressActivity::class.java, null, 110)
                } else if (bean?.title == "联系我们") {
                    val bundle = Bundle()
                    bundle.putString("title", bean.title)
                    // Uses urlChatUserId with an empty argument, where "在线聊天" below uses urlUserId
                    // on the same base address.
                    bundle.putString("URL", "http://im.studyportal.example/im/mobile.html" + FastUtils.urlChatUserId(""))
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean?.title == "查找研友") {
                    // Both "查找研友" and "学长学姐" use request 111; only selectTitle tells the results
                    // apart.
                    selectTitle = bean?.title.toString()
                    startActivityForResult(SelectSchooByAddressActivity::class.java, null, 111)
                } else if (bean?.title == "学长学姐") {
                    selectTitle = bean?.title.toString()
                    startActivityForResult(SelectSchooByAddressActivity::class.java, null, 111)
                } else if (bean?.title == "在线聊天") {
                    val bundle = Bundle()
                    bundle.putString("title", bean.title)
                    bundle.putString("URL", "http://im.studyportal.example/im/mobile.html" + FastUtils.urlUserId())
                    startActivity(WebActivity::class.java, bundle)
                } else if (bean?.title == "初试资料") {

                } else if (bean?.title == "招聘兼职") {
                    // Opens ChengpinActivity without extras, while "招聘全职" and "招聘工作人员" pass their
                    // title in the bundle.
                    startActivity(ChengpinActivity::class.java)
                } else if (bean?.title == "招聘全职") {
                    val bundle = Bundle()
                    bundle.putString("title", bean.title)
                    startActivity(ChengpinActivity::class.java, bundle)
                } else if (bean?.title == "招聘工作人员") {
                    val bundle = Bundle()
                    bundle.putString("title", bean.title)
                    startActivity(ChengpinActivity::class.java, bundle)
                }
            }

        })

        // The item layout must contain gridview_child, or the non-null assertion throws. The
        // children are added before the adapter is attached to the grid.
        val view = holder.getView<MyGridView>(R.id.gridview_child)
        childAdapter.add(navigateBean.childBeanList)
        view!!.adapter = childAdapter
    }

    // Sets the header text shown at the top of this fragment.
    override fun initData() {
        setHeaderMidTitle("导航")
    }


    // Lifecycle hook from BaseFragment that builds the list.
    override fun setData() {
        initList()
    }

    private fun initList() {
        // Fills the adapter first, which also creates it lazily, then attaches it together with
        // the layout manager to the RecyclerView.
        setAdapterData()
        rootView!!.listview_navigate.layoutManager = linearManager
        rootView!!.listview_navigate.adapter = adapter

    }

    /**
     * 构建导航分组及其子项
     */
    private fun setAdapterData() {
        // Each group is wrapped in a one-element list because adapter.add takes a list. Child
        // titles here must equal the literals in the click handler exactly, since matching is done
        // by string.
        val childBeanList1 = ArrayList<NavigateChildBean>()
        childBeanList1.add(NavigateChildBean("院校库", R.drawable.yuanxiaoku_icon))
        childBeanList1.add(NavigateChildBean("专业库", R.drawable.zhuanyeku_icon_na))
        val title1 = arrayListOf(NavigateBean("择校", childBeanList1))

        val childBeanList2 = ArrayList<NavigateChildBean>()
        childBeanList2.add(NavigateChildBean("考研论坛", R.drawable.kaoyan_icon_na))
        childBeanList2.add(NavigateChildBean("在线聊天", R.drawable.liaotian_icon_na))
        val title2 = arrayListOf(NavigateBean("考研交流", childBeanList2))

        val childBeanList3 = ArrayList<NavigateChildBean>()
        childBeanList3.add(NavigateChildBean("直播答疑", R.drawable.zhibo_icon_na))
        childBeanList3.add(NavigateChildBean("初试资料", R.drawable.kaoyan_icon_na_new))
        childBeanList3.add(NavigateChildBean("复试资料", R.drawable.yiduiyi_icon_na))
        val title3 = arrayListOf(NavigateBean("学姐在线", childBeanList3))

        val childBeanList4 = ArrayList<NavigateChildBean>()
        childBeanList4.add(NavigateChildBean("查找研友", R.drawable.chazhao_icon_na))
        childBeanList4.add(NavigateChildBean("学长学姐", R.drawable.zhaoxuezhangxuejie_icon_na))
        val title4 = arrayListOf(NavigateBean("交友聊天", childBeanList4))

        val childBeanList5 = ArrayList<NavigateChildBean>()
        childBeanList5.add(NavigateChildBean("考研初试成绩排行", R.drawable.chengjipaiming_icon_na))
        childBeanList5.add(NavigateChildBean("考研意向报名查看", R.drawable.renshuchakan_icon_na))
        val title5 = arrayListOf(NavigateBean("大数据分析", childBeanList5))

        val childBeanList6 = ArrayList<NavigateChildBean>()
        childBeanList6.add(NavigateChildBean("初试信息", R.drawable.chushi_icon_na))
        childBeanList6.add(NavigateChildBean("导师信息", R.drawable.daoshi_icon_na))
        childBeanList6.add(NavigateChildBean("复试信息", R.drawable.fushi_icon_na))
        childBeanList6.add(NavigateChildBean("调剂信息", R.drawable.tiaoji_icon_na))
        val title6 = arrayListOf(NavigateBean("招生信息", childBeanList6))

        // This group and the next two reuse the same child titles; bindChildItem tells them apart
        // by these group titles.
        val childBeanList7 = ArrayList<NavigateChildBean>()
        childBeanList7.add(NavigateChildBean("专业课", R.drawable.zhuanyekechengku_na))
        childBeanList7.add(NavigateChildBean("公共课", R.drawable.gonggomg_icon_na_na))
        childBeanList7.add(NavigateChildBean("统考课", R.drawable.tongkao_icon_na))

        val title7 = arrayListOf(NavigateBean("考研题录", childBeanList7))

        val childBeanList8 = ArrayList<NavigateChildBean>()
        childBeanList8.add(NavigateChildBean("公共课", R.drawable.gonggongke_icon_na_na))
        childBeanList8.add(NavigateChildBean("统考课", R.drawable.tongkao_icon_na_na))

        val title8 = arrayListOf(NavigateBean("公共课程考备考", childBeanList8))

        val childBeanList9 = ArrayList<NavigateChildBean>()
        childBeanList9.add(NavigateChildBean("专业课", R.drawable.ershoushucheng_icon_na))
        childBeanList9.add(NavigateChildBean("公共课", R.drawable.gonggongke_na))
        childBeanList9.add(NavigateChildBean("统考课", R.drawable.tongkaoke_icon_na_na))
        val title9 = arrayListOf(NavigateBean("二手书城", childBeanList9))

        val childBeanList10 = ArrayList<NavigateChildBean>()
        childBeanList10.add(NavigateChildBean("招聘兼职", R.drawable.chengpin_icon_na))
        childBeanList10.add(NavigateChildBean("招聘全职", R.drawable.daili_icon_na))
        val title10 = arrayListOf(NavigateBean("招聘-合作", childBeanList10))

        val childBeanList11 = ArrayList<NavigateChildBean>()
        childBeanList11.add(NavigateChildBean("联系我们", R.drawable.lianxi_icon_na))
        val title11 = arrayListOf(NavigateBean("投诉建议", childBeanList11))

        // The order of these calls sets the top-to-bottom order of the groups on screen.
        adapter.add(title1)
        adapter.add(title2)
        adapter.add(title3)
        adapter.add(title4)
        adapter.add(title5)
        adapter.add(title6)
        adapter.add(title7)
        adapter.add(title8)
        adapter.add(title9)
        adapter.add(title10)
        adapter.add(title11)
    }

    // Request code for the "初试信息", "导师信息" and "复试信息" school picker, matched in onActivityResult.
    val SCHOOL_SELECT = 2
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Calls the superclass handler first, then routes on request code. A branch runs only when
        // resultCode is RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.i("xxxx: ${resultCode}")

        if (resultCode == RESULT_OK && requestCode == 1) {
            // A successful result must carry a CollageBean under "INFO". Otherwise the cast to a
            // non-null type throws.
            val bean = data?.getSerializableExtra("INFO") as CollageBean
            (mActivity as MainActivity).SelectIndexTab(bean)
        } else if (resultCode == RESULT_OK && requestCode == SCHOOL_SELECT) {
            // Each case appends a query built from the user id and the picked school GUID to its
            // own page path. The title comes from selectSchoolType.
            when (selectSchoolType) {
                "初试信息" -> {
                    val bean = data?.getSerializableExtra("INFO") as CollageBean
                    val bundle = Bundle()
                    bundle.putString("title", selectSchoolType)
                    bundle.putString("URL", "http://h5.studyportal.example/#/pages/chushixinxi/index" + FastUtils.urlUserIdAndSchoolId(bean.GUID))
                    startActivity(WebActivity::class.java, bundle)
                }
                "复试信息" -> {
                    val bean = data?.getSerializableExtra("INFO") as CollageBean
                    val bundle = Bundle()
                    bundle.putString("title", selectSchoolType)
                    bundle.putString("URL", "http://h5.studyportal.example/#/pages/fushixinxi/index" + FastUtils.urlUserIdAndSchoolId(bean.GUID))
                    startActivity(WebActivity::class.java, bundle)
                }
                "导师信息" -> {
                    val bean = data?.getSerializableExtra("INFO") as CollageBean
                    val bundle = Bundle()
                    bundle.putString("title", selectSchoolType)
                    bundle.putString("URL", "http://h5.studyportal.example/#/pages/daoshixinxi/index" + FastUtils.urlUserIdAndSchoolId(bean.GUID))
                    startActivity(WebActivity::class.java, bundle)
                }
                "调剂信息" -> {
                    val bean = data?.getSerializableExtra("INFO") as CollageBean
                    val bundle = Bundle()
                    bundle.putString("title", selectSchoolType)
                    bundle.putString("URL", "http://h5.studyportal.example/#/pages/tiaojixinxi/index" + FastUtils.urlUserIdAndSchoolId(bean.GUID))
                    startActivity(WebActivity::class.java, bundle)
                }
            }

        } else if (resultCode == RESULT_OK && requestCode == 110) {
            // Every click that started request 110 also set clickWebrlId, which decides below
            // which URL builder runs.
            val bean = data?.getSerializableExtra("INFO") as CollageBean


            // Example: after a "复试资料" tap and a school pick, the school name and GUID go to
            // CollageMajorJumpMallActivity. Its result returns under selctCollageAndMajorCode and
            // is handled in the last branch.
            if (clickWebrlId == "43B3E9B4-5F20-4B5B-86C0-EA7A36471229") {
                schoolGuid = bean?.GUID.toString()
                val bundle = Bundle()
                bundle.putString("title", bean?.schoolName)
                bundle.putString("GUID", schoolGuid)
                startActivityForResult(CollageMajorJumpMallActivity::class.java, bundle, UniversitiesHomeChildFragment.selctCollageAndMajorCode)

            } else {
                val bundle = Bundle()
                bundle.putString("title", clickTitle)
                // Example: a "公共课" tap in "公共课程考备考" stores this key, so the URL is
                // getNewUrl2(school GUID, key). A "初试资料" tap takes the getNewUrl path with its own
                // key.
                if (clickWebrlId == "FBCD0A05-AB02-4681-AB12-7E27BD013BBD" || clickWebrlId == "FBCD0A05-AB02-4681-AB12-7E27BD013BBD") {
                    bundle.putString(
                        "URL",
                        FastUtils.getNewUrl2(bean.GUID, clickWebrlId)
                    )
                } else {
                    bundle.putString(
                        "URL",
                        FastUtils.getNewUrl(bean.GUID, clickWebrlId)
                    )
                }
                startActivity(WebActivity::class.java, bundle)
            }

        } else if (resultCode == RESULT_OK && requestCode == 111) {//查找研友 学长学姐
            // Opens the people list for the picked school; selectTitle tells it whether "查找研友" or
            // "学长学姐" was tapped.
            val bean = data?.getSerializableExtra("INFO") as CollageBean
            val bundle = Bundle()
            bundle.putString("GUID", bean?.GUID)
            bundle.putString("title", selectTitle)
            startActivity(BaokaoPeopleListActivity::class.java, bundle)
        } else if (resultCode == RESULT_OK && requestCode == 404) {
            // Requests 404 and 405 repeat the request 1 handling and pass the school to
            // SelectIndexTab.
            val bean = data?.getSerializableExtra("INFO") as CollageBean
            (mActivity as MainActivity).SelectIndexTab(bean)
        } else if (resultCode == RESULT_OK && requestCode == 405) {
            val bean = data?.getSerializableExtra("INFO") as CollageBean
            (mActivity as MainActivity).SelectIndexTab(bean)
        } else if (requestCode == UniversitiesHomeChildFragment.selctCollageAndMajorCode && resultCode == RESULT_OK) {//择校选择专业跳转
            // Requires a returned intent, since data is asserted non-null. clickTitle still holds
            // "复试资料" from the tap that began this flow, so it becomes the page title, and the
            // returned major GUID is appended as MajorGUID.
            var GUID = data!!.getStringExtra("GUID")
            val bundle = Bundle()
            bundle.putString("title", clickTitle)
            bundle.putString("URL", "http://h5.studyportal.example/#/pages/fushiziliao/index" + FastUtils.urlUserId() + "&MajorGUID=${GUID}")
            startActivity(WebActivity::class.java, bundle)
        }

    }

    // Layout inflated by BaseFragment; it must provide listview_navigate for initList.
    override fun layoutId(): Int {
        return R.layout.fragment_navigate
    }
}
