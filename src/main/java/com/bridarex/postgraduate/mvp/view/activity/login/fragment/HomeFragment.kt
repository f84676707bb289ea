/*
 * A fragment that supplies the home layout to BaseFragment and leaves its data setup and click
 * handler empty.
 */
package com.bridarex.postgraduate.mvp.view.activity.login.fragment

import android.view.View

import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseFragment

class HomeFragment : BaseFragment(), View.OnClickListener {
    override fun layoutId(): Int = R.layout.fragment_home
    override fun initData() {
    }

    override fun setData() {
    }

    override fun onClick(v: View?) {
    }
}
