/*
 * Saves a shipping address for an AddAddressView, either as a new one or over an existing one.
 * Both public methods build the same JSON body through body and hand the call to save, which
 * subscribes to it and tells the view of success or error; only the addressId differs. body reads
 * Constant.userModel, so a user must be signed in first.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.AddressModel;
import com.norbevo.baozhang.mvp.view.AddAddressView;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddAddressPresenter extends BasePresenter<AddAddressView> {

    public AddAddressPresenter(AddAddressView baseView) {
        super(baseView);
    }

    /**
     * @param isDefault "true" / "false"
     */
    public void insertAddress(String receiver, String receiverPhone, String province, String city, String area, String address, String zipCode, String isDefault) {
        // addressId is passed as null; Gson leaves null map values out by default, so the insert
        // body has no addressId key.
        save(apiServer.insertAddress(body(null, receiver, receiverPhone, province, city, area, address, zipCode, isDefault)));
    }

    public void updateAddress(String addressId, String receiver, String receiverPhone, String province, String city, String area, String address, String zipCode, String isDefault) {
        save(apiServer.updateAddress(body(addressId, receiver, receiverPhone, province, city, area, address, zipCode, isDefault)));
    }

    private RequestBody body(String addressId, String receiver, String receiverPhone, String province, String city, String area, String address, String zipCode, String isDefault) {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        // Throws NullPointerException if Constant.userModel holds no user.
        map.put("userId", Constant.userModel.getUserId());
        map.put("addressId", addressId);
        map.put("receiver", receiver);
        map.put("receiverPhone", receiverPhone);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        map.put("address", address);
        map.put("zipCode", zipCode);
        // isDefault goes as the text "true" or "false", not as a JSON boolean, because every map
        // value is a String.
        map.put("isDefault", isDefault);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    private void save(Observable<BaseModel<AddressModel>> observable) {
        addDisposable(observable, new BaseObserver<AddressModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<AddressModel> o) {
                // The saved AddressModel in the response is not passed on; the view only learns
                // that the save worked.
                baseView.onSuccess();
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }
}
