/*
 * Shows a list of schools fetched from a remote endpoint, either the full list or the results of a
 * keyword search, and returns the row the user taps to the calling activity. Both requests end in
 * handleSchoolData, which sorts the rows with LetterComparator, gives each one a first-letter key
 * from PinyinTool and puts letter header rows between groups. The adapter is the only shared
 * state: it draws header and school rows differently, getLetterPosition scans it for the side
 * bar's jumps, and each new response replaces its contents. setData wires the side bar, the search
 * box and the list before it starts the first load.
 */
package com.bridarex.postgraduate.mvp.view.activity.login.activity.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.KeyBoardUtils
import com.bridarex.library.Utils.LogUtils
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.LetterComparator
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.req.CollageListResBean
import com.bridarex.postgraduate.utils.FastUtils
import com.bridarex.postgraduate.utils.PinyinTool
import com.gjiazhe.wavesidebar.WaveSideBar

import java.util.Collections

import kotlinx.android.synthetic.main.activity_college_universities.*

import okhttp3.Call

import org.json.JSONObject

class SelectUniversitiesOldActivity : BaseActivity() {

    /**
     * Created lazily, on first access inside bindList.
     */
    private val linearLayoutManager by lazy { LinearLayoutManager(mContext) }
    private val adapter by lazy {
        // Renders two kinds of row from one bean type: letter headers built in handleSchoolData
        // and real school entries.
        object : RCommonAdapter<CollageBean>(mContext, R.layout.item_select_universities) {
            override fun convert(holder: ViewHolder?, t: CollageBean?, position: Int) {
                // Both views are toggled on every bind because a recycled holder keeps the
                // visibility left by the row it showed before.
                if (FastUtils.isNull(t!!.schoolName)) {
                    holder!!.setText(R.id.tv_headerTitle, t.pin)
                    holder.setVisible(R.id.tv_headerTitle, true)
                    holder.setVisible(R.id.ll_content, false)
                } else {
                    // This title id comes from the library's R class, not the app's.
                    holder!!.setText(com.bridarex.library.R.id.tv_title, t.schoolName)
                    holder.setVisible(R.id.ll_content, true)
                    holder.setVisible(R.id.tv_headerTitle, false)
                }

            }
        }
    }

    override fun layoutId() = R.layout.activity_college_universities

    override fun initPresenter() {}

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("\u62a5\u8003\u9662\u6821")
    }


    /**
     * bindList runs before getData so the RecyclerView already has its adapter and layout manager
     * when the first response arrives.
     */
    override fun setData() {
        //侧边栏按钮点击效果
        side_bar.setOnSelectIndexItemListener(object : WaveSideBar.OnSelectIndexItemListener {
            override fun onSelectIndexItem(index: String) {
                // getLetterPosition returns -1 when no header has that letter, and moveToPosition
                // ignores -1, so tapping a letter with no schools does nothing.
                val position = getLetterPosition(index)
                moveToPosition(position)
            }
        })
        //搜索学校
        et_search.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeybord(et_search, mContext)
                // An empty query reloads the full list, so clearing the box and searching again
                // restores every school.
                getTextStr(R.id.et_search).let { search ->
                if (TextUtils.isEmpty(search)) getData()
                else  doSearch(search!!)
                }
                // Returning true consumes the search action; any other action returns false so the
                // default editor handling still runs.
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })
        bindList()
        getData()
    }

    /**
     * The second call puts row n at the very top of the viewport, where scrollToPosition alone
     * only makes it visible. The cast relies on bindList having set a LinearLayoutManager.
     */
    private fun moveToPosition(n:Int) {
        if (n != -1) {
            listview.scrollToPosition(n)
            (listview.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(n, 0);
        }
    }
    private fun bindList(){
        listview.layoutManager = linearLayoutManager
        listview.adapter = adapter
        // The tapped bean goes back to the caller under the "INFO" extra with RESULT_OK, and this
        // screen closes.
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<CollageBean> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, bean: CollageBean?, i: Int) {
                val intent = Intent()
                intent.putExtra("INFO", bean)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }
    /**
     * Linear scan for a header row, meaning a row with no school name whose pin matches the letter
     * case-sensitively. Example: for rows [header A, A1, header B, B1], the letter "B" gives 2.
     */
    private fun getLetterPosition(letter:String):Int{
        val data = adapter.list
        for (i in 0 until data.size){
            if (data[i]!!.schoolName == null && data[i]!!.pin.equals(letter,false)) {
                return i
            }
        }
        return -1
    }

    /**
     * Requests the whole list with an empty POST. A failed request shows a toast and closes the
     * progress dialog, and the list stays as it was.
     */
    private fun getData(){
        showProgressDialog("正在加载")
        //全部学校列表
        OkHttpUtils
                .post()
                .url("https://api.school-app.example/api/AppCollege/GetSchoolInfo")
                .build()
                .execute(object : GenericsCallback<CollageListResBean>() {
                    override fun onError(call: Call, e: Exception, i: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: CollageListResBean?, i: Int) {
                        handleSchoolData(response!!)
                        hintProgressDialog()
                    }
                })
    }
    /**
     * Sends the keyword as the JSON body {"Key": searchKey}. The response goes through the same
     * handling as the full list.
     */
    private fun doSearch(searchKey:String){
        showProgressDialog("正在加载")
        //搜索结果
        val jsonObject = JSONObject()
        jsonObject.put("Key", searchKey);
        OkHttpUtils
                .postString()
                .url("https://api.school-app.example/api/AppCollege/GetSchoolInfoByKey")
                .content(jsonObject.toString())
                .build()
                .execute(object : GenericsCallback<CollageListResBean>() {
                    override fun onError(call: Call, e: Exception, i: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: CollageListResBean?, i: Int) {
                        hintProgressDialog()
                        handleSchoolData(response!!)
                    }
                })
    }
    /**
     * Only success == 1 rebuilds the list. Any other value shows the server's msg and leaves the
     * current rows alone.
     */
    private fun handleSchoolData(bean: CollageListResBean){
        if (bean.success==1){
            // Replace the whole list so a search result never mixes with the full list; an empty
            // rows list empties it.
            adapter.clear()
            if(!bean.rows.isEmpty()){
                val mPinyinTool=PinyinTool()
                val content = arrayListOf<CollageBean>()
                val mList=arrayListOf<CollageBean>()
                mList.addAll(bean.rows)
                // Sorting first puts rows with the same key next to each other, and the header
                // insertion below depends on that, because it only compares each row with the next
                // one.
                Collections.sort(mList, LetterComparator())
                for ((i, c) in mList.withIndex()) {
                    // nextPinyin holds the following item's key. It stays null for the last item or
                    // when conversion throws, and so does currentPinyin on failure.
                    var nextPinyin: String? = null
                    var currentPinyin: String? = null
                    // Looks one row ahead so a header can be added right after the last row of a
                    // group.
                    if (i + 1 < mList.size) {
                        try {
                            nextPinyin = mPinyinTool.toPinYin(mList[i + 1].schoolName, "#", PinyinTool.Type.FIRSTUPPER)
                        } catch (e: Exception) {
                        }
                    }
                    try {
                        currentPinyin = mPinyinTool.toPinYin(c.schoolName, "#", PinyinTool.Type.FIRSTUPPER)
                    } catch (e: Exception) {
                    }
                    // The school row keeps its own key as well, so a header and its group's rows
                    // share the same pin.
                    c.pin = currentPinyin
                    // content is still empty here, so this puts the first group's header at the
                    // top.
                    if (i == 0) {
                        val headerBean = CollageBean()
                        headerBean.pin = currentPinyin
                        content.add(0, headerBean)
                    }
                    // A header carrying the next group's letter follows the last item of a group
                    if (nextPinyin != null && !currentPinyin.equals(nextPinyin, false)) {
                        // Example with sorted keys A, A, B: header A, A1, A2, header B, B1.
                        content.add(c)
                        val headerBean = CollageBean()
                        headerBean.pin = nextPinyin
                        content.add(headerBean)
                    } else {
                        content.add(c)
                    }
                }
                for (bean in content){
                    LogUtils.i("xxx${bean.schoolName}----${bean.pin}")
                }
                // notifyDataSetChanged also runs when rows is empty, so the cleared list is
                // redrawn as empty.
                adapter.add(content)
            }
            adapter.notifyDataSetChanged()
        }else{
            showToast(bean.msg)
        }
        // The dialog is closed after both outcomes, whichever callback led here.
        hintProgressDialog()
    }
}
