/*
 * Binds each recommended product to one list row: the base adapter calls convert per position,
 * which fills the title and a price label, then passes the thumbnail URL and the row's image view
 * to RequestUtils for loading.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.RecommendedModel;
import com.norbevo.baozhang.utils.RequestUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 推荐商品的适配器
 */

public class RecommendedAdapter extends BaseAdapter<RecommendedModel.Recommended> {

    public RecommendedAdapter(Context context, int layoutId, List<RecommendedModel.Recommended> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, RecommendedModel.Recommended recommended, int position) {

        // The price is concatenated as it stands with the suffix, so a price of 99 shows as
        // "99元起".
        holder.setText(R.id.tv_title, recommended.getProductName())
                .setText(R.id.tv_price, recommended.getProductPrice() + "元起");
        ImageView imageView = holder.getView(R.id.iv_icon);
        RequestUtils.setImageView(recommended.getProductThumbnail(), imageView);
    }
}
