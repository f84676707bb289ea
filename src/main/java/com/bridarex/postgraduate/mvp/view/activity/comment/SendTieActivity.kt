/*
 * Lets the user write and post a forum thread with a title, content, a board and attached
 * pictures. initData reads the intent extras to fix the board, school and college, and switches
 * the screen to question mode when flagged. setData starts the board-list request, which builds
 * the selector popup, and binds the photo grid. Picked photos go through a background thread to a
 * main-thread handler, which uploads each one and appends it to the grid once the server returns
 * its URL. The tag on tv_bankuai holds the chosen board id; initData, getClassType and the
 * selector popup all write it, and sendComment reads it together with the grid's URLs.
 */
package com.bridarex.postgraduate.mvp.view.activity.comment

import android.app.Activity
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

import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.KeyBoardUtils
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.View.MyGridView
import com.bridarex.library.View.Popuwindow.BaseSelectorPopuwindow
import com.bridarex.library.View.Wheel.model.selector.Selector
import com.bridarex.library.View.imagelooker.ImageLookerActivity
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.AlbumResBean
import com.bridarex.postgraduate.mvp.model.bean.res.BBSlistResBean
import com.bridarex.postgraduate.mvp.model.bean.res.CommentClassTypeResBean
import com.bridarex.postgraduate.mvp.model.bean.res.UploadPicResBean
import com.bridarex.postgraduate.utils.Constants
import com.bridarex.postgraduate.utils.FastUtils

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import okhttp3.Call

import org.json.JSONObject

class SendTieActivity : BaseActivity() {
    var isYouQuestionIAnswerActivity = false  //判断是否是由提问界面进入

    override fun initPresenter() {

    }

    var frontTieziType: String = ""
    var schooId: String = ""
    var collegeId: String = ""
    override fun initData() {
        setHeaderMidTitle("我要发帖")
        fullSreenAndBlackStatusBarTextColor()
        val extras = intent.extras
        // The board selector row and its divider are hidden on every entry, so the board can only
        // come from extras or from a label match in getClassType.
        findViewById<View>(R.id.ll_selectClass).visibility = View.GONE  //强制隐藏块
        findViewById<View>(R.id.view_bankuai).visibility = View.GONE
        if (extras != null) {
            isYouQuestionIAnswerActivity = extras.getBoolean("isYouQuestionIAnswerActivity")
            // Question mode replaces the board label, the fixed board id in the tag, the button
            // text, the hints and the notice with the question-screen wording.
            if (isYouQuestionIAnswerActivity) {
                //如果标记为由提问界面进入，需要强制更改为 提问界面样式和参数
                findViewById<TextView>(R.id.tv_bankuai).text = "你问我答"
                findViewById<TextView>(R.id.tv_bankuai).tag = "899C40C3-A151-48E9-A6AB-8EAF01550FF5"
                findViewById<LinearLayout>(R.id.ll_selectClass).isEnabled = false
                findViewById<TextView>(R.id.tv_newTitle).text = "板块"
                findViewById<TextView>(R.id.tv_sure).text = "提问"
                findViewById<EditText>(R.id.tv_title).hint = "输入提问标题"
                findViewById<EditText>(R.id.tv_content).hint = "输入提问内容"
                findViewById<TextView>(R.id.tv_tip).text = "提问内容不得违反法律法规，不得损害他人或第三方利益，一经举报并查实，会对犯规内容进行删除和封号处理"
                findViewById<TextView>(R.id.tv_bankuai).tag="899C40C3-A151-48E9-A6AB-8EAF01550FF5"
                findViewById<TextView>(R.id.tv_bankuai).text = "你问我答"
            }
            frontTieziType = "${extras.getString("title")}"
            schooId = "${extras.getString("GUID")}"
            collegeId = "${extras.getString("PKID")}"
            findViewById<ImageView>(R.id.tv_raw_right).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_selectClass).isEnabled = false

            // A board label of "考研交流", or an empty one, gets a fixed board id here; getClassType
            // can still overwrite the tag later if a fetched row's label equals a non-empty
            // frontTieziType.
            if ("考研交流" == frontTieziType || frontTieziType.isEmpty()) { // 考研交流（及未指定版块，如考研答疑）使用固定GUID
                findViewById<TextView>(R.id.tv_bankuai).tag="0E225429-2377-476F-A515-DB9C636CEFE1"
                findViewById<TextView>(R.id.tv_bankuai).text = "考研交流"
            }
        }

    }

    override fun layoutId(): Int {
        return R.layout.activity_send_tie
    }

    /**
     * getClassType only starts an asynchronous request, so the grid is bound before the board list
     * arrives, and the selector popup stays null until then.
     */
    override fun setData() {
        getClassType()
        bindHerAlbum()
        findViewById<TextView>(R.id.tv_sure).setOnClickListener {
            // sendComment is not a suspend function, so the coroutine simply runs it on the main
            // dispatcher.
            MainScope().launch {
                sendComment()
            }
        }
        findViewById<LinearLayout>(R.id.ll_selectClass).setOnClickListener { view ->
            if (baseSelectWindow == null) {
                showToast("获取论坛版块失败，请重试")
                return@setOnClickListener
            }
            baseSelectWindow!!.showAsBottom(findViewById<LinearLayout>(R.id.ll_selectClass))
        }
    }

    /*
     * 绑定相册
     */
    private fun bindHerAlbum() {
        // Index 0 of the adapter is always the add-photo tile, so a tap on it opens the gallery
        // and any other tap opens the viewer.
        alumAdapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<AlbumResBean> {
            override fun onItemClick(holder: LViewHolder?, bean: AlbumResBean?, position: Int) {
                if (bean!!.isAddPhoto) {
                    takePhotos()
                } else {
                    val lists = alumAdapter.getList()
                    val mUrls = ArrayList<String>()//显示各张图片地址的列表
                    // The viewer list skips the tile, so the tapped position is shifted by one:
                    // for [tile, A, B], a tap on B (position 2) opens index 1 of [A, B].
                    for (i in 1 until lists.size) {
                        // A local path takes precedence over the network URL, which matters for
                        // photos uploaded in this session, since they carry both.
                        mUrls.add(lists[i].loaclUrl ?: lists[i].networkUrl)
                    }
                    ImageLookerActivity.startActivity(mContext!!, mUrls, position - 1)
                }
            }
        })
        // The tile must be added before any picture, because the viewer offset above depends on it
        // being first.
        alumAdapter.add(AlbumResBean(true))

        // "INFO" holds comma-separated image URLs; each one becomes a bean with only networkUrl
        // set, so convert loads it from the network.
        val intentPic = intent.getStringExtra("INFO")
        if (!TextUtils.isEmpty(intentPic)) {
            val lists = intentPic!!.split(",".toRegex()).toTypedArray()
            for (i in lists.indices) {
                val bean = AlbumResBean()
                bean.networkUrl = lists[i]
                alumAdapter.add(bean)
            }
        }

        findViewById<MyGridView>(R.id.listviewPhoto)!!.adapter = alumAdapter
    }

    /*
     * 适配相册
     */
    private val alumAdapter by lazy {
        object : LCommonAdapter<AlbumResBean>(mContext, R.layout.item_square_imageview) {
            override fun convert(holder: LViewHolder, bean: AlbumResBean?, position: Int) {
                // The remove button is hidden on the add tile, so only pictures can be removed.
                holder.setVisible(R.id.btn_remove, !bean!!.isAddPhoto)
                if (bean.isAddPhoto) {
                    holder.setImageResource(R.id.squareImageview, R.drawable.add_photo)
                } else if (bean.loaclUrl == null) {
                    holder.setImageUrl(R.id.squareImageview, bean.networkUrl)
                } else {
                    holder.setLocalImageUrl(R.id.squareImageview, bean.loaclUrl)
                }
                holder.setOnClickListener(R.id.btn_remove, View.OnClickListener {
                    // Removing a bean also drops its URL from the TopPic list that sendComment
                    // builds.
                    remove(position)
                    notifyDataSetChanged()
                })
            }
        }
    }

    /**
     * 打开相册多选
     */
    private fun takePhotos() {
        // The selection limit is 100 minus the current item count, the tile included: with the
        // tile and 2 pictures, up to 97 can be picked.
        GalleryFinal.openGalleryMuti(Constants.REQUEST_CODE_PHOTO, 100 - alumAdapter.count, mMultulOnHanlderResultCallback)
    }

    private val mMultulOnHanlderResultCallback = object : GalleryFinal.OnHanlderResultCallback {
        // An empty selection does nothing. Otherwise the dialog is shown and a worker thread wraps
        // each photo path in a bean, then hands the list to multulAlbumHandler.
        override fun onHanlderSuccess(reqeustCode: Int, resultList: MutableList<PhotoInfo>) {
            if (!resultList.isEmpty()) {
                showProgressDialog("正在上传图片")
                object : Thread() {
                    override fun run() {
                        super.run()
                        val infoList = ArrayList<AlbumResBean>()
                        for (i in 0 until resultList.size) {
                            val localUrl = resultList[i].photoPath
                            val bean = AlbumResBean()
                            bean.isAddPhoto = false
                            bean.loaclUrl = localUrl
                            infoList.add(bean)
                        }
                        val msg = Message()
                        msg.obj = infoList
                        multulAlbumHandler.sendMessage(msg)
                    }
                }.start()
            }
        }

        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
            showToast(errorMsg)
        }
    }

    /**
     * Created with no Looper while the activity is being constructed, so it is bound to that
     * thread's looper, the main one, and uploads and adapter changes start from there.
     */
    val multulAlbumHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Each selected photo is uploaded in its own request, so they may be added to the grid
            // in any order.
            val beans = msg.obj as List<AlbumResBean>
            for (bean in beans) {
                uploadImage(bean)
            }
        }
    }

    fun uploadImage(bean: AlbumResBean) {
        // FastUtils.imageJson builds the request body from the local file path.
        val s = FastUtils.imageJson(bean.loaclUrl)
        LogUtils.i("toString=> $s")
        OkHttpUtils
                .postString()
                .url("https://api.forum.example/api/Upload/UploadFile")
                .content(s)
                .build()
                .execute(object : GenericsCallback<UploadPicResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("上传失败，请重试")
                        hintProgressDialog()
                    }

                    // The dialog is hidden on every response, success or not; on success the
                    // server's msg is stored as the bean's networkUrl, and only then does the bean
                    // join the grid.
                    override fun onResponse(response: UploadPicResBean?, id: Int) {
                        hintProgressDialog()
                        if (response!!.success == 1) {
                            bean.networkUrl = response.msg
                            alumAdapter.add(bean)
                            alumAdapter.notifyDataSetChanged()
                        } else {
                            showToast(response.msg)
                        }
                    }
                })
    }

    /**
     * 发布帖子
     */
    fun sendComment() {
        val pics = alumAdapter.list
        //循环拼接图片地址
        var topPic = ""
        // Joins every non-empty networkUrl with commas; beans with a null or empty networkUrl are
        // skipped. Example: URLs A and B give "A,B,".
        for (i in 0..pics.size-1) {
            val s = pics[i].networkUrl
            if (!TextUtils.isEmpty(s)) {
                topPic = "$topPic${s},"
            }
        }
        // Cuts the trailing comma, giving "A,B"; with no URLs topPic stays an empty string.
        if (topPic.contains(",")) {
            topPic = topPic.substring(0, topPic.length - 1)
        }

        val mTitle = getTextStr(R.id.tv_title)
        val mContent = getTextStr(R.id.tv_content)
        // The board id is whatever object was last stored in the tag; a missing tag stops the post
        // before any other check.
        val chooseClassId = findViewById<TextView>(R.id.tv_bankuai).tag
        if (null == chooseClassId) {
            showToast("请选择版块")
            return
        }
        // Title and content are checked in that order, and each failure returns before the
        // progress dialog is shown.
        if (TextUtils.isEmpty(mTitle)) {
            showToast("请输入标题")
            return
        }
        if (TextUtils.isEmpty(mContent)) {
            showToast("请输入内容")
            return
        }
        showProgressDialog("正在提交")
        val jsonObject = JSONObject()
        // The board id goes in BBSClassName; Major is always sent empty.
        jsonObject.put("BBSClassName", chooseClassId)
        jsonObject.put("BBSTitle", mTitle)
        jsonObject.put("BBSContent", mContent)
        jsonObject.put("Author", DBUtils.getUserId())
        jsonObject.put("School", schooId)
        jsonObject.put("College", collegeId)
        jsonObject.put("Major", "")
        jsonObject.put("TopPic", topPic)
        OkHttpUtils
                .postString()
                .content(jsonObject.toString())
                .url("https://api.forum.example/api/AppBBSManage/InsertBBSInfo")
                .build()
                .execute(object : GenericsCallback<BBSlistResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: BBSlistResBean?, id: Int) {
                        hintProgressDialog()
                        // On success the keyboard is closed, RESULT_OK is set for the caller and
                        // the screen finishes; any other code shows the server's msg.
                        if (response!!.success == 1) {
                            KeyBoardUtils.closeKeybord(findViewById<EditText>(R.id.tv_content), mContext!!)
                            showToast("发布成功")
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            showToast(response.msg)
                        }
                    }
                })
    }

    /**
     * 获取分块
     */
    private fun getClassType() {
        // The dialog opened here is closed by either callback.
        showProgressDialog("正在加载")
        OkHttpUtils
                .get()
                .url("https://api.forum.example/api/AppBBSManage/GetBBSClass")
                .build()
                .execute(object : GenericsCallback<CommentClassTypeResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: CommentClassTypeResBean?, id: Int) {
                        hintProgressDialog()
                        if (response!!.success == 1) {
                            val mData = ArrayList<Selector>()
                            val rows = response.rows
                            if (null != rows) {
                                // Every row becomes a Selector keyed by guid; a row whose label
                                // equals a non-empty frontTieziType also sets the board tag and
                                // text, and a later match overwrites an earlier one.
                                for (contentRowsBean in rows) {
                                    mData.add(Selector(contentRowsBean.guid, contentRowsBean.label))
                                    if (!TextUtils.isEmpty(frontTieziType) && contentRowsBean.label == frontTieziType) {
                                        findViewById<TextView>(R.id.tv_bankuai).tag=contentRowsBean.guid
                                        findViewById<TextView>(R.id.tv_bankuai).text = contentRowsBean.label
                                    }
                                }
                            }
                            // Called even when rows is null, in which case the popup gets an empty
                            // list.
                            showSelecClassWindow(mData)
                        } else {
                            showToast(response.msg)
                        }
                    }
                })
    }

    /*
     * 显示分块选择弹窗
     */
    var baseSelectWindow: BaseSelectorPopuwindow? = null // 选择器

    private fun showSelecClassWindow(mData: List<Selector>) {
        // The popup is built only once, so later calls keep the first list and only re-attach the
        // listener.
        if (baseSelectWindow == null) {
            baseSelectWindow = BaseSelectorPopuwindow(mActivity, mData)
        }

        // Picking an entry stores its key as the board id in the tag and shows its value as the
        // label.
        baseSelectWindow!!.setonCheckListener { selector ->
            findViewById<TextView>(R.id.tv_bankuai).tag=selector.key
            findViewById<TextView>(R.id.tv_bankuai).text = selector.value
        }
    }
}
