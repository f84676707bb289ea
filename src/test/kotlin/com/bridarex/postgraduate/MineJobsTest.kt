/*
 * Drives the Mine tab of MainActivity and the screens it opens under Robolectric, and checks both
 * what they show and what they write to the backend. Each test seeds data or logs in through the
 * base class, then acts as a user would. The view-tree helpers find TextViews by their exact text
 * and click the nearest ancestor that has a click listener. open and pick take the next intent the
 * app started, assert its target class and build that activity; pick also waits for the child to
 * finish and hands its result back to the caller. Started screens must therefore be consumed in
 * the order the app starts them.
 */
package com.bridarex.postgraduate

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.finalteam.galleryfinal.PickerActivity
import com.bridarex.library.View.Wheel.WheelView
import com.bridarex.library.View.imagelooker.ImageLookerActivity
import com.bridarex.postgraduate.mvp.view.activity.AboultActivity
import com.bridarex.postgraduate.mvp.view.activity.EditActivity
import com.bridarex.postgraduate.mvp.view.activity.MainActivity
import com.bridarex.postgraduate.mvp.view.activity.MyKefuActivity
import com.bridarex.postgraduate.mvp.view.activity.MyLiuyanActivity
import com.bridarex.postgraduate.mvp.view.activity.MyXuebiActivity
import com.bridarex.postgraduate.mvp.view.activity.MyYaoqingFriendsActivity
import com.bridarex.postgraduate.mvp.view.activity.OtherUserPersonalActivity
import com.bridarex.postgraduate.mvp.view.activity.SelectSchooByAddressActivity
import com.bridarex.postgraduate.mvp.view.activity.SettingActivity
import com.bridarex.postgraduate.mvp.view.activity.ShareActivity
import com.bridarex.postgraduate.mvp.view.activity.ShouhuoAddressActivity
import com.bridarex.postgraduate.mvp.view.activity.WebActivity
import com.bridarex.postgraduate.mvp.view.activity.login.LoginActivity
import com.bridarex.postgraduate.mvp.view.activity.login.SelectDepartmentActivity
import com.bridarex.postgraduate.mvp.view.activity.login.activity.login.SelectMajorActivity
import com.bridarex.postgraduate.mvp.view.activity.mine.PersonalInfoActivity
import com.bridarex.postgraduate.mvp.view.fragment.UniversitiesHomeFragment
import com.bridarex.postgraduate.weight.SuperSelectView
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.umeng.socialize.ShareAction
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import com.bridarex.library.R as L

class MineJobsTest : AppTest() {
    /** Main as login opens it (needGoFirst=false), on the Mine tab. */
    private fun mine(): MainActivity = start(MainActivity::class.java, Bundle().apply { putBoolean("needGoFirst", false) }).apply {
        click(R.id.ll_mine)
        // Callers read Mine's views as soon as this returns, so the tab switch is settled here
        // first.
        settle()
    }

    /**
     * Depth-first search of the view tree for TextViews whose whole text equals text. Matches come
     * back in child order, so the last element is the one added last, and an empty list means
     * nothing matches yet. A TextView is checked before the ViewGroup case, and any other view
     * yields nothing.
     */
    private fun View.texts(text: String): List<View> = when {
        this is TextView && this.text.toString() == text -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts(text) }
        else -> emptyList()
    }

    /** Taps the row that shows text (the last one drawn), as a user does. */
    private fun View.tap(text: String) {
        // Polls with short idles between checks until the text is on screen, so text that arrives
        // after a backend answer can still be tapped.
        waitFor(text) { idle(20); texts(text).isNotEmpty() }
        var v = texts(text).last()
        // A label usually has no listener of its own, so this climbs to the first ancestor that
        // has one. If no view up to the root has one, the cast of the root's parent fails.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        // Settling after the click lets any screen start or dialog it triggers be recorded before
        // the caller looks for it.
        settle()
    }

    private fun Activity.tap(text: String) = window.decorView.tap(text)

    /**
     * Consumes the next started intent, which must exist and target cls. It builds that activity
     * through setup, so the activity is resumed before the test touches it.
     */
    private fun <T : Activity> open(cls: Class<T>): T {
        val i = nextStarted()!!
        assertEquals(cls.name, i.component!!.className)
        return Robolectric.buildActivity(cls, i).setup().get().also { settle() }
    }

    /** Runs the screen this one started for a result and hands the result back. */
    private fun <T : Activity> Activity.pick(cls: Class<T>, act: T.() -> Unit) {
        val i = nextStarted()!!
        assertEquals(cls.name, i.component!!.className)
        val a = Robolectric.buildActivity(cls, i).setup().get()
        settle()
        a.act()
        // The child counts as answered only once it calls finish. Its result code and intent are
        // then delivered to this activity as the answer to intent i, which is how the edit and
        // picker screens return values to the profile screen.
        waitFor("${cls.simpleName} closes") { a.isFinishing }
        shadowOf(this).receiveResult(i, shadowOf(a).resultCode, shadowOf(a).resultIntent)
    }

    /** Turns the open wheel popup to the given rows and confirms. */
    private fun wheel(vararg ids: Pair<Int, Int>) {
        // Reads the popup the app showed last, so this must run right after the tap that opens the
        // wheel.
        val p = shadowOf(app).latestPopupWindow
        assertTrue(p.isShowing)
        for ((id, row) in ids) {
            // Each pair sets one wheel, found by id, to a zero-based row, and each change is
            // settled before the next.
            p.contentView.findViewById<WheelView>(id).currentItem = row
            settle()
        }
        // With no pairs given, this only confirms the rows the popup opened on.
        p.contentView.findViewById<View>(L.id.right).performClick()
    }

    /**
     * An 8×8 ARGB bitmap compressed to PNG at quality 100 gives small, valid image bytes. They
     * serve both as the picture on disk and as the avatar file the backend holds.
     */
    private fun png() = ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    private fun picture() {
        // mkdirs runs first because the public pictures folder may not exist yet; the picker then
        // lists a.png.
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        File(dir, "a.png").writeBytes(png())
    }

    private fun Activity.shows(text: String) = waitFor(text) { idle(20); window.decorView.texts(text).isNotEmpty() }

    /** Picks the first picture in the GalleryFinal stand-in. */
    private fun pickPicture() {
        val p = open(PickerActivity::class.java)
        // The text "a.png" locates the picker's list through its parent. Clicking position 0 with
        // a null view and id 0 chooses that only picture.
        val list = (p.window.decorView as ViewGroup).texts("a.png").first().parent as ListView
        list.performItemClick(null, 0, 0)
    }

    @Test
    fun summaryShowsTheServerProfileOrAsksToLogIn() {
        var main = mine()
        // While logged out, the login prompt is shown and the profile block is hidden.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tv_login).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_isLogin).visibility)
        // Any Mine entry tapped while logged out brings up a dialog whose login button, like the
        // header's, starts LoginActivity. nextStarted consumes each intent, so the second check
        // sees only the second start.
        main.tap("我的留言")
        dialog().findViewById<View>(R.id.tv_login).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        main.click(R.id.tv_login)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)

        // The HeadPic in the login JSON names this stored file, so Glide can load it into
        // iv_header.
        backend.files["Upload/a.png"] = png()
        login("""{"GUID":"U1","UserName":"13800000000","NickName":"","BKXX":"S1","BKXXText":"北方大学","RecommendationCode":"100123","HeadPic":"http://api.studyportal.example/Upload/a.png"}""")
        main = mine()
        // An empty NickName is shown as "未设置昵称". The school comes from BKXXText, and
        // RecommendationCode is shown after the "推荐码：" prefix.
        waitFor("profile") { main.findViewById<TextView>(R.id.tv_userName).text == "未设置昵称" }
        assertEquals("北方大学", main.findViewById<TextView>(R.id.tv_school).text)
        assertEquals("推荐码：100123", main.findViewById<TextView>(R.id.tv_tuijianma).text)
        waitFor("avatar") { idle(20); main.findViewById<ImageView>(R.id.iv_header).drawable is GlideDrawable }
        // the user leaves before the profile comes (the server answers once Main is gone)
        synchronized(backend) {
            val left = launch(MainActivity::class.java, Bundle().apply { putBoolean("needGoFirst", false) })
            left.get().click(R.id.ll_mine)
            left.get().supportFragmentManager.executePendingTransactions()
            // The screen is taken through pause, stop and destroy while the backend's answer is
            // still held back.
            left.pause().stop().destroy()
        }
        // After the lock is released, settle lets the late answer arrive. The test only requires
        // that nothing throws on the destroyed screen.
        settle()
    }

    @Test
    fun profileEditIsSavedAndOpensTheChosenSchool() {
        // Two provinces with one city each. The region wheel row chosen below is counted against
        // this order: row 1 is 上海 with city 201.
        seed("""{"regions":[{"PKID":"1","RegionName":"北京","ParentRegionId":"10000"},{"PKID":"2","RegionName":"上海","ParentRegionId":"10000"},
            {"PKID":"101","RegionName":"北京市","ParentRegionId":"1"},{"PKID":"201","RegionName":"上海市","ParentRegionId":"2"}],
            "schools":[{"GUID":"S2","SchoolName":"东海大学","Province":"2","SchoolData":"简介"}],"colleges":[{"GUID":"C2","SchoolName":"数学学院","Parents":"S2"}],
            "majors":[{"GUID":"M2","MajorName":"应用数学","CollegGUID":"C2","SchoolGUID":"S2"}]}""")
        login("""{"GUID":"U1","UserName":"13800000000","NickName":"考生","Province":"1","ProvinceText":"北京","City":"101","CityText":"北京市"}""")
        picture()
        val main = mine()
        main.click(R.id.ll_isLogin)
        val p = open(PersonalInfoActivity::class.java)
        // Tapping the avatar row opens the picker; the chosen image is uploaded, and the toast
        // confirms it.
        p.tap("头像")
        pickPicture()
        waitToast("上传成功")
        // Each text row opens EditActivity for a result, and the typed value comes back through
        // pick.
        for ((row, text) in listOf("昵称" to "新昵称", "收货人" to "张三", "电话" to "13900000000", "个人介绍" to "备考中")) {
            p.tap(row)
            p.pick(EditActivity::class.java) {
                findViewById<EditText>(R.id.et_content).setText(text)
                click(R.id.tv_sure)
            }
        }
        p.tap("地区")
        // Row 1 is the second seeded province, which is later saved as Province "2" and City
        // "201".
        wheel(L.id.wheel to 1)
        p.tap("性别")
        // The sex, year and state wheels take rows 1, 2 and 2. Their saved codes and texts are
        // checked below exactly as they are stored.
        wheel(L.id.wheel to 1)
        p.tap("考研年份")
        wheel(L.id.wheel to 2)
        p.tap("目前状态")
        wheel(L.id.wheel to 2)
        p.tap("报考院校")
        // The school picker is first narrowed by province, then the school is chosen. That
        // school's GUID S2 is what the department and major screens then list under.
        p.pick(SelectSchooByAddressActivity::class.java) { tap("上海"); tap("东海大学") }
        p.tap("报考院系")
        // The department and major screens return their choice only when tv_next is clicked.
        p.pick(SelectDepartmentActivity::class.java) { tap("数学学院"); click(R.id.tv_next) }
        p.tap("报考专业")
        p.pick(SelectMajorActivity::class.java) { tap("应用数学"); click(R.id.tv_next) }
        p.tap("收货地址")
        p.pick(ShouhuoAddressActivity::class.java) {
            click(R.id.ll_address)
            // With no rows turned, the address wheel's starting rows give the "北京市北京市东城区" prefix
            // of the saved address.
            wheel()
            findViewById<EditText>(R.id.et_detailsAddress).setText("中山路1号")
            click(R.id.tv_sure)
        }
        p.click(R.id.ll_right)
        waitToast("已保存")
        // single() shows that the edits update the logged-in user's row rather than adding
        // another.
        val u = rows("users").single()
        for ((k, v) in mapOf("NickName" to "新昵称", "ShopRealName" to "张三", "ShopTel" to "13900000000", "remark" to "备考中",
                "Province" to "2", "ProvinceText" to "上海", "City" to "201", "CityText" to "上海市", "Sex" to "10380",
                "RXNF" to "2021年12月考试2022年9月入学", "NowState" to "10385", "BKXX" to "S2", "BKXY" to "C2", "BKZY" to "M2",
                "ShopAddresss" to "北京市北京市东城区 中山路1号")) assertEquals(k, v, u[k].asString)
        // With its host prefix stripped, the saved avatar URL must name a file the backend holds.
        // This ties the upload to the saved path.
        assertTrue(backend.files.containsKey(u["HeadPic"].asString.removePrefix("http://api.exam-portal.example/")))
        assertTrue(p.isFinishing)
        // After saving, Main has switched to its school tab, and that tab's fragment loads the
        // newly chosen school.
        assertTrue(main.findViewById<View>(R.id.ll_school).isSelected)
        val school = main.supportFragmentManager.fragments.filterIsInstance<UniversitiesHomeFragment>().single()
        waitFor("school tab") { school.requireView().findViewById<TextView>(R.id.tv_school).text == "东海大学" }
    }

    @Test
    fun profileNeedsTheServerUserAndASchoolFirst() {
        // This login carries no school, so the department row refuses with a toast.
        login()
        val main = mine()
        main.tap("基本信息")
        open(PersonalInfoActivity::class.java).tap("报考院系")
        waitToast("请先选择学校")
        // Emptying the users table leaves the session but no server user. The school check still
        // comes first, and saving a change then fails with the "用户信息获取异常，请重试" toast.
        backend.rows("users").clear()
        main.click(R.id.ll_isLogin)
        open(PersonalInfoActivity::class.java).apply {
            tap("报考院系")
            waitToast("请先选择学校")
            tap("性别")
            wheel(L.id.wheel to 1)
            click(R.id.ll_right)
        }
        waitToast("用户信息获取异常，请重试")
    }

    @Test
    fun myMessagesAndCoinsListOnlyMine() {
        login()
        // Each table holds one row for U1 and one for U9; only the U1 rows may appear.
        seed("""{"qa":[{"Author":"U1","QAtitle":"复试问题","QAcontent":"怎么准备"},{"Author":"U9","QAtitle":"别人的","QAcontent":"x"}],
            "coins":[{"GUIDUser":"U1","MoneyB":20,"ISYXText":"签到","AddTime":"2026-03-01 10:00:00"},{"GUIDUser":"U9","MoneyB":5,"ISYXText":"别人的"}]}""")
        val main = mine()
        for ((entry, cls, shown) in listOf(Triple("我的留言", MyLiuyanActivity::class.java, listOf("复试问题", "怎么准备")),
                Triple("我的学币", MyXuebiActivity::class.java, listOf("2026-03-01", "20", "签到")))) {
            main.tap(entry)
            // shows waits for each expected text, so the absence check runs only after the list
            // has loaded.
            open(cls).apply { shown.forEach { shows(it) } }.apply { assertTrue(window.decorView.texts("别人的").isEmpty()) }
        }
    }

    @Test
    fun invitedFriendsOpenTheirProfile() {
        login("""{"GUID":"U1","UserName":"13800000000","NickName":"考生","RecommendationCode":"100123"}""")
        // F1's Recommender equals the user's RecommendationCode, 100123, and F2's does not, so
        // only F1 is listed.
        seed("""{"users":[{"GUID":"F1","NickName":"小李","Recommender":"100123"},{"GUID":"F2","NickName":"路人","Recommender":"100999"}]}""")
        mine().tap("邀请好友")
        val f = open(MyYaoqingFriendsActivity::class.java)
        f.tap("小李")
        assertTrue(f.window.decorView.texts("路人").isEmpty())
        val i = nextStarted()!!
        assertEquals(OtherUserPersonalActivity::class.java.name, i.component!!.className)
        // The tap starts OtherUserPersonalActivity with F1's GUID as the "ID" extra.
        assertEquals("F1", i.getStringExtra("ID"))
    }

    @Test
    fun customerServiceOpensTheChat() {
        login()
        seed("""{"users":[{"GUID":"K1","NickName":"客服小王","ISManage":1}]}""")
        mine().tap("联系客服")
        val k = open(MyKefuActivity::class.java)
        k.tap("客服小王")
        // Only the ISManage row is listed, and the text "考生" must not appear.
        assertTrue(k.window.decorView.texts("考生").isEmpty())
        val i = nextStarted()!!
        assertEquals(WebActivity::class.java.name, i.component!!.className)
        val url = i.getStringExtra("URL")!!
        // The chat URL begins with the current user's GUID as UserID and ends with the staff
        // member's GUID as RUID, with other parameters in between.
        assertTrue(url, url.startsWith("http://im.studyapp.example/im/mobile.html?UserID=U1&") && url.endsWith("&RUID=K1"))
    }

    @Test
    fun mySharesAddAPictureAndShowIt() {
        login()
        picture()
        seed("""{"shares":[{"Author":"U1","SharePic":"http://api.sharing-service.example/Upload/old.jpg","AddTime":"2026-01-02 08:00:00"},
            {"Author":"U9","SharePic":"x","AddTime":"2026-01-03 08:00:00"}]}""")
        mine().tap("我的分享")
        val s = open(ShareActivity::class.java)
        val grid = s.findViewById<RecyclerView>(R.id.listview)
        // Two tiles means the one owned share plus the tile at index 1, which adds a picture.
        waitFor("tiles") { idle(20); grid.childCount == 2 }
        grid.getChildAt(1).performClick()
        pickPicture()
        waitToast("分享成功")
        val added = rows("shares").last()
        // The new share is titled with the nickname followed by "分享", and its picture URL must
        // name an uploaded file.
        assertEquals("考生分享", added["Sharetitle"].asString)
        assertTrue(backend.files.containsKey(added["SharePic"].asString.removePrefix("http://api.sharing-service.example/")))
        waitFor("new tile") { idle(20); grid.childCount == 3 }
        // Tapping an existing share by its time opens the image viewer with only that share's
        // picture.
        s.tap("2026-01-02 08:00:00")
        val i = nextStarted()!!
        assertEquals(ImageLookerActivity::class.java.name, i.component!!.className)
        assertEquals(listOf("http://api.sharing-service.example/Upload/old.jpg"), i.getStringArrayListExtra("urls"))
    }

    @Test
    fun shareTheAppNeedsNoLogin() {
        // Clearing ShareAction.shared first means single() checks only what this click adds, and
        // no login is done before it.
        ShareAction.shared.clear()
        mine().click(R.id.ll_share)
        val web = ShareAction.shared.single().web
        assertEquals("http://www.studyportal.example/y3.html", web.url)
        assertEquals("考研必备", web.title)
    }

    @Test
    fun settingsAboutCacheVersionAndAgreements() {
        login()
        seed("""{"about":[{"PKID":1,"Contents":"http://h5.app.example/about"}]}""")
        // A 2048-byte file in cacheDir makes the cache size read "2.0KB", that is 2048 / 1024.
        File(app.cacheDir, "c.bin").writeBytes(ByteArray(2048))
        mine().click(R.id.ll_setting)
        val s = open(SettingActivity::class.java)
        assertEquals("V1.0", s.findViewById<SuperSelectView>(R.id.ss_version).content)
        val cache = s.findViewById<SuperSelectView>(R.id.ss_clearCatche)
        assertEquals("2.0KB", cache.content)
        cache.performClick()
        assertEquals("是否清除所有缓存？", dialog().findViewById<TextView>(R.id.tv_title).text)
        dialog().findViewById<View>(R.id.tv_yes).performClick()
        waitFor("cache cleared") { !File(app.cacheDir, "c.bin").exists() }
        // The idle gives the size label time to refresh after the file is removed. It then reads
        // "0.0B", and a second tap only toasts.
        idle(800)
        assertEquals("0.0B", cache.content)
        cache.performClick()
        waitToast("无需清除缓存")
        s.click(R.id.ss_version)
        idle(400)
        waitToast("已是最新版本")
        // Each agreement row starts an intent whose URL ends in its page name, fuwu or yinsi.
        for ((id, page) in listOf(R.id.ss_yonghu to "fuwu", R.id.ss_yinsi to "yinsi")) {
            s.click(id)
            assertEquals("http://h5.app.example/#/pages/xieyi/$page", nextStarted()!!.getStringExtra("URL"))
        }
        s.click(R.id.ss_aboult)
        settle()
        val a = open(AboultActivity::class.java)
        // The about screen receives the seeded about row's Contents as its URL. Its own privacy
        // link opens the same yinsi page as the settings row.
        assertEquals("http://h5.app.example/about", a.intent.getStringExtra("URL"))
        a.click(R.id.tv_yinsi)
        assertEquals("http://h5.app.example/#/pages/xieyi/yinsi", nextStarted()!!.getStringExtra("URL"))
    }
}
