/*
 * Holds an order detail response: order info, a success code, and a nested result carrying rows, a
 * message and a total.
 */
package com.bridarex.postgraduate.mvp.model.bean.res

data class OrderDetailResBean(
    var ShopOrderInfoList: OrderListInfoBean = OrderListInfoBean(),
    var result1: Result1 = Result1(),
    var success: Int = 0
){
    /**
     * Every field has a default, so an instance can be built with no arguments and holds empty
     * values.
     */
    data class Result1(
        var msg: String = "",
        var rows: List<OrderResBean.Rows.RowsEntity> = emptyList(),
        var success: Int = 0,
        var total: Int = 0
    )
}
