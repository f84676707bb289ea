/*
 * Shows and edits the signed-in user's profile as a list of titled groups, each holding rows, and
 * saves the edited profile back to the server. setData first shows empty rows, then getData
 * fetches the user record, stores it through DBUtils and rebuilds the rows from it, while
 * getAddress preloads a two-column region picker. Tapping a row either opens a picker popup or
 * starts another screen for a result. Each path writes the chosen text into the tapped
 * PersonalBean for display and the matching field of userBean for saving, then refreshes the
 * adapter. Nothing reaches the server until the "保存" header button posts the whole userBean.
 */
package com.bridarex.postgraduate.mvp.view.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo

import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.View.MyListView
import com.bridarex.library.View.Popuwindow.AddressPopuWindow
import com.bridarex.library.View.Popuwindow.BaseSelectorPopuwindow
import com.bridarex.library.View.Popuwindow.DatePopuWindow
import com.bridarex.library.View.Wheel.model.selector.Selector
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.BaseResBean
import com.bridarex.postgraduate.mvp.model.bean.PersonalBean
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.res.AddressResBean
import com.bridarex.postgraduate.mvp.model.bean.res.LoginResBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorBean
import com.bridarex.postgraduate.mvp.model.bean.res.PersionFatherBean
import com.bridarex.postgraduate.mvp.model.bean.res.UploadPicResBean
import com.bridarex.postgraduate.mvp.model.bean.res.UserBean
import com.bridarex.postgraduate.mvp.view.activity.EditActivity
import com.bridarex.postgraduate.mvp.view.activity.SelectSchooByAddressActivity
import com.bridarex.postgraduate.mvp.view.activity.ShouhuoAddressActivity
import com.bridarex.postgraduate.mvp.view.activity.login.SelectDepartmentActivity
import com.bridarex.postgraduate.mvp.view.activity.login.activity.login.SelectMajorActivity
import com.bridarex.postgraduate.utils.Constants
import com.bridarex.postgraduate.utils.FastUtils

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class PersonalInfoActivity : BaseActivity() {

    /**
     * Empty because requests here are made directly with OkHttpUtils rather than through a
     * presenter.
     */
    override fun initPresenter() {

    }

    override fun layoutId(): Int = R.layout.activity_personal_info


    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; they must
     * stay distinct so each returned result reaches the right branch.
     */
    val TAG_SHOUHUO :Int = 0x01   //收货地址
    val TAG_BKSCHOOL :Int = 0x02   //报考院校 / 本科院校
    val TAG_BKcollage :Int = 0x03  //报考院系
    val TAG_MAJOR :Int = 0x04  //专业
    val TAG_EDIT:Int = 0x05  //输入内容


    /**
     * Read from local storage in initData, but the editors below write into userBean, the copy
     * fetched from the server, not into this one.
     */
    var userInfo:UserBean?=null
    /**
     * Each click* field remembers the row whose tap started a picker or another screen, so the
     * result can be written back into that same row; each stays null until its row is tapped.
     */
    var clicShouhuoBean :PersonalBean?=null
    var clickBKSchooItem : PersonalBean? = null
    var clickBKCollageBean : PersonalBean? = null
    var clickKYMajor : PersonalBean? = null
    var clickEditBean : PersonalBean? = null
    var clickHeaderBean : PersonalBean? = null
    var clickAddress : PersonalBean? = null

    /**
     * Set only when getData succeeds; every editor writes into it with ?., so edits made before
     * loading change the row text but are not kept, and updataUseInfo refuses to save while it is
     * null.
     */
    var userBean: UserBean? = null
    /**
     * Built once by the first getAddress response and reused by the "地区" row, which does nothing
     * when tapped until this exists.
     */
    var addressWindow: BaseSelectorPopuwindow? =null
    /**
     * Last items returned by the school, department and major selection screens, read right after
     * they are set in onActivityResult.
     */
    var schoolBean: CollageBean? = null
    var collageBean: CollageBean? = null
    var majorBean: MajorBean? = null

    /**
     * Prepares the header only: full-screen style, title, and the right-hand header button
     * relabelled as the save action.
     */
    override fun initData() {

        userInfo= DBUtils.getUserInfo()

        fullSreenAndBlackStatusBarTextColor()

        setHeaderMidTitle("个人资料")

        setViewVisiable(R.id.ll_right,true)

        var tv_right = findViewById<TextView>(R.id.tv_right)
        tv_right.text = "保存"

    }

    /**
     * Placeholder rows go in first so the list is visible while loading, then the user is fetched,
     * then the top-level regions are preloaded with an empty id.
     */
    override fun setData() {

        setAdpater(null)

        getData()

        getAddress("")
        // Saving is only triggered here; all edits stay local until this button is pressed.
        findViewById<LinearLayout>(R.id.ll_right).setOnClickListener {

            updataUseInfo()

        }

    }

    /**
     * Rebuilds all three groups from scratch; the clear keeps repeated calls from appending
     * duplicate groups, and a null user gives every row empty content. Row titles double as keys,
     * because the click handler and onActivityResult dispatch on these exact strings, so renaming
     * a title changes behaviour.
     */
    private fun setAdpater(userBean: UserBean?) {
        adapter.clear()

        var personalList = ArrayList<PersonalBean>()
        personalList.add(PersonalBean("头像",if(userBean==null){""}else{userBean.headPic},PersonalBean.PersonalItmeType.IMAGE))
        personalList.add(PersonalBean("昵称",if(userBean==null){""}else{userBean.nickName},PersonalBean.PersonalItmeType.TEXT))
        // Shows province and city joined by one space, for example provinceText "A" and cityText
        // "B" become "A B"; the area is not shown.
        personalList.add(PersonalBean("地区",if(userBean==null){""}else{"${userBean.provinceText} ${userBean.cityText}"},PersonalBean.PersonalItmeType.TEXT))
        personalList.add(PersonalBean("性别",if(userBean==null){""}else{userBean.sexText},PersonalBean.PersonalItmeType.TEXT))
        adapter.add(PersionFatherBean("资料详情",personalList))

        val bkMes = ArrayList<PersonalBean>()
        // rxnf may be null, in which case the row shows an empty string instead of "null".
        bkMes.add(PersonalBean("考研年份",if(userBean==null){""}else{userBean.rxnf?.toString() ?: ""},PersonalBean.PersonalItmeType.TEXT))
        bkMes.add(PersonalBean("报考院校",if(userBean==null){null}else{userBean.bkxxText},PersonalBean.PersonalItmeType.TEXT))
        bkMes.add(PersonalBean("报考院系",if(userBean==null){null}else{userBean.bkxyText},PersonalBean.PersonalItmeType.TEXT))
        bkMes.add(PersonalBean("报考专业",if(userBean==null){null}else{userBean.bkzyText},PersonalBean.PersonalItmeType.TEXT))
        bkMes.add(PersonalBean("本科院校",if(userBean==null){null}else{userBean.benKeXXText},PersonalBean.PersonalItmeType.TEXT))
        bkMes.add(PersonalBean("目前状态",if(userBean==null){null}else{userBean.nowStateText},PersonalBean.PersonalItmeType.TEXT))
        bkMes.add(PersonalBean("个人介绍",if(userBean==null){null}else{userBean.remark},PersonalBean.PersonalItmeType.TEXT))
        adapter.add(PersionFatherBean("关于考研",bkMes))

        val shouhuoMes = ArrayList<PersonalBean>()

        shouhuoMes.add(PersonalBean("收货人",if(userBean==null){null}else{userBean.shopRealName},PersonalBean.PersonalItmeType.TEXT))
        shouhuoMes.add(PersonalBean("收货地址",if(userBean==null){null}else{userBean.shopAddresss},PersonalBean.PersonalItmeType.TEXT))
        shouhuoMes.add(PersonalBean("电话",if(userBean==null){null}else{userBean.shopTel},PersonalBean.PersonalItmeType.TEXT))
        adapter.add(PersionFatherBean("收货地址",shouhuoMes))

        findViewById<MyListView>(R.id.listview_personal).adapter = adapter
        findViewById<MyListView>(R.id.listview_personal).isFocusable = false

    }

    /**
     * Posts the stored user id and, only when success is 1 and at least one row comes back, takes
     * the first row, saves it locally and rebuilds the list from it; otherwise the placeholder
     * rows stay. The dialog closes whenever a response object arrives.
     */
    private fun getData() {
        showProgressDialog("正在加载")

        val userId = DBUtils.getUserId()

        // Built by string template, so the id is inserted as-is between quotes after an unquoted
        // GUID key, for example id abc gives GUID:"abc" inside braces.
        var params = "{\n" +
                "GUID:\"$userId\"\n" +
                "}";

        OkHttpUtils.postString()
                .url("https://api.exam-portal.example/api/AppUserInfo/GetUserInfoByGUID")
                .content(params)
                .build()
                .execute(object : GenericsCallback<LoginResBean>() {
                    override fun onResponse(response: LoginResBean?, id: Int) {
                        if (response != null) {

                            if(response.success==1&&response.rows!=null&&!response.rows.isEmpty()){
                                userBean = response.rows.get(0)
                                DBUtils.saveUser(userBean)

                                setAdpater(userBean)
                            }

                            hintProgressDialog()
                        }

                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                })

    }


    /**
     * Requires userBean, then serialises the whole bean with FastUtils.toJson, so every edit
     * collected in it is sent in one request.
     */
    private fun updataUseInfo() {
        if(userBean==null){
            showToast("用户信息获取异常，请重试")
            return
        }


        showProgressDialog("正在提交")

        DBUtils.getUserId()


        OkHttpUtils.postString()
                .url("https://api.exam-portal.example/api/AppUserInfo/UpdateUserInfo")
                .content(FastUtils.toJson(userBean))
                .build()
                .execute(object : GenericsCallback<BaseResBean>() {
                    override fun onResponse(response: BaseResBean?, id: Int) {
                        hintProgressDialog()

                        // On success the target school's GUID (bkxx, which may still be null) is
                        // posted on the default EventBus as a CollageBean so subscribers elsewhere
                        // can react, then the screen closes; a failed response only closes the
                        // dialog.
                        if(response!=null&&response.isSuccess){

                            var bean = CollageBean()
                            bean.GUID = userBean!!.bkxx
                            EventBus.getDefault().post(bean)
                            showToast("已保存")
                            finish()
                        }
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                })

    }


    /**
     * Offers eleven entries, years 2019 through 2029, since x runs from 0 to 10 inclusive; each
     * label pairs a December exam with September entry the next year, so x = 0 pairs 2019 with
     * 2020.
     */
    fun showKoayanYearWindows(personalBean: PersonalBean) {
        val selectorList = ArrayList<Selector>()

        for (x in 0..10) {
            val time: Int = 2019 + x
            selectorList.add(Selector(1,time.toString() + "年12月考试" + (time + 1) + "年9月入学"))
        }

        // All selectors share id 1, so only the label matters: the whole label text is stored as
        // rxnf.
        var window = BaseSelectorPopuwindow(mActivity, selectorList)
        window.setonCheckListener(object : BaseSelectorPopuwindow.OnCheckListener {
            override fun checItem(selector: Selector) {
                personalBean.content = selector.value

                userBean?.rxnf = personalBean.content
                adapter.notifyDataSetChanged()
            }
        })
        window.showAsBottom(findViewById<MyListView>(R.id.listview_personal))
    }


    /**
     * Builds the same kind of label from a picked date using only its year, for example year 2021
     * gives a December 2021 exam and September 2022 entry.
     */
    private fun showDateTimeWindow(personalBean: PersonalBean) {

        var datePopuWindow = DatePopuWindow(mActivity)
        datePopuWindow.setShowYearMonthDay(1)
        datePopuWindow.setonCheckListener(object : DatePopuWindow.OnCheckListener {
            override fun onSelected(year: Int, month: Int, day: Int) {
                personalBean.content = year.toString() + "年12月考试，" + (year + 1) + "年9月份入学"

                userBean?.rxnf = personalBean.content

                adapter.notifyDataSetChanged()
            }
        })
        datePopuWindow.showAsBottom(findViewById<MyListView>(R.id.listview_personal))
    }

    /**
     * The row shows the option label, but userBean.nowState receives the option id.
     */
    fun showBaseSelectWindow(personalBean: PersonalBean) {
        val selectorList = ArrayList<Selector>()
        selectorList.add(Selector(10383, "本科在读"))
        selectorList.add(Selector(10384, "毕业无工作"))
        selectorList.add(Selector(10385, "在职员工"))
        var window = BaseSelectorPopuwindow(mActivity, selectorList)
        window.setonCheckListener(object : BaseSelectorPopuwindow.OnCheckListener {
            override fun checItem(selector: Selector) {
                personalBean.content = selector.value

                userBean?.nowState = selector.id
                adapter.notifyDataSetChanged()
            }
        })
        window.showAsBottom(findViewById<MyListView>(R.id.listview_personal))
    }


    /**性别
     *
     * @param personalBean
     */
    fun showSexSelectWindow(personalBean: PersonalBean) {
        // As with the status picker, the row shows the label while userBean.sex gets the option id
        // converted to a string.
        val selectorList = ArrayList<Selector>()
        selectorList.add(Selector(10379, "男"))
        selectorList.add(Selector(10380, "女"))
        var window = BaseSelectorPopuwindow(mActivity, selectorList)
        window.setonCheckListener(object : BaseSelectorPopuwindow.OnCheckListener {
            override fun checItem(selector: Selector) {
                personalBean.content = selector.value
                userBean?.sex = selector.id.toString()
                adapter.notifyDataSetChanged()
            }
        })
        window.showAsBottom(findViewById<MyListView>(R.id.listview_personal))
    }


    /**
     * Joins province, city and area names with no separator for the row text, and stores the three
     * names in the text fields of userBean, not their ids.
     */
    private fun showAddressWindow(personalBean: PersonalBean?) {
        var window = AddressPopuWindow(mActivity)
        window.setonCheckListener { provinces, citys, areas ->
            val address = provinces.getName() + citys.getName() + areas.getName()
            personalBean?.content = address

            adapter.notifyDataSetChanged()
            userBean?.provinceText=provinces.name
            userBean?.cityText=citys.name
            userBean?.areaText=areas.name
        }
        window.showAsBottom(findViewById<MyListView>(R.id.listview_personal))
    }

    /**
     * Opens a single-image gallery picker; the outcome arrives in mOnHanlderResultCallback with
     * this request code.
     */
    fun takePhoto() {
        GalleryFinal.openGallerySingle(Constants.REQUEST_CODE_PHOTO, mOnHanlderResultCallback)
    }

    /**
     * For a non-empty selection it shows the upload dialog, reads the first photo's path on a new
     * thread and passes it to handler, which runs uploadImage on the thread that created the
     * handler; an empty selection does nothing.
     */
    private val mOnHanlderResultCallback = object : GalleryFinal.OnHanlderResultCallback {
        override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>) {
            if (!resultList.isEmpty()) {

                showProgressDialog("正在上传图片")

                object : Thread() {
                    override fun run() {
                        super.run()
                        if (!resultList.isEmpty()) {

                            val photoPath = resultList[0].getPhotoPath()

                            val message = Message()
                            message.obj = photoPath
                            handler.sendMessage(message)
                        }

                    }
                }.start()

            }
        }

        override fun onHanlderFailure(requestCode: Int, errorMsg: String) {
            showToast(errorMsg)
        }
    }

    /**
     * Created with no Looper argument, so it is bound to the thread that constructs the activity;
     * msg.obj must be the path string set by the gallery callback, or the cast fails.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            val localPicUrl = msg.obj as String

            uploadImage(localPicUrl)
        }
    }

    /**
     * Sends the body produced by FastUtils.imageJson for the local file. On success the returned
     * msg is used as a relative path and prefixed with the host to form the avatar URL, which goes
     * both into the "头像" row remembered in clickHeaderBean and into userBean.headPic.
     */
    fun uploadImage(localPicUrl: String) {
        val jsonObject = JSONObject()

        val base64 = FastUtils.imageToBase64(localPicUrl)
        jsonObject.put("inputstr", "data:img/jpg;base64,$base64")

        val mJson = FastUtils.imageJson(localPicUrl)

        LogUtils.i("toString=> $mJson")


        OkHttpUtils.postString()
                .url("https://api.exam-portal.example/api/Upload/UploadFile")
                .content(mJson)
                .build()
                .execute(object : GenericsCallback<UploadPicResBean>() {
                    override fun onResponse(response: UploadPicResBean?, id: Int) {
                        hintProgressDialog()
                        if(response!!.success==1){
                            showToast("上传成功")
                            // For example a msg of "upload/a.jpg" becomes the host address
                            // followed by "upload/a.jpg".
                            clickHeaderBean!!.content = "http://api.exam-portal.example/"+response.msg

                            userBean?.headPic = "http://api.exam-portal.example/"+response.msg
                            adapter.notifyDataSetChanged()
                        }else{
                            // Any success value other than 1 shows the server's msg as the error
                            // text and leaves the avatar unchanged.
                            showToast(response.msg)
                        }
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("上传失败，请重试")
                        hintProgressDialog()
                    }

                })
    }

    /**
     * Loads the child regions of addressId, or of the fixed root id "10000" when it is empty, and
     * turns each into a Selector of its pkid, parsed as an Int so a non-numeric pkid throws, and
     * its regionName.
     */
    fun getAddress(addressId: String) {

        var address = if(TextUtils.isEmpty(addressId)){"10000"}else{addressId}
        val content = "{\"RecordID\":\"$address\",\"Key\":\"\"}"

        OkHttpUtils.postString()
                .url("https://api.exam-portal.example/api/AppCollege/GetArea")
                .content(content)
                .build()
                .execute(object : GenericsCallback<AddressResBean>() {
                    override fun onResponse(response: AddressResBean?, id: Int) {
                        if (response != null) {
                            if (response.success == 1 && response.collegeList != null) {

                                val rows = response.collegeList.rows


                                if (rows != null && rows.size > 0) {
                                    val selectorList = java.util.ArrayList<Selector>()

                                    for (entity in rows) {
                                        val i = entity.pkid
                                        selectorList.add(Selector(Integer.parseInt(i), entity.regionName))
                                    }


                                    // Only the first response, the root list, creates the window,
                                    // and its scroll listener keeps that root list; later
                                    // responses only refill the second column.
                                    if (addressWindow == null) {
                                        addressWindow = BaseSelectorPopuwindow(mActivity, selectorList)
                                        // Scrolling the first column to index i loads the children
                                        // of root entry i; for example root [P1, P2] scrolled to 1
                                        // calls getAddress with P2's pkid.
                                        addressWindow!!.setOnScrollChangedListener { i -> getAddress(rows[i].pkid) }
                                        addressWindow!!.setonCheckListener(object : BaseSelectorPopuwindow.OnCheckListener {
                                            override fun checItem(selector: Selector) {
                                                // A first-column pick replaces the row text with the
                                                // province name and stores its id in province,
                                                // without refreshing; the second-column pick
                                                // refreshes.
                                                clickAddress!!.content = selector.value

                                                userBean?.province = selector.id.toString()
                                            }
                                        })

                                        addressWindow!!.setTwoOnCheckListener(object : BaseSelectorPopuwindow.OnCheckListener {
                                            override fun checItem(selector: Selector) {
                                                // Appends the city after a space, so picks "A" then
                                                // "B" show "A B"; a new first-column pick resets the
                                                // text before the next city is added.
                                                clickAddress!!.content = clickAddress!!.content + " " + selector.value
                                                userBean?.city = selector.id.toString()

                                                adapter.notifyDataSetChanged()
                                            }

                                        })
                                    }

                                    // A child request fills the second column; the root request
                                    // instead fetches the children of its first entry straight
                                    // away, so the window opens with both columns filled.
                                    if (!TextUtils.isEmpty(addressId)) {
                                        addressWindow!!.showSelectTwo(selectorList)
                                    } else {
                                        getAddress(rows[0].pkid)
                                    }


                                }

                            }
                        }
                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        hintProgressDialog()
                        showToast("获取失败，请检查网络")
                    }

                })


    }




    /**
     * Created lazily on first use in setAdpater. For each group, convert sets the title, clears
     * the old child views and inflates one child view per row.
     */
    private val adapter by lazy {
        object : LCommonAdapter<PersionFatherBean>(mContext, R.layout.item_personal_info) {
            override fun convert(holder: LViewHolder?, bean: PersionFatherBean?, position: Int) {

                if (holder != null) {

                    holder.setText(R.id.tv_title, bean!!.title)

                    val ll_childView = holder.getView(R.id.ll_childView) as LinearLayout
                    // convert runs again for recycled views and on every notifyDataSetChanged, so
                    // without this the rows would be appended again each time.
                    ll_childView.removeAllViews()

                    // The loop variable shadows the group parameter; inside the loop bean is the
                    // row.
                    for (bean in bean.childList!!) {
                        val childView = layoutInflater.inflate(R.layout.item_personal_child, null)

                        val tv_title = childView.findViewById<TextView>(R.id.tv_title)
                        tv_title.setText(bean.title)

                        val tv_content = childView.findViewById<TextView>(R.id.tv_content)
                        tv_content.setText(bean.content)




                        // Image rows hide the text and load the content string as a circular image
                        // URL; every other row shows the content as text.
                        if (bean.itemType === PersonalBean.PersonalItmeType.IMAGE) {

                            childView.findViewById<LinearLayout>(R.id.ll_header).visibility = View.VISIBLE
                            childView.findViewById<TextView>(R.id.tv_content).visibility = View.GONE
                            holder.imageLoader.loadCircleImage(bean.content, childView.findViewById<ImageView>(R.id.iv_header))

                        } else {


                            childView.findViewById<LinearLayout>(R.id.ll_header).visibility = View.GONE
                            childView.findViewById<TextView>(R.id.tv_content).visibility = View.VISIBLE
                        }


                        childView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // Dispatch is by row title: text rows open EditActivity with the
                                // title and current text, pickers open popups, and school,
                                // department and major rows open selection screens, each
                                // remembering the tapped row first.
                                if (bean.title == "收货地址") {
                                    clicShouhuoBean = bean

                                    var mbundle = Bundle()
                                    mbundle.putString("INFO",bean.content)
                                    startActivityForResult(ShouhuoAddressActivity::class.java ,mbundle, TAG_SHOUHUO)
                                } else if (bean.title == "头像") {
                                    clickHeaderBean = bean
                                    takePhoto()
                                } else if (bean.title == "考研年份") {
                                    showKoayanYearWindows(bean)
                                } else if (bean.title == "地区") {
                                    clickAddress = bean

                                    // The region popup only exists after getAddress has answered,
                                    // and it is not reopened while already showing.
                                    if (addressWindow != null) {
                                        if (!addressWindow!!.isShowing) {
                                            addressWindow!!.showAsBottom(findViewById<MyListView>(R.id.listview_personal))
                                        }
                                    }
                                } else if (bean.title == "性别") {
                                    showSexSelectWindow(bean)
                                } else if (bean.title == "目前状态") {
                                    showBaseSelectWindow(bean)
                                } else if (bean.title == "报考院校" || bean.title == "本科院校") {
                                    clickBKSchooItem = bean
                                    startActivityForResult(SelectSchooByAddressActivity::class.java, null, TAG_BKSCHOOL)
                                } else if (bean.title == "报考院系") {
                                    clickBKCollageBean = bean

                                    // The department screen needs the chosen target school, passed
                                    // as GUID along with a PKID of 0; the major screen gets the
                                    // department and school ids, either of which may be null.
                                    if(userBean?.bkxx==null ){
                                        showToast("请先选择学校")
                                        return
                                    }

                                    var mbundle = Bundle()
                                    mbundle.putInt("PKID",0)
                                    mbundle.putString("GUID",userBean!!.bkxx)
                                    startActivityForResult(SelectDepartmentActivity::class.java,mbundle, TAG_BKcollage)
                                } else if (bean.title == "报考专业" || bean.title == "本科专业") {

                                    clickKYMajor = bean

                                    var mbundle = Bundle()
                                    mbundle.putString("ID",userBean?.bkxy)
                                    mbundle.putString("ID2",userBean?.bkxx)
                                    startActivityForResult(SelectMajorActivity::class.java,mbundle, TAG_MAJOR)
                                } else if (bean.title == "昵称" || bean.title == "收货人"
                                        || bean.title == "电话" || bean.title == "个人介绍") {
                                    clickEditBean = bean
                                    var mbundle = Bundle()
                                    mbundle.putString("title",bean.title)
                                    mbundle.putString("INFO",bean.content)
                                    startActivityForResult(EditActivity::class.java , mbundle, TAG_EDIT)
                                }

                            }
                        })

                        ll_childView.addView(childView)

                    }
                }

            }

        }
    }


    /**
     * Ignores every result except RESULT_OK. Each branch reads the "INFO" extra, a string for
     * edits and the shipping address or a serialised CollageBean or MajorBean for pickers, puts
     * the display text into the remembered row and the id into userBean.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == TAG_SHOUHUO) {

            var info = data!!.getStringExtra("INFO")

            clicShouhuoBean!!.content = info

            userBean?.shopAddresss = info
            adapter.notifyDataSetChanged()
        } else if (requestCode == TAG_BKSCHOOL) {

            schoolBean = data!!.getSerializableExtra("INFO") as CollageBean

            clickBKSchooItem!!.content = schoolBean!!.schoolName
            adapter.notifyDataSetChanged()

            // One selection screen serves two rows, so the tapped row's title decides whether the
            // school GUID goes to bkxx or benKeXX.
            when(clickBKSchooItem!!.title){
                "报考院校"-> userBean?.bkxx = schoolBean!!.GUID
                "本科院校"-> userBean?.benKeXX = schoolBean!!.GUID
            }

        } else if (requestCode == TAG_BKcollage) {
            collageBean = data!!.getSerializableExtra("INFO") as CollageBean

            clickBKCollageBean!!.content = collageBean!!.schoolName
            adapter.notifyDataSetChanged()

            userBean?.bkxy = collageBean!!.GUID
        } else if (requestCode == TAG_MAJOR) {
            majorBean = data!!.getSerializableExtra("INFO") as MajorBean

            clickKYMajor!!.content = majorBean!!.majorName
            adapter.notifyDataSetChanged()

            // Likewise the title picks the major field; any other title changes only the row text.
            when(clickKYMajor!!.title){
                "报考专业"->   userBean?.bkzy = majorBean!!.GUID
                "本科专业"->   userBean?.benKeZY = majorBean!!.GUID
            }
        } else if (requestCode == TAG_EDIT) {
            var info = data!!.getStringExtra("INFO")

            clickEditBean!!.content = info

            // The title decides which userBean field receives the edited text; the refresh comes
            // after so the row and the saved field change together.
            when(clickEditBean!!.title){
                "昵称"->   userBean?.nickName = info
                "收货人"->   userBean?.shopRealName = info
                "电话"->   userBean?.shopTel = info
                "个人介绍"->   userBean?.remark = info
            }

            adapter.notifyDataSetChanged()
        }
    }


}
