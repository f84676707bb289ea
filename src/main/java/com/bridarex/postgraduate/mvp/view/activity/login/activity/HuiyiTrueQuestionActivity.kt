/*
 * Shows the signed-in user's saved questions and lets them add, open or delete entries. The list
 * is loaded by a JSON POST keyed on DBUtils.getUserId(). A header button opens
 * AddHuiyizhentiActivity to add an entry, and tapping a row opens the same screen with that row's
 * guid. A long press asks for confirmation before deleting. Every path that changes data ends in a
 * reload: returning with RESULT_OK triggers a list refresh, and a successful delete calls getData
 * directly. The adapter's rows are the only list state, and getData replaces them in full each
 * time.
 */
package com.bridarex.postgraduate.mvp.view.activity.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.BaseDialog
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.call.MakeSureCallBack
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.BBSlistResBean
import com.bridarex.postgraduate.mvp.model.bean.res.HuiyizhentiListResBean
import com.bridarex.postgraduate.mvp.view.activity.AddHuiyizhentiActivity
import kotlinx.android.synthetic.main.activity_huiyizhenti.*
import okhttp3.Call
import org.json.JSONObject

class HuiyiTrueQuestionActivity : BaseActivity() {
    /**
     * Built lazily on first use in bindAdapter. Each row shows only subjecttitle.
     */
    private val adapter: RCommonAdapter<HuiyizhentiListResBean.RowsEntity> by lazy {
        object : RCommonAdapter<HuiyizhentiListResBean.RowsEntity>(
            mContext,
            R.layout.item_huiyizhenti
        ) {
            override fun convert(
                holder: ViewHolder?,
                bean: HuiyizhentiListResBean.RowsEntity?,
                position: Int
            ) {
                // Rows with a null holder or bean are left unbound instead of throwing.
                if (null == holder || null == bean) {
                    return
                }
                holder.setText(R.id.tv_title, bean.subjecttitle)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_huiyizhenti
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is shared by the add launch and the row-tap launch, so saving from either
        // one refreshes the list.
        if (1 == requestCode && Activity.RESULT_OK == resultCode) {
            listview.setRefreshing(true)
        }
    }

    override fun initData() {
        setHeaderMidTitle("回忆真题")
        // Only the label is set here; the click handler is attached to ll_right in setData.
        tv_right.visibility = View.VISIBLE
        tv_right.text = "新增"
        fullSreenAndBlackStatusBarTextColor()
    }

    override fun setData() {
        bindAdapter()
        ll_right.setOnClickListener {
            startActivityForResult(AddHuiyizhentiActivity::class.java, null, 1)
        }
    }

    private fun bindAdapter() {
        // The wrapper is what the list displays, but click listeners and data changes go through
        // the inner adapter.
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        listview.layoutManager = LinearLayoutManager(mContext)
        listview.adapter = lRecyclerViewAdapter
        listview.setEmptyView(emptyView)
        // getData runs from this listener, after returning from the editor, and after a delete.
        listview.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                getData()
            }
        })
        adapter.setOnItemLongClickListener(object : RMultiItemTypeAdapter.OnItemLongClickListener<HuiyizhentiListResBean.RowsEntity> {
            override fun onItemLongClick(
                holder: RecyclerView.ViewHolder?,
                entity: HuiyizhentiListResBean.RowsEntity,
                position: Int
            ): Boolean {
                // Deletion runs only when the dialog's yes button is pressed; the entity is
                // captured for that later callback.
                showMakeSureDialog("是否确认删除？", object : MakeSureCallBack {
                    override fun makeSure() {
                        remove(entity)
                    }
                })
                return false
            }
        })
        // The refresh is requested only after the refresh listener above is registered.
        listview.setRefreshing(true)
        adapter.setOnItemClickListener(object :
            RMultiItemTypeAdapter.OnItemClickListener<HuiyizhentiListResBean.RowsEntity> {
            override fun onItemClick(
                holder: RecyclerView.ViewHolder?,
                entity: HuiyizhentiListResBean.RowsEntity,
                position: Int
            ) {
                // The editor receives the row's guid under the key "ID"; the add launch passes no
                // bundle instead.
                val bundle = Bundle()
                bundle.putString("ID", entity.guid)
                startActivityForResult(AddHuiyizhentiActivity::class.java, bundle, 1)
            }
        })
    }


    /**
     * 获取数据
     */
    private fun getData() {
        // Both callbacks hide this dialog, so a failed request does not leave it on screen.
        showProgressDialog("正在加载")
        val jsonObject = JSONObject()
        // The request body is {"Author": <user id>}.
        jsonObject.put("Author", DBUtils.getUserId())
        OkHttpUtils.postString()
            .content(jsonObject.toString())
            .url("https://api.backend.example/api/AppMemorySubject/GetMemorySubjectList")
            .build()
            .execute(object : GenericsCallback<HuiyizhentiListResBean>() {

                override fun onError(call: Call, e: Exception, id: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                    listview.setDone()
                }

                override fun onResponse(response: HuiyizhentiListResBean, id: Int) {
                    // Only success == 1 replaces the rows. Clearing first stops repeated refreshes
                    // from stacking duplicates. Any other value keeps the old rows and shows the
                    // server's msg.
                    if (1 == response.success) {
                        hintProgressDialog()
                        adapter.clear()
                        adapter.add(response.rows)
                        adapter.notifyDataSetChanged()
                    } else {
                        showToast(response.msg)
                    }
                    hintProgressDialog()
                    // The refresh indicator is ended on every response, including a failed one.
                    listview.setDone()
                }
            })
    }

    /**
     * 删除回忆真题
     */
    private fun remove(bean: HuiyizhentiListResBean.RowsEntity) {
        // The body carries the row's GUID plus Author. Only success and msg of the response are
        // read.
        showProgressDialog("正在提交")
        val jsonObject = JSONObject()
        jsonObject.put("GUID", bean.guid)
        jsonObject.put("Author", DBUtils.getUserId())
        OkHttpUtils.postString()
            .content(jsonObject.toString())
            .url("https://api.backend.example/api/AppMemorySubject/DeleteMemorySubjectInfo")
            .build()
            .execute(object : GenericsCallback<BBSlistResBean>() {

                // No refresh is running during a delete, so only the dialog is hidden here.
                override fun onError(call: Call, e: Exception, id: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(response: BBSlistResBean, id: Int) {
                    hintProgressDialog()
                    if (1 == response.success) {
                        // The list is reloaded from the server rather than the row being removed
                        // locally.
                        getData()
                        showToast("删除成功")
                    } else {
                        showToast(response.msg)
                    }
                }
            })
    }

    override fun initPresenter() {
    }


    /**
     * 方法描述 弹出确认对话框
     */
    fun showMakeSureDialog(title: String, makeSureCallBack: MakeSureCallBack) {
        // A new dialog is built on every call, sized to 80 percent of the width.
        val makeSureDialog =
            BaseDialog(mActivity, R.layout.dialog_zhipai_fengkong_people_super)
        makeSureDialog.setText(R.id.tv_title, title)
        makeSureDialog.setDialogWidthPercentage(80)
        makeSureDialog.show()
        makeSureDialog.setOnClickListener(R.id.tv_no, View.OnClickListener {
            makeSureDialog.dismiss()
        })
        // The dialog closes before the callback runs, so a callback that opens its own progress
        // dialog does not stack on top of it.
        makeSureDialog.setOnClickListener(R.id.tv_yes, View.OnClickListener {
            makeSureDialog.dismiss()
            makeSureCallBack.makeSure()
        })
    }
}
