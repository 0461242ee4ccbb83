/*
 * Shows each cart line with a checkbox: product name, SKU name, unit price prefixed with "￥" and
 * quantity prefixed with "x". A toggle writes the new state back into the ShoppingCartModel item,
 * so the next bind of that item restores the same tick. It also reports the line total to the
 * CheckedChanged callback registered through setChanged.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.ShoppingCartModel;
import com.norbevo.baozhang.utils.LogUtils;
import com.norbevo.baozhang.utils.RequestUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 购物车界面的Adapter
 */

public class ShoppingCartAdapter extends BaseAdapter<ShoppingCartModel> {

    /**
     * Has to be set through setChanged before any box is toggled, because the listener calls it
     * directly.
     */
    CheckedChanged checkedChanged;

    public void setChanged(CheckedChanged checkedChanged) {
        this.checkedChanged = checkedChanged;
    }

    public ShoppingCartAdapter(final Context context, int layoutId, List<ShoppingCartModel> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder helper, final ShoppingCartModel item, int position) {
        helper.setText(R.id.tv_title, item.getProduct().getProductName())
                .setText(R.id.tv_specifications, item.getProductTpExtend().getProductSkuName())
                .setText(R.id.tv_price, "￥" + item.getProductTpExtend().getProductTpPrice())
                .setText(R.id.tv_sum, "x" + item.getShoppingCart().getBuyingNum());

        CheckBox checkBox = helper.getView(R.id.id_checkbox);
        // The old listener is removed before setChecked because a recycled row still holds the
        // listener of its previous item. Without this, setChecked would fire that listener, flip
        // the previous item's state and report its total.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isState());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setState(isChecked);
                // The sum is unit price times buying count, e.g. 12.5 × 3 = 37.5. The same amount
                // is sent for check and uncheck, and isChecked tells which.
                checkedChanged.onChecked(isChecked, item.getProductTpExtend().getProductTpPrice() * item.getShoppingCart().getBuyingNum());
                LogUtils.d("dddd", isChecked + "");

            }
        });
        checkBox.setVisibility(View.VISIBLE);
        ImageView iv_icon = helper.getView(R.id.iv_meun_icon);
        RequestUtils.setImageView(item.getProduct().getProductThumbnail(), iv_icon);
    }

    public interface CheckedChanged {
        /**
         * isChecked is the new box state and sum is that line's price times quantity.
         */
        void onChecked(boolean isChecked, double sum);
    }
}
