/*
 * Tests the order list, payment, order actions, first-exam scores and class lessons reached from
 * Main's Mine grid, running on UserTest. Order rows are found through their visible order-number
 * views and keyed by number. shows waits until exactly the expected set is listed, and rowTap
 * clicks a button inside one row. Each test seeds the backend, drives the screens, then checks the
 * backend's rows. pull refreshes a list with a touch gesture, and stopping or replacing backend
 * shows how a refresh handles failure and new data; leave destroys a screen while the backend's
 * answer is held back.
 */
package com.bridarex.postgraduate

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.alipay.sdk.app.PayTask
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView
import com.bridarex.library.View.Wheel.WheelView
import com.bridarex.postgraduate.mvp.view.act.MyOrderActivity
import com.bridarex.postgraduate.mvp.view.activity.*
import com.bridarex.postgraduate.weight.PayDialog
import com.bridarex.postgraduate.wxapi.WXPayEntryActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.bridarex.library.R as L

/**
 * RecyclerView binds only the rows that fit, and rows() also skips views that are not shown, so a
 * short screen would hide orders.
 */
@Config(qualifiers = "h2000dp") // all the order rows on one screen
class OrderJobsTest : UserTest() {
    /**
     * Four orders for U1 in states 0 to 3, plus O9 for U2, which must never be listed. N0's goods
     * give 12.5 × 2 = 25.0, its payable amount.
     */
    private val shop = """{"orders":[{"GUID":"O0","OrderNO":"N0","Author":"U1","State":0,"ShopRealname":"张三","Addresss":"北京路1号"},
        {"GUID":"O1","OrderNO":"N1","Author":"U1","State":1},{"GUID":"O2","OrderNO":"N2","Author":"U1","State":2},
        {"GUID":"O3","OrderNO":"N3","Author":"U1","State":3},{"GUID":"O9","OrderNO":"N9","Author":"U2","State":0}],
        "goods":[{"OrderNO":"N0","ShopName":"数学全书","Price":12.5,"NumS":2},{"OrderNO":"N1","ShopName":"英语词汇","Price":30,"NumS":1}]}"""

    /** The order rows shown: number → the row. */
    private fun Activity.rows(): Map<String, View> = window.decorView.all().filter { it.id == R.id.tv_orderId && it.isShown }
        .associate { v -> (v as TextView).text.toString().removePrefix("订单编号：") to generateSequence<View>(v) { it.parent as? View }.first { it.parent is RecyclerView } }

    /**
     * Compares sets, so shows() with no numbers waits for an empty list. The wait message names
     * what is actually listed.
     */
    private fun Activity.shows(vararg nos: String) = waitFor(nos.joinToString() + " not " + rows().keys) { idle(20); rows().keys == nos.toSet() }

    /**
     * Fails on the !! if the number is not listed.
     */
    private fun Activity.rowTap(no: String, id: Int) = rows()[no]!!.findViewById<View>(id).performClick().also { settle() }

    /**
     * Returns the order's backend row. Tests change its State with addProperty so the server
     * differs from what the screen shows.
     */
    private fun order(no: String) = rows("orders").first { it["OrderNO"].asString == no }

    /** Pulls the shown list down from its top, as a user refreshes it. */
    private fun Activity.pull() = window.decorView.all().first { it is LRecyclerView && it.isShown }.run {
        // A down at y 0 and an up 100 dp lower, with no move events between them. y is in pixels,
        // so density scales it: at density 2 the up lands at 200 px.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 0f, MotionEvent.ACTION_UP to 100 * resources.displayMetrics.density))
            dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10f, y, 0))
        settle()
    }

    /** Opens the screen from Main's Mine grid and leaves it before its list comes. */
    private fun <T : Activity> MainActivity.leave(item: String, cls: Class<T>) {
        // Mine is selected first because the item is then found by its text on that tab.
        click(R.id.ll_mine)
        settle()
        tap(item)
        synchronized(backend) { Robolectric.buildActivity(cls, nextStarted()!!).setup().pause().stop().destroy() } // the server answers once the screen is gone
        settle()
    }

    @Test
    fun ordersAreListedByStateAndShownInDetail() {
        seed(shop)
        login()
        val main = main()
        val my = main.mine("未付款", MyOrderActivity::class.java)
        my.shows("N0")
        val row = my.rows()["N0"]!!
        // From the N0 row: the total 25.0, the status, the goods name and the quantity with an "x"
        // prefix.
        assertEquals(listOf("应付金额：¥25.0", "待付款", "数学全书", "x2"), listOf(R.id.tv_totalPay, R.id.tv_status, R.id.tv_shopName, R.id.tv_num).map { row.findViewById<TextView>(it).text.toString() })
        // Tab 4 lists every state, so N0 to N3 appear while O9 stays hidden.
        my.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        my.shows("N0", "N1", "N2", "N3")
        my.rowTap("N0", R.id.tv_seeOrder)
        val d = open(OrderDetailsActivity::class.java)
        assertEquals(listOf("张三", "北京路1号", "¥25.0", "N0"), listOf(R.id.tv_name, R.id.tv_address, R.id.tv_money, R.id.tv_orderNo).map { d.text(it) })
        assertTrue(d.window.decorView.all().any { it is TextView && it.text.toString() == "数学全书" })
        val sent = main.mine("已发货", MyOrderActivity::class.java).apply { shows("N2") }
        // With the backend stopped, the pull fails with the network toast.
        backend.stop()
        sent.pull()
        waitToast("获取失败，请检查网络")
        // A fresh backend holds only O5 in state 2, so the next pull shows N5 in place of N2.
        backend = Backend.start().seed("""{"orders":[{"GUID":"O5","OrderNO":"N5","Author":"U1","State":2}]}""")
        sent.pull()
        sent.shows("N5")
        // leave lets a late answer reach a destroyed order list.
        main.leave("已发货", MyOrderActivity::class.java)
    }

    @Test
    fun unpaidOrderIsPaidByAlipayOrWeChat() {
        seed(shop)
        login()
        val my = main().mine("未付款", MyOrderActivity::class.java)
        my.shows("N0")
        // Each pay() taps the row's pay button, marks the dialog's api as installed, optionally
        // selects the WeChat option, and confirms.
        fun pay(wechat: Boolean = false): PayDialog {
            my.rowTap("N0", R.id.tv_pay)
            val d = shadowOf(app).latestPopupWindow as PayDialog
            d.api!!.asInstalled()
            if (wechat) d.getView(R.id.ll_wechatPay).performClick()
            d.getView(R.id.tv_pay).performClick()
            settle()
            return d
        }
        pay()
        // While PayTask is unpaid, Alipay only toasts and no screen is started.
        waitToast("支付未完成")
        assertNull(nextStarted())
        PayTask.setPaid(true)
        pay()
        // After setPaid(true), the same path starts PayResultActivity.
        waitFor("paid") { nextStarted()?.component?.className == PayResultActivity::class.java.name }
        assertWeChatRequest(pay(wechat = true).api!!)
        order("N0").addProperty("State", 1) // the server learns of the payment from WeChat
        // An answer with code 0 passes through WXPayEntryActivity, which leads to
        // PayResultActivity.
        open(WXPayEntryActivity::class.java, wxAnswer(0))
        open(PayResultActivity::class.java).click(R.id.tv_order)
        started(MyOrderActivity::class.java)
        // N0 is now in state 1, so the unpaid list is empty.
        my.shows()
    }

    @Test
    fun orderActionsMoveTheStateAndTheListFollows() {
        seed(shop)
        login()
        val my = main().mine("已完成", MyOrderActivity::class.java)
        my.shows("N0", "N1", "N2", "N3")
        // act taps a row's button and opens OrderEditActivity. It types the note, optionally
        // touches the rating bar at a fraction of its width, and submits.
        fun act(no: String, button: Int, text: String, stars: Float = 0f): OrderEditActivity {
            my.rowTap(no, button)
            return open(OrderEditActivity::class.java).apply {
                findViewById<EditText>(R.id.et_content).setText(text)
                if (stars > 0) findViewById<View>(R.id.starView).run {
                    // An ACTION_UP at width × stars. At 0.7 of the width the score text reads
                    // "比较满意" and the stored fraction is 4.
                    dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, width * stars, 1f, 0))
                }
                click(R.id.tv_sure)
                settle()
            }
        }
        // With N0 already at State 1 on the server, cancelling is rejected with a toast and the
        // edit screen stays open for a retry.
        order("N0").addProperty("State", 1)
        val cancel = act("N0", R.id.tv_cancle, "不想要了")
        waitToast("取消订单失败：订单状态不符")
        // Restoring State 0 lets the same screen submit again and finish.
        order("N0").addProperty("State", 0)
        cancel.click(R.id.tv_sure)
        settle()
        assertTrue(cancel.isFinishing)
        act("N1", R.id.tv_tuihuo, "发错了")
        act("N2", R.id.tv_querenshouhuo, "收到了")
        val review = act("N3", R.id.tv_pinglun, "很好", 0.7f)
        assertEquals("比较满意", review.text(R.id.tv_score))
        // Each entry names an order and its fields, and the map prints State followed by those
        // fields. For example, N3 gives "4 很好 4": state 4, the note and the fraction. Cancel and
        // return store states -1 and -2, receipt 3 and review 4.
        assertEquals(listOf("-1 不想要了", "-2 发错了", "3 收到了", "4 很好 4"), listOf("N0 QuxiaoBeiZhu", "N1 TuiHuoBeiZhu", "N2 QueRenBeiZhu", "N3 PingJiaBeiZhu PingJiafraction")
            .map { it.split(" ").let { k -> order(k[0]).let { o -> (listOf("State") + k.drop(1)).joinToString(" ") { f -> o[f].asString } } } })
        // The open list refreshes to show N0 cancelled and N1 returned.
        waitFor("list follows") { idle(20); my.rows()["N0"]?.findViewById<TextView>(R.id.tv_status)?.text == "已取消" }
        assertEquals("已退货", my.rows()["N1"]!!.findViewById<TextView>(R.id.tv_status).text)
    }

    @Test
    fun firstExamScoresAreCheckedSavedAndShown() {
        login("""{"GUID":"U1","UserName":"13800000000","BKXX":"S1","BKXY":"C1","BKZY":"M1"}""")
        val main = main()
        var c = main.mine("初试成绩", ChushichengjiActivity::class.java)
        val fields = listOf(R.id.et_01, R.id.et_02, R.id.et_03, R.id.et_04)
        // Each tap of sure with fields still empty toasts the first missing field, then the test
        // fills that field, so the four messages come in order.
        for ((i, msg) in listOf("请输入公共课1成绩", "请输入公共课2成绩", "请输入专业课1成绩", "请输专业课2成绩").withIndex()) {
            c.click(R.id.tv_sure)
            waitToast(msg)
            c.findViewById<EditText>(fields[i]).setText(listOf("70.5", "80", "100", "120")[i])
        }
        // A lone "." in the last field must not break the total, which after "120" is 70.5 + 80 +
        // 100 + 120 = 370.5.
        c.findViewById<EditText>(R.id.et_04).run { setText("."); setText("120") }
        assertEquals("370.5", c.text(R.id.et_total))
        picture()
        c.click(R.id.iv_upload)
        pickPicture()
        // Waiting for a file under Upload/ ensures the submit carries the sheet's path.
        waitFor("score sheet uploaded") { idle(20); backend.files.keys.any { it.startsWith("Upload/") } }
        settle()
        c.click(R.id.tv_sure)
        settle()
        val r = open(ChushichengjiResultActivity::class.java)
        assertEquals("370.5", r.text(R.id.tv_total))
        val e = rows("exams").single()
        val sheet = backend.files.keys.single { it.startsWith("Upload/") }
        assertEquals(sheet, e["chengjidan"].asString)
        // KM5 is saved as "0.0" and KM5Text empty, which gives the double space. School, college
        // and major come from the login's BKXX, BKXY and BKZY.
        assertEquals("370.5 0.0  S1 C1 M1", listOf("SumChengJi", "KM5", "KM5Text", "School", "College", "Major").joinToString(" ") { e[it].asString })
        // A long idle lets the result screen close itself.
        idle(10_000)
        assertTrue(r.isFinishing)

        // Reopening fills the fields from the saved row. Changing 120 to 121 updates that same
        // single row to 371.5 and keeps the sheet path.
        c = main.mine("初试成绩", ChushichengjiActivity::class.java)
        assertEquals("70.5", c.text(R.id.et_01))
        c.findViewById<EditText>(R.id.et_04).setText("121")
        c.click(R.id.tv_sure)
        settle()
        assertEquals("371.5 $sheet", listOf("SumChengJi", "chengjidan").joinToString(" ") { rows("exams").single()[it].asString })
    }

    @Test
    fun classLessonIsRatedAndHomeworkUploaded() {
        // One class with student U1, teacher T1 and head teacher H1, one lesson, and two ratings
        // whose IDs the lesson stores.
        seed("""{"classes":[{"GUID":"K1","InfoName":"高数","JXDG":"极限与连续","Type":"公开课","GUIDUser":"U1","Teacher":"T1","ClassHeadmaster":"H1","SubjectName":1,"TotalClassHours":2}],
            "lessons":[{"GUID":"L1","PlanGUID":"K1","ClassTime":"第1课","ClassContent":"极限","Classtask":"习题1","ClassStudyState":"","StudentStudyState":"",
              "StudentSubmitTask":"","ClassHeadmaster":"H1","Teacher":"T1","Remark":""}],"ratings":[{"ID":1,"Text":"优秀"},{"ID":2,"Text":"良好"}]}""")
        picture()
        // Logs in as user and walks Mine, the class list, the class and then the lesson, returning
        // the lesson screen.
        fun lesson(user: String): MyclassDetailsDetailsActivity {
            login("""{"GUID":"$user","UserName":"1380000000$user"}""")
            val d = main().mine("我的课程", MyClassesActivity::class.java).apply { tap("【高数】") }.let { open(MyclassDetailsActivity::class.java) }
            d.tap("学        科：")
            d.tap("极限")
            return open(MyclassDetailsDetailsActivity::class.java)
        }
        var l = lesson("U1")
        l.click(R.id.iv_xueshengzuoye)
        pickPicture()
        waitToast("上传成功")
        l.click(R.id.ll_right)
        settle()
        assertTrue(l.isFinishing)
        val pic = rows("lessons").single()["StudentSubmitTask"].asString
        // The saved homework URL's part after "8082/" must name a file the backend holds.
        assertTrue(pic, pic.startsWith("http://files.upload-host.example:8082/games/files/") && backend.files.containsKey(pic.substringAfter("8082/")))
        // The teacher picks wheel row 1, which is rating ID 2; the head teacher picks row 0, which
        // is ID 1.
        for ((user, picker, rating) in listOf(Triple("T1", R.id.tv_jiaoshidianping, 1), Triple("H1", R.id.tv_banzhurendianping, 0))) {
            l = lesson(user)
            l.click(picker)
            val p = shadowOf(app).latestPopupWindow.contentView
            p.findViewById<WheelView>(L.id.wheel).currentItem = rating
            settle()
            p.findViewById<View>(L.id.right).performClick()
            l.click(R.id.ll_right)
            settle()
        }
        val x = rows("lessons").single()
        // The teacher's rating lands in ClassStudyState and the head teacher's in ClassHeadmaster,
        // while the task and the homework are kept.
        assertEquals("习题1 2 1 $pic", listOf("Classtask", "ClassStudyState", "ClassHeadmaster", "StudentSubmitTask").joinToString(" ") { x[it].asString })
        l = lesson("U1")
        // Reloaded as U1, the lesson shows "良好" then "优秀", the texts of IDs 2 and 1.
        assertEquals("良好 优秀", "${l.text(R.id.tv_jiaoshidianpingresult)} ${l.text(R.id.tv_banzhurendianping_result)}")
        val main = main()
        // leave lets a late answer reach a destroyed class list.
        main.leave("我的课程", MyClassesActivity::class.java)
        val k = main.mine("我的课程", MyClassesActivity::class.java)
        fun shown() = k.window.decorView.all().any { it is TextView && it.text.toString() == "【高数】" }
        waitFor("class") { idle(20); shown() }
        // With the backend stopped, the pull toasts; after that, a fresh empty backend makes the
        // next pull remove the class.
        backend.stop()
        k.pull()
        waitToast("获取失败，请检查网络")
        backend = Backend.start() // the class is gone
        k.pull()
        waitFor("class gone") { idle(20); !shown() }
    }
}
