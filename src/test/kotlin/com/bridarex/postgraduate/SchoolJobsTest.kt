/*
 * Robolectric tests for the launcher's school tab and the screens it opens: school pickers,
 * college and major pages, applicant lists, rankings, the agent form and the grid shortcuts. A
 * test seeds backend rows, often logs in as the user in me, opens the tab and taps a grid item
 * through grid. It then checks the started intent's class, URL or extras, or builds that screen
 * with open and goes on. Every activity here is built on its own, so a picker's result reaches its
 * host only through pick, or through an explicit receiveResult, after the picker finishes. Unlike
 * the question tests, lookups here ignore visibility.
 */
package com.bridarex.postgraduate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridarex.library.Utils.SPUtils
import com.bridarex.postgraduate.mvp.view.activity.*
import com.bridarex.postgraduate.mvp.view.activity.comment.CommentHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.YouQuestionIAnswerActivity
import com.bridarex.postgraduate.mvp.view.activity.login.activity.login.SelectUniversitiesActivity
import com.bridarex.postgraduate.mvp.view.activity.questionLib.PostgraduateQuestionLibActivity
import com.bridarex.postgraduate.mvp.view.fragment.UniversitiesHomeFragment
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Jobs 14–27: the school tab, its pickers and its feature grid. */
class SchoolJobsTest : AppTest() {
    /**
     * User U1, whose chosen school, college and major are S1, C1 and M1; tests replace the quoted
     * "S1" to give the user another school or none.
     */
    private val me = """{"GUID":"U1","UserName":"13800000000","NickName":"考生","KSorYJS":0,"BKXX":"S1","BKXY":"C1","BKZY":"M1"}"""

    /**
     * Both schools sit in region 1. Only the first school's GUID can change, while college C1 and
     * major M1 stay attached to S1. Tag1 "985,211" is split into two tags, which with 双一流 makes
     * three.
     */
    private fun seedSchools(first: String = "S1") = seed("""{"regions":[{"PKID":"1","RegionName":"北京","ParentRegionId":"10000"}],
        "schools":[{"GUID":"$first","SchoolName":"北方理工大学","Province":"1","SchoolData":"百年名校","Tag1":"985,211","Tag2":"双一流"},
          {"GUID":"S2","SchoolName":"东海师范大学","Province":"1","SchoolData":"师范"}],
        "colleges":[{"GUID":"C1","SchoolName":"计算机学院","Parents":"S1","SchoolContents":"学院简介"}],
        "majors":[{"GUID":"M1","MajorGUID":"081200","MajorName":"软件工程","CollegGUID":"C1","SchoolGUID":"S1","ResearchDirection":"方向一"}]}""")

    /**
     * Every launch of the main screen in these tests passes needGoFirst false.
     */
    private fun main(): MainActivity = start(MainActivity::class.java, Bundle().apply { putBoolean("needGoFirst", false) })

    /**
     * first throws if the school fragment is not yet added, which is why schoolTab idles after
     * switching tabs.
     */
    private fun MainActivity.tab(): View = supportFragmentManager.fragments.first { it is UniversitiesHomeFragment }.requireView()

    /** The launcher's school tab, once it shows the school named. */
    private fun schoolTab(name: String? = "北方理工大学"): Pair<MainActivity, View> {
        // With a null name it only opens the tab, for users whose school has no row.
        val m = main()
        m.click(R.id.ll_school)
        idle()
        val v = m.tab()
        if (name != null) waitFor("school $name") { v.findViewById<TextView>(R.id.tv_school).text == name }
        return m to v
    }

    /**
     * Unlike a visibility-checked search, this also matches hidden views, so a null result means
     * the text is absent from the tree. The sequence stops at the first match.
     */
    private fun View.byText(t: String): View? = when {
        this is TextView && text.toString() == t -> this
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).byText(t) }.firstOrNull()
        else -> null
    }

    /**
     * Climbs to the first ancestor with a click listener; there is no special handling for adapter
     * rows. The click result is not asserted, and a short idle follows.
     */
    private fun View.tap(t: String) {
        var v: View = byText(t) ?: error("no view $t")
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle(20)
    }

    private fun Activity.tap(t: String) = window.decorView.tap(t)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.waitText(t: String) = waitFor(t) { window.decorView.byText(t) != null }
    /**
     * Fires the search action directly, as the keyboard would; an empty query triggers the
     * empty-search toast.
     */
    private fun Activity.search(t: String) = findViewById<EditText>(R.id.et_search).run { setText(t); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }

    /** The grid item of a group on the school tab, scrolled into view. */
    private fun View.grid(group: String, item: String) {
        // Scrolls each adapter position to the top in turn, idling so it gets bound, because
        // off-screen positions have no view holder. It stops at the first holder containing the
        // group title and taps the item inside it. An unknown group throws from first.
        val rv = findViewById<RecyclerView>(R.id.listview_universities_child)
        val i = (0 until rv.adapter!!.itemCount).first { k -> (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(k, 0); idle(50)
            rv.findViewHolderForAdapterPosition(k)?.itemView?.byText(group) != null }
        rv.findViewHolderForAdapterPosition(i)!!.itemView.tap(item)
    }

    private fun next(cls: Class<*>): Intent = nextStarted()!!.also { assertEquals(cls.name, it.component!!.className) }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(cls: Class<T>): T = Robolectric.buildActivity(cls, next(cls)).setup().get()

    /** Picks a row of the picker the host started and hands its result back to the host. */
    private fun pick(host: Activity, cls: Class<out Activity>, vararg taps: String): Activity {
        // Waits for each text before tapping it, since picker lists load asynchronously. The
        // picker must finish itself, and its result code and data are then delivered to the host
        // against the request intent.
        val i = next(cls)
        val p = Robolectric.buildActivity(cls, i).setup().get()
        for (t in taps) { p.waitText(t); p.tap(t) }
        assertTrue(p.isFinishing)
        shadowOf(host).receiveResult(i, shadowOf(p).resultCode, shadowOf(p).resultIntent)
        idle()
        return p
    }

    /** On the agent form, once a school is picked: the college, then the major of that college. */
    private fun pickCollegeAndMajor(c: Activity, college: String, major: String) {
        // The submit tap between the two picks proves the college was accepted, because the form
        // now asks for a major.
        c.click(R.id.ss_yuanxi)
        pick(c, com.bridarex.postgraduate.mvp.view.activity.login.SelectDepartmentActivity::class.java, college, "确定")
        c.click(R.id.tv_sure); waitToast("请选择专业")
        c.click(R.id.ss_special)
        pick(c, com.bridarex.postgraduate.mvp.view.activity.login.activity.login.SelectMajorActivity::class.java, major, "确定")
    }

    private fun url(cls: Class<*> = WebActivity::class.java) = next(cls).getStringExtra("URL")!!

    @Test
    fun schoolTabShowsTheDefaultSchoolAndItsTabsScrollTheGrid() {
        // Logged out, the tab shows the school seeded under this GUID and saves that GUID as
        // school_id. Its tags come out as 985, 211 and 双一流, and its text starts with SchoolData.
        seedSchools("6D6CBF79-5590-4FD2-8095-8525BB7C2964")
        val (m, v) = schoolTab()
        val tags = v.findViewById<ViewGroup>(R.id.ll_tagView)
        assertEquals(listOf("985", "211", "双一流"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text })
        waitFor("school data") { v.findViewById<TextView>(R.id.tv_shishiData3).text.startsWith("百年名校") }
        assertEquals("6D6CBF79-5590-4FD2-8095-8525BB7C2964", SPUtils[app, "school_id", ""])
        val tl = v.findViewById<TabLayout>(R.id.tabLayout)
        // Selecting the second tab scrolls the grid so that position 2 is the first visible one.
        tl.getTabAt(1)!!.select()
        idle(50)
        val rv = v.findViewById<RecyclerView>(R.id.listview_universities_child)
        assertEquals(2, (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        // A logged-out grid tap opens a login dialog and starts nothing, and the school tab stays
        // selected.
        v.grid("大数据分析", "初试成绩排名") // logged out: the login dialog, nothing opens
        assertNotNull(dialog().findViewById<View>(R.id.tv_login))
        assertNull(nextStarted())
        assertTrue(m.findViewById<View>(R.id.ll_school).isSelected)
    }

    @Test
    fun leavingTheSchoolTabWhileItLoadsDoesNotCrash() {
        seedSchools()
        login(me)
        // Executing pending transactions attaches the fragment so its school request is in flight.
        // The activity is then destroyed, and settle lets the reply arrive; the test passes if
        // nothing throws.
        val c = launch(MainActivity::class.java, Bundle().apply { putBoolean("needGoFirst", false) })
        c.get().click(R.id.ll_school)
        c.get().supportFragmentManager.executePendingTransactions() // the tab asks for its school
        c.pause().stop().destroy()
        settle()
    }

    @Test
    fun aSchoolWithoutARowShowsNoDataAndTheGridAsksForASchool() {
        seedSchools()
        // School S9 has no row: a toast shows, the applicant entry is hidden, and each
        // school-bound grid item toasts 请选择院校. Resetting toasts makes the latest toast come from
        // this tap.
        login(me.replace("\"S1\"", "\"S9\""))
        val (_, v) = schoolTab(null)
        waitToast("暂无数据")
        assertEquals(View.GONE, v.findViewById<View>(R.id.ll_baokaoList).visibility)
        for ((g, i) in listOf("考研资料" to "初试资料", "考研资料" to "统考课", "考研资料" to "复试资料", "上岸学姐" to "学姐展示", "考研路上" to "查找研友")) {
            ShadowToast.reset()
            v.grid(g, i)
            assertEquals("请选择院校", ShadowToast.getTextOfLatestToast())
        }
        assertNull(nextStarted())
    }

    @Test
    fun changeSchoolByAreaOrByKeyword() {
        seedSchools()
        login(me)
        val (m, v) = schoolTab()
        val f = m.supportFragmentManager.fragments.first { it is UniversitiesHomeFragment }
        v.findViewById<View>(R.id.ll_changeSchool).performClick()
        // Picking by area: region 北京 then 东海师范大学 loads S2, whose data starts with 师范.
        pick(m, SelectSchooByAddressActivity::class.java, "北京", "东海师范大学")
        waitFor("S2 shown") { v.findViewById<TextView>(R.id.tv_shishiData3).text.startsWith("师范") }
        assertEquals("东海师范大学", v.findViewById<TextView>(R.id.tv_school).text)

        v.findViewById<View>(R.id.ll_changeSchool).performClick()
        val i = next(SelectSchooByAddressActivity::class.java)
        val p = Robolectric.buildActivity(SelectSchooByAddressActivity::class.java, i).setup().get()
        p.search("")
        waitToast("请输入搜索内容")
        // Fifteen schools named 东方大学1–15 are added so the keyword search has a long list for the
        // side bar.
        seed("""{"schools":[${(1..15).joinToString(",") { """{"GUID":"D$it","SchoolName":"东方大学$it"}""" }}]}""")
        p.search("大学")
        val all = Robolectric.buildActivity(SelectUniversitiesActivity::class.java, next(SelectUniversitiesActivity::class.java)).setup().get()
        all.waitText("东方大学1")
        val bar = all.findViewById<View>(R.id.side_bar)
        // A touch at 3.5/27 of the side bar's height jumps the list so that position 2 is first
        // and its header reads D.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, bar.height * 3.5f / 27, 0))
        idle(50)
        val rows = all.findViewById<RecyclerView>(R.id.listview)
        assertEquals(2, (rows.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals("D", rows.getChildAt(0).findViewById<TextView>(R.id.tv_headerTitle).text)
        p.search("理工")
        // The 理工 search lists only 北方理工大学. Picking it finishes the search screen, whose result,
        // passed to the main activity, brings back S1 and its school_id.
        val k = pick(p, SelectUniversitiesActivity::class.java, "北方理工大学")
        assertNull(k.window.decorView.byText("东海师范大学"))
        assertTrue(p.isFinishing)
        shadowOf(m).receiveResult(i, shadowOf(p).resultCode, shadowOf(p).resultIntent)
        waitFor("S1 again") { v.findViewById<TextView>(R.id.tv_school).text == "北方理工大学" }
        assertEquals("S1", SPUtils[f.requireContext(), "school_id", ""])
    }

    @Test
    fun browseCollegesAndMajorsAndGoBackToTheSchoolTab() {
        seedSchools()
        login(me)
        val (m, v) = schoolTab()
        // The banner opens the college and major home. A college row shows its SchoolContents, and
        // a major row shows ResearchDirection as its description.
        v.findViewById<View>(R.id.fl_banner).performClick()
        val home = open(CollageMajorHomeActivity::class.java)
        waitFor("header") { home.text(R.id.tv_school) == "北方理工大学" }
        home.waitText("软件工程")
        home.tap("计算机学院")
        val college = open(CollegeHomeActivity::class.java)
        assertEquals("计算机学院", college.text(R.id.tv_majorName))
        assertEquals("学院简介", college.text(R.id.tv_desc))
        home.tap("软件工程")
        val major = open(MajorHomeActivity::class.java)
        assertEquals("软件工程" to "方向一", major.text(R.id.tv_majorName) to major.text(R.id.tv_desc))
        m.click(R.id.ll_home)
        // Going to the school home from a major page finishes that page, reselects the school tab
        // on the main screen even after it moved to home, and reloads the school.
        major.click(R.id.ll_schoolhome)
        assertTrue(major.isFinishing && m.findViewById<View>(R.id.ll_school).isSelected)
        waitFor("reloaded") { m.tab().isShown && v.findViewById<TextView>(R.id.tv_school).text == "北方理工大学" }
    }

    @Test
    fun aSchoolChosenElsewhereLoadsEvenWhenTheSchoolTabWasNeverOpened() {
        seedSchools()
        // The user has no school. A web page's bridge call with S2 closes the page and loads S2
        // into the school tab, which was never opened.
        login(me.replace("\"S1\"", "\"\""))
        val m = main()
        m.click(R.id.ll_mine)
        idle()
        m.findViewById<View>(R.id.ll_vip).performClick()
        val web = open(WebActivity::class.java)
        web.findViewById<BridgeWebView>(R.id.webView).callHandler("callGoToSchoolHomePage", """{"SchoolGUID":"S2"}""", "1")
        idle()
        assertTrue(web.isFinishing)
        waitFor("S2 on the school tab") { m.tab().findViewById<TextView>(R.id.tv_school).text == "东海师范大学" }
    }

    @Test
    fun gridPagesForOneCollegeOrMajorCarryItsIds() {
        seedSchools()
        login(me)
        val (_, v) = schoolTab()
        // Each item opens the college and major home, and the tapped row opens a web page. The
        // major link carries the major's MajorGUID 081200, not its GUID M1.
        for ((g, item, row, page) in listOf(
            listOf("招生信息", "学院信息", "计算机学院", "yuanxixinxi/index?UserID=U1&SchoolGUID=S1&CollegeGUID=C1"),
            listOf("招生信息", "导师信息", "计算机学院", "daoshixinxi/index?UserID=U1&SchoolGUID=S1&CollegeGUID=C1"),
            listOf("上岸学姐", "答疑讲座", "计算机学院", "zhongzhuan/index?UserID=U1&SchoolGUID=S1&PageID=D17450C1-B030-428D-BCEA-E392BCF5B5F2&CollegeGUID=C1"),
            listOf("招生信息", "专业信息", "软件工程", "zhuanyexinxi/index?UserID=U1&SchoolGUID=S1&MajorGUID=081200&CollegeGUID=C1"))) {
            v.grid(g, item)
            val home = open(CollageMajorHomeActivity::class.java)
            home.waitText(row)
            home.tap(row)
            val u = url()
            assertTrue(u, u.endsWith(page))
        }
    }

    @Test
    fun gridPagesOfTheSchoolAndTheReExamMaterialPicker() {
        seedSchools()
        login(me)
        val (m, v) = schoolTab()
        val q = "?UserID=U1&SchoolGUID=S1"
        for ((g, item, page) in listOf(
            listOf("考研资料", "初试资料", "zhongzhuan/index$q&PageID=685D0821-2997-450B-9BE0-C4E663CD14FA"),
            listOf("考研资料", "公共课", "zhongzhuan/index2$q&PageID=FBCD0A05-AB02-4681-AB12-7E27BD013BBD"),
            listOf("招生信息", "初试信息", "chushixinxi/index$q"), listOf("招生信息", "复试信息", "fushixinxi/index$q"),
            listOf("招生信息", "调剂信息", "tiaojixinxi/index$q"), listOf("招生信息", "科目信息", "zhongzhuan/index3$q"),
            listOf("上岸学姐", "学姐展示", "xuejiezhanshi/index$q"), listOf("上岸学姐", "上岸经验", "kaoyanjingyan/index$q"))) {
            v.grid(g, item)
            val i = next(WebActivity::class.java)
            assertTrue(i.getStringExtra("URL")!!, i.getStringExtra("URL")!!.endsWith(page))
            // The title is the item's name, except 科目信息, which uses the school name.
            assertEquals(if (item == "科目信息") "北方理工大学" else item, i.getStringExtra("title"))
        }
        v.grid("考研资料", "复试资料")
        val i = next(CollageMajorJumpMallActivity::class.java)
        val p = Robolectric.buildActivity(CollageMajorJumpMallActivity::class.java, i).setup().get()
        p.waitText("软件工程")
        // In the re-exam picker only a major row returns a result; the web page then carries the
        // major's GUID, M1.
        p.tap("计算机学院") // a college row opens nothing in the picker
        assertFalse(p.isFinishing)
        p.tap("软件工程")
        shadowOf(m).receiveResult(i, shadowOf(p).resultCode, shadowOf(p).resultIntent)
        assertTrue(url().endsWith("fushiziliao/index$q&MajorGUID=M1"))
    }

    /**
     * U2 and U3 have KSorYJS 0 at S1/C1, and U4 has KSorYJS 1 there with a 360 total. U5 is at S2.
     */
    private fun seedApplicants() = seed("""{"users":[
        {"GUID":"U2","NickName":"小王","KSorYJS":0,"BKXX":"S1","BKXY":"C1"},{"GUID":"U3","NickName":"小李","KSorYJS":0,"BKXX":"S1","BKXY":"C1"},
        {"GUID":"U4","NickName":"学姐","KSorYJS":1,"BKXX":"S1","BKXY":"C1","RXNF":"2024","BenKeYear":"2019","BKXXText":"北方理工大学","BKXYText":"计算机学院","BenKeXXText":"东海师范大学"},
        {"GUID":"U5","NickName":"外校","KSorYJS":0,"BKXX":"S2"}],
        "exams":[{"UserNameGUID":"U4","School":"S1","College":"C1","KM1":80,"KM2":70,"KM3":100,"KM4":110,"SumChengJi":360}]}""")

    @Test
    fun findIntendedApplicantsAndSeniors() {
        seedSchools()
        login(me)
        seedApplicants()
        val (_, v) = schoolTab()
        v.findViewById<View>(R.id.ll_baokaoList).performClick()
        val list = open(BaokaoPeopleListActivity::class.java)
        // The S1 count of 3 matches U1, U2 and U3, the S1 users with KSorYJS 0. The 更多 list shows
        // U2 and U3 but not U4, and a tapped user passes their GUID.
        waitFor("applicants") { list.text(R.id.tv_schoolNumber) == "3人" }
        assertEquals("北方理工大学", list.text(R.id.tv_school))
        list.waitText("（3人）")
        list.search("")
        waitToast("请输入搜索内容")
        list.findViewById<View>(R.id.listview_major).tap("更多")
        val more = open(KoayanYixiangMoreActivity::class.java)
        more.waitText("小王")
        assertNull(more.window.decorView.byText("学姐"))
        more.tap("小李")
        assertEquals("U3", next(OtherUserPersonalActivity::class.java).getStringExtra("ID"))

        v.grid("考研路上", "查找学姐")
        val seniors = open(BaokaoPeopleListActivity::class.java)
        // The 查找学姐 list holds U4 alone.
        seniors.waitText("（1人）")
        assertNull(seniors.window.decorView.byText("小王"))
    }

    @Test
    fun anotherUsersProfileShowsTheTargetYearAndScore() {
        seedSchools()
        login(me)
        seedApplicants()
        val (_, v) = schoolTab()
        v.grid("考研路上", "查找学姐")
        val seniors = open(BaokaoPeopleListActivity::class.java)
        seniors.waitText("学姐")
        seniors.tap("学姐")
        val p = open(OtherUserPersonalActivity::class.java)
        // The total comes out as a decimal, 360.0, and the chat page's URL ends with the other
        // user's GUID.
        waitFor("profile") { p.text(R.id.tv_nickName) == "学姐" && p.text(R.id.tv_score) == "360.0" }
        idle(100)
        assertEquals(listOf("北方理工大学", "计算机学院", "2024", "东海师范大学", "360.0"),
            listOf(R.id.tv_school, R.id.tv_collage, R.id.tv_kyYear, R.id.tv_benSchool, R.id.tv_score).map { p.text(it) })
        p.click(R.id.tv_chat)
        assertTrue(url().endsWith("RUID=U4"))
    }

    @Test
    fun firstExamRankingNumbersFromFour() {
        seedSchools()
        login(me)
        // Rows R1–R5 have totals of 301 to 305.
        seed("""{"exams":[""" + (1..5).joinToString(",") { """{"UserNameGUID":"R$it","School":"S1","College":"C1","KM1":${50 + it},"SumChengJi":${300 + it}}""" } + "]}")
        val (_, v) = schoolTab()
        v.grid("大数据分析", "初试成绩排名")
        val rank = open(ChushiRankActivity::class.java)
        rank.waitText("（5人）")
        rank.waitText("302.0")
        for ((sum, no) in listOf("302.0" to "04", "301.0" to "05")) {
            // Each row is the grandparent of its total's text. Ranked from the highest total, 302
            // is fourth and 301 is fifth, so the preview numbers them 04 and 05.
            val row = rank.window.decorView.byText(sum)!!.parent.parent as View
            assertEquals(no, (row.findViewById<TextView>(R.id.tv_rankNumber)).text)
        }
        rank.search("")
        waitToast("请输入搜索内容")
        rank.tap("更多")
        val full = open(RankActivity::class.java)
        full.waitText("301.0")
        val rows = full.findViewById<RecyclerView>(R.id.listview_rank)
        // The full ranking starts at 305.0, and its fourth row is 04 with 302.0.
        assertEquals("305.0", rows.getChildAt(0).findViewById<TextView>(R.id.tv_scoreall).text)
        assertEquals("04" to "302.0", rows.getChildAt(3).run { findViewById<TextView>(R.id.tv_rankNumber).text to findViewById<TextView>(R.id.tv_scoreall).text })
    }

    @Test
    fun applyAsRecruitedGraduateThenEditTheApplication() {
        seedSchools()
        login(me)
        val (_, v) = schoolTab()
        v.grid("加盟合作", "诚聘代理")
        val c = open(ChengpinActivity::class.java)
        assertEquals("诚聘代理", c.text(R.id.tv_mid))
        // Submit checks run in order: school, college, major, email, introduction. The college and
        // major fields refuse to open until the field before them is chosen.
        c.click(R.id.tv_sure); waitToast("请选择学校")
        c.click(R.id.ss_yuanxi); waitToast("请先选择学校")
        c.click(R.id.ss_school)
        pick(c, SelectSchooByAddressActivity::class.java, "北京", "北方理工大学")
        c.click(R.id.tv_sure); waitToast("请选择院系")
        c.click(R.id.ss_special); waitToast("请先选择院系")
        pickCollegeAndMajor(c, "计算机学院", "软件工程")
        c.click(R.id.tv_sure); waitToast("请输入邮箱")
        c.findViewById<View>(R.id.se_emil).findViewById<EditText>(R.id.et_content).setText("a@b.cn")
        c.click(R.id.tv_sure); waitToast("请输入简介")
        c.findViewById<EditText>(R.id.et_induct).setText("擅长数学")
        c.click(R.id.tv_sure); waitToast("提交成功")
        assertTrue(c.isFinishing)
        assertEquals(listOf("U1", "S1", "C1", "M1", "a@b.cn"), rows("agents").single().let { a -> listOf("Author", "School", "College", "Major", "Email").map { a[it].asString } })

        // The second grid entry reopens the saved application. Changing its school clears college
        // and major, so they are chosen again, and the single agents row is updated.
        v.grid("加盟合作", "诚聘优秀研究生")
        val e = open(ChengpinActivity::class.java)
        e.waitText("软件工程")
        e.findViewById<EditText>(R.id.et_induct).setText("改过")
        seed("""{"colleges":[{"GUID":"C2","SchoolName":"文学院","Parents":"S2"}],"majors":[{"GUID":"M2","MajorName":"汉语言","CollegGUID":"C2","SchoolGUID":"S2"}]}""")
        e.click(R.id.ss_school) // another school: its college and major are picked anew
        pick(e, SelectSchooByAddressActivity::class.java, "北京", "东海师范大学")
        e.click(R.id.tv_sure); waitToast("请选择院系")
        pickCollegeAndMajor(e, "文学院", "汉语言")
        e.click(R.id.tv_sure); waitToast("提交成功")
        assertEquals(listOf("S2", "C2", "M2", "改过"), rows("agents").single().let { a -> listOf("School", "College", "Major", "IntroduceMyself").map { a[it].asString } })
    }

    @Test
    fun gridShortcutsOpenTheForumQuestionsAndQuestionBank() {
        seedSchools()
        login(me)
        val (_, v) = schoolTab()
        // The forum and question shortcuts pass the current school's GUID. The three question-bank
        // items open the bank with no extras, and 专业分析 opens the college and major home with
        // isJumpMajorInfo false.
        v.grid("考研路上", "考研论坛")
        assertEquals("S1", next(CommentHomeActivity::class.java).getStringExtra("GUID"))
        v.grid("上岸学姐", "你问我答")
        assertEquals("S1", next(YouQuestionIAnswerActivity::class.java).getStringExtra("GUID"))
        for (item in listOf("公共课", "专业课", "统考课")) {
            v.grid("题库", item)
            assertNull(next(PostgraduateQuestionLibActivity::class.java).extras)
        }
        v.grid("招生信息", "专业分析")
        assertFalse(next(CollageMajorHomeActivity::class.java).getBooleanExtra("isJumpMajorInfo", false))
    }
}
