package com.bridarex.postgraduate.mvp.model.bean

/**
 * One row of the profile screen. IMAGE rows show content as the avatar URL.
 */
class PersonalBean(var title: String, var content: String?, var itemType: PersonalItmeType) {

    enum class PersonalItmeType {
        TEXT, IMAGE
    }
}
