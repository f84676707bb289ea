/*
 * Shows one major at one school. initData reads the school bean (INFO) and the major bean (INFO2)
 * from the intent extras, fills the title, name, description, banner image and tag row, and keeps
 * the school guid in schoolId. The school button later returns that guid to MainActivity as a
 * CollageBean over the EventBus and closes this screen with RESULT_OK.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.Utils.ScreenUtils
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorBean
import com.bridarex.postgraduate.mvp.model.bean.res.SchoolHomeResBean
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.activity_marjor_home.*
import org.greenrobot.eventbus.EventBus

class MajorHomeActivity : BaseActivity() {
    /**
     * Stays empty when the intent has no extras, and the school button then posts a CollageBean
     * with an empty GUID.
     */
    var schoolId = ""
    override fun layoutId(): Int {
        return R.layout.activity_marjor_home
    }

    override fun initData() {
        val extras = this.intent.extras
        if (extras != null) {
            val schoolBean = extras.getSerializable("INFO") as SchoolHomeResBean.RowsEntity


            schoolId = schoolBean.guid
            val majorBean = extras.getSerializable("INFO2") as MajorBean
            if (majorBean != null) {
                setHeaderMidTitle(majorBean.majorName)
                tv_majorName.text = majorBean.majorName
                val researchDirection = majorBean.ResearchDirection
                // Skips both empty text and the literal string "null", leaving tv_desc as the
                // layout sets it.
                if (!TextUtils.isEmpty(researchDirection)&&"null"!=(researchDirection)) {
                    tv_desc.text = researchDirection
                }
            }

            imageManager!!
                .loadRoundImage(schoolBean.pic2, iv_bannerbg, 5)

            //设置学校
            tv_school.text = schoolBean.schoolName


            // Each tag gets a tag1 or tag2 suffix that records which field it came from; the loop
            // below picks the layout from the suffix and strips it for display. Example: tag1
            // "A,B" and tag2 "C" give Atag1, Btag1 and Ctag2, shown as A and B with
            // view_schooltag1 and C with view_schooltag2.
            val tagList = ArrayList<String>()
            val tagA = schoolBean.tag1
            val tagB = schoolBean.tag2

            if (!TextUtils.isEmpty(tagA)) {
                if (tagA.contains(",")) {
                    val splitStrs = schoolBean.tag1.split(",")
                    splitStrs.forEach {
                        tagList.add(it + "tag1")
                    }
                } else {
                    tagList.add(tagA + "tag1")
                }
            }

            if (!TextUtils.isEmpty(tagB)) {
                if (tagB.contains(",")) {
                    val splitStrs = schoolBean.tag2.split(",")
                    splitStrs.forEach {
                        tagList.add(it + "tag2")
                    }
                } else {
                    tagList.add(tagB + "tag2")
                }

            }
            // Cleared before adding, so the row holds only the tags built in this pass.
            ll_tagView.removeAllViews()
            if (tagList.size > 0) {
                tagList.forEach {
                    val tag = createTag(if (it.contains("tag1")) 1 else 2)
                    val tagParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The margin of 20 is in pixels, not dp.
                    tagParams.rightMargin = 20
                    tag.layoutParams = tagParams
                    tag.text = it.replace("tag1", "").replace("tag2", "")
                    ll_tagView.addView(tag)
                }
            }
        }

        //页面整体进行沉浸，需要黑色状态栏字体
        fullSreenAndBlackStatusBarTextColor()
    }

    override fun initPresenter() {
    }

    override fun setData() {
        setBannerParams()
        // Posts the saved guid, which MainActivity handles in selectThisChool by switching to its
        // universities tab; it then returns RESULT_OK and finishes.
        findViewById<TextView>(R.id.ll_schoolhome).setOnClickListener {
            val schoolBean = CollageBean()
            schoolBean.GUID = (schoolId)
            LogUtils.i("SchoolGUID: " + schoolId)
            EventBus.getDefault().post(schoolBean)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * SchoolBanner高宽设置
     */
    private fun setBannerParams() {
        //长指定父容器的宽高
        val bannerWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 24)
        val bannerHeight = ScreenUtils.dp2px(mContext, 100)
        // Example: on a 1080-pixel-wide screen where dp2px(24) gives 72, the banner is 1008 px
        // wide, with a height of 100 dp.
        val bannerParams = AppBarLayout.LayoutParams(bannerWidth, bannerHeight)
        fl_banner.layoutParams = bannerParams
    }

    /**
     * 创建一个标签
     * @param type 1标签1    2标签2
     */
    private fun createTag(type: Int): TextView {
        // Any type other than 1 gets the view_schooltag2 layout. The view is inflated with a null
        // root, so the caller must set its layout params, as initData does.
        if (type == 1) {
            return LayoutInflater.from(mContext)
                .inflate(R.layout.view_schooltag1, null) as TextView
        } else {
            return LayoutInflater.from(mContext)
                .inflate(R.layout.view_schooltag2, null) as TextView
        }

    }

}
