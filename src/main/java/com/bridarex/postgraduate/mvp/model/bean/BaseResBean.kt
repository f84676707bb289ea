/*
 * Base for responses whose success flag is an integer.
 */
package com.bridarex.postgraduate.mvp.model.bean

open class BaseResBean {


    var success:Int=0

    /**
     * Only exactly 1 counts as success; 0 (the default) and any other value give false.
     */
    val isSuccess:Boolean
    get() {
        if(success==1){
            return true
        }
        return false
    }


}
