/*
 * Adapter for DetailRecordModel rows whose convert writes nothing per item, so each row shows its
 * layout exactly as inflated and a recycled row keeps whatever it already shows.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;

import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.DetailRecordModel;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class BankCardAdapter extends BaseAdapter<DetailRecordModel> {

    public BankCardAdapter(Context context, int layoutId, List<DetailRecordModel> datas) {
        super(context, layoutId, datas);
    }


    @Override
    protected void convert(ViewHolder holder, DetailRecordModel detailRecordModel, int position) {

    }


}
