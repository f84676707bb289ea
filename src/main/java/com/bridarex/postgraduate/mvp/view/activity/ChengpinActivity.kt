/*
 * Runs a form in which the user picks a school, then a department, then a major through separate
 * picker screens, and types an email and an introduction, then submits it all as JSON. While the
 * screen is set up, it fetches the user's earlier entry; if one exists, it fills the form and
 * switches submission from insert to update. The three picks live in nullable bean fields. Each
 * picker opens only once the step before it is filled, and a new upstream pick clears the picks
 * below it.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import cn.finalteam.galleryfinal.utils.StatusBarUtil2

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.Popuwindow.DatePopuWindow
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.res.ChengpinResBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorListBean
import com.bridarex.postgraduate.mvp.view.activity.login.SelectDepartmentActivity
import com.bridarex.postgraduate.mvp.view.activity.login.activity.login.SelectMajorActivity
import com.bridarex.postgraduate.weight.SuperSelectView

import kotlinx.android.synthetic.main.activtity_chengpin_yanjiusheng.*

import okhttp3.Call

import org.json.JSONObject

/**
 * 诚聘研究生
 */
class ChengpinActivity : BaseActivity(), View.OnClickListener {

    /**
     * Holds the chosen school. A picker result gives a full bean, while a loaded earlier entry
     * sets only its GUID.
     */
    var schoolBean: CollageBean? = null
    var collageBean: CollageBean? = null
    var majorBean: MajorBean? = null
    /**
     * Request codes that let onActivityResult tell which picker returned.
     */
    val SCHOOL_SELECT = 0
    val COLLAGE_SELECT = 1
    val MAJOR_SELECT = 2
    val BENSCHOOL_SELECT = 3

    /**
     * Set true only by getLastInfo when a saved record is found; post then calls the update
     * endpoint instead of insert.
     */
    var isEdit = false

    /**
     * Only styles the status bar: it sets a colour and light mode for this screen.
     */
    override fun initPresenter() {
        StatusBarUtil2.setColor(mActivity, 0, 0)
        StatusBarUtil2.setLightMode(this)
    }

    override fun layoutId() = R.layout.activtity_chengpin_yanjiusheng

    /**
     * The default title is replaced by the extras' "title" string, but only when that string is
     * non-empty.
     */
    override fun initData() {
        setHeaderMidTitle("诚聘研究生")
        val bundle = intent.extras

        if (bundle != null) {
            val title = bundle.getString("title")
            if (!TextUtils.isEmpty(title)) {
                setHeaderMidTitle(title)
            }
        }
    }

    /**
     * Wires the pickers and the submit button, then starts loading any saved record so the form
     * can be prefilled.
     */
    override fun setData() {
        ss_school.setOnClickListener(this)
        ss_yuanxi.setOnClickListener(this)
        ss_special.setOnClickListener(this)
        tv_sure.setOnClickListener { post() }

        getLastInfo()
    }

    override fun onClick(v: View?) {
        when (v) {
            ss_school -> {
                startActivityForResult(SelectSchooByAddressActivity::class.java, null, SCHOOL_SELECT)

            }
            // The department picker gets the school's PKID and GUID. It is blocked with a toast
            // until a school is chosen.
            ss_yuanxi -> {
                if (schoolBean == null) {
                    showToast("请先选择学校")
                    return
                }
                val bundle = Bundle()
                bundle.putInt("PKID", schoolBean!!.PKID!!)
                bundle.putString("GUID", schoolBean!!.GUID)
                startActivityForResult(SelectDepartmentActivity::class.java, bundle, COLLAGE_SELECT)
            }
            // The major picker gets the department's GUID and its Parents value. It is blocked
            // until a department is chosen.
            ss_special -> {
                if (collageBean == null) {
                    showToast("请先选择院系")
                    return
                }
                val bundle = Bundle()
                bundle.putString("ID", collageBean!!.GUID)
                bundle.putString("ID2", collageBean!!.Parents)
                startActivityForResult(SelectMajorActivity::class.java, bundle, MAJOR_SELECT)
            }
        }
    }

    private fun showSelectDataWindow(ssView: SuperSelectView) {
        val window = DatePopuWindow(mActivity)
        window.setShowYearMonthDay(1)
        window.showAsBottom(ss_year)
        window.setonCheckListener(object : DatePopuWindow.OnCheckListener {
            override fun onSelected(year: Int, month: Int, day: Int) {
                ssView.setContent(year.toString())
            }
        })
    }

    /**
     * Cancelled pickers change nothing. Each picker returns its bean under the "INFO" key.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == SCHOOL_SELECT) {
                schoolBean = data!!.getSerializableExtra("INFO") as CollageBean
                ss_school.setContent(schoolBean!!.schoolName)
                // A department and a major belong to the school they were picked for
                collageBean = null
                majorBean = null
                ss_yuanxi.setContent("")
                ss_special.setContent("")
            } else if (requestCode == COLLAGE_SELECT) {
                collageBean = data!!.getSerializableExtra("INFO") as CollageBean
                ss_yuanxi.setContent(collageBean!!.schoolName)
                majorBean = null
                ss_special.setContent("")
            } else if (requestCode == MAJOR_SELECT) {
                // The major is the last step, so nothing below it needs clearing.
                majorBean = data!!.getSerializableExtra("INFO") as MajorBean
                ss_special.setContent(majorBean!!.majorName)
            }
        }
    }

    /**
     * Checks run in the order school, department, major, email, introduction. The first missing
     * value shows a toast and returns before any request or progress dialog.
     */
    private fun post() {
        val content = getTextStr(R.id.et_induct)
        if (schoolBean == null) {
            showToast("请选择学校")
            return
        }
        if (collageBean == null) {
            showToast("请选择院系")
            return
        }
        if (majorBean == null) {
            showToast("请选择专业")
            return
        }
        if (TextUtils.isEmpty(se_emil.getContent())) {
            showToast("请输入邮箱")
            return
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请输入简介")
            return
        }
        showProgressDialog("正在提交")
        val jsonObject = JSONObject()
        // The user info may be null. The safe call then passes null, and Android's JSONObject.put
        // drops the UserName key instead of storing it.
        val info = DBUtils.getUserInfo()
        jsonObject.put("Author", DBUtils.getUserId())
        jsonObject.put("UserName", info?.getUserName())
        // Only GUIDs are sent, so beans rebuilt from a loaded record, which hold just a GUID, are
        // enough to submit.
        jsonObject.put("School", schoolBean!!.GUID)
        jsonObject.put("College", collageBean!!.GUID)
        jsonObject.put("Major", majorBean!!.GUID)
        jsonObject.put("IntroduceMyself", content)
        jsonObject.put("Email", se_emil.getContent())
        // isEdit true (a record was loaded) selects UpdateAgentInfo; otherwise InsertAgentInfo
        // creates a new record.
        val url = if (isEdit) "https://api.service.example/api/AppAgent/UpdateAgentInfo"
        else "https://api.service.example/api/AppAgent/InsertAgentInfo"
        OkHttpUtils
                .postString()
                .url(url)
                .content(jsonObject.toString())
                .build()
                .execute(object : GenericsCallback<MajorListBean>() {

                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    // Success code 1 closes the screen. Any other code shows the server's msg. A
                    // null response only dismisses the dialog, with no message.
                    override fun onResponse(response: MajorListBean?, id: Int) {
                        if (response != null) {
                            if (response.success == 1) {
                                showToast("提交成功")
                                finish()
                            } else {
                                showToast(response.msg)
                            }
                        }
                        hintProgressDialog()
                    }
                })
    }

    /**
     * Posts the current user id as GUIDUser and prefills the form from the first returned row.
     */
    private fun getLastInfo() {
        showProgressDialog("正在加载")
        val jsonObject = JSONObject()
        jsonObject.put("GUIDUser", DBUtils.getUserId())
        OkHttpUtils
                .postString()
                .url("https://api.service.example/api/AppAgent/GetAgentInfo")
                .content(jsonObject.toString())
                .build()
                .execute(object : GenericsCallback<ChengpinResBean>() {

                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: ChengpinResBean?, id: Int) {
                        if (response != null) {
                            // A failed call or an empty row list leaves the form blank and isEdit
                            // false, so the next submit inserts.
                            if (response.isSuccess && response.getRows() != null && response.getRows().size > 0) {
                                isEdit = true
                                val agentInfo = response.getRows()[0]
                                // Fresh beans get only the saved GUIDs, while the visible labels
                                // come from the row's *Text fields. This makes the three checks in
                                // post pass without reopening the pickers.
                                schoolBean = CollageBean()
                                collageBean = CollageBean()
                                majorBean = MajorBean()
                                schoolBean!!.GUID = agentInfo.school
                                collageBean!!.GUID = agentInfo.college
                                majorBean!!.GUID = agentInfo.major
                                ss_school.setContent(agentInfo.schoolText)
                                ss_yuanxi.setContent(agentInfo.collegeText)
                                ss_special.setContent(agentInfo.majorText)
                                se_emil.setContent(agentInfo.email)
                                et_induct.setText(agentInfo.introduceMyself)
                            }
                        }
                        // The dialog is dismissed in every response case, including a null
                        // response.
                        hintProgressDialog()
                    }
                })

    }

}
