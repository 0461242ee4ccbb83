/*
 * Loads paged account records, always asking for pages of "10", and both queries hand their
 * DetailRecordModel to the same onDetailRecordSuccess callback. As a result, the view handles
 * results from either query in exactly the same way.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.DetailRecordModel;
import com.norbevo.baozhang.mvp.view.DetailRecordView;
import com.norbevo.baozhang.utils.Constant;

public class DetailRecordPresenter extends BasePresenter<DetailRecordView> {

    public DetailRecordPresenter(DetailRecordView baseView) {
        super(baseView);
    }
    //查询个人商家账户

    public void getselectAccountById(String type,String page){
        // Passes page as a string, fixes the page size at "10", and scopes the query to the
        // logged-in user's id.
        addDisposable(apiServer.getselectAccountById(Constant.companyId,Constant.projectId,page,"10",Constant.userModel.getUserId()), new BaseObserver<DetailRecordModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<DetailRecordModel> o) {
                baseView.onDetailRecordSuccess(o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    //查询账户流水
    public void getAppWasteBookPage(String flowState,String page){
        // Filters account flow by flowState and is scoped only by company and project ids, with no
        // user id in the call.
        addDisposable(apiServer.getAppWasteBookPage(Constant.companyId,Constant.projectId,page,"10",flowState), new BaseObserver<DetailRecordModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<DetailRecordModel> o) {
                baseView.onDetailRecordSuccess(o.getData());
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
