/*
 * Extends BaseView with a no-argument success callback and a callback that receives a BaseModel
 * wrapping a list of AddressModel entries.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.AddressModel;

import java.util.List;

public interface AddAddressView  extends BaseView {
    void onSuccess();
    void onAddressSuccess(BaseModel<List<AddressModel>> adress);
}
