/*
 * Lets the user view and edit a delivery address and returns it to the calling screen. The address
 * goes in and out as one string under the "INFO" extra: the region part, a single space, then the
 * detail part. initData splits the incoming string at its first space. Picking from the popup
 * replaces only the region text. Confirming joins both parts with one space and finishes with
 * RESULT_OK.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.app.Activity

import com.bridarex.library.View.Popuwindow.AddressPopuWindow
import com.bridarex.library.View.Wheel.model.address.Areas
import com.bridarex.library.View.Wheel.model.address.Citys
import com.bridarex.library.View.Wheel.model.address.Provinces
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity

import kotlinx.android.synthetic.main.activity_shouhuodizhi.*

class ShouhuoAddressActivity : BaseActivity() {
    override fun initPresenter() {}

    override fun layoutId(): Int {
        return R.layout.activity_shouhuodizhi
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("收货地址")
        val b = intent.extras
        if (b != null) {
            val info = b.getString("INFO")
            if (info != null) {
                if (info.indexOf(" ") != -1) {
                    // With limit = 2 the string splits only at the first space, so "RegionX
                    // Building 3 Room 5" gives "RegionX" and "Building 3 Room 5".
                    val arr = info.split(" ", limit = 2)
                    if (arr.isNotEmpty() && arr.size > 0) {
                        tv_address.text =arr[0]
                    }
                    if (arr.isNotEmpty() && arr.size > 1) {
                        et_detailsAddress.setText(arr[1])
                    }
                } else {
                    // With no space the whole string is treated as the region, and the detail
                    // field is left as it is.
                    tv_address.text =info
                }
            }
        }

    }

    override fun setData() {
        ll_address.setOnClickListener {
            showAddressWindow()
        }
        tv_sure.setOnClickListener {
            // Joined with exactly one space so that initData can split it back; an empty detail
            // still leaves a trailing space after the region.
            val address = getTextStr(R.id.tv_address) + " " + getTextStr(R.id.et_detailsAddress)
            // Reuses this activity's own launch intent as the result intent, overwriting its
            // "INFO" extra.
            intent.putExtra("INFO", address)
            setResult(Activity.RESULT_OK, intent)
            finish()

        }
    }

    private fun showAddressWindow() {
        val addressPopuWindow = AddressPopuWindow(mActivity)
        addressPopuWindow.setonCheckListener(object : AddressPopuWindow.OnCheckListener {
            override fun checkAddree(provinceModel: Provinces, cityModel: Citys, areaModel: Areas) {
                // Names are concatenated with no separator, so the region part contains no space
                // unless one of the names does.
                val address = provinceModel.name +
                        cityModel.name +
                        areaModel.name
                tv_address.setText(address)
            }

        })
        addressPopuWindow.showAsBottom(ll_address)
    }
}
