/*
 * Binds one installment row with up to three action buttons (pay, freeze and negotiation) and
 * reports taps as an integer code with the installment id. The int type selects one of two sides,
 * 1 or 2, and each side sees different buttons. An if-else chain on payStatus, freezeStatus and
 * negotiateStatus picks which buttons show, their text, whether they are enabled and their
 * background. The click codes are fixed at bind time from the same fields, so the buttons shown
 * and the code sent stay consistent for each state.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.BaoZhangDetailsModel;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BaoZhangDetailsAdapter extends BaseAdapter<BaoZhangDetailsModel.DetailsListBean> {
    public void setOnItemOnClick(BaoZhangDetailsAdapter.OnItemOnClick onItemOnClick) {
        mItemOnClick = onItemOnClick;
    }

    /**
     * Stays null until setOnItemOnClick is called; every button checks it, so taps before that do
     * nothing.
     */
    private OnItemOnClick mItemOnClick;

    /**
     * Side of the agreement: the branches test only 1 and 2, and any other value falls to the
     * final hide-all branch unless the row is paid.
     */
    int type;
    /**
     * Read on every bind, so setTimeLimit must run before rows bind, or the list must be refreshed
     * after it, for the note to show it.
     */
    private String mTimeLimit = "";
    Context context;

    public BaoZhangDetailsAdapter(Context context, int layoutId, List<BaoZhangDetailsModel.DetailsListBean> datas, int type) {
        super(context, layoutId, datas);
        this.context = context;
        this.type = type;

    }

    public void setTimeLimit(String timeLimit) {
        this.mTimeLimit = timeLimit;
    }

    @Override
    protected void convert(ViewHolder holder, BaoZhangDetailsModel.DetailsListBean baoZhangModel, int position) {
        // The note keeps the first ten characters of expirationTime, which must be at least that
        // long or substring throws.
        holder.setText(R.id.tv_title, baoZhangModel.getDetailsPeriodsNum() + "期 " + baoZhangModel.getDetailsMoney())
                .setText(R.id.tv_note, mTimeLimit + "天," + baoZhangModel.getExpirationTime().substring(0, 10) + "支付");
        TextView tvPay = (TextView) holder.getView(R.id.tv_pay);
        TextView tvNegotiation = (TextView) holder.getView(R.id.tv_negotiation);
        TextView tvFreeze = (TextView) holder.getView(R.id.tv_freeze);
        // Pay always sends code 1.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnClick != null) {
                    mItemOnClick.onItemOnClick(1, baoZhangModel.getDetailsId() + "");
                }
            }
        });
        tvFreeze.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnClick != null) {
                    // Freeze sends 2 while negotiateStatus is 0, otherwise 4. For example, a type
                    // 1 row with negotiateStatus 1 shows this button as the agree action, and
                    // tapping it sends 4.
                    mItemOnClick.onItemOnClick(baoZhangModel.getNegotiateStatus() == 0 ? 2 : 4, baoZhangModel.getDetailsId() + "");
                }
            }
        });
        tvNegotiation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemOnClick != null) {
                    // Negotiation sends 5 for type 1 (the disagree action) and 3 for type 2 (start
                    // negotiating).
                    mItemOnClick.onItemOnClick(type == 1 ? 5 : 3, baoZhangModel.getDetailsId() + "");
                }
            }
        });
        // A paid row, on either side, shows only a disabled pay label, whatever its freeze or
        // negotiation state.
        if (baoZhangModel.getPayStatus() == 1) {
            tvNegotiation.setVisibility(View.GONE);
            tvFreeze.setVisibility(View.GONE);
            tvPay.setVisibility(View.VISIBLE);
            tvPay.setText("已支付");
            tvPay.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_cancel));
            tvPay.setEnabled(false);
        } else {
            // The branches below are tested in order and the first match wins. Because
            // freezeStatus 0 is tested before negotiateStatus, an unfrozen row never reaches a
            // negotiation branch. Each branch sets the visibility of all three views, so a
            // recycled row keeps no visibility from its previous item.
            tvPay.setEnabled(true);
            // Type 1, not yet frozen: freeze is the only enabled action, and pay shows as a
            // disabled label.
            if (type == 1 && baoZhangModel.getFreezeStatus() == 0) {
                tvFreeze.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvPay.setText("未支付");
                tvFreeze.setText("冻结");
                tvPay.setEnabled(false);
                tvFreeze.setEnabled(true);
                tvFreeze.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checked_bg));
                tvPay.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_cancel));
                tvNegotiation.setVisibility(View.GONE);
            } else if (type == 1 && baoZhangModel.getNegotiateStatus() == 0) {
                tvPay.setVisibility(View.GONE);
                tvFreeze.setVisibility(View.VISIBLE);
                tvFreeze.setText("已冻结");
                tvFreeze.setEnabled(false);
                tvFreeze.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_cancel));
                tvNegotiation.setVisibility(View.GONE);
            } else if (type == 1 && baoZhangModel.getNegotiateStatus() == 1) {
                tvNegotiation.setVisibility(View.VISIBLE);
                tvFreeze.setVisibility(View.VISIBLE);
                tvFreeze.setText("同意");
                tvFreeze.setEnabled(true);
                tvFreeze.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checked_bg));
                tvNegotiation.setText("不同意");
                tvNegotiation.setEnabled(true);
                tvNegotiation.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checked_bg));
                tvPay.setVisibility(View.GONE);
            } else if (type == 1 && baoZhangModel.getNegotiateStatus() == 3) {
                tvNegotiation.setVisibility(View.GONE);
                tvFreeze.setVisibility(View.VISIBLE);
                tvFreeze.setText("不同意");
                tvFreeze.setEnabled(false);
                tvPay.setVisibility(View.GONE);
                tvFreeze.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_cancel));
            } else if (type == 2 && baoZhangModel.getFreezeStatus() == 0) {
                tvFreeze.setVisibility(View.GONE);
                tvPay.setVisibility(View.VISIBLE);
                tvPay.setText("未支付");
                tvPay.setEnabled(false);
                tvPay.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_cancel));
                tvNegotiation.setVisibility(View.GONE);
            } else if (type == 2 && baoZhangModel.getNegotiateStatus() == 0) {
                tvPay.setVisibility(View.GONE);
                tvFreeze.setVisibility(View.GONE);
                tvNegotiation.setText("协商");
                tvNegotiation.setEnabled(true);
                tvNegotiation.setVisibility(View.VISIBLE);
                tvNegotiation.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checked_bg));
            } else if (type == 2 && baoZhangModel.getNegotiateStatus() == 1) {
                tvPay.setVisibility(View.GONE);
                tvFreeze.setVisibility(View.GONE);
                tvNegotiation.setText("协商中");
                tvNegotiation.setEnabled(false);
                tvNegotiation.setVisibility(View.VISIBLE);
                tvNegotiation.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_cancel));
            } else if (type == 1 && baoZhangModel.getNegotiateStatus() == 2) {
                tvFreeze.setVisibility(View.GONE);
                tvPay.setVisibility(View.VISIBLE);
                tvPay.setText("支付");
                tvPay.setEnabled(true);
                tvPay.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.checked_bg));
                tvNegotiation.setVisibility(View.GONE);
            } else if (type == 2 && baoZhangModel.getNegotiateStatus() == 3) {
                tvFreeze.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvNegotiation.setVisibility(View.VISIBLE);
                tvNegotiation.setText("不同意");
                tvNegotiation.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.btn_cancel));
                tvNegotiation.setEnabled(false);
            } else {
                // Any other state, e.g. type 2 once both sides agreed, offers no action.
                tvPay.setVisibility(View.GONE);
                tvFreeze.setVisibility(View.GONE);
                tvNegotiation.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Codes: 1 pay, 2 freeze, 3 start negotiation, 4 agree, 5 disagree, as chosen by the click
     * listeners in convert.
     */
    public interface OnItemOnClick {
        void onItemOnClick(int code, String detailsId);
    }
}
