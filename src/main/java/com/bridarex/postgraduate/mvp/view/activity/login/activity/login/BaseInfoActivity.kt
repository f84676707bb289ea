/*
 * Collects profile details for a pending registration passed in the intent's "INFO" extra, then
 * either forwards them to FinishAccectInfoActivity or submits them straight to the server. The
 * single RegiestReqBean is shared state: the click handlers and upload callbacks all write into
 * it, and initData must run first because every later access uses !!. Picking an avatar runs
 * gallery callback, then a worker thread, then the main-thread handler, then uploadImage2, which
 * stores the remote picture path in headPic. The "isThreeLoginAndNeedBind" flag is passed on to
 * the next screen and also chooses which registration endpoint doRegiest calls.
 */
package com.bridarex.postgraduate.mvp.view.activity.login.activity.login

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.LogUtils
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.req.RegiestReqBean
import com.bridarex.postgraduate.mvp.model.bean.req.UploadResBean
import com.bridarex.postgraduate.mvp.model.bean.res.LoginResBean
import com.bridarex.postgraduate.mvp.model.bean.res.UploadPicResBean
import com.bridarex.postgraduate.mvp.view.activity.MainActivity
import com.bridarex.postgraduate.mvp.view.activity.login.FinishAccectInfoActivity
import com.bridarex.postgraduate.utils.Constants
import com.bridarex.postgraduate.utils.FastUtils
import com.google.gson.Gson

import okhttp3.Call

import org.json.JSONObject

import java.io.File

class BaseInfoActivity : BaseActivity(), View.OnClickListener {

    /**
     * Assigned only in initData. Every other method dereferences it with !!, so it must not be
     * touched before initData has run.
     */
    private var regiestReqBean: RegiestReqBean? = null

    override fun layoutId(): Int {
        return R.layout.activity_baseinfo
    }

    override fun initPresenter() {
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        // The cast throws if the launching intent has no "INFO" extra, so the caller must always
        // supply one.
        regiestReqBean = intent.getSerializableExtra("INFO") as RegiestReqBean
        // Prefills the avatar and nickname when the bean already carries them, for example after a
        // third-party login.
        if (!TextUtils.isEmpty(regiestReqBean!!.headPic)) {
            imageManager!!.loadCircleImage(regiestReqBean!!.headPic, findViewById<ImageView>(R.id.iv_header))
        }
        if (!TextUtils.isEmpty(regiestReqBean!!.nickName)) {
            val et_neakName = findViewById<EditText>(R.id.et_neakName)
            et_neakName.setText(regiestReqBean!!.nickName)
        }
    }

    override fun setData() {
        findViewById<TextView>(R.id.tvJump).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_headerIcon).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_postgradiate).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_examinee).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_boy).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_girl).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Each branch compares the clicked view with a fresh findViewById lookup. tvJump skips the
        // remaining steps and registers at once with whatever the bean holds so far.
        if (view == findViewById<TextView>(R.id.tvJump)) {
            doRegiest()
        } else if (view == findViewById<LinearLayout>(R.id.ll_headerIcon)) {
            takePhoto()
        } else if (view == findViewById<LinearLayout>(R.id.ll_postgradiate)) {
            seletStudentType(0)
        } else if (view == findViewById<LinearLayout>(R.id.ll_examinee)) {
            seletStudentType(1)
        } else if (view == findViewById<LinearLayout>(R.id.ll_boy)) {
            seletSexType(0)
        } else if (view == findViewById<LinearLayout>(R.id.ll_girl)) {
            seletSexType(1)
        } else if (view == findViewById<TextView>(R.id.tv_next)) {
            // Both text fields overwrite the bean's values, so an empty nickname field replaces a
            // nickname that was prefilled.
            val aliasname = getTextStr(R.id.et_neakName)
            val recommender_id = getTextStr(R.id.et_tuijianma)
            regiestReqBean!!.Recommender = recommender_id
            regiestReqBean!!.nickName = aliasname
            val bundle = Bundle()
            bundle.putSerializable("INFO", regiestReqBean)
            // Passing the flag on keeps the next screen in the same mode as this one.
            bundle.putBoolean("isThreeLoginAndNeedBind", intent.getBooleanExtra("isThreeLoginAndNeedBind", false))
            startActivity(FinishAccectInfoActivity::class.java, bundle)
        }
    }

    /**
     * 选取考生类型
     */
    private fun seletStudentType(type: Int) {
        // Keeps the two options mutually exclusive in the UI. Note the mapping: type 0
        // (ll_postgradiate) stores KSorYJS "1", and type 1 stores "0".
        if (type == 0) {
            findViewById<LinearLayout>(R.id.ll_postgradiate).isSelected = true
            findViewById<LinearLayout>(R.id.ll_examinee).isSelected = false
            regiestReqBean!!.KSorYJS = "1"
        } else {
            findViewById<LinearLayout>(R.id.ll_postgradiate).isSelected = false
            findViewById<LinearLayout>(R.id.ll_examinee).isSelected = true
            regiestReqBean!!.KSorYJS = "0"
        }
    }

    /**
     * 选取男女
     *
     * @param type 0 男， 1 女
     */
    private fun seletSexType(type: Int) {
        // Stores a fixed string code rather than the type index: type 0 gives "10379", type 1
        // gives "10380".
        if (type == 0) {
            findViewById<LinearLayout>(R.id.ll_boy).isSelected = true
            findViewById<LinearLayout>(R.id.ll_girl).isSelected = false
            regiestReqBean!!.sex = "10379"
        } else {
            findViewById<LinearLayout>(R.id.ll_boy).isSelected = false
            findViewById<LinearLayout>(R.id.ll_girl).isSelected = true
            regiestReqBean!!.sex = "10380"
        }
    }

    /**
     * 打开相册选取图片
     */
    private fun takePhoto() {
        // Opens a single-image picker. The result arrives in mOnHanlderResultCallback under
        // Constants.REQUEST_CODE_PHOTO.
        GalleryFinal.openGallerySingle(Constants.REQUEST_CODE_PHOTO, mOnHanlderResultCallback)
    }

    /**
     * 加载图片结果
     */
    private val mOnHanlderResultCallback = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>) {
            // Only the first picked photo is used. The progress dialog opened here is closed by
            // the upload callbacks.
            if (!resultList.isEmpty()) {
                showProgressDialog("正在上传图片")
                // The worker thread only passes the photo path to handler, so the upload starts
                // from the thread the handler is bound to.
                object : Thread() {
                    override fun run() {
                        super.run()
                        if (!resultList.isEmpty()) {
                            val s = resultList[0].photoPath
                            val message = Message()
                            message.obj = s
                            handler.sendMessage(message)
                        }
                    }
                }.start()

            }
        }

        // A picker failure shows the library's error message. No dialog has been opened yet, so
        // none needs closing.
        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
            showToast(errorMsg)
        }
    }

    /**
     * Multipart upload of the local file. On code 200 the server's data field becomes headPic, and
     * the preview loads from the local path.
     */
    fun uploadImage(localPicUrl: String) {
        OkHttpUtils.post().url("http://files.example:8082/games/uploadFile")
                .addParams("fileName", "abc.jpg")
                .addFile("file", "abc.jpg", File(localPicUrl))
                .build()
                .execute(object : GenericsCallback<UploadResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("上传失败，请重试")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: UploadResBean?, id: Int) {
                        hintProgressDialog()
                        // A null response closes the dialog and leaves the bean unchanged.
                        if (response == null) return
                        if (response.code == 200) {
                            showToast("上传成功")
                            regiestReqBean!!.headPic = response.data

                            imageManager!!.loadCircleLocalImage(localPicUrl, findViewById<ImageView>(R.id.iv_header))
                        } else {
                            showToast(response.message)
                        }
                    }
                })
    }

    fun uploadImage2(localPicUrl: String) {
        val jsonObject1 = JSONObject()
        jsonObject1.put("inputstr", "data:img/jpg;base64," + FastUtils.imageToBase64(localPicUrl))
        // The request body is whatever string FastUtils.imageJson builds from the local path.
        val str = FastUtils.imageJson(localPicUrl)

        LogUtils.i("toString=> " + str)
        OkHttpUtils.postString().url("https://api.example/api/Upload/UploadFile")
                .content(str)
                .build()
                .execute(object : GenericsCallback<UploadPicResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("上传失败，请重试")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: UploadPicResBean?, id: Int) {
                        hintProgressDialog()
                        if (response == null) return
                        // success == 1 means the upload succeeded. msg then carries the stored
                        // path, which is appended to a fixed host prefix to form headPic.
                        if (response.success == 1) {
                            showToast("上传成功")
                            regiestReqBean!!.headPic = "http://api.example/" + response.msg

                            // The preview is loaded from the local file, not the uploaded URL, so
                            // it shows without waiting for a download.
                            imageManager!!.loadCircleLocalImage(localPicUrl, findViewById<ImageView>(R.id.iv_header))
                        } else {
                            showToast(response.msg)
                        }
                    }
                })
    }

    /**
     * Created with no explicit Looper while the activity is being constructed, so it binds to the
     * main thread's looper and handleMessage runs there.
     */
    internal val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // The gallery thread is the only sender here, and it always puts the photo path string
            // in obj.
            val localPicUrl = msg.obj as String
            uploadImage2(localPicUrl)
        }
    }

    private fun doRegiest() {
        // The dialog is closed in both the error and response callbacks.
        showProgressDialog("正在加载")

        val result_str = regiestReqBean!!.toJson()
        // The bean's JSON is parsed into a Map only to log a query-like form. For example, {a=1,
        // b=null} becomes a=1&b=: the braces are stripped, ", " becomes &, and the text null is
        // removed.
        val result = Gson().fromJson(result_str, Map::class.java)
        LogUtils.i("result：$result")

        val params = result.toString().substring(1, result.toString().length - 1).replace(", ", "&").replace("null", "")

        LogUtils.i("result: $params")

        // A true flag sends the data to UpdateUserInfoByThree; otherwise it goes to
        // InsertUserInfoS.
        val builder = OkHttpUtils.postString().url("https://api.example/api/AppUserInfo/" + if (intent.getBooleanExtra("isThreeLoginAndNeedBind", false)) "UpdateUserInfoByThree" else "InsertUserInfoS")
        // The body sent is the bean's own JSON, not the logged params string.
        builder.content(regiestReqBean!!.toJson()).build()
                .execute(object : GenericsCallback<LoginResBean>() {

                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: LoginResBean?, id: Int) {
                        if (response != null) {
                            // Registration counts as successful only when success is 1 and rows is
                            // non-empty. The first row is then saved locally as the current user.
                            if (response.success == 1 && response.rows != null && !response.rows.isEmpty()) {
                                DBUtils.saveUser(response.rows[0])
                                showToast("注册成功")
                                // Opens MainActivity with needGoFirst set to false and finishes
                                // this screen, so Back does not return here.
                                startActivity(MainActivity::class.java, Bundle().apply { putBoolean("needGoFirst", false) })
                                finish()
                            } else {
                                showToast(response.msg)
                            }
                        }
                        // Runs for every response, including null, so the dialog never stays open
                        // after a reply.
                        hintProgressDialog()
                    }
                })
    }

}
