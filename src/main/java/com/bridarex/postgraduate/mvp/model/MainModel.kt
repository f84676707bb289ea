/*
 * Supplies the home-page text as a fixed string; getMainData never fails or varies.
 */
package com.bridarex.postgraduate.mvp.model

class MainModel {

    fun getMainData(): String {

        return "这里是首页啊"

    }


}
