/*
 * Builds the user's profile tab from three grid menus of icon tiles. Each grid is filled with
 * fixed entries, and its click listener matches the tapped tile's title string to an activity or a
 * web page. setData wires the grids and header buttons; onResume then shows either the logged-in
 * or the logged-out header and, when logged in, fetches the user record, stores it through DBUtils
 * and paints name, target school, referral code and avatar. Every grid tile click and the VIP row
 * first call MainActivity.isLogin() and stop when it returns false. Sharing opens the Umeng panel
 * limited to QQ and WeChat; a separate chain uploads an image and then posts a share record
 * carrying the returned path.
 */
package com.bridarex.postgraduate.mvp.view.fragment

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.View.BaseDialog
import com.bridarex.library.View.MyGridView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseFragment
import com.bridarex.postgraduate.call.MakeSureCallBack
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.MineServiceBean
import com.bridarex.postgraduate.mvp.model.bean.res.BBSlistResBean
import com.bridarex.postgraduate.mvp.model.bean.res.LoginResBean
import com.bridarex.postgraduate.mvp.model.bean.res.UploadPicResBean
import com.bridarex.postgraduate.mvp.view.act.MyOrderActivity
import com.bridarex.postgraduate.mvp.view.activity.ChengpinActivity
import com.bridarex.postgraduate.mvp.view.activity.ChushichengjiActivity
import com.bridarex.postgraduate.mvp.view.activity.ExeciteRecoreActivity
import com.bridarex.postgraduate.mvp.view.activity.MainActivity
import com.bridarex.postgraduate.mvp.view.activity.MyClassesActivity
import com.bridarex.postgraduate.mvp.view.activity.MyKefuActivity
import com.bridarex.postgraduate.mvp.view.activity.MyLiuyanActivity
import com.bridarex.postgraduate.mvp.view.activity.MyXuebiActivity
import com.bridarex.postgraduate.mvp.view.activity.MyYaoqingFriendsActivity
import com.bridarex.postgraduate.mvp.view.activity.SettingActivity
import com.bridarex.postgraduate.mvp.view.activity.ShareActivity
import com.bridarex.postgraduate.mvp.view.activity.WebActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.CommentHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.comment.MySendCommentActivity
import com.bridarex.postgraduate.mvp.view.activity.login.LoginActivity
import com.bridarex.postgraduate.mvp.view.activity.login.activity.HuiyiTrueQuestionActivity
import com.bridarex.postgraduate.mvp.view.activity.mine.PersonalInfoActivity
import com.bridarex.postgraduate.utils.FastUtils
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.io.File
import java.io.FileOutputStream
import okhttp3.Call
import org.json.JSONObject

/**
 * Leans on BaseFragment for rootView, mContext, mActivity, imageManager, startActivity, showToast
 * and the progress-dialog helpers; every rootView!! lookup throws if it runs while rootView is
 * null.
 */
class MineFragment : BaseFragment() {
    /**
     * Adapter for the order-status grid. Being lazy, it is created on first access in
     * setOrderAdapter, so the fragment's context is read then, not when the fragment object is
     * constructed.
     */
    private val orderAdapter: LCommonAdapter<MineServiceBean> by lazy {
        object : LCommonAdapter<MineServiceBean>(context, R.layout.item_mine_service) {
            override fun convert(
                holder: LViewHolder?,
                bean: MineServiceBean?,
                position: Int
            ) {
                // Binds one tile: the title goes into tv_title, whose id comes from the library's
                // R class, and the icon is set only when resId is non-null; bean!! throws if the
                // adapter passes a null item.
                holder?.apply {
                    setText(com.bridarex.library.R.id.tv_title, bean!!.title)
                    bean.resId?.let { setImageResource(R.id.iv_icon, it) }
                }
            }
        }
    }
    /**
     * Adapter for the middle grid, bound the same way as orderAdapter; how many items it gets
     * depends on DBUtils.isPostGraduate().
     */
    private val sendAdapter: LCommonAdapter<MineServiceBean> by lazy {
        object :
            LCommonAdapter<MineServiceBean>(context, R.layout.item_mine_service) {
            override fun convert(
                holder: LViewHolder?,
                bean: MineServiceBean?,
                position: Int
            ) {
                holder?.apply {
                    setText(com.bridarex.library.R.id.tv_title, bean!!.title)
                    bean.resId?.let { setImageResource(R.id.iv_icon, it) }
                }
            }
        }
    }
    /**
     * Adapter for the long bottom grid of account functions; like the other two, it is created
     * lazily and filled only by its own set...Adapter method.
     */
    private val bottomAdapter: LCommonAdapter<MineServiceBean> by lazy {
        object :
            LCommonAdapter<MineServiceBean>(context, R.layout.item_mine_service) {
            override fun convert(
                holder: LViewHolder?,
                bean: MineServiceBean?,
                position: Int
            ) {
                holder?.apply {
                    setText(com.bridarex.library.R.id.tv_title, bean!!.title)
                    bean.resId?.let { setImageResource(R.id.iv_icon, it) }
                }
            }
        }
    }

    /**
     * Fills the three grids and then attaches the header and row click handlers. The set...Adapter
     * methods call add() without clearing first, so running this again on the same adapters would
     * append a second copy of every tile.
     */
    @SuppressLint("SetTextI18n", "ResourceType", "ClickableViewAccessibility")
    override fun setData() {
        setOrderAdapter()
        setMySendAdapter()
        setBottomListAdapter()
        // onResume makes only one of ll_isLogin and tv_login visible, and a GONE view gets no
        // clicks, so only one of these two listeners can fire at a time.
        rootView!!.findViewById<LinearLayout>(R.id.ll_isLogin).setOnClickListener {
            startActivity(PersonalInfoActivity::class.java)
        }
        rootView!!.findViewById<LinearLayout>(R.id.tv_login).setOnClickListener {
            startActivity(LoginActivity::class.java)
        }
        // Decodes the logo resource on each click and passes it to the share panel as the
        // thumbnail; unlike the VIP row, this row has no login check.
        rootView!!.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener {
            val logo = BitmapFactory.decodeResource(resources, R.drawable.logo)
            onClickShareNew(logo)
        }
        rootView!!.findViewById<LinearLayout>(R.id.ll_setting).setOnClickListener {
            startActivity(SettingActivity::class.java)
        }
        rootView!!.findViewById<LinearLayout>(R.id.ll_vip).setOnClickListener {
            // mContext is cast to MainActivity, so this throws ClassCastException when the
            // fragment sits in any other activity; a false isLogin() simply drops the click.
            if (!(mContext as MainActivity).isLogin()) {
                return@setOnClickListener
            }

            val bundle = Bundle()
            // The user part from FastUtils.urlUserId() is joined to the page address with plain +,
            // with no separator added here; "URL" and "title" are the keys the other WebActivity
            // launches in this file also use.
            bundle.putString("URL", "http://h5.studyportal.example/#/pages/wode/vipdetail"+ FastUtils.urlUserId())
            bundle.putString("title", "VIP")
            startActivity(WebActivity::class.java, bundle)
        }
            // Opens ChengpinActivity directly, with no login check.
            rootView!!.findViewById<ImageView>(R.id.tv_alreadyKY).setOnClickListener {
                startActivity(ChengpinActivity::class.java)
            }
    }
    /**
     * Left empty; setup happens in setData and onResume.
     */
    override fun initData() {
    }

    private fun setOrderAdapter() {
        // The click handler below maps these exact titles, in this order, to type 0 to 4, so
        // renaming a tile here without changing the when block sends it to the else branch, which
        // is type 0.
        orderAdapter.add(MineServiceBean("未付款", R.drawable.weifukuan_icon))
        orderAdapter.add(MineServiceBean("已付款", R.drawable.yifukuan_icon))
        orderAdapter.add(MineServiceBean("已发货", R.drawable.yifahuo_icon))
        orderAdapter.add(MineServiceBean("评论", R.drawable.pinglun_icon))
        orderAdapter.add(MineServiceBean("已完成", R.drawable.quanbu_icon))
        val listViewService: MyGridView = rootView!!.findViewById(R.id.listview_service)
        listViewService.adapter = orderAdapter
        orderAdapter.setOnItemClickListener(
            object : LMultiItemTypeAdapter.OnItemClickListener<MineServiceBean> {
                override fun onItemClick(holder: LViewHolder, t: MineServiceBean, position: Int) {
                    if (!(mContext as MainActivity).isLogin()) {
                        return
                    }
                    val bundle = Bundle()
                    // Example: tapping "已发货" passes type 2 to MyOrderActivity; a title not listed
                    // falls back to 0, the same code as "未付款".
                    when (t.title) {
                        "未付款" -> bundle.putInt("type", 0)
                        "已付款" -> bundle.putInt("type", 1)
                        "已发货" -> bundle.putInt("type", 2)
                        "评论" -> bundle.putInt("type", 3)
                        "已完成" -> bundle.putInt("type", 4)
                        else -> bundle.putInt("type", 0)
                    }
                    startActivity(MyOrderActivity::class.java, bundle)
                }
            })
    }

    private fun setMySendAdapter() {
        sendAdapter.add(MineServiceBean("我的真题", R.drawable.wodezhenti_icon))
        sendAdapter.add(MineServiceBean("信息列表", R.drawable.toutiaoxinxi_icon))
        sendAdapter.add(MineServiceBean("我的发帖", R.drawable.kaoyanjingyan_icon))
        // "考研经验" is added only when isPostGraduate() is false, so this grid holds three or four
        // tiles.
        if (!DBUtils.isPostGraduate()) {
            sendAdapter.add(MineServiceBean("考研经验", R.drawable.kaoyanjingyan_icon))
        }
        val listViewMySend: MyGridView = rootView!!.findViewById(R.id.listview_mySend)
        listViewMySend.adapter = sendAdapter
        sendAdapter.setOnItemClickListener(
            object : LMultiItemTypeAdapter.OnItemClickListener<MineServiceBean> {
                override fun onItemClick(holder: LViewHolder, t: MineServiceBean, position: Int) {
                    if (!(mContext as MainActivity).isLogin()) {
                        return
                    }

                    // Dispatch is by exact title string. This chain has no final else, so a tile
                    // whose title matches no branch does nothing when tapped.
                    if (t.title == "我的真题") {
                        startActivity(HuiyiTrueQuestionActivity::class.java)
                        return
                    } else if (t.title == "信息列表") {
                        val bundle = Bundle()
                        bundle.putString("title", "信息列表")
                        bundle.putString("URL", "http://h5.studyportal.example/#/pages/wodefabu/index" + FastUtils.urlUserId())
                        startActivity(WebActivity::class.java, bundle)
                    } else if (t.title == "专业分析") {
                        showToast("敬请期待")
                    } else if (t.title == "商品列表") {
                        val bundle = Bundle()
                        bundle.putString("title", t.title)
                        bundle.putString("URL", "http://h5.studyportal.example/#/pages/gouwuche/index" + FastUtils.urlUserId() )
                        startActivity(WebActivity::class.java, bundle)
                    } else if (t.title == "考研经验") {
                        val bundle = Bundle()
                        bundle.putString("title", t.title)
                        bundle.putString("URL", "http://h5.studyportal.example/#/pages/kaoyanjingyan/index" + FastUtils.urlUserId() )
                        startActivity(WebActivity::class.java, bundle)
                    } else if (t.title == "我的发帖") {
                        startActivity(MySendCommentActivity::class.java)
                    }
                }
            })
    }

    private fun setBottomListAdapter() {
        bottomAdapter.add(MineServiceBean("基本信息", R.drawable.jibenxinxi_icon))
        bottomAdapter.add(MineServiceBean("我的留言", R.drawable.wodeliuyan_icon))
        bottomAdapter.add(MineServiceBean("我的关注", R.drawable.gaunzhu_icon))
        bottomAdapter.add(MineServiceBean("我的教案", R.drawable.wodeshuji_icon))
        bottomAdapter.add(MineServiceBean("我的课程", R.drawable.wodekecheng_icon))
        bottomAdapter.add(MineServiceBean("邀请好友", R.drawable.yaoqing_icon))
        // "考研答疑" is added only when isPostGraduate() is true, the reverse of the "考研经验" condition
        // in the middle grid, so each mode shows exactly one of those two entries.
        if (DBUtils.isPostGraduate()) {
        bottomAdapter.add(MineServiceBean("考研答疑", R.drawable.kaoyandayi_icon))
        }
        bottomAdapter.add(MineServiceBean("初试成绩", R.drawable.chushichengji_icon))
        bottomAdapter.add(MineServiceBean("我的考试", R.drawable.kaoshi_icon))
        bottomAdapter.add(MineServiceBean("联系客服", R.drawable.lianxi_icon))
        bottomAdapter.add(MineServiceBean("我的学币", R.drawable.wodexuebi_icon))
        bottomAdapter.add(MineServiceBean("我的分享", R.drawable.wodefenxiang_icon))
        bottomAdapter.add(MineServiceBean("我的收藏", R.drawable.wodeshoucang_icon))

        val listViewBottom: MyGridView = rootView!!.findViewById(R.id.listview_bottom)
        listViewBottom.adapter = bottomAdapter
        bottomAdapter.setOnItemClickListener(
            object : LMultiItemTypeAdapter.OnItemClickListener<MineServiceBean> {
                override fun onItemClick(holder: LViewHolder, t: MineServiceBean, position: Int) {
                    if (!(mContext as MainActivity).isLogin()) {
                        return
                    }

                    // Unlike the middle grid, this chain ends in an else that shows a "coming
                    // soon" toast, so a tile with no matching branch still gives the user some
                    // feedback.
                    if (t.title == "基本信息") {
                        startActivity(PersonalInfoActivity::class.java)
                        return
                    } else if (t.title == "我的留言") {
                        startActivity(MyLiuyanActivity::class.java)
                    } else if (t.title == "我的关注") {
                        val bundle = Bundle()
                        // "我的关注" passes only URL and no title, unlike the "我的收藏" and "我的教案" web
                        // entries.
                        bundle.putString("URL", "http://h5.studyportal.example/#/pages/wode/guanzhudetail"+ FastUtils.urlUserId() )
                        startActivity(WebActivity::class.java, bundle)
                    } else if (t.title == "我的发帖") {
                        startActivity(MySendCommentActivity::class.java)
                    } else if (t.title == "我的真题") {
                        startActivity(HuiyiTrueQuestionActivity::class.java)
                        return
                    } else if (t.title == "初试成绩") {
                        startActivity(ChushichengjiActivity::class.java)
                        return
                    } else if (t.title == "我的收藏") {
                        val bundle = Bundle()
                        bundle.putString("title", t.title)
                        bundle.putString("URL", "http://h5.studyportal.example/#/pages/wode/shoucangdetail"+ FastUtils.urlUserId()  )
                        startActivity(WebActivity::class.java, bundle)
                    } else if (t.title == "我的分享") {
                        startActivity(ShareActivity::class.java)
                    } else if (t.title == "考研答疑") {
                        // type 1 is the only int value this grid passes; "我的考试" and "我的课程" get
                        // empty bundles.
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        startActivity(CommentHomeActivity::class.java, bundle)
                    } else if (t.title == "我的教案") {
                        val bundle = Bundle()
                        bundle.putString("title", t.title)
                        bundle.putString("URL", "http://h5.studyportal.example/#/pages/wodejiaoan/index"+ FastUtils.urlUserId() )
                        startActivity(WebActivity::class.java, bundle)
                    } else if (t.title == "我的考试") {
                        val bundle = Bundle()
                        startActivity(ExeciteRecoreActivity::class.java, bundle)
                    } else if (t.title == "我的课程") {
                        val bundle = Bundle()
                        startActivity(MyClassesActivity::class.java, bundle)
                    } else if (t.title == "邀请好友") {
                        startActivity(MyYaoqingFriendsActivity::class.java, null)
                    } else if (t.title == "我的学币") {
                        startActivity(MyXuebiActivity::class.java, null)
                    } else if (t.title == "联系客服") {
                        startActivity(MyKefuActivity::class.java)
                    }
                    else {
                        showToast("正在开发中，敬请期待！")
                    }
                }
            })
    }

    //分享
    private fun share(path: String) {
        // Second step of the upload-then-share chain. It posts a JSON body with the current user
        // id as Author, a fixed title, the uploaded image path as SharePic and a fixed GUID field.
        // The progress dialog opened here is closed on both the error path and the response path.
        showProgressDialog("正在分享")
        val json = JSONObject()
        json.put("Author", DBUtils.getUserId())
        json.put("Sharetitle", "考生分享")
        json.put("SharePic", path)
        json.put("GUID", "BDCD5AC3-FA6F-43DB-ADB8-2BE0037DD3EF")
        OkHttpUtils
            .postString()
            .content(json.toString())
            .url("https://api.studyportal.example/api/AppMyshare/InsertMyshareInfo")
            .build()
            .execute(object : GenericsCallback<BBSlistResBean>() {
                override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(response: BBSlistResBean?, id: Int) {
                    hintProgressDialog()
                    // Only success == 1 counts as success; any other value shows the server's msg
                    // text as a toast.
                    if (response!!.success == 1) {
                        showToast("分享成功")
                    } else {
                        showToast(response.msg)
                    }
                }
            })
    }
    //显示确认的对话框
    private fun showMakeSureDialog(title: String, makeSureCallBack: MakeSureCallBack) {
        // Confirm dialog at 80 percent width. tv_no only dismisses it; tv_yes dismisses first and
        // then calls makeSure(), so the callback runs after the dialog is already gone.
        val dialog = BaseDialog(mActivity, R.layout.dialog_zhipai_fengkong_people_super)
        dialog.setText(R.id.tv_title, title)
        dialog.setDialogWidthPercentage(80)
        dialog.show()
        dialog.setOnClickListener(R.id.tv_no, View.OnClickListener { dialog.dismiss() })
        dialog.setOnClickListener(R.id.tv_yes, View.OnClickListener {
            dialog.dismiss()
            makeSureCallBack.makeSure()
        })
    }

    //上传图片，成功后分享
    fun uploadImage(localPicUrl: String) {
        // FastUtils.imageJson turns the local file path into the request body. On success the
        // server's msg field is taken as the stored path and passed straight to share(), so a
        // share record is posted only after an upload succeeds.
        val imageJson = FastUtils.imageJson(localPicUrl)
        LogUtils.i("toString=> " + imageJson)

        OkHttpUtils
            .postString()
            .url("https://api.studyportal.example/api/Upload/UploadFile")
            .content(imageJson)
            .build()
            .execute(object : GenericsCallback<UploadPicResBean>() {
                override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                    showToast("上传失败，请重试")
                    hintProgressDialog()
                }

                override fun onResponse(response: UploadPicResBean?, id: Int) {
                    hintProgressDialog()
                    if (response!!.success == 1) {
                        showToast("上传成功")
                        val path = response.msg
                        share(path)
                    } else {
                        showToast(response.msg)
                    }
                }
            })
    }

    //获取用户信息
    @SuppressLint("SetTextI18n")
    private fun getUserInfo() {
        // The body is built by string concatenation rather than JSONObject: for a user id U the
        // content is an opening brace, a newline, GUID:"U", a newline and a closing brace.
        val userId = DBUtils.getUserId()
        OkHttpUtils
            .postString()
            .url("https://api.studyportal.example/api/AppUserInfo/GetUserInfoByGUID")
            .content("{\nGUID:\"" + userId + "\"\n" + "}")
            .build()
            .execute(object : GenericsCallback<LoginResBean>() {
                override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(response: LoginResBean?, id: Int) {
                    if (response == null) {
                        return
                    }
                    // Uses only the first row, and only when success is 1 and rows is non-empty;
                    // otherwise the header keeps whatever it already showed.
                    if (response.success == 1 && response.rows != null && response.rows.isNotEmpty()) {
                        val userBean = response.rows[0]
                        // The user is saved first and then read back through
                        // DBUtils.getUserInfo(), so the fields inside apply come from the stored
                        // record. The one exception is the target line below, which appends
                        // bkxxText from the response row.
                        DBUtils.saveUser(userBean)
                        DBUtils.getUserInfo().apply {
                            setText(R.id.tv_userName, if (TextUtils.isEmpty(nickName)) "未设置昵称" else nickName)
                            // Example: with bkxxText "X" the label becomes "目标：X " with a trailing
                            // space; with no school it stays "目标：". tv_school is made visible only
                            // in the first case and is not hidden again here.
                            var s = "目标："
                            if (!TextUtils.isEmpty(bkxxText)) {
                                rootView!!.findViewById<TextView>(R.id.tv_school).visibility =
                                    View.VISIBLE
                                setText(R.id.tv_school, bkxxText!!)
                                s += "${userBean.bkxxText} "
                            }
                            if (!TextUtils.isEmpty(recommendationCode)) {
                                setText(R.id.tv_tuijianma, "推荐码：$recommendationCode")
                            }
                            setText(R.id.ll_mubiao, s)
                            // The safe call means a null imageManager just skips loading the
                            // avatar.
                            imageManager?.loadCircleImage(this.headPic,rootView!!.findViewById(R.id.iv_header))
                        }
                    }
                    hintProgressDialog()
                }

            })
    }


    //截图
    private fun screenshot() {
        // Captures the window's decor view through its drawing cache and writes it as a JPEG named
        // screenshot.jpg in the external storage root. It then shows the image in the
        // ll_screenRoot overlay: tapping the overlay hides it, and tv_share opens the share panel
        // with that file. Nothing happens if the cache bitmap is null.
        val view = mActivity!!.window.decorView
        //2.设置view的绘图缓存可见
        view.isDrawingCacheEnabled = true
        //3.生成缓存
        view.buildDrawingCache()
        //4.获取缓存
        val cache: Bitmap? = view.drawingCache
        //5.换个地方用用
        if (cache != null) {
            try {
                val storageDir: String = Environment.getExternalStorageDirectory().path
                val path: String = storageDir + File.separator + "screenshot.jpg"
                val file = File(path)
                val fos = FileOutputStream(file)
                // 100 is the top of the 0 to 100 JPEG quality scale.
                cache.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
                fos.close()
                imageManager!!.loadLocalImage(path,requireView().findViewById(R.id.iv_screen))
                requireView().findViewById<LinearLayout>(R.id.ll_screenRoot).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_screenRoot).setOnClickListener {
                    requireView().findViewById<LinearLayout>(R.id.ll_screenRoot).visibility = View.GONE
                }
                requireView().findViewById<TextView>(R.id.tv_share).setOnClickListener { onClickShare(path) }
            } catch (e1: Exception) {
                // Any exception in the write or display steps, including a failure to open the
                // file without storage access, leads to a WRITE_EXTERNAL_STORAGE permission
                // request.
                XXPermissions.with(mActivity).permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(object : OnPermission {
                        override fun hasPermission(granted: MutableList<String>?, all: Boolean) {
                            if (all) {
                                // Retries the whole capture only when all is true, meaning every
                                // requested permission was granted; a partial grant does nothing.
                                screenshot()
                            }
                        }

                        override fun noPermission(denied: MutableList<String>?, never: Boolean) {
                            // Shown whenever storage permission is refused; the never flag is not
                            // checked, so the message is the same for one denial or a permanent
                            // one.
                            showToast("需要存储权限，请手动授予存储权限")
                        }
                    })
            }
        }
    }

    //分享
    private fun onClickShareNew(bitmap: Bitmap) {

        //创建分享对象
        val web = UMWeb("http://www.studyportal.example/y3.html")
        //分享标题
        web.title = "考研必备"
        //分享缩略图
        val thumb = UMImage(mContext, bitmap)
        // Builds a web-link share with a fixed title and description, using the given bitmap as
        // thumbnail, limits the panel to QQ and WeChat, and opens it.
        web.setThumb(thumb)
        //分享内容描述，可选
        web.description = "考研必备是专业提供考研信息，考研资料，和考研交友的一个综合平台，可以查看考研初试成绩排名，可以查看考研预报名人数，可以在线与本专业的学姐学长聊天，可以免费观看考研视频，可以提问考研问题，等等等，一个考研必备APP在手，让你考研不用愁。我已经使用了很久的时间了，的确是一个非常好的平台，考研就要选择考研必备。还在等什么抓紧下载吧。。"
        //初始化分享面板，设置分享对象和内容
        val shareAction = ShareAction(mActivity).withMedia(web)
                //选中显示的平台类型
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(object : UMShareListener {
                    // All four share callbacks are empty, so the fragment shows nothing for a
                    // share that starts, succeeds, fails or is cancelled.
                    override fun onStart(share_media: SHARE_MEDIA) {}
                    override fun onResult(share_media: SHARE_MEDIA) {}
                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {}
                    override fun onCancel(share_media: SHARE_MEDIA) {}
                })
        //显示分享面板
        shareAction.open()

    }

    //分享
    private fun onClickShare(imagePath: String) {

        //创建分享对象
        val web = UMWeb("http://www.studyportal.example/y3.html")
        //分享标题
        web.title = "考研必备"
        //分享缩略图
        val thumb = UMImage(mContext, imagePath)
        // Same panel as onClickShareNew except for the thumbnail: UMImage is built from a file
        // path, which screenshot() supplies as its screenshot.jpg.
        web.setThumb(thumb)
        //分享内容描述，可选
        web.description = "考研必备是专业提供考研信息，考研资料，和考研交友的一个综合平台，可以查看考研初试成绩排名，可以查看考研预报名人数，可以在线与本专业的学姐学长聊天，可以免费观看考研视频，可以提问考研问题，等等等，一个考研必备APP在手，让你考研不用愁。我已经使用了很久的时间了，的确是一个非常好的平台，考研就要选择考研必备。还在等什么抓紧下载吧。。"
        //初始化分享面板，设置分享对象和内容
        val shareAction = ShareAction(mActivity).withMedia(web)
                //选中显示的平台类型
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {}
                    override fun onResult(share_media: SHARE_MEDIA) {}
                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {}
                    override fun onCancel(share_media: SHARE_MEDIA) {}
                })
        //显示分享面板
        shareAction.open()

    }


    /**
     * Runs each time the tab resumes, so the header picks up logins or logouts made on other
     * screens, and user info is fetched again on every resume while logged in. This check uses
     * DBUtils.isLogin, whereas the click handlers use MainActivity.isLogin().
     */
    override fun onResume() {
        super.onResume()
        if (DBUtils.isLogin(mContext)) {
            rootView!!.findViewById<LinearLayout>(R.id.ll_isLogin).visibility = View.VISIBLE
            rootView!!.findViewById<LinearLayout>(R.id.tv_login).visibility = View.GONE
            getUserInfo()
        } else {
            rootView!!.findViewById<LinearLayout>(R.id.ll_isLogin).visibility = View.GONE
            rootView!!.findViewById<LinearLayout>(R.id.tv_login).visibility = View.VISIBLE
        }
    }


    /**
     * Supplies the layout that every findViewById in this fragment resolves against, so each id
     * used here must exist in fragment_mine.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_mine
    }

}
