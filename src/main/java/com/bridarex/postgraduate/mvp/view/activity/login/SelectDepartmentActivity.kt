/*
 * Shows a list of departments for a record id passed in by the starting screen, lets the user pick
 * one and returns it to the caller. setData reads the "PKID" and "GUID" extras, attaches the
 * adapter and loads the full list. The keyboard search action either reloads that list or runs a
 * keyword search. Both requests feed handleSchoolData, which replaces the adapter rows. Tapping a
 * row marks it as the only selected one, and the next button returns that bean under "INFO" with
 * RESULT_OK.
 */
package com.bridarex.postgraduate.mvp.view.activity.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.KeyBoardUtils
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.req.CollageListResBean

import kotlinx.android.synthetic.main.activity__select_college_universities.*

import okhttp3.Call

import org.json.JSONObject

class SelectDepartmentActivity : BaseActivity() {

    private val linearLayoutManager by lazy {
        LinearLayoutManager(mContext)
    }
    /**
     * Set in setData from the int extra "PKID" as text; a missing key reads as 0, giving "0".
     */
    var pkiD: String? = ""
    /**
     * Sent as RecordID in both the full-list and search requests, so it must be read from the
     * intent before either request runs.
     */
    var guId: String? = ""

    private val adapter by lazy {
        object : RCommonAdapter<CollageBean>(mContext, R.layout.item_select_department) {
            override fun convert(holder: ViewHolder?, t: CollageBean?, position: Int) {
                if (holder != null) {
                    // The row's selected state mirrors the bean's flag, so the chosen row can be
                    // drawn differently after notifyDataSetChanged.
                    holder.itemView.isSelected = t!!.isSelected
                    holder.setText(com.bridarex.library.R.id.tv_title, t.schoolName)
                    holder.setText(R.id.tv_subTitle, "代码：" + t.GUID)
                    // The code subtitle is filled but then hidden, so only the name and icon show.
                    holder.setVisible(R.id.tv_subTitle, false)
                    holder.setImageResource(R.id.iv_icon, R.drawable.collageicon)
                }
            }
        }
    }

    override fun initPresenter() {

    }

    override fun layoutId(): Int = R.layout.activity__select_college_universities

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("报考院系")
    }

    override fun setData() {
        // Both extras are force-unwrapped, so starting this screen without extras throws here.
        pkiD = intent!!.extras!!.getInt("PKID").toString()
        guId = intent!!.extras!!.getString("GUID")
        // The adapter is attached before the request so incoming rows have a list to appear in.
        bindList()
        getData()
        tv_next.setOnClickListener {
            // Returns the first selected row in list order; since a tap keeps at most one row
            // selected, that is the only one. With nothing selected the button does nothing.
            adapter.list.forEach {
                if (it!!.isSelected) {
                    var intent = Intent()
                    intent.putExtra("INFO", it)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                    return@setOnClickListener
                }
            }

        }
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search key is handled; returning false for other actions leaves them to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeybord(et_search, mContext)
                    var s = getTextStr(R.id.et_search)
                    // An empty query reloads the full list rather than searching with an empty
                    // key.
                    if (TextUtils.isEmpty(s)) {
                        getData()
                    } else {
                        doSearch(s!!)
                    }
                    return true
                }
                return false
            }

        })
    }


    private fun bindList() {
        listview.let {
            it.layoutManager = linearLayoutManager
            it.adapter = adapter
        }
        // Single selection: clear every item, then mark the tapped one
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<CollageBean> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, bean: CollageBean?, position: Int) {
                // Clearing every flag before setting the tapped one keeps the choice to a single
                // row.
                adapter.list.forEach {
                    it!!.isSelected = false
                }
                bean!!.isSelected = true
                adapter.notifyDataSetChanged()
            }
        })
    }

    private fun getData() {
        showProgressDialog("正在加载")
        val jsonData = JSONObject().apply {
            // RecordID goes both in this JSON body and in the query string of the URL.
            put("RecordID", guId)
        }
        OkHttpUtils
                .postString()
                .url("https://api.college-service.example/api/AppCollege/GetCollegeInfo?RecordID=$guId")
                .content(jsonData.toString())
                .build()
                .execute(object : GenericsCallback<CollageListResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: CollageListResBean?, id: Int) {
                        handleSchoolData(response!!)
                        hintProgressDialog()
                    }
                })
    }

    private fun doSearch(searchKey: String) {
        showProgressDialog("正在加载")
        val jsonData = JSONObject().apply {
            put("RecordID", guId)
            put("Key", searchKey)
        }
        OkHttpUtils
                .postString()
                .url("https://api.college-service.example/api/AppCollege/GetCollegeInfoByKey")
                .content(jsonData.toString())
                .build()
                .execute(object : GenericsCallback<CollageListResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: CollageListResBean?, id: Int) {
                        hintProgressDialog()
                        handleSchoolData(response!!)
                    }
                })
    }

    /**
     * Called with both the full-list and search results. The rows replace what the adapter holds;
     * an empty result empties the list.
     */
    private fun handleSchoolData(response: CollageListResBean?) {
        // A success of 1 means rows are valid; any other value shows the server's msg and leaves
        // the list unchanged.
        if (response!!.success == 1) {
            response.rows.let {
                // Clearing first makes results replace rather than append: with 30 rows shown, a
                // search returning 2 leaves 2. A reload also drops the old selection, since the
                // selected bean is no longer in the list.
                adapter.clear()
                if (!it.isEmpty()) {
                    adapter.add(it)
                }
            }
            adapter.notifyDataSetChanged()
        } else {
            showToast(response.msg)
        }
        hintProgressDialog()
    }

}
