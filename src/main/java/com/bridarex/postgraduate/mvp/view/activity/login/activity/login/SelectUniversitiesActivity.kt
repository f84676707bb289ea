/*
 * Shows a list of schools grouped under letter header rows and returns the tapped entry to the
 * caller. On start it either searches with the "INFO" text passed in or loads the full list; both
 * requests end in handleSchoolData, which rebuilds the adapter's list. Header rows are CollageBean
 * objects with only pin set. The side bar finds them through getLetterPosition and scrolls to
 * them.
 */
package com.bridarex.postgraduate.mvp.view.activity.login.activity.login

import android.content.Intent
import android.text.TextUtils
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.Utils.KeyBoardUtils
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.req.CollageBean
import com.bridarex.postgraduate.mvp.model.bean.req.CollageListResBean
import com.bridarex.postgraduate.utils.FastUtils
import com.bridarex.postgraduate.utils.PinyinTool
import com.bridarex.postgraduate.mvp.model.LetterComparator

import kotlinx.android.synthetic.main.activity_college_universities.*

import okhttp3.Call

import org.json.JSONObject

/**
 * Module:   SelectUniversitiesActivity
 * <p>
 * 学校选择
 */
class SelectUniversitiesActivity : BaseActivity() {

    private val linearLayoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(mContext)
    }
    /**
     * One adapter serves both row kinds. convert picks the layout for each row from whether
     * schoolName is filled, so header and school rows share the same item view.
     */
    private val adapter by lazy {
        object : RCommonAdapter<CollageBean>(mContext, R.layout.item_select_universities) {
            override fun convert(holder: ViewHolder, t: CollageBean, position: Int) {
                if (!FastUtils.isNull(t.schoolName)){
                    holder.setText(R.id.tv_title,t.schoolName)
                    holder.setVisible(R.id.ll_content,true)
                    holder.setVisible(R.id.lin_header,false)
                }else{
                    // entries without a school name are letter section headers
                    holder.setText(R.id.tv_headerTitle,t.pin)
                    holder.setVisible(R.id.lin_header,true)
                    holder.setVisible(R.id.ll_content,false)
                }

            }
        }
    }

    override fun initPresenter() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_college_universities
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("学校搜索")
    }

    override fun setData() {

        // A letter with no header row gives -1, which moveToPosition ignores.
        side_bar.setOnSelectIndexItemListener { letter -> moveToPosition(getLetterPosition(letter)) }

        // Only the search key is handled and returns true. Every other action returns false and
        // goes on to the default handling.
        et_search.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyBoardUtils.closeKeybord(et_search, mContext)
                var key = getTextStr(R.id.et_search)
                // A blank query loads the full list again instead of sending an empty key.
                if (TextUtils.isEmpty(key)) {

                    getData()
                } else {
                    doSearch(key!!)
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        bindList()

        // Any extras at all lead to a keyword search, so the "INFO" string must be present;
        // otherwise key!! throws.
        if (intent.extras!=null){
            var key = intent.extras!!.getString("INFO")
            doSearch(key!!)
        }else{
            getData()
        }
    }

    /**
     * n is an adapter index from getLetterPosition.
     */
    private fun moveToPosition(n: Int) {

        if (n == -1) {
            return
        }

        // scrollToPositionWithOffset with offset 0 puts the header row at the top of the list, not
        // just somewhere on screen.
        listview.scrollToPosition(n)
        (listview.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(n, 0)
    }

    private fun bindList() {

        listview.layoutManager = linearLayoutManager
        listview.adapter = adapter

        // Header rows share the adapter with school rows, so tapping a header also returns a bean,
        // with only pin set.
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<CollageBean> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, bean: CollageBean?, position: Int) {
                val intent = Intent()
                intent.putExtra("INFO", bean)
                // The caller reads the chosen CollageBean back under the same "INFO" key used for
                // the incoming search text.
                setResult(RESULT_OK, intent)
                finish()
            }
        })
    }

    /**
     * Scans from the start and returns the first header whose pin matches exactly. For the list
     * [B, school, school, C, school], letter "C" gives 3 and "D" gives -1.
     */
    private fun getLetterPosition(letter: String): Int {
        val list = adapter.list
        for (index in 0 until list.size){
            val collageBean = list[index]
            if (collageBean.schoolName==null){
                // equals(letter, false) is a case-sensitive comparison.
                if (list[index].pin.equals(letter,false)){
                    return index
                }
            }
        }
        return -1
    }

    private fun getData() {

        // getData's onResponse never hides this dialog itself; handleSchoolData does that on every
        // branch.
        showProgressDialog("正在加载")

        OkHttpUtils
                .post()
                .url("https://api.service.example/api/AppCollege/GetSchoolInfo")
                .build()
                .execute(object : GenericsCallback<CollageListResBean>() {

                    override fun onError(
                            call: Call,
                            e: Exception,
                            id: Int
                    ) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    // A null body makes response!! throw, and the dialog stays shown.
                    override fun onResponse(  response: CollageListResBean?, id: Int) {
                        handleSchoolData(response!!)
                    }

                })
    }


    /**
     * Sends the key as the JSON body {"Key": key}. The reply has the same shape as getData's and
     * goes to the same handler.
     */
    private fun doSearch(key :String) {
        showProgressDialog("正在加载")

        var jsonObject = JSONObject()
        jsonObject.put("Key",key)

        OkHttpUtils
                .postString()
                .url("https://api.service.example/api/AppCollege/GetSchoolInfoByKey")
                .content(jsonObject.toString())
                .build()
                .execute(object : GenericsCallback<CollageListResBean>() {

                    override fun onError(
                            call: Call,
                            e: Exception,
                            id: Int
                    ) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    // The dialog is hidden here as well as in handleSchoolData; hiding it twice is
                    // harmless to the flow.
                    override fun onResponse(  response: CollageListResBean?, id: Int) {
                        hintProgressDialog()
                        handleSchoolData(response!!)
                    }

                })
    }

    /**
     * Every branch hides the progress dialog; getData relies on this. An unsuccessful response
     * leaves the current list as it was; an empty one empties it.
     */
    private fun handleSchoolData(response: CollageListResBean){
        if (response.success == 1) {
            val mutableList = response.rows
            // The list is cleared before the empty check, so a successful empty reply shows an
            // empty list.
            adapter.clear()
            if (mutableList.isNotEmpty()){
                // Sorted by initial, each initial headed by a letter row for the side bar to find.
                var letter: String? = null
                for (c in mutableList.sortedWith(LetterComparator())) {
                    // Each school's header letter comes from its name's pinyin, with "#" passed as
                    // the fallback argument.
                    val pin = PinyinTool().toPinYin(c.schoolName, "#", PinyinTool.Type.FIRSTUPPER)
                    // A header is added only when the pin differs from the previous school's. Two
                    // "B" schools followed by one "C" give five rows: B, school, school, C,
                    // school. If the comparator ever separated equal pins, that letter would get a
                    // second header, and the side bar would reach only the first.
                    if (pin != letter) adapter.add(CollageBean().also { it.pin = pin })
                    letter = pin
                    adapter.add(c)
                }
                // The adapter is refreshed once, after all rows have been added.
                adapter.notifyDataSetChanged()
                hintProgressDialog()
            }else{
                adapter.notifyDataSetChanged()
                hintProgressDialog()
            }
        } else {
            hintProgressDialog()
        }
    }


}
