/*
 * Runs the forum flows on Robolectric against the seeded backend: browsing, filtering, opening,
 * replying, liking, reporting, blocking, deleting, publishing and asking. Each test seeds schools
 * and users through base(), which logs in U1, and adds posts built by post(). Screens are driven
 * by their shown texts: views() walks the decor view and tap() clicks the nearest clickable
 * ancestor of a text. Results of screens started for a result go back through pick or
 * receiveResult.
 */
package com.bridarex.postgraduate

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.bridarex.postgraduate.mvp.view.activity.MainActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.CommentDetailsActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.SendTieActivity
import com.github.lzyzsd.jsbridge.BridgeWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Jobs 35–45 and 60: the forum, from the H5 callForum, the school grid and Mine. */
@Config(qualifiers = "w400dp-h2400dp")
class ForumJobsTest : AppTest() {
    /**
     * School GUID: the target school of the logged-in user and of the author, and the default
     * School of every seeded post.
     */
    private val S = "6D6CBF79-5590-4FD2-8095-8525BB7C2964"
    /**
     * Board of ordinary posts: the default BBSClassName of post() and the board of posts published
     * from the forum and from Mine.
     */
    private val HOME = "0E225429-2377-476F-A515-DB9C636CEFE1"
    /**
     * Board of the question list opened from the school grid.
     */
    private val ASK = "899C40C3-A151-48E9-A6AB-8EAF01550FF5"

    /**
     * more is spliced in after the defaults and starts with a comma. Tests repeat keys such as
     * School or BBSClassName in it and expect the later value to hold, which moves a post to S2 or
     * to the question board.
     */
    private fun post(guid: String, title: String, more: String = "") = """{"GUID":"$guid","BBSClassName":"$HOME","BBSTitle":"$title",
        "BBSContent":"内容$guid","Author":"U2","School":"$S","College":"C1","AddTime":"2026-01-02 08:30:45","UpdateTime":"2026-01-02"$more}"""

    /**
     * user is appended to the logged-in user's JSON in the same way, for flags such as KSorYJS or
     * ISManage.
     */
    private fun base(user: String = "") {
        seed("""{"schools":[{"GUID":"$S","SchoolName":"北方理工大学","Province":"1","SchoolData":"简介","Tag1":"985","Tag2":""},{"GUID":"S2","SchoolName":"东海师范大学","Province":"1"}],
            "regions":[{"PKID":"1","RegionName":"北京","ParentRegionId":"10000"}],
            "colleges":[{"GUID":"C1","SchoolName":"计算机学院","Parents":"$S"},{"GUID":"C3","SchoolName":"教育学院","Parents":"S2"}],
            "majors":[{"GUID":"M4","MajorGUID":"040100","MajorName":"教育学","CollegGUID":"C3","SchoolGUID":"S2"}],
            "subjects":[{"ID":7,"Text":"数学一"}], "users":[{"GUID":"U2","UserName":"13900000000","NickName":"学长","BKXX":"$S"}]}""")
        login("""{"GUID":"U1","UserName":"13800000000","NickName":"考生","KSorYJS":0,"BKXX":"$S","BKZY":"M1"$user}""")
    }

    /**
     * Walks the tree in pre-order: the view itself, then each child's subtree in child order.
     */
    private fun View.all(): Sequence<View> =
        if (this is ViewGroup) sequenceOf<View>(this) + (0 until childCount).asSequence().flatMap { getChildAt(it).all() } else sequenceOf(this)

    /**
     * Advances the looper 50 ms first, then keeps only views that are shown, so hidden rows and
     * gone layouts never match.
     */
    private fun Activity.views() = run { idle(50); window.decorView.all().filter { it.isShown } }
    private fun Activity.has(text: String) = views().any { it is TextView && it.text.toString() == text }
    private fun Activity.byId(id: Int) = views().filter { it.id == id }.toList()
    private fun Activity.texts(id: Int) = byId(id).map { (it as TextView).text.toString() }
    private fun View.clickUp() {
        var v = this
        // Climbs the parents until one has a click listener, since the matched text view may not
        // handle clicks itself.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
    }

    private fun Activity.tap(text: String) {
        // Waits for the text up to waitFor's 20-second limit, then clicks the first shown match.
        waitFor(text) { has(text) }
        views().first { it is TextView && it.text.toString() == text }.clickUp()
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun open(intent: Intent? = nextStarted()): Activity =
        Robolectric.buildActivity(Class.forName(intent!!.component!!.className) as Class<Activity>, intent).setup().get()

    /** Opens the screen this one starts for a result, runs it, and hands its result back. */
    private fun Activity.pick(run: Activity.() -> Unit) {
        // The request intent is kept so that receiveResult can match it to the
        // startActivityForResult call.
        val req = nextStarted()!!
        val p = open(req).apply(run)
        shadowOf(this).receiveResult(req, shadowOf(p).resultCode, shadowOf(p).resultIntent)
    }

    /** The launcher, past its splash. */
    private fun main(): MainActivity = start(MainActivity::class.java).also { nextStarted() }

    /** The front H5 tab calls callForum. */
    private fun forum(): Activity {
        main().findViewById<BridgeWebView>(R.id.webView).callHandler("callForum", "", "1")
        // Running the posted work queues the forum screen's start intent for open().
        idle()
        return open()
    }

    /** A grid item of the school tab (the school loads first) or of Mine. */
    private fun tab(tab: Int, item: String): Activity {
        val m = main()
        m.click(tab)
        var i: Intent? = null
        // The tap is retried until a start is recorded, because the item appears only after the
        // tab's data loads. i keeps the intent, since nextStarted removes it from the queue.
        waitFor(item) { m.tap(item); i = nextStarted(); i != null }
        return open(i)
    }

    private fun wheel() {
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(com.bridarex.library.R.id.right).performClick()
    }

    /**
     * Types the reason into the latest dialog and submits it with tv_center.
     */
    private fun remark(text: String) = dialog().run {
        findViewById<EditText>(R.id.et_rejest_remark).setText(text)
        findViewById<View>(R.id.tv_center).performClick()
    }

    private fun more(item: Int) {
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(item).performClick()
    }

    /**
     * Checks the confirmation dialog's title before confirming, so a wrong dialog fails the test.
     */
    private fun yes(title: String) = dialog().run {
        assertEquals(title, findViewById<TextView>(R.id.tv_title).text.toString())
        findViewById<View>(R.id.tv_yes).performClick()
    }

    /** The forum from H5, then post P1 (with reply R1) opened from its list: the list, the request and the details. */
    private fun detail(user: String = ""): Triple<Activity, Intent, Activity> {
        base(user)
        // P1 has ISZD 1, ISJH 0 and two top pictures, and reply R1 has 3 views.
        seed("""{"posts":[${post("P1", "帖子一", ""","ISZD":1,"ISJH":0,"TopPic":"http://img.example/a.jpg,http://img.example/b.jpg"""")}],
            "replies":[{"GUID":"R1","SubjectGUID":"P1","BBSContent":"回复一","Author":"U2","AddTime":"2026-01-02 09:00:00","Views":3}]}""")
        val home = forum()
        home.tap("帖子一")
        val req = nextStarted()!!
        val d = open(req)
        // Both the post and its reply must show before the details screen is returned.
        waitFor("post and reply") { d.has("回复一") && d.has("帖子一") }
        return Triple(home, req, d)
    }

    @Test
    fun job35BrowseTheForumFromH5() {
        base()
        seed("""{"posts":[${post("P1", "帖子一")},${post("P2", "帖子二", ""","School":"S2"""")}]}""")
        val home = forum()
        waitFor("list") { home.has("帖子一") && home.has("帖子二") && home.has("全部") }
        waitFor("counts") { home.has("关注2") }
        // tiles 院校, 科目, 专业: follows (users aiming there) and posts under their own labels
        assertEquals(listOf("关注2", "关注1", "关注1"), home.texts(R.id.tv_follow_number).take(3))
        assertEquals(listOf("帖子1", "帖子0", "帖子0"), home.texts(R.id.tv_tieNumber))
    }

    @Test
    fun job36FilterBySchoolCollegeSubjectAndMajorFromTheSchoolGrid() {
        base()
        val two = ""","School":"S2","College":"C3""""
        // A is at S, while D, E, C and B are at S2. D has no college and E has C3; C adds subject
        // 7, and B also adds major 040100. Each filter below hides the posts that lack its field.
        seed("""{"posts":[${post("A", "北理帖")},${post("D", "师大全校", ""","School":"S2","College":""""")},
            ${post("E", "师大闲聊", two)},${post("C", "师大数学", "$two,\"SubjectName\":\"7\"")},
            ${post("B", "师大数学教育", "$two,\"SubjectName\":\"7\",\"Major\":\"040100\"")}]}""")
        val home = tab(R.id.ll_school, "考研论坛")
        waitFor("school posts") { home.has("北理帖") }
        // The forum opened from the grid starts on the user's school S, so D at S2 is absent.
        assertFalse(home.has("师大全校"))
        home.tap("院校")
        home.pick { tap("北京"); tap("东海师范大学") }
        waitFor("school S2") { home.has("师大全校") && home.has("教育学院") && !home.has("北理帖") }
        assertEquals("东海师范大学", home.texts(R.id.tv_title)[0])
        // settle lets the previous filter's requests finish before the next tap, so a late answer
        // cannot replace the newer list.
        settle()
        home.tap("教育学院")
        waitFor("college") { !home.has("师大全校") && home.has("师大闲聊") }
        settle()
        home.tap("科目")
        home.pick { tap("数学一"); click(R.id.tv_next) }
        waitFor("subject") { !home.has("师大闲聊") && home.has("师大数学") }
        settle()
        home.tap("专业")
        home.pick { tap("教育学"); click(R.id.tv_next) }
        waitFor("major") { !home.has("师大数学") && home.has("师大数学教育") }
        // The first three titles then name the chosen school, subject and major.
        assertEquals(listOf("东海师范大学", "数学一", "教育学"), home.texts(R.id.tv_title).take(3))
    }

    @Test
    fun job37OpenAPost() {
        val d = detail().third
        // Opening the post counts one view.
        waitFor("post") { d.has("内容P1") && d.has("1人已看") }
        // AddTime is shown without its seconds.
        assertEquals("2026-01-02 08:30", d.texts(R.id.tv_readNumber)[0])
        // the reply shows its views and its time
        assertEquals(listOf("3"), d.texts(R.id.tv_zhuanfaNumber))
        assertTrue(d.texts(R.id.tv_time).single().isNotEmpty())
        // tv_zhiding follows ISZD 1 and tv_jing follows ISJH 0.
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.tv_zhiding).visibility)
        assertEquals(View.GONE, d.findViewById<View>(R.id.tv_jing).visibility)
        // Clicking the second picture opens the image viewer.
        d.byId(R.id.squareImageview)[1].clickUp()
        assertTrue(nextStarted()!!.component!!.className.endsWith("ImageLookerActivity"))
    }

    @Test
    fun job38Reply() {
        val d = detail().third
        d.click(R.id.tv_sendComment)
        waitToast("请输入评论内容")
        d.type(R.id.et_comment, "说得好")
        d.click(R.id.tv_sendComment)
        // The reply shows in the list, and the input is cleared once the reply is sent.
        waitFor("reply") { d.has("说得好") && d.findViewById<TextView>(R.id.et_comment).text.isEmpty() }
        // The stored reply carries the post's title.
        assertEquals("帖子一", rows("replies").last()["BBSTitle"].asString)
        // a post deleted meanwhile: its details fail to load, and a reply is refused, not a crash
        val gone = start(CommentDetailsActivity::class.java, Bundle().apply { putString("GUID", "P9") })
        waitToast("帖子不存在")
        gone.type(R.id.et_comment, "还在吗")
        gone.click(R.id.tv_sendComment)
        waitToast("帖子不存在")
    }

    @Test
    fun job39LikeAndUnlikeAReply() {
        val d = detail().third
        // The first like control belongs to the only reply; two clicks like and unlike it, leaving
        // the likes table empty.
        d.byId(R.id.ll_zanNumber)[0].performClick()
        waitToast("操作成功")
        waitFor("liked") { d.texts(R.id.tv_zanNumber) == listOf("1") }
        d.byId(R.id.ll_zanNumber)[0].performClick()
        waitFor("unliked") { d.texts(R.id.tv_zanNumber) == listOf("0") }
        assertTrue(rows("likes").isEmpty())
    }

    @Test
    fun job40ReportThePostFromMoreAndHeaderAndAReply() {
        val d = detail().third
        d.click(R.id.ll_right)
        more(R.id.ll_jubao)
        // Each report confirms the reason wheel without turning it, so every row gets the same
        // reportType, and then adds its own remark.
        wheel()
        remark("更多里举报")
        waitToast("已提交")
        d.byId(R.id.tv_jubao)[0].performClick()
        wheel()
        remark("头部举报")
        waitFor("header report") { rows("reports").size == 2 }
        // The second tv_jubao belongs to the reply, and it asks for confirmation first.
        d.byId(R.id.tv_jubao)[1].performClick()
        yes("是否确定举报？")
        wheel()
        remark("回复举报")
        waitFor("reply report") { rows("reports").size == 3 }
        // The post's reports have Category 1 with GUID2 P1; the reply's has Category 2 with R1.
        assertEquals(listOf("1 P1 更多里举报 色情低俗", "1 P1 头部举报 色情低俗", "2 R1 回复举报 色情低俗"),
            rows("reports").map { r -> listOf("Category", "GUID2", "ReportContent", "reportType").joinToString(" ") { r[it].asString } })
    }

    @Test
    fun job41BlockAPost() {
        val (home, req, d) = detail()
        d.click(R.id.ll_right)
        // A user without ISManage sees neither the remove item in the more menu nor the reply
        // remove buttons.
        assertEquals(View.GONE, shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.ll_remove).visibility)
        assertFalse(d.byId(R.id.tv_remove).any())
        more(R.id.ll_pingbi)
        yes("是否屏蔽帖子？")
        waitToast("操作成功")
        assertTrue(d.isFinishing)
        // The block result goes back with no data, and the list reloads without P1.
        shadowOf(home).receiveResult(req, shadowOf(d).resultCode, null)
        waitFor("gone") { !home.has("帖子一") }
    }

    @Test
    fun job42AdminDeletesAReplyThenThePost() {
        // ISManage 1 lets U1 remove replies and the post.
        val d = detail(""","ISManage":1""").third
        d.byId(R.id.tv_remove)[0].performClick()
        waitFor("reply gone") { !d.has("回复一") }
        d.click(R.id.ll_right)
        more(R.id.ll_remove)
        yes("是否删除帖子？")
        waitFor("deleted") { d.isFinishing }
        // Deleting the post leaves no posts and no replies on the backend.
        assertTrue(rows("posts").isEmpty() && rows("replies").isEmpty())
    }

    /**
     * Writes a 4x4 PNG named a.png into the public Pictures folder for the picture picker.
     */
    private fun photo() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }, "a.png")
        .outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

    @Test
    fun job43PublishAPostWithAPictureFromTheForum() {
        base()
        val home = forum()
        waitFor("tabs") { home.has("全部") }
        home.tap("发帖")
        val req = nextStarted()!!
        val s = open(req)
        // Publishing checks the title before the content.
        s.click(R.id.tv_sure)
        waitToast("请输入标题")
        s.type(R.id.tv_title, "新帖")
        s.click(R.id.tv_sure)
        waitToast("请输入内容")
        s.type(R.id.tv_content, "新内容")
        photo()
        // The first picture slot opens the picker screen, where the first list item is chosen and
        // the first button confirms.
        s.byId(R.id.squareImageview)[0].clickUp()
        open().run {
            window.decorView.all().filterIsInstance<ListView>().first().performItemClick(null, 0, 0)
            window.decorView.all().filterIsInstance<Button>().first().performClick()
        }
        // The slot count going from one to two marks the upload as done.
        waitFor("uploaded") { s.byId(R.id.squareImageview).size == 2 }
        s.click(R.id.tv_sure)
        waitToast("发布成功")
        val p = rows("posts").single()
        assertEquals(HOME, p["BBSClassName"].asString)
        // The stored post's TopPic must name a file the backend received.
        assertTrue(backend.files.containsKey(p["TopPic"].asString))
        shadowOf(home).receiveResult(req, shadowOf(s).resultCode, null)
        waitFor("listed") { home.has("新帖") }
    }

    @Test
    fun job43PresetPicturesOpenInTheViewer() {
        base()
        val s = start(SendTieActivity::class.java, Bundle().apply { putString("INFO", "http://img.example/a.jpg,http://img.example/b.jpg") })
        // The third slot is clicked, and the viewer receives both preset URLs in order.
        s.byId(R.id.squareImageview)[2].clickUp()
        assertEquals(listOf("http://img.example/a.jpg", "http://img.example/b.jpg"), nextStarted()!!.getStringArrayListExtra("urls"))
    }

    @Test
    fun job44AskAndBrowseFromTheSchoolGrid() {
        base()
        seed("""{"posts":[${post("Q1", "怎么复习", ""","BBSClassName":"$ASK"""")},${post("P1", "帖子一")}]}""")
        val ask = tab(R.id.ll_school, "你问我答")
        waitFor("questions") { ask.has("怎么复习") }
        // The question list shows only posts of the ASK board.
        assertFalse(ask.has("帖子一"))
        ask.tap("我要提问")
        val req = nextStarted()!!
        val s = open(req)
        assertEquals("提问", s.texts(R.id.tv_sure)[0])
        s.type(R.id.tv_title, "考几门")
        s.type(R.id.tv_content, "问")
        s.click(R.id.tv_sure)
        waitToast("发布成功")
        // A question is stored under the ASK board and the user's school.
        assertEquals("$ASK $S", rows("posts").last().let { it["BBSClassName"].asString + " " + it["School"].asString })
        shadowOf(ask).receiveResult(req, shadowOf(s).resultCode, null)
        waitFor("asked") { ask.has("考几门") }
        ask.tap("怎么复习")
        assertEquals("Q1", nextStarted()!!.getStringExtra("GUID"))
    }

    @Test
    fun job45MyPostsFromMine() {
        base()
        seed("""{"posts":[${post("P1", "别人的帖")},${post("P2", "我的帖", ""","Author":"U1"""")}]}""")
        val mine = tab(R.id.ll_mine, "我的发帖")
        waitFor("mine") { mine.has("我的帖") }
        // Mine lists only posts whose Author is the logged-in U1.
        assertFalse(mine.has("别人的帖"))
        mine.tap("我的帖")
        assertEquals("P2", nextStarted()!!.getStringExtra("GUID"))
    }

    @Test
    fun job60GraduateAnswersAndPostsFromMine() {
        // With KSorYJS 1 the user reaches the answer list from Mine, and that list shows P1 even
        // though P1 is at S2.
        base(""","KSorYJS":1""")
        seed("""{"posts":[${post("P1", "帖子一", ""","School":"S2"""")}]}""")
        val home = tab(R.id.ll_mine, "考研答疑")
        waitFor("list") { home.has("帖子一") }
        home.tap("发帖")
        val s = open()
        s.type(R.id.tv_title, "答疑")
        s.type(R.id.tv_content, "答")
        s.click(R.id.tv_sure)
        waitToast("发布成功")
        // Posts published from here go to the ordinary HOME board.
        assertEquals(HOME, rows("posts").last()["BBSClassName"].asString)
    }
}
