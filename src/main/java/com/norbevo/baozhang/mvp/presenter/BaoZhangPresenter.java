/*
 * Fetches one page of guarantees for BaoZhangView. The request is filtered by the type argument
 * together with the shared company and project ids, with a fixed "10" after the page. The reply
 * data goes to onBaoZhangList, and a failure goes to showError only while a view is attached.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.BaoZhangModel;
import com.norbevo.baozhang.mvp.view.BaoZhangView;
import com.norbevo.baozhang.utils.Constant;

public class BaoZhangPresenter extends BasePresenter<BaoZhangView> {

    public BaoZhangPresenter(BaoZhangView baseView) {
        super(baseView);
    }

    /**
     * @param type 1 发起的，2 收到的
     */
    public void getlist(String type, String page) {
        addDisposable(apiServer.getlist(Constant.companyId, Constant.projectId, type, page, "10"), new BaseObserver<BaoZhangModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<BaoZhangModel> o) {
                baseView.onBaoZhangList(o.getData());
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
