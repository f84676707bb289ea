/*
 * Holds a paged list of user records; every field defaults to empty or zero.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

data class OtherUserResBean(
    var success:Int =0,
    var msg:String ="",
    var rows:List<UserBean> = emptyList(),
    var total:Int = 0
)
