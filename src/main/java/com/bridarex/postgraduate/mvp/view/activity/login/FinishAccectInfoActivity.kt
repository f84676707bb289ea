/*
 * Collects the remaining account details for a new or third-party-login user and submits them. It
 * edits one RegiestReqBean taken from the launching intent. Picker screens, wheel pop-ups and a
 * date pop-up each write a field of that bean and show the choice in a SuperSelectView. Photos are
 * picked from the gallery, uploaded one at a time, and kept as URLs in a grid adapter. doRegiest
 * then joins those URLs into the bean, posts it as JSON, and on success stores the returned user
 * and opens MainActivity.
 */
package com.bridarex.postgraduate.mvp.view.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.model.PhotoInfo
import cn.finalteam.galleryfinal.utils.StatusBarUtil2

import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.LogUtils
import com.bridarex.library.View.MyGridView
import com.bridarex.library.View.Popuwindow.AddressPopuWindow
import com.bridarex.library.View.Popuwindow.BaseSelectorPopuwindow
import com.bridarex.library.View.Popuwindow.DatePopuWindow
import com.bridarex.library.View.Wheel.model.address.Areas
import com.bridarex.library.View.Wheel.model.address.Citys
import com.bridarex.library.View.Wheel.model.address.Provinces
import com.bridarex.library.View.Wheel.model.selector.Selector
import com.bridarex.library.View.imagelooker.ImageLookerActivity
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.AlbumResBean
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.req.RegiestReqBean
import com.bridarex.postgraduate.mvp.model.bean.res.AddressResBean
import com.bridarex.postgraduate.mvp.model.bean.res.LoginResBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorBean
import com.bridarex.postgraduate.mvp.model.bean.res.UploadPicResBean
import com.bridarex.postgraduate.mvp.view.activity.MainActivity
import com.bridarex.postgraduate.mvp.view.activity.SelectSchooByAddressActivity
import com.bridarex.postgraduate.mvp.view.activity.login.activity.login.SelectMajorActivity
import com.bridarex.postgraduate.utils.Constants
import com.bridarex.postgraduate.utils.FastUtils
import com.bridarex.postgraduate.weight.SuperSelectView
import com.google.gson.Gson

import okhttp3.Call

import org.json.JSONObject

class FinishAccectInfoActivity : BaseActivity(), View.OnClickListener {
    override fun layoutId(): Int {
        return R.layout.activtity_finish_accect_info
    }

    /**
     * Request codes for the four picker screens; onActivityResult uses them to tell which picker
     * returned, so each must stay distinct.
     */
    val SCHOOL_SELECT = 0x0
    val COLLAGE_SELECT = 0x1
    val MAJOR_SELECT = 0x2
    val BENSCHOOL_SELECT = 0x3
    /**
     * Built by the previous screen and passed in as the INFO extra; every selection handler writes
     * into it with !!, so it must be set in initData before any click or callback runs.
     */
    var regiestReqBean: RegiestReqBean? = null
    var schoolBean: CollageBean? = null
    var benSchoolBean: CollageBean? = null
    /**
     * When true, doRegiest posts to the update-by-third-party endpoint instead of the insert
     * endpoint.
     */
    var isThreeLoginAndNeedBind = false
    /**
     * Controls whether the grid starts with an add-photo cell and shows remove buttons;
     * firstPhotoIndex and lookBigPic shift indexes by one while this is true.
     */
    var enableEdit: Boolean = true

    override fun initPresenter() {
        StatusBarUtil2.setColor(mActivity, 0, 0)
        StatusBarUtil2.setLightMode(this)
    }

    override fun initData() {
        setHeaderMidTitle("完善账户信息")
        // The cast throws if the extra is missing or of another type, so this screen can only be
        // opened with a RegiestReqBean under INFO.
        regiestReqBean = intent.getSerializableExtra("INFO") as RegiestReqBean
        isThreeLoginAndNeedBind = intent.getBooleanExtra("isThreeLoginAndNeedBind", false)
        // Starts the region fetch early so the area pop-up already exists when the exam-area row
        // is tapped.
        showAddressWindow()
        bindHerAlbum()

    }

    override fun setData() {
        findViewById<LinearLayout>(R.id.ll_right).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_next).setOnClickListener(this)
        findViewById<SuperSelectView>(R.id.ss_year).setOnClickListener(this)
        findViewById<SuperSelectView>(R.id.ss_school).setOnClickListener(this)
        findViewById<SuperSelectView>(R.id.ss_yuanxi).setOnClickListener(this)
        findViewById<SuperSelectView>(R.id.ss_special).setOnClickListener(this)
        findViewById<SuperSelectView>(R.id.ss_benkeSchool).setOnClickListener(this)
        findViewById<SuperSelectView>(R.id.ss_graduationYear).setOnClickListener(this)
        findViewById<SuperSelectView>(R.id.ss_examinationArea).setOnClickListener(this)
    }

    /**
     * Each branch finds the view again by id and compares it with the clicked view; the header
     * button and the next button both submit.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<LinearLayout>(R.id.ll_right)) {
            doRegiest()
        } else if (v == findViewById<TextView>(R.id.tv_next)) {
            doRegiest()
        } else if (v == findViewById<SuperSelectView>(R.id.ss_year)) {
            val view = findViewById<SuperSelectView>(R.id.ss_year)
            showKoayanYearWindows(view)
        } else if (v == findViewById<SuperSelectView>(R.id.ss_school)) {
            startActivityForResult(SelectSchooByAddressActivity::class.java,
                null, SCHOOL_SELECT)
        } else if (v == findViewById<SuperSelectView>(R.id.ss_yuanxi)) {
            // The department list is looked up by the chosen school's PKID and GUID, so a school
            // must be picked first; PKID is read with !!, so a school without a PKID throws here.
            if (schoolBean == null) {
                showToast("请先选择学校")
                return
            }
            val bundle = Bundle()
            bundle.putInt("PKID", schoolBean!!.PKID!!)
            bundle.putString("GUID", schoolBean!!.GUID)
            startActivityForResult(SelectDepartmentActivity::class.java,
                bundle, COLLAGE_SELECT)

        } else if (v == findViewById<SuperSelectView>(R.id.ss_special)) {
            // Majors are listed per department, using the department's GUID and its Parents value.
            if (collageBean == null) {
                showToast("请先选择院系")
                return
            }
            val bundle = Bundle()
            bundle.putString("ID", collageBean!!.GUID)
            bundle.putString("ID2", collageBean!!.Parents)
            startActivityForResult(SelectMajorActivity::class.java,
                bundle, MAJOR_SELECT)
        } else if (v == findViewById<SuperSelectView>(R.id.ss_benkeSchool)) {
            startActivityForResult(SelectSchooByAddressActivity::class.java,
                null, BENSCHOOL_SELECT)
        } else if (v == findViewById<SuperSelectView>(R.id.ss_graduationYear)) {
            val view = findViewById<SuperSelectView>(R.id.ss_graduationYear)
            showSelectDataWindow(view)
        } else if (v == findViewById<SuperSelectView>(R.id.ss_examinationArea)) {
            // addressWindow is only created once the first region response arrives, so until then
            // a tap on the exam-area row does nothing.
            if (addressWindow != null) {
                if (!addressWindow!!.isShowing) {
                    addressWindow!!.showAsBottom(findViewById<SuperSelectView>(R.id.ss_examinationArea))
                }
            }
        }
    }

    /**
     * The date pop-up serves two rows, and the row passed in decides which bean field receives the
     * year; month and day are ignored.
     */
    private fun showSelectDataWindow(ssView: SuperSelectView) {
        val window = DatePopuWindow(mActivity)
        window.setShowYearMonthDay(1)
        window.showAsBottom(findViewById<SuperSelectView>(R.id.ss_year))
        window.setonCheckListener(object : DatePopuWindow.OnCheckListener {

            override fun onSelected(year: Int, month: Int, day: Int) {
                if (ssView == findViewById<SuperSelectView>(R.id.ss_graduationYear)) {

                    // For a year Y, the graduation-year row shows "Y年" and stores the same text in
                    // BenKeYear.
                    ssView.content = "$year" + "年"
                    regiestReqBean!!.BenKeYear = ssView.content
                } else {

                    // Any other row gets an exam-in-December-of-Y, enter-in-September-of-Y+1 text,
                    // stored in RXNF.
                    ssView.content = "${year}年12月考试，${year + 1}年9月份入学"
                    regiestReqBean!!.RXNF = ssView.content
                }
            }

        })
    }

    private fun showSelectAddressWindow(ssView: SuperSelectView) {
        val window = AddressPopuWindow(mActivity)
        window.showAsBottom(findViewById<SuperSelectView>(R.id.ss_year))
        window.setonCheckListener(object : AddressPopuWindow.OnCheckListener {
            override fun checkAddree(
                provice: Provinces,
                city: Citys,
                area: Areas
            ) {

            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled picker, leave the bean and the rows
        // unchanged; on OK every branch assumes data carries a serializable INFO.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SCHOOL_SELECT) {
                schoolBean = data!!.getSerializableExtra("INFO") as CollageBean
                findViewById<SuperSelectView>(R.id.ss_school).setContent(
                    schoolBean!!.schoolName
                )
                // The string template stores the text "null" when GUID is null, rather than
                // storing a null.
                regiestReqBean!!.BKXX = 
                    "${schoolBean!!.GUID}"
            } else if (requestCode == COLLAGE_SELECT) {
                collageBean = data!!.getSerializableExtra("INFO") as CollageBean
                findViewById<SuperSelectView>(R.id.ss_yuanxi).setContent(
                    collageBean!!.schoolName
                )
                regiestReqBean!!.BKXY =
                    "${collageBean!!.GUID}"
            } else if (requestCode == MAJOR_SELECT) {
                majorBean = data!!.getSerializableExtra("INFO") as MajorBean
                findViewById<SuperSelectView>(R.id.ss_special).setContent(
                    majorBean!!.majorName
                )
                regiestReqBean!!.BKZY = majorBean!!.GUID
            } else if (requestCode == BENSCHOOL_SELECT) {
                benSchoolBean = data!!.getSerializableExtra("INFO") as CollageBean
                findViewById<SuperSelectView>(R.id.ss_benkeSchool).setContent(
                    benSchoolBean!!.schoolName
                )
                regiestReqBean!!.BenKeXX = "${benSchoolBean!!.GUID}"
            }
        }
    }

    /**
     * The picked department (also a CollageBean) and major; the major picker is gated on
     * collageBean being set.
     */
    var collageBean: CollageBean? = null
    var majorBean: MajorBean? = null
    /**
     * A two-level province/city selector filled by getAddress and shared by every later region
     * response.
     */
    var addressWindow: BaseSelectorPopuwindow? = null
    /**
     * The getter is exposed to the JVM as getUserIdValue instead of the default getter name.
     */
    @get:JvmName("getUserIdValue")
    var userId = ""

    private fun doRegiest() {
        // Builds a comma-separated list of the uploaded photo URLs, skipping the add-photo cell
        // and any cell without a URL.
        var knowledgeUrl = ""
        alumAdapter.list.forEach {
            if (!it.isAddPhoto && !TextUtils.isEmpty(it.getNetworkUrl())) {
                knowledgeUrl = knowledgeUrl + "${it.getNetworkUrl()},"
            }
        }
        // Drops the trailing comma: "a,b," becomes "a,b". With no photos the string stays empty
        // and has no comma, so nothing is cut.
        if (knowledgeUrl.contains(",")) {
            knowledgeUrl = knowledgeUrl.substring(0, knowledgeUrl.length - 1)
        }
        regiestReqBean!!.XLZM1 = knowledgeUrl
        regiestReqBean!!.remark = getTextStr(R.id.et_remark)
        showProgressDialog("正在加载")
        val s = regiestReqBean!!.toJson()
        // This map conversion only feeds the two log lines; the request body below is sent as the
        // bean's own JSON.
        val result = Gson().fromJson(s, Map::class.java)
        LogUtils.i("result：$result")
        val string = result.toString()
        val stringSub = string.substring(1, string.length - 1)
        LogUtils.i("result: ${
        stringSub.replace(", ", "&")
            .replace("null", "")
        }")
        // Third-party-login users are updated through one endpoint and everyone else is inserted
        // through the other, and both return a LoginResBean.
        OkHttpUtils
            .postString()
            .url(
                if (isThreeLoginAndNeedBind)
                    "https://api.postgraduate.example/api/AppUserInfo/UpdateUserInfoByThree"
                else
                    "https://api.postgraduate.example/api/AppUserInfo/InsertUserInfoS"
            )
            .content(
                regiestReqBean!!.toJson()
            )
            .build()
            .execute(object : GenericsCallback<LoginResBean>() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    showToast("获取失败，请检查网络")
                    hintProgressDialog()
                }

                override fun onResponse(response: LoginResBean?, id: Int) {
                    if (response == null) {
                        hintProgressDialog()
                        return
                    }
                    // Success requires both success == 1 and at least one row; otherwise the
                    // server's msg is shown and the user stays on this screen.
                    if (response.success == 1 && response.rows != null && !response.rows
                            .isNullOrEmpty()
                    ) {
                        // Only the first returned user is persisted, then MainActivity is opened
                        // with needGoFirst false and this screen is closed.
                        DBUtils.saveUser(response.rows[0])
                        showToast("注册成功")
                        val bundle = Bundle()
                        bundle.putBoolean("needGoFirst", false)
                        startActivity(MainActivity::class.java, bundle)
                        finish()
                    } else {
                        showToast(response.msg)
                    }
                    // Reached on both the success and the failure path, so the dialog shown before
                    // the request is always hidden once a response arrives.
                    hintProgressDialog()
                }
            })
    }

    private fun handlerLogin(response: LoginResBean) {
        if (response.rows != null && response.rows.size > 0) {
            DBUtils.saveUser(response.rows[0])
            showToast("注册成功")
            startActivity(MainActivity::class.java)
        }
    }

    private fun showAddressWindow() {
        // An empty id makes getAddress load the top level and then, from its callback, the first
        // entry's children.
        getAddress("")
    }

    fun getAddress(addressId: String) {
        var addTxt = addressId
        // An empty id is replaced with the fixed top-level RecordID "10000".
        if (TextUtils.isEmpty(addTxt)) {
            addTxt = "10000"
        }
        OkHttpUtils
            .postString()
            .url("https://api.postgraduate.example/api/AppCollege/GetArea")
            .content("{\"RecordID\":\"$addTxt\",\"Key\":\"\"}")
            .build()
            .execute(object : GenericsCallback<AddressResBean>() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    hintProgressDialog()
                    showToast("获取失败，请检查网络")
                }

                override fun onResponse(response: AddressResBean?, id: Int) {
                    // Any missing or unsuccessful part of the response ends the call quietly, and
                    // no window is built.
                    if (response == null) return
                    if (response.success != 1) return
                    if (response.collegeList == null) return
                    val rowsBean = response.collegeList?.rows
                    if (rowsBean == null || rowsBean.size <= 0) return
                    val selectData = ArrayList<Selector>()
                    rowsBean.forEach {
                        // pkid is parsed to an Int for the Selector id; a value that is not
                        // numeric throws here.
                        val id = it.pkid.toInt()
                        val value = it.regionName
                        selectData.add(Selector(id, value))
                    }
                    // The window is built from the first response only, which is the top-level
                    // list. Later responses reuse it and only refill its second column.
                    if (addressWindow == null) {
                        addressWindow = BaseSelectorPopuwindow(
                            mActivity,
                            selectData
                        )
                        addressWindow!!.setOnScrollChangedListener(object :
                            BaseSelectorPopuwindow.OnScrollChangedListener {
                            // Scrolling the first column to index i reloads the second column with
                            // the children of the i-th top-level region. rowsBean here is the list
                            // from the response that built the window.
                            override fun checItem(index: Int) {
                                val rowBean = rowsBean[index]
                                val addressId = rowBean.pkid
                                getAddress(addressId)
                            }
                        })
                        addressWindow!!.setonCheckListener(object :
                            BaseSelectorPopuwindow.OnCheckListener {
                            override fun checItem(item: Selector) {
                                findViewById<SuperSelectView>(R.id.ss_examinationArea)
                                    .setContent(item.value)
                                // A first-column pick sets the row text to the province name and
                                // stores its numeric id in Province.
                                regiestReqBean!!.Province = "${item.id}"
                            }

                        })
                        addressWindow!!.setTwoOnCheckListener(object :
                            BaseSelectorPopuwindow.OnCheckListener {
                            // A second-column pick appends the city name after a space to the
                            // current text and stores its id in City.
                            override fun checItem(item: Selector) {
                                findViewById<SuperSelectView>(R.id.ss_examinationArea)
                                    .setContent(findViewById<SuperSelectView>(R.id.ss_examinationArea)
                                        .content+" ${item.value}")
                                regiestReqBean!!.City = "${item.id}"
                            }

                        })
                    }
                    // addressId is this call's argument, not addTxt. A call made with a real id
                    // fills the second column. The initial empty-id call instead recurses once
                    // with the first region's pkid, so both columns are filled on open.
                    if (!TextUtils.isEmpty(addressId)) {
                        addressWindow!!.showSelectTwo(selectData)
                    } else {
                        val rowBean = rowsBean[0]
                        val addressId = rowBean.pkid
                        getAddress(addressId)
                    }

                }
            })
    }

    private fun showKoayanYearWindows(ssYear: SuperSelectView) {

        val selectData = ArrayList<Selector>()

        // Builds eleven options, with i running from 0 to 10. Each option pairs a base year plus i
        // for the exam with the following year for entry.
        for (i in 0..10) {
            selectData.add(Selector(1, "${2019 + i}年12月考试${2019 + i + 1}年9月入学"))
        }
        val window = BaseSelectorPopuwindow(
            mActivity,
            selectData
        )
        // Every option carries id 1, so only the picked text matters; it is shown in the row and
        // stored in RXNF.
        window.setonCheckListener(object : BaseSelectorPopuwindow.OnCheckListener {
            override fun checItem(item: Selector) {
                ssYear.setContent(item.value)
                regiestReqBean!!.RXNF = item.value
            }

        })
        window.showAsBottom(ssYear)
    }

    /**
     * The grid adapter holds the add-photo cell (when editing) followed by uploaded photos, each
     * shown by its network URL.
     */
    private val alumAdapter by lazy {
        object :
            LCommonAdapter<AlbumResBean>(mContext, R.layout.item_square_imageview) {
            override fun convert(
                holder: LViewHolder,
                bean: AlbumResBean,
                position: Int
            ) {
                // The remove button appears only on real photos, and only while editing.
                holder.setVisible(R.id.btn_remove, !bean.isAddPhoto && enableEdit)
                if (bean.isAddPhoto) {
                    holder.setImageResource(R.id.squareImageview, R.drawable.add_photo)
                } else {
                    holder.setImageUrl(R.id.squareImageview, bean.getNetworkUrl())
                }
                // The listener captures the position from bind time; notifyDataSetChanged rebinds
                // every cell, so the positions captured afterwards match the shortened list.
                holder.setOnClickListener(R.id.btn_remove, object : View.OnClickListener {
                    override fun onClick(p0: View?) {
                        if (enableEdit) {
                            remove(position)
                            notifyDataSetChanged()
                        }
                    }
                })
            }
        }
    }

    /**
     * Tapping the add cell opens the gallery; tapping a photo opens the full-screen viewer at that
     * photo.
     */
    private fun bindHerAlbum() {
        alumAdapter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<AlbumResBean> {
            override fun onItemClick(holder: LViewHolder?, data: AlbumResBean, i: Int) {
                if (data.isAddPhoto) {
                    takePhoto()
                } else {
                    val list = alumAdapter.getList()
                    lookBigPic(i, list)
                }
            }
        })
        // The add cell goes in before any existing pictures, so it stays at index 0 and every
        // later add lands after it.
        if (enableEdit) {
            alumAdapter.add(AlbumResBean(true))
        }
        // Existing pictures are read from the INFO extra as one comma-separated string, and each
        // piece becomes one photo cell.
        val stringExtra = intent.getStringExtra("INFO")
        if (!TextUtils.isEmpty(stringExtra)) {
            var picUrl = stringExtra!!.split(",")
            for (i in picUrl.indices) {
                val albumResBean = AlbumResBean()
                albumResBean.setNetworkUrl(picUrl[i])
                alumAdapter.add(albumResBean)

            }
        }
        findViewById<MyGridView>(R.id.gridView_certificate).adapter = alumAdapter
        findViewById<MyGridView>(R.id.gridView_certificate).isFocusable = false

    }

    private fun lookBigPic(
        position: Int,
        list: List<AlbumResBean>
    ) {
        val imageUrlList = ArrayList<String>()
        // Skips the add cell. For the list [add, p1, p2], the viewer gets [p1, p2].
        for (i in firstPhotoIndex(list) until list.size) {
            imageUrlList.add(list.get(i).getNetworkUrl())
        }
        var index = position
        // Turns the grid position into a viewer index. Tapping p2 at grid position 2 opens the
        // viewer at index 1.
        if (enableEdit) {
            index--
        }
        ImageLookerActivity.startActivity(mContext, imageUrlList, index)
    }

    // while editing, the add-photo cell occupies the first slot
    fun firstPhotoIndex(list: List<AlbumResBean>): Int {
        if (enableEdit) {
            return 1
        } else {
            return 0
        }
    }

    private fun takePhoto() {
        // Opens single-image selection; the chosen file comes back through
        // mOnHanlderResultCallback.
        GalleryFinal.openGallerySingle(Constants.REQUEST_CODE_PHOTO, mOnHanlderResultCallback)
    }

    private val mOnHanlderResultCallback =
        object : GalleryFinal.OnHanlderResultCallback {
            override fun onHanlderSuccess(reqeustCode: Int, resultList: List<PhotoInfo>) {
                if (resultList.isNotEmpty()) {
                    showProgressDialog("正在上传图片")
                    // Only the first picked path is used. It is passed through the handler so that
                    // uploadImage and its UI calls run on the thread that created handler.
                    object : Thread() {
                        override fun run() {
                            super.run()
                            if (!resultList.isNullOrEmpty()) {
                                val localPicUrl = resultList[0].getPhotoPath()
                                val message = Message()
                                message.obj = localPicUrl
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
     * Created with the no-argument Handler constructor during field initialisation, so it is bound
     * to the activity's main-thread looper.
     */
    val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            var localPicUrl: String = msg.obj as String
            uploadImage(localPicUrl)
        }
    }

    /**
     * Posts the file as the JSON built by FastUtils.imageJson; on success the server's msg is a
     * relative path that becomes the photo's URL.
     */
    fun uploadImage(localPicUrl: String) {
        val jsonObject = JSONObject()
        jsonObject.put(
            "inputstr",
            "data:img/jpg;base64," + FastUtils.imageToBase64(localPicUrl)
        )
        val imageJson = FastUtils.imageJson(localPicUrl)
        LogUtils.i("toString=> $imageJson")
        OkHttpUtils
            .postString()
            .url("https://api.postgraduate.example/api/Upload/UploadFile")
            .content(imageJson)
            .build()
            .execute(object : GenericsCallback<UploadPicResBean>() {
                override fun onError(call: Call, e: Exception, id: Int) {
                    showToast("上传失败，请重试")
                    hintProgressDialog()
                }
                override fun onResponse(response: UploadPicResBean?, id: Int) {
                    // The dialog is hidden before the null check, so an empty response also clears
                    // the uploading state.
                    hintProgressDialog()
                    if (response == null) return
                    if (response.success == 1) {
                        showToast("上传成功")
                        var albumResBean = AlbumResBean()
                        // The new photo is added at the end of the adapter, after the add cell,
                        // and is later included by doRegiest in XLZM1.
                        albumResBean.setNetworkUrl("http://api.postgraduate.example/" + response.msg)
                        alumAdapter.add(albumResBean)
                        alumAdapter.notifyDataSetChanged()
                    } else {
                        showToast(response.msg)
                    }
                }
            })
    }
}
