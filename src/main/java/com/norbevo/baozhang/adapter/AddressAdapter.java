/*
 * Binds one saved address row and forwards its actions to an OnItemOnClick listener. The type
 * string picks the mode. In Constant.TYPE_ADDRESS mode the row shows a delete area with a default
 * checkbox, and it hides the select checkbox and the first edit view. In any other mode those
 * views stay as laid out. Every mode attaches the select, both edit and delete listeners, and each
 * does nothing while no listener is set.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.AddressModel;
import com.norbevo.baozhang.utils.Constant;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AddressAdapter extends BaseAdapter<AddressModel> {
    //地址编辑删除默认
    private OnItemOnClick onItemOnClick;
    /**
     * Compared with Constant.TYPE_ADDRESS in convert, so it must not be null.
     */
    String type;

    public AddressAdapter(Context context, int layoutId, List<AddressModel> datas, String type) {
        super(context, layoutId, datas);

        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, AddressModel addressModel, int position) {

        CheckBox checkbox = (CheckBox) holder.getView(R.id.id_checkbox);
        String receiver = addressModel.getReceiver();
        String receiverPhone = addressModel.getReceiverPhone();
        // Masks the middle of the phone, so "12345678901" becomes "123****8901". The number needs
        // at least seven characters, or substring throws.
        holder.setText(R.id.tv_name_number, receiver + "  " + receiverPhone.substring(0, 3) + "****" + addressModel.getReceiverPhone().substring(7))
                .setText(R.id.tv_address, addressModel.getProvince() + addressModel.getCity() + addressModel.getArea() + addressModel.getAddress());


        TextView tvEditor = holder.getView(R.id.tv_editor);
        TextView tv_default = (TextView) holder.getView(R.id.tv_default);
        TextView tvDel = (TextView) holder.getView(R.id.tv_del);
        TextView tvEditorTow = (TextView) holder.getView(R.id.tv_editor_tow);
        // The default tag shows only when isDefault is 1.
        tv_default.setVisibility(addressModel.getIsDefault() == 1 ? View.VISIBLE : View.GONE);

        if (type.equals(Constant.TYPE_ADDRESS)) {
            RelativeLayout rl_del = holder.getView(R.id.rl_del);
            rl_del.setVisibility(View.VISIBLE);
            CheckBox ck_checkbox = holder.getView(R.id.ck_checkbox);
            // The listener is removed before setChecked, so rebinding a recycled row sends no
            // default request for either the old or the new item.
            ck_checkbox.setOnCheckedChangeListener(null);
            ck_checkbox.setChecked(addressModel.getIsDefault() == 1 ? true : false);
            ck_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a check sends the default request. An uncheck is reverted by checking
                    // the box again, with this listener off so that it sends nothing.
                    if (isChecked && onItemOnClick != null) {
                        onItemOnClick.onAddressDefault(addressModel.getAddressId()+"");
                    }else {
                        ck_checkbox.setOnCheckedChangeListener(null);
                        ck_checkbox.setChecked(true);
                        ck_checkbox.setOnCheckedChangeListener(this);
                    }
                }
            });
            // In this mode rows are managed rather than picked, so the select box and the first
            // edit view are hidden.
            checkbox.setVisibility(View.GONE);
            tvEditor.setVisibility(View.GONE);
        }

        // Attached in every mode. onSelected fires on any change, whether checked or unchecked. A
        // recycled row's box is first unchecked with no listener, so it shows no earlier choice.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(false);
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onItemOnClick != null) {
                    onItemOnClick.onSelected(addressModel);
                }
            }
        });

        tvEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOnClick != null) {
                    onItemOnClick.onEditor(addressModel);
                }
            }
        });
        // Both edit views lead to the same onEditor call, so either one edits the row.
        tvEditorTow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOnClick != null) {
                    onItemOnClick.onEditor(addressModel);
                }
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemOnClick != null) {
                    // The numeric address id is sent as a string, as in onAddressDefault.
                    onItemOnClick.onDeleteAddress(addressModel.getAddressId()+"");
                }
            }
        });
    }

    /**
     * May be set after rows are bound, since each listener reads the field when clicked, not when
     * bound.
     */
    public void setOnItemOnClick(OnItemOnClick onClick) {
        onItemOnClick = onClick;
    }

    /**
     * onSelected and onEditor get the whole model, while onAddressDefault and onDeleteAddress get
     * only the id as a string.
     */
    public interface OnItemOnClick {
        void onSelected(AddressModel addressModel);

        void onEditor(AddressModel addressModel);

        void onAddressDefault(String id);

        void onDeleteAddress(String id);
    }

}
