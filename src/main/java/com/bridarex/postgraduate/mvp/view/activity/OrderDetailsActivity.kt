/*
 * Shows the details of one order. initData stores the two intent extras in guid and orderNo, and
 * setData sends them to the order-info endpoint, so setData relies on initData having run first. A
 * progress dialog stays up while the request is in flight. The response's first result1 row fills
 * the header text views, and its ShopOrderInfoList rows go through bindList into the lazily built
 * item adapter.
 */
package com.bridarex.postgraduate.mvp.view.activity

import com.bridarex.library.Adapter.listAdapter.LCommonAdapter
import com.bridarex.library.Adapter.listAdapter.LMultiItemTypeAdapter
import com.bridarex.library.Adapter.listAdapter.LViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.MyListView
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseActivity
import com.bridarex.postgraduate.mvp.model.bean.res.OrderDetailResBean
import com.bridarex.postgraduate.mvp.model.bean.res.OrderListInfoBean
import com.bridarex.postgraduate.mvp.model.bean.res.OrderResBean

import kotlinx.android.synthetic.main.activity_order_details.*

import okhttp3.Call

import org.json.JSONObject

/**
 * 订单详情
 */
class OrderDetailsActivity : BaseActivity() {

    override fun initPresenter() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_order_details
    }

    override fun initData() {
        fullSreenAndBlackStatusBarTextColor()
        setHeaderMidTitle("订单详情")

        // getStringExtra can return null, and Kotlin's toString on null gives the text "null", so
        // a missing extra is sent as "null" rather than as an empty string.
        this.guid = intent!!.getStringExtra("ID").toString()
        this.orderNo = intent!!.getStringExtra("ID2").toString()


    }

    override fun setData() {
        getData()
    }

    var guid = ""
    var orderNo = ""
    var orderDetails: OrderResBean.Rows.RowsEntity? = null;
    /**
     * The adapter is built on first use in bindList and renders one order item per row; for
     * example, numS 2 shows as "x2".
     */
    private val adpater: LCommonAdapter<OrderListInfoBean.Row> by lazy {
        object : LCommonAdapter<OrderListInfoBean.Row>(mContext, R.layout.item_order) {
            override fun convert(holder: LViewHolder?, item: OrderListInfoBean.Row?, position: Int) {
                if (holder != null) {
                    holder.setText(R.id.tv_orderId, "订单编号：${item!!.OrderNO}")
                    holder.setText(R.id.tv_title, item.shopName)
                    holder.setText(R.id.tv_status, "金额：¥${item.Price}")
                    holder.setText(R.id.tv_time, "x${item.numS}")
                    holder.setImageUrl(R.id.iv_icon, item.shopPic)
                    // tv_status gets the amount text but is then hidden, so only the quantity line
                    // and no bottom bar show for each item.
                    holder.setVisible(R.id.tv_status, false)
                    holder.setVisible(R.id.tv_time, true)
                    holder.setVisible(R.id.ll_bottom, false)
                }
            }
        }
    }


    /**
     * The click listener is a no-op, so items do not react to taps; the rows are handed to the
     * adapter before it is attached to listview_order.
     */
    private fun bindList(rows: List<OrderListInfoBean.Row>) {
        adpater.setOnItemClickListener(object : LMultiItemTypeAdapter.OnItemClickListener<OrderListInfoBean.Row> {
            override fun onItemClick(holder: LViewHolder?, row: OrderListInfoBean.Row?, i: Int) {

            }

        })
        adpater.add(rows)
        findViewById<MyListView>(R.id.listview_order).adapter = adpater

    }


    private fun getData() {
        showProgressDialog("正在加载")
        // The request body is a JSON object holding the two intent values, e.g.
        // {"GUID":"…","OrderNO":"…"}.
        val mJsonParames = JSONObject()
        mJsonParames.put("GUID", guid)
        mJsonParames.put("OrderNO", orderNo)

        OkHttpUtils
                .postString()
                .content(mJsonParames.toString())
                .url("https://api.app-backend.example/api/AppShopOrder/GetShopOrderInfo")
                .build()
                .execute(object : GenericsCallback<OrderDetailResBean>() {
                    // On a network or parse failure only a toast is shown and the dialog is
                    // hidden; the views keep their layout defaults.
                    override fun onError(call: Call, e: Exception, id: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                    }

                    override fun onResponse(response: OrderDetailResBean?, id: Int) {
                        // A null response throws here; only success == 1 fills the screen, and any
                        // other value just falls through to hiding the dialog.
                        if (response!!.success == 1) {
                            hintProgressDialog()
                            val shopOrderInfoList = response.ShopOrderInfoList
                            if (shopOrderInfoList != null) {
                                val rows = shopOrderInfoList.rows
                                // An empty item list leaves the list view without an adapter.
                                if (rows.isNotEmpty()) {
                                    bindList(rows)
                                }
                            }
                            val result1 = response.result1?.rows
                            if (result1 != null && !result1.isEmpty()) {
                                // Only the first result1 row feeds the header fields; any further
                                // rows are ignored.
                                val entity = result1[0]
                                tv_name.text = entity!!.shopRealname
                                tv_address.text = entity.addresss
                                tv_phone.text = entity.shopTel
                                // sumPrice is shown as-is after a ¥ sign, for example 25.5 becomes
                                // "¥25.5".
                                tv_money.text = "¥" + entity.sumPrice.toString()
                                tv_orderNo.text = entity.orderNO
                                tv_payType.text = entity.paymentTpyeText
                                tv_createTime.text = entity.createTime
                                tv_payTime.text = entity.paymentTime
                                tv_reark.text = entity.beiZhu
                                tv_payOrderNo.text = entity.paymentOrderNO
                                tv_payMoney.text = "¥" + entity.paymentMoney
                                tv_kuaidiType.text = entity.logisticsCMText
                                tv_kuaididanhao.text = entity.logisticsOrderNo
                            }
                        }
                        // This runs on every response, so the dialog is hidden even when success
                        // is not 1.
                        hintProgressDialog()
                    }
                })
    }

}
