/*
 * Loads the current user's exam scores from the server and shows them, then closes itself after a
 * short countdown. getChushichengji posts the stored user id and, when success is 1 and rows are
 * present, fills four views from the first row's kM1–kM4 and a fifth with their sum. setData
 * separately starts a one-second loop on handler. Each tick decrements totalTime, shows the
 * remaining seconds in the header and reschedules itself, and the activity finishes when the count
 * hits zero. onDestroy removes the pending tick so the loop ends with the activity.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Handler
import android.os.Message
import android.widget.TextView

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.ChushiScoreResBean

import okhttp3.Call

class ChushichengjiResultActivity : BaseActivity() {
    override fun initPresenter() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_chushichengji_result
    }

    /**
     * Countdown in seconds. Starting at 10, the first tick after one second shows 9s, and the
     * tenth tick reaches 0 and calls finish.
     */
    var totalTime = 10
    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("初试结果")
        getChushichengji()
    }

    override fun setData() {
        handler.sendEmptyMessageDelayed(1, 1000)
    }

    private fun getChushichengji() {
        showProgressDialog("正在加载")
        var url = "https://api.postgrad-app.example/api/AppOneExamination/GetOneExaminationInfo"
        // The body is assembled by string concatenation, with the user id inserted as-is between
        // quotes.
        var paramStr = "{ " +
                "       GUIDUser:\"" + DBUtils.getUserId() + "\"}"
        OkHttpUtils.postString()
                .url(url)
                .content(paramStr)
                .build()
                .execute(object : GenericsCallback<ChushiScoreResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: ChushiScoreResBean?, id: Int) {
                        hintProgressDialog()
                        // Only success == 1 fills the views. A successful reply with null or empty
                        // rows leaves them untouched and shows no message.
                        if (response!!.success == 1) {
                            var rows = response.rows
                            if (rows != null && rows.isNotEmpty()) {
                                var entity = rows[0]
                                findViewById<TextView>(R.id.tv_01).text = entity.kM1.toString()
                                findViewById<TextView>(R.id.tv_02).text = entity.kM2.toString()
                                findViewById<TextView>(R.id.tv_03).text = entity.kM3.toString()
                                findViewById<TextView>(R.id.tv_04).text = entity.kM4.toString()
                                findViewById<TextView>(R.id.tv_total).text = (entity.kM1 + entity.kM2 + entity.kM3 + entity.kM4).toString()
                            }
                        } else {
                            showToast("获取失败")
                        }
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending tick so the handler neither reschedules itself nor calls finish after
        // the activity is destroyed.
        handler.removeMessages(1)
    }

    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            totalTime--
            setHeaderMidTitle("倒计时${totalTime}s")
            // The next tick is queued before the zero check, so one message is still pending when
            // finish runs; removeMessages in onDestroy clears it.
            this.sendEmptyMessageDelayed(1, 1000)
            if (totalTime == 0) {
                finish()
            }
        }
    }
    val runable: Runnable = object : Runnable {
        override fun run() {
            handler.sendEmptyMessageDelayed(1, 1000)
        }
    }
}
