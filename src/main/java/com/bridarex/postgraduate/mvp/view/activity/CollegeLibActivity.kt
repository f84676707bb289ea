/*
 * Lists majors in an expandable RecyclerView under a scrollable tab strip. getData loads rows with
 * a POST, and each bound row fills its grid of child entries through bindChildItem. Tapping a row
 * toggles its expanded state, which is kept both in the Row's isSelect flag and as its position in
 * rowIdSet. The adapter's convert reads rowIdSet to choose the arrow drawable and the grid
 * visibility, so each state change ends with notifyDataSetChanged to rebind the rows. Tapping any
 * grid entry opens PostgraduateQuestionLibActivity.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.MyGridView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.NavigateChildBean
import com.bridarex.postgraduate.mvp.model.bean.res.Row
import com.bridarex.postgraduate.mvp.model.bean.res.SchoolListResBean
import com.bridarex.postgraduate.mvp.view.activity.questionLib.PostgraduateQuestionLibActivity
import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.activity_college_lib.*
import kotlinx.android.synthetic.main.item_college_lib.view.*

import okhttp3.Call

class CollegeLibActivity : BaseActivity() {
    override fun layoutId(): Int = R.layout.activity_college_lib

    override fun initPresenter() {}

    /**
     * Five tabs with the same label; initTabLayout adds one tab per entry.
     */
    private val titleList = mutableListOf("学术型硕士", "学术型硕士", "学术型硕士", "学术型硕士", "学术型硕士")
    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("专业库")
        initTabLayout()
    }

    // Positions of the rows that are currently expanded
    val rowIdSet: MutableSet<Int> = mutableSetOf()
    override fun setData() {
        listview_major.layoutManager = LinearLayoutManager(mContext)
        listview_major.adapter = adapter
        // Flips isSelect, adds or removes the position, then animates the arrow. For example, a
        // first tap on position 2 adds 2, and the rebind shows raw_top and the grid for that row.
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<Row> {
            override fun onItemClick(holder: RecyclerView.ViewHolder, row: Row, position: Int) {
                row.isSelect = !row.isSelect
                if (row.isSelect) {
                    rowIdSet.add(position)
                } else {
                    rowIdSet.remove(position)
                }
                setAnimation(holder.itemView.iv_row, row.isSelect)
            }
        })
        // Called after the adapter and listener are attached, so the rows it adds are bound and
        // clickable.
        getData()
    }

    /**
     * Built on first access, which is setData's assignment to listview_major.
     */
    private val adapter: RCommonAdapter<Row> by lazy {
        object : RCommonAdapter<Row>(mContext, R.layout.item_college_lib) {
            override fun convert(holder: ViewHolder?, t: Row?, position: Int) {
                bindChildItem(holder, t, position)
                // Expansion is read from rowIdSet rather than from the Row, so the expanded state
                // is tied to the position, not to the row object.
                if (rowIdSet.contains(position)) {
                    holder?.let {
                        it.setImageResource(R.id.iv_row, R.drawable.raw_top)
                        it.setVisible(R.id.grdiview_major, true)
                    }
                } else {
                    holder?.let {
                        it.setImageResource(R.id.iv_row, R.drawable.raw_down)
                        it.setVisible(R.id.grdiview_major, false)
                    }
                }
            }
        }
    }

    /**
     * Builds a new child adapter on every bind, holding three empty NavigateChildBean entries, and
     * attaches it to the row's grid. The lazy local is created on its first use just below. The
     * holder and the grid are force-unwrapped, so a null holder or a missing grid throws.
     */
    fun bindChildItem(holder: ViewHolder?, t: Row?, position: Int) {
        val childAdapter: LCommonAdapter<NavigateChildBean> by lazy {
            object : LCommonAdapter<NavigateChildBean>(mContext, R.layout.item_college_lib_child) {
                override fun convert(
                        holder: LViewHolder?,
                        t: NavigateChildBean?,
                        position: Int
                ) {
                }
            }
        }
        childAdapter.onItemClickListener =
                object : LMultiItemTypeAdapter.OnItemClickListener<NavigateChildBean> {
                    override fun onItemClick(holder: LViewHolder?, t: NavigateChildBean?, position: Int) {
                        startActivity(PostgraduateQuestionLibActivity::class.java)
                    }

                }
        val gridView = holder!!.getView(R.id.grdiview_major) as MyGridView?
        childAdapter.add(NavigateChildBean())
        childAdapter.add(NavigateChildBean())
        childAdapter.add(NavigateChildBean())
        gridView!!.adapter = childAdapter
    }

    private fun initTabLayout() {
        titleList.forEach { s ->
            tabLayout.addTab(tabLayout.newTab().setText(s))
        }
        // Scrollable mode lets the tabs extend past the screen width instead of being squeezed to
        // fit.
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.appColor))
        // Unselected tabs show defcolor0 text and the selected tab shows appColor.
        tabLayout.setTabTextColors(resources.getColor(R.color.defcolor0), resources.getColor(R.color.appColor))
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab!!.getPosition()
                // A tab selection rebinds every row without changing the data.
                adapter.notifyDataSetChanged()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun getData() {
        // Both callbacks dismiss this dialog.
        showProgressDialog("正在加载")
        OkHttpUtils.post()
                .url("https://api.postgraduate.example/api/AppUserInfo/GetUserInfo")
                .build()
                .execute(object : GenericsCallback<SchoolListResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        // On failure the list is filled with four empty rows after the toast.
                        adapter.add(Row())
                        adapter.add(Row())
                        adapter.add(Row())
                        adapter.add(Row())
                        adapter.notifyDataSetChanged()
                        hintProgressDialog()
                    }

                    override fun onResponse(response: SchoolListResBean?, id: Int) {
                        // Success code 1 replaces all rows. Any other code keeps the current rows
                        // and shows response.msg. A null response throws at the force-unwrap.
                        if (response!!.success == 1) {
                            hintProgressDialog()
                            adapter.clear()
                            val rows = response.rows
                            // An empty rows list leaves the adapter cleared.
                            if (rows.isNotEmpty()) {
                                adapter.add(rows)
                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            showToast(response.msg)
                        }
                        hintProgressDialog()
                    }
                })
    }

    /**
     * When flag is true the arrow rotates from -180° back to 0°; when false, from 0° to -180°. It
     * pivots on its own centre over 200 ms, and fillAfter holds the end angle.
     */
    private fun setAnimation(iv: View, flag: Boolean) {
        var mAnimation: RotateAnimation?
        if (flag) {
            mAnimation = RotateAnimation(
                    -180f,
                    0f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            )
        } else {
            mAnimation = RotateAnimation(
                    0f,
                    -180f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
            )

        }
        mAnimation!!.duration = 200
        mAnimation.fillAfter = true
        iv.clearAnimation()
        iv.setAnimation(mAnimation)

        // The rebind then sets the arrow drawable and the grid visibility from rowIdSet.
        adapter.notifyDataSetChanged()
    }
}
