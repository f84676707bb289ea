/*
 * Lets the user create a recalled exam question or edit an existing one. When an "ID" extra is
 * present, the activity fetches that record and fills the form with it. A picked photo goes from a
 * worker thread through the handler to uploadImage, and the server path that comes back is kept in
 * chengjidan. The confirm button checks four fields, then posts an insert when guid is empty or an
 * update when it is set, and both bodies carry chengjidan. On success the activity returns
 * RESULT_OK and finishes, and the chosen subject arrives through onActivityResult.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.LogUtils
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.BaseResBean
import com.bridarex.postgraduate.mvp.model.bean.res.HuiyizhentiListResBean
import com.bridarex.postgraduate.mvp.model.bean.res.SubjectBean
import com.bridarex.postgraduate.mvp.model.bean.res.UploadPicResBean
import com.bridarex.postgraduate.mvp.view.activity.comment.CommentHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.login.activity.SelectSubjectActivity
import com.bridarex.postgraduate.utils.Constants
import com.bridarex.postgraduate.utils.FastUtils

import kotlinx.android.synthetic.main.activity_add_huiyizhenti.*

import okhttp3.Call

class AddHuiyizhentiActivity : BaseActivity() {

    /**
     * Empty means create mode; once set from the "ID" extra, it picks the update request in
     * setData and is sent as GUID by editData and getDetails.
     */
    var guid: String = ""
    override fun layoutId() = R.layout.activity_add_huiyizhenti

    override fun initPresenter() {

    }

    /**
     * Any extras bundle on the launching intent switches to edit mode and triggers the detail
     * fetch, not only one that holds "ID".
     */
    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()

        setHeaderMidTitle("新增回忆真题")

        if (intent.extras != null) {
            guid = intent.extras!!.getString("ID").toString()
            getDetails()
        }
    }

    override fun setData() {
        iv_upload.setOnClickListener {
            takePhoto()
        }
        tv_sure.setOnClickListener {
            // guid alone picks insert or update, so an edit screen whose guid is filled always
            // updates.
            if (TextUtils.isEmpty(guid)) {
                postData()
            } else {
                editData()
            }
        }
        ss_subject.setOnClickListener {
            // The picker's answer comes back in onActivityResult under the same SUBJECT_SELECT
            // request code.
            startActivityForResult(SelectSubjectActivity::class.java, null, CommentHomeActivity.SUBJECT_SELECT)
        }
    }

    private fun takePhoto() {
        GalleryFinal.openGallerySingle(Constants.REQUEST_CODE_PHOTO, mOnHanlderResultCallback)
    }

    /**
     * Server-side path of the uploaded image, empty until an upload succeeds or getDetails loads
     * one; both submit bodies send it as UploadBZ.
     */
    var chengjidan = ""
    private val mOnHanlderResultCallback = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>) {
            // Only the first picked photo is used; the progress dialog opened here is closed by
            // the upload request's onError or onResponse.
            if (resultList.isNotEmpty()) {
                showProgressDialog("正在上传图片")
                // The worker thread only reads the path and posts it to handler, so uploadImage
                // starts on the thread that owns handler.
                object : Thread() {
                    override fun run() {
                        super.run()
                        if (resultList.isNotEmpty()) {
                            val path = resultList[0].photoPath
                            val message = Message()
                            message.obj = path
                            handler.sendMessage(message)
                        }


                    }
                }.start()

            }
        }

        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
            showToast(errorMsg)
        }
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it binds to that
     * thread's Looper; every message is expected to carry a String path in obj, and anything else
     * fails the cast.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val url = msg.obj as String
            uploadImage(url)
        }
    }

    // 上传图片
    fun uploadImage(localPicUrl: String) {
        // The request body comes from FastUtils.imageJson for the local file path and is logged
        // before it is sent.
        var json = FastUtils.imageJson(localPicUrl)
        LogUtils.i("toString=> $json")
        OkHttpUtils
                .postString()
                .url("https://api.exam-app.example/api/Upload/UploadFile")
                .content(json)
                .build()
                .execute(object : GenericsCallback<UploadPicResBean>() {
                    override fun onError(call: Call, e: Exception, i: Int) {
                        showToast("上传失败，请重试")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: UploadPicResBean, i: Int) {
                        hintProgressDialog()
                        // On success msg holds the stored path: the image view gets it with the
                        // host prefix added, while chengjidan keeps the bare path for the submit
                        // body. Otherwise msg is shown as the error text.
                        if (response.success == 1) {
                            imageManager!!.loadUrlImage("http://api.exam-app.example/" + response.msg, iv_upload)
                            chengjidan = response.msg
                        } else {
                            showToast(response.msg)
                        }
                    }
                })
    }

    // 转义用户输入，避免破坏请求体中的字符串
    private fun escapeJson(value: String?): String {
        // Null becomes an empty string. Backslashes are doubled first so that the backslashes
        // added for quotes and line breaks are not doubled again: a"b becomes a\"b, and not a\\"b.
        return value.orEmpty()
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r")
    }

    // 提交新增回忆真题
    private fun postData() {
        var subjec = ss_subject.content
        var timuName = se_timing.content
        var timuDetails = getTextStr(R.id.et_timuDetails)
        var daan = getTextStr(R.id.et_daan)

        // Checks run in this order, and the first empty field shows its toast and stops the method
        // before any request is sent.
        if (TextUtils.isEmpty(subjec)) {
            showToast("请选择学科")
            return
        }
        if (TextUtils.isEmpty(timuName)) {
            showToast("请输入题目名称")
            return
        }
        if (TextUtils.isEmpty(timuDetails)) {
            showToast("请输入题目详情")
            return
        }
        if (TextUtils.isEmpty(daan)) {
            showToast("请输入正确 答案")
            return
        }

        showProgressDialog("正在提交")
        // The body is built by hand with unquoted keys; the title, detail and answer text go
        // through escapeJson before they are inserted.
        OkHttpUtils
                .postString()
                .url("https://api.exam-app.example/api/AppMemorySubject/InsertMemorySubjectInfo")
                .content("{" +
                        "    Subjecttitle:\"${escapeJson(timuName)}\"," +
                        "    Option:\"${escapeJson(timuDetails)}\"," +
                        "    OKoption:\"${escapeJson(daan)}\"," +
                        "    UploadBZ:\"$chengjidan\"," +
                        "    Author:\"${DBUtils.getUserId()}\"," +
                        "    SubjectName:\"$subjec\"" +
                        "}")
                .build()
                .execute(object : GenericsCallback<BaseResBean>() {
                    override fun onError(call: Call, e: Exception, i: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: BaseResBean, i: Int) {
                        hintProgressDialog()
                        if (response.success == 1) {
                            showToast("提交成功")
                            // Reports success to the activity that started this screen for a
                            // result, then closes it.
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            showToast("获取失败")
                        }
                    }
                })
    }

    /**
     * Same checks and body as postData, but it targets the update endpoint and adds GUID so the
     * server knows which record to change.
     */
    private fun editData() {
        var subjec = ss_subject.content
        var timuName = se_timing.content
        var timuDetails = getTextStr(R.id.et_timuDetails)
        var daan = getTextStr(R.id.et_daan)

        if (TextUtils.isEmpty(subjec)) {
            showToast("请选择学科")
            return
        }
        if (TextUtils.isEmpty(timuName)) {
            showToast("请输入题目名称")
            return
        }
        if (TextUtils.isEmpty(timuDetails)) {
            showToast("请输入题目详情")
            return
        }
        if (TextUtils.isEmpty(daan)) {
            showToast("请输入正确 答案")
            return
        }

        showProgressDialog("正在提交")
        OkHttpUtils
                .postString()
                .url("https://api.exam-app.example/api/AppMemorySubject/UpdateMemorySubjectInfo")
                .content("{" +
                        "    Subjecttitle:\"${escapeJson(timuName)}\"," +
                        "    Option:\"${escapeJson(timuDetails)}\"," +
                        "    OKoption:\"${escapeJson(daan)}\"," +
                        "    UploadBZ:\"$chengjidan\"," +
                        " GUID:\"$guid\"," +
                        "   Author:\"${DBUtils.getUserId()}\"," +
                        "    SubjectName:\"$subjec\"" +
                        "}")
                .build()
                .execute(object : GenericsCallback<BaseResBean>() {
                    override fun onError(call: Call, e: Exception, i: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: BaseResBean, i: Int) {
                        hintProgressDialog()
                        if (response.success == 1) {
                            showToast("提交成功")
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            showToast("获取失败")
                        }
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful answer to the subject picker is handled; data is then expected to be
        // non-null and to carry a SubjectBean under "INFO", whose text fills the subject field.
        if (resultCode == Activity.RESULT_OK && requestCode == CommentHomeActivity.SUBJECT_SELECT) {
            var bean = data!!.getSerializableExtra("INFO") as SubjectBean
            ss_subject.content = bean.text
        }
    }

    /**
     * Asks for the record by guid and the current user id; only the first returned row fills the
     * form.
     */
    private fun getDetails() {
        showProgressDialog("正在加载")
        OkHttpUtils
                .postString()
                .url("https://api.exam-app.example/api/AppMemorySubject/GetMemorySubjectInfo")
                .content("{" +
                        "GUID: \"$guid\"," +
                        "    Author:\"${DBUtils.getUserId()}\"" +
                        "}")
                .build()
                .execute(object : GenericsCallback<HuiyizhentiListResBean>() {
                    override fun onError(call: Call, e: Exception, i: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: HuiyizhentiListResBean, i: Int) {
                        hintProgressDialog()
                        if (response.success == 1) {
                            val list = response.rows
                            // A null or empty rows list leaves the form blank, with no toast.
                            if (list != null && list.isNotEmpty()) {
                                val entity = list[0]
                                ss_subject.content = entity.subjectName
                                se_timing.content = entity.subjecttitle
                                et_timuDetails.setText(entity.option.toString())
                                et_daan.setText(entity.getOKoption())
                                // Keeps the path as stored before any host prefix is added below,
                                // so a later submit sends it back unchanged.
                                chengjidan = if (TextUtils.isEmpty(entity.uploadBZ)) "" else entity.uploadBZ

                                if (!TextUtils.isEmpty(entity.uploadBZ)) {
                                    // A path without "http" is treated as relative and gets the
                                    // host prefix only for display, so img/a.jpg is shown from the
                                    // host's img/a.jpg; values that already contain "http" are
                                    // loaded as they are.
                                    if (!entity.uploadBZ.contains("http")) {
                                        entity.uploadBZ = "http://api.exam-app.example/${entity.uploadBZ}"
                                    }
                                    imageManager!!.loadUrlImage(entity.uploadBZ, iv_upload)
                                }
                            }


                        } else {
                            showToast("获取失败")
                        }
                    }
                })
    }
}
