/*
 * Draws a logistics timeline from tracking entries, styling position 0 as the current step. That
 * first row gets highlighted title and time, a visible state label, no line, and the selected dot.
 * Every later row gets muted colours, an invisible state label, the line and the normal dot.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.OrderTrackingModel;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.List;

public class OrderTrackingAdapter extends BaseAdapter<OrderTrackingModel.OrderTracking> {

    /**
     * Kept so convert can look up colour resources.
     */
    Context context;

    public OrderTrackingAdapter(Context context, int layoutId, List<OrderTrackingModel.OrderTracking> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, OrderTrackingModel.OrderTracking orderTracking, int position) {
        TextView tv_title = holder.getView(R.id.tv_title);
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_state = holder.getView(R.id.tv_state);
        ImageView iv_logistics_line = holder.getView(R.id.iv_logistics_line);
        ImageView iv_logistics_dot = holder.getView(R.id.iv_logistics_dot);
        tv_title.setText(orderTracking.getAcceptStation());
        tv_time.setText(orderTracking.getAcceptTime());
        Resources resources = context.getResources();
        // Every style attribute is set for both the first and later positions, because recycled
        // views keep values from an earlier bind.
        tv_title.setTextColor(position == 0 ? resources.getColor(R.color.color06A0FF) : resources.getColor(R.color.color3A));
        tv_time.setTextColor(position == 0 ? context.getResources().getColor(R.color.color06A0FF) : context.getResources().getColor(R.color.color98));
        // INVISIBLE keeps the label's space in later rows. The line, by contrast, uses GONE and
        // takes no space in the first row.
        tv_state.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        iv_logistics_line.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // This RequestUtils call is given a mipmap resource id instead of a URL, picking the
        // selected or normal dot by position.
        RequestUtils.setImageView(position == 0 ? R.mipmap.logistics_dot_s : R.mipmap.logistics_dot_n, iv_logistics_dot);
    }

}
