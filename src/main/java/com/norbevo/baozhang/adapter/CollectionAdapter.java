/*
 * Binds favourited products: name, price prefixed with ￥, thumbnail, and a "similar" label. Taps
 * on that label report the row's product id to the OnClickLis set on the adapter.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.CollectionModel;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.List;

public class CollectionAdapter extends BaseAdapter<CollectionModel.ListBean> {
    public CollectionAdapter(Context context, int layoutId, List<CollectionModel.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder helper, final CollectionModel.ListBean listBean, int position) {
        // Both dividers and the similar label are set on every bind instead of being left to the
        // layout defaults, so each row ends up with the top divider hidden and the bottom one
        // shown.
        helper.getView(R.id.v_divider).setVisibility(View.GONE);
        helper.getView(R.id.v_divider_bottom).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_title, listBean.getProductName())
                .setText(R.id.tv_price, "￥"+listBean.getProductPrice());
        TextView tv_similar=helper.getView(R.id.tv_similar);
        tv_similar.setVisibility(View.VISIBLE);
        tv_similar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, and with none set the tap is ignored. The
                // product id is turned into a String by concatenation.
                if (onClickLis!=null){
                    onClickLis.onClick(""+listBean.getProductId());
                }
            }
        });
        ImageView iv_icon=helper.getView(R.id.iv_meun_icon);
        RequestUtils.setImageView(listBean.getProductThumbnail(),iv_icon);
    }

    /**
     * Receiver for "similar" taps, null until setOnClickLis is called.
     */
    private OnClickLis onClickLis;

    public void setOnClickLis(OnClickLis onClickLis){
        this.onClickLis=onClickLis;
    }

    public interface OnClickLis{


        /**
         * Called with the tapped row's product id as text.
         */
        void onClick(String productId);
    }
}
