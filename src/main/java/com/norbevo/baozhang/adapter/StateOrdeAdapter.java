/*
 * Renders one order per row: order number, amount, a status label, two action buttons and a nested
 * vertical list of the order's products built with OrdeGoodsAdapter. The status decides the texts
 * and which buttons are visible. Button taps go to ClickListener with the status, an action code
 * and the order id as a string. A tap on any nested product goes to OnItemClickListener with this
 * order's outer position. Both listeners have to be set before rows are tapped, because the
 * handlers call them directly.
 */
package com.norbevo.baozhang.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.StateOrdeModel;
import com.norbevo.baozhang.utils.Constant;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 订单状态界面的Adapter
 */

public class StateOrdeAdapter extends BaseAdapter<StateOrdeModel.ListBean> {


    private ClickListener mClickListener;
    private OnItemClickListener mOnItemClickListener;

    FragmentActivity activity;

    public StateOrdeAdapter(FragmentActivity context, int layoutId, List<StateOrdeModel.ListBean> datas) {
        super(context, layoutId, datas);
        activity = context;
    }

    @Override
    protected void convert(ViewHolder helper, final StateOrdeModel.ListBean stateOrdeModel, final int positions) {

        RecyclerView recyclerView = helper.getView(R.id.rv_guess_you);

        helper.setText(R.id.tv_with_amount, stateOrdeModel.getPayPrice() + "");
        helper.setText(R.id.tv_number, "订单编号：" + stateOrdeModel.getProductOrderNo());

        TextView orderStatus = helper.getView(R.id.tv_orderStatus);
        TextView immediatePayment = helper.getView(R.id.tv_immediate_payment);
        TextView cancelOrder = helper.getView(R.id.tv_cancel_order);
        TextView tvWith = helper.getView(R.id.tv_with);

        RelativeLayout rv_state_head = helper.getView(R.id.rv_state_head);
        RelativeLayout rv_state_bottom = helper.getView(R.id.rv_state_bottom);


        // Both buttons are made visible again before the switch, because statuses 1, 3, 4 and 5
        // hide one or both of them. Without this reset, a recycled row would keep them hidden.
        cancelOrder.setVisibility(View.VISIBLE);
        immediatePayment.setVisibility(View.VISIBLE);

        cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action 1 is the left button. Its meaning depends on the status (cancel for 0,
                // view logistics for 2), so the receiver needs both the status and the action.
                mClickListener.onItemClick(stateOrdeModel.getOrderStatus(), 1, stateOrdeModel.getProductOrderId() + "");
            }
        });

        immediatePayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action 2 is the right button: pay for status 0, confirm receipt for 2, delete
                // for 5.
                mClickListener.onItemClick(stateOrdeModel.getOrderStatus(), 2, stateOrdeModel.getProductOrderId() + "");
            }
        });

        // Statuses: 0 awaiting payment, 1 awaiting shipment, 2 awaiting receipt, 3 and 4 both
        // shown as completed, 5 closed. Any other value matches no case and leaves the texts from
        // this view's last bind.
        switch (stateOrdeModel.getOrderStatus()) {
            case 0:
                // 等待付款
                orderStatus.setText("等待付款");
                tvWith.setText("应付金额：");

                cancelOrder.setText("取消订单");
                immediatePayment.setText("立即付款");
                break;
            case 1:
                // 等待发货
                orderStatus.setText("等待发货");
                tvWith.setText("已付金额：");
                // While awaiting shipment, the order offers no action, so both buttons are hidden.
                immediatePayment.setVisibility(View.GONE);
                cancelOrder.setVisibility(View.GONE);
                break;
            case 2:
                // 等待收货
                orderStatus.setText("等待收货");
                tvWith.setText("已付金额：");
                cancelOrder.setText("查看物流");
                immediatePayment.setText("确认收货");
                break;
            case 3:
                //交易完成
                orderStatus.setText("交易完成");
                tvWith.setText("已付金额：");
                cancelOrder.setVisibility(View.GONE);
                immediatePayment.setVisibility(View.GONE);
                break;
            case 4:
                orderStatus.setText("交易完成");
                tvWith.setText("已付金额：");
                cancelOrder.setVisibility(View.GONE);
                immediatePayment.setVisibility(View.GONE);
                break;
            case 5:
                //交易关闭
                orderStatus.setText("交易关闭");
                // A closed order shows the payable label, like status 0, and keeps only the right
                // button, relabelled to delete.
                tvWith.setText("应付金额：");
                cancelOrder.setVisibility(View.GONE);
                immediatePayment.setText("删除订单");
                break;


        }

        rv_state_head.setVisibility(View.VISIBLE);
        rv_state_bottom.setVisibility(View.VISIBLE);


        // A new layout manager and product adapter are created on every bind, replacing those left
        // from the recycled row's previous order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        OrdeGoodsAdapter ordeGoodsAdapter = new OrdeGoodsAdapter(mContext, R.layout.item_orde, stateOrdeModel.getOrderProductList(), Constant.TYPE_ORDE);
        recyclerView.setAdapter(ordeGoodsAdapter);

        ordeGoodsAdapter.setOnItemOnClickListener(new OnItemOnClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                // The nested product position is ignored. The outer position captured at bind time
                // is reported instead, so every product in an order identifies the same order.
                mOnItemClickListener.onItemClick(positions);
            }
        });


    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface ClickListener {
        /**
         * action is 1 for the left button and 2 for the right; productOrderId is the numeric id
         * converted to a string.
         */
        void onItemClick(int orderStatus, int action, String productOrderId);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
