/*
 * Shows a pull-to-refresh list of the user's shop orders, filtered by a state code taken from the
 * fragment arguments. setData reads that code and then wires the LRecyclerView: it attaches the
 * lazy adapter, sets an empty view and adds a refresh listener that calls getData. getData posts
 * the user id and state to the server, turns each order's embedded product JSON into objects, and
 * fills the adapter. Each row shows action buttons based on the order state, and those buttons
 * open the pay, edit or details screens. A successful payment or a RefreshOrderEvent sets the list
 * refreshing again, so the data reloads without leaving the screen.
 */
package com.bridarex.postgraduate.mvp.view.fragment

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bridarex.library.Adapter.recycleAdapter.RCommonAdapter
import com.bridarex.library.Adapter.recycleAdapter.RMultiItemTypeAdapter
import com.bridarex.library.Adapter.recycleAdapter.base.ViewHolder
import com.bridarex.library.Http.OkHttpUtils
import com.bridarex.library.Http.callback.GenericsCallback
import com.bridarex.library.View.LrRecycleview.interfaces.OnRefreshListener
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerView
import com.bridarex.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter
import com.bridarex.postgraduate.R
import com.bridarex.postgraduate.base.BaseFragment
import com.bridarex.postgraduate.db.DBUtils
import com.bridarex.postgraduate.mvp.model.bean.res.OrderListInfoBean
import com.bridarex.postgraduate.mvp.model.bean.res.OrderResBean
import com.bridarex.postgraduate.mvp.model.event.RefreshOrderEvent
import com.bridarex.postgraduate.mvp.view.activity.OrderDetailsActivity
import com.bridarex.postgraduate.mvp.view.activity.OrderEditActivity
import com.bridarex.postgraduate.mvp.view.activity.PayResultActivity
import com.bridarex.postgraduate.weight.PayDialog
import com.google.gson.Gson
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class OrderFragment : BaseFragment() {
    /**
     * State filter read from the "type" argument; the value 404 is sent to the server as an empty
     * State, and any other value is sent as the number.
     */
    var type = 0
    /**
     * Built lazily so mContext is already set when setAdapterData first uses it.
     */
    private val adapter: RCommonAdapter<OrderResBean.Rows.RowsEntity> by lazy {
        object : RCommonAdapter<OrderResBean.Rows.RowsEntity>(mContext, R.layout.item_order_list) {
            /**
             * Binds one order row; t is force-unwrapped, so a null entity throws here.
             */
            override fun convert(holder: ViewHolder?, t: OrderResBean.Rows.RowsEntity?, position: Int) {
                if (holder != null) {
                    holder.setText(R.id.tv_orderId, "订单编号：${t!!.orderNO}")
                    holder.setText(R.id.tv_totalPay, "应付金额：¥${t.sumPrice}")
                    holder.setText(R.id.tv_status, getStatusStr(t.state))

                    //子商品列表
                    val llShop = holder.getView(R.id.ll_childShop) as LinearLayout
                    // Row views are recycled, so product views left from a previously bound order
                    // must be removed before adding this order's products, or they would pile up.
                    llShop.removeAllViews()
                    if (t.shopListBean != null && t.shopListBean.size != 0){
                        for (shopBean in t.shopListBean){
                            // One child view is added per product in shopListBean, which getData
                            // fills from the order's embedded JSON; with no products the container
                            // stays empty.
                            val mView = layoutInflater.inflate(R.layout.item_shoplist_child, null)
                            mView.findViewById<TextView>(R.id.tv_money).text = "实付: ${shopBean.SumPrice}"
                            mView.findViewById<TextView>(R.id.tv_num).text = "x${shopBean.numS}"
                            mView.findViewById<TextView>(R.id.tv_shopName).text = shopBean.shopName
                            imageManager!!.loadUrlImage(shopBean.shopPic,mView.findViewById<ImageView>(R.id.iv_icon))
                            llShop.addView(mView)
                        }
                    }else{
                        llShop.removeAllViews()
                    }

                    // Pay opens a PayDialog with the order's sumPrice as a string and its order
                    // number. On success it opens the result screen and sets the list refreshing
                    // so the changed state is shown.
                    holder.setOnClickListener(R.id.tv_pay, View.OnClickListener {
                        val payDialog = PayDialog((mActivity as Activity))
                        payDialog.init()
                        payDialog.setPayResultListener(object : PayDialog.OnPayResult {
                            override fun paySuccess() {
                                startActivity(PayResultActivity::class.java)
                                rootView!!.findViewById<LRecyclerView>(R.id.listview).setRefreshing(true)
                            }
                        })
                        payDialog.setOrderInfo(t.sumPrice.toString(), t.orderNO)
                        payDialog.showAsBottom(rootView!!.findViewById<LRecyclerView>(R.id.listview))
                    })
                    // Cancel, confirm receipt, return and comment all open OrderEditActivity with
                    // the whole entity under "INFO" and the action's label under "title".
                    holder.setOnClickListener(R.id.tv_cancle, View.OnClickListener { //取消订单
                        val bundle = Bundle()
                        bundle.putSerializable("INFO", t)
                        bundle.putString("title", "取消订单")
                        startActivity(OrderEditActivity::class.java, bundle)
                    })
                    holder.setOnClickListener(R.id.tv_querenshouhuo, View.OnClickListener {
                        val bundle = Bundle()
                        bundle.putSerializable("INFO", t)
                        bundle.putString("title", "确认收货")
                        startActivity(OrderEditActivity::class.java, bundle)
                    })
                    holder.setOnClickListener(R.id.tv_tuihuo, View.OnClickListener {
                        val bundle = Bundle()
                        bundle.putSerializable("INFO", t)
                        bundle.putString("title", "退货")
                        startActivity(OrderEditActivity::class.java, bundle)
                    })
                    // Passes guid as "ID" and orderNO as "ID2", the same keys the whole-row click
                    // uses.
                    holder.setOnClickListener(R.id.tv_seeOrder, View.OnClickListener {
                        val bundle = Bundle()
                        bundle.putString("ID", t.guid)
                        bundle.putString("ID2", t.orderNO)
                        startActivity(OrderDetailsActivity::class.java, bundle)
                    })
                    holder.setOnClickListener(R.id.tv_pinglun, View.OnClickListener {
                        val bundle = Bundle()
                        bundle.putSerializable("INFO", t)
                        bundle.putString("title", "评论")
                        startActivity(OrderEditActivity::class.java, bundle)
                    })
                    // Buttons follow the state code. State 0 shows cancel and pay. State 1 shows
                    // return. State 2 shows return, confirm receipt and tv_wuliu. State 3 shows
                    // comment. States 4, -1 and -2 show none of them. Listeners are set whatever
                    // the visibility.
                    holder.setVisible(R.id.tv_cancle, t.state == 0)
                    holder.setVisible(R.id.tv_pay, t.state == 0)
                    holder.setVisible(R.id.tv_tuihuo, t.state == 1 || t.state == 2)
                    holder.setVisible(R.id.tv_querenshouhuo, t.state == 2)
                    holder.setVisible(R.id.tv_wuliu, t.state == 2)
                    holder.setVisible(R.id.tv_pinglun, t.state == 3)
                }
            }
        }
    }

    companion object {
        /**
         * setData later calls requireArguments, so the fragment must be created with a bundle,
         * normally one holding an int under "type".
         */
        fun newInstance(args: Bundle): OrderFragment {
            val fragment = OrderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {
        // Registers for EventBus so paySuccess receives RefreshOrderEvent.
        regiestEventBus(true)
    }

    override fun setData() {
        // getInt returns 0 when "type" is absent, which would filter for state 0.
        type = requireArguments().getInt("type")
        initList()
    }

    override fun layoutId(): Int {
        return R.layout.include_only_lrrecycleview
    }

    private fun initList() {
        setAdapterData()
    }

    private fun setAdapterData() {
        // The library adapter wraps the item adapter to support the refreshable list; the
        // emptyView shows when there are no rows.
        val lRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        rootView!!.findViewById<LRecyclerView>(R.id.listview).layoutManager = LinearLayoutManager(mContext)
        rootView!!.findViewById<LRecyclerView>(R.id.listview).setEmptyView(rootView!!.findViewById<View>(R.id.emptyView))
        rootView!!.findViewById<LRecyclerView>(R.id.listview).adapter = lRecyclerViewAdapter
        adapter.setOnItemClickListener(object : RMultiItemTypeAdapter.OnItemClickListener<OrderResBean.Rows.RowsEntity> {
            override fun onItemClick(holder: RecyclerView.ViewHolder?, entity: OrderResBean.Rows.RowsEntity?, i: Int) {
                val bundle = Bundle()
                bundle.putString("ID", entity!!.guid)
                bundle.putString("ID2", entity.orderNO)
                startActivity(OrderDetailsActivity::class.java, bundle)
            }
        })
        // Each refresh, whether pulled by the user or set in code, reloads the whole list through
        // getData.
        rootView!!.findViewById<LRecyclerView>(R.id.listview).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                getData()
            }
        })
        // Puts the list into the refreshing state on first setup, so the first load goes through
        // the same path as a pull-to-refresh.
        rootView!!.findViewById<LRecyclerView>(R.id.listview).setRefreshing(true)
    }

    private fun getData() {
        showProgressDialog("正在加载")
        val json = JSONObject()
        json.put("Author", DBUtils.getUserId())
        // For example, type 404 sends State "" and type 2 sends State 2.
        json.put("State", if (type == 404) "" else type)
        OkHttpUtils.postString().content(json.toString()).url("https://api.shop-demo.example/api/AppShopOrder/GetShopOrderList")
                .build()
                .execute(object : GenericsCallback<OrderResBean>() {
                    // On a network failure the current rows are kept, and the refresh indicator is
                    // stopped with setDone.
                    override fun onError(call: Call, e: Exception, i: Int) {
                        showToast("获取失败，请检查网络")
                        hintProgressDialog()
                        rootView!!.findViewById<LRecyclerView>(R.id.listview).setDone()
                    }

                    override fun onResponse(response: OrderResBean?, i: Int) {
                        // A null response throws here; any success value other than 1 only shows
                        // the server message.
                        if (response!!.success == 1) {
                            hintProgressDialog()
                            val orderList = response.shopList
                            val view = rootView!!.findViewById<LRecyclerView>(R.id.listview)
                            // Old rows are cleared only while refreshing, so a refresh replaces
                            // the list instead of appending to it.
                            if (view.isRefresh) {
                                adapter.clear()
                            }
                            if (orderList != null) {
                                val entityList = orderList.rows
                                if (entityList.isNotEmpty()) {
                                    for (i in entityList.indices) {
                                        val orderEntity = entityList[i]
                                        // Each order holds its products as a JSON string in
                                        // shopList. It is parsed with a new Gson into
                                        // OrderListInfoBean, and rows are attached as shopListBean
                                        // only when success is 1 and rows is non-null; otherwise
                                        // shopListBean is left unchanged.
                                        if (!TextUtils.isEmpty(orderEntity.shopList)) {
                                            val orderInfoBean = Gson().fromJson(orderEntity.shopList, OrderListInfoBean::class.java)
                                            if (orderInfoBean != null && orderInfoBean.success == 1) {
                                                if (orderInfoBean.rows != null) {
                                                    //订单详情下的所有订单商品
                                                    orderEntity.shopListBean = orderInfoBean.rows
                                                }
                                            }
                                        }
                                    }
                                    // The whole page is added in one call after every entity has
                                    // its products attached, so convert sees complete data.
                                    adapter.add(entityList)
                                }
                            }
                            // Runs even when nothing was added, so a refresh that cleared the
                            // adapter also empties the screen.
                            adapter.notifyDataSetChanged()
                        } else {
                            showToast(response.msg)
                        }
                        // Both the success and the error-message paths end here, dismissing the
                        // dialog and stopping the refresh indicator.
                        hintProgressDialog()
                        rootView!!.findViewById<LRecyclerView>(R.id.listview).setDone()
                    }
                })
    }


    /**
     * Delivered on the main thread because it touches views; it reloads the list by setting it
     * refreshing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun paySuccess(event: RefreshOrderEvent) {
        rootView!!.findViewById<LRecyclerView>(R.id.listview).setRefreshing(true)
    }

    /**
     * Maps state codes to labels: 0 pending payment, 1 awaiting shipment, 2 shipped, 3 awaiting
     * comment, 4 completed, -1 cancelled, -2 returned. For example, state 3 gives the
     * awaiting-comment label, and any unknown code gives an empty string.
     */
    private fun getStatusStr(state: Int): String {


        return when (state) {
            0 ->
                "待付款"
            1 ->
                "待发货"
            2 ->
                "已发货"
            3 ->
                "待评论"

            4 -> "已完成"
            -1 -> "已取消"

            -2 -> "已退货"
            else ->
                ""
        }
    }
}
