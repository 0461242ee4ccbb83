/*
 * Binds one BaoZhang record row with its title, creation time and a signed amount.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.BaoZhangModel;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BaoZhangAdapter extends BaseAdapter<BaoZhangModel.ListBean> {
    /**
     * "1" shows amounts with a minus sign and anything else with a plus; it must not be null.
     */
    String types;

    public BaoZhangAdapter(Context context, int layoutId, List<BaoZhangModel.ListBean> datas, String type) {
        super(context, layoutId, datas);
        types=type;
    }


    @Override
    protected void convert(ViewHolder holder, BaoZhangModel.ListBean listBean, int position) {
        // The title joins the type name, the number of periods and the day limit, e.g. periods 3
        // and limit 90 give "(3期，共90天)" after the name. An amount of 100 shows as "-100" when
        // types is "1".
        holder.setText(R.id.tv_title, listBean.getTypeName() + "(" + listBean.getGuaPeriods() + "期，共" + listBean.getTimeLimit() + "天)")
                .setText(R.id.tv_time, listBean.getCreateTime())
                .setText(R.id.tv_payments, types.equalsIgnoreCase("1") ? "-"+listBean.getGuaAmounts(): "+"+ listBean.getGuaAmounts());
    }


}
