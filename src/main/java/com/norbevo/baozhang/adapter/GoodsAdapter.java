/*
 * Shows each GoodsModel as a row with its title and, in the number view, its content.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.GoodsModel;

import java.util.List;

public class GoodsAdapter extends BaseAdapter<GoodsModel> {
    public GoodsAdapter(Context context, int layoutId, List<GoodsModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, GoodsModel goodsModel, int position) {
        // getContent is placed in tv_number unchanged, with no formatting or unit added.
        holder.setText(R.id.tv_title, goodsModel.getTitle()).setText(R.id.tv_number, goodsModel.getContent());
    }
}
