/*
 * Shows an editor prefilled with the text passed under the "INFO" extra, with a header built from
 * the optional "title" extra. When the confirm view is tapped, it returns the edited text to the
 * caller as the activity result.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.text.TextUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.bridarex.library.View.Popuwindow.AddressPopuWindow
import com.bridarex.library.View.Wheel.model.address.Areas
import com.bridarex.library.View.Wheel.model.address.Citys
import com.bridarex.library.View.Wheel.model.address.Provinces
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity

class EditActivity : BaseActivity(){
    override fun initPresenter() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_edit
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("编辑")
        // Both extras are optional, and with no extras bundle the editor opens blank under the
        // default header title.
        val bundle = intent.extras
        if (bundle != null) {
            val info = bundle.getString("INFO")
            val title = bundle.getString("title")
            if (!TextUtils.isEmpty(title)) {
                // The non-null assertion holds because isEmpty returned false, which rules out
                // null; the header then reads the prefix followed by the given title.
                setHeaderMidTitle("请输入" + title!!)
            }
            if (!TextUtils.isEmpty(info)) {
                findViewById<EditText>(R.id.et_content).setText(info)
            }
        }
    }

    override fun setData() {
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // The edited text is written back into the intent that started this screen, so the
            // caller gets its own extras, including title, back alongside the new INFO value.
            intent.putExtra("INFO",getTextStr(R.id.et_content))
            setResult(RESULT_OK, intent)
            finish()
        }
    }






    private fun showAddressWindow() {
        val addressPopuWindow = AddressPopuWindow(mActivity)
        addressPopuWindow.setonCheckListener(object : AddressPopuWindow.OnCheckListener {
            override fun checkAddree(provinces: Provinces, citys: Citys, areas: Areas) {
                val address = provinces.name + citys.name + areas.name
                findViewById<TextView>(R.id.tv_address).text = address
            }
        })
        addressPopuWindow.showAsBottom(findViewById<LinearLayout>(R.id.ll_address))
    }

}
