/*
 * Lets the user pick one subject from a list fetched by a GET request and hands it back to the
 * caller. The choice returns as the "INFO" extra with RESULT_OK. The selection is kept only in
 * each SubjectBean's isSelected flag: a row tap clears every flag and sets one, and the next
 * button returns the first flagged bean. Rows are drawn from those flags, so every change to them
 * needs a notify call.
 */
package com.bridarex.postgraduate.mvp.view.activity.login.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.res.KemuResbean
import com.bridarex.postgraduate.mvp.model.bean.res.SubjectBean
import kotlinx.android.synthetic.main.activity__select_college_universities.*
import okhttp3.Call

class SelectSubjectActivity : BaseActivity() {

    override fun initPresenter() {
    }

    override fun layoutId(): Int {
        return R.layout.activity__select_college_universities
    }

    private val linearLayoutManager by lazy {
        LinearLayoutManager(mContext)
    }
    var schoolId: String = ""
    var collageId: String = ""

    private val adapter by lazy {
        object : RCommonAdapter<SubjectBean>(mContext, R.layout.item_select_department) {
            /**
             * The row's selected state mirrors the bean's flag, so redrawing after a tap moves the
             * highlight. Beans are assumed non-null here, and the subtitle is always hidden.
             */
            override fun convert(holder: ViewHolder?, t: SubjectBean?, position: Int) {

                if (null == holder) return
                holder.itemView.isSelected = t!!.isSelected
                holder.setText(R.id.tv_title, t.text)
                holder.setImageResource(R.id.iv_icon, R.drawable.major_icon)
                holder.setVisible(R.id.tv_subTitle, false)

            }
        }
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()

        setHeaderMidTitle("选择学科")
        setViewVisiable(R.id.ll_right, false)
    }

    override fun setData() {
        bindList()
        getKemuList()
        tv_next.setOnClickListener {
            // When nothing is selected, the loop finds no match and the screen stays open.
            // Otherwise the first selected bean is returned and the loop stops.
            for (bean in adapter.list) {
                if (bean.isSelected) {
                    val intent = Intent()
                    // Putting the bean into an Intent extra requires SubjectBean to be
                    // Serializable or Parcelable.
                    intent.putExtra("INFO", bean)
                    setResult(RESULT_OK, intent)
                    finish()
                    break
                }
            }
        }
    }

    private fun bindList() {
        listview.layoutManager = linearLayoutManager
        listview.adapter = adapter
        adapter.setOnItemClickListener(object :
            RMultiItemTypeAdapter.OnItemClickListener<SubjectBean> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, bean: SubjectBean, i: Int) {
                // The loop variable shadows the parameter only inside the loop, so the line after
                // it marks the tapped bean. For example, tapping row 2 after row 0 clears row 0's
                // flag and sets row 2's.
                for (bean in adapter.list) {
                    bean.isSelected = false
                }
                bean.isSelected = true
                adapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * 获取考试科目
     */
    private fun getKemuList() {
        OkHttpUtils.get()
            .url("https://api.backend.example/api/AppExaminationList/GetExaminationSubjectName")
            .build()
            .execute(object : GenericsCallback<KemuResbean>() {

                override fun onError(call: Call, e: Exception, id: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(response: KemuResbean, id: Int) {
                    hintProgressDialog()
                    // Any other success value leaves the list as it was and shows no message.
                    if (1 == response.success) {
                        adapter.clear()
                        adapter.add(response.rows)
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }
}
