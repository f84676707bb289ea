/*
 * Shows a two-level browser of majors: a vertical tab strip of top-level categories, and for the
 * selected category a list of expandable groups whose children sit in a grid. setData wires the
 * list adapter and calls getData. getData posts Parents "0" to load the categories into titleList,
 * builds the tabs, and then requests the first category's groups through getTwoData. Selecting a
 * tab calls getTwoData with that category's id, which replaces the groups. Each group carries its
 * children as a JSON string parsed during binding. Tapping a child opens MajorLibDetailsActivity
 * with that child's guid.
 */
package com.bridarex.postgraduate.mvp.view.fragment

import android.os.Bundle
import android.os.Handler
import android.content.Intent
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
import com.bridarex.postgraduate.base.BaseFragment
import com.bridarex.postgraduate.mvp.model.bean.res.MajorLibResBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorLibTwoResBean
import com.bridarex.postgraduate.mvp.view.activity.MajorLibDetailsActivity
import com.google.gson.Gson

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_marjor_lib.view.*
import kotlinx.android.synthetic.main.item_major_lib.view.*

import okhttp3.Call

import q.rorbin.verticaltablayout.VerticalTabLayout
import q.rorbin.verticaltablayout.adapter.TabAdapter
import q.rorbin.verticaltablayout.widget.ITabView
import q.rorbin.verticaltablayout.widget.TabView

class MajorLibFragment : BaseFragment() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Backs the tab adapter and the tab listener, which both index it by tab position. It is
     * refilled before initTabLayout builds the tabs.
     */
    private val titleList = ArrayList<MajorLibResBean.MajorListEntity.RowsEntity>()
    /**
     * Shared parser used on every row bind, so a group's child JSON is parsed again each time that
     * row is rebound.
     */
    val gson: Gson = Gson()

    override fun layoutId(): Int {
        return R.layout.activity_marjor_lib
    }

    override fun initData() {
        setHeaderMidTitle("专业库")
        rootView!!.ll_left.visibility = View.GONE
    }

    /**
     * The list is wired before the first request so that later adapter.add calls have an attached
     * view. A row click flips isSelect, then setAnimation rotates the arrow and refreshes the
     * list.
     */
    override fun setData() {
        rootView!!.listview_major.layoutManager = LinearLayoutManager(mContext)
        rootView!!.listview_major.adapter = adapter
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<MajorLibResBean.MajorListEntity.RowsEntity> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, entity: MajorLibResBean.MajorListEntity.RowsEntity?, position: Int) {
                // The expanded state lives on the entity rather than the view, so it survives
                // recycling; convert reads isSelect on every bind.
                entity!!.isSelect = !entity.isSelect
                setAnimation(holder!!.itemView.iv_row, entity.isSelect)
            }
        })

        getData()
    }

    /**
     * Created on first use in setData, so the anonymous adapter captures mContext at that point
     * rather than when the fragment is constructed.
     */
    private val adapter by lazy {
        object : RCommonAdapter<MajorLibResBean.MajorListEntity.RowsEntity>(mContext, R.layout.item_major_lib) {
            override fun convert(holder: ViewHolder?, t: MajorLibResBean.MajorListEntity.RowsEntity?, position: Int) {
                // majorList is a JSON string, not a list. A group whose string holds two child
                // rows binds a grid of two cells. Parsing and bindChildItem run before the null
                // check on holder below.
                val item = gson.fromJson<MajorLibTwoResBean>(t!!.majorList, MajorLibTwoResBean::class.java)
                bindChildItem(holder, item.rows, position)
                if (holder != null) {
                    holder.setText(R.id.tv_title, t.majorName)
                    // Expanded rows show raw_top and the grid; collapsed rows show raw_down and
                    // hide it.
                    if (t.isSelect) {
                        holder.setImageResource(R.id.iv_row, R.drawable.raw_top)
                        holder.setVisible(R.id.grdiview_major, true)
                    } else {
                        holder.setImageResource(R.id.iv_row, R.drawable.raw_down)
                        holder.setVisible(R.id.grdiview_major, false)
                    }
                }

            }
        }
    }

    /**
     * Builds a fresh grid adapter on each bind, so the grid shows exactly the list t. The local
     * adapter shadows the fragment's adapter property.
     */
    fun bindChildItem(holder: ViewHolder?, t: List<MajorLibTwoResBean.RowsEntity>, position: Int) {
        val adapter = object : LCommonAdapter<MajorLibTwoResBean.RowsEntity>(mContext, R.layout.item_marjor_lib_child) {
            override fun convert(holder: LViewHolder?, t: MajorLibTwoResBean.RowsEntity?, position: Int) {
                holder!!.setText(R.id.tv_title, t!!.majorName)
                // The divider is hidden in every child cell.
                holder.setVisible(R.id.div_view, false)


            }
        }
        adapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<MajorLibTwoResBean.RowsEntity> {
            override fun onItemClick(holder: LViewHolder?, entity: MajorLibTwoResBean.RowsEntity?, position: Int) {
                val bundle = Bundle()
                bundle.putString("GUID", entity!!.guid)
                // Request code 405. onActivityResult only forwards to super, so no result from the
                // details screen is acted on here.
                startActivityForResult(MajorLibDetailsActivity::class.java, bundle, 405)
            }
        })

        val grideView = holder!!.getView<MyGridView>(R.id.grdiview_major)
        adapter.add(t)
        grideView!!.adapter = adapter

    }

    /**
     * Runs after each successful getData with titleList already filled. Both the listener and the
     * tab adapter read titleList by position, and getCount reports its size.
     */
    private fun initTabLayout() {
        rootView!!.tab.addOnTabSelectedListener(object : VerticalTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabView?, position: Int) {
                // Tab k loads the groups of category k, using that entry's id as the parent.
                val entity = titleList[position]
                getTwoData(entity.id)

            }

            override fun onTabReselected(tab: TabView?, position: Int) {

            }

        })

        rootView!!.tab.setTabAdapter(object : TabAdapter {
            override fun getIcon(position: Int): ITabView.TabIcon? {
                return null
            }

            override fun getBadge(position: Int): ITabView.TabBadge? {
                return null
            }

            override fun getBackground(position: Int): Int {
                // Returns a color resource id as the tab background.
                return R.color.white
            }

            override fun getTitle(position: Int): ITabView.TabTitle {
                val entity = titleList[position]
                // Each title is the category's majorName at text size 14, using two colors taken
                // from resources.
                return ITabView.TabTitle.Builder()
                        .setTextColor(resources.getColor(R.color.appColor), resources.getColor(R.color.defcolor2))
                        .setTextSize(14)
                        .setContent(entity.majorName)
                        .build()
            }

            override fun getCount(): Int {
                return titleList.size
            }
        })

        val mar = 12
        val mar_left = ScreenUtils.dp2px(mContext, mar)
        // Read before the delayed pass and only logged.
        var size = view!!.tab.tabCount
        LogUtils.i("size: " + size)

        // Tab views exist only after layout, so left-align the titles after a short delay
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // The count is read again after the delay. The range is inclusive: with 5 tabs, i
                // takes 0 through 5, and the null check skips any index for which getTabAt returns
                // null.
                var size = view!!.tab.tabCount
                for (i in 0..size) {
                    LogUtils.i("size: " + i)
                    val tabView = view!!.tab.getTabAt(i)
                    if (tabView != null) {
                        val titleView = tabView.titleView
                        val layoutParams = titleView.layoutParams
                        // The cast assumes the title view's layout params are FrameLayout params.
                        // Each title is left-aligned and inset by mar_left.
                        val layout_params = (layoutParams as FrameLayout.LayoutParams).apply {
                            gravity = Gravity.LEFT
                            marginStart = mar_left
                        }
                        titleView.layoutParams = layout_params
                    }
                }

            }

        }, 100)


    }

    /**
     * Parents "0" with an empty Key asks for the top level. Success refills titleList, rebuilds
     * the tabs and loads the first category. A network error shows a toast and dismisses the
     * dialog.
     */
    private fun getData() {
        showProgressDialog("正在加载")
        OkHttpUtils.postString().url("https://api.majorlib.example/api/AppMajor/GetMajorListByParents")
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
                        // On success the dialog is dismissed here and again at the end. On the
                        // failure branch, only the final call dismisses it.
                        if (response!!.success == 1) {
                            hintProgressDialog()
                            titleList.clear()
                            val entity = response.majorList
                            if (entity != null) {
                                titleList.addAll(entity.rows)
                                initTabLayout()
                                // With no categories, no group request is made and the list keeps
                                // its previous contents.
                                if (titleList.isNotEmpty()) {
                                    val contentEntity = titleList[0]
                                    getTwoData(contentEntity.id)
                                }

                            }
                        } else {
                            showToast("请求失败")
                        }
                        hintProgressDialog()
                    }

                })
    }

    /**
     * Uses the same endpoint as getData, with Parents set to parentId, so the returned rows are
     * the groups under that category. The body keys are written unquoted.
     */
    private fun getTwoData(parentId: String) {
        showProgressDialog("正在加载")
        OkHttpUtils.postString().url("https://api.majorlib.example/api/AppMajor/GetMajorListByParents")
                .content("{\n" +
                        "    Parents:\"${parentId}\",\n" +
                        "    Key:\"\"\n" +
                        "}")
                .build()
                .execute(object : GenericsCallback<MajorLibResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: MajorLibResBean?, id: Int) {
                        if (response!!.success == 1) {
                            hintProgressDialog()
                            // Clearing before adding means each tab shows only its own groups. If
                            // majorList is null, the list ends up empty.
                            adapter.clear()
                            val entity = response.majorList
                            if (entity != null) {
                                entity.rows.forEach {
                                    // Every group of a newly loaded category starts expanded.
                                    it.isSelect = true
                                }
                                adapter.add(entity.rows)

                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            showToast("请求失败")
                        }
                        hintProgressDialog()
                    }

                })
    }

    /**
     * Expanding turns the arrow from -180 to 0 degrees, and collapsing turns it from 0 to -180.
     * Both turns pivot at 0.5, 0.5 and last 200 ms, and fillAfter holds the final angle.
     */
    private fun setAnimation(view: View, isExpand: Boolean) {
        val rotation: RotateAnimation
        if (isExpand) {
            rotation = RotateAnimation(-180f, 0f, Animation.RESTART, 0.5f,
                    Animation.RESTART, 0.5f)
        } else {
            rotation = RotateAnimation(0f, -180f, Animation.RESTART, 0.5f,
                    Animation.RESTART, 0.5f)
        }
        rotation.duration = 200
        rotation.fillAfter = true
        // Any earlier rotation is dropped before the new one is attached, so quick repeated taps
        // don't stack.
        view.clearAnimation()
        view.animation = rotation
        // Rebinding makes convert apply the new isSelect, which swaps the arrow image and shows or
        // hides the grid.
        adapter.notifyDataSetChanged()
    }

}
