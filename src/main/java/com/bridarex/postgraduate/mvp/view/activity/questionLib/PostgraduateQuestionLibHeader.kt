/*
 * Builds the header view shown above the question-lib list: a grid of four fixed category entries.
 * Construction runs init, which fills the lazy adapter and attaches it to the listview_category
 * grid inside the inflated rootView. Tapping an entry starts ExeciteActivity with that entry's
 * title and type.
 */
package com.bridarex.postgraduate.mvp.view.activity.questionLib

import android.content.Context
import android.os.Bundle

import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.View.MyGridView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.mvp.model.bean.NavigateChildBean
import com.bridarex.postgraduate.mvp.view.activity.ExeciteActivity
import com.bridarex.postgraduate.weight.BaseHeader

class PostgraduateQuestionLibHeader(context: Context) : BaseHeader(context, R.layout.activity_postgraduate_question_header) {
    private val hotAdapter by lazy {
        // Sets the title on each cell and sets the icon only when resId is non-null.
        object : LCommonAdapter<NavigateChildBean>(context, R.layout.item_questlib_home_category) {
            override fun convert(holder: LViewHolder?, item: NavigateChildBean?, position: Int) {
                holder!!.setText(com.bridarex.library.R.id.tv_title, item!!.title)
                item.resId?.let { holder.setImageResource(R.id.iv_icon, it) }
            }
        }
    }

    /**
     * This runs after the lazy property is declared, so the first access inside seCategoryAdapter
     * creates the adapter.
     */
    init {
        seCategoryAdapter()
    }

    /**
     * 设置题库分类入口
     */
    private fun seCategoryAdapter() {
        // The first entry carries type 0 and the other three carry type 1. Each type is forwarded
        // unchanged when its entry is clicked.
        this.hotAdapter.add(NavigateChildBean("练习", R.drawable.lianxi_icon, 0))
        this.hotAdapter.add(NavigateChildBean("月考", R.drawable.yuekao_icon, 1))
        this.hotAdapter.add(NavigateChildBean("统考", R.drawable.tongkao_icon, 1))
        this.hotAdapter.add(NavigateChildBean("错题", R.drawable.cuoti_icon, 1))
        this.rootView.findViewById<MyGridView>(R.id.listview_category).adapter = this.hotAdapter
        this.hotAdapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<NavigateChildBean> {
            override fun onItemClick(holder: LViewHolder?, bean: NavigateChildBean, i: Int) {
                var mBundle = Bundle()
                mBundle.putString("title", bean.title)
                // A null type throws here, before the activity is started.
                mBundle.putInt("type", bean.type ?: throw NullPointerException())
                startActivity(ExeciteActivity::class.java, mBundle)
            }
        })
    }
}
