/*
 * Starts the backend with the seed file and lets MainActivity start its successor, as a real
 * launch would. It then sets up whichever activity that was as the front screen and lets delayed
 * main-thread work run. It prints the visible texts of that screen and of any open dialog, and
 * paints both onto one 480×800 bitmap saved as a PNG. The finally block stops the backend even
 * when a step fails.
 */
package com.bridarex.postgraduate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.bridarex.postgraduate.mvp.view.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** The README's start: the launcher as the manifest names it, with the backend replacement; prints the front screen and draws it to target/start.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val backend = Backend.start().seed(File("stubs/server/seed.json").readText())
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            // The class comes from the intent MainActivity started, so the front screen is found
            // rather than fixed. That same intent is passed on. If nothing was started, the null
            // component fails here.
            val front = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
            // Runs main-thread work posted within the next 600 ms, so a dialog shown after a delay
            // is up before views are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
            val views = listOfNotNull(front.window.decorView, ShadowDialog.getLatestDialog()?.window?.decorView)
            println("Front screen: ${front.javaClass.simpleName}")
            views.forEach { texts(it).forEach { t -> println("  $t") } }
            val bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            for (v in views) {
                v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
                v.layout(0, 0, 480, v.measuredHeight)
                // The window is drawn from the top and a dialog is centred on it. For example, a
                // dialog measured 300 px tall gets dy = (800 − 300) / 2 = 250.
                val dy = if (v === views[0]) 0f else (800 - v.measuredHeight) / 2f
                // save/restore keeps one view's translation from shifting the next view drawn.
                canvas.save(); canvas.translate(0f, dy); v.draw(canvas); canvas.restore()
            }
            File("target/start.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/start.png")
        } finally {
            backend.stop()
        }
    }

    /**
     * Depth-first, in child order. A view that is not VISIBLE hides its whole subtree, any
     * TextView subclass counts, and blank texts are dropped.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
