package com.bridarex.postgraduate.mvp.model.bean

/**
 * One tile of the forum header: title, icon, unread count, and the follow/post texts.
 */
class CommentHotBean(var title: String?, var resId: Int, var number: Int) {

    var guanzhu: String? = null

    var tiezi: String? = null
}
