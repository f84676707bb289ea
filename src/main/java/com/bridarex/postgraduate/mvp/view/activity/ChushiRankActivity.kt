/*
 * Shows a school's first-exam score ranking: a header about the school and, for each of its
 * colleges, a nested grid of ranked students with their subject scores. setData reads the school
 * GUID from the launching intent, wires the search box and the "more" row to pickers that both use
 * request code 1, attaches the list adapter and calls getData. getData posts the GUID, fills the
 * header from the first entry of response.rows and loads CollegeList.rows into the adapter.
 * Binding each college row parses its UserList JSON into a nested grid, and a picker result
 * replaces schoolGuid and reloads.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.KeyBoardUtils
import com.bridarex.library.View.MyGridView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.res.ChushiChengjiResBean
import com.bridarex.postgraduate.mvp.model.bean.res.RankResBean
import com.bridarex.postgraduate.mvp.view.activity.login.activity.login.SelectUniversitiesActivity
import com.google.gson.Gson
import okhttp3.Call
import org.json.JSONObject

/**
 * Describe： 初试成绩排名
 */
class ChushiRankActivity : BaseActivity() {


    /**
     * Sent as "School" in every request; because it is built with a string template, a missing
     * value becomes the text "null" rather than Kotlin null.
     */
    var schoolGuid = ""
    var schoolData = ""
    private val rowIdSet  = mutableSetOf<Int>()

    /**
     * One Gson instance is shared by every bindChildItem call to parse each college's embedded
     * UserList JSON.
     */
    val gson = Gson()

    /**
     * Created on first access, which happens when setData attaches it to the RecyclerView; getData
     * later clears and refills this same instance.
     */
    private val adapter: RCommonAdapter<ChushiChengjiResBean.CollegeListBean.Row> by lazy {
        object :
            RCommonAdapter<ChushiChengjiResBean.CollegeListBean.Row>(mContext, R.layout.item_chushi_chengji) {

            /**
             * bindChildItem runs first because it both fills the nested grid and returns the
             * student count shown in tv_number, which is 0 when UserList parses to null or has no
             * rows.
             */
            override fun convert(holder: ViewHolder?, t: ChushiChengjiResBean.CollegeListBean.Row?, position: Int) {
                val size = bindChildItem(holder, t)
                if (holder != null) {
                    holder.setText(R.id.tv_title, t!!.SchoolName)

                    holder.setText(R.id.tv_number, "（"+"${size}"+"人）" )
                    // Passes the whole college row under "INFO" to RankActivity, so Row must stay
                    // Serializable for putSerializable to accept it.
                    holder.setOnClickListener(R.id.tv_more, View.OnClickListener {
                        var bundle =  Bundle()
                        bundle.putSerializable("INFO",t)
                        startActivity(RankActivity::class.java,bundle)
                    })
                }
            }
        }
    }

    /**
     * The search picker and the address picker both use request code 1 and must return a
     * CollageBean under "INFO"; cancelled results are ignored, and a valid one replaces schoolGuid
     * and reloads the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (RESULT_OK == resultCode) {
            if (1 == requestCode) {
                var info = data!!.getSerializableExtra("INFO") as CollageBean
                schoolGuid = "${info.GUID}"
                getData()
            }
        }
    }

    override fun initPresenter() {

    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("初试成绩排名")
    }

    override fun setData() {
        val bundle = getIntent().extras
        // bundle!! throws if the activity was started without extras.
        schoolGuid = "${bundle!!.getString("GUID")}"
        var title = bundle.getString("title")

        // A non-empty title from the caller replaces the default header title and hides the
        // ll_shishiData block.
        if (!TextUtils.isEmpty(title)) {
            setHeaderMidTitle(title)
            var  ll_shishiData = findViewById<LinearLayout>(R.id.ll_shishiData)
            ll_shishiData.setVisibility(View.GONE)
        }


        var et_search = findViewById<EditText>(R.id.et_search)
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed by returning true; other actions
                // return false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { //搜索按键action
                    KeyBoardUtils.closeKeybord(findViewById<EditText>(R.id.et_search), this@ChushiRankActivity.mContext)
                    val key = getTextStr(R.id.et_search)
                    if (!TextUtils.isEmpty(key)) {
                        var bundle =  Bundle()
                        bundle.putString("INFO",key)
                        // The typed text is handed to the picker as "INFO"; the chosen school
                        // comes back through onActivityResult with code 1.
                        startActivityForResult(SelectUniversitiesActivity::class.java,bundle,1)
                    } else {
                        showToast("请输入搜索内容")
                    }

                    return true
                }
                return false
            }
        })


        findViewById<RecyclerView>(R.id.listview_major).setLayoutManager(LinearLayoutManager(mContext))
        findViewById<RecyclerView>(R.id.listview_major).setAdapter(adapter)

        findViewById<LinearLayout>(R.id.ll_more).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivityForResult(SelectSchooByAddressActivity::class.java, null, 1)
            }
        })
        // First load, using the GUID taken from the intent.
        getData()
    }

    fun bindChildItem(holder: ViewHolder?, t: ChushiChengjiResBean.CollegeListBean.Row?): Int {

        val grdiview_major = holder!!.getView(R.id.grdiview_major) as MyGridView

        // t!! and holder!! throw on a null row or holder; a null parse result falls through to
        // hiding the grid.
        val resBean = gson.fromJson(t!!.UserList, RankResBean::class.java)
        var size = 0
        if (resBean != null) {
            if (resBean.rows != null && resBean.rows.size > 0) {
            // A fresh LCommonAdapter is built on every bind, so the grid always shows exactly this
            // row's students.
            val adapter  by lazy {
                object :
                    LCommonAdapter<RankResBean.Row>(this@ChushiRankActivity.mContext, R.layout.item_score_rank) {

                    override fun convert(holder: LViewHolder?, t: RankResBean.Row?, position: Int) {
                        if (holder != null) {
                            holder.setCircleImageUrl(R.id.iv_logo, t!!.chengjidan)

                            // Positions 0, 1 and 2 get the first, second and third medal drawables
                            // with the number hidden; later ranks show padded text, e.g. position
                            // 3 gives rank 4, displayed as "04". Each branch sets both views'
                            // visibility because list item views are reused.
                            if (position == 0) {
                                holder.setVisible(R.id.iv_firstIcon, true)
                                holder.setVisible(R.id.tv_rankNumber, false)
                                holder.setImageResource(R.id.iv_firstIcon, R.drawable.diyi_icon)
                            } else if (position == 1) {
                                holder.setVisible(R.id.iv_firstIcon, true)
                                holder.setVisible(R.id.tv_rankNumber, false)
                                holder.setImageResource(R.id.iv_firstIcon, R.drawable.dier_icon)
                            } else if (position == 2) {
                                holder.setVisible(R.id.iv_firstIcon, true)
                                holder.setVisible(R.id.tv_rankNumber, false)
                                holder.setImageResource(R.id.iv_firstIcon, R.drawable.disan_icon)
                            } else {
                                holder.setVisible(R.id.iv_firstIcon, false)
                                holder.setVisible(R.id.tv_rankNumber, true)
                                holder.setText(R.id.tv_rankNumber, getRankNumberByPosition(position + 1))
                            }
                            holder.setText(R.id.tv_score1, t.KM1.toString())
                            holder.setText(R.id.tv_score2, t.KM2.toString())
                            holder.setText(R.id.tv_score3, t.KM3.toString())
                            holder.setText(R.id.tv_score4, t.KM4.toString())
                            holder.setText(R.id.tv_sumScore, t.SumChengJi.toString())
                        }
                    }
                }
            }

                adapter.setOnItemClickListener(object :
                    LMultiItemTypeAdapter.OnItemClickListener<RankResBean.Row> {
                    override fun onItemClick(holder: LViewHolder?, t: RankResBean.Row?, position: Int) {
                    }
                })

                grdiview_major.setVisibility(View.VISIBLE)
                // Rows are added before size is taken so the returned count matches what the grid
                // shows.
                adapter?.add(resBean.rows)
                size = resBean.rows.size
                grdiview_major.setAdapter(adapter)
            } else {
                // Hidden so a recycled item view does not keep showing the grid from the college
                // it was last bound to.
                grdiview_major.setVisibility(View.GONE)
            }
        } else {
            grdiview_major.setVisibility(View.GONE)
        }
        return size

    }


    /**
     * Pads one-digit ranks to two characters: 4 gives "04", 12 gives "12".
     */
    internal fun getRankNumberByPosition(position: Int): String {
        val rankNumber: String
        rankNumber = if (position.toString().length < 2) {
            "0$position"
        } else {
            position.toString()
        }
        return rankNumber
    }


    /**
     * Posts a JSON body such as {"School":"<guid>","Key":""}; results arrive asynchronously in the
     * callback below.
     */
    private fun getData() {
        showProgressDialog("正在加载")
        var requObj = JSONObject()
        DBUtils.getUserInfo()
        requObj.put("School", schoolGuid)
        requObj.put("Key", "")
        OkHttpUtils.postString().url("https://api.postgrad-service.example/api/AppOneExamination/GetOneExaminationListByCollegeS").content(requObj.toString()).build()
                .execute(object : GenericsCallback<ChushiChengjiResBean>() {
                    // A transport failure only shows a toast and hides the dialog, leaving the
                    // previously loaded list on screen.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: ChushiChengjiResBean?, id: Int) {
                        // response!! throws if the body could not be turned into a
                        // ChushiChengjiResBean.
                        if (response!!.success == 1) {
                            hintProgressDialog()
                            // Cleared before adding so a reload after picking another school
                            // replaces the old colleges instead of appending to them.
                            adapter.clear()

                            // Only the first entry of rows fills the header; the break stops the
                            // loop after it.
                            response.rows?.let {
                                for (row: ChushiChengjiResBean.Row in it) {

                                    findViewById<TextView>(R.id.tv_school).setText(row.SchoolName)
                                    findViewById<TextView>(R.id.tv_schoolNumber).setText(row.xxbknum.toString() + "人")
                                    findViewById<TextView>(R.id.tv_shishiData).setText(row.SchoolData)
                                    imageManager!!.loadCircleImage(row.Pic1, findViewById<ImageView>(R.id.iv_schoolIcon))
                                    imageManager!!.loadRoundImage(row.Pic3, findViewById<ImageView>(R.id.iv_topHeader), true)

                                    break
                                }
                            }
                            // A null CollegeList leaves the adapter empty after the clear above.
                            response.CollegeList?.let {
                                adapter.add(it.rows)

                            }
                            adapter.notifyDataSetChanged()
                        } else {
                            showToast("获取失败")
                        }
                        // Runs on both the success and the failure branch so the progress dialog
                        // never stays open.
                        hintProgressDialog()
                    }
                })
    }


    /**
     * Rotates the view 180 degrees about its own centre over 200 ms, from -180 to 0 when expanding
     * and from 0 to -180 when collapsing; fillAfter keeps the final angle, and clearing first
     * drops any rotation already in progress.
     */
    private fun setAnimation(view: View, isExpand: Boolean) {
        val rotate: RotateAnimation
        if (isExpand) {
            rotate = RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        } else {
            rotate = RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        }
        rotate.setDuration(200)
        rotate.setFillAfter(true)
        view.clearAnimation()
        view.setAnimation(rotate)
        adapter.notifyDataSetChanged()
    }


    /**
     * Layout inflated for this screen; every findViewById id used above must exist in it.
     */
    override fun layoutId(): Int {
        return R.layout.activity_chushi_rank
    }

}
