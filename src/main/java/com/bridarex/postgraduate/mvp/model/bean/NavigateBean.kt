/*
 * Navigation group: a title plus its child entries, both copied from the constructor into
 * nullable, reassignable properties.
 */
package com.bridarex.postgraduate.mvp.model.bean

class NavigateBean(title: String, childBeanList: List<NavigateChildBean>) {

    var title: String? = null

    var childBeanList: List<NavigateChildBean>? = null

    init {

        this.title = title

        this.childBeanList = childBeanList

    }


}
