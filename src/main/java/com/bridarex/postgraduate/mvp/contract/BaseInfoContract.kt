/*
 * Pairs a view and a presenter interface for a base-info screen. The presenter receives the
 * student type, sex and header path, and postBaseInfo submits them.
 */
package com.bridarex.postgraduate.mvp.contract

import com.bridarex.postgraduate.base.BaseView

interface BaseInfoContract {

    interface View : BaseView {

        fun selectStudentType(studentType: Int)

        fun selectSex(sexType: Int)

        fun setHeaderIcon(headerPath: String)

    }

    interface Presenter {

        fun selectStudentType(studentType: Int)

        fun selectSex(sexType: Int)

        fun setHeaderIcon(headerPath: String)

        fun postBaseInfo()

    }


}
