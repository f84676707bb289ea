/*
 * Pairs a section title with its PersonalBean children; either may be null.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

import com.bridarex.postgraduate.mvp.model.bean.PersonalBean

class PersionFatherBean(
    var title: String?,
    var childList: List<PersonalBean>?
)
