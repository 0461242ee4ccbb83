/*
 * Loads the user's delivery addresses and changes them for the AddAddressView page. Every request
 * carries the shared Constant company, project and user ids, so Constant.userModel must be set
 * before any call. Setting a default and deleting both build the same JSON body and go through
 * change. On success, change tells the view and then calls getAddressList again, so the list shows
 * the new state.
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
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 收货地址列表；设为默认或删除成功后重新加载列表
 */
public class AddressPresenter extends BasePresenter<AddAddressView> {

    public AddressPresenter(AddAddressView baseView) {
        super(baseView);
    }

    public void getAddressList() {
        addDisposable(apiServer.getAddressList(Constant.companyId, Constant.projectId, Constant.userModel.getUserId()), new BaseObserver<List<AddressModel>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<AddressModel>> o) {
                // Passes the whole BaseModel rather than only its data, so the view unwraps the
                // list and reads any reply fields itself.
                baseView.onAddressSuccess(o);
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void setAddressDefault(String addressId) {
        change(apiServer.setAddressDefault(body(addressId)));
    }

    public void deleteAddress(String addressId) {
        change(apiServer.deleteAddress(body(addressId)));
    }

    /**
     * Builds the JSON body shared by set-default and delete. Gson writes the four string entries
     * as one flat object.
     */
    private RequestBody body(String addressId) {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("userId", Constant.userModel.getUserId());
        map.put("addressId", addressId);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    private void change(Observable<BaseModel<AddressModel>> observable) {
        addDisposable(observable, new BaseObserver<AddressModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<AddressModel> o) {
                baseView.onSuccess();
                // The reload runs after the view is told of success, so the refreshed list arrives
                // later as a separate reply through getAddressList's own callbacks.
                getAddressList();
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
