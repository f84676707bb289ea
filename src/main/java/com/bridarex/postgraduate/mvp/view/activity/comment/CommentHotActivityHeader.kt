/*
 * Builds the header shown above the comment list. BaseHeader inflates its layout, and the init
 * block fills the hot-comment list with four blank TestBean rows, so the header is complete as
 * soon as it is constructed.
 */
package com.bridarex.postgraduate.mvp.view.activity.comment

import android.content.Context
import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.View.MyListView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.mvp.model.bean.TestBean
import com.bridarex.postgraduate.weight.BaseHeader

class CommentHotActivityHeader(context: Context) : BaseHeader(context, R.layout.activity_comment_hot_header) {
    private val hotAdapter by lazy {
        object : LCommonAdapter<TestBean>(context, R.layout.item_comment_hot) {
            /**
             * Nothing is bound, so each row shows only its layout defaults.
             */
            override fun convert(viewHolder: LViewHolder?, item: TestBean?, position: Int) {
            }

        }
    }

    init {
        setTopAdapter()
    }

    private fun setTopAdapter() {
        hotAdapter.add(TestBean())
        hotAdapter.add(TestBean())
        hotAdapter.add(TestBean())
        hotAdapter.add(TestBean())
        rootView.findViewById<MyListView>(R.id.listview_hot).adapter = hotAdapter

    }
}
