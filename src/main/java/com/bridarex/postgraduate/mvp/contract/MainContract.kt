/*
 * Minimal view–presenter pair: the presenter's setMainText takes no argument, and the view
 * receives the text.
 */
package com.bridarex.postgraduate.mvp.contract

import com.bridarex.postgraduate.base.BaseView

interface MainContract {

    interface View : BaseView {

        fun setMainText(text: String)

    }

    interface Presenter {

        fun setMainText()

    }

}
