/*
 * Shows a set of exam questions one at a time, lets the user answer each one, and posts every
 * answer and then the per-type score totals to a remote API. initData reads the intent extras.
 * setData wires the list and the buttons, then loads questions with getData for a new attempt, or
 * with getAlreadData for review when the ISALREAD extra is true. quesList holds the raw question
 * JSONObjects, and currentQuestionItem indexes the one showQuestionType renders, either as
 * QuestionSelectBean rows in the adapter or as a free-text area. Saving writes "UserAnswer" into
 * that same JSONObject, so that key is what marks a question as answered for navigation,
 * rendering, scoring and the final totals.
 */
package com.bridarex.postgraduate.mvp.view.activity.questionLib

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.BaseResBean
import com.bridarex.postgraduate.mvp.model.bean.res.QuestionSelectBean

import kotlinx.android.synthetic.main.activity_postgraduate_question_details.*

import okhttp3.Call

import org.json.JSONObject

class QuestionDetailsActivity : BaseActivity() {

    override fun initPresenter() {
    }

    override fun layoutId(): Int {
        return R.layout.activity_postgraduate_question_details
    }

    /**
     * Sent as GUID by both load requests. If the extra is absent, Kotlin's toString on a null
     * String gives the text "null".
     */
    var guId: String = ""
    /**
     * Only getData sends it, and postQuestion copies it into every posted answer.
     */
    var parentId: String = ""
    /**
     * The "type" extra, forwarded as TestType in each answer post and in the final submission.
     */
    var testType: Int = 0
    /**
     * Index into quesList of the question on screen. Only the next and back buttons change it, one
     * step at a time.
     */
    var currentQuestionItem: Int = 0
    /**
     * Set only by getData, from the first row of result1. jiaojuan dereferences it with !!, and
     * jiaojuan is reached only when isReady is false, which is the getData path.
     */
    var shijuanBean: JSONObject? = null
    val quesList = ArrayList<JSONObject>()
    /**
     * True means review mode: questions come from getAlreadData, and on the last question the
     * button reads "退出" and finishes instead of calling jiaojuan.
     */
    var isReady: Boolean = false

    /**
     * Created lazily on first use in setData. Each row is one QuestionSelectBean option, and
     * convert picks the row's background from the user's answer and the correct answer.
     */
    private val adapter by lazy {
        object : RCommonAdapter<QuestionSelectBean>(mContext, R.layout.item_check_question) {
            override fun convert(holder: ViewHolder?, t: QuestionSelectBean?, position: Int) {
                if(holder != null){
                    // The label joins the option letter and its text with four spaces, for example
                    // "A    正确". The !! assumes the adapter never holds a null bean.
                    holder.setText(R.id.answer_question_name,t!!.xuanxiang + "    " + t.content)
                    val userAnswer = t.userAnswer
                    val currectAnswer = t.answer

                    // Recycled holders keep the previous row's selected state, so it is cleared
                    // first and then each branch below sets it again.
                    holder.itemView.isSelected = false

                    //答题之前
                    if(TextUtils.isEmpty(t.userAnswer)){
                        // While unanswered, the selector background follows isChecked, which the
                        // item click listener toggles.
                        holder.setBackgroundRes(R.id.item_root,R.drawable.answer_question_bg_selector)
                        //假如答题之前的逻辑
                        holder.itemView.isSelected = t.isChecked
                    }else{
                        //已经做题，答对或答错
                        if (currectAnswer.contains(t.xuanxiang) && userAnswer.contains(currectAnswer)){
                            //当前答案包含自己，且用户输入也都包含，展示答对的界面
                            holder.setBackgroundRes(R.id.item_root,R.drawable.answer_question_currect_bg)
                            // The letter tests are substring checks. With Answer "AC" and user
                            // "AC", rows A and C land here. With user "AB", the first test fails
                            // because "AB" does not contain "AC", so A and C still show the
                            // correct background through the next branch.
                            holder.itemView.isSelected = true
                        }else if(currectAnswer.contains(t.xuanxiang)){
                            holder.setBackgroundRes(R.id.item_root,R.drawable.answer_question_currect_bg)
                            holder.itemView.isSelected = true
                        } else if (userAnswer.contains(t.xuanxiang)){
                            // An option the user chose that is not in the correct answer, such as
                            // B when Answer is "AC" and UserAnswer is "AB", gets the error
                            // background. Options in neither answer fall through to the default
                            // background.
                            holder.setBackgroundRes(R.id.item_root,R.drawable.answer_question_error_bg)
                            holder.itemView.isSelected = true
                        }else{
                            holder.setBackgroundRes(R.id.item_root,R.drawable.default_bg_5)
                        }
                    }
                }
            }
        }
    }

    /**
     * Without extras, the defaults stay in place: empty ids, type 0 and isReady false.
     */
    override fun initData() {
        fullSreen()
        setHeaderMidTitle("考研题库")
        val extras = intent.extras
        if (extras != null) {
            guId = extras.getString("GUID").toString()
            parentId = extras.getString("ParentID").toString()
            testType = extras.getInt("type")
            isReady = extras.getBoolean(ISALREAD)
        }
    }

    /**
     * The adapter and all listeners are attached before loading starts, so the asynchronous load
     * callbacks can render straight into them.
     */
    override fun setData() {
        listview_question.layoutManager = LinearLayoutManager(mContext)
        listview_question.adapter = adapter
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<QuestionSelectBean> {
            // Answered questions ignore taps. For a bean whose isCanMuiltChecked is false, every
            // row is cleared and then this one is toggled. Tapping an already-checked single
            // option therefore leaves it checked, and at most one stays checked.
            override fun onItemClick(holder: RecyclerView.ViewHolder, bean: QuestionSelectBean, position: Int) {
                if (!TextUtils.isEmpty(bean.userAnswer)) {
                    return
                }
                if (!bean.isCanMuiltChecked) {
                    for (b in adapter.list) {
                        b.isChecked = false
                    }
                }
                bean.isChecked = !bean.isChecked
                adapter.notifyDataSetChanged()
            }
        })
        // Before the last question, the app only advances if savaData succeeds, then resets the
        // verification panels.
        tv_next.setOnClickListener {
            if (quesList != null) {
                if (currentQuestionItem < quesList.size - 1) {
                    //不是最后一道题目
                    if(!savaData()){
                        showToast("您还没有作答本题")
                        return@setOnClickListener
                    }
                    tv_verficateAnswer.visibility = View.VISIBLE
                    ll_verficateAnswer.visibility = View.GONE
                    currentQuestionItem++
                    showQuestionType(currentQuestionItem)
                } else {
                    // On the last question there are three cases. A non-empty saved answer
                    // finishes the screen in review mode or calls jiaojuan otherwise. A missing
                    // key saves the answer and re-renders, which changes the label to "交卷" or
                    // "退出". A key present but empty does nothing.
                    if (quesList == null || quesList.isEmpty()) {
                        return@setOnClickListener
                    }
                    //是最后一道题目
                    val bean = quesList.get(currentQuestionItem)
                    //判断是否保存
                    if (bean.has("UserAnswer")) {
                        //答案不为空
                        if (!TextUtils.isEmpty(bean.getString("UserAnswer"))) {
                            if(isReady){
                                finish()
                            }else{
                                jiaojuan()
                            }
                        }

                    } else {
                        //答案为空，直接保存数据并提交
                        savaData()
                        //刷新当前题目
                        showQuestionType(currentQuestionItem)
                    }
                }
            }

        }
        // Saves and re-renders when savaData succeeds. The panel check reads the same JSONObject
        // savaData just wrote, so the answer panel appears only when "UserAnswer" is now present.
        tv_verficateAnswer.setOnClickListener {
            if (quesList != null) {
                if (currentQuestionItem < quesList.size) {
                    val bean = quesList.get(currentQuestionItem)
                    if (savaData()) showQuestionType(currentQuestionItem)
                    if (bean.has("UserAnswer")) {
                        ll_verficateAnswer.visibility = View.VISIBLE
                        tv_verficateAnswer.visibility = View.GONE
                    } else {
                        ll_verficateAnswer.visibility = View.GONE
                        tv_verficateAnswer.visibility = View.VISIBLE
                    }
                }
            }
        }
        // The result of savaData is ignored, so the user can step back without answering. Any
        // option already checked is still saved and posted on the way.
        tv_back.setOnClickListener {
            if (quesList != null && currentQuestionItem > 0) {
                savaData()
                tv_verficateAnswer.visibility = View.VISIBLE
                ll_verficateAnswer.visibility = View.GONE
                currentQuestionItem--
                showQuestionType(currentQuestionItem)
            }
        }
        // Chooses the loader. Both loaders end by rendering question 0.
        if(isReady){
            getAlreadData()
        }else{
            getData()
        }

    }

    /**
     * 保存当前题目的答案，返回是否保存
     **/
    fun savaData(): Boolean {
        // Callers only reach this with a valid index, since every button guards against an empty
        // quesList.
        val bean = quesList.get(currentQuestionItem)
        //判断是否保存
        var answer = ""
        var questionType = 0
        if (bean.has("UserAnswer")) {
            answer = bean.getString("UserAnswer")
            //如果答案不为空，说明已经保存过了，不用再次判断
            if(!TextUtils.isEmpty(answer)){
                // An already-saved answer returns true without posting again, so moving over
                // answered questions sends nothing.
                return true
            }
        }
        questionType = bean.getInt("type")
        //保存当前题目答案
        //保存数据（三种情况，单选多选及判断，简答）
        if (questionType == 4) {
            // Type 4 is free text. An empty box shows a toast and blocks saving.
            val content = getTextStr(R.id.et_answer)
            if (TextUtils.isEmpty(content)) {
                showToast("您还没有作答")
                return false
             }
            answer = content
            bean.put("UserAnswer", answer)
        } else {
            //选择上了哪个选项,单选多选判断适用
            for (b in adapter.list) {
                if (b.isChecked) {
                    //选中A等
                    answer += b.xuanxiang
                }
            }
            // With nothing checked it returns false without a toast. The tv_next caller shows its
            // own toast.
            if (TextUtils.isEmpty(answer)) {
                return false
            }
            bean.put("UserAnswer", answer)
        }
        //提交答案
        postQuestion(bean)
        // Returns before the server replies. If the post fails, postQuestion removes "UserAnswer"
        // again, and the next savaData on this question collects and posts anew.
        return true
    }

    /**
     * Loads the attempt's questions. The body carries GUID, ParentID and the user id from DBUtils.
     * Anything other than "success" == 1 only closes the progress dialog.
     */
    private fun getData() {
        showProgressDialog("正在加载")
        var bean = JSONObject()
        bean.put("GUID", guId)
        bean.put("ParentID", parentId)
        bean.put("Author", DBUtils.getUserId())
        OkHttpUtils.postString()
                .url("https://api.exam-app.example/api/AppExaminationList/GetExaminationListInfo")
                .content(bean.toString())
                .build()
                .execute(object : GenericsCallback<String>(){
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }
                    override fun onResponse(response: String, id: Int) {
                        hintProgressDialog()
                        if (!TextUtils.isEmpty(response)) {
                            val successBean = JSONObject(response)
                            val status = successBean.getInt("success")
                            if (status == 1) {
                                //成功
                                val result1 = successBean.getJSONObject("result1")
                                if (result1 != null) {
                                    val testRows = result1.getJSONArray("rows")
                                    if (testRows != null && testRows.length() > 0) {
                                        // Holds the first result1 row, whose GUID and TitleName
                                        // jiaojuan sends.
                                        shijuanBean = testRows.getJSONObject(0)
                                    }
                                }
                                //由于返还的数据有多重，所以这里要获取每两层
                                val key = successBean.keys()
                                quesList.clear()
                                // Questions come from every top-level key containing "table", in
                                // the order keys() yields them and then row order within each
                                // table.
                                while (key.hasNext()) {
                                    val nextKey = key.next()
                                    if (nextKey.contains("table")) {
                                        //获取到了子标签
                                        val questionbean = successBean.getJSONObject(nextKey)
                                        if (questionbean != null) {
                                            val quesRows = questionbean.getJSONArray("rows")
                                            val rowsLength = quesRows.length()
                                            for (i in 0..rowsLength - 1) {
                                                val b = quesRows.getJSONObject(i)
                                                //将题目的类型保存到其对象中，方便后续使用
                                                b.put("type", getQuestionTypeByString(b.getString("FL")))
                                                quesList.add(quesRows.getJSONObject(i))
                                            }
                                        }
                                    }
                                }
                                //下一个题目还存在时，继续展示下一个题目的界面
                                if (quesList != null && quesList.size > 0) {
                                    // currentQuestionItem is still 0 here, which matches the index
                                    // being shown.
                                    showQuestionType(0)
                                }

                            }
                        }
                    }
                })
    }
    /**
     * Loads a finished attempt for review with only GUID and the user id. Rows are added
     * unchanged, so each must already carry an int "type", as showQuestionType reads it directly.
     */
    private fun getAlreadData(){
        showProgressDialog("正在加载")
        var bean = JSONObject()
        bean.put("GUID", guId)
        bean.put("Author", DBUtils.getUserId())
        OkHttpUtils.postString()
                .url("https://api.exam-app.example/api/AppExaminationList/GetScoreTiMuInfo")
                .content(bean.toString())
                .build()
                .execute(object : GenericsCallback<String>(){
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }
                    override fun onResponse(response: String, id: Int) {
                        hintProgressDialog()
                        if (!TextUtils.isEmpty(response)) {
                            val successBean = JSONObject(response)
                            val status = successBean.getInt("success")
                            if (status == 1) {
                                //成功
                                val rows =successBean.getJSONArray("rows")
                                quesList.clear()
                                var len = rows.length()
                                var i = 0
                                while (i < len){
                                    val b = rows.getJSONObject(i)
                                    quesList.add(b)
                                    i++
                                }
                                //下一个题目还存在时，继续展示下一个题目的界面
                                if (quesList != null && quesList.size > 0) {
                                    showQuestionType(0)
                                }

                            }
                        }
                    }
                })
    }

    /**
     * Fills every view for quesList[index]. The header reads, for example, "3/10，每题5分" for index 2
     * of 10 questions with Score "5".
     */
    private fun showQuestionType(index: Int) {
        val bean = quesList.get(index)
        var true_answer =bean.getString("Answer")
        tv_trueAnswer.text = true_answer
        if (bean.length() > 0) {
            //展示题目类型
            val questionType = bean.getInt("type")
            tv_questionType.text = getQuestionTypeStringByType(questionType)
            //展示题目编号和分数
            tv_numerAndScore.text = "${index + 1}/${quesList.size}，每题${bean.getString("Score")}分"
            //展示内容
            tv_questionContent.text = bean.getString("TitleName")
            //尝试显示曾经回答过的题目
            val userAnswer = getUserAnswer(bean)
            val currectAnswer = bean.getString("Answer")
            // Presence of the key, even with an empty value, shows the answer panel. The
            // next-button label is chosen from currentQuestionItem, which callers keep equal to
            // index.
            if(bean.has("UserAnswer")){
                ll_verficateAnswer.visibility = View.VISIBLE
                tv_verficateAnswer.visibility  = View.GONE
                if(currentQuestionItem == quesList.size - 1){
                    if(isReady){
                        tv_next.text = "退出"
                    }else{
                        tv_next.text = "交卷"
                    }
                }else{
                    tv_next.text = "下一题"
                }

            }else{
                ll_verficateAnswer.visibility = View.GONE
                tv_verficateAnswer.visibility  = View.VISIBLE
                tv_next.text = "提交"
            }
            //展示选项区域
            ll_type_check.visibility = View.VISIBLE
            ll_type_simpleAnswer.visibility = View.GONE
            // Types 1 and 2 build options from the row itself, and type 3 always offers A 正确 and B
            // 错误.
            when (questionType) {
                1 -> {
                    val iterator = bean.keys()
                    if (iterator != null) {
                        //单选题
                        val currectList = ArrayList<QuestionSelectBean>()
                        while (iterator.hasNext()) {
                            val str = iterator.next()
                            //解析固定格式 XXXAnswer ,A/B/C等
                            if (str.indexOf("Answer") != -1) {
                                if ("Answer" != str && "UserAnswer" != str) {
                                    var value = bean.getString(str)
                                    if (value != "null") {
                                        currectList.add(QuestionSelectBean(str.replace("Answer", ""), value, userAnswer, currectAnswer))
                                    }

                                }
                            }

                        }
                        seSelectAdapter(currectList)
                    }
                }
                2 -> {
                    val iterator = bean.keys()
                    if (iterator != null) {
                        //多选题
                        val currectList = ArrayList<QuestionSelectBean>()
                        while (iterator.hasNext()) {
                            val str = iterator.next()
                            //解析固定格式 XXXAnswer ,A/B/C等
                            if (str.contains("Answer")) {
                                if ("Answer" != str && "UserAnswer" != str) {
                                    var value = bean.getString(str)
                                    if (value != "null") {
                                        // Same as the single-choice case except the extra leading
                                        // true argument, which is the only difference between the
                                        // two option lists.
                                        currectList.add(QuestionSelectBean(true, str.replace("Answer", ""), value, userAnswer, currectAnswer))
                                    }
                                }
                            }

                        }
                        seSelectAdapter(currectList)
                    }
                }

                3 -> {
                    //判断题
                    val currectList = ArrayList<QuestionSelectBean>()
                    currectList.add(QuestionSelectBean("A", "正确", userAnswer, currectAnswer))
                    currectList.add(QuestionSelectBean("B", "错误", userAnswer, currectAnswer))
                    seSelectAdapter(currectList)
                }

                4 -> {
                    //简答题
                    ll_type_check.visibility = View.GONE
                    ll_type_simpleAnswer.visibility = View.VISIBLE
                    // The saved answer decides whether the text area opens read-only or empty and
                    // editable.
                    setSimpleView(getUserAnswer(bean))
                }
            }
        } else {
            showToast("下一题数据异常，请重试")
        }
    }


    /**
     * A non-empty answer locks both the text box and gridview_simpleQuestion. An empty one clears
     * the box and unlocks both, so a recycled view never keeps the previous question's text.
     */
    private fun setSimpleView(answer: String) {
        if (!TextUtils.isEmpty(answer)) {
            et_answer.setText(answer)
            //设置只读
            et_answer.isEnabled = false
            gridview_simpleQuestion.isEnabled = false
        } else {
            //恢复可以编辑状态
            et_answer.setText("")
            et_answer.isEnabled = true
            gridview_simpleQuestion.isEnabled = true
        }
    }

    /**
     * Returns "" both when the key is absent and when its value is empty.
     */
    private fun getUserAnswer(bean: JSONObject): String {
        if (bean.has("UserAnswer")) {
            val answer = bean.getString("UserAnswer")
            if (!TextUtils.isEmpty(answer)) {
                return answer
            } else {
                return ""
            }
        } else {
            return ""
        }
    }

    /**
     * 将当前的数据保存到适配器中
     * answerList:展示的数据集合
     **/
    private fun seSelectAdapter(answerList: ArrayList<QuestionSelectBean>) {
        // Replaces all rows rather than merging, so no options from the previous question remain.
        adapter.clear()
        adapter.add(answerList)
        adapter.notifyDataSetChanged()
    }

    /**
     * 根据后台返回的字符串来得到当前的问题类型
     * questionType 问题类型
     **/
    private fun getQuestionTypeByString(questionType: String): Int {
        // Maps the server's FL labels to 1 single, 2 multiple, 3 true/false and 4 short answer.
        // Any other label gives 0, which no branch of showQuestionType handles.
        when (questionType) {
            "单选题" -> return 1
            "多选题" -> return 2
            "判断题" -> return 3
            "简答题" -> return 4
        }
        return 0
    }


    /**
     * 提交问题
     **/
    private fun postQuestion(bean: JSONObject) {
        // Modifies the question object in place, then posts the whole object as the request body.
        showProgressDialog("正在提交")
        val score = bean.getInt("Score")
        // Full Score on exact string equality, else 0. For example, with Score 2 and Answer "AC",
        // the answer "AC" earns 2 and "CA" earns 0.
        val userScore = if(bean.getString("UserAnswer") == bean.getString("Answer")) score else 0
        bean.put("ParentID", parentId)
        bean.put("Author", DBUtils.getUserId())
        bean.put("UserScore", userScore)
        bean.put("type", bean.getInt("type"))
        // PKID is sent again as ExaminationID.
        bean.put("ExaminationID", bean.getInt("PKID"))
        bean.put("TestType", testType)
        // Options A to F missing from the row are filled with "" before posting.
        if(!bean.has("AnswerA")){
            bean.put("AnswerA", "")
        }
        if(!bean.has("AnswerB")){
            bean.put("AnswerB", "")
        }
        if(!bean.has("AnswerC")){
            bean.put("AnswerC", "")
        }
        if(!bean.has("AnswerD")){
            bean.put("AnswerD", "")
        }
        if(!bean.has("AnswerE")){
            bean.put("AnswerE", "")
        }
        if(!bean.has("AnswerF")){
            bean.put("AnswerF","")
        }
        OkHttpUtils.postString()
                .url("https://api.exam-app.example/api/AppExaminationList/InsertExaminationListTiMuInfo")
                .content(bean.toString())
                .build()
                .execute(object : GenericsCallback<BaseResBean>(){
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("提交失败，请重试")
                        // Removing the answer returns the question to the unanswered state
                        // locally, though the screen is not re-rendered here.
                        bean.remove("UserAnswer")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: BaseResBean?, id: Int) {
                        hintProgressDialog()
                        if (response != null) {
                            if(!response.isSuccess){
                                showToast("提交失败，请重试")
                                bean.remove("UserAnswer")
                            }
                        }
                    }
                })
    }

    /**
     * 交卷
     **/
    private fun jiaojuan() {
        // Recomputes totals locally with the same exact-match rule as postQuestion. optString
        // gives "" for an unanswered question, so it scores 0 unless Answer is itself empty. For
        // example, three single-choice questions of Score 2 with two correct give SingleScore "4".
        var dantiScore = 0//单选题总成绩
        var duotiScore = 0//多选题总成绩
        var panduantiScore = 0//判断题目总成绩
        var jiandatiScore = 0//简单题目总成绩
        for (bean in quesList) {
            var score = bean.getInt("Score")
            val userScore = if(bean.optString("UserAnswer") == bean.getString("Answer")) score else 0
            when(bean.getInt("type")){
                1->{
                    dantiScore += userScore
                }
                2->{
                    duotiScore += userScore
                }
                3->{
                    panduantiScore += userScore
                }
                4->{
                    jiandatiScore += userScore
                }
            }
        }
        showProgressDialog("正在提交")
        // The body is assembled as text. TitleName and the school, college and major fields go
        // through JSONObject.quote so quotes inside them stay escaped, while the totals are
        // inserted as quoted numbers.
        val requestBean = """{ParentID:"${shijuanBean!!.getString("GUID")}",
TitleName:${JSONObject.quote(shijuanBean!!.getString("TitleName"))},
TestType:"$testType",
SubjectName:"",
Author:"${DBUtils.getUserId()}",
SingleScore:"$dantiScore",
SingleNumbers:"",
JudgeScore:"$panduantiScore",
JudgeNumbers:"",
MultiScore:"$duotiScore",
MultiNumbers:"",
SampleScore:"$jiandatiScore",
SampleNumbers:"",
School:${JSONObject.quote("${DBUtils.getUserInfo().bkxx}")},
College:${JSONObject.quote("${DBUtils.getUserInfo().bkxy}")},
Major:${JSONObject.quote("${DBUtils.getUserInfo().bkzy}")},
ClassScore:"",
TestTime:"",
KaiShiTime:"",
JieShuTime:"",
XueBi:"",
ISYueJuan:""
    
}""";

        OkHttpUtils.postString()
                .url("https://api.exam-app.example/api/AppExaminationList/InsertExaminationListInfo")
                .content(requestBean)
                .build()
                .execute(object : GenericsCallback<BaseResBean>(){
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }
                    override fun onResponse(response: BaseResBean?, id: Int) {
                        hintProgressDialog()
                        if (response != null) {
                            // Only a successful response closes the screen. A failed response
                            // leaves it open, so tv_next can retry.
                            if(response.isSuccess){
                                showToast("已交卷")
                                finish()
                            }
                        }
                    }
                })
    }

    /**
     * Maps 0–7 to the letters A–H, and any other index to "".
     */
    private fun getABCDBYIndex(i:Int):String{
        when(i){
            0 ->  return "A"
            1 ->  return "B"
            2 ->  return "C"
            3 ->  return "D"
            4 ->  return "E"
            5 ->  return "F"
            6 ->  return "G"
            7 ->  return "H"
        }
        return ""
    }
    /**
     * The inverse of getQuestionTypeByString for 1–4, giving "" for anything else, such as the 0
     * used for unknown labels.
     */
    private fun getQuestionTypeStringByType(type: Int):String{
        when(type){
            1 -> {
                return "单选题"
            }
            2 -> {
                return "多选题"
            }
            3 -> {
                return "判断题"
            }
            4 -> {
                return "简答题"
            }
        }
        return ""
    }

    companion object {
        /**
         * Extra key for the boolean that initData copies into isReady.
         */
        val ISALREAD = "ISALREAD"
    }

}
