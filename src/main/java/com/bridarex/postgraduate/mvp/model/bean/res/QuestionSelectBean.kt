package com.bridarex.postgraduate.mvp.model.bean.res

/**
 * One answer option of a question: letter, text, the user's and the right answer.
 */
class QuestionSelectBean(val isCanMuiltChecked: Boolean, val xuanxiang: String, val content: String, val userAnswer: String, val answer: String) {

    var isChecked: Boolean = false

    constructor(xuanxiang: String, content: String, userAnswer: String, answer: String) : this(false, xuanxiang, content, userAnswer, answer)
}
