/*
 * Claims a red packet for the current user in one call and hands the resulting record to the view.
 * On failure it shows the message and closes the page, so the page never stays open without a
 * record.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.RedReceiveModel;
import com.norbevo.baozhang.mvp.view.RedReceiveView;
import com.norbevo.baozhang.utils.Constant;

public class RedReceivePresenter extends BasePresenter<RedReceiveView> {

    public RedReceivePresenter(RedReceiveView baseView) {
        super(baseView);
    }

    /**
     * 领取红包并取领取记录；领取失败时提示并关闭页面
     * @param type 2 群红包（接口不需要，只按群发送 groupId）
     */
    public void saveReceive(String grantId, String groupId, String type) {
        // Project, company and user ids come from the shared Constant state, so Constant.userModel
        // must be set before this is called. Only grantId and groupId come from the caller.
        addDisposable(apiServer.saveReceive(Constant.projectId, Constant.companyId, grantId, groupId, Constant.userModel.getUserId()), new BaseObserver<RedReceiveModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<RedReceiveModel> o) {
                baseView.onRedReceiveModel(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                    baseView.onFinish();
                }
            }
        });
    }
}
