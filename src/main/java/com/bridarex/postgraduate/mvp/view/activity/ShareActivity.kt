/*
 * Shows the signed-in user's shared pictures in a two-column, pull-to-refresh grid and lets them
 * post a new one. A refresh calls getData, which posts the user id, rebuilds the adapter from the
 * returned rows and appends one extra tile flagged isAdd. Tapping that tile opens a single-photo
 * gallery pick. The chosen path goes through a worker thread to the main-thread handler, then to
 * uploadImage, and on success to share, which posts the uploaded path as a new record and
 * refreshes the grid again. Any other tile opens its picture in the full-screen image viewer.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Handler
import android.os.Message

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter
import com.bridarex.library.View.imagelooker.ImageLookerActivity
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.BBSlistResBean
import com.bridarex.postgraduate.mvp.model.bean.res.ShareResBean
import com.bridarex.postgraduate.mvp.model.bean.res.ShareResBean.RowsEntity
import com.bridarex.postgraduate.mvp.model.bean.res.UploadPicResBean
import com.bridarex.postgraduate.utils.Constants
import com.bridarex.postgraduate.utils.FastUtils

import kotlinx.android.synthetic.main.activity_share.*

import okhttp3.Call

import org.json.JSONObject

class ShareActivity : BaseActivity() {
    override fun initPresenter() {}
    override fun layoutId(): Int {
        return R.layout.activity_share
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("我的分享")
    }

    override fun setData() {
        bindAdapter()
    }

    /**
     * Created lazily on first use in bindAdapter; every row is either a server share or the
     * synthetic add tile, and getData and the click listener both work on this same instance.
     */
    private val adapter by lazy {
        object : RCommonAdapter<RowsEntity>(mContext, R.layout.item_share) {
            override fun convert(holder: ViewHolder?, entity: RowsEntity?, position: Int) {
                if (holder == null || entity == null) return
                holder.setText(R.id.tv_title, entity.getAddTime())
                // The add tile has no time or picture, so it shows a fixed drawable and hides the
                // title; the else branch turns the title back on because holders are recycled
                // between the two tile kinds.
                if (entity.isAdd) {
                    holder.setImageResource(R.id.iv_pic, R.drawable.tianjia_img)
                    holder.setVisible(R.id.tv_title, false)
                } else {
                    holder.setVisible(R.id.tv_title, true)
                    holder.setRoundImageUrl(R.id.iv_pic, entity.sharePic)
                }
            }
        }
    }

    private fun bindAdapter() {
        // The refreshable list needs the wrapping LRecyclerViewAdapter, while item clicks are
        // still registered on the inner adapter.
        val hfAdapter = LRecyclerViewAdapter(adapter)
        listview.layoutManager = GridLayoutManager(mContext, 2)
        listview.adapter = hfAdapter
        listview.setEmptyView(emptyView)
        listview.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                getData()
            }
        })
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<RowsEntity> {
            override fun onItemClick(view: RecyclerView.ViewHolder?, entity: RowsEntity, position: Int) {
                if (entity.isAdd) {
                    takePhoto()
                } else {
                    val images = ArrayList<String>()
                    images.add(entity.sharePic)
                    ImageLookerActivity.startActivity(mContext, images, 0)
                }
            }

        })
        // Puts the list into its refreshing state; getData is reached only through the refresh
        // listener set above.
        listview.setRefreshing(true)
    }

    /**
     * Posts {"Author": userId} as a JSON string; only a response with success == 1 changes the
     * grid.
     */
    private fun getData() {
        showProgressDialog("正在加载")
        val json = JSONObject()
        json.put("Author", DBUtils.getUserId())
        OkHttpUtils.postString()
                .content(json.toString())
                .url("https://api.sharing-service.example/api/AppMyshare/GetMyshareList")
                .build().execute(object : GenericsCallback<ShareResBean>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                showToast("获取失败，请检查网络")
                hintProgressDialog()
                // setDone ends the refresh indicator, so the user can pull again after a failure.
                listview.setDone()
            }

            override fun onResponse(response: ShareResBean?, id: Int) {
                if (response!!.success == 1) {
                    hintProgressDialog()
                    val list = response.getRows()
                    // Clearing first makes each refresh replace the grid rather than append to it:
                    // three rows from the server become four tiles, the three shares plus the add
                    // tile.
                    adapter.clear()
                    if (!list.isEmpty()) {
                        adapter.add(list)
                    }
                    // The add tile is appended even when the server returns zero rows, so an empty
                    // result still leaves one tile to tap.
                    val ent = RowsEntity()
                    ent.isAdd = true
                    adapter.add(ent)
                    adapter.notifyDataSetChanged()
                } else {
                    // On a non-success response the adapter is left as it was, so the previous
                    // tiles stay visible.
                    showToast(response.getMsg())
                }
                hintProgressDialog()
                listview.setDone()
            }
        })
    }

    //拍照
    private fun takePhoto() {
        GalleryFinal.openGallerySingle(Constants.REQUEST_CODE_PHOTO, mOnHanlderResultCallback)
    }

    /**
     * The request code is not checked, and only the first picked photo is used.
     */
    private val mOnHanlderResultCallback = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>) {
            if (!resultList.isEmpty()) {
                showProgressDialog("正在上传图片")
                // The thread only reads the path and posts it as a message, so the upload itself
                // starts on the handler's thread.
                object : Thread() {
                    override fun run() {
                        super.run()
                        if (!resultList.isEmpty()) {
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
     * Built with no Looper argument, it binds to the looper of the thread that runs the activity's
     * field initialisers, so handleMessage runs there.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val picPath: String = msg.obj as String
            uploadImage(picPath)
        }
    }

    /**
     * The body comes from FastUtils.imageJson. On success the msg field holds the uploaded file's
     * server path, which is handed to share. The progress dialog opened in onHanlderSuccess is
     * closed here on both outcomes.
     */
    fun uploadImage(localPicUrl: String) {
        val json = FastUtils.imageJson(localPicUrl)
        LogUtils.i("toString=> $json")
        OkHttpUtils.postString()
                .url("https://api.sharing-service.example/api/Upload/UploadFile")
                .content(json)
                .build().execute(object : GenericsCallback<UploadPicResBean>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                showToast("上传失败，请重试")
                hintProgressDialog()
            }

            override fun onResponse(response: UploadPicResBean?, id: Int) {
                hintProgressDialog()
                if (response!!.success == 1) {
                    //调用添加分享接口
                    share(response.getMsg())
                } else {
                    showToast(response.getMsg())
                }
            }
        })
    }

    private fun share(path: String) {
        showProgressDialog("正在分享")
        val json = JSONObject()
        json.put("Author", DBUtils.getUserId())
        json.put("Sharetitle", "考生分享")
        json.put("SharePic", "http://api.sharing-service.example/" + path)
        json.put("GUID", "YOUR_APP_GUID")
        OkHttpUtils.postString()
                .content(json.toString())
                .url("https://api.sharing-service.example/api/AppMyshare/InsertMyshareInfo")
                .build().execute(object : GenericsCallback<BBSlistResBean>() {
            override fun onError(call: Call, e: Exception, id: Int) {
                showToast("获取失败，请检查网络")
                hintProgressDialog()
            }

            override fun onResponse(response: BBSlistResBean?, id: Int) {
                hintProgressDialog()
                if (response!!.success == 1) {
                    //获取成功
                    showToast("分享成功")
                    // Triggers the same reload as pull-to-refresh, so the new share appears before
                    // the add tile.
                    listview.setRefreshing(true)
                } else {
                    showToast(response.getMsg())
                }
            }
        })
    }
}
