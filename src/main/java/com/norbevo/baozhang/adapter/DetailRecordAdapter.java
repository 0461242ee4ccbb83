/*
 * Turns account-record entries into rows showing a transaction title, a creation time and a signed
 * amount in yuan. getTitle supplies the title by mapping the record's type code, held as a string,
 * to a fixed Chinese label.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.DetailRecordModel;

import java.util.List;

/**
 * 详情记录数据适配器
 */

public class DetailRecordAdapter extends BaseAdapter<DetailRecordModel.DetailRecord> {
    public DetailRecordAdapter(Context context, int layoutId, List<DetailRecordModel.DetailRecord> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, DetailRecordModel.DetailRecord detailRecordModel, int position) {
        // An income of "0" shows the amount as money going out and any other value as money coming
        // in. For example, amount 20 with income "0" gives "-20元", and with income "1" gives
        // "+20元". getIncome must not be null, or the equalsIgnoreCase call throws.
        holder.setText(R.id.tv_title, getTitle(detailRecordModel.getType(), detailRecordModel))
                .setText(R.id.tv_time, detailRecordModel.getCreateTime())
                .setText(R.id.tv_payments, detailRecordModel.getIncome().equalsIgnoreCase("0") ? "-" + detailRecordModel.getAmounts() + "元" : "+" + detailRecordModel.getAmounts() + "元");
    }

    /**
     * Maps the type code to its label, for example "3" to 提现 (withdrawal) and "17" to 订单支付 (order
     * payment). An unlisted code leaves the title empty. A null type throws, because a switch on a
     * String dereferences it.
     */
    private String getTitle(String type, DetailRecordModel.DetailRecord detailRecordModel) {
        String title = "";
        switch (type) {
            case "3":
                title = "提现";
                break;
            case "8":
                title = "调整余额";
                break;
            case "1":
                title = "转账";
                break;
            case "4":
                title = "消费";
                break;
            case "9":
                title = "领取红包";
                break;
            case "7":
                title = "代理商转账到可用账户";
                break;

            case "5":
                title = "分销商转账到可用账户";
                break;
            case "2":
                title = "交易费";
                break;
            case "11":
                title = "保账消费";
                break;
            case "6":
                title = "退款";
                break;
            case "10":
                title = "银联充值";
                break;
            case "12":
                title = "成功提现";
                break;
            case "13":
                title = "转入冻结金额";
                break;
            case "14":
                title = "退回余额";
                break;
            case "15":
                title = "发送红包";
                break;
            case "16":
                title = "红包到期退回";
                break;
            case "17":
                title = "订单支付";
                break;
        }
        return title;
    }
}
