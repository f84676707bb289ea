/*
 * Hosts five bottom tabs that swap fragments inside fl_content through a lazily built
 * FragmentHelper. Positions 0 and 3 are WebFragment pages, 1 is the universities page, 2 the major
 * library and 4 the mine page. A CollageBean posted on the EventBus, such as the one from
 * MajorHomeActivity's school button, arrives in selectThisChool, which switches to position 1 and
 * asks the universities fragment to load that school. The back key lets the web page go back
 * first, then returns to tab 0, then needs a second press to exit.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.bridarex.library.Utils.FragmentHelper
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.Utils.ScreenUtils
import com.bridarex.library.View.BaseDialog
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.event.RefreshWebEvent
import com.bridarex.postgraduate.mvp.view.activity.login.FirstActivity
import com.bridarex.postgraduate.mvp.view.activity.login.LoginActivity
import com.bridarex.postgraduate.mvp.view.fragment.MajorLibFragment
import com.bridarex.postgraduate.mvp.view.fragment.MineFragment
import com.bridarex.postgraduate.mvp.view.fragment.UniversitiesHomeFragment
import com.bridarex.postgraduate.mvp.view.fragment.WebFragment
import com.bridarex.postgraduate.utils.FastUtils
import com.umeng.socialize.UMShareAPI
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity(), View.OnClickListener {
    /**
     * Fragment切换帮助类
     */
    private val fragmentHelper by lazy {
        // The listener supplies the container id and the factory that builds the fragment for each
        // position.
        FragmentHelper(supportFragmentManager, object : FragmentHelper.OnFragmentListener {
            override fun Item_ContentId(): Int {
                return R.id.fl_content
            }

            // Returns null outside 0..4, so every showFragments index used in this class stays in
            // that range.
            override fun Item_MakeFragment(position: Int): Fragment? {
                return when (position) {
                    0 -> {
                        val bundle = Bundle()
                        bundle.putString("URL", "http://h5.exam-prep.example/#/pages/toutiao/index" + FastUtils.urlUserId())
                        WebFragment.newInstance(bundle)
                    }
                    1 -> UniversitiesHomeFragment()
                    2 -> MajorLibFragment()
                    3 -> {
                        val bundle = Bundle()
                        bundle.putString("URL", "http://h5.exam-prep.example/#/pages/tiaoji/index" + FastUtils.urlUserId())
                        WebFragment.newInstance(bundle)
                    }
                    4 -> MineFragment()
                    else -> null
                }
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    override fun initData() {
        //页面整体进行沉浸，需要黑色状态栏字体
        fullSreenAndBlackStatusBarTextColor()
        // Without this registration selectThisChool never receives CollageBean events.
        regiestEventBus(true)
    }

    override fun initPresenter() {

    }

    override fun setData() {
        initTable()
        //判断是否是第一次开启应用
        val isFirstOpen = intent.getBooleanExtra("needGoFirst", true)
        if (isFirstOpen) {
            startActivity(FirstActivity::class.java)
        }
        ll_home.setOnClickListener(this)
        ll_school.setOnClickListener(this)
        ll_navigation.setOnClickListener(this)
        ll_tiaoji.setOnClickListener(this)
        ll_mine.setOnClickListener(this)

    }


    /**
     * 初始化底部Table
     */
    private fun initTable() {
        ll_home.isSelected = true
        fragmentHelper.showFragments(0)
    }


    /**
     * 跳转学校首页并且刷新数据
     */
    fun SelectIndexTab(bean: CollageBean) {
        setCheckBottomItem(ll_school)
        onClick(ll_school)
        // Runs any transaction still pending from showFragments(1), so the list searched below can
        // already hold the universities fragment.
        supportFragmentManager.executePendingTransactions()
        val tabList = fragmentHelper.fragments
        for (fragment in tabList) {
            if (fragment is UniversitiesHomeFragment) {
                // Only the first UniversitiesHomeFragment is used; a null GUID still switches the
                // tab but loads nothing.
                bean.GUID?.let { fragment.getSchoolCollegeInfoByGUID(it) }
                break
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            setCheckBottomItem(v)
        }
        when (v) {
            ll_home -> {
                // Only the two web tabs, 0 and 3, post RefreshWebEvent before being shown.
                EventBus.getDefault().post(RefreshWebEvent())
                fragmentHelper.showFragments(0)
            }
            ll_school -> {
                fragmentHelper.showFragments(1)
            }
            ll_navigation -> {
                fragmentHelper.showFragments(2)
            }
            ll_tiaoji -> {
                EventBus.getDefault()
                    .post(RefreshWebEvent())
                fragmentHelper.showFragments(3)
            }
            ll_mine -> {
                fragmentHelper.showFragments(4)
            }
        }
    }

    /**
     * 设置底部item选中
     */
    private fun setCheckBottomItem(view: View) {
        // Clears all five items first, so exactly one bottom item is selected afterwards.
        ll_home.isSelected = false
        ll_school.isSelected = false
        ll_navigation.isSelected = false
        ll_tiaoji.isSelected = false
        ll_mine.isSelected = false
        view.isSelected = true
    }


    /**
     * Returns the login state stored by DBUtils and also opens the login dialog when it is false,
     * so a caller can guard an action with one check.
     */
    fun isLogin(): Boolean {
        val isLogin = DBUtils.isLogin(mContext)
        if (!isLogin) {
            showNoLoginWindow()
        }
        return isLogin
    }

    /**
     * 显示需要登录
     */
    private fun showNoLoginWindow() {
        // The dialog is 300 by 335 dp; tv_close only dismisses it, while tv_login opens
        // LoginActivity and then dismisses it.
        val noLoginWindow = BaseDialog(mActivity, R.layout.dialog_nologin)
        noLoginWindow.setWidth(ScreenUtils.dp2px(mContext, 300))
        noLoginWindow.setHeight(ScreenUtils.dp2px(mContext, 335))
        noLoginWindow.show()
        noLoginWindow.setOnClickListener(R.id.tv_close,
            View.OnClickListener { noLoginWindow.dismiss() })

        noLoginWindow.setOnClickListener(R.id.tv_login, View.OnClickListener {
            startActivity(LoginActivity::class.java)
            noLoginWindow.dismiss()
        })
    }


    /**
     * Time of the last exit prompt; it starts at 0, so the first back press is always more than
     * 2000 ms after it.
     */
    var mExitTime: Long = 0
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val frg = fragmentHelper.currentFragment
            LogUtils.i("webView: $frg")
            //首页webView执行返回操作
            if (frg is WebFragment && frg.canBackToBack()) {
                return true
            }
            // Example: back on tab 0 at t=10000 ms shows the toast and stores 10000; another press
            // at 11500 gives 1500, not above 2000, and falls through to super.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                if (fragmentHelper.currentPosition > 0) {
                    onClick(ll_home)
                    return true
                } else {
                    showToast("再次按返回键退出")
                    mExitTime = System.currentTimeMillis();
                    return true
                }
            }
        }

        // Reached for other keys and for a back press within two seconds of the prompt, whichever
        // tab is showing.
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs on the main thread because SelectIndexTab changes views and executes fragment
     * transactions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectThisChool(event: CollageBean) {
        SelectIndexTab(event)
    }

}
