package com.bridarex.postgraduate

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import backend.Backend
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.UserBean
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Base of the job tests: the backend replacement seeded by each test, and the app as the manifest joins it. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: Backend
    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startBackend() {
        backend = Backend.start()
        http.connectionPool().evictAll() // connections kept from an earlier test's server are closed
    }

    @After
    fun stopBackend() {
        backend.stop()
    }

    fun seed(json: String) = backend.seed(json)

    /** Stores the user as the app's own login does (the greenDAO row that makes the app logged in). */
    fun login(user: String = """{"GUID":"U1","UserName":"13800000000","NickName":"考生","KSorYJS":0}"""): UserBean {
        seed("""{"users":[$user]}""")
        val bean = Gson().fromJson(user, UserBean::class.java)
        DBUtils.saveUser(bean)
        return bean
    }

    fun <T : Activity> start(cls: Class<T>, extras: Bundle? = null): T = launch(cls, extras).get()

    /** Starts the activity and keeps its controller, for a test that leaves it (pause, stop, destroy). */
    fun <T : Activity> launch(cls: Class<T>, extras: Bundle? = null) =
        Robolectric.buildActivity(cls, Intent(app, cls).apply { extras?.let { putExtras(it) } }).setup()

    /** Runs the main looper until the condition holds (network answers arrive from OkHttp's threads), 20 s at most. */
    fun waitFor(what: String = "condition", cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    private val http by lazy {
        OkHttpUtils::class.java.getDeclaredField("client").apply { isAccessible = true }.get(OkHttpUtils.getInstance()) as OkHttpClient
    }

    /** Waits until no request is running and the main looper has handled the answers. */
    fun settle() = waitFor("network") { http.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits for the toast, then forgets it, so that waiting for the same text again needs a new toast. */
    fun waitToast(text: String) {
        waitFor("toast $text") { ShadowToast.getTextOfLatestToast() == text }
        ShadowToast.reset()
    }

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun Activity.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

    fun rows(table: String): List<JsonObject> = backend.rows(table)
}
