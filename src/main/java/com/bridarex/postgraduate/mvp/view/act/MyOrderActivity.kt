/*
 * Shows the user's orders in five tabs. Each tab is backed by an OrderFragment that FragmentHelper
 * builds and places in fl_content. initData reads an optional starting tab from the intent,
 * creates the helper before the tabs (the tab listener calls it), then selects that tab. Each
 * later selection asks the helper to show the fragment at that tab's position.
 */
package com.bridarex.postgraduate.mvp.view.act

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bridarex.library.Utils.FragmentHelper
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.view.fragment.OrderFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_myorder.*

class MyOrderActivity : BaseActivity() {
    var fragmentHelper: FragmentHelper? = null
    var orderType = 0
    // The order of these titles must match the positions mapped in Item_MakeFragment, because the
    // tab index is passed straight to the helper.
    private val titleList: MutableList<String> = mutableListOf("未付款", "已付款", "已发货", "未评论", "全部")

    override fun layoutId(): Int {
      return R.layout.activity_myorder
    }

    override fun initPresenter() {
    }

    override fun setData() {
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("我的订单")
        if (mActivity!!.intent.extras!=null){
            // getInt gives 0 when "type" is absent, so an extras bundle without that key also
            // opens the first tab.
            orderType = mActivity!!.intent.extras!!.getInt("type")
        }
        initFragmentHelp()
        initTabLayout()
        // TabLayout auto-selects the first tab added, so select() on tab 0 only counts as a
        // reselect and never reaches onTabSelected; its fragment must be shown here.
        if (orderType==0)fragmentHelper!!.showFragments(0)
        // A "type" outside 0..4 makes getTabAt return null, and the !! then throws.
        tabLayout.getTabAt(orderType)!!.select() //初始化设置默认选中那个
    }

    private fun initFragmentHelp() {
        fragmentHelper = FragmentHelper(supportFragmentManager, object : FragmentHelper.OnFragmentListener{
            override fun Item_MakeFragment(position: Int): Fragment {
                // Positions 0 to 3 pass through unchanged, while position 4 ("全部") sends 404 to
                // OrderFragment; for example, tapping the fifth tab builds a fragment with type
                // 404.
                val orderType: Int = when(position){
                    0 -> 0  //未付款
                    1 -> 1  //已付款
                    2 -> 2  //已发货
                    3 -> 3  //未评论
                    4 -> 404  //全部
                    else -> 0
                }
             val bundle = Bundle()
             bundle.putInt("type", orderType)
             return OrderFragment.newInstance(bundle)
            }

            override fun Item_ContentId() = R.id.fl_content
        })
    }

    private fun initTabLayout() {
        for (title in titleList) {
            tabLayout.addTab(tabLayout.newTab().setText(title))
        }
        tabLayout.tabMode = TabLayout.MODE_FIXED
        tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.appColor));
        tabLayout.setTabTextColors(resources.getColor(R.color.defcolor0), resources.getColor(R.color.appColor));
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
            override fun onTabSelected(tab: TabLayout.Tab?) {
                fragmentHelper!!.showFragments(tab!!.position)
            }
            
        })
    }
}
