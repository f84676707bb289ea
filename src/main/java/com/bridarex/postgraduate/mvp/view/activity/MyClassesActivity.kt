/*
 * Hosts three course tabs, each showing a MyclassesFragment that receives its tab title as "type".
 * initData reads the starting tab index from the intent, builds the FragmentHelper showing
 * fragment 0, adds the tabs, and then selects the requested one. The helper must exist before any
 * tab selection, because the tab listener dereferences it.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bridarex.library.Utils.FragmentHelper
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.view.fragment.MyclassesFragment
import com.google.android.material.tabs.TabLayout

class MyClassesActivity : BaseActivity() {

    private val titleList = mutableListOf("公开课", "统考课", "专业课")
    var fragmentHelper: FragmentHelper? = null
    var orderType = 0

 override fun initPresenter() {

 }

 override fun setData() {
 }




 override fun layoutId(): Int {
  return R.layout.activity_myorder
 }


 override fun initData() {
  fullSreenAndBlackStatusBarTextColor()
  // 我的课程
  setHeaderMidTitle("我的课程")
  if (mActivity!!.intent.extras != null) {
   val extras = mActivity!!.intent.extras
   // getInt returns 0 when the key is absent, so the first tab is the default; an index outside
   // 0..2 makes getTabAt return null, and the select call throws.
   orderType = extras!!.getInt("type")
 }

  initFragmentHelp()
  initTabLayout()
  findViewById<TabLayout>(R.id.tabLayout).getTabAt(orderType)!!.select()
 }

 private fun initFragmentHelp() {
  fragmentHelper = FragmentHelper(supportFragmentManager, object : FragmentHelper.OnFragmentListener {
   override fun Item_ContentId(): Int {
    return R.id.fl_content
   }

   // The fragment tells the tabs apart by the title string it receives, not by an index.
   override fun Item_MakeFragment(position: Int): Fragment? {
    val bundle = Bundle()
    bundle.putString("type", titleList[position])
    return MyclassesFragment.newInstance(bundle)
   }
  })
  // The first fragment is shown before the tabs exist, which matches the tab that is selected when
  // it is added first.
  fragmentHelper!!.showFragments(0)
 }

 private fun initTabLayout() {

  for (i in titleList.indices) {
   findViewById<TabLayout>(R.id.tabLayout).addTab(findViewById<TabLayout>(R.id.tabLayout).newTab().setText(titleList[i]))
  }

  findViewById<TabLayout>(R.id.tabLayout).tabMode =TabLayout.MODE_FIXED
  findViewById<TabLayout>(R.id.tabLayout).setSelectedTabIndicatorColor(this.resources.getColor(R.color.appColor))
  findViewById<TabLayout>(R.id.tabLayout).setTabTextColors(this.resources.getColor(R.color.defcolor0), this.resources.getColor(R.color.appColor))
  // The listener is added after the tabs, so the automatic selection of the first tab does not
  // trigger it.
  findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
   override fun onTabSelected(tab: TabLayout.Tab) {
    fragmentHelper!!.showFragments(tab.position)
   }

   override fun onTabUnselected(tab: TabLayout.Tab) {}

   override fun onTabReselected(tab: TabLayout.Tab) {}
  })
 }



}
