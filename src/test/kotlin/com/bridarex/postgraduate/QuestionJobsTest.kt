/*
 * Robolectric tests that drive the major catalogue, the paper and question screens and the
 * recalled-question screens from start to finish. Each test seeds backend rows as JSON, starts an
 * activity and taps shown text. It then checks the intent of the next started screen, the rows the
 * backend stored, toasts and view state. The private helpers search the view tree for shown
 * TextViews by exact text and climb to the nearest view that handles the tap. They also build the
 * next activity from the last started intent. Since results arrive asynchronously, checks after a
 * tap wait through shows or waitFor instead of reading the screen once.
 */
package com.bridarex.postgraduate

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.os.Environment
import android.widget.AdapterView
import android.widget.EditText
import cn.finalteam.galleryfinal.PickerActivity
import com.bridarex.postgraduate.mvp.view.activity.AddHuiyizhentiActivity
import com.bridarex.postgraduate.mvp.view.activity.ExeciteActivity
import com.bridarex.postgraduate.mvp.view.activity.ExeciteRecoreActivity
import com.bridarex.postgraduate.mvp.view.activity.MainActivity
import com.bridarex.postgraduate.mvp.view.activity.login.activity.HuiyiTrueQuestionActivity
import com.bridarex.postgraduate.mvp.view.activity.login.activity.SelectSubjectActivity
import com.bridarex.postgraduate.mvp.view.activity.questionLib.PostgraduateQuestionLibActivity
import com.bridarex.postgraduate.mvp.view.activity.questionLib.QuestionDetailsActivity
import com.bridarex.postgraduate.mvp.view.activity.MajorLibDetailsActivity
import com.bridarex.postgraduate.mvp.view.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Jobs 28–34: the major library, the question bank and recalled questions. */
class QuestionJobsTest : AppTest() {
    /**
     * Walks the tree depth-first in child order. Hidden TextViews add nothing, so a collapsed
     * group's rows count as absent. EditText is a TextView, so typed input is included.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> if (v.isShown) listOf(v.text.toString()) else listOf()
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * Starts at the activity window's decor view, so text in a dialog, which has its own window,
     * is not collected.
     */
    private fun Activity.texts() = texts(window.decorView)

    /**
     * Matches the whole text exactly, so an option such as "A    1" must carry its four spaces.
     * Returns the first shown match in depth-first order, or null.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.isShown && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row showing text (the nearest view that handles clicks). */
    private fun Activity.tap(text: String, long: Boolean = false) {
        // Gives the looper a short idle so rows posted by the previous step exist before the
        // search.
        idle(50)
        // On a miss the error lists every shown text, which shows what the screen held instead.
        var v: View = find(window.decorView, text) ?: throw AssertionError("no $text in ${texts()}")
        // Climbs until it reaches a view that can act: one that is long-clickable for a long tap,
        // or one with a click listener otherwise. If the climb reaches the view root, the cast to
        // View fails and the test fails.
        while (!(if (long) v.isLongClickable else v.hasOnClickListeners())) {
            val p = v.parent
            // Adapter rows often have no listener of their own, so a child of an AdapterView is
            // clicked as an item at its own position with id 0, and the listener must report it
            // handled.
            if (p is AdapterView<*>) return assertTrue(p.performItemClick(v, p.getPositionForView(v), 0))
            v = p as View
        }
        // Only the short tap's result is asserted.
        if (long) v.performLongClick() else assertTrue(v.performClick())
    }

    /**
     * Succeeds only when all given texts are shown at the same time, idling 20 ms between checks.
     */
    private fun Activity.shows(vararg t: String) = waitFor("${t.toList()} shown") { idle(20); texts().containsAll(t.toList()) }

    /**
     * Asserts that the last started intent targets T, then builds T from that intent through the
     * full lifecycle so its extras reach onCreate. It fails if nothing was started.
     */
    private inline fun <reified T : Activity> next(): T {
        val i = nextStarted()!!
        assertEquals(T::class.java.name, i.component!!.className)
        return Robolectric.buildActivity(T::class.java, i).setup().get()
    }

    @Test
    fun job28_browseMajorCatalogue() {
        // Rows form a tree through Parents: 1 and 2 are top level, 11 and 21 sit under them, and
        // 111 and 211 sit under those. At first the first top category's groups show; tapping 理学
        // swaps in its own and hides 计算机类.
        seed("""{"majorlib":[{"ID":"1","GUID":"C1","MajorName":"工学","Parents":"0"},{"ID":"2","GUID":"C2","MajorName":"理学","Parents":"0"},
            {"ID":"11","GUID":"G1","MajorName":"计算机类","Parents":"1"},{"ID":"21","GUID":"G2","MajorName":"数学类","Parents":"2"},
            {"ID":"111","GUID":"M1","MajorName":"软件工程","Parents":"11"},{"ID":"211","GUID":"M2","MajorName":"基础数学","Parents":"21"}]}""")
        val main = start(MainActivity::class.java, Bundle().apply { putBoolean("needGoFirst", false) })
        main.click(R.id.ll_navigation)
        main.shows("工学", "理学", "计算机类", "软件工程")
        main.tap("理学")
        main.shows("数学类", "基础数学")
        assertFalse(main.texts().contains("计算机类"))
        main.tap("基础数学")
        // The tapped major passes its GUID, M2, to the details screen.
        assertEquals("M2", next<MajorLibDetailsActivity>().intent.getStringExtra("GUID"))
    }

    @Test
    fun job29_majorDetailAndSchoolsOfferingIt() {
        // M1 is offered by S1 and S3 in region 11 and by S2 in region 12, and the M9 row is left
        // out, which gives 全国(3), 北京 (2) and 上海 (1).
        seed("""{"majorlib":[{"ID":"111","GUID":"M1","MajorName":"软件工程","MajorCode":"083500","MajorName1":"软工","CategoryName":"工学","SchoolContents":"培养软件人才","Parents":"11"}],
            "regions":[{"PKID":"11","RegionName":"北京"},{"PKID":"12","RegionName":"上海"}],
            "schools":[{"GUID":"S1","SchoolName":"甲大学","Province":"11"},{"GUID":"S2","SchoolName":"乙大学","Province":"12"},{"GUID":"S3","SchoolName":"丙大学","Province":"11"}],
            "majors":[{"MajorGUID":"M1","SchoolGUID":"S1","CollegGUID":"K1","MajorName":"软件工程"},{"MajorGUID":"M1","SchoolGUID":"S2","CollegGUID":"K2","MajorName":"软件工程"},
            {"MajorGUID":"M1","SchoolGUID":"S3","CollegGUID":"K3","MajorName":"软件工程"},{"MajorGUID":"M9","SchoolGUID":"S1","CollegGUID":"K1","MajorName":"数学"}]}""")
        val d = start(MajorLibDetailsActivity::class.java, Bundle().apply { putString("GUID", "M1") })
        d.shows("软件工程", "083500", "软工", "工学", "培养软件人才", "全国(3)", "北京", "（2）", "上海", "（1）")
        d.tap("北京")
        d.tap("丙大学")
        // 丙大学 is S3 with college K3, so the web page's query carries S3, M1 and K3, and UserID
        // stays empty because no one is logged in.
        val web = nextStarted()!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("http://h5.studyhub.example/#/pages/zhuanyexinxi/index?UserID=&SchoolGUID=S3&MajorGUID=M1&CollegeGUID=K3", web.getStringExtra("URL"))
        d.tap("北京") // collapses the region: its arrow ends pointing down
        idle(50)
        // The region row is the parent of its text view, and its arrow image sits inside that row.
        val arrow = (find(d.window.decorView, "北京")!!.parent as View).findViewById<android.widget.ImageView>(R.id.iv_row)
        assertEquals(R.drawable.raw_down, shadowOf(arrow.drawable).createdFromResId)
        // Replays the arrow's animation from time 0 to 1000 ms. An identity end matrix means it
        // finishes with no rotation, so the down drawable is the final look.
        val end = android.view.animation.Transformation().also { arrow.animation.apply { startTime = 0 }.getTransformation(1000, it) }
        assertTrue(end.matrix.isIdentity)
    }

    /**
     * P1 has college K1, major J1 and subject 1, while P2 has K2, no major and subject 2; job31
     * filters on these. The text starts with its key, so users wrap it in braces.
     */
    private val papers = """"papers":[{"GUID":"P1","ParentID":"T1","TitleName":"计算机政治卷","College":"K1","Major":"J1","SubjectName":"1"},
        {"GUID":"P2","ParentID":"T2","TitleName":"数学英语卷","College":"K2","Major":"","SubjectName":"2"}]"""

    @Test
    fun job30_browsePapers() {
        login()
        seed("{$papers}")
        val lib = start(PostgraduateQuestionLibActivity::class.java)
        lib.shows("练习", "月考", "统考", "错题", "计算机政治卷", "数学英语卷")
        lib.tap("数学英语卷")
        val q = nextStarted()!!
        assertEquals(QuestionDetailsActivity::class.java.name, q.component!!.className)
        // A paper opened from the bank carries its GUID, its ParentID and type 0.
        assertEquals(listOf("P2", "T2", 0), listOf(q.getStringExtra("GUID"), q.getStringExtra("ParentID"), q.getIntExtra("type", -1)))
    }

    /**
     * The 月考 tab opens the exercise list with type 1. 甲大学 (S1) limits colleges to K1 and K2, and
     * K9 belongs to S2. College K1 hides P2. Adding major J1 keeps P1, and opening it passes type
     * 1. Subject 英语 (2) then matches no paper and empties the list. Switching to 数学学院 (K2) drops
     * the major filter, so P2 shows.
     */
    @Test
    fun job31_filterPapers_emptyResultClearsTheList() {
        login()
        seed("""{$papers,"schools":[{"GUID":"S1","SchoolName":"甲大学"},{"GUID":"S2","SchoolName":"乙大学"}],
            "colleges":[{"GUID":"K1","SchoolName":"计算机学院","Parents":"S1"},{"GUID":"K2","SchoolName":"数学学院","Parents":"S1"},{"GUID":"K9","SchoolName":"外语学院","Parents":"S2"}],
            "majors":[{"GUID":"J1","MajorName":"软件工程","CollegGUID":"K1","SchoolGUID":"S1"}],"subjects":[{"ID":1,"Text":"政治"},{"ID":2,"Text":"英语"}]}""")
        start(PostgraduateQuestionLibActivity::class.java).tap("月考")
        val ex = next<ExeciteActivity>()
        assertEquals(1, ex.intent.getIntExtra("type", -1))
        ex.shows("月考", "计算机政治卷", "数学英语卷")
        ex.tap("全部学校")
        ex.shows("甲大学", "乙大学")
        ex.tap("甲大学")
        ex.tap("全部学员")
        ex.shows("计算机学院", "数学学院")
        assertFalse(ex.texts().contains("外语学院"))
        ex.tap("计算机学院")
        waitFor("college filter") { idle(20); !ex.texts().contains("数学英语卷") }
        ex.tap("全部专业")
        ex.shows("软件工程")
        ex.tap("软件工程")
        ex.shows("计算机学院", "软件工程", "计算机政治卷")
        settle()
        ex.tap("计算机政治卷")
        assertEquals(1, nextStarted()!!.getIntExtra("type", -1))
        ex.tap("全部学科")
        ex.tap("英语")
        waitFor("empty result") { idle(20); !ex.texts().contains("计算机政治卷") }
        // another college: the major of the first one is no longer sent
        ex.tap("计算机学院")
        ex.tap("数学学院")
        ex.shows("数学学院", "英语", "数学英语卷")
    }

    /**
     * Five questions, one of each kind. Question 1's null AnswerD means no D option is drawn, and
     * questions 2 and 3 expect AC and AB.
     */
    private val paper = """"papers":[{"GUID":"P1","ParentID":"T1","TitleName":"模拟卷"}],"questions":[
        {"PKID":1,"PaperGUID":"P1","FL":"单选题","TitleName":"1+1=?","Score":2,"Answer":"B","AnswerA":"1","AnswerB":"2","AnswerC":"3","AnswerD":null},
        {"PKID":2,"PaperGUID":"P1","FL":"多选题","TitleName":"偶数有","Score":4,"Answer":"AC","AnswerA":"2","AnswerB":"3","AnswerC":"4"},
        {"PKID":3,"PaperGUID":"P1","FL":"多选题","TitleName":"质数有","Score":4,"Answer":"AB","AnswerA":"2","AnswerB":"3","AnswerC":"4"},
        {"PKID":4,"PaperGUID":"P1","FL":"判断题","TitleName":"地球是圆的","Score":2,"Answer":"A"},
        {"PKID":5,"PaperGUID":"P1","FL":"简答题","TitleName":"中国首都","Score":5,"Answer":"北京"}]"""

    /** Also the scoring rule: a multiple-choice answer scores only when it is exactly the right letters. */
    @Test
    fun job32_answerPaperAndHandIn() {
        // Scores per question: Q1 ends on B after tapping A then B, so 2. Q2 picks ABC against AC,
        // so 0. Q3 picks AB, so 4. Q4 scores 2 and Q5 scores 5. The score row then holds
        // multiple-choice 0+4=4 and class total 2+0+4+2+5=13.
        login()
        seed("{$paper}")
        start(PostgraduateQuestionLibActivity::class.java).apply { shows("模拟卷") }.tap("模拟卷")
        val q = next<QuestionDetailsActivity>()
        q.shows("单选题", "1/5，每题2分", "1+1=?", "A    1", "B    2", "C    3", "提交")
        assertFalse(q.texts().any { it.startsWith("D") })
        // Checking the answer before choosing anything reveals nothing.
        q.click(R.id.tv_verficateAnswer)
        assertFalse(q.findViewById<View>(R.id.ll_verficateAnswer).isShown)
        q.click(R.id.tv_next)
        waitToast("您还没有作答本题")
        q.tap("A    1"); q.tap("B    2")
        q.click(R.id.tv_next)
        q.shows("多选题", "2/5，每题4分", "偶数有")
        // Going back shows the answered question with its right answer revealed, and the button
        // reads 下一题 instead of 提交.
        q.click(R.id.tv_back)
        q.shows("1+1=?", "下一题")
        assertEquals("B", q.findViewById<TextView>(R.id.tv_trueAnswer).text.toString())
        assertTrue(q.findViewById<View>(R.id.ll_verficateAnswer).isShown)
        q.click(R.id.tv_next)
        q.tap("A    2"); q.tap("B    3"); q.tap("C    4")
        q.click(R.id.tv_next)
        q.shows("质数有")
        q.tap("A    2"); q.tap("B    3")
        q.click(R.id.tv_next)
        q.shows("判断题", "地球是圆的", "A    正确", "B    错误")
        q.tap("A    正确")
        q.click(R.id.tv_next)
        q.shows("简答题", "中国首都", "提交")
        q.click(R.id.tv_next)
        waitToast("您还没有作答")
        q.findViewById<EditText>(R.id.et_answer).setText("北京")
        q.click(R.id.tv_next)
        q.shows("交卷")
        // All five answers are stored before the paper is handed in.
        waitFor("5 answers") { rows("answers").size == 5 }
        assertEquals(listOf(2, 0, 4, 2, 5), rows("answers").sortedBy { it["PKID"].asInt }.map { it["UserScore"].asInt })
        q.click(R.id.tv_next)
        waitToast("已交卷")
        assertTrue(q.isFinishing)
        val s = rows("scores").single()
        assertEquals(listOf(2, 4, 2, 5, 13, 0), listOf("SingleScore", "MultiScore", "JudgeScore", "SampleScore", "ClassScore", "TestType").map { s[it].asInt })
    }

    @Test
    fun job32_answerRefusedByTheServerSaysSubmitFailed() {
        // No login here, so the server refuses the answer, a toast appears and no row is stored.
        seed("{$paper}")
        val q = start(QuestionDetailsActivity::class.java, Bundle().apply { putString("GUID", "P1"); putString("ParentID", "T1") })
        q.shows("B    2")
        q.tap("B    2")
        q.click(R.id.tv_next)
        waitToast("提交失败，请重试")
        assertTrue(rows("answers").isEmpty())
        // after logging in, the refused answer can be given again and is saved
        login()
        // Once logged in, going back reloads question 1 unanswered (提交 shows), so the same answer
        // can be sent again.
        q.click(R.id.tv_back)
        q.shows("1+1=?", "提交")
        q.tap("B    2")
        q.click(R.id.tv_next)
        waitFor("answer saved") { rows("answers").size == 1 }
    }

    @Test
    fun job33_myFinishedPapersAndReview() {
        login()
        // The seeded score row gives the list entry its total of 7, and the answer rows hold the
        // user's C against the right B.
        seed("""{$paper,"scores":[{"Author":"U1","ParentID":"P1","TitleName":"模拟卷","ClassScore":7}],"answers":[
            {"PKID":1,"PaperGUID":"P1","Author":"U1","type":1,"TitleName":"1+1=?","Score":2,"Answer":"B","UserAnswer":"C","UserScore":0,"AnswerA":"1","AnswerB":"2","AnswerC":"3"},
            {"PKID":5,"PaperGUID":"P1","Author":"U1","type":4,"TitleName":"中国首都","Score":5,"Answer":"北京","UserAnswer":"北京","UserScore":5}]}""")
        val list = start(ExeciteRecoreActivity::class.java, Bundle())
        list.shows("我的考试", "模拟卷", "7")
        list.tap("模拟卷")
        val q = next<QuestionDetailsActivity>()
        // A paper opened from the records list is in review mode.
        assertTrue(q.intent.getBooleanExtra(QuestionDetailsActivity.ISALREAD, false))
        q.shows("1+1=?", "C    3", "下一题")
        assertEquals("B", q.findViewById<TextView>(R.id.tv_trueAnswer).text.toString())
        q.click(R.id.tv_next)
        q.shows("中国首都", "退出")
        // On the last question of a review the button reads 退出 and the answer field is read-only.
        assertFalse(q.findViewById<EditText>(R.id.et_answer).isEnabled)
        q.click(R.id.tv_next)
        assertTrue(q.isFinishing)
    }

    /**
     * If the id names a container instead of an EditText, the text goes into its child et_content.
     */
    private fun Activity.type(id: Int, text: String) = (findViewById<View>(id).let { it as? EditText ?: it.findViewById(R.id.et_content) }).setText(text)

    @Test
    fun job34_addRecalledQuestionWithSubjectAndPicture() {
        login()
        seed("""{"subjects":[{"ID":1,"Text":"政治"},{"ID":2,"Text":"英语"}]}""")
        // Writes a 4×4 PNG into the public Pictures directory so the gallery picker has paper.png
        // to list.
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", File(dir, "paper.png"))
        val list = start(HuiyiTrueQuestionActivity::class.java)
        list.tap("新增")
        // Keeps the add screen's request intent so its result can later be handed back to the
        // list.
        val addIntent = shadowOf(list).peekNextStartedActivityForResult().intent
        val add = next<AddHuiyizhentiActivity>()
        val checks = listOf("请选择学科", "请输入题目名称", "请输入题目详情", "请输入正确 答案")
        // Each tap on confirm toasts about the first empty field in the order subject, title,
        // details, answer. The loop then fills that field, so the next tap reaches the next check.
        for ((i, t) in checks.withIndex()) {
            add.click(R.id.tv_sure)
            waitToast(t)
            when (i) {
                0 -> {
                    add.click(R.id.ss_subject)
                    // The subject picker's intent is kept so the picker's result can be delivered
                    // to the add screen.
                    val subIntent = shadowOf(app).peekNextStartedActivity()
                    val sub = next<SelectSubjectActivity>()
                    sub.shows("政治", "英语")
                    sub.tap("英语")
                    sub.click(R.id.tv_next)
                    assertTrue(sub.isFinishing)
                    shadowOf(add).receiveResult(subIntent, shadowOf(sub).resultCode, shadowOf(sub).resultIntent)
                }
                1 -> add.type(R.id.se_timing, "回忆题一")
                2 -> add.type(R.id.et_timuDetails, "阅读理解第一篇")
                3 -> add.type(R.id.et_daan, "答案\"C\"")
            }
        }
        add.click(R.id.iv_upload)
        next<PickerActivity>().tap("paper.png")
        // Waits for the upload; its file key must later appear as UploadBZ.
        waitFor("upload") { backend.files.isNotEmpty() }
        settle()
        add.click(R.id.tv_sure)
        waitToast("提交成功")
        assertTrue(add.isFinishing)
        val m = rows("memory").single()
        // The answer's quotes are stored as typed.
        assertEquals(listOf("英语", "回忆题一", "阅读理解第一篇", "答案\"C\"", backend.files.keys.single(), "U1"),
                listOf("SubjectName", "Subjecttitle", "Option", "OKoption", "UploadBZ", "Author").map { m[it].asString })
        // Handing the result back makes the list show the new question.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).resultCode, null)
        list.shows("回忆题一")
    }

    @Test
    fun job34_editRecalledQuestionThenDeleteIt() {
        login()
        seed("""{"memory":[{"GUID":"H1","Author":"U1","Subjecttitle":"旧题","Option":"旧详情","OKoption":"旧答案","SubjectName":"政治","UploadBZ":""}]}""")
        val list = start(HuiyiTrueQuestionActivity::class.java)
        list.shows("旧题")
        list.tap("旧题")
        // A tapped row opens the add screen filled with that question.
        val editIntent = shadowOf(app).peekNextStartedActivity()
        val edit = next<AddHuiyizhentiActivity>()
        edit.shows("政治", "旧题", "旧详情", "旧答案")
        edit.type(R.id.et_daan, "新答案")
        edit.click(R.id.tv_sure)
        waitToast("提交成功")
        // Saving updates the existing row: there is still one row, and it keeps GUID H1.
        assertEquals(listOf("新答案", "H1"), listOf("OKoption", "GUID").map { rows("memory").single()[it].asString })
        shadowOf(list).receiveResult(editIntent, shadowOf(edit).resultCode, null)
        // A long tap asks for confirmation, and yes deletes the row on the server and in the list.
        list.tap("旧题", long = true)
        assertEquals("是否确认删除？", dialog().findViewById<TextView>(R.id.tv_title).text.toString())
        dialog().findViewById<View>(R.id.tv_yes).performClick()
        waitToast("删除成功")
        assertTrue(rows("memory").isEmpty())
        waitFor("deleted row gone") { idle(20); !list.texts().contains("旧题") }
    }
}
