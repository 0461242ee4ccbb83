/*
 * Lists a product's specification categories, one row per SpecifiModel, with the category name as
 * header and its options as selectable tags in a TagFlowLayout. Each tag is inflated from item_tag
 * and shows the option's value. When a row's selection changes, the listener sends the
 * OnSpecifiClickener the category name, id and value of each selected option. If the selection
 * becomes empty, it sends the category with id -1 and an empty value instead.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.GoodsDetailsModel;
import com.norbevo.baozhang.model.SpecifiModel;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 规格适配器
 */

public class SpecifiAdapter extends BaseAdapter<SpecifiModel> {

    /**
     * Kept so the anonymous TagAdapter can inflate tag views.
     */
    Context context;

    /**
     * Optional: both call sites check it for null, so selection changes go unreported until it is
     * set.
     */
    private OnSpecifiClickener onSpecifiClickener;

    public void setOnSpecifiClickener(OnSpecifiClickener onSpecifiClickener) {
        this.onSpecifiClickener = onSpecifiClickener;
    }

    public SpecifiAdapter(Context context, int layoutId, List<SpecifiModel> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, final SpecifiModel specifiModel, int position) {

        holder.setText(R.id.tv_tagfl, specifiModel.getTpCategoryName());
        TagFlowLayout tagFlowLayout = holder.getView(R.id.tagfl);

        // A new TagAdapter is built on every bind, so a recycled row shows the options of the
        // model now at this position.
        TagAdapter<GoodsDetailsModel.ProductTpListBean> tagAdapter = new TagAdapter<GoodsDetailsModel.ProductTpListBean>(specifiModel.getSpecifiBean()) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsDetailsModel.ProductTpListBean spec) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tag, parent, false);

                textView.setText(spec.getProductTpValue());
                return textView;
            }
        };
        tagFlowLayout.setAdapter(tagAdapter);

        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                int pos;
                if (selectPosSet.size() < 1) {
                    // nothing selected: report the category with id -1
                    if (onSpecifiClickener != null) {
                        // This reads the category name from the first option, so the row's option
                        // list must not be empty.
                        onSpecifiClickener.onSpecifi(specifiModel.getSpecifiBean().get(0).getTpCategoryName(), -1, "");
                    }
                } else {
                    // The listener gets one call per selected position, in the set's iteration
                    // order; with two tags selected it is called twice.
                    for (Iterator<Integer> ie = selectPosSet.iterator(); ie.hasNext(); ) {
                        pos = ie.next();
                        if (onSpecifiClickener != null) {
                            onSpecifiClickener.onSpecifi(specifiModel.getSpecifiBean().get(pos).getTpCategoryName(),
                                    specifiModel.getSpecifiBean().get(pos).getProductTpId(),
                                    specifiModel.getSpecifiBean().get(pos).getProductTpValue());
                        }
                    }
                }
            }
        });
    }

    public interface OnSpecifiClickener {
        /**
         * category is the option's category name, id its product type id or -1 when nothing is
         * selected, and productTpValue its display value or "" when nothing is selected.
         */
        void onSpecifi(String category, int id, String productTpValue);


    }


}
