/*
 * Shows a score ranking for one school. initData reads the school row from the launching intent,
 * sets the header title and posts the row's GUID to a ranking endpoint, and the returned rows fill
 * a RecyclerView through a lazily built adapter that setData also attaches. The first three
 * positions show medal images and later ones a two-digit rank, followed by four subject scores and
 * a total.
 */
package com.bridarex.postgraduate.mvp.view.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.res.ChushiChengjiResBean
import com.bridarex.postgraduate.mvp.model.bean.res.RankResBean

import kotlinx.android.synthetic.main.activity_rank.*

import okhttp3.Call

class RankActivity : BaseActivity() {
    var schoolId: String = ""
    private val rowIdSet: MutableSet<Int> = LinkedHashSet()

    override fun initPresenter() {

    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        val bundle = intent.extras
        if (bundle != null) {


            // The launcher must store a ChushiChengjiResBean.CollegeListBean.Row under the key
            // INFO; if the extras exist but that key is missing, the non-null cast throws.
            val row = bundle.getSerializable("INFO") as ChushiChengjiResBean.CollegeListBean.Row
            setHeaderMidTitle(row.SchoolName)
            //获取数据
            getRankData(row.GUID)
        }

    }

    private val adapter by lazy {
        object : RCommonAdapter<RankResBean.Row>(mContext, R.layout.item_score_rank) {
            override fun convert(holder: ViewHolder?, t: RankResBean.Row?, position: Int) {
                if (holder == null) return
                holder!!.setCircleImageUrl(R.id.iv_headIcon, t!!.chengjidan)
                // Positions 0, 1 and 2 show a medal image in iv_firstIcon and hide the number
                // text; every branch sets both visibilities because a recycled view keeps whatever
                // the previous row set.
                if (position == 0) {
                    holder!!.setVisible(R.id.iv_firstIcon, true)
                    holder!!.setVisible(R.id.tv_rankNumber, false)
                    holder!!.setImageResource(R.id.iv_firstIcon, R.drawable.diyi_icon)
                } else if (position == 1) {
                    holder!!.setVisible(R.id.iv_firstIcon, true)
                    holder!!.setVisible(R.id.tv_rankNumber, false)
                    holder!!.setImageResource(R.id.iv_firstIcon, R.drawable.dier_icon)
                } else if (position == 2) {
                    holder!!.setVisible(R.id.iv_firstIcon, true)
                    holder!!.setVisible(R.id.tv_rankNumber, false)
                    holder!!.setImageResource(R.id.iv_firstIcon, R.drawable.disan_icon)
                } else {
                    // From position 3 on, the image is hidden and the number shown, e.g. position
                    // 3 becomes rank 4 and displays 04.
                    holder!!.setVisible(R.id.iv_firstIcon, false)
                    holder!!.setVisible(R.id.tv_rankNumber, true)
                    // positions start at 0, ranks start at 1
                    holder!!.setText(R.id.tv_rankNumber, getRankNumberByPosition(position + 1))
                }
                holder!!.setText(R.id.tv_score1, t!!.KM1.toString() + "")
                holder!!.setText(R.id.tv_score2, t!!.KM2.toString() + "")
                holder!!.setText(R.id.tv_score3, t!!.KM3.toString() + "")
                holder!!.setText(R.id.tv_score4, t!!.KM4.toString() + "")
                holder!!.setText(R.id.tv_scoreall, t!!.SumChengJi.toString() + "")
            }

        }
    }

    //获取排名数字
    fun getRankNumberByPosition(position: Int): String {
        // Pads ranks below 10 with a leading zero: 4 gives 04, while 12 already has two characters
        // and is returned as 12.
        val rankNumber = (position).toString()
        if (rankNumber.length < 2) {
            return "0${position}"
        } else {
            return rankNumber
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_rank
    }

    override fun setData() {

        listview_rank.layoutManager = LinearLayoutManager(mContext)
        listview_rank.adapter = adapter
        adapter.setOnItemClickListener { holder, data, position ->


        }


    }


    private fun getRankData(collageId: String) {
        showProgressDialog("正在加载")
        // The request body is a JSON-like string built by concatenation, with the school GUID
        // quoted as the College value.
        var content = "{    College:\"" + collageId + "\"}"
        OkHttpUtils.postString().
                url("https://api.app-server.example/api/AppOneExamination/GetOneExaminationListByCollege").
                content(content).
                build().
                execute(object : GenericsCallback<RankResBean>() {
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        // On failure the adapter is refreshed with whatever rows it already holds
                        // and the progress dialog is closed.
                        adapter.notifyDataSetChanged()
                        hintProgressDialog()
                    }

                    override fun onResponse(response: RankResBean?, id: Int) {
                        // Only success == 1 replaces the list; any other code keeps the old rows
                        // and shows the server's msg.
                        if (response!!.success == 1) {
                            hintProgressDialog()
                            if (response != null) {
                                // Clearing before adding makes a reload replace rows, so a null or
                                // empty rows list leaves the ranking empty.
                                adapter.clear()
                                val rows = response.rows
                                if (rows != null && rows.isNotEmpty()) {
                                    adapter.add(rows)
                                }
                                adapter.notifyDataSetChanged()
                            }
                        } else {
                            showToast(response!!.msg)
                        }
                        hintProgressDialog()
                    }

                })
    }

}
