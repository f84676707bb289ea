/*
 * Shows the details of one major, picked by a GUID from the launching intent, plus an expandable
 * list of regions that each hold a grid of colleges. setData attaches the region adapter and its
 * click listener, then sends two independent POST requests: one fills the header text views from
 * the first returned row, the other replaces the region list and sums the per-region counts into
 * the total label. Each region carries its colleges as an escaped JSON string that convert
 * unescapes and parses before binding a child grid. Tapping a region toggles its position in
 * rowIdSet, which convert reads to show or hide that grid and to pick the arrow icon. Tapping a
 * college opens WebActivity, and a CollageBean event delivered to selectThisChool closes the
 * screen.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.TextView
import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.MyGridView
import com.bridarex.library.View.MyListView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.res.AddressResBean
import com.bridarex.postgraduate.mvp.model.bean.res.CollageListResBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajotLIbDetailsResBean
import com.bridarex.postgraduate.utils.FastUtils
import com.google.gson.Gson
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MajorLibDetailsActivity : BaseActivity() {


    /**
     * Filled from the "GUID" extra in setData and sent in both requests; it keeps its initial
     * value when the intent has no extras.
     */
    private var guid = ""
    val gson = Gson()
    /**
     * Holds the adapter positions of expanded region rows, so the expanded state follows list
     * order, not the entities; a set ignores repeated adds of the same position.
     */
    val rowIdSet = LinkedHashSet<Int>()

    /**
     * Built on first access, which is in setData, so the activity context is ready by then.
     */
    private val adapter by lazy {
        object : LCommonAdapter<AddressResBean.CollegeListEntity.RowsEntity>(mContext, R.layout.item_major_lib_details) {
            override fun convert(holder: LViewHolder?, t: AddressResBean.CollegeListEntity.RowsEntity?, position: Int) {
                if (holder != null) {

                    // Both the arrow icon and the grid visibility are set again on every bind, so
                    // a recycled row never keeps another row's expanded state.
                    if(rowIdSet.contains(position)){
                        holder.setImageResource(R.id.iv_row, R.drawable.raw_top)
                        holder.setVisible(R.id.grdiview_major,true)
                    }else{
                        holder.setImageResource(R.id.iv_row, R.drawable.raw_down)
                        holder.setVisible(R.id.grdiview_major,false)
                    }

                    var name = t!!.regionName
                    holder.setText(com.bridarex.library.R.id.tv_title, name)
                    val collegeList = t.collegeList

                    // the nested college list arrives as an escaped JSON string
                    var collegeListStr =collegeList.replace("\\", "")

                    val collageListResBean = gson.fromJson(collegeListStr, CollageListResBean::class.java)

                    // A null parse result or missing rows takes the else branch.
                    if(collageListResBean != null && collageListResBean.rows != null){
                        val majorNameList = collageListResBean.rows
                        val msize = majorNameList.size
                        totalNumber += msize
                        // The count is shown in full-width parentheses, so 12 colleges gives
                        // "（12）", while the else branch shows a bare "0".
                        holder.setText(R.id.tv_number, "（${msize.toString()}）")
                        bindChildItem(holder, majorNameList, position)
                    }else {
                        holder.setText(R.id.tv_number,"0")
                        // An empty list is still bound, so the grid of a recycled row is replaced
                        // rather than left showing the previous region's colleges.
                        bindChildItem(holder, listOf(), position)
                    }
                }
            }

        }
    }

    var totalNumber = 0




    override fun initPresenter() {
    }


    override fun setData() {
        val arguments = intent.extras
        if (arguments != null) {
            guid = arguments.getString("GUID").toString()
        }

        val listView = findViewById<MyListView>(R.id.listview_marjor_details)
        listView.adapter = adapter
        // isSelect and rowIdSet are flipped together here and must stay in step, because convert
        // reads only rowIdSet.
        adapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<AddressResBean.CollegeListEntity.RowsEntity>{
            override fun onItemClick(holder: LViewHolder, entity: AddressResBean.CollegeListEntity.RowsEntity, position: Int) {
                entity.isSelect = !entity.isSelect
                if (entity.isSelect) {
                    rowIdSet.add(position)
                } else {
                    rowIdSet.remove(position)
                }
                // setAnimation ends with notifyDataSetChanged, and it is that rebind which runs
                // convert and shows or hides the grid.
                setAnimation(holder.getView(R.id.iv_row), entity.isSelect)
            }
        })

        // Both requests run independently and each shows and hides the progress dialog, so either
        // one may finish first.
        getData()
        getCityAndSchool()

    }


    /**
     * The lazy delegate is local, so each call builds a fresh child adapter holding only the given
     * schools. A null holder throws at the cast below.
     */
    fun bindChildItem(holder: LViewHolder? , schools: List<CollageBean>, position: Int) {
        val mChildAdapter by lazy {
            object : LCommonAdapter<CollageBean>(mContext, R.layout.item_collage_major_child) {
                override fun convert(holder: LViewHolder, t: CollageBean, position: Int) {
                    holder.setText(com.bridarex.library.R.id.tv_title, t.schoolName)

                }
            }
        }

        mChildAdapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<CollageBean>{
            override fun onItemClick(holder: LViewHolder, bean: CollageBean, position: Int) {

                val bundle = Bundle()
                // The page address combines the query part from FastUtils for the school with the
                // major and college GUIDs, and the major name becomes the page title.
                bundle.putString("URL", "http://h5.studyhub.example/#/pages/zhuanyexinxi/index" + FastUtils.urlUserIdAndSchoolIdNoUserUserSchoolId(bean.SchoolGUID) + "&MajorGUID=" + bean.MajorGUID + "&CollegeGUID=" + bean.CollegGUID)
                bundle.putString("title", bean.MajorName)
                startActivity(WebActivity::class.java, bundle)

            }
        })

        val gridview = holder!!.getView(R.id.grdiview_major) as MyGridView
        mChildAdapter.add(schools)
        gridview.adapter = mChildAdapter
    }


    private fun getData() {
        showProgressDialog("正在加载")
        OkHttpUtils.postString()
                .url("https://api.studyhub.example/api/AppMajor/GetMajorInfo")
                .content("""{ "GUID":"$guid"}""")
                .build()
                .execute(object : GenericsCallback<MajotLIbDetailsResBean>() {

                    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: MajotLIbDetailsResBean, id: Int) {
                        // Only the first row is used, and the extra hintProgressDialog after the
                        // branch dismisses the dialog whether success is 1 or not.
                        if (response.success == 1) {
                            hintProgressDialog()

                            val rows = response.rows
                            if (rows != null && rows.isNotEmpty()) {

                                val row = rows[0]
                                findViewById<TextView>(R.id.tv_zhuanyeName).text = row.majorName
                                findViewById<TextView>(R.id.tv_zhuanyeCode).text = row.majorCode
                                findViewById<TextView>(R.id.tv_bieming).text = row.majorName1
                                findViewById<TextView>(R.id.tv_leixing).text = row.categoryName
                                findViewById<TextView>(R.id.tv_indicator).text = row.schoolContents
                            }

                        } else {
                            showToast(response.msg)
                        }
                        hintProgressDialog()
                    }
                })
    }


    private fun getCityAndSchool() {
        showProgressDialog("正在加载")
        OkHttpUtils.postString().content("""{
 GUID: "$guid"
}""")
                .url("https://api.studyhub.example/api/AppMajor/GetCollegeArea").build()
                .execute(object : GenericsCallback<AddressResBean>() {


                    override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: AddressResBean, id: Int) {
                        // handleSchoolData hides the dialog only on success, so this call also
                        // covers a failed response, which shows no message.
                        handleSchoolData(response)
                        hintProgressDialog()
                    }
                })
    }


    /**
     * When success is 1 and rows are present, it replaces the adapter contents and adds each row's
     * counts to totalNumber; for example, counts 3 and 5 add 8 before the label is written.
     * Missing or empty rows leave the list as it was, but it is still refreshed.
     */
    private fun handleSchoolData(responseBean: AddressResBean) {
        if (responseBean.success == 1) {
            val collegeList = responseBean.collegeList
            if(collegeList != null){
                val rowList = collegeList.rows
                if (rowList != null && rowList.size > 0) {
                    adapter.clear()
                    adapter.add(rowList)

                    val listIterator = rowList.listIterator()
                    while (listIterator.hasNext()){
                        totalNumber += listIterator.next().counts
                    }

                    findViewById<TextView>(R.id.tv_total).setText("全国("+ totalNumber +")")
                }
            }
            adapter.notifyDataSetChanged()
           hintProgressDialog()

        }

    }



    private fun setAnimation(view: View, flag: Boolean) {
        var animation: RotateAnimation
        // Expanding turns the arrow from -180° back to 0°, and collapsing from 180° back to 0°.
        // The pivot is the view's centre.
        if (flag) {
            animation =
                    RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            animation =
                    RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }

        animation.duration = 200
        // fillAfter keeps the arrow at its final angle once the 200 ms rotation ends, and
        // clearAnimation stops any rotation still running on the view.
        animation.fillAfter = true
        view.clearAnimation()
        view.animation = animation
        adapter.notifyDataSetChanged()
    }

    /**
     * Runs on the main thread and finishes the screen for any CollageBean it receives; the bean
     * itself is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectThisChool(collageBean: CollageBean) {
        finish()
    }


    override fun layoutId(): Int {
        return R.layout.activity_major_lib_details
    }


    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()

        setHeaderMidTitle("专业库")
        // Registering here, at setup, is what lets selectThisChool receive events.
        regiestEventBus(true)
    }

}
