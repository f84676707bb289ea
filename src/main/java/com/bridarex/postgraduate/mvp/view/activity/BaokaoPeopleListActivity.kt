/*
 * Shows, for one school, the people applying to it, grouped by college. The screen reads a school
 * GUID and a title from its launch extras, posts a query to the endpoint the title selects, and
 * fills a header and a list of at most three colleges. Each college row decodes its own embedded
 * JSON user list into a four-column grid, which opens or closes through the row's isSelect flag,
 * except in intention-view mode, where grids always show. The search box and the more link both
 * start a picker with request code 1, and its result replaces schoolGuid and repeats the query.
 * setData must set title before the first getData, because getData reads title to pick the
 * endpoint and the adapter reads it to pick the row layout.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.app.Activity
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
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.KeyBoardUtils
import com.bridarex.library.View.MyGridView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.res.BaokaoPeopleResBean
import com.bridarex.postgraduate.mvp.model.bean.res.BaokaoPeopleResBean.CollegeListEntity.RowsEntity
import com.bridarex.postgraduate.mvp.model.bean.res.LoginResBean
import com.bridarex.postgraduate.mvp.model.bean.res.UserBean
import com.bridarex.postgraduate.mvp.model.bean.res.UserInstallBean
import com.bridarex.postgraduate.mvp.view.activity.login.activity.login.SelectUniversitiesActivity
import com.google.gson.Gson

import okhttp3.Call

import org.json.JSONObject

class BaokaoPeopleListActivity : BaseActivity() {
    var schoolGuid = ""
    var schoolData = ""
    var title = ""//the title also decides which list is requested
    private val rowIdSet = mutableSetOf<Int>()
    val gson = Gson()
    /**
     * Created on first use, when setData attaches it to the RecyclerView. convert runs on every
     * bind and decodes userList again each time, so the count and grid always follow the row's
     * current JSON string.
     */
    private val adapter: RCommonAdapter<RowsEntity> by lazy {
        object : RCommonAdapter<RowsEntity>(mContext, R.layout.item_baokaopeople_list) {
            override fun convert(holder: ViewHolder?, t: RowsEntity, position: Int) {
                val userList = t.userList
                // userList is a JSON string held inside the row, decoded into LoginResBean whose
                // rows are the users. The same decoded object feeds the count label, the grid and
                // the more button.
                val userBeanList = gson.fromJson(userList, LoginResBean::class.java)
                // Count stays 0 when the decoded bean has no rows, giving a label like （0人）; with
                // 7 users it reads （7人）.
                var count = 0
                if (userBeanList.rows != null) {
                    count = userBeanList.rows!!.size
                }

                bindChildItem(holder,t,position,userBeanList)

                if (holder != null) {
                    holder.setText(R.id.tv_title, t.schoolName)
                    holder.setText(R.id.tv_number, "（" + count + "人）")
                    // In intention-view mode every row shows its grid and more link with the arrow
                    // hidden, so toggling isSelect by a tap has no visible effect on the layout.
                    if ("意向报考查看" == title) {//想报名的
                        holder.setVisible(R.id.ll_grid, true)
                        holder.setVisible(R.id.tv_more, true)
                        holder.setVisible(R.id.iv_row, false)

                    } else {
                        // In the other modes isSelect drives both the arrow image and the grid's
                        // visibility. The first row starts open because getData sets its flag.
                        if(t.isSelect){
                            holder.setImageResource(R.id.iv_row, R.drawable.raw_top)
                            holder.setVisible(R.id.ll_grid, true)
                        }else{
                            holder.setImageResource(R.id.iv_row, R.drawable.raw_down)
                            holder.setVisible(R.id.ll_grid, false)
                        }
                    }

                    // The more link copies only head picture, guid and nick name of each user into
                    // serializable UserInstallBean objects, then passes that list under INFO, with
                    // the school name as the next screen's title.
                    holder.setOnClickListener(R.id.tv_more, object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            val bundle = Bundle()
                            val userInstallBeanList = ArrayList<UserInstallBean>()
                            if (userBeanList.rows != null) {
                                userBeanList.rows!!.forEach { user ->
                                    val bean = UserInstallBean()
                                    bean.headPic = user.headPic
                                    bean.guid = user.guid
                                    bean.nickName = user.nickName
                                    userInstallBeanList.add(bean)
                                }
                            }
                            bundle.putSerializable("INFO", userInstallBeanList)
                            bundle.putString("title", t.schoolName)
                            startActivity(KoayanYixiangMoreActivity::class.java, bundle)
                        }
                    })
                }
            }
        }
    }

    override fun layoutId(): Int = R.layout.activity_baokaolist

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("报考人员列表")
    }

    /**
     * Both pickers started from setData use request code 1, so an OK result from either lands
     * here. The returned CollageBean's GUID replaces the current school and the list is fetched
     * again, while a cancelled pick leaves the screen as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                val info = data!!.getSerializableExtra("INFO") as CollageBean
                schoolGuid = info.GUID.toString()
                getData()
            }
        }
    }

    override fun setData() {
        val bundle = intent.extras
        // The bundle is dereferenced with !!, and a missing GUID becomes the text null through
        // toString.
        schoolGuid = bundle!!.getString("GUID").toString()
        title = "${bundle.getString("title")}"
        // The template turns a missing extra into the text "null", so that text
        // counts as absent and falls back to the intention-view mode.
        if (TextUtils.isEmpty(title) || "null" == title) {
            title = "意向报考查看"
        }
        setHeaderMidTitle(title)

        // The school data block stays hidden on this screen, even though getData fills its text
        // view.
        val ll_shishiData = findViewById<LinearLayout>(R.id.ll_shishiData)
        ll_shishiData.visibility = View.GONE
        val et_search = findViewById<EditText>(R.id.et_search)
        et_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed; other IME actions return false so the editor
                // handles them. An empty keyword shows a toast instead of starting the picker.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeybord(et_search, mContext)
                    val keyWord = getTextStr(R.id.et_search)
                    if (!TextUtils.isEmpty(keyWord)) {
                        val bundle = Bundle()
                        bundle.putString("INFO", keyWord)
                        startActivityForResult(SelectUniversitiesActivity::class.java, bundle, 1)

                    } else {
                        showToast("请输入搜索内容")
                    }
                    return true
                }
                return false
            }
        })


        val listview_major = findViewById<RecyclerView>(R.id.listview_major)
        listview_major.layoutManager = LinearLayoutManager(mContext)
        listview_major.adapter = adapter
        // A tap flips the row's isSelect flag and rotates its arrow. setAnimation then refreshes
        // the adapter, so convert rebinds grid visibility and arrow image from the new flag.
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<RowsEntity> {
            override fun onItemClick(holder: RecyclerView.ViewHolder, t: RowsEntity, position: Int) {
                t.isSelect = !t.isSelect
                this@BaokaoPeopleListActivity.setAnimation(
                    holder.itemView.findViewById(R.id.iv_row),
                    t.isSelect
                )
            }

        })

        val ll_more = findViewById<LinearLayout>(R.id.ll_more)
        ll_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The address picker starts with no extras but shares request code 1 with the
                // search picker, so its result goes through the same path in onActivityResult.
                startActivityForResult(SelectSchooByAddressActivity::class.java, null, 1)
            }
        })

        getData()
    }


    /**
     * Fills the row's nested grid with the users decoded in convert, and holder is dereferenced
     * with !!. A null bean, null rows or an empty list hides the grid instead of building an
     * adapter.
     */
    fun bindChildItem(holder: ViewHolder?, t: RowsEntity, position: Int,userBeanList: LoginResBean?) {
        val grdiview_major = holder!!.getView(R.id.grdiview_major) as MyGridView
        if (userBeanList != null && userBeanList!!.rows != null && userBeanList!!.rows!!.isNotEmpty()) {
            // A new child adapter is built on every bind, so a recycled row view never keeps the
            // previous row's users.
            val childAdapter = object : LCommonAdapter<UserBean>(mContext, R.layout.item_baokaopeople_child) {
                override fun convert(holder: LViewHolder?, t: UserBean?, position: Int) {
                    if (holder != null) {

                        holder.setCircleImageUrl(R.id.iv_icon, t!!.headPic)
                        holder.setText(R.id.tv_title, t!!.nickName)
                    }

                }

            }
            // Tapping a user opens that user's profile, passing the user's guid under ID.
            childAdapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<UserBean> {
                override fun onItemClick(holder: LViewHolder?, t: UserBean?, position: Int) {
                    val bundle = Bundle()
                    bundle.putString("ID", t!!.guid)
                    startActivity(OtherUserPersonalActivity::class.java, bundle)
                }

            })
            grdiview_major.setVisibility(View.VISIBLE)
            // With four columns, a college with 6 users fills one grid row and two cells of a
            // second.
            grdiview_major.setNumColumns(4)
            childAdapter.add(userBeanList?.rows)
            grdiview_major.setAdapter(childAdapter)
        }else{
            grdiview_major.setVisibility(View.GONE)
        }
    }

    /**
     * 获取数据
     */
    private fun getData() {
        showProgressDialog("正在加载")
        val jsonObject = JSONObject()
        // KSorYJS falls back to 0 when no user is stored locally; otherwise it is the stored
        // user's kSorYJS value as text.
        var userType = "0"
        val userInfo = DBUtils.getUserInfo()
        if (userInfo != null) {
            userType = userInfo.kSorYJS.toString()
        }
        // Only the school is filtered on; college, major and key are sent as empty strings.
        jsonObject.put("School", this.schoolGuid)
        jsonObject.put("College","")
        jsonObject.put("Major", "")
        jsonObject.put("Key", "")
        jsonObject.put("KSorYJS", userType)
        // The KS list endpoint is the default. 查找学姐 switches to the YJS list and 查找研友 to the
        // college-and-major list, while intention-view mode and any other title keep the KS list.
        var url:String = "https://api.app.example/api/AppBaoKao/GetBaoKaoListByCollegeKS"
        if ("查找学姐" == title) {
            url ="https://api.app.example/api/AppBaoKao/GetBaoKaoListByCollegeYJS"
        }else if( "意向报考查看" == title){
            url ="https://api.app.example/api/AppBaoKao/GetBaoKaoListByCollegeKS"
        }else if("查找研友" == title){
            url ="https://api.app.example/api/AppBaoKao/GetBaoKaoListByCollegeAndMajor"
        }
        OkHttpUtils
            .postString()
            .url(url)
            .content(jsonObject.toString())
            .build()
            .execute(object : GenericsCallback<BaokaoPeopleResBean>() {

                override fun onError(call: Call, e: Exception, i: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(response: BaokaoPeopleResBean?, i: Int) {
                    // On success the adapter is cleared before refilling, so a newly picked school
                    // replaces the rows instead of adding to them.
                    if (response!!.success == 1) {
                        hintProgressDialog()
                        adapter.clear()
                        if (response.rows != null && !response.rows!!.isEmpty()) {
                            // The header comes only from the first entry of rows: name, the
                            // xxbknum count with 人, school data, a circle icon from pic1, and a
                            // banner from pic5 for 查找学姐 or pic4 otherwise. An empty rows list
                            // leaves the previous header in place.
                            val rowsEntity = response.rows!!.get(0)
                            findViewById<TextView>(R.id.tv_school).setText(rowsEntity.schoolName)
                            findViewById<TextView>(R.id.tv_schoolNumber).setText(rowsEntity.xxbknum.toString() + "人")
                            findViewById<TextView>(R.id.tv_shishiData).setText(rowsEntity.schoolData)
                            imageManager!!.loadCircleImage(rowsEntity.pic1,findViewById(R.id.iv_schoolIcon));
                            if ("查找学姐" == title) {
                                imageManager!!.loadRoundImage(rowsEntity.pic5,findViewById<View>(R.id.iv_topHeader2) as ImageView,true);
                            } else {
                                imageManager!!.loadRoundImage(rowsEntity.pic4,findViewById<View>(R.id.iv_topHeader2) as ImageView,true);
                            }
                        }
                        val collegeList = response.collegeList
                        if (collegeList != null) {
                            var rowList = collegeList.rows
                            // The first college is preselected so it starts open, then the list is
                            // cut to three. With 5 colleges only indices 0 to 2 are shown, and
                            // with 2 both stay; index 0 is kept either way, so setting the flag
                            // before the cut is enough.
                            if (rowList != null && rowList!!.size > 0) {
                                rowList?.get(0)!!.isSelect = true
                                if(rowList!!.size >=3) {
                                    rowList = rowList.subList(0, 3)
                                }
                            }
                            adapter.add(rowList)
                        }
                        // Runs even when collegeList is null, so the cleared adapter then shows an
                        // empty list.
                        adapter.notifyDataSetChanged()
                    } else {
                        showToast("获取失败")
                    }

                    // Dismisses the dialog on every response, including the failure toast branch;
                    // on success it was already dismissed above.
                    hintProgressDialog()
                }
            })
    }


    /**
     * 设置eimageview的旋转动画
     * @param view
     */
    private fun setAnimation(view: View,isExpand: Boolean) {
        //创建旋转动画
        var animation:  RotateAnimation
        // Opening a row rotates the arrow from -180 to 0 degrees and closing it from 0 to -180,
        // both around the view's center, so the arrow turns half a turn on each tap.
        if(isExpand){
            animation  = RotateAnimation(
                -180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        }else{
            animation  = RotateAnimation(
                0f, -180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
        }
        // Each half turn lasts 200 ms.
        animation.duration = 200
        //将动画效果设置为最终状态（否则动画执行完后会返回原始状态）
        animation.fillAfter = true
        //清除原始动画效果（否则fillAfter不会生效）
        view.clearAnimation()
        //开启动画
        view.animation = animation
        // This refresh is what applies the new isSelect to grid visibility and arrow image; it
        // rebinds every row, not only the tapped one.
        adapter.notifyDataSetChanged()
    }


    override fun initPresenter() {

    }
}
