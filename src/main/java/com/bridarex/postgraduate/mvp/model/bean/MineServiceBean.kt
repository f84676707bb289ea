/*
 * Title and resource-id pair; the constructor copies both into nullable properties that callers
 * may later reset.
 */
package com.bridarex.postgraduate.mvp.model.bean

class MineServiceBean(title: String, resId: Int) {

    var title: String? = null

    var resId: Int? = null

    init {

        this.title = title

        this.resId = resId


    }
}
