/*
 * Drives the app as a user would. UserTest taps views by their exact text and builds each screen
 * from the intent the app last started. It calls a BridgeWebView's native handlers as its page
 * script would and parses the callback script it evaluates. It also fakes an installed WeChat and
 * WeChat's pay replies. WebJobsTest uses these helpers to check four things: pages load with the
 * logged-in user's ids; page calls open native screens and chat; a picked photo is uploaded and
 * its URL returned to the page; and an H5 order is paid by Alipay or WeChat. The Alipay paid flag
 * is static and is reset after every test.
 */
package com.bridarex.postgraduate

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import cn.finalteam.galleryfinal.PickerActivity
import com.alipay.sdk.app.PayTask
import com.bridarex.postgraduate.mvp.view.act.MyOrderActivity
import com.bridarex.postgraduate.mvp.view.activity.*
import com.bridarex.postgraduate.mvp.view.activity.comment.CommentHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.YouQuestionIAnswerActivity
import com.bridarex.postgraduate.mvp.view.activity.login.LoginActivity
import com.bridarex.postgraduate.mvp.view.activity.questionLib.PostgraduateQuestionLibActivity
import com.bridarex.postgraduate.mvp.view.fragment.UniversitiesHomeFragment
import com.bridarex.postgraduate.mvp.view.fragment.WebFragment
import com.bridarex.postgraduate.wxapi.WXPayEntryActivity
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.json.JSONArray
import org.json.JSONObject
import com.umeng.socialize.ShareAction
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import com.tencent.mm.opensdk.channel.a.a as WxChecksum

/** Taps on texts, screens built from the intents the app starts, page calls over the JS bridge. */
abstract class UserTest : AppTest() {
    /**
     * Without this, a test that sets the paid flag would leave later tests getting paid results.
     */
    @After
    fun unpaid() = PayTask.setPaid(false)

    /**
     * Passes needGoFirst=false, unlike StartTest's bare launch, which goes on to FirstActivity.
     */
    fun main(): MainActivity = start(MainActivity::class.java, Bundle().apply { putBoolean("needGoFirst", false) }).also { settle() }

    /**
     * Pre-order: the view itself, then each child's subtree in index order.
     */
    fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    private fun View.texts(t: String) = all().filter { it is TextView && it.text.toString() == t }

    /**
     * Taps the last view whose whole text equals t, in pre-order. The label may have no listener
     * of its own, so it climbs to the nearest ancestor that has one. If no ancestor has one, the
     * cast at the top of the tree throws.
     */
    fun Activity.tap(t: String) {
        waitFor(t) { idle(20); window.decorView.texts(t).isNotEmpty() }
        var v = window.decorView.texts(t).last()
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        settle()
    }

    /**
     * The intent defaults to the next one the app started. A missing intent, or one for another
     * class, fails before anything is built.
     */
    fun <T : Activity> open(cls: Class<T>, i: Intent = nextStarted()!!): T {
        assertEquals(cls.name, i.component!!.className)
        return Robolectric.buildActivity(cls, i).setup().get().also { settle() }
    }

    /** Mine → an entry of its grids → the screen it opens. */
    fun <T : Activity> MainActivity.mine(item: String, cls: Class<T>): T {
        click(R.id.ll_mine)
        settle()
        tap(item)
        return open(cls)
    }

    fun MainActivity.mine(item: String) = mine(item, WebActivity::class.java)

    fun started(cls: Class<*>) = assertEquals(cls.name, nextStarted()!!.component!!.className)

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Activity.web(): BridgeWebView = findViewById(R.id.webView)

    fun BridgeWebView.url(): String = shadowOf(this).lastLoadedUrl

    /** The page calls a native handler as its script would. */
    fun BridgeWebView.page(name: String, data: String = "") {
        (shadowOf(this).getJavascriptInterface("AppBridge") as BridgeWebView).callHandler(name, data, "7")
        settle()
    }

    /** The result the page got in its onBridgeCallBack("7", data). */
    fun BridgeWebView.answer(): String {
        // This only checks that some script was evaluated. The last script evaluated is the one
        // parsed.
        waitFor("answer") { shadowOf(this).lastEvaluatedJavascript != null }
        // Bracketing the call's arguments makes them a JSON array. For example,
        // onBridgeCallBack("7","{\"result\":\"u\"}") becomes ["7","{\"result\":\"u\"}"]. Here a[0]
        // is the callback id, and the second element, itself JSON text, gives result u.
        val a = JSONArray("[" + shadowOf(this).lastEvaluatedJavascript.substringAfter("onBridgeCallBack(").removeSuffix(")") + "]")
        assertEquals("7", a[0])
        return JSONObject(a.getString(1)).getString("result")
    }

    /**
     * An 8×8 PNG named a.png in the public Pictures folder, which is created if absent. The photo
     * test writes it before picking.
     */
    fun picture() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }, "a.png")
        .outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

    /**
     * Expects the picker's content to be a group whose first child is a ListView, and clicks row
     * 0. Any other layout fails the casts.
     */
    fun pickPicture() = (open(PickerActivity::class.java).findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup)
        .getChildAt(0).let { (it as ListView).performItemClick(null, 0, 0) }

    /** The callback WeChat sends to the app's WXPayEntryActivity. */
    fun wxAnswer(code: Int): Intent {
        // Builds WeChat's reply. The PayResp with the given errCode is written into the extras.
        // The checksum is computed by the SDK's own routine over the same content, SDK version and
        // package. In the WeChat SDK, errCode 0 is success and -2 is a user cancel.
        val (c, v, p) = Triple("weixin://sendresp", 638058496, "com.tencent.mm")
        return Intent(app, WXPayEntryActivity::class.java).putExtras(Bundle().also { PayResp().apply { errCode = code }.toBundle(it) })
            .putExtra("wx_token_key", "$p.openapi.token").putExtra("_mmessage_content", c).putExtra("_mmessage_sdkVersion", v)
            .putExtra("_mmessage_appPackage", p).putExtra("_mmessage_checksum", WxChecksum.a(c, v, p))
    }

    /**
     * The field is looked up on the superclass of the SDK object's runtime class.
     */
    private fun IWXAPI.field(name: String) = javaClass.superclass.getDeclaredField(name).apply { isAccessible = true }

    /** As if WeChat were installed: its package declares its pay entry; the SDK's check of its signature is skipped. */
    fun IWXAPI.asInstalled() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            applicationInfo = ApplicationInfo().also { it.packageName = packageName }
            applicationInfo.metaData = Bundle().apply { putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "Pay") }
        })
        // The fake package carries no signatures, so the SDK's signature check is turned off.
        field("checkSignature").setBoolean(this, false)
    }

    /** The app id the app gave the WeChat SDK. */
    fun IWXAPI.id() = field("appId").get(this)

    fun WXPayEntryActivity.api() = WXPayEntryActivity::class.java.getDeclaredField("api").apply { isAccessible = true }.get(this) as IWXAPI

    /** The pay request went to WeChat for the app id the app registered with the SDK. */
    fun assertWeChatRequest(api: IWXAPI) {
        val i = nextStarted()!!
        assertEquals("com.tencent.mm", i.component!!.packageName)
        assertEquals(api.id(), i.getStringExtra("_wxapi_payreq_appid"))
    }
}

class WebJobsTest : UserTest() {
    /**
     * Returns the i-th WebFragment in the manager's list: 0 is the home tab, and 1 is the tiaoji
     * tab once opened. requireView throws if that fragment has no view yet.
     */
    private fun MainActivity.tabWeb(i: Int) = supportFragmentManager.fragments.filterIsInstance<WebFragment>()[i].requireView().findViewById<BridgeWebView>(R.id.webView)

    @Test
    fun headlinesAndTiaojiCarryTheUserAfterLoginFromAPage() {
        seed("""{"users":[{"GUID":"U1","UserName":"13800000000","PassWord":"pw1","BKXX":"S1"}]}""")
        val main = main()
        val home = main.tabWeb(0)
        assertEquals("http://h5.exam-prep.example/#/pages/toutiao/index?UserID=&SchoolGUID=", home.url())
        home.page("callLogin")
        dialog().findViewById<View>(R.id.tv_login).performClick()
        val login = open(LoginActivity::class.java)
        // A WebActivity opened from the login screen also calls callLogin. Choosing iv_nologin in
        // its dialog just starts LoginActivity again, and the first login screen is the one filled
        // in.
        login.click(R.id.tv_server_port)
        open(WebActivity::class.java).web().page("callLogin")
        dialog().findViewById<View>(R.id.iv_nologin).performClick()
        started(LoginActivity::class.java)
        login.click(R.id.ll_xieyi)
        login.findViewById<EditText>(R.id.et_phone).setText("13800000000")
        login.findViewById<EditText>(R.id.et_code).setText("pw1")
        login.click(R.id.tv_register)
        waitToast("登录成功")
        val logged = "http://h5.exam-prep.example/#/pages/toutiao/index?UserID=U1&SchoolGUID="
        // The home web view captured before login now holds U1's URL, so the tab reloads in place.
        // Its SchoolGUID stays empty even though BKXX is S1.
        assertEquals(logged, home.url())
        main.click(R.id.ll_home)
        assertEquals(logged, home.url())
        main.click(R.id.ll_tiaoji)
        settle()
        val tiaoji = main.tabWeb(1)
        // The tiaoji page does carry SchoolGUID, here S1 from the user's BKXX.
        assertEquals("http://h5.exam-prep.example/#/pages/tiaoji/index?UserID=U1&SchoolGUID=S1", tiaoji.url())
        tiaoji.page("callForum")
        started(CommentHomeActivity::class.java)
    }

    @Test
    fun pageCallsOpenNativeScreensAndChat() {
        seed("""{"users":[{"GUID":"U2","NickName":"学姐"}],"schools":[{"GUID":"S1","SchoolName":"北方大学","SchoolData":""},{"GUID":"S2","SchoolName":"南方大学","SchoolData":""}]}""")
        login("""{"GUID":"U1","UserName":"13800000000","BKXX":"S1"}""")
        val main = main()
        val home = main.tabWeb(0)
        home.page("callAppShare", """{"url":"http://h5.x/a"}""")
        assertEquals("http://h5.x/a 考研必备", ShareAction.shared.last().web.run { "$url $title" })
        home.page("callForum")
        started(CommentHomeActivity::class.java)
        home.page("callQuestionBak")
        started(PostgraduateQuestionLibActivity::class.java)
        home.page("callAskAndAnswer")
        open(YouQuestionIAnswerActivity::class.java)
        home.page("callSchoolScoreRankList", """{"GUID":"S1","title":"排名"}""")
        assertEquals("S1 排名", nextStarted()!!.run { "${getStringExtra("GUID")} ${getStringExtra("title")}" })
        home.page("callUserInfo", """{"GUID":"U2"}""")
        val other = open(OtherUserPersonalActivity::class.java)
        other.click(R.id.tv_chat)
        // The chat page carries the viewer as UserID and the other user as RUID.
        assertEquals("http://im.postgraduate-app.example/im/mobile.html?UserID=U1&SchoolGUID=S1&RUID=U2", open(WebActivity::class.java).web().url())

        main.click(R.id.ll_school)
        settle()
        val web = main.mine("我的关注")
        web.web().page("callAppShare", """{"url":"http://h5.x/b","title":"好文"}""")
        assertEquals("http://h5.x/b 好文", ShareAction.shared.last().web.run { "$url $title" })
        web.web().page("callGoToSchoolMajorIntroducePage",
            """{"data":"{\"schoolData\":{\"GUID\":\"S2\",\"Pic2\":\"\",\"SchoolName\":\"南方大学\"},\"majorData\":{\"MajorName\":\"数学\"}}"}""")
        started(CollegeHomeActivity::class.java)
        web.web().page("callGoToSchoolHomePage", """{"SchoolGUID":"S2"}""")
        // Going to a school's home page closes the web screen and selects the school tab, which
        // then shows that school's seeded name.
        assertTrue(web.isFinishing && main.findViewById<View>(R.id.ll_school).isSelected)
        val school = main.supportFragmentManager.fragments.first { it is UniversitiesHomeFragment }.requireView()
        waitFor("school S2") { school.findViewById<TextView>(R.id.tv_school).text == "南方大学" }
    }

    @Test
    fun personalPagesOpenWithTheUsersIds() {
        login("""{"GUID":"U1","UserName":"13800000000","KSorYJS":0,"BKXX":"S1"}""")
        val main = main()
        for ((item, page) in listOf("我的关注" to "wode/guanzhudetail", "我的收藏" to "wode/shoucangdetail", "我的教案" to "wodejiaoan/index",
                "信息列表" to "wodefabu/index", "考研经验" to "kaoyanjingyan/index"))
            // Each grid entry opens a WebActivity at its own page path, with the same two ids.
            assertEquals("http://h5.studyportal.example/#/pages/$page?UserID=U1&SchoolGUID=S1", main.mine(item).web().url())
        main.click(R.id.ll_vip)
        assertEquals("http://h5.studyportal.example/#/pages/wode/vipdetail?UserID=U1&SchoolGUID=S1", open(WebActivity::class.java).web().url())
    }

    @Test
    fun pagePhotoIsUploadedAndItsUrlAnswered() {
        login()
        picture()
        val main = main()
        main.tabWeb(0).page("callAppChoosePhoto")
        pickPicture()
        waitToast("回传成功")
        val url = main.tabWeb(0).answer()
        // A tab page is answered with a URL on the upload host, and a WebActivity page with one on
        // the app host. In both cases the rest of the URL must be a key the backend stored.
        assertTrue(url, backend.files.containsKey(url.removePrefix("https://api.upload-service.example/")))

        val web = main.mine("我的收藏")
        web.web().page("callAppChoosePhoto")
        pickPicture()
        assertTrue(backend.files.containsKey(web.web().answer().removePrefix("http://api.app.example/")))

        // Kept as a controller, so its lifecycle can be driven to destroy while the dialog shown
        // after the pick is still open.
        val tabs = launch(MainActivity::class.java, Bundle().apply { putBoolean("needGoFirst", false) })
        settle()
        tabs.get().tabWeb(0).page("callAppChoosePhoto")
        pickPicture()
        assertTrue(dialog().isShowing)
        tabs.pause().stop().destroy()
        assertFalse(dialog().isShowing)
    }

    @Test
    fun h5OrderIsPaidByAlipayOrWeChat() {
        // The seeded goods of order N1 add up to 12.5 × 2 = 25.0. A page total of 1 is refused,
        // while 25.0 goes on to payment.
        seed("""{"orders":[{"GUID":"O1","OrderNO":"N1","Author":"U1","State":0}],"goods":[{"OrderNO":"N1","ShopName":"数学全书","Price":12.5,"NumS":2}]}""")
        login()
        val main = main()
        // Each call opens a fresh WebActivity, marks WeChat installed for its SDK object, and taps
        // pay in the popup, choosing WeChat first when asked.
        fun pay(total: String, wechat: Boolean = false): WebActivity = main.mine("我的收藏").also {
            it.api!!.asInstalled()
            it.web().page("callAppPay", """{"total":"$total","orderNo":"N1"}""")
            val p = shadowOf(app).latestPopupWindow.contentView
            if (wechat) p.findViewById<View>(R.id.ll_wechatPay).performClick()
            p.findViewById<View>(R.id.tv_pay).performClick()
            settle()
        }
        pay("1")
        waitToast("金额不符")
        var web = pay("25.0")
        waitToast("支付未完成")
        assertTrue(web.isFinishing)
        started(MyOrderActivity::class.java)
        PayTask.setPaid(true)
        web = pay("25.0")
        waitFor("paid") { web.isFinishing }
        started(PayResultActivity::class.java)

        web = pay("25.0", wechat = true)
        assertWeChatRequest(web.api!!)
        // The reply screen uses the same app id as the paying screen. A cancel (-2) leads to
        // MyOrderActivity and leaves the paying page open.
        assertEquals(web.api!!.id(), open(WXPayEntryActivity::class.java, wxAnswer(-2)).api().id())
        started(MyOrderActivity::class.java)
        assertFalse(web.isFinishing)
        assertTrue(open(WXPayEntryActivity::class.java, wxAnswer(0)).isFinishing)
        started(PayResultActivity::class.java)
        // Success (0) closes the reply screen and also finishes the paying page.
        assertTrue(web.isFinishing)
        // With the backend stopped, the order lookup fails and its toast is shown.
        backend.stop()
        pay("25.0")
        waitToast("获取信息失败")
    }
}
