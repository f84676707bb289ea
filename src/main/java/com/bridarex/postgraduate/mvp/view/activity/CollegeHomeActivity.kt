/*
 * Shows a school's major page from two serialized beans in the launching intent: "INFO" gives the
 * school guid, banner image, name and tags, and "INFO2" gives the page title and description.
 * initData fills the views from those extras. setData then sizes the banner and wires the school
 * row so that a click posts the school guid over EventBus and closes the screen with RESULT_OK.
 * schoolId is the state the two share: initData writes it and the click handler reads it.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.Utils.ScreenUtils
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.res.CollageMajorResBean
import com.bridarex.postgraduate.mvp.model.bean.res.SchoolHomeResBean
import com.google.android.material.appbar.AppBarLayout

import kotlinx.android.synthetic.main.activity_marjor_home.*

import org.greenrobot.eventbus.EventBus

class CollegeHomeActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_marjor_home

    override fun initPresenter() {}

    /**
     * Holds the guid of the "INFO" bean. It stays empty when the intent has no extras, and a click
     * then posts an empty GUID.
     */
    var schoolId: String = "";
    override fun initData() {
        val extras = intent.extras
        if (extras != null) {
            var data = extras.getSerializable("INFO") as SchoolHomeResBean.RowsEntity
            schoolId = data.guid
            var info = extras.getSerializable("INFO2") as CollageMajorResBean.MajorListEntity.RowsEntity
            if (info != null) {
                setHeaderMidTitle(info.schoolName)
                tv_majorName.text = info.schoolName
                // A description equal to the literal text "null" is treated like an empty one, so
                // tv_desc keeps the text it already has.
                if (!TextUtils.isEmpty(info.schoolContents) && info.schoolContents != "null") {
                    tv_desc.text = info.schoolContents
                }
            }
            imageManager!!.loadRoundImage(data.pic2, iv_bannerbg, 5)
            tv_school.text = data.schoolName

            // Each tag carries a "tag1"/"tag2" suffix to pick its style; the suffix is stripped before display
            var tags = mutableListOf<String>()

            // Each tag field is a comma-separated list. For example, tag1 "985,211" and tag2 "Top"
            // give "985tag1", "211tag1" and "Toptag2": three views, the first two inflated from
            // view_schooltag1.
            if (!TextUtils.isEmpty(data.tag1)) {
                if (data.tag1.contains(",")) {
                    data.tag1.split(",").forEach {
                        tags.add(it + "tag1")
                    }
                } else {
                    tags.add(data.tag1 + "tag1")
                }
            }
            if (!TextUtils.isEmpty(data.tag2)) {
                if (data.tag2.contains(",")) {
                    data.tag2.split(",").forEach {
                        tags.add(it + "tag2")
                    }
                } else {
                    tags.add(data.tag2 + "tag2")
                }
            }
            // Cleared first so the row holds only this school's tags, even when both tag fields
            // are empty.
            ll_tagView.removeAllViews()
            if (tags.size > 0) {
                tags.forEach {
                    var tagView = createTag(if (it.contains("tag1")) 1 else 2)
                    var layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The margin is in pixels, not dp.
                    layoutParams.rightMargin = 20
                    tagView.layoutParams = layoutParams
                    tagView.text = it.replace("tag1", "").replace("tag2", "")
                    ll_tagView.addView(tagView)
                }
            }
        }

        // Runs whether or not the intent carried extras.
        fullSreenAndBlackStatusBarTextColor()
    }

    override fun setData() {

        // The school row starts hidden, though its click handler below is still attached.
        ll_schoolhome.visibility = View.GONE
        setBannerParams()
        ll_schoolhome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var bean = CollageBean()
                bean.GUID = schoolId
                LogUtils.i("SchoolGUID: " + schoolId)
                // Subscribers receive a CollageBean carrying the school guid. RESULT_OK lets the
                // caller tell this exit apart from a back press, which gives RESULT_CANCELED.
                EventBus.getDefault().post(bean)
                setResult(RESULT_OK)
                finish()
            }
        })
    }

    /**
     * The banner spans the screen width less 24dp and is 100dp tall. For example, on a 1080px
     * screen where 24dp converts to 72px, it is 1008px wide.
     */
    private fun setBannerParams() {
        val bannerParams = AppBarLayout.LayoutParams(
                ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 24),
                ScreenUtils.dp2px(mContext, 100)
        )

        fl_banner!!.layoutParams = bannerParams
    }

    /**
     * 创建标签
     */
    private fun createTag(tagType: Int): TextView {
        // tagType 1 inflates view_schooltag1 and any other value inflates view_schooltag2. The
        // root is null, so the caller supplies the layout params.
        return if (tagType == 1) {
            LayoutInflater.from(mContext)
                .inflate(R.layout.view_schooltag1, null) as TextView
        } else {
            LayoutInflater.from(mContext)
                .inflate(R.layout.view_schooltag2, null) as TextView
        }
    }
}
