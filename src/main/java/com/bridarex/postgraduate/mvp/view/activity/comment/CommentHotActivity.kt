/*
 * Shows a comment thread: a header of hot comments sits above a list of comment rows, with a send
 * box at the bottom. setData fills the shared lazy adapter with five blank TestBean rows and wraps
 * it in an LRecyclerViewAdapter so the header can go above them. initData wires the send button,
 * which makes no request: it shows a progress dialog, waits one second, appends one more row, then
 * after a further pause scrolls to the end, clears the input and opens SendTieActivity.
 */
package com.bridarex.postgraduate.mvp.view.activity.comment

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Utils.KeyBoardUtils
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.TestBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CommentHotActivity : BaseActivity() {
    override fun layoutId(): Int {
        return R.layout.activity_comment_details
    }

    override fun initPresenter() {

    }

    /**
     * Every row gets the same binding: the forward-count and like-count containers are hidden, and
     * no TestBean field is read.
     */
    private val adapter by lazy {
        object : RCommonAdapter<TestBean>(mContext, R.layout.item_comment_details_comment) {
            override fun convert(holder: ViewHolder?, t: TestBean?, position: Int) {
                if (holder != null) {

                    holder.setVisible(R.id.ll_zhuanfaNumber, false)
                    holder.setVisible(R.id.ll_zanNumber, false)
                }
            }

        }
    }
    private val linearManager by lazy {
        LinearLayoutManager(mContext)
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        findViewById<LinearLayout>(R.id.ll_header_root).setBackgroundColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.tv_sendComment).setOnClickListener {
            showProgressDialog("正在发布")
            // The keyboard is closed right away, before the delayed work, so it is gone while the
            // dialog shows.
            KeyBoardUtils.closeKeybord(findViewById<EditText>(R.id.et_comment), mContext)
            // MainScope dispatches on the main thread, so the adapter and views can be changed
            // after the delay without switching threads.
            MainScope().launch {
                delay(1000)
                hintProgressDialog()
                adapter.add(TestBean())
                adapter.notifyDataSetChanged()
                // A second 200 ms wait comes before the scroll, giving the list time to show the
                // new row. After one post there are 6 rows below the header, so it scrolls to
                // position 6.
                MainScope().launch {
                    delay(200)
                    // The adapter set here is the wrapper from setData, whose item count also
                    // holds the header, so itemCount - 1 is the newest comment.
                    findViewById<LRecyclerView>(R.id.listview).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
                    val et_comment = findViewById<EditText>(R.id.et_comment)
                    et_comment.text.clear()
                    startActivity(SendTieActivity::class.java)
                }
            }
        }
    }

    /**
     * The header goes on the wrapper, not the inner adapter, so inner positions still start at 0
     * for the first comment.
     */
    override fun setData() {
        adapter.add(TestBean())
        adapter.add(TestBean())
        adapter.add(TestBean())
        adapter.add(TestBean())
        adapter.add(TestBean())
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        lRecyclerViewAdapter.addHeaderView(CommentHotActivityHeader(mContext!!))
        findViewById<LRecyclerView>(R.id.listview).let {
            it.layoutManager = linearManager
            it.setEmptyView(findViewById<View>(R.id.emptyView))

            it.adapter = lRecyclerViewAdapter
        }
        // A tap on any row opens a fresh CommentHotActivity. The bean and position are not passed
        // on.
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<TestBean> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, bean: TestBean?, i: Int) {
                startActivity(CommentHotActivity::class.java)
            }

        })
    }

}
