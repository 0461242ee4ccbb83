/*
 * Verifies the pay password and makes transfers. verifyPassword reads the payment settings and,
 * only when getWhetherSetPassword is 1, calls verify with the MD5 of the typed password; otherwise
 * it passes the settings to onSuccess(data). transferAccounts is a separate call. It posts the
 * amount, both user ids, the password, remarks and type as JSON, and gives the TransferModel to
 * onTransferSuccess.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.TransferModel;
import com.norbevo.baozhang.mvp.view.RPTransferView;
import com.norbevo.baozhang.redpacket.bean.GuaIdInfo;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RPTransferPresenter extends BasePresenter<RPTransferView> {

    public RPTransferPresenter(RPTransferView baseView) {
        super(baseView);
    }

    /**
     * 验证支付密码（MD5），通过后页面去转账；还没设置支付密码时由页面提示去设置
     */
    public void verifyPassword(String payPassword) {
        addDisposable(apiServer.getSetting(Constant.companyId, Constant.projectId), new BaseObserver<GuaIdInfo>(baseView) {
            @Override
            public void onSuccess(BaseModel<GuaIdInfo> o) {
                // Uses the same check as the red packet presenter. Exactly 1 leads to verify; any
                // other value, such as 0, returns the settings to the view. A reply without data
                // throws here.
                if (o.getData().getWhetherSetPassword() == 1) {
                    verify(payPassword);
                } else {
                    baseView.onSuccess(o.getData());
                }
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * Hashes the raw password here, so verifyPassword expects plain text, while transferAccounts
     * expects an already hashed value.
     */
    private void verify(String payPassword) {
        addDisposable(apiServer.verifyPassword(Constant.userModel.getUserId(), MD5Utils.encode(payPassword)), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {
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

    /**
     * @param payPassword 支付密码（已 MD5，指纹支付时为保存的密码）
     * @param type        0 密码支付，1 指纹支付
     */
    public void transferAccounts(String amounts, String fromId, String toId, String payPassword, String remarks, String type) {
        // No userId from Constant is added; the sender is whatever fromId the caller passes. All
        // values are strings, so amounts keeps the caller's formatting.
        Map<String, String> map = new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("amounts", amounts);
        map.put("fromId", fromId);
        map.put("toId", toId);
        map.put("payPassword", payPassword);
        map.put("remarks", remarks);
        map.put("type", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        addDisposable(apiServer.transferAccounts(body), new BaseObserver<TransferModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<TransferModel> o) {
                // Nothing here chains verifyPassword to this call; the view decides when to
                // transfer after its onSuccess.
                baseView.onTransferSuccess(o.getData());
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
