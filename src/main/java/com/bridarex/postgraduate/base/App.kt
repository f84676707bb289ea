/*
 * Application object that publishes itself through instance() in onCreate and starts the database
 * manager. It keeps the activities registered through addActivity and removeActivity, so code can
 * check whether a screen class is open, finish every listed screen, or restart at login. It also
 * empties and measures the cache directory.
 */
package com.bridarex.postgraduate.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.bridarex.library.manager.ImageManager
import com.bridarex.postgraduate.db.DBManger
import com.bridarex.postgraduate.mvp.view.activity.login.LoginActivity

class App : Application() {

    private val activityList = ArrayList<Activity>()

    override fun onCreate() {
        super.onCreate()
        // Until this runs, instance() throws because app is a lateinit property.
        app = this
        DBManger.getInstant().init(this)
    }

    fun addActivity(activity: Activity) {
        activityList.add(activity)
    }

    fun removeActivity(activity: Activity?) {
        activityList.remove(activity)
    }

    fun thisActivityIsLive(cls: Class<*>): Boolean {
        // Matches the exact class, so subclasses do not count.
        return activityList.any { it.javaClass == cls }
    }

    /**
     * Finishes every activity still in the list.
     */
    fun AppExit(context: Context?) {
        // Iterates over a copy, so removeActivity calls made while finishing cannot change the
        // list being walked.
        for (activity in ArrayList(activityList)) {
            activity.finish()
        }
        activityList.clear()
    }

    /**
     * Clears the screens and opens the login screen.
     */
    fun gotoLogin(context: Context) {
        AppExit(context)
        // NEW_TASK is added because the context given here may not be an activity.
        context.startActivity(Intent(context, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Runs on a background thread, so the size drops a moment later.
     */
    fun clearCache() {
        Thread {
            ImageManager(this).clearAllCatchImage(this)
            // Deletes the contents of the cache directory but keeps the directory itself.
            cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        }.start()
    }

    /**
     * Size of the cache folder, e.g. "0.0B" or "1.5MB".
     */
    fun getCacheSize(): String {
        var size = cacheDir.walkTopDown().filter { it.isFile }.sumOf { it.length() }.toDouble()
        val units = arrayOf("B", "KB", "MB", "GB")
        var i = 0
        // For 1,572,864 bytes: 1536 KB, then 1.5 MB. The loop stops at GB.
        while (size >= 1024 && i < units.size - 1) {
            size /= 1024
            i++
        }
        // Rounds to one decimal place, so 1.04 becomes 1.0.
        return "${Math.round(size * 10) / 10.0}${units[i]}"
    }

    companion object {
        private lateinit var app: App

        fun instance(): App = app
    }
}
