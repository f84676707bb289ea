/*
 * Shows a list of majors for a school and college whose ids arrive as intent extras, and lets the
 * user pick one and return it to the calling screen. setData reads the ids, attaches the adapter
 * and loads the full list. The search field swaps in keyword results instead. Both requests pass
 * their replies to handleSchoolData, which fills the adapter. Row taps keep one MajorBean flagged
 * as selected, and the next button returns that bean under "INFO" with RESULT_OK.
 */
package com.bridarex.postgraduate.mvp.view.activity.login.activity.login

import android.content.Intent
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
import com.bridarex.postgraduate.mvp.model.bean.res.MajorBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorListBean

import okhttp3.Call

import org.json.JSONObject

class SelectMajorActivity : BaseActivity() {
    private val linearLayoutManager by lazy { LinearLayoutManager(mContext) }
    var schoolId: String? = ""        //学校id
    var collageId: String? = ""  //学院id
    private val adapter by lazy {
        object : RCommonAdapter<MajorBean>(mContext, R.layout.item_select_department) {
            override fun convert(holder: ViewHolder?, t: MajorBean?, position: Int) {
                if (holder != null) {
                    // The row's selected state follows the bean's isSelected flag, so the layout
                    // can style the chosen row. The bean is asserted non-null.
                    holder.itemView.isSelected = t!!.isSelected
                    holder.setText(R.id.tv_title, t.majorName)
                    holder.setImageResource(R.id.iv_icon, R.drawable.major_icon)
                    holder.setVisible(R.id.tv_subTitle, false)
                }
            }
        }
    }


    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("报考专业")
    }

    override fun setData() {
        // The extras must be present or this throws. Both ids must be read before getData or
        // doSearch, because those requests send them.
        collageId = intent.extras!!.getString("ID")       //学院id
        schoolId = intent.extras!!.getString("ID2")   //学校id
        bindList()
        getData()
        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            // Returns the first selected bean and finishes. If nothing is selected, the tap does
            // nothing and the screen stays open.
            for (i in adapter.list) {
                if (i.isSelected) {
                    val intent = Intent()
                    intent.putExtra("INFO", i)
                    setResult(RESULT_OK, intent)
                    finish()
                    return@setOnClickListener
                }
            }

        }
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeybord(findViewById<EditText>(R.id.et_search), mContext)//关闭键盘
                val searchKey = getTextStr(R.id.et_search)
                // An empty search key reloads the unfiltered list rather than searching for an
                // empty key.
                if (TextUtils.isEmpty(searchKey)) {
                    getData()
                } else {
                    doSearch(searchKey!!)
                }
                // Returning true consumes the search action. Any other editor action returns false
                // and gets default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

    }


    private fun bindList() {
        val mRecyclerView = findViewById<RecyclerView>(R.id.listview)
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<MajorBean> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, data: MajorBean?, position: Int) {
                // Clearing every flag before setting the tapped one keeps at most one major
                // selected. The full refresh then redraws both the old and new rows.
                for (i in adapter.list) {
                    i.isSelected = false
                }
                data!!.isSelected = true
                adapter.notifyDataSetChanged()

            }
        })

    }

    override fun layoutId(): Int = R.layout.activity__select_college_universities

    override fun initPresenter() {
    }


    /**
     * Loads all majors for the current school and college ids. A failed call shows a toast and
     * dismisses the progress dialog.
     */
    private fun getData() {
        showProgressDialog("正在加载")
        val jsonObject = JSONObject()
        jsonObject.put("CollegGUID", collageId)
        jsonObject.put("SchoolGUID", schoolId)
        jsonObject.put("AreaGUID", "")
        jsonObject.put("Key", "")
        OkHttpUtils.postString().url("https://api.service.example/api/AppCollege/GetMajorInfo")
                .content(jsonObject.toString())
                .build()
                .execute(object : GenericsCallback<MajorListBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: MajorListBean?, id: Int) {
                        handleSchoolData(response!!)
                        hintProgressDialog()
                    }

                })
    }

    /**
     * Like getData, but posts the search key to the keyword endpoint, so the adapter shows only
     * the matching majors.
     */
    private fun doSearch(searchKey: String) {
        showProgressDialog("正在加载")
        val jsonObject = JSONObject()
        jsonObject.put("CollegGUID", collageId)
        jsonObject.put("SchoolGUID", schoolId)
        jsonObject.put("Key", searchKey)
        OkHttpUtils.postString().url("https://api.service.example/api/AppCollege/GetMajorInfoByKey")
                .content(jsonObject.toString())
                .build()
                .execute(object : GenericsCallback<MajorListBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: MajorListBean?, id: Int) {
                        hintProgressDialog()
                        handleSchoolData(response!!)
                    }

                })
    }

    private fun handleSchoolData(response: MajorListBean) {
        // Only a success value of 1 replaces the list. Any other value shows the server's message
        // and leaves the current rows as they were.
        if (response.success == 1) {
            val list = response.rows
            // The rows replace the entries shown; an empty list empties it.
            adapter.clear()
            if (!list.isEmpty()) {
                adapter.add(list)
            }
            adapter.notifyDataSetChanged()
        } else {
            showToast(response.msg)
        }
        hintProgressDialog()
    }

}
