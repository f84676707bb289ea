/*
 * Shows a full-screen, three-page image guide in a ViewPager with a row of indicators, and leaves
 * only when the last page is tapped. initData builds the page views. setData then fills the
 * indicator row before attaching the adapter and page listener. Pages and indicators share the
 * index: page i shows imgResArr[i] and pairs with indicator child i.
 */
package com.bridarex.postgraduate.mvp.view.activity.login

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bridarex.library.Utils.ScreenUtils
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity

class GuideActivity: BaseActivity() {
    /**
     * Placeholder list; initData replaces it with freshly inflated pages.
     */
    private var viewList = ArrayList<View>(GUIDE_PAGE_COUNT)
    private val imgResArr = intArrayOf(R.drawable.img_yd1, R.drawable.img_yd2, R.drawable.img_yd3)

    companion object {
        private val TAG = GuideActivity::class.java.simpleName
        // Must not exceed imgResArr's length, and the indicators are counted from imgResArr, so
        // the two must stay equal or onPageSelected finds no child for some position.
        private const val GUIDE_PAGE_COUNT = 3
    }

    override fun layoutId(): Int {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置窗口为全屏模式
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN)
        return R.layout.activity_guild
    }

    override fun initData() {
        viewList = ArrayList<View>(GUIDE_PAGE_COUNT)
        for (i in 0 until GUIDE_PAGE_COUNT) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_guild, null)
            view.setBackgroundResource(R.color.white)
            val guideImage = view.findViewById<View>(R.id.guide_image) as ImageView
            guideImage.setBackgroundResource(imgResArr[i])
            viewList.add(view)
            // Only the last page gets a click listener, and since back is swallowed, this is the
            // only way out.
            if (i == GUIDE_PAGE_COUNT - 1) {
                view.setOnClickListener { finish() }
            }
        }
    }

    override fun setData() {
        addIndicator()
        setAdapter()
    }

    private fun setAdapter() {
        findViewById<ViewPager>(R.id.viewPager).adapter = object : PagerAdapter() {

            // Pages are built once and kept in viewList, so instantiateItem and destroyItem just
            // attach and detach the same views.
            override fun getCount(): Int {
                return viewList.size
            }


            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(viewList.get(position))
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                container.addView(viewList.get(position))
                return viewList.get(position)
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                // The identity check works because instantiateItem returns the page view itself as
                // its key.
                return view === obj
            }

        }
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageSelected(position: Int) {
                // Every indicator is disabled and resized, then only the selected one is enabled.
                // Example: selecting page 1 makes indicator 1 20 dp wide and the others 10 dp, all
                // 8 dp tall, with a 10 dp left margin on indicators 1 and 2.
                for (i in 0 until findViewById<LinearLayout>(R.id.ll_indicate).childCount) {
                    val indicator = findViewById<LinearLayout>(R.id.ll_indicate).getChildAt(i)
                    indicator.isEnabled = false
                    val params = getLayoutParams(i == position)
                    if (i != 0) {
                        params.leftMargin = ScreenUtils.dp2px(this@GuideActivity,10)
                    }
                    indicator.layoutParams = params
                }
                val indicator = findViewById<LinearLayout>(R.id.ll_indicate).getChildAt(position)
                indicator.isEnabled = true
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }
    /**
     * The dp values are converted to pixels for the current screen.
     */
    private fun getLayoutParams(isSelected: Boolean): LinearLayout.LayoutParams {
        val width: Int
        if (isSelected) {
            width = 20
        } else {
            width = 10
        }
        return LinearLayout.LayoutParams(ScreenUtils.dp2px(this,width), ScreenUtils.dp2px(this,8))
    }

    private fun addIndicator() {
        // Clears earlier indicators so a repeated call does not duplicate them; index 0 starts
        // selected, matching the pager's first page.
        findViewById<LinearLayout>(R.id.ll_indicate).removeAllViews()
        for (i in imgResArr.indices) {
            val indicator = View(this)
            val params = getLayoutParams(i == 0)
            if (i != 0) {
                params.leftMargin = ScreenUtils.dp2px(this,10)
            }
            indicator.layoutParams = params
            indicator.setBackgroundResource(R.drawable.xml_home_bannner_selector)
            indicator.isEnabled = i == 0
            findViewById<LinearLayout>(R.id.ll_indicate).addView(indicator, i)
        }
    }

    override fun finish() {
        super.finish()
        // The slide animation applies to every finish, including the tap on the last page.
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consuming back keeps the user on the guide until the last page is tapped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initPresenter() {
    }

}
