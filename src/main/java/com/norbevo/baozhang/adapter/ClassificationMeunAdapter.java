/*
 * Renders the category menu with one row per ClassificatioModel, highlighting the entries whose
 * state flag is true.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.ClassificatioModel;

import java.util.List;

public class ClassificationMeunAdapter extends BaseAdapter<ClassificatioModel> {
    public ClassificationMeunAdapter(Context context, int layoutId, List<ClassificatioModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder helper, ClassificatioModel classificatioModel, int position) {
        TextView tv_title=helper.getView(R.id.tv_title);
        tv_title.setText(classificatioModel.getProductCategoryName());
        LinearLayout ly_meun=helper.getView(R.id.ly_meun);
        // isState marks a selected entry, shown as blue text on white; the others get dark text on
        // a grey background with dd alpha in #AARRGGBB form. The flag is read on every bind, so
        // changing it and refreshing moves the highlight.
        if (classificatioModel.isState()){
            ly_meun.setBackgroundColor( Color.parseColor("#ffffff"));
            tv_title.setTextColor(Color.parseColor("#159DFC"));
        }else {
            tv_title.setTextColor(Color.parseColor("#111111"));
            ly_meun.setBackgroundColor(Color.parseColor("#ddC4C4C7"));
        }

    }
}
