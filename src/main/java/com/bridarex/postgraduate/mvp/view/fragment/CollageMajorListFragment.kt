/*
 * Shows a school's colleges as a vertical list fetched from a remote endpoint, and for each row
 * may add a one-column grid of its majors. Taps lead to web pages, detail screens, or back to a
 * picker caller, depending on flags. setData reads the flags and the school id from the fragment
 * arguments, then attaches the lazy adapter and starts the request, so both are set before any row
 * is bound. The response callback fills the adapter, and convert reads the same flags to decide
 * whether to build the major grid for a row. Screens opened from here use request code 404, and a
 * RESULT_OK coming back finishes the host activity.
 */
package com.bridarex.postgraduate.mvp.view.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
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
import com.bridarex.library.View.MyGridView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseFragment
import com.bridarex.postgraduate.mvp.model.bean.res.CollageMajorResBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorListBean
import com.bridarex.postgraduate.mvp.view.activity.CollageMajorHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.CollageMajorJumpMallActivity
import com.bridarex.postgraduate.mvp.view.activity.CollegeHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.MajorHomeActivity
import com.bridarex.postgraduate.mvp.view.activity.WebActivity
import com.bridarex.postgraduate.utils.FastUtils
import com.google.gson.Gson
import okhttp3.Call
import org.json.JSONObject

class CollageMajorListFragment : BaseFragment() {
    /**
     * Mode flags, all false until setData copies them from the arguments. isJumpYuanxiInfo,
     * isDayijiangzuo and isDaoshixinxi are checked first by the row click handler and also
     * suppress the major grid.
     */
    var isJumpMajorInfo = false
    var isJumpYuanxiInfo = false
    var isJumpMall = false
    var isDayijiangzuo = false
    var isDaoshixinxi = false
    /**
     * School id sent as RecordID in the list request, filled from the "GUID" argument.
     */
    var schoolId = ""
    /**
     * One parser shared by every bind for reading each row's majorList JSON text.
     */
    val gson: Gson = Gson()
    /**
     * 学校的
     */
    private val adapter by lazy {
        // Row binder: when none of the three web-page flags is set, the major grid is built before
        // the common fields. The top image is given a drawable and then hidden, and the title is
        // bold in every mode except isJumpYuanxiInfo.
        object :
            RCommonAdapter<CollageMajorResBean.MajorListEntity.RowsEntity>(mContext, R.layout.item_collage_major) {
            override fun convert(holder: ViewHolder?, t: CollageMajorResBean.MajorListEntity.RowsEntity?, position: Int) {
                // holder and t are force-unwrapped here, so a null in this branch throws before
                // the null check below is reached.
                if (!isJumpYuanxiInfo && !isDaoshixinxi && !isDayijiangzuo) {
                    bindChildItem(holder!!, t!!, position)
                }
                if (holder != null) {
                    holder.setImageResource(R.id.imageview_top, R.drawable.raw_top)
                    // Uses the negation of the condition above, so the grid is hidden in every
                    // web-page mode.
                    holder.setVisible(R.id.grdiview_major, !(isJumpYuanxiInfo || isDaoshixinxi || isDayijiangzuo))
                    holder.setVisible(R.id.imageview_top, false)
                    holder.setText(R.id.tv_title, t!!.schoolName)
                    val title = holder.getView<TextView>(R.id.tv_title)
                    title.setTypeface(if (isJumpYuanxiInfo) Typeface.DEFAULT else Typeface.DEFAULT_BOLD)
                }
            }

        }
    }
    override fun layoutId() = R.layout.fragment_collage_major_list

    override fun initData() {

    }

    /**
     * Every screen started from this fragment uses request code 404; when one returns RESULT_OK
     * the host activity is finished as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 404 && resultCode == Activity.RESULT_OK) {
            mActivity!!.finish()
        }
    }

    override fun setData() {
        val bundle = arguments
        if (null != bundle) {
            // Appending "" turns the nullable getString result into a non-null String.
            schoolId = bundle.getString("GUID") + ""
            isJumpMajorInfo = bundle.getBoolean("isJumpMajorInfo")
            isJumpYuanxiInfo = bundle.getBoolean("isJumpYuanxiInfo")
            isJumpMall = bundle.getBoolean(CollageMajorJumpMallActivity.isJumpMall())
            isDayijiangzuo = bundle.getBoolean("isDayijiangzuo")
            isDaoshixinxi = bundle.getBoolean("isDaoshixinxi")
        }
        rootView!!.findViewById<RecyclerView>(R.id.listview_collage_marjor).layoutManager = LinearLayoutManager(mContext)
        rootView!!.findViewById<RecyclerView>(R.id.listview_collage_marjor).adapter = adapter
        getCollageMajorList()
        // Row taps are checked in a fixed order: isJumpYuanxiInfo, isDayijiangzuo, isDaoshixinxi,
        // then the college detail screen unless isJumpMall. In mall mode a row tap does nothing
        // and only major taps in the grid react.
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<CollageMajorResBean.MajorListEntity.RowsEntity> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, entity: CollageMajorResBean.MajorListEntity.RowsEntity?, i: Int) {
                if (isJumpYuanxiInfo) {
                    val bundle = Bundle()
                    val urlUserId = FastUtils.urlUserId()
                    // The query string from FastUtils.urlUserId is followed by the tapped row's
                    // guid as CollegeGUID.
                    bundle.putString("URL", "http://h5.app.example/#/pages/yuanxixinxi/index$urlUserId&CollegeGUID=${entity!!.guid}")
                    bundle.putString("title", entity.schoolName)
                    startActivityForResult(WebActivity::class.java, bundle, 404)
                } else if (isDayijiangzuo) {
                    val bundle = Bundle()
                    bundle.putString("title", "答疑讲座")
                    // URL is built by FastUtils from the row's parents, its guid and a fixed id.
                    bundle.putString("URL", FastUtils.getSchoolIdAndCollegeId(entity!!.parents, entity.guid, "D17450C1-B030-428D-BCEA-E392BCF5B5F2"))
                    startActivityForResult(WebActivity::class.java, bundle, 404)
                } else if (isDaoshixinxi) {
                    val bundle = Bundle()
                    bundle.putString("URL", "http://h5.app.example/#/pages/daoshixinxi/index${FastUtils.urlUserIdSchoolIdCollegeId(entity!!.parents, entity.guid)}")
                    bundle.putString("title", "导师信息")
                    startActivityForResult(WebActivity::class.java, bundle, 404)
                } else if (!isJumpMall) {
                    val bundle = Bundle()
                    // Requires the host to be CollageMajorHomeActivity; INFO carries its
                    // rowsEntity and INFO2 the tapped college.
                    bundle.putSerializable("INFO", (mActivity as CollageMajorHomeActivity).rowsEntity)
                    bundle.putSerializable("INFO2", entity)
                    startActivityForResult(CollegeHomeActivity::class.java, bundle, 404)
                }
            }
        })
    }

    /**
     * Builds the grid for one row: a fresh single-column child adapter, its click handling, then
     * the parsed majorList JSON. Example: majorList with success 1 and three rows gives a visible
     * grid of three major names; success 0 hides it.
     */
    private fun bindChildItem(holder: ViewHolder, t: CollageMajorResBean.MajorListEntity.RowsEntity, position: Int) {
        // Created anew on every call, so each bind gets its own adapter holding only this row's
        // majors.
        val childAdapter by lazy {
            object : LCommonAdapter<MajorBean>(mContext, R.layout.item_collage_major_child) {
                override fun convert(holder: LViewHolder?, t: MajorBean?, position: Int) {

                    if (holder != null) {
                        holder.setText(R.id.tv_title, t!!.majorName)
                    }
                }

            }
        }
        childAdapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<MajorBean> {
            override fun onItemClick(holder: LViewHolder?, bean: MajorBean?, i: Int) {
                // Mall mode requires a CollageMajorJumpMallActivity host, returns the picked
                // major's GUID as the "GUID" extra with RESULT_OK, and closes it. The other paths
                // open a web page or MajorHomeActivity.
                if (isJumpMall) {
                    val intent = Intent()
                    intent.putExtra("GUID", bean!!.GUID)
                    (mActivity as CollageMajorJumpMallActivity).setResult(Activity.RESULT_OK, intent)
                    (mActivity as CollageMajorJumpMallActivity).finish()
                } else if (isJumpMajorInfo) {
                    val bundle = Bundle()
                    val urlSchoolId = FastUtils.urlUserIdAndSchoolIdNoUserUserSchoolId(bean!!.SchoolGUID)
                    // The tapped major's MajorGUID and CollegeGUID are appended after the school
                    // query string.
                    bundle.putString("URL", "http://h5.app.example/#/pages/zhuanyexinxi/index$urlSchoolId&MajorGUID=${bean.majorGUID}&CollegeGUID=${bean.CollegGUID}")
                    bundle.putString("title", bean.majorName)
                    startActivityForResult(WebActivity::class.java, bundle, 404)
                } else {
                    val bundle = Bundle()
                    bundle.putSerializable("INFO", (mActivity as CollageMajorHomeActivity).rowsEntity)
                    bundle.putSerializable("INFO2", bean)
                    startActivityForResult(MajorHomeActivity::class.java, bundle, 404)
                }
            }
        })
        val grdiview_major = holder.getView<MyGridView>(R.id.grdiview_major)
        grdiview_major.numColumns = 1
        val json = t.majorList
        // Empty text hides the grid up front; the parse below can hide it again.
        if (TextUtils.isEmpty(json)) {
            grdiview_major.visibility = View.GONE
        } else {
            grdiview_major.visibility = View.VISIBLE
        }
        // Gson yields null for an empty major list
        val majorListBean = gson.fromJson(json, MajorListBean::class.java)
        // Only success 1 fills the grid; a null parse or any other code leaves it hidden.
        if (majorListBean != null && majorListBean.success == 1) {
            childAdapter.add(majorListBean.rows)
            grdiview_major.adapter = childAdapter
        } else {
            grdiview_major.visibility = View.GONE
        }
    }
    /**
     * 根据学校id获取学院专业列表
     */
    private fun getCollageMajorList() {
        // The progress dialog is dismissed in both onError and onResponse.
        this.showProgressDialog("正在加载")
        val obj = JSONObject()
        // Request body is a JSON object with the single key RecordID.
        obj.put("RecordID", schoolId)
        OkHttpUtils
            .postString()
            .url("https://api.app.example/api/AppCollege/GetCollegeAndMajorBySchool")
            .content(obj.toString())
            .build()
            .execute(object : GenericsCallback<CollageMajorResBean>() {
                override fun onError(call: Call, e: Exception, i: Int) {
                    this@CollageMajorListFragment.showToast("获取失败，请检查网络")
                    this@CollageMajorListFragment.hintProgressDialog()
                }


                override fun onResponse(response: CollageMajorResBean?, i: Int) {
                    this@CollageMajorListFragment.hintProgressDialog()
                    // response is force-unwrapped, so a null body throws here.
                    if (response!!.success == 1) {
                        if (null != response.majorList) {
                            val rows = response.majorList.rows
                            // Null or empty rows keep whatever the adapter showed before; only a
                            // non-empty list replaces it through clear then add.
                            if (null != rows && rows.isNotEmpty()) {
                                adapter.clear()
                                adapter.add(rows)
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                }

            })
    }

}
