/*
 * Shows a list of exams that the user narrows with a four-tab drop-down menu for school, college,
 * major and subject, and opens a question detail screen when an exam is tapped. setData first
 * builds the exam list and its refresh hook, then builds the four popup lists in tab order and
 * hands them to the menu, then loads the schools; the subjects load during filter setup. Picking a
 * school loads its colleges, and picking a college loads its majors. Picking a college, a major or
 * a subject starts a refresh, which posts the current selections to fetch the exams. The selected
 * beans are shared state that getData reads, and they are cleared when a higher level changes.
 */
package com.bridarex.postgraduate.mvp.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ListView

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
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.req.CollageListResBean
import com.bridarex.postgraduate.mvp.model.bean.res.KemuResbean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorBean
import com.bridarex.postgraduate.mvp.model.bean.res.MajorListBean
import com.bridarex.postgraduate.mvp.model.bean.res.ShijianListResBean
import com.bridarex.postgraduate.mvp.model.bean.res.SubjectBean
import com.bridarex.postgraduate.mvp.view.activity.questionLib.QuestionDetailsActivity
import com.yyydjk.library.DropDownMenu

import okhttp3.Call

import org.json.JSONObject

/**
 * Exam list filtered by school, college, major and subject via a drop-down menu.
 */
class ExeciteActivity:BaseActivity(),LMultiItemTypeAdapter.OnItemClickListener<CollageBean>{

    /**
     * The menu pairs these tab titles with popupViews by index, so their order must match the
     * order in which initFliter creates the popup lists: school, college, major, subject.
     */
    private val tabs = arrayOf("全部学校","全部学员","全部专业","全部学科")
    /**
     * Each create*View method appends exactly one ListView here, and initFliter hands the finished
     * list to the DropDownMenu once.
     */
    private val popupViews = ArrayList<View>()
    /**
     * Items carry isSelected, which convert turns into the visibility of the check icon. The click
     * handler clears every flag before it sets one, so at most one school shows as chosen.
     */
    private val schoolAdpter by lazy {
        object :LCommonAdapter<CollageBean>(mContext,R.layout.item_select_universities){
            override fun convert(holder: LViewHolder?, body: CollageBean?, position: Int) {
                holder!!.setText(R.id.tv_title,body!!.schoolName)
                holder.setVisible(R.id.iv_icon,body.isSelected)
            }
        }
    }
    /**
     * Holds the colleges of the chosen school. It reuses CollageBean and shows its schoolName
     * field as the row title.
     */
    private val collageAdpter by lazy {
        object :LCommonAdapter<CollageBean>(mContext,R.layout.item_select_universities){
            override fun convert(holder: LViewHolder?, body: CollageBean?, position: Int) {
                holder!!.setText(R.id.tv_title,body!!.schoolName)
                holder.setVisible(R.id.iv_icon,body.isSelected)
            }
        }
    }


    /**
     * Holds the majors of the chosen college. getMarjorList replaces its contents, and the major
     * click handler marks one entry as chosen.
     */
    private val majorAdpter by lazy {
        object :LCommonAdapter<MajorBean>(mContext,R.layout.item_select_universities){
            override fun convert(holder: LViewHolder?, body: MajorBean?, position: Int) {
                holder!!.setText(R.id.tv_title,body!!.majorName)
                holder.setVisible(R.id.iv_icon,body.isSelected)
            }
        }
    }
    /**
     * Holds the subject list loaded once by getKemuList. Rows are titled by the bean's text field.
     */
    private val kechengAdpter by lazy {
        object :LCommonAdapter<SubjectBean>(mContext,R.layout.item_select_universities){
            override fun convert(holder: LViewHolder?, body: SubjectBean?, position: Int) {
                holder!!.setText(R.id.tv_title,body!!.text)
                holder.setVisible(R.id.iv_icon,body.isSelected)
            }
        }
    }

    /**
     * These are the current filter picks. A null value makes getData send an empty string for that
     * field.
     */
    var majorBean:MajorBean? = null
    var schoolBean:CollageBean? = null
    var collageBean:CollageBean? = null
    var xuekeBean:SubjectBean? = null
    /**
     * setData creates this before bindAdapter and initFliter run, and both dereference it with !!.
     * Moving the creation after either call would throw.
     */
    var contentView:LRecyclerView? = null

     /**
      * Taken from the "type" extra and passed unchanged to QuestionDetailsActivity. It stays 0
      * when the activity starts without extras.
      */
     var testType = 0

    override fun layoutId(): Int {
        return R.layout.activity_exexit
    }

    override fun initData() {
        fullSreen()
        intent.extras?.let {
            setHeaderMidTitle(it.getString("title"))
            testType = it.getInt("type")
        }
    }

    /**
     * The order matters here. bindAdapter needs contentView and sets refreshing, which starts the
     * first exam load. initFliter then needs the same view to pass to the menu as its content.
     */
    override fun setData() {

        contentView = LRecyclerView(mContext)
        bindAdapter()
        initFliter()
        getSchoolList()
    }

    /**
     * The popups are created in the same order as the entries in tabs, because DropDownMenu
     * matches each tab to a popup by position.
     */
    private fun initFliter() {
        createSchoolView()
        createCollageView()
        createMajorView()
        creatkechengView()
        getKemuList()
        findViewById<DropDownMenu>(R.id.dropDownMenu).setDropDownMenu(tabs.asList(),popupViews,contentView!!)
    }

    private fun createSchoolView(){
        val contentView = ListView(this)
        contentView.dividerHeight = 0
        contentView.adapter = schoolAdpter
        schoolAdpter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<CollageBean>{
            override fun onItemClick(holder: LViewHolder?, bean: CollageBean, i: Int) {
                // The loop clears every school before the tapped one is flagged, which keeps the
                // selection single. notifyDataSetChanged then redraws the check icons.
                for (bean in schoolAdpter.list) {
                    bean.isSelected = false
                }
                bean.isSelected = true
                schoolAdpter.notifyDataSetChanged()

                // The tab label changes from the placeholder to the chosen school's name. The menu
                // closes before the college list is requested.
                findViewById<DropDownMenu>(R.id.dropDownMenu).setTabText(schoolAdpter.list[i].schoolName);
                findViewById<DropDownMenu>(R.id.dropDownMenu).closeMenu();

                schoolBean = bean
                // The college and major of another school are no longer sent.
                collageBean = null
                majorBean = null
                // No refresh is started here. getData sends no school field, so the school only
                // affects the exam list through the college picked next.
                getCollageList()
            }

        })

        popupViews.add(contentView)
    }

    private fun createCollageView(){
        val contentView = ListView(this)
        contentView.dividerHeight = 0
        contentView.adapter = collageAdpter
        collageAdpter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<CollageBean>{
            override fun onItemClick(holder: LViewHolder?, bean: CollageBean, i: Int) {
                // This has the same single-selection reset as the school list, but it applies to
                // colleges.
                for (bean in collageAdpter.list) {
                    bean.isSelected = false
                }
                bean.isSelected = true
                collageAdpter.notifyDataSetChanged()

                findViewById<DropDownMenu>(R.id.dropDownMenu).setTabText(collageAdpter.list[i].schoolName);
                findViewById<DropDownMenu>(R.id.dropDownMenu).closeMenu();
                collageBean = bean
                majorBean = null
                // getMarjorList reads schoolBean with !!. schoolBean is set at this point because
                // the college list is only filled after a school has been picked.
                getMarjorList()
                // Choosing a college reloads the major list and also reloads the exam list with
                // the new college filter. A major chosen for another college is no longer sent.
                this@ExeciteActivity.contentView!!.refreshing = true
            }

        })
        popupViews.add(contentView)
    }
    private fun createMajorView(){
        val contentView = ListView(this)
        contentView.dividerHeight = 0
        contentView.adapter = majorAdpter
        majorAdpter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<MajorBean>{
            override fun onItemClick(holder: LViewHolder?, bean: MajorBean, i: Int) {
                // The previous major's flag is cleared so that only the tapped major shows the
                // check icon.
                for (bean in majorAdpter.list) {
                    bean.isSelected = false
                }
                bean.isSelected = true
                majorAdpter.notifyDataSetChanged()


                findViewById<DropDownMenu>(R.id.dropDownMenu).setTabText(majorAdpter.list[i].majorName);
                findViewById<DropDownMenu>(R.id.dropDownMenu).closeMenu();
                majorBean = bean
                // As with the other picks, setting the refreshing state is what reloads the exam
                // list. The new majorBean is sent as the Major field.
                this@ExeciteActivity.contentView!!.refreshing = true

            }

        })
        popupViews.add(contentView)
    }

    private fun creatkechengView(){
        val contentView = ListView(this)
        contentView.dividerHeight = 0
        contentView.adapter = kechengAdpter
        kechengAdpter.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<SubjectBean>{
            override fun onItemClick(holder: LViewHolder?, bean: SubjectBean, i: Int) {
                for (bean in kechengAdpter.list) {
                    bean.isSelected = false
                }
                // The subject's id, not its text, is what getData sends as SubjectName.
                xuekeBean = bean
                bean.isSelected = true
                kechengAdpter.notifyDataSetChanged()

                findViewById<DropDownMenu>(R.id.dropDownMenu).setTabText(kechengAdpter.list[i].text);
                findViewById<DropDownMenu>(R.id.dropDownMenu).closeMenu();

                this@ExeciteActivity.contentView!!.refreshing = true
            }

        })

        popupViews.add(contentView)
    }

    override fun initPresenter() {

    }

    /**
     * Exam rows show only titleName. convert returns early when the holder or the row is null, so
     * such positions keep whatever text they already had.
     */
    private val adapter by lazy {
        object : RCommonAdapter<ShijianListResBean.Row>(mContext, R.layout.item_huiyizhenti){
            override fun convert(viewHolder: ViewHolder?, body: ShijianListResBean.Row?, position: Int) {
                if (viewHolder==null||body==null)return
                viewHolder.setText(R.id.tv_title,body.titleName)
            }

        }
    }

    private fun bindAdapter() {
        // LRecyclerView is given the wrapper rather than the raw adapter. The wrapper supplies the
        // refresh header around the real rows, and data changes are still made on the inner
        // adapter.
        val loadMoreWrapper = LRecyclerViewAdapter(adapter)
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<ShijianListResBean.Row>{
            override fun onItemClick(holder: RecyclerView.ViewHolder?, body: ShijianListResBean.Row, position: Int) {
                val bundle = Bundle()
                // QuestionDetailsActivity receives the exam's guid, its parentID and the type
                // taken from this activity's own extras.
                bundle.putString("GUID",body.guid)
                bundle.putString("ParentID",body.parentID)
                bundle.putInt("type",testType)
                startActivity(QuestionDetailsActivity::class.java,bundle)
            }
        })
        contentView!!.layoutManager = LinearLayoutManager(mContext)
        contentView!!.adapter = loadMoreWrapper
        // The inflated empty view is shown when the exam adapter holds no rows, for example after
        // a successful response with an empty list.
        contentView!!.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.weight_emptyview,null))
        // pull-to-refresh reloads the exam list
        contentView!!.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh() {
                getData()
            }
        })
        // This triggers the first call to getData, which runs before any filter is picked.
        // College, Major and SubjectName therefore all go out empty.
        contentView!!.refreshing = true
    }

    /**
     * The request body is built from the current picks. For example, if only a college has been
     * chosen, the body carries that college's GUID as College, "" as Major and "" as SubjectName.
     * Author always comes from DBUtils.getUserId(). ParentID and Key are always empty.
     */
    private fun getData(){
        showProgressDialog("正在加载")
        val jsonObject = JSONObject()
        jsonObject.put("Author",DBUtils.getUserId())
        jsonObject.put("College",if(collageBean!=null) collageBean!!.GUID.toString() else "")
        jsonObject.put("Major",if(majorBean!=null) majorBean!!.GUID else "")
        jsonObject.put("SubjectName",if(xuekeBean!=null) xuekeBean!!.id.toString() else "")
        jsonObject.put("ParentID","")
        jsonObject.put("Key","")
        OkHttpUtils.postString()
                .content(jsonObject.toString())
                .url("https://api.exam-app.example/api/AppExaminationList/GetExaminationListByCollegeAndMajor")
                .build()
                .execute(object : GenericsCallback<ShijianListResBean>(){
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                        // setDone ends the pull-to-refresh state even on failure. Without it the
                        // header would keep spinning and further refreshes could be blocked.
                        contentView!!.setDone()
                    }

                    override fun onResponse(response: ShijianListResBean?, id: Int) {
                        // On success the exam rows are replaced entirely rather than appended.
                        // Otherwise the server's msg is shown and the previous rows stay on
                        // screen.
                        if (response!!.success==1) {
                            hintProgressDialog()
                            val list = response.rows
                            adapter.clear()
                            adapter.add(list)
                            adapter.notifyDataSetChanged()
                        }else {
                            showToast(response.msg)
                        }
                        hintProgressDialog()
                        // The refresh indicator ends after either outcome, so the next filter pick
                        // can start a new refresh.
                        contentView!!.setDone()
                    }

                })
    }


    /**
     * Schools are fetched with an empty POST. A response whose success is not 1 leaves the list
     * unchanged and shows no message.
     */
    private fun getSchoolList() {
        showProgressDialog("正在加载")
        OkHttpUtils
                .post()
                .url("https://api.exam-app.example/api/AppCollege/GetSchoolInfo")
                .build()
                .execute(object : GenericsCallback<CollageListResBean>(){
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: CollageListResBean?, id: Int) {
                        if (response!!.success==1){
                            schoolAdpter.clear()
                            schoolAdpter.add(response.rows)
                            schoolAdpter.notifyDataSetChanged()
                        }
                        hintProgressDialog()
                    }

                })
    }

    private fun getCollageList() {
        // This guard shows a toast when no school is set. The school click handler always sets
        // schoolBean before calling this method.
        if (schoolBean==null){
            showToast("请先选择学校")
            return
        }
        val jsonObject = JSONObject()
        // The school GUID is sent twice, as RecordID in the JSON body and in the query string.
        jsonObject.put("RecordID",schoolBean!!.GUID)
        OkHttpUtils
                .postString()
                .url("https://api.exam-app.example/api/AppCollege/GetCollegeInfo?RecordID="+schoolBean!!.GUID)
                .content(jsonObject.toString())
                .build()
                .execute(object : GenericsCallback<CollageListResBean>(){
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")

                    }

                    override fun onResponse(response: CollageListResBean?, id: Int) {
                        if (response!!.success==1){
                            collageAdpter.clear()
                            collageAdpter.add(response.rows)
                            collageAdpter.notifyDataSetChanged()
                        }
                    }

                })
    }

    /**
     * The majors are requested for the chosen college together with its school. Key is sent as a
     * fixed value, and a successful response replaces the whole major list.
     */
    private fun getMarjorList() {
        if (collageBean==null){
            showToast("请先选择院系")
            return
        }
        // The progress dialog is closed in both callbacks. In onResponse it is closed before the
        // success check, so a failed status also hides it.
        showProgressDialog("正在加载")
        val jsonObject = JSONObject()
        jsonObject.put("CollegGUID",collageBean!!.GUID)
        jsonObject.put("SchoolGUID",schoolBean!!.GUID)
        jsonObject.put("Key","%")

        OkHttpUtils
                .postString()
                .url("https://api.exam-app.example/api/AppCollege/GetMajorInfo")
                .content(jsonObject.toString())
                .build()
                .execute(object : GenericsCallback<MajorListBean>(){
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: MajorListBean?, id: Int) {
                        hintProgressDialog()
                        if (response!!.success==1){
                            majorAdpter.clear()
                            majorAdpter.add(response.rows)
                            majorAdpter.notifyDataSetChanged()
                        }
                    }
                })
    }

    /**
     * This is called once from initFliter, with no parameters, to fill the subject popup. A
     * response whose success is not 1 leaves the subject list empty.
     */
    private fun getKemuList() {
        OkHttpUtils
                .get()
                .url("https://api.exam-app.example/api/AppExaminationList/GetExaminationSubjectName")
                .build()
                .execute(object : GenericsCallback<KemuResbean>(){
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: KemuResbean?, id: Int) {
                        hintProgressDialog()
                        if (response!!.success==1){
                            kechengAdpter.clear()
                            kechengAdpter.add(response.rows)
                            kechengAdpter.notifyDataSetChanged()
                        }
                    }

                })
    }

    override fun onItemClick(holder: LViewHolder?, data: CollageBean?, position: Int) {

    }

}
