package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.widget.EditText;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.redpacket.bean.saveGuaranteeInfo;

import java.util.List;

public class RPHariZhangDetailsadapter extends BaseAdapter<saveGuaranteeInfo.PeriodsInfoBean> {

    private SparseArray<EditText> editTexts;

    public SparseArray<EditText> getEditTexts() {
        return editTexts;
    }

    public RPHariZhangDetailsadapter(Context context, int layoutId, List<saveGuaranteeInfo.PeriodsInfoBean> datas) {
        super(context, layoutId, datas);
        editTexts = new SparseArray<>();
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, saveGuaranteeInfo.PeriodsInfoBean periodsInfoBean, int position) {
        // For periodsNum 3 and periods 30 the label reads "第3期(3期，总期限30天)".
        holder.setText(R.id.tv_transfer_time, periodsInfoBean.getExpirationTime()).setText(R.id.tv_transfer_money, "第" + periodsInfoBean.getPeriodsNum() + "期(" + periodsInfoBean.getPeriodsNum() + "期，总期限" + periodsInfoBean.getPeriods() + "天)");
        // Each bind puts the row's amount field at the row's position, so a row bound again (after a
        // scroll or refresh) replaces its field instead of adding it a second time.
        editTexts.put(position, (EditText) holder.getView(R.id.et_transfer_money));

    }

}
