/*
 * Header view inflated from its own layout. Tapping ll_collage opens SelectUniversitiesActivity
 * for a result.
 */
package com.bridarex.postgraduate.mvp.view.fragment

import android.content.Context
import android.widget.LinearLayout
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.mvp.view.activity.login.activity.login.SelectUniversitiesActivity
import com.bridarex.postgraduate.weight.BaseHeader
import kotlinx.android.synthetic.main.activity_postgraduate_tiaoji_header.view.*

class TijiaoFragmentHeader(mContext: Context?) : BaseHeader(mContext, R.layout.activity_postgraduate_tiaoji_header) {
    init {
        rootView!!.ll_collage.setOnClickListener {
            // Passes null extras with request code 0. The result must be matched against code 0.
            startActivityForResult(SelectUniversitiesActivity::class.java,null,0)
        }
    }

}
