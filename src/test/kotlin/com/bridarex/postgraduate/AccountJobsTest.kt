/*
 * Runs the account flows end to end on Robolectric against the seeded backend from AppTest. These
 * cover the consent dialog, login by SMS code or password with its input checks, registration with
 * or without the two-step profile, third-party login with phone binding, the agreement pages and
 * log-out. Screens are chained by taking each started intent from the application's queue with
 * nextStarted and building it with open. A screen started for a result gets its child's result
 * back through result. Outcomes are read from toasts, the user in DBUtils, rows the backend stored
 * and the next started intent.
 */
package com.bridarex.postgraduate

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.event.LoginEvent
import com.bridarex.postgraduate.mvp.view.activity.MainActivity
import com.bridarex.postgraduate.mvp.view.activity.SettingActivity
import com.bridarex.postgraduate.mvp.view.activity.login.FinishAccectInfoActivity
import com.bridarex.postgraduate.mvp.view.activity.login.LoginActivity
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Base64
import java.util.Calendar

class AccountJobsTest : AppTest() {
    /**
     * Counts LoginEvent posts received while this object is registered on the default EventBus;
     * only the SMS login test registers it.
     */
    private var loginEvents = 0

    @Subscribe
    fun onLogin(e: LoginEvent) {
        loginEvents++
    }

    /**
     * After each test the clients added by registerClient are cleared, so a later test starts
     * without them.
     */
    @After
    fun clearClients() = UMShareAPI.clearClients()

    /** The launcher as the user opens it; the splash it puts on top is taken off the queue. */
    private fun launcher(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { nextStarted() }

    /**
     * Builds and sets up the activity class named by the intent's component, with that intent,
     * which by default is the next one started. The !! operators throw if no activity was started.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(i: Intent? = nextStarted()): T =
        Robolectric.buildActivity(Class.forName(i!!.component!!.className) as Class<Activity>, i).setup().get() as T

    /** Mine tab → 登录. */
    private fun loginScreen(): LoginActivity = launcher().run { click(R.id.ll_mine); idle(); click(R.id.tv_login); open() }

    private fun Activity.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun dialogClick(id: Int) = assertTrue(dialog().findViewById<View>(id).performClick())

    /** Asks the SMS code for the phone and types the one the backend sent. */
    private fun Activity.code(phone: String) {
        type(R.id.et_phone, phone)
        click(R.id.tv_getCode)
        // A button text ending in the countdown suffix shows the code request was answered, so
        // backend.codes then holds this phone's code; the !! below fails if it does not.
        waitFor("countdown") { text(R.id.tv_getCode).endsWith("秒后重试") }
        type(R.id.et_code, backend.codes[phone]!!)
    }

    /** Taps row pos of a list once it is there: the row's own click, else the list's item click. */
    private fun tap(list: View, pos: Int) {
        if (list is RecyclerView) assertTrue(row(list, pos).performClick())
        else (list as AdapterView<*>).let { l ->
            waitFor("row $pos") { (l.adapter?.count ?: 0) > pos }
            // getView with no convert view builds a detached row, used only to learn whether the
            // row handles its own clicks.
            val row = l.adapter.getView(pos, null, l)
            if (row.hasOnClickListeners()) row.performClick() else l.performItemClick(row, pos, pos.toLong())
        }
    }

    private fun row(list: RecyclerView, pos: Int): View {
        // Each check advances the main looper by 20 ms, so posted layout work runs until the
        // holder for pos is bound.
        waitFor("row $pos") { idle(20); list.findViewHolderForAdapterPosition(pos) != null }
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** Hands the result the child screen finished with to the screen that started it. */
    private fun Activity.result(child: Activity) {
        assertTrue(child.isFinishing)
        // child.intent is the intent the child was started with, and receiveResult matches it to
        // the parent's startActivityForResult call. The child's result code and data pass through
        // unchanged.
        shadowOf(this).receiveResult(child.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** The GalleryFinal picker the app opened: picks the first picture of the shared Pictures folder. */
    private fun pickPicture() = open<Activity>().let { tap((it.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(0), 0) }

    /** The OK button of the wheel popup on screen. */
    private fun popupOk() = assertTrue(shadowOf(app).latestPopupWindow.contentView.findViewById<View>(com.bridarex.library.R.id.right).performClick())

    private fun user(phone: String) = rows("users").single { it["UserName"]?.asString == phone }

    @Test
    fun declineConsentClosesTheApp() {
        // The main activity is built directly rather than through launcher(), so the screen it
        // starts stays in the queue for open().
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val first = open<Activity>()
        // 600 ms of main-looper time passes before the consent dialog's tv_no is clicked.
        idle(600)
        dialogClick(R.id.tv_no)
        assertTrue(main.isFinishing && first.isFinishing)
        // After another 1600 ms nothing has been started, so declining leaves no delayed launch
        // behind.
        idle(1600)
        assertNull(nextStarted())
    }

    @Test
    fun loginWithPhoneAndSmsCode() {
        seed("""{"users":[{"GUID":"U7","UserName":"13900000007","NickName":"老用户"}]}""")
        val login = loginScreen()
        login.click(R.id.ll_xieyi)
        login.code("13900000007")
        // Registering only around the login click limits loginEvents to this login. The finally
        // block unregisters even when an assertion fails, so the test object is not left
        // subscribed.
        EventBus.getDefault().register(this)
        try {
            login.click(R.id.tv_register)
            waitToast("登录成功")
            assertEquals(1, loginEvents)
        } finally {
            EventBus.getDefault().unregister(this)
        }
        assertEquals("U7", DBUtils.getUserId())
        assertTrue(login.isFinishing)
    }

    @Test
    fun loginChecks() {
        val login = loginScreen()
        // The checks run in order: agreement, phone number, then code. The code button also needs
        // a phone number.
        login.click(R.id.tv_register)
        assertEquals("请同意用户协议与隐私协议", ShadowToast.getTextOfLatestToast())
        login.click(R.id.ll_xieyi)
        login.click(R.id.tv_register)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        login.click(R.id.tv_getCode)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        login.type(R.id.et_phone, "13900000001")
        login.click(R.id.tv_register)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        // a wrong code logs nobody in, offers no registration and says why
        login.type(R.id.et_code, "000000")
        login.click(R.id.tv_register)
        // The test waits until the latest dialog closes, which marks the wrong-code answer as
        // handled before the toast is read.
        waitFor("answer") { !dialog().isShowing }
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())
        assertFalse(DBUtils.isLogin(app))
        // no network: the toast, and no "注册成功" dialog
        backend.stop()
        login.click(R.id.tv_register)
        waitToast("获取失败，请检查网络")
        assertFalse(dialog().isShowing)
        assertFalse(DBUtils.isLogin(app))
    }

    @Test
    fun loginWithPassword() {
        seed("""{"users":[{"GUID":"U4","UserName":"13900000004","PassWord":"pw4"}]}""")
        val login = loginScreen()
        // ll_change toggles between code and password mode, so after the third click the form is
        // back in password mode.
        login.click(R.id.ll_change)
        assertEquals("请输入密码", login.findViewById<EditText>(R.id.et_code).hint)
        assertEquals(View.GONE, login.findViewById<View>(R.id.tv_getCode).visibility)
        assertEquals("验证码登录", login.text(R.id.tv_change))
        login.click(R.id.ll_change)
        assertEquals("请输入验证码", login.findViewById<EditText>(R.id.et_code).hint)
        assertEquals("密码登录", login.text(R.id.tv_change))
        login.click(R.id.ll_change)
        login.type(R.id.et_phone, "13900000004")
        login.type(R.id.et_code, "pw4")
        login.click(R.id.ll_xieyi)
        login.click(R.id.tv_register)
        waitToast("登录成功")
        assertEquals("U4", DBUtils.getUserId())
    }

    /** Logs in an unknown phone: the registration offer appears. */
    private fun unknownPhone(phone: String): LoginActivity = loginScreen().apply {
        click(R.id.ll_xieyi)
        code(phone)
        click(R.id.tv_register)
        // The offer is recognised by its title text, not merely by some dialog showing.
        waitFor("register dialog") { dialog().isShowing && dialog().findViewById<TextView>(R.id.tv_dialog_tittle)?.text == "注册成功！是否完善个人资料？" }
    }

    @Test
    fun registerUnknownPhoneWithoutProfile() {
        unknownPhone("13900000002")
        // tv_no declines the profile and registers the phone at once, and the new row's GUID must
        // become the logged-in user.
        dialogClick(R.id.tv_no)
        waitToast("注册成功")
        assertEquals(user("13900000002")["GUID"].asString, DBUtils.getUserId())
    }

    /** The phone got registered meanwhile (on another device): registering, with or without the profile, says so. */
    @Test
    fun aRefusedRegistrationSaysWhy() {
        unknownPhone("13900000005")
        // Seeding the phone after the offer appears makes the registration that follows find the
        // number taken.
        seed("""{"users":[{"UserName":"13900000005"}]}""")
        dialogClick(R.id.tv_no)
        waitToast("该手机号已注册")
        unknownPhone("13900000006")
        seed("""{"users":[{"UserName":"13900000006"}]}""")
        dialogClick(R.id.tv_yes)
        // tv_yes opens the profile screen, and its tvJump skips the profile but still submits the
        // registration.
        open<Activity>().click(R.id.tvJump)
        waitToast("该手机号已注册")
        assertFalse(DBUtils.isLogin(app))
    }

    @Test
    fun registerWithTheTwoStepProfile() {
        // The PNG constant's bytes are written as a.png into the public Pictures folder, where
        // pickPicture takes the first picture.
        val pics = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { mkdirs() }
        File(pics, "a.png").writeBytes(Base64.getDecoder().decode(PNG))
        // Seeds one province with one city, and one school, college and major linked by GUID, so
        // each picker below has a single choice.
        seed("""{"regions":[{"PKID":"1","RegionName":"北京","ParentRegionId":"10000"},{"PKID":"101","RegionName":"北京市","ParentRegionId":"1"}],
            "schools":[{"GUID":"S1","PKID":1,"SchoolName":"北方理工大学","Province":"1"}],
            "colleges":[{"GUID":"C1","PKID":1,"SchoolName":"计算机学院","Parents":"S1"}],
            "majors":[{"GUID":"M1","MajorName":"软件工程","CollegGUID":"C1","SchoolGUID":"S1"}]}""")
        unknownPhone("13900000003")
        dialogClick(R.id.tv_yes)
        val base = open<Activity>()
        base.click(R.id.ll_headerIcon)
        pickPicture()
        waitToast("上传成功")
        base.click(R.id.ll_examinee)
        base.click(R.id.ll_girl)
        base.type(R.id.et_neakName, "小新")
        base.type(R.id.et_tuijianma, "100001")
        base.click(R.id.tv_next)
        val fin = open<FinishAccectInfoActivity>()
        fin.click(R.id.ss_year)
        popupOk()
        // Clicks a field of the second step and builds the picker screen it starts. choose then
        // makes the selection, and the picker's result goes back to the profile screen.
        fun picker(id: Int, choose: (Activity) -> Unit) {
            fin.click(id)
            val p = open<Activity>()
            choose(p)
            fin.result(p)
        }
        // Taps the first region, then the first school in that region row's own grid.
        val school = { p: Activity ->
            val regions = p.findViewById<RecyclerView>(R.id.listview_major)
            tap(regions, 0)
            tap(row(regions, 0).findViewById(R.id.grdiview_major), 0)
        }
        val row = { p: Activity -> tap(p.findViewById(R.id.listview), 0); p.click(R.id.tv_next) }
        picker(R.id.ss_school, school)
        picker(R.id.ss_yuanxi, row)
        picker(R.id.ss_special, row)
        picker(R.id.ss_benkeSchool, school)
        fin.click(R.id.ss_graduationYear)
        popupOk()
        // The exam area field is clicked only once the address window shows its second wheel,
        // which the test takes as the area data having loaded.
        waitFor("areas") { fin.addressWindow?.contentView?.findViewById<View>(com.bridarex.library.R.id.wheel2)?.visibility == View.VISIBLE }
        fin.click(R.id.ss_examinationArea)
        popupOk()
        val certs = fin.findViewById<AdapterView<*>>(R.id.gridView_certificate)
        // Tapping the first cell of the certificate grid opens the picture picker, and the grid
        // then grows to two cells.
        tap(certs, 0)
        pickPicture()
        waitFor("certificate") { certs.adapter.count == 2 }
        fin.type(R.id.et_remark, "备注")
        fin.click(R.id.tv_next)
        waitToast("注册成功")
        // The default of true means this passes only if the extra is present and false.
        assertFalse(nextStarted()!!.getBooleanExtra("needGoFirst", true))
        val u = user("13900000003")
        assertEquals(u["GUID"].asString, DBUtils.getUserId())
        val want = mapOf("NickName" to "小新", "Recommender" to "100001", "Sex" to "10380", "KSorYJS" to "0", "BKXX" to "S1",
            "BKXY" to "C1", "BKZY" to "M1", "BenKeXX" to "S1", "RXNF" to "2019年12月考试2020年9月入学", "Province" to "1",
            "City" to "101", "BenKeYear" to "${Calendar.getInstance().get(Calendar.YEAR)}年", "remark" to "备注")
        // Only the keys in want are compared, as strings, against the stored user row.
        assertEquals(want, want.mapValues { u[it.key].asString })
        // Each uploaded picture's URL, after its ".example/" host part, must name a file the
        // backend received.
        for (k in listOf("HeadPic", "XLZM1")) assertTrue(backend.files.containsKey(u[k].asString.substringAfter(".example/")))
        assertFalse(DBUtils.isPostGraduate())
    }

    @Test
    fun thirdPartyLoginOfAKnownAccount() {
        seed("""{"users":[{"GUID":"U8","UserName":"13900000008","oauth_openid":"wx8","source_name":"weixin"}]}""")
        val login = loginScreen()
        // With no client registered, each third-party button only shows its install-the-client
        // toast.
        for ((id, tip) in listOf(R.id.iv_wechat to "请安装微信客户端", R.id.iv_qq to "请安装QQ客户端", R.id.iv_sina to "请安装新浪微博客户端")) {
            login.click(id)
            assertEquals(tip, ShadowToast.getTextOfLatestToast())
        }
        // The registered client's openid wx8 matches the seeded row's oauth_openid, so the account
        // is known and logs in directly.
        UMShareAPI.registerClient(SHARE_MEDIA.WEIXIN, "wx8", "微信用户", "")
        login.click(R.id.iv_wechat)
        waitToast("登录成功")
        assertEquals("U8", DBUtils.getUserId())
    }

    /** A new third-party account: the bind offer, then the bind screen with a phone code. */
    private fun bind(phone: String): Pair<LoginActivity, Activity> {
        // qq9 matches no seeded user, so the login offers to bind a phone.
        UMShareAPI.registerClient(SHARE_MEDIA.QQ, "qq9", "Q友", "http://q.example/a.png")
        val login = loginScreen()
        login.click(R.id.iv_qq)
        waitFor("bind dialog") { dialog().isShowing && dialog().findViewById<TextView>(R.id.tv_content)?.text == "授权成功请绑定手机号" }
        dialogClick(R.id.tv_yes)
        val bind = open<Activity>()
        // The bind screen checks the phone before the code, as the login screen does.
        bind.click(R.id.tv_register)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        bind.type(R.id.et_phone, phone)
        bind.click(R.id.tv_register)
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast())
        bind.code(phone)
        bind.click(R.id.tv_register)
        waitFor("bound") { bind.isFinishing }
        login.result(bind)
        return login to bind
    }

    @Test
    fun thirdPartyLoginBindsAKnownPhone() {
        seed("""{"users":[{"GUID":"U9","UserName":"13900000009"}]}""")
        bind("13900000009")
        waitToast("登录成功")
        assertEquals("U9", DBUtils.getUserId())
        // Binding writes the openid onto the existing row instead of adding a user, so users still
        // holds one row.
        assertEquals("qq9", rows("users").single()["oauth_openid"].asString)
    }

    @Test
    fun thirdPartyLoginOfANewPhoneSkipsTheProfile() {
        val (login, _) = bind("13900000010")
        // Binding an unknown phone finishes the login screen and starts the profile screen, which
        // tvJump then skips.
        assertTrue(login.isFinishing)
        open<Activity>().click(R.id.tvJump)
        waitToast("注册成功")
        assertFalse(nextStarted()!!.getBooleanExtra("needGoFirst", true))
        val u = rows("users").single()
        // The new user takes its phone from the bind screen, and its openid and nickname from the
        // registered client.
        assertEquals(listOf("13900000010", "qq9", "Q友"), listOf("UserName", "oauth_openid", "NickName").map { u[it].asString })
        assertEquals(u["GUID"].asString, DBUtils.getUserId())
    }

    @Test
    fun readTheAgreements() {
        // Builds the next started screen and returns the URL its WebView last loaded.
        fun web(i: Intent? = nextStarted()) = shadowOf(open<Activity>(i).findViewById<WebView>(R.id.webView)).lastLoadedUrl
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val first = open<Activity>()
        idle(600)
        val consent = dialog().findViewById<TextView>(R.id.tv_content).text as Spanned
        // Clicks the first clickable span of the consent text, which must open the service
        // agreement.
        consent.getSpans(0, consent.length, ClickableSpan::class.java)[0].onClick(first.window.decorView)
        assertTrue(web().endsWith("#/pages/xieyi/fuwu"))
        val login = loginScreen()
        login.click(R.id.tv_yinsi_port)
        assertTrue(web().endsWith("#/pages/xieyi/yinsi"))
        start(SettingActivity::class.java).click(R.id.ss_yonghu)
        assertTrue(web().endsWith("#/pages/xieyi/fuwu"))
    }

    @Test
    fun logOut() {
        // login() stores the default user, so the Mine tab shows its nickname.
        login()
        val main = launcher()
        main.click(R.id.ll_mine)
        waitFor("my name") { main.findViewById<TextView>(R.id.tv_userName)?.text == "考生" }
        main.click(R.id.ll_setting)
        val setting = open<SettingActivity>()
        setting.click(R.id.tv_loginOut)
        assertEquals("是否退出登录？", dialog().findViewById<TextView>(R.id.tv_title).text)
        dialogClick(R.id.tv_no)
        assertTrue(DBUtils.isLogin(app))
        setting.click(R.id.tv_loginOut)
        dialogClick(R.id.tv_yes)
        // 400 ms of looper time lets the log-out finish before its effects are checked.
        idle(400)
        assertFalse(DBUtils.isLogin(app))
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast())
        assertTrue(main.isFinishing && setting.isFinishing)
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(View.GONE, start(SettingActivity::class.java).findViewById<View>(R.id.tv_loginOut).visibility)
    }

    companion object {
        /**
         * Base64 text of the PNG that registerWithTheTwoStepProfile writes for the picture picker.
         */
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
    }
}
