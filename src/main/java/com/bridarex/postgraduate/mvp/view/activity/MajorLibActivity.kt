/*
 * Shows a two-level major library: top-level categories fill a vertical tab strip, and each
 * category's child rows fill a RecyclerView. Each row expands into a grid of its own child majors,
 * parsed from a JSON string carried in the row. setData attaches the list and calls getData. Its
 * response fills titleList, builds the tabs and calls getTwoData for the first category. Every
 * later tab selection calls getTwoData again, replacing the list's contents. Tapping a grid cell
 * opens MajorLibDetailsActivity with request code 405. A RESULT_OK reply to that request, or any
 * CollageBean event, closes this screen.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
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
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.Utils.ScreenUtils
import com.bridarex.library.View.MyGridView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorLibResBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorLibTwoResBean
import com.google.gson.Gson
import kotlinx.android.synthetic.main.activity_marjor_lib.*
import kotlinx.android.synthetic.main.item_major_lib.view.*
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import q.rorbin.verticaltablayout.VerticalTabLayout
import q.rorbin.verticaltablayout.adapter.TabAdapter
import q.rorbin.verticaltablayout.widget.ITabView
import q.rorbin.verticaltablayout.widget.TabView

class MajorLibActivity : BaseActivity() {
    /**
     * Top-level categories from getData, cleared and refilled on each successful response. The tab
     * adapter reads its count and titles from here live, and the tab listener maps a selected
     * position back to a category id through it.
     */
    private val titleList = ArrayList<MajorLibResBean.MajorListEntity.RowsEntity>()
    val gson = Gson()
    /**
     * Created on first access in setData; after that, every successful getTwoData response
     * replaces its contents.
     */
    private val adapter: RCommonAdapter<MajorLibResBean.MajorListEntity.RowsEntity> by lazy {
        object : RCommonAdapter<MajorLibResBean.MajorListEntity.RowsEntity>(mContext, R.layout.item_major_lib) {
            /**
             * The child grid is bound before the title and state. isSelect then picks both the
             * arrow drawable and grid visibility: an expanded row shows raw_top with the grid, a
             * collapsed one raw_down without it.
             */
            override fun convert(holder: ViewHolder?, item: MajorLibResBean.MajorListEntity.RowsEntity?, position: Int) {
                // Each top-level row carries its child majors as a JSON string
                var bean = gson.fromJson(item!!.majorList, MajorLibTwoResBean::class.java)
                bindChildItem(holder, bean.rows, position)
                if (holder == null) {
                    return
                }
                holder.setText(R.id.tv_title, item.majorName)
                if (item.isSelect) {
                    holder.setImageResource(R.id.iv_row, R.drawable.raw_top)
                    holder.setVisible(R.id.grdiview_major, true)
                } else {
                    holder.setImageResource(R.id.iv_row, R.drawable.raw_down)
                    holder.setVisible(R.id.grdiview_major, false)

                }
            }


        }
    }


    /**
     * 405 is the request code used when a grid cell opens the detail screen, so a RESULT_OK reply
     * from there closes this screen as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 405 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun initPresenter() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_marjor_lib
    }

    /**
     * Registering with EventBus here is what lets selectThisChool receive CollageBean events.
     */
    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("专业库")
        regiestEventBus(true)
    }

    /**
     * Builds a fresh child adapter every time a row is bound and sets it on that row's MyGridView,
     * so a recycled row view never keeps a previous row's cells. Each cell hides its divider. A
     * cell click passes the entity's guid under the key "GUID" and waits for a result with code
     * 405.
     */
    fun bindChildItem(holder: ViewHolder?, t: List<MajorLibTwoResBean.RowsEntity>?, position: Int) {
        val childAdapter = object : LCommonAdapter<MajorLibTwoResBean.RowsEntity>(mContext, R.layout.item_marjor_lib_child) {
            override fun convert(childHolder: LViewHolder?, item: MajorLibTwoResBean.RowsEntity?, childPosition: Int) {
                childHolder!!.setText(R.id.tv_title, item!!.majorName)
                childHolder.setVisible(R.id.div_view,false)

            }
        }
        childAdapter.setOnItemClickListener( object : LMultiItemTypeAdapter.OnItemClickListener<MajorLibTwoResBean.RowsEntity>{
            override fun onItemClick(view: LViewHolder, entity: MajorLibTwoResBean.RowsEntity?, position: Int) {
                var bundle=Bundle()
                bundle.putString("GUID",entity!!.guid)
                startActivityForResult(MajorLibDetailsActivity::class.java,bundle,405)

            }
        })
        val gridview: MyGridView = holder!!.getView(R.id.grdiview_major) as MyGridView
        childAdapter.add(t)
        gridview.adapter = childAdapter
    }

    /**
     * A row click only flips isSelect and starts the arrow rotation. The grid appears or
     * disappears through the rebind that setAnimation triggers. getData runs last, after the list
     * and its adapter are in place.
     */
    override fun setData() {
        listview_major.layoutManager = LinearLayoutManager(mContext)
        listview_major.adapter = adapter
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<MajorLibResBean.MajorListEntity.RowsEntity> {
            override fun onItemClick(view: RecyclerView.ViewHolder, entity: MajorLibResBean.MajorListEntity.RowsEntity?, position: Int) {
                // Example: a row expanded by getTwoData has isSelect true. The tap sets it false,
                // the arrow turns from 0 to -180 degrees, and the rebind hides the grid and shows
                // raw_down.
                entity!!.isSelect = !entity.isSelect
                setAnimation(view.itemView.iv_row, entity.isSelect
                )

            }
        })

        getData()

    }

    /**
     * Must run after titleList is filled, because the tab adapter reads its count and titles
     * straight from it. Selecting the tab at position p loads the children of titleList[p].id
     * through getTwoData.
     */
    private fun initTabLayout() {
        tab.addOnTabSelectedListener(object : VerticalTabLayout.OnTabSelectedListener {
            override fun onTabReselected(tabView: TabView?, position: Int) {

            }

            override fun onTabSelected(tabView: TabView?, position: Int) {
                var entity: MajorLibResBean.MajorListEntity.RowsEntity = titleList.get(position)
                getTwoData(entity.id)
            }

        })
        tab.setTabAdapter(object : TabAdapter {
            override fun getBadge(position: Int): ITabView.TabBadge? {
                return null
            }

            override fun getBackground(position: Int): Int {
                return R.color.white
            }

            override fun getIcon(position: Int): ITabView.TabIcon? {
                return null
            }

            override fun getCount(): Int {
                return titleList.size
            }

            override fun getTitle(position: Int): ITabView.TabTitle {
                var entity: MajorLibResBean.MajorListEntity.RowsEntity = titleList.get(position)
                return ITabView.TabTitle
                        .Builder().setTextColor(resources.getColor(R.color.appColor), resources.getColor(R.color.defcolor2)).setTextSize(14).setContent(entity.majorName)
                        .build()

            }

        })
        // Converted from dp to pixels once and applied as the start margin of every tab title.
        val marLeft = ScreenUtils.dp2px(mContext, 12)
        LogUtils.i("size: " + tab.tabCount)
        // Left-align tab titles once the tabs have been laid out
        Handler().postDelayed({
            for (i in 0..tab.tabCount) {
                LogUtils.i("size: " + i)
                val tabAt = tab.getTabAt(i)
                if (tabAt != null) {
                    val titleView = tabAt.titleView
                    // Assumes each tab's title view sits in FrameLayout parameters. Left gravity
                    // plus the start margin gives every title the same left edge. Positions for
                    // which getTabAt returns null are skipped.
                    val params: FrameLayout.LayoutParams = titleView.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.LEFT
                    params.marginStart = marLeft
                    titleView.layoutParams = params
                }

            }
        }, 100)

    }

    /**
     * Requests the top-level categories by sending Parents "0" and an empty Key. On success it
     * builds the tabs and loads the first category's children at once, so the list is filled
     * without a tab tap.
     */
    private fun getData() {
        showProgressDialog("正在加载")
        OkHttpUtils.postString().url("https://api.studyapp.example/api/AppMajor/GetMajorListByParents")
                .content("{\n" +
                        "    Parents:\"0\",\n" +
                        "    Key:\"\"\n" +
                        "}")
                .build()
                .execute(object : GenericsCallback<MajorLibResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: MajorLibResBean?, id: Int) {
                        // Only success == 1 counts as success; any other value shows a toast. The
                        // progress dialog is hidden on both paths by the call after the branch.
                        if(response!!.success==1){
                            hintProgressDialog()
                            titleList.clear()
                            response.majorList?.let {
                                titleList.addAll(it.rows)
                                initTabLayout()
                                var entity: MajorLibResBean.MajorListEntity.RowsEntity = titleList.get(0)
                                getTwoData(entity.id)
                            }

                        }else{
                            showToast("请求失败")

                        }
                        hintProgressDialog()

                    }

                })

    }

    /**
     * Uses the same endpoint as getData, with the given parent id placed between quotes in the
     * JSON body. A successful response clears the list and replaces it with the new rows.
     */
    private fun getTwoData(parentId: String) {
        showProgressDialog("正在加载")
        OkHttpUtils.postString().url("https://api.studyapp.example/api/AppMajor/GetMajorListByParents")
                .content("{\n" +
                        "    Parents:\"" + parentId + "\",\n" +
                        "    Key:\"\"\n" +
                        "}")
                .build()
                .execute(object : GenericsCallback<MajorLibResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()

                    }

                    override fun onResponse(response: MajorLibResBean?, id: Int) {
                        if(response!!.success==1){
                            hintProgressDialog()
                            adapter.clear()
                            response.majorList?.let {
                                it.rows.forEach { item ->
                                    item.isSelect = true
                                }
                                adapter.add(it.rows)
                            }
                            adapter.notifyDataSetChanged()
                        }else{
                            showToast("请求失败")
                        }
                        hintProgressDialog()

                    }

                })


    }

    /**
     * Rotates the arrow around its centre for 200 ms. Expanding turns it from -180 to 0 degrees,
     * collapsing from 0 to -180, and fillAfter keeps the final angle. clearAnimation drops any
     * earlier rotation first. The closing notifyDataSetChanged rebinds every row, so convert
     * applies the new isSelect.
     */
    private fun setAnimation(view: View, isExpand: Boolean) {
        var animation =if (isExpand){
            RotateAnimation(-180f,0f,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f)
        }else{
            RotateAnimation(0f,-180f,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF,0.5f)
        }
        animation.duration=200
        animation.fillAfter=true
        view.clearAnimation()
        view.animation =animation
        adapter.notifyDataSetChanged()

    }
    /**
     * Runs on the main thread for any posted CollageBean; the event's contents are not read, and
     * the screen simply closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //订阅  处理广播
    fun selectThisChool(event: CollageBean) {
        finish()
    }
}
