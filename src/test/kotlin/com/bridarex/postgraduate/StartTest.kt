/*
 * Checks the first-run flow. MainActivity hands off to FirstActivity, which shows a consent
 * dialog. Accepting it leads to GuideActivity and closes FirstActivity. A second launch then
 * finishes without starting anything.
 */
package com.bridarex.postgraduate

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.bridarex.postgraduate.mvp.view.activity.MainActivity
import com.bridarex.postgraduate.mvp.view.activity.login.FirstActivity
import com.bridarex.postgraduate.mvp.view.activity.login.GuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Launches MainActivity as the launcher does and opens the screen it starts on top. */
    private fun launch(): Activity {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val next: Intent = shadowOf(app).nextStartedActivity
        // Fails unless MainActivity's first start is FirstActivity. That intent is then reused, so
        // FirstActivity gets the extras it was sent.
        assertEquals(FirstActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(FirstActivity::class.java, next).setup().get()
    }

    @Test
    fun firstLaunchAsksConsentThenShowsTheGuideOnce() {
        // Both permissions are held from the start, so this run takes the path where nothing needs
        // to be granted.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val first = launch()
        // Lets main-thread work posted within 600 ms run, so the consent dialog exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_content).text.contains("《用户协议》"))
        dialog.findViewById<TextView>(R.id.tv_yes).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals(GuideActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(first.isFinishing)

        val again = launch()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertTrue(again.isFinishing)
        // Robolectric's nextStartedActivity removes each intent it returns. The earlier starts
        // were already taken by launch() and the Guide check, so null means the second launch
        // started nothing more.
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
