/*
 * Binds the products inside an order-state entry, showing name, ￥ price, x buying quantity and
 * thumbnail.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.StateOrdeModel;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.List;

public class OrdeGoodsAdapter extends BaseAdapter<StateOrdeModel.OrderProductListBean> {

    private String type;

    public OrdeGoodsAdapter(Context context,int layoutId, List<StateOrdeModel.OrderProductListBean> datas,String type) {
        super(context, layoutId, datas);
        this.type=type;
    }


    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder helper, StateOrdeModel.OrderProductListBean item, int position) {
        // Values are concatenated, not formatted, so price 9.9 and quantity 3 show "￥9.9" and
        // "x3". The price appears with whatever decimals the model holds.
        helper.setText(R.id.tv_title, item.getProductName())
                .setText(R.id.tv_price, "￥"+item.getProductPrice())
                .setText(R.id.tv_sum, "x"+item.getBuyingNum());
        ImageView iv_icon=helper.getView(R.id.iv_meun_icon);
        RequestUtils.setImageView(item.getProductThumbnail(),iv_icon);
    }

}
