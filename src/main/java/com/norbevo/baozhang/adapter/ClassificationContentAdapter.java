/*
 * Binds each product category to a cell showing its name as the title and its image, loaded by
 * RequestUtils.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.ClassificatioContentModel;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.List;

public class ClassificationContentAdapter extends BaseAdapter<ClassificatioContentModel> {
    public ClassificationContentAdapter(Context context, int layoutId, List<ClassificatioContentModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder helper, ClassificatioContentModel classiModel, int position) {
        helper.setText(R.id.tv_title, classiModel.getProductCategoryName());
        ImageView iv_icon=helper.getView(R.id.iv_icon);
        // No placeholder drawable is passed, so what appears before or without an image depends on
        // this RequestUtils overload.
        RequestUtils.setImageView(classiModel.getProductCategoryImg(),iv_icon);
    }
}
