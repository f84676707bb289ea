/*
 * Activity screen for entering four exam subject scores, showing their live total, attaching a
 * photo of the score sheet and submitting the record to the server. On setup it wires the submit
 * and photo buttons, loads any existing record through getChushichengji, and attaches watchers
 * that recompute the total. The loaded record sets guid and chengjidan, and postData later reads
 * both: guid decides between insert and update, and chengjidan is sent as the sheet image path. A
 * picked photo travels from the GalleryFinal callback to a worker thread, then through handler to
 * uploadImage, which stores the server path in chengjidan.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.LogUtils
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.BaseResBean
import com.bridarex.postgraduate.mvp.model.bean.req.UploadResBean
import com.bridarex.postgraduate.mvp.model.bean.res.ChushiScoreResBean
import com.bridarex.postgraduate.mvp.model.bean.res.UploadPicResBean
import com.bridarex.postgraduate.utils.Constants
import com.bridarex.postgraduate.utils.FastUtils

import okhttp3.Call

import org.json.JSONObject

/**
 * Screen logic lives in the BaseActivity hooks initData, setData, layoutId and initPresenter, and
 * in the network callbacks below.
 */
class ChushichengjiActivity : BaseActivity() {
    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("提交考试初试成绩")
    }

    override fun setData() {
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            postData()
        }
        findViewById<ImageView>(R.id.iv_upload).setOnClickListener { takePhoto() }

        // The existing record is requested here, and its response fills the inputs, guid and
        // chengjidan.
        getChushichengji()

        try {
            addInpout()
        }catch (e:Exception){

        }
    }

    /**
     * Registers one watcher on each of the four score inputs, so editing any of them recomputes
     * the total.
     */
    private fun addInpout(){
        findViewById<EditText>(R.id.et_01).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                totalScore()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<EditText>(R.id.et_02).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                totalScore()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<EditText>(R.id.et_03).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                totalScore()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        findViewById<EditText>(R.id.et_04).addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                totalScore()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * Sums the four inputs as Float, and any empty or unparsable field counts as 0. For example,
     * "80", "", "75.5" and "abc" give 80+0+75.5+0 and display "155.5" in et_total.
     */
    private fun totalScore(){
        var km1 = getTextStr(R.id.et_01).toFloatOrNull() ?: 0.0f
        var km2 = getTextStr(R.id.et_02).toFloatOrNull() ?: 0.0f
        var km3 = getTextStr(R.id.et_03).toFloatOrNull() ?: 0.0f
        var km4 = getTextStr(R.id.et_04).toFloatOrNull() ?: 0.0f

        findViewById<EditText>(R.id.et_total).setText("${(km1+km2+km3+km4).toString()}")
    }

    private fun takePhoto() {
        // Opens the single-image picker, and the chosen photo is reported to
        // mOnHanlderResultCallback under Constants.REQUEST_CODE_PHOTO.
        GalleryFinal.openGallerySingle(Constants.REQUEST_CODE_PHOTO, mOnHanlderResultCallback)
    }

    /**
     * Receives the picker result, starts the progress dialog and passes only the first photo's
     * path on toward uploadImage.
     */
    private val mOnHanlderResultCallback : GalleryFinal.OnHanlderResultCallback = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>) {
            if (resultList.isNotEmpty()) {
                showProgressDialog("正在上传图片")
                // Hands the picked photo path back to the main thread, which starts the upload
                object : Thread() {
                    override fun run() {
                        super.run()
                        if (resultList.isNotEmpty()) {
                            val photo: PhotoInfo = resultList[0]
                            val msg = Message()
                            msg.obj = photo.photoPath
                            // The path rides in Message.obj, and handler casts it back to String
                            // before uploading.
                            handler.sendMessage(msg)
                        }
                    }
                }.start()
            }
        }

        // A picker failure shows the library's message and starts no upload.
        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
            showToast(errorMsg)
        }
    }

    /**
     * Sends the image as a Base64 string in the "inputStr" field and treats code 200 as success.
     * On success it shows the local file as a circular image, and it does not set chengjidan.
     */
    fun uploadImage2(localPicUrl:String){
        var jsonObject = JSONObject()
        jsonObject.put("inputStr", FastUtils.imageToBase64(localPicUrl))
        OkHttpUtils.postString()
            .url("https://api.scores.example/api/Upload/UploadFile")
            .content(jsonObject.toString())
            .build()
            .execute(object :GenericsCallback<UploadResBean>(){
                override fun onError(call: Call, e: Exception, id: Int) {
                    showToast("上传失败，请重试")
                    hintProgressDialog()
                }

                override fun onResponse(response: UploadResBean?, id: Int) {
                    hintProgressDialog()
                    if(response!!.code == 200){
                        showToast("上传成功")
                        imageManager!!.loadCircleLocalImage(localPicUrl,findViewById(R.id.iv_upload))
                    }else{
                        showToast(response.message)
                    }
                }
            })

    }

    /**
     * Built without a Looper argument, so it runs messages on the thread that constructs the
     * activity. This hands each picked path from the worker thread to uploadImage.
     */
    @SuppressLint("HandlerLeak")
    val handler = object : Handler(){

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var picPath = msg.obj as String
            uploadImage(picPath)
        }
    }

    /**
     * Server-relative path of the uploaded or loaded score-sheet image. It stays empty until one
     * of those succeeds and is sent as-is in the submit body.
     */
    var chengjidan = ""
    /**
     * Posts the body built by FastUtils.imageJson. On success == 1, msg holds the stored path: it
     * is shown with the host prefixed and saved unprefixed in chengjidan.
     */
    fun uploadImage(localPicUrl:String){

        var content = FastUtils.imageJson(localPicUrl)

        LogUtils.i("toString=> ${content}")

        OkHttpUtils.postString()
            .url("https://api.scores.example/api/Upload/UploadFile")
            .content(content)
            .build()
            .execute(object :GenericsCallback<UploadPicResBean>(){
                override fun onError(call: Call, e: Exception, id: Int) {
                    showToast("上传失败，请重试")
                    hintProgressDialog()
                }

                override fun onResponse(response: UploadPicResBean?, id: Int) {
                    hintProgressDialog()
                    if(response!!.success == 1){
                        imageManager!!.loadUrlImage("http://api.scores.example/${response.msg}",findViewById(R.id.iv_upload))
                        chengjidan = response.msg
                    }else{
                        showToast(response.msg)
                    }
                }
            })
    }

    /**
     * Checks the four fields in order, and the first empty one shows its toast and returns with no
     * request sent.
     */
    private fun postData(){
        var km1 = getTextStr(R.id.et_01)
        var km2 = getTextStr(R.id.et_02)
        var km3 = getTextStr(R.id.et_03)
        var km4 = getTextStr(R.id.et_04)

        if(TextUtils.isEmpty(km1)){
            showToast("请输入公共课1成绩")
            return
        }

        if(TextUtils.isEmpty(km2)){
            showToast("请输入公共课2成绩")
            return
        }

        if(TextUtils.isEmpty(km3)){
            showToast("请输入专业课1成绩")
            return
        }

        if(TextUtils.isEmpty(km4)){
            showToast("请输专业课2成绩")
            return
        }

        var score = 0.0

        try {
            score = km1.toDouble() + km2.toDouble() + km3.toDouble() + km4.toDouble()
        }catch (e:Exception){

        }

        showProgressDialog("正在加载")

        // KM5 to KM10 are always sent with empty labels and 0, so only the first four subjects
        // carry data.
        val body = JSONObject()
        body.put("KM1Text", "公共1")
        body.put("KM1", scoreValue(km1))
        body.put("KM2Text", "公共2")
        body.put("KM2", scoreValue(km2))
        body.put("KM3Text", "专1")
        body.put("KM3", scoreValue(km3))
        body.put("KM4Text", "专2")
        body.put("KM4", scoreValue(km4))
        body.put("KM5Text", "")
        body.put("KM5", 0)
        body.put("KM6Text", "")
        body.put("KM6", 0)
        body.put("KM7Text", "")
        body.put("KM7", 0)
        body.put("KM8Text", "")
        body.put("KM8", 0)
        body.put("KM9Text", "")
        body.put("KM9", 0)
        body.put("KM10Text", "")
        body.put("KM10", 0)
        body.put("SumChengJi", score)
        body.put("chengjidan", "${chengjidan}")
        body.put("UserName", "${DBUtils.getUserInfo().guid}")
        body.put("School", "${DBUtils.getUserInfo().bkxx}")
        body.put("College", "${DBUtils.getUserInfo().bkxy}")
        body.put("Major", "${DBUtils.getUserInfo().bkzy}")
        // An empty guid means no record was loaded, so the user id is sent in its place.
        body.put("GUID", "${if(TextUtils.isEmpty(guid)) DBUtils.getUserId() else guid}")
        var content = body.toString()

        // The same empty-guid test picks the endpoint: insert when no record was loaded, update
        // otherwise.
        var url = if(TextUtils.isEmpty(guid)){
            "https://api.scores.example/api/AppOneExamination/InsertOneExaminationInfo"
        }else{
            "https://api.scores.example/api/AppOneExamination/UpdateOneExaminationInfo"
        }

        OkHttpUtils.postString()
            .url(url)
            .content(content)
            .build()
            .execute(object :GenericsCallback<BaseResBean>(){
                override fun onError(call: Call, e: Exception, id: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(response: BaseResBean?, id: Int) {
                    hintProgressDialog()
                    // Success == 1 opens the result screen, and any other value only shows a
                    // toast, leaving the form as it is.
                    if(response!!.success == 1){
                        var bundle = Bundle()

                        startActivity(ChushichengjiResultActivity::class.java)
                    }else{
                        showToast("获取失败")
                    }
                }
            })

    }

    /**
     * Returns a finite Double when the text parses, otherwise the original text. JSONObject.put
     * rejects NaN and infinite doubles, so "85.5" gives 85.5, while "NaN", "Infinity" and "abc"
     * are sent as strings.
     */
    private fun scoreValue(text: String): Any {
        val number = text.toDoubleOrNull()
        return if (number != null && !number.isNaN() && !number.isInfinite()) number else text
    }

    /**
     * Id of the loaded record, set only when the fetch returns a row. While empty, postData
     * inserts a new record.
     */
    var guid = ""
    /**
     * Requests this user's record by GUIDUser. Only the first row is used: it fills the four
     * inputs, guid and the sheet image.
     */
    private fun getChushichengji(){
        showProgressDialog("正在加载")

        val request = JSONObject()
        request.put("GUIDUser", "${DBUtils.getUserId()}")
        var content = request.toString()

        OkHttpUtils.postString()
            .url("https://api.scores.example/api/AppOneExamination/GetOneExaminationInfo")
            .content(content)
            .build()
            .execute(object :GenericsCallback<ChushiScoreResBean>(){
                override fun onError(call: Call, e: Exception, id: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(response: ChushiScoreResBean?, id: Int) {
                    hintProgressDialog()
                    if(response!!.success == 1){
                        val rows = response.rows
                        // A successful fetch with no rows leaves the inputs and guid empty, so the
                        // next submit inserts.
                        if(rows !=null && rows.isNotEmpty()){
                            val entity = rows[0]

                            guid = entity.guid

                            findViewById<EditText>(R.id.et_01).setText("${entity.kM1}")
                            findViewById<EditText>(R.id.et_02).setText("${entity.kM2}")
                            findViewById<EditText>(R.id.et_03).setText("${entity.kM3}")
                            findViewById<EditText>(R.id.et_04).setText("${entity.kM4}")

                            if(!TextUtils.isEmpty(entity.chengjidan)){
                                // chengjidan is saved before the host is prefixed, so a later
                                // submit sends the stored path unchanged.
                                chengjidan = entity.chengjidan

                                if(!entity.chengjidan.contains("http")){
                                    entity.chengjidan = "http://api.scores.example/" + entity.chengjidan
                                }
                                imageManager!!.loadUrlImage(entity.chengjidan,findViewById(R.id.iv_upload))
                            }
                        }
                    }else{
                        showToast("获取失败")
                    }
                }
            })
    }

    override fun layoutId(): Int {
        return R.layout.activity_chushichengji_new
    }

    override fun initPresenter() {

    }
}
