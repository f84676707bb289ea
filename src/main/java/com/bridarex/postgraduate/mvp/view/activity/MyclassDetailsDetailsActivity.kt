/*
 * Shows one class-session record passed in through intent extras and lets the current user act on
 * it according to whether their user id matches the record's teacher, its headmaster or neither.
 * setData reads the extras, works out that role and decides which review pickers and which
 * homework-image state are shown. Picking an entry in a bottom popup stores the chosen id in
 * jiaoshiDianping or banzhurenDianping. A student's photo goes from GalleryFinal through a worker
 * thread and the main-thread handler to uploadImage, whose returned data becomes studenPic. save
 * posts the three values, falling back to the record's own fields where one is still empty, and
 * closes the screen when the server reports success.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.Popuwindow.BaseSelectorPopuwindow
import com.bridarex.library.View.Wheel.model.selector.Selector
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.BaseResBean
import com.bridarex.postgraduate.mvp.model.bean.req.UploadResBean
import com.bridarex.postgraduate.mvp.model.bean.res.MyClassBottomResBean.RowsEntity
import com.bridarex.postgraduate.mvp.model.bean.res.MyClassDetailsResBean.TeacherItem
import com.bridarex.postgraduate.utils.Constants
import com.bridarex.postgraduate.utils.FastUtils

import java.io.File

import kotlinx.android.synthetic.main.activity_myclass_details_details.*

import okhttp3.Call

import org.json.JSONException
import org.json.JSONObject

class MyclassDetailsDetailsActivity : BaseActivity() {
    /**
     * Record being viewed, read from extra "INFO"; save dereferences it with !!, so it must be set
     * before the save button is pressed.
     */
    var bean: RowsEntity? = null

    /**
     * These three come from extras "INFO2" to "INFO4"; teacherItem and headmasterItem supply the
     * option rows for the two pickers, while userItem is only assigned.
     */
    var userItem: TeacherItem? = null
    var teacherItem: TeacherItem? = null
    var headmasterItem: TeacherItem? = null

    /**
     * Chosen review ids as strings; empty means nothing was picked, and save then sends the
     * record's existing value instead.
     */
    var jiaoshiDianping: String = ""
    var banzhurenDianping: String = ""
    /**
     * Server result of a successful student upload (response.data); stays empty until an upload
     * succeeds.
     */
    var studenPic: String = ""


    override fun layoutId(): Int {
        return R.layout.activity_myclass_details_details
    }

    override fun initPresenter() {
    }

    override fun initData() {
        fullSreen()
        setHeaderMidTitle("我的课程详情")
        tv_right.visibility = View.VISIBLE
        tv_right.text = "保存"
        ll_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                save()
            }
        })
        // The null checks run at click time, so a tap before the extras are read does nothing.
        tv_jiaoshidianping.setOnClickListener { if (teacherItem != null) showBaseSelectWindow(it as TextView, teacherItem!!) }
        tv_banzhurendianping.setOnClickListener { if (headmasterItem != null) showBaseSelectWindow(it as TextView, headmasterItem!!) }
    }

    override fun setData() {
        var bundle: Bundle? = this.getIntent().getExtras()
        if (bundle != null) {
            // Each extra is cast to a non-null type, so an absent extra makes the cast throw
            // rather than leave the field null.
            bean = bundle.getSerializable("INFO") as RowsEntity
            userItem = bundle.getSerializable("INFO2") as TeacherItem
            teacherItem = bundle.getSerializable("INFO3") as TeacherItem
            headmasterItem = bundle.getSerializable("INFO4") as TeacherItem
            if (bean != null) {
                //是教师还是班主任,1为学生
                var role: Int = 2
                // Teacher is tested first: a user id equal to both teacher and classHeadmaster
                // gives role 2, one equal to neither gives role 1.
                if (bean!!.teacher == DBUtils.getUserId()) {
                    role = 2;
                } else if (bean!!.classHeadmaster == DBUtils.getUserId()) {
                    role = 3
                } else {
                    role = 1
                }
                tv_keshi.text = bean!!.classTime
                tv_jiaoshi.text = bean!!.classStudyStateText
                tv_shangkeneirong.text = bean!!.classContent
                tv_keshizuoye.text = bean!!.classtask
                tv_xueshengdianping.text = bean!!.studentStudyStateText
                // With no submission yet, only a student gets the tappable upload image; once a
                // URL exists it is loaded for every role.
                if (TextUtils.isEmpty(bean!!.studentSubmitTask)) {
                    if (role == 1) {
                        iv_xueshengzuoye.visibility = View.VISIBLE
                        iv_xueshengzuoye.setOnClickListener { takePhoto() }
                    } else {
                        iv_xueshengzuoye.visibility = View.GONE
                    }
                } else {
                    imageManager!!.loadUrlImage(bean!!.studentSubmitTask, iv_xueshengzuoye)
                }
                // With no teacher review yet, only role 2 is shown the picker, and other roles
                // keep the layout's visibility; once text exists, every role sees the result view
                // instead.
                if (TextUtils.isEmpty(bean!!.classStudyStateText)) {
                    if (role == 2) {
                        tv_jiaoshidianping.visibility = View.VISIBLE
                        tv_jiaoshidianpingresult.visibility = View.GONE
                    }
                } else {
                    tv_jiaoshidianping.visibility = View.GONE
                    tv_jiaoshidianpingresult.visibility = View.VISIBLE
                    tv_jiaoshidianpingresult.text = bean!!.classStudyStateText
                }

                // Same rule for the headmaster review, keyed on role 3 and classHeadmasterText.
                if (TextUtils.isEmpty(bean!!.classHeadmasterText)) {
                    if (role == 3) {
                        tv_banzhurendianping.visibility = View.VISIBLE
                        tv_banzhurendianping_result.visibility = View.GONE
                    }
                } else {
                    tv_banzhurendianping.visibility = View.GONE
                    tv_banzhurendianping_result.visibility = View.VISIBLE
                    tv_banzhurendianping_result.text = bean!!.classHeadmasterText
                }
            }
        }
    }

    /**
     * Builds one Selector per row from its id and text, and opens no popup when the rows are null
     * or empty. The clicked view decides which field gets the id: choosing an entry with id 5 on
     * the teacher picker shows its text there and sets jiaoshiDianping to "5".
     */
    private fun showBaseSelectWindow(textview: TextView, item: TeacherItem?) {
        if (item != null) {
            var rows = item.rows
            var datas: MutableList<Selector> = ArrayList<Selector>()
            if (rows != null && !rows.isEmpty()) {
                for (bean: TeacherItem.Row in rows) {
                    var selector = Selector(bean.iD, bean.text)
                    datas.add(selector)
                }
                var popuwindow: BaseSelectorPopuwindow = BaseSelectorPopuwindow(mActivity, datas)
                popuwindow.setonCheckListener(object : BaseSelectorPopuwindow.OnCheckListener {
                    override fun checItem(selector: Selector?) {
                        textview.setText(selector!!.value)
                        if (textview == tv_jiaoshidianping) {
                            //设置教师点评
                            jiaoshiDianping = selector.id.toString()
                        } else {
                            //班主任点评
                            banzhurenDianping = selector.id.toString()
                        }
                    }
                })
                popuwindow.showAsBottom(textview)
            }
        }
    }

    /**
     * Opens single-image selection and routes the result to mOnHanlderResultCallback.
     */
    private fun takePhoto() {
        GalleryFinal.openGallerySingle(Constants.REQUEST_CODE_PHOTO, mOnHanlderResultCallback)
    }

    private val mOnHanlderResultCallback: GalleryFinal.OnHanlderResultCallback =
            object : GalleryFinal.OnHanlderResultCallback {
                // The progress dialog opened here is closed by the upload callbacks. Only the
                // first photo's path is forwarded, and it goes through handler, so the upload
                // starts on the thread that owns that handler.
                override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>) {
                    if (resultList.isNotEmpty()) {
                        showProgressDialog("正在上传图片")
                        object : Thread() {
                            override fun run() {
                                super.run()
                                if (resultList.isNotEmpty()) {
                                    val path = resultList[0].photoPath
                                    val msg = Message()
                                    msg.obj = path
                                    handler.sendMessage(msg)
                                }
                            }
                        }.start()
                    }
                }

                // Selection failure only shows the library's message, and no upload starts.
                override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
                    showToast(errorMsg)
                }
            }


    /**
     * Sends the image as base64 in the JSON field inputStr. On code 200 it shows the local file in
     * the image view but leaves studenPic unchanged.
     */
    @Throws(JSONException::class)
    fun uploadImage2(localPicUrl: String) {
        val jsonObject = JSONObject()
        jsonObject.put("inputStr", FastUtils.imageToBase64(localPicUrl)) //图像的base64

        OkHttpUtils.postString().url("https://api.app-server.example/api/Upload/UploadFile")
                .content(jsonObject.toString())
                .build()
                .execute(object : GenericsCallback<UploadResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("上传失败，请重试")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: UploadResBean?, id: Int) {
                        hintProgressDialog()
                        if (response!!.code == 200) {
                            showToast("上传成功")
                            imageManager!!.loadCircleLocalImage(localPicUrl, iv_xueshengzuoye)
                        } else {
                            showToast(response.message)
                        }
                    }
                })
    }

    /**
     * Multipart upload of the local file under the part name "file". Only code 200 stores
     * response.data in studenPic, and that value is what the next save sends as StudentSubmitTask.
     * Both outcomes hide the progress dialog.
     */
    fun uploadImage(localPicUrl: String) {
        OkHttpUtils.post().url("http://files.upload-host.example:8082/games/uploadFile")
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
                        if (response!!.code == 200) {
                            showToast("上传成功")
                            studenPic = response.data
                            imageManager!!.loadCircleLocalImage(localPicUrl, iv_xueshengzuoye)
                        } else {
                            showToast(response.message)
                        }
                    }
                })
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that creates the activity. Each
     * message's obj is expected to be the local file path posted by the gallery worker thread.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val cameraPath = msg.obj as String
            uploadImage(cameraPath)
        }
    }

    /**
     * The body is built with string templates, and each review or picture field uses ifEmpty for
     * its fallback. For example, if no teacher review was picked, ClassStudyState carries
     * bean.classStudyState unchanged. Author is always the current user id.
     */
    private fun save() {
        showProgressDialog("正在加载")
        OkHttpUtils.postString().url("https://api.app-server.example/api/AppMyCurriculum/UpdateMyCurriculumList")
                .content(

                        "\n\n" +
                                "{\n" +
                                " Classtask: \"${bean!!.classtask}\",\n" +
                                " ClassStudyState:\"${jiaoshiDianping.ifEmpty { bean!!.classStudyState }}\",\n" +
                                " StudentStudyState:\"${bean!!.studentStudyState}\",\n" +
                                " StudentSubmitTask:\"${studenPic.ifEmpty { bean!!.studentSubmitTask }}\",\n" +
                                " ClassHeadmaster:\"${banzhurenDianping.ifEmpty { bean!!.classHeadmaster }}\",\n" +
                                " Remark:\"\",\n" +
                                " GUID:\"${bean!!.guid}\",\n" +
                                " Author:\"${DBUtils.getUserId()}\"\n" +
                                "}\n" +
                                "\n"
                )
                .build()
                .execute(object : GenericsCallback<BaseResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: BaseResBean?, id: Int) {
                        hintProgressDialog()
                        // Only success == 1 closes the screen; any other value leaves it open
                        // after a toast so the user can press save again.
                        if (response!!.success == 1) {
                            finish()
                        } else {
                            showToast("获取失败")
                        }
                    }
                })
    }
}
