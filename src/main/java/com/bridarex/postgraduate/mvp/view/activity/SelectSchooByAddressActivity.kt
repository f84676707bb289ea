/*
 * Shows the list of regions fetched from the server, each row expanding into a grid of its
 * schools, and hands the chosen school (a CollageBean under the "INFO" extra) back to the calling
 * screen. setData wires the adapter and click handling and then starts getData, whose response
 * fills the adapter through handleSchoolData. The set rowIdSet is shared state: row clicks toggle
 * it and every rebind in the adapter reads it to decide arrow image and grid visibility. A school
 * can also be picked through the search field, which opens SelectUniversitiesActivity and forwards
 * its result from onActivityResult.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.KeyBoardUtils
import com.bridarex.library.View.MyGridView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.res.AddressResBean
import com.bridarex.postgraduate.mvp.model.bean.res.CollageListResBean
import com.bridarex.postgraduate.mvp.view.activity.login.activity.login.SelectUniversitiesActivity
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_address_collage.*

import okhttp3.Call

class SelectSchooByAddressActivity : BaseActivity() {

    /**
     * Keys are adapter positions, not region ids, so the same position stays expanded if the list
     * contents are replaced.
     */
    private val rowIdSet = mutableSetOf<Int>()// 已展开的地区行位置

    override fun initPresenter() {}

    override fun layoutId(): Int {
        return R.layout.activity_address_collage
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("选择学校")
        // Only the IME search action is consumed (returns true); any other action returns false so
        // the field keeps its default handling.
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                var msg: String = ""
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 当按了搜索之后关闭软键盘
                    KeyBoardUtils.closeKeybord(et_search, mContext);
                    val searchStr = getTextStr(R.id.et_search)
                    if (!TextUtils.isEmpty(searchStr)) {
                        msg = searchStr
                        val bundle = Bundle()
                        bundle.putString("INFO", msg)
                        // Request code 1 is what onActivityResult checks before forwarding the
                        // picked school.
                        startActivityForResult(SelectUniversitiesActivity::class.java, bundle, 1)
                    } else {
                        showToast("请输入搜索内容")
                    }
                    return true
                }
                return false
            }
        })
    }

    /**
     * Lazy so the adapter is built on first use in setData, after mContext is available.
     */
    private val adapter by lazy {
        object : RCommonAdapter<AddressResBean.CollegeListEntity.RowsEntity>(mContext, R.layout.item_college_lib) {
            override fun convert(holder: ViewHolder?, t: AddressResBean.CollegeListEntity.RowsEntity, position: Int) {
                if (holder != null) {
                    // Expanded state is reapplied on every bind, so recycled views never keep
                    // another row's arrow or grid visibility.
                    if (rowIdSet.contains(position)) {
                        holder.setImageResource(R.id.iv_row, R.drawable.raw_top)
                        holder.setVisible(R.id.grdiview_major, true)
                    } else {
                        holder.setImageResource(R.id.iv_row, R.drawable.raw_down)
                        holder.setVisible(R.id.grdiview_major, false)
                    }
                }
                holder!!.setText(com.bridarex.library.R.id.tv_title, t.regionName);
                val collegeList = t.collegeList
                // collegeList arrives as an escaped JSON string; stripping backslashes turns
                // {\"rows\":[...]} into {"rows":[...]} before Gson parses it.
                val collegeListJson = collegeList.replace("\\", "")
                val majorBean = gson.fromJson(collegeListJson, CollageListResBean::class.java)
                if (majorBean != null && majorBean.rows != null) {
                    // The count shown is the number of parsed school rows; a null parse or null
                    // rows shows 0 and binds an empty grid.
                    holder!!.setText(R.id.tv_number, majorBean.rows!!.size.toString() + "")
                    bindChildItem(holder, majorBean.rows!!, position)
                } else {
                    holder!!.setText(R.id.tv_number, "0")
                    bindChildItem(holder, mutableListOf(), position)
                }
            }
        }
    }

    override fun setData() {
        listview_major.setLayoutManager(LinearLayoutManager(mContext))
        listview_major.setAdapter(adapter)
        // Clicking a row flips its position in rowIdSet, e.g. first click on position 2 adds it
        // and animates as expand, a second click removes it and animates as collapse.
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<AddressResBean.CollegeListEntity.RowsEntity> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, t: AddressResBean.CollegeListEntity.RowsEntity?, position: Int) {
                val contains = rowIdSet.contains(position)
                if (!contains) {
                    rowIdSet.add(position)
                } else {
                    rowIdSet.remove(position)
                }
                // !contains is the new state: true when the row was just added to the set.
                setAnimation(holder!!.itemView.findViewById(R.id.iv_row) as ImageView, !contains)
            }
        })
        getData()
    }

    val gson = Gson()
    /**
     * A new child adapter is created on each bind, so the grid always reflects the rows passed in
     * for this parent.
     */
    fun bindChildItem(holder: ViewHolder?, rows: MutableList<CollageBean>, parentPos: Int) {
        val childAdapter = object : LCommonAdapter<CollageBean>(mContext, R.layout.item_address_collage_child) {
            override fun convert(childHolder: LViewHolder?, t: CollageBean, position: Int) {
                childHolder!!.setText(com.bridarex.library.R.id.tv_title, t.schoolName)
            }
        }
        // Picking a school returns it with RESULT_OK and closes this screen immediately.
        childAdapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<CollageBean> {
            override fun onItemClick(childHolder: LViewHolder?, bean: CollageBean, position: Int) {
                val resultIntent = Intent()
                resultIntent.putExtra("INFO", bean)
                setResult(Activity.RESULT_OK, resultIntent);
                finish()
            }
        })
        // The grid is the same view whose visibility convert toggles by rowIdSet.
        val gridView = holder!!.getView<MyGridView>(R.id.grdiview_major)
        childAdapter.add(rows!!)
        gridView.setAdapter(childAdapter)
    }

    /**
     * The progress dialog shown here is dismissed in both the error and response callbacks.
     */
    private fun getData() {
        showProgressDialog("正在加载");
        // The request body is a fixed JSON string; the response is deserialized into
        // AddressResBean by the generic callback.
        OkHttpUtils.postString().content("{    \"RecordID\":\"10000\",\"Key\":\"\"}")
                .url("https://api.school-data.example/api/AppCollege/GetArea").build().execute(
                object : GenericsCallback<AddressResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: AddressResBean, id: Int) {
                        handleSchoolData(response)
                        hintProgressDialog()
                    }

                });
    }

    private fun handleSchoolData(response: AddressResBean) {
        // Only a success value of 1 touches the adapter; empty or null rows keep the existing list
        // but still trigger a refresh.
        if (response.success == 1) {
            val collegeList = response.collegeList
            if (collegeList != null) {
                val rows = collegeList.rows
                if (rows != null && rows.size > 0) {
                    adapter.clear()
                    adapter.add(rows)
                }
            }
            adapter.notifyDataSetChanged()
            hintProgressDialog()
        }
    }

    private fun setAnimation(view: View, isExpand: Boolean) {// 箭头旋转
        val rotateAnimation: RotateAnimation
        if (isExpand) {
            // 前两个参数为起止旋转角度，后四个参数为旋转中心的定位模式和值（相对自身的一半即中心点）
            rotateAnimation = RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            // Collapse rotates from 0 back to -180 degrees, the reverse of the expand animation.
            rotateAnimation = RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }
        rotateAnimation.duration = 200
        // fillAfter keeps the arrow at its final angle after the 200 ms run ends.
        rotateAnimation.fillAfter = true
        view.clearAnimation()
        view.setAnimation(rotateAnimation)
        // Rebinding all rows makes convert apply the updated rowIdSet, showing or hiding the grid
        // for the clicked row.
        adapter.notifyDataSetChanged()
    }

    /**
     * 接收搜索页选中的学校并返回给上一页
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the search screen (request code 1) are forwarded; a cancelled search
        // leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            val bean = data!!.getSerializableExtra("INFO") as CollageBean
            val resultIntent = Intent()
            resultIntent.putExtra("INFO", bean)
            setResult(Activity.RESULT_OK, resultIntent);
            finish()
        }
    }

}
