/*
 * Binds saved entries that are either an image or text, plus their creation time.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.EsgCollectionModel;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.List;

public class EsgCollectionAdapter extends BaseAdapter<EsgCollectionModel.ListBean> {
    public EsgCollectionAdapter(Context context, int layoutId, List<EsgCollectionModel.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, EsgCollectionModel.ListBean esgCollectionModel, int position) {
        ImageView icon=holder.getView(R.id.iv_icon);
        TextView tv_content=holder.getView(R.id.tv_content);
        // Type 2 treats content as an image address and shows only the image view; every other
        // type shows content as text. Each branch sets the visibility of both views, so a recycled
        // row never keeps the other kind's view showing.
        if (esgCollectionModel.getType()==2){
            icon.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            RequestUtils.setImageView(esgCollectionModel.getContent(),icon);
        }else {
            icon.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(esgCollectionModel.getContent());
        }
        holder.setText(R.id.tv_time,esgCollectionModel.getCreateTime());
    }
}
