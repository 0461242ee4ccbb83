/*
 * Lists the products of one order with name, ￥ price, x quantity and thumbnail, drawing a divider
 * between rows.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.OrdeDetailsModel;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.List;

public class OrdeDetailsAdapter extends BaseAdapter<OrdeDetailsModel.OrderProductListBean> {



    public OrdeDetailsAdapter(Context context, int layoutId, List<OrdeDetailsModel.OrderProductListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder helper, OrdeDetailsModel.OrderProductListBean item, int position) {
        helper.setText(R.id.tv_title, item.getProductName())
                .setText(R.id.tv_price, "￥"+item.getProductPrice())
                .setText(R.id.tv_sum, "x"+item.getBuyingNum());
        View view=helper.getView(R.id.v_divider);
        // Only position 0 hides the divider, so three items give: no divider, divider, divider.
        // Both cases are set because a recycled view keeps whatever visibility it had before.
        if (position==0){
            view.setVisibility(View.GONE);
        }else {
            view.setVisibility(View.VISIBLE);
        }
        ImageView iv_icon=helper.getView(R.id.iv_meun_icon);
        RequestUtils.setImageView(item.getProductThumbnail(),iv_icon);
    }

}
