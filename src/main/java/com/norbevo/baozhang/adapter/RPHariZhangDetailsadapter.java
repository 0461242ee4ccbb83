package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.widget.EditText;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.redpacket.bean.saveGuaranteeInfo;

import java.util.ArrayList;
import java.util.List;

public class RPHariZhangDetailsadapter extends BaseAdapter<saveGuaranteeInfo.PeriodsInfoBean> {

    private List<EditText> editTexts;

    public List<EditText> getEditTexts() {
        return editTexts;
    }

    public RPHariZhangDetailsadapter(Context context, int layoutId, List<saveGuaranteeInfo.PeriodsInfoBean> datas) {
        super(context, layoutId, datas);
        editTexts = new ArrayList<>();
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, saveGuaranteeInfo.PeriodsInfoBean periodsInfoBean, int position) {
        // For periodsNum 3 and periods 30 the label reads "第3期(3期，总期限30天)".
        holder.setText(R.id.tv_transfer_time, periodsInfoBean.getExpirationTime()).setText(R.id.tv_transfer_money, "第" + periodsInfoBean.getPeriodsNum() + "期(" + periodsInfoBean.getPeriodsNum() + "期，总期限" + periodsInfoBean.getPeriods() + "天)");
        // Each bind appends the row's amount field to the list that getEditTexts exposes, so the
        // list follows binding order.
        editTexts.add((EditText) holder.getView(R.id.et_transfer_money));

    }

}
