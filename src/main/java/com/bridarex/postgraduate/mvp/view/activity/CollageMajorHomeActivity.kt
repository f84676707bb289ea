/*
 * Shows a school's home page, with a banner, logo, description and tag chips from the server above
 * a CollageMajorListFragment. initData reads the isJumpYuanxiInfo extra to show or hide the
 * horizontal banner strip and to size the banner frame. setData takes the school GUID from the
 * extras and starts getSchoolCollegeInfoByGUID. It then adds the fragment with that GUID and four
 * boolean flags copied from the intent. The request sends the GUID with the stored user's bkzy and
 * bkxy. Its callback keeps the first row in rowsEntity and turns tag1 and tag2 into styled chips.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.ScreenUtils
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.SchoolHomeResBean
import com.bridarex.postgraduate.mvp.view.fragment.CollageMajorListFragment
import com.google.android.material.appbar.AppBarLayout

import okhttp3.Call

import org.json.JSONObject

class CollageMajorHomeActivity : BaseActivity() {
    /**
     * Stays empty when the intent has no extras. A missing GUID extra becomes the text "null"
     * through toString.
     */
    var schoolId: String = ""
    var isJumpYuanxiInfo = false
    override fun initPresenter() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_collage_marjor_home
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        isJumpYuanxiInfo = intent.getBooleanExtra("isJumpYuanxiInfo", false)
        // The flag picks between the large, ratio-sized banner with its scroll strip and the
        // fixed-height small banner.
        if (isJumpYuanxiInfo) {
            findViewById<View>(R.id.view_banner_bottom_bg).visibility = View.VISIBLE
            findViewById<HorizontalScrollView>(R.id.hs_banner).visibility = View.VISIBLE
            setBannerParams(true)
        } else {
            findViewById<View>(R.id.view_banner_bottom_bg).visibility = View.GONE
            findViewById<HorizontalScrollView>(R.id.hs_banner).visibility = View.GONE
            setBannerParams(false)
        }
    }

    //根据配置的比例将bannner设置参数
    private fun setBannerParams(isBigPic: Boolean) {
        // Width is the screen width less 24dp. In big mode the height keeps a 686:360 ratio;
        // otherwise it is 100dp. For example, a 1080px screen at 3x density gives 1008px wide and
        // 1008*360/686 = 528px high after integer division.
        var bannerWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2px(mContext, 24)
        var bannerHeight = ScreenUtils.dp2px(mContext, 100)
        bannerHeight = if (isBigPic) bannerWidth * 360 / 686 else bannerHeight
        var params = AppBarLayout.LayoutParams(bannerWidth, bannerHeight)
        var flBanner = findViewById<FrameLayout>(R.id.fl_banner)!!
        flBanner.layoutParams = params
    }

    override fun setData() {
        var info = intent.extras
        if (info != null) {
            schoolId = info.getString("GUID").toString()
        }
        // The request is asynchronous, so the fragment below is added before the school info
        // arrives.
        getSchoolCollegeInfoByGUID()

        var ft = supportFragmentManager.beginTransaction()
        var fragment = CollageMajorListFragment()
        var dataBundle = Bundle()
        dataBundle.putString("GUID", schoolId)
        // These lookups use !! on extras, so the activity must be started with extras; any absent
        // flag reads as false.
        dataBundle.putBoolean("isJumpMajorInfo", intent.extras!!.getBoolean("isJumpMajorInfo"))
        dataBundle.putBoolean("isJumpYuanxiInfo", intent.extras!!.getBoolean("isJumpYuanxiInfo"))
        dataBundle.putBoolean("isDayijiangzuo", intent.extras!!.getBoolean("isDayijiangzuo"))
        dataBundle.putBoolean("isDaoshixinxi", intent.extras!!.getBoolean("isDaoshixinxi"))
        fragment.arguments = dataBundle
        ft.add(R.id.fl_content, fragment)
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // in which case it may not survive a restore.
        ft.commitAllowingStateLoss()
    }

    /**
     * Holds the first row of the last successful response and stays null until one arrives.
     */
    var rowsEntity: SchoolHomeResBean.RowsEntity? = null
    private fun getSchoolCollegeInfoByGUID() {
        showProgressDialog("正在加载")
        var paramObject = JSONObject()
        var userInfo = DBUtils.getUserInfo()
        paramObject.put("GUID", schoolId)
        // userInfo or its fields may be null. JSONObject.put with a null value removes that key,
        // so it is left out of the body.
        paramObject.put("BKZY", userInfo?.bkzy)
        paramObject.put("BKXY", userInfo?.bkxy)
        OkHttpUtils.postString().url("https://api.postgrad-app.example/api/AppCollege/GetSchoolCollegeInfoByGUID")
                .content(paramObject.toString())
                .build()
                .execute(object : GenericsCallback<SchoolHomeResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: SchoolHomeResBean?, id: Int) {
                        hintProgressDialog()
                        // A success value other than 1 does nothing at all; only a successful
                        // reply with no rows shows response.msg.
                        if (response!!.success == 1) {
                            if (response.rows != null && response.rows.size > 0) {
                                rowsEntity = response.rows[0]
                                findViewById<TextView>(R.id.tv_desc).text = rowsEntity!!.schoolData
                                setHeaderMidTitle(rowsEntity!!.schoolName)
                                imageManager!!.loadRoundImage(rowsEntity!!.pic1, findViewById<ImageView>(R.id.iv_bannerbg), 5)
                                imageManager!!.loadUrlImage(rowsEntity!!.logoPic, findViewById<ImageView>(R.id.iv_schoolLogo))
                                findViewById<TextView>(R.id.tv_school).text = rowsEntity!!.schoolName

                                //tag
                                var tagLabels = ArrayList<String>()
                                var tagStr1 = rowsEntity!!.tag1
                                var tagStr2 = rowsEntity!!.tag2
                                if (!TextUtils.isEmpty(tagStr1)) {
                                    // A comma-separated value yields one chip per piece, and a
                                    // value without commas yields a single chip.
                                    if (tagStr1.contains(",")) {
                                        for (j in rowsEntity!!.tag1.split(",")) {
                                            tagLabels.add("${j}tag1")
                                        }
                                    } else {
                                        tagLabels.add("${tagStr1}tag1")
                                    }
                                }
                                if (!TextUtils.isEmpty(tagStr2)) {
                                    if (tagStr2.contains(",")) {
                                        for (j in rowsEntity!!.tag2.split(",")) {
                                            tagLabels.add("${j}tag2")
                                        }
                                    } else {
                                        tagLabels.add("${tagStr2}tag2")
                                    }
                                }
                                // Old chips are cleared first so a repeated load does not stack
                                // duplicates.
                                findViewById<LinearLayout>(R.id.ll_tagView).removeAllViews()
                                if (tagLabels.size > 0) {
                                    for (k in tagLabels) {
                                        // An entry containing tag1 uses view_schooltag1; every
                                        // other entry uses view_schooltag2.
                                        var textView = createTag(if (k.contains("tag1")) 1 else 2)
                                        var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                        // The margin is set in raw pixels, not dp.
                                        params.rightMargin = 20
                                        textView.layoutParams = params
                                        textView.text = k.replace("tag1", "").replace("tag2", "")
                                        findViewById<LinearLayout>(R.id.ll_tagView).addView(textView)
                                    }
                                }
                            } else {
                                showToast(response.msg)
                            }

                        }
                    }
                })
    }

    private fun createTag(type: Int): TextView {
        if (type == 1) {
            // Inflating with a null parent drops the XML root's layout params, which is why the
            // caller assigns its own before adding the view.
            return LayoutInflater.from(mContext).inflate(R.layout.view_schooltag1, null) as TextView
        } else {
            return LayoutInflater.from(mContext).inflate(R.layout.view_schooltag2, null) as TextView
        }

    }
}
