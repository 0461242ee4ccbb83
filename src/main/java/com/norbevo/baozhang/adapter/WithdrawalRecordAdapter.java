/*
 * Shows withdrawal records: the amount with "元", the creation time, and a status text and color
 * derived from getCashStatus. Status 0 also shows the rl_state block. Taps on tv_freeze and tv_pay
 * report the record, with type 1 or 2, through the OnClickListener set by setOnClickListeners.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.WithdrawalRecordModel;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 提现记录的适配器
 */

public class WithdrawalRecordAdapter extends BaseAdapter<WithdrawalRecordModel.ListBean> {

    Context context;
    /**
     * Has to be set before either button is tapped, because both handlers call it directly.
     */
    OnClickListener mOnClickListener;

    public void setOnClickListeners(OnClickListener onClickListeners) {
        mOnClickListener = onClickListeners;
    }

    public WithdrawalRecordAdapter(Context context, int layoutId, List<WithdrawalRecordModel.ListBean> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final WithdrawalRecordModel.ListBean withdrawalRecordModel, int position) {

        // Only a frozen record (status 0) shows the rl_state block; every other status hides it.
        holder.getView(R.id.rl_state).setVisibility(withdrawalRecordModel.getCashStatus() == 0 ? View.VISIBLE : View.GONE);

        holder.setText(R.id.tv_title, withdrawalRecordModel.getAmounts() + "元")
                .setText(R.id.tv_time, withdrawalRecordModel.getCreateTime());

        TextView tv_payments = holder.getView(R.id.tv_payments);
        // Status 0 reads as frozen and 1 as succeeded; any other value reads as returned to
        // balance, so 2 and -1 both show "退回余额".
        String payments = withdrawalRecordModel.getCashStatus() == 0 ? "提现冻结" : withdrawalRecordModel.getCashStatus() == 1 ? "提现成功" : "退回余额";
        tv_payments.setText(payments);
        // color24 marks frozen records, and every other status uses color212121.
        tv_payments.setTextColor(withdrawalRecordModel.getCashStatus() == 0 ?
                context.getResources().getColor(R.color.color24) : context.getResources().getColor(R.color.color212121));

        holder.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 is sent for tv_pay.
                mOnClickListener.onClick(withdrawalRecordModel, 2);

            }
        });

        holder.getView(R.id.tv_freeze).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 is sent for tv_freeze.
                mOnClickListener.onClick(withdrawalRecordModel, 1);
            }
        });
    }

    public interface OnClickListener {
        /**
         * type is 1 for the freeze button and 2 for the pay button; listBean is the record bound
         * to that row.
         */
        void onClick(WithdrawalRecordModel.ListBean listBean, int type);
    }
}
