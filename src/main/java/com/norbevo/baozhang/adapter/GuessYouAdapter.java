/*
 * Binds recommended products to rows showing name, price and image.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.RecommendedModel;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.List;

public class GuessYouAdapter extends BaseAdapter<RecommendedModel.Recommended> {
    public GuessYouAdapter(Context context, int layoutId, List<RecommendedModel.Recommended> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, RecommendedModel.Recommended recommended, int position) {
        // Unlike the order adapters, no ￥ is added here. The price view shows exactly the text
        // getProductPrice returns.
        holder.setText(R.id.tv_title, recommended.getProductName()).setText(R.id.tv_price, recommended.getProductPrice());
        ImageView imageView=holder.getView(R.id.iv_icon);
        RequestUtils.setImageView(recommended.getProductImg(),imageView);
    }
}
