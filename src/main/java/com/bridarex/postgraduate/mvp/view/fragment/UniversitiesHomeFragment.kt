/*
 * Shows one school's home header: a banner sized from the screen width, a logo, the school name,
 * coloured tags, a summary clipped to three lines, and a tab bar that drives a single child
 * fragment. initData builds the header, then loads the school of the logged-in user or a fixed
 * fallback id. getSchoolCollegeInfoByGUID clears the header, records and saves the id, and posts a
 * JSON request; the callback fills the views and pushes the first row into the child fragment.
 * Picking another school comes back through onActivityResult and runs the same load. The click
 * handlers read currentSchoolId and schoolData, which only the load path writes.
 */
package com.bridarex.postgraduate.mvp.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.FragmentHelper
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.Utils.SPUtils
import com.bridarex.library.Utils.ScreenUtils
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseFragment
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.res.SchoolHomeResBean
import com.bridarex.postgraduate.mvp.view.activity.BaokaoPeopleListActivity
import com.bridarex.postgraduate.mvp.view.activity.CollageMajorHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.SelectSchooByAddressActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import okhttp3.Call

import org.json.JSONObject

class UniversitiesHomeFragment : BaseFragment() {
    /**
     * Request code used both to launch the school picker and to match its result in
     * onActivityResult.
     */
    val SCHOOL_SELECT = 0

    /**
     * One child instance serves every tab. It must exist before initFragmentHelp and initTabLayout
     * run, because both dereference it with !!.
     */
    var fragment: UniversitiesHomeChildFragment? = null
    /**TabLayout标签列表名*/
    private val titleList = mutableListOf("学术型硕士", "招生信息", "题库", "考研路上", "大数据分析", "加盟合作")
    /**
     * Written at the start of every load, before any response, so it holds the last requested
     * school even if that request failed. While it is empty, both click handlers show a toast
     * instead of opening a page.
     */
    var currentSchoolId = ""

    /**
     * Summary text from the last successful response. The applicant-list page receives it under
     * "INFO".
     */
    var schoolData = ""
    var schoolBean: CollageBean? =null

    /**
     * The picker must return an Intent carrying a CollageBean under "INFO", or the !! and the cast
     * throw. The name is shown at once. If GUID is null, no reload happens and currentSchoolId
     * keeps the previous school.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SCHOOL_SELECT) {
                schoolBean = data!!.getSerializableExtra("INFO") as CollageBean
                requireView().findViewById<TextView>(R.id.tv_school).text = schoolBean!!.schoolName
                schoolBean!!.GUID?.let { getSchoolCollegeInfoByGUID(it) }
            }
        }
    }

    override fun layoutId() = R.layout.fragment_universities_home

    /**
     * The order matters. The child fragment is created first, and the views are wired before the
     * first load so its response has a tab bar and child to fill.
     */
    override fun initData() {
        fragment = UniversitiesHomeChildFragment()
        setBannerParams()
        initTabLayout()
        initFragmentHelp()
        setOnclick()
        var guid = ""
        // Only a logged-in user's bkxx is used. An empty or missing value falls back to the fixed
        // id below.
        if (DBUtils.isLogin(mContext)) {
            val userInfo = DBUtils.getUserInfo()
            guid = userInfo?.bkxx ?: ""
        }
        getSchoolCollegeInfoByGUID(if (TextUtils.isEmpty(guid)) "6D6CBF79-5590-4FD2-8095-8525BB7C2964" else guid)
        //进入大学专业详情页
        rootView!!.findViewById<FrameLayout>(R.id.fl_banner).setOnClickListener {
            // Same guard as the applicant-list button: no school id means no navigation.
            if (TextUtils.isEmpty(currentSchoolId)) {
                showToast("请选择院校")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("GUID",currentSchoolId)
            startActivity(CollageMajorHomeActivity::class.java, bundle)
        }

    }

    /**
     * The picker's result is delivered to onActivityResult with SCHOOL_SELECT.
     */
    private fun setOnclick() {
        rootView!!.findViewById<LinearLayout>(R.id.ll_changeSchool).setOnClickListener {
            startActivityForResult(SelectSchooByAddressActivity::class.java, null, SCHOOL_SELECT)

        }
        rootView!!.findViewById<LinearLayout>(R.id.ll_baokaoList).setOnClickListener {
            if (TextUtils.isEmpty(currentSchoolId)) {
                showToast("请选择院校")
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("GUID",currentSchoolId)
            bundle.putString("INFO",schoolData)
            startActivity(BaokaoPeopleListActivity::class.java, bundle)
        }
    }

    protected override fun setData() {

    }

    private fun initFragmentHelp() {
        val fragmentHelper = FragmentHelper(childFragmentManager, object : FragmentHelper.OnFragmentListener {
            // Returns the same instance whatever the position, so every tab shows one fragment and
            // only its title changes.
            override fun Item_MakeFragment(position: Int): Fragment? {
                return fragment!!
            }

            override fun Item_ContentId(): Int {
                return R.id.fl_content
            }
        })
        // Shows position 0, which is that single fragment.
        fragmentHelper.showFragments(0)
    }

    /**动态设置Banner的布局参数*/
    private fun setBannerParams() {
        // The width leaves 24dp of margin, and the height keeps a 686:360 ratio. For example,
        // 1056px wide gives 1056*360/686 = 554px after integer division. The params are
        // AppBarLayout.LayoutParams to match the banner's parent.
        val bannerWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 24)
        val bannerHeight = bannerWidth * 360 / 686
        val layoutParams = AppBarLayout.LayoutParams(bannerWidth, bannerHeight)
        rootView!!.findViewById<FrameLayout>(R.id.fl_banner).layoutParams = layoutParams
    }

    /**初始化标签控件*/
    private fun initTabLayout() {
        //设置标签标题
        val tabLayout = rootView!!.findViewById<TabLayout>(R.id.tabLayout)
        // Tabs are added in list order, so tab.position indexes titleList directly.
        for (title in titleList) {
            tabLayout.addTab(tabLayout.newTab().setText(title))
        }
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        //设置标签动画条和文字
        tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.appColor))
        tabLayout.setTabTextColors(resources.getColor(R.color.defcolor0), resources.getColor(R.color.appColor))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Collapses the app bar, then tells the child which title is now active.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                //滚动到顶端
                scrollToTop(false)
                //切换Fragment的标题
                fragment!!.setCurrentTitle(titleList[tab!!.position])
            }
        })
    }

    /**滚动到顶端*/
    fun scrollToTop(showFullToolbar: Boolean) {
//        获取到toolbar布局的参数
        val toolbarLayoutParams = requireView().findViewById<AppBarLayout>(R.id.appbar).layoutParams
//        转化为滚动布局
        val layoutParams = toolbarLayoutParams as CoordinatorLayout.LayoutParams
//        获取到对应布局的 Behavior
        val behavior = layoutParams.behavior
        // Any other behavior type leaves the bar untouched. The cast above throws if the app bar's
        // params are not CoordinatorLayout params.
        if (behavior is AppBarLayout.Behavior) {
            val appBarLayoutBehavior = behavior
            if (showFullToolbar) {
//                滚动到最顶部,相当于往下滚动
                appBarLayoutBehavior.topAndBottomOffset = 0
            } else {
//                滚动到AppBarLayout收缩状态,往上滚动
                val height = requireView().findViewById<AppBarLayout>(R.id.appbar).height
                // Collapses only from the fully expanded state. A bar already partly scrolled
                // keeps its offset. With a 600px bar the offset becomes -600.
                if (appBarLayoutBehavior.topAndBottomOffset == 0) {
                    appBarLayoutBehavior.topAndBottomOffset = -height
                }
            }
        }
    }

    /**
     * guid	String(50)	是	院校GUID
    BKZY	String(50)	是	报考专业
    BKXY	String(50)	是	报考学院
     */
    fun getSchoolCollegeInfoByGUID(schoolId: String) {
        // Clears the previous school's tags, summary and details link so they do not linger while
        // the request runs. The list button is shown again and is hidden once more on failure or
        // empty data.
        rootView!!.findViewById<LinearLayout>(R.id.ll_tagView).removeAllViews()
        rootView!!.findViewById<TextView>(R.id.tv_shishiData3).text = ""
        rootView!!.findViewById<LinearLayout>(R.id.tv_details).visibility =View.GONE
        imageManager!!.loadRoundImage("xxx", rootView!!.findViewById(R.id.iv_bannerbg), 5)
        rootView!!.findViewById<LinearLayout>(R.id.ll_baokaoList).visibility =View.VISIBLE

        // The id is stored and persisted under "school_id" before the request, so it is saved even
        // when loading fails.
        currentSchoolId=schoolId
        //保存新切换的学校
        SPUtils.put(mContext,"school_id",schoolId)
        showProgressDialog("正在加载")
        val json = JSONObject()
        val userInfo = DBUtils.getUserInfo()
        json.put("GUID", schoolId)
        // Sends the user's saved major and college fields alongside the school GUID.
        json.put("BKZY", userInfo?.bkzy)
        json.put("BKXY", userInfo?.bkxy)
        OkHttpUtils.postString()
            .url("https://api.app-host.example/api/AppCollege/GetSchoolCollegeInfoByGUID")
            .content(json.toString())
            .build()
            .execute(object : GenericsCallback<SchoolHomeResBean>() {
                override fun onResponse(response: SchoolHomeResBean?, id: Int) {
                    // The dialog is hidden first so it closes even when the view is gone.
                    hintProgressDialog()
                    // The answer can come after the user left and the view went: nothing to fill
                    if (this@UniversitiesHomeFragment.view == null) return
                    // Only success == 1 fills the header. A null response throws at the !!.
                    if (response!!.success == 1) {
                        if (response.getRows() != null && response.getRows().size > 0) {
                            // Only the first row is used.
                            val entity = response.getRows()[0]
                            fragment!!.setSchoolData(entity)
                            imageManager!!.loadRoundImage(entity.pic1, requireView().findViewById(R.id.iv_bannerbg), 5)
                            imageManager!!.loadUrlImage(entity.logoPic, requireView().findViewById(R.id.iv_schoolLogo))
                            requireView().findViewById<TextView>(R.id.tv_school).text = entity.schoolName

                            this@UniversitiesHomeFragment.schoolData =  entity.schoolData
                            requireView().findViewById<TextView>(R.id.tv_shishiData3).text = this@UniversitiesHomeFragment.schoolData
                            // Deferred so the TextView has laid out the new text before its
                            // lineCount and layout are read.
                            Handler().post {
                                 limitStringTo140(this@UniversitiesHomeFragment.schoolData,
                                     requireView().findViewById<TextView>(R.id.tv_shishiData3))
                            }

//                            tag1和tag2之间用 ',' 隔开  tag的样式不同 所以只能分开存储
                            val valueList = ArrayList<String>()
                            // Both fields are comma-separated lists that use different tag
                            // layouts. Each value gets its type marker appended, the marker picks
                            // the layout, and then it is stripped. For example, tag1 "A,B" and
                            // tag2 "C" give Atag1, Btag1, Ctag2: two type-1 views followed by one
                            // type-2 view.
                            val tag1Value = entity.tag1
                            val tag2Value = entity.tag2
                            if (!TextUtils.isEmpty(tag1Value)) {
                                if (tag1Value.contains(",")) {
                                    for (value in tag1Value.split(",")) {
                                        valueList.add("${value}tag1")
                                    }
                                } else {
                                    valueList.add("${tag1Value}tag1")
                                }
                            }
                            if (!TextUtils.isEmpty(tag2Value)) {
                                if (tag2Value.contains(",")) {
                                    for (value in tag2Value.split(",")) {
                                        valueList.add("${value}tag2")
                                    }
                                } else {
                                    valueList.add("${tag2Value}tag2")
                                }
                            }
                            requireView().findViewById<LinearLayout>(R.id.ll_tagView).removeAllViews()
                            if (valueList.size > 0) {
                                for (value in valueList) {
                                    val view = createTag(if (value.contains("tag1")) 1 else 2)
                                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                                    // The 20 is in pixels, not dp.
                                    params.rightMargin = 20
                                    view!!.layoutParams = params
                                    view.text = value.replace("tag1", "").replace("tag2", "")
                                    requireView().findViewById<LinearLayout>(R.id.ll_tagView).addView(view)
                                }
                            }
                        } else {
                            // A successful reply with no rows hides the list button, the same as a
                            // failed reply.
                            showToast("暂无数据")
                            rootView!!.findViewById<LinearLayout>(R.id.ll_baokaoList).visibility =View.GONE
                        }


                    }else{
                        rootView!!.findViewById<LinearLayout>(R.id.ll_baokaoList).visibility =View.GONE
                    }
                }

                // The dialog is hidden here as well, so it closes on both paths.
                override fun onError(call: Call, e: Exception, id: Int) {
                    showToast("获取失败，请检查网络")
                    rootView!!.findViewById<LinearLayout>(R.id.ll_baokaoList).visibility =View.GONE
                    hintProgressDialog()
                }
            })
    }

    /**超过行数后显示查看详情并限制显示行数*/
    fun limitStringTo140(summerize: String, textView: TextView) {
        // Two paths. Text that already runs past three lines is clipped with the details link.
        // Otherwise a suffix is appended and re-measured: if it still fits, the suffix is
        // coloured; if it pushes past three lines, the plain text comes back with the details
        // link.
        textView.text = summerize
        val textLines = textView.lineCount
        var trueString = summerize
        requireView().findViewById<LinearLayout>(R.id.tv_details).visibility =View.GONE
        if (textLines > 3) {

            // Reading line ends 0 to 3 is valid here because this branch has at least four lines.
            LogUtils.i("lineEnd1${textView.layout.getLineEnd(0)}" +
                    "lineEnd2${textView.layout.getLineEnd(1)}" +
                    "lineEnd3${textView.layout.getLineEnd(2)}" +
                    "lineEnd4${textView.layout.getLineEnd(3)}")

            // Average line height times three, using integer division. For example, a 500px layout
            // of 5 lines gives 100*3 = 300px.
            val height=textView.layout.height/textLines*3
            requireView().findViewById<FrameLayout>(R.id.fl_details).layoutParams.height=height
            requireView().findViewById<LinearLayout>(R.id.tv_details).visibility =View.VISIBLE

        } else {
            val suffix = "查看详情>"
            val nowString = summerize + suffix
            textView.text = nowString
            // Waits 10 ms so the appended suffix has been laid out before lineCount is read again.
            Handler().postDelayed({
                var lineCount =textView.lineCount
                if (lineCount > 3) {
                    var height=textView.layout.height/lineCount*3

                    requireView().findViewById<FrameLayout>(R.id.fl_details).layoutParams.height=height
                    requireView().findViewById<LinearLayout>(R.id.tv_details).visibility =View.VISIBLE
                    // Restores the text without the suffix, since the details link takes its
                    // place.
                    textView.text=trueString
                } else {
                    val ss = SpannableString(nowString)
                    // Colours only the last suffix.length characters, so the suffix appears in
                    // appColor.
                    ss.setSpan(ForegroundColorSpan(resources.getColor(R.color.appColor)), nowString.length - suffix.length, nowString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    textView.text = ss
                }
            }, 10)
        }
    }

    /**
     * 获取文字限制宽度的，某控制下需要对应的文字长度，使得该字文被限制最大行数
     *
     * @param width：计算该文字需要的宽度控件值
     * @param maxLine：需要将文字限定的最大行数
     */
    private fun getLastCharIndexForLimitTextView(textView: TextView, content: String, width: Int, maxLine: Int): Int {
        Log.i("Alex", "宽度是" + width)
        val textPaint = textView.paint
        // Lays the text out off-screen at the given width with the TextView's paint, so its line
        // breaks match what the view would show.
        val staticLayout = StaticLayout(content, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f,
                false)
        return if (staticLayout.lineCount > maxLine) {
            // getLineStart(maxLine) is the first character after the first maxLine lines. Minus
            // one gives the last character that fits; for example, a fourth line starting at 120
            // with maxLine 3 returns 119. Text that fits returns -1.
            staticLayout.getLineStart(maxLine) - 1
        } else -1

    }

    /**
     * Type 1 uses the tag1 layout and any other value uses tag2. With no parent given, the caller
     * must set layout params, and the layout's root must be a TextView for the cast.
     */
    fun createTag(tagType: Int): TextView? {
        if (tagType == 1) {
            val view = LayoutInflater.from(mContext).inflate(R.layout.view_schooltag1, null)
            return view as TextView
        } else {
            val view = LayoutInflater.from(mContext).inflate(R.layout.view_schooltag2, null)
            return view as TextView
        }
    }
}
