/*
 * Binds order-confirmation lines, reading everything from each DataListBean's nested product:
 * name, specification text, ￥ price, x quantity and thumbnail.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.ConfirmOrdeModel;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.List;

public class ConfirmOrdAdapter extends BaseAdapter<ConfirmOrdeModel.DataListBean> {
    public ConfirmOrdAdapter(Context context, int layoutId, List<ConfirmOrdeModel.DataListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder helper, ConfirmOrdeModel.DataListBean productBean, int position) {
        // getProduct() is dereferenced for every field, so each item needs a non-null product.
        // Values are concatenated, not formatted: price 12.5 and buy number 2 show "￥12.5" and
        // "x2". getBuyingNumSmall goes straight in as the specification text.
        helper.setText(R.id.tv_title, productBean.getProduct().getProductName())
                .setText(R.id.tv_specifications,productBean.getProduct().getBuyingNumSmall())
                .setText(R.id.tv_price, "￥"+productBean.getProduct().getProductPrice())
                .setText(R.id.tv_sum, "x"+productBean.getProduct().getBuyNum());
        ImageView iv_icon=helper.getView(R.id.iv_meun_icon);
        RequestUtils.setImageView(productBean.getProduct().getProductThumbnail(),iv_icon);
    }
}
