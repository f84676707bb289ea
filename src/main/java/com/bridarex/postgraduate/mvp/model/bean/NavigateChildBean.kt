/*
 * Navigation child entry with a title, resource id, selection flag and type code; three
 * constructors let callers omit the type or everything.
 */
package com.bridarex.postgraduate.mvp.model.bean

class NavigateChildBean {

    //0列表、1头像搜索头、2收藏首位
    var type: Int? = 0

    var title: String? = null

    var resId: Int? = null

    var isSelected: Boolean = false

    constructor(title: String, resId: Int) {

        this.title = title

        this.resId = resId

    }

    constructor(title: String, resId: Int, type: Int) {

        this.title = title

        this.resId = resId

        this.type = type

    }

    /**
     * Leaves every field at its default: type 0, title and resId null, not selected.
     */
    constructor()


}
