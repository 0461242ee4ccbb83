/*
 * Shows one order's details and offers actions that depend on its status code, 0 through 5. The
 * order id comes from the "orderId" intent extra, and onResume asks the presenter for the details.
 * onDetail stores the model, fills the views, builds the product list and sets button labels and
 * visibility for the status. The two action buttons reach immediatePayment and cancelOrder through
 * onClick; both branch on the same stored status to call the presenter or open another screen.
 * After a successful action, onSuccess refetches, or closes the screen for status 5.
 */
package com.norbevo.baozhang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.OrdeDetailsAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.OrdeDetailsModel;
import com.norbevo.baozhang.mvp.presenter.OrdeDetailsPresenter;
import com.norbevo.baozhang.mvp.view.OrdeDetailsView;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class OrdeDetailsActivity extends BaseActivity<OrdeDetailsPresenter> implements OrdeDetailsView {
    /**
     * These fields carry no annotation; OrdeDetailsActivity_ViewBinding assigns them by name, so
     * they must stay non-private and keep these names.
     */
    RelativeLayout fallback;
    TextView title;
    TextView tvOrderClock;
    TextView tvRemainingTime;
    TextView tvNameNumber;
    RelativeLayout tlOrderAddress;
    RelativeLayout tlOrderLogistics;
    ImageView ivOrderArrow;
    RecyclerView rvGuessYou;
    TextView tvGoodsSum;
    TextView tvFreight;
    TextView tvCoupons;
    TextView tvCurrency;
    TextView tvInvoiceType;
    TextView tvInvoiceLook;
    TextView tvInvoiceContent;
    TextView tvOrdeNumber;
    TextView tvOrdeNumberCopy;
    TextView tvSubmitTime;
    TextView tvAddress;
    TextView tvWith;
    TextView tvWithAmount;
    TextView tvImmediatePayment;
    TextView tvCancelOrder;
    TextView tvOrderStatus;


    /**
     * Read once in initData and reused for every detail request, including the refetch after each
     * action.
     */
    private String orderId;
    /**
     * Null until onDetail runs. Both button handlers read it and do nothing while it is null, e.g.
     * before the detail response or after that request failed.
     */
    private OrdeDetailsModel mOrdeDetailsModel;

    @Override
    protected OrdeDetailsPresenter createPresenter() {
        return new OrdeDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_orde_details;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        ivOrderArrow.setVisibility(View.GONE);
        title.setText("订单详情");
        // getExtras() returns null for an intent without extras, which would throw here, so
        // callers must pass "orderId".
        orderId = getIntent().getExtras().getString("orderId");
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuessYou.setLayoutManager(mLayoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume reloads the order whenever the screen returns to the front, for
        // example after ConfirmOrdeActivity closes.
        mPresenter.getDetail(orderId);
    }

    /**
     * Has no annotation; OrdeDetailsActivity_ViewBinding calls it for clicks on fallback,
     * tv_immediate_payment and tv_cancel_order.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.tv_immediate_payment:
                immediatePayment();
                break;
            case R.id.tv_cancel_order:
                cancelOrder();
                break;
        }
    }

    /**
     * Handler for tvCancelOrder, whose meaning follows the status. 0 cancels through the
     * presenter. 2, labelled 查看物流 by onDetail, opens OrderTrackingActivity with the id as
     * "objectId". 5 deletes. 1, 3 and 4 do nothing, and onDetail hides this button for 1, 3, 4 and
     * 5.
     */
    private void cancelOrder() {
        if (mOrdeDetailsModel == null) return;
        switch (mOrdeDetailsModel.getOrderStatus()) {
            case 0:
                // Concatenating with "" turns the numeric id into the string argument the
                // presenter takes.
                mPresenter.getCancel("" + mOrdeDetailsModel.getProductOrderId());
                break;
            case 1:

                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putString("objectId", "" + mOrdeDetailsModel.getProductOrderId());
                startActivity(OrderTrackingActivity.class, bundle);
                break;
            case 3:

                break;
            case 4:

                break;
            case 5:
                mPresenter.delete("" + mOrdeDetailsModel.getProductOrderId());
                break;
        }

    }

    /**
     * Handler for tvImmediatePayment. Status 0 opens payment confirmation, 1 urges shipment, 2
     * confirms receipt and 5 deletes; every other status does nothing.
     */
    private void immediatePayment() {
        if (mOrdeDetailsModel == null) return;
        switch (mOrdeDetailsModel.getOrderStatus()) {
            case 0:
                Bundle bundle0 = new Bundle();
                bundle0.putString("orderId", "" + mOrdeDetailsModel.getProductOrderId());
                startActivity(ConfirmOrdeActivity.class, bundle0);
                break;
            case 1:
                mPresenter.getUrgeShipment("" + mOrdeDetailsModel.getProductOrderId());
                break;
            case 2:
                mPresenter.getConfirm("" + mOrdeDetailsModel.getProductOrderId());
                break;
            case 3:

                break;
            case 4:

                break;
            case 5:
                mPresenter.delete("" + mOrdeDetailsModel.getProductOrderId());
                break;
        }

    }

    @Override
    public void onDetail(OrdeDetailsModel ordeDetailsModel) {
        // Stored before the views are filled, so the button handlers and onSuccess read the same
        // status the screen shows.
        mOrdeDetailsModel = ordeDetailsModel;
        tvGoodsSum.setText("￥" + ordeDetailsModel.getProductCountPrice());
        tvFreight.setText("￥" + ordeDetailsModel.getOrderPostageCost());

        tvOrdeNumber.setText(ordeDetailsModel.getProductOrderNo());
        tvSubmitTime.setText(ordeDetailsModel.getCreateTime());
        tvWithAmount.setText("￥" + ordeDetailsModel.getOrderPrice());
        tvNameNumber.setText(ordeDetailsModel.getOrderReceiver() + "   " + ordeDetailsModel.getOrderReceiverPhone());
        // The four address parts are joined with no separator between them.
        tvAddress.setText(ordeDetailsModel.getProvince() + ordeDetailsModel.getCity() + ordeDetailsModel.getArea() + ordeDetailsModel.getAddress());
        //设置适配器
        OrdeDetailsAdapter ordeDetailsAdapter = new OrdeDetailsAdapter(this, R.layout.item_orde, ordeDetailsModel.getOrderProductList());
        // Each onDetail call, including every refetch, builds a new adapter and replaces the
        // previous one.
        rvGuessYou.setAdapter(ordeDetailsAdapter);
        ordeDetailsAdapter.setOnItemOnClickListener(new BaseAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(ViewHolder viewHolder, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the same list that was given to the adapter, and the
                // product id is passed on as a string extra.
                bundle.putString("ProductId", "" + ordeDetailsModel.getOrderProductList().get(position).getProductId());
                startActivity(GoodsDetailsActivity.class, bundle);
            }
        });
        // Status 0 keeps the layout's default buttons and amount row. Statuses 1 to 5 hide the
        // amount row and hide or relabel the two buttons.
        switch (ordeDetailsModel.getOrderStatus()) {
            case 0:
                tvOrderClock.setText("订单待付款");
                // The failure timestamp is shown as its raw value, with no formatting.
                tvRemainingTime.setText("" + mOrdeDetailsModel.getFailureTimeStamp());
                break;
            case 1:
                tvOrderClock.setText("订单待发货");
                tvImmediatePayment.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tvWithAmount.setVisibility(View.GONE);
                tvWith.setVisibility(View.GONE);
                tvRemainingTime.setText("普通快递");
                tlOrderLogistics.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("你的订单已进入库房，准备出库");
                break;
            case 2:
                tvOrderClock.setText("订单待收货");
                tvCancelOrder.setText("查看物流");
                tvImmediatePayment.setText("确认收货");
                tvWithAmount.setVisibility(View.GONE);
                tvWith.setVisibility(View.GONE);
                tvRemainingTime.setText("普通快递");
                tlOrderLogistics.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("你的订单已在运送途中，请保持电话通畅状态");
                break;
            // Status 3 falls through to 4, so both show the same completed layout.
            case 3:
            case 4:
                tvOrderClock.setText("交易完成");
                tvWithAmount.setVisibility(View.GONE);
                tvWith.setVisibility(View.GONE);
                tvImmediatePayment.setVisibility(View.GONE);
                tvCancelOrder.setVisibility(View.GONE);
                tlOrderLogistics.setVisibility(View.VISIBLE);
                tvRemainingTime.setVisibility(View.GONE);
                tvOrderStatus.setText("感谢你在保账商城购物，欢迎再次光临");
                break;
            case 5:
                tvOrderClock.setText("交易关闭");
                tvCancelOrder.setVisibility(View.GONE);
                tvImmediatePayment.setText("删除订单");
                tvRemainingTime.setVisibility(View.GONE);
                tvWith.setVisibility(View.GONE);
                tvWithAmount.setVisibility(View.GONE);
                tvRemainingTime.setVisibility(View.GONE);
                break;
        }


    }

    @Override
    public void onSuccess() {
        // Each successful action refetches with the same orderId, so the buttons follow the new
        // status; a deleted order (status 5) is gone, so its details close.
        if (mOrdeDetailsModel.getOrderStatus() == 5) {
            finish();
            return;
        }
        mPresenter.getDetail(orderId);
    }
}
