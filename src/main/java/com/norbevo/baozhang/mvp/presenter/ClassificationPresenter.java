/*
 * Fetches the category list for the shared company and project ids, with no parameters or paging.
 * It hands the whole BaseModel, not just its list, to the view's onCategory, so the view unwraps
 * the data itself. Failures go to showError when a view is attached.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.ClassificatioModel;
import com.norbevo.baozhang.mvp.view.ClassificationView;
import com.norbevo.baozhang.utils.Constant;

import java.util.List;

public class ClassificationPresenter extends BasePresenter<ClassificationView> {

    public ClassificationPresenter(ClassificationView baseView) {
        super(baseView);
    }

    public void getCategoryList() {
        addDisposable(apiServer.getCategoryList(Constant.companyId, Constant.projectId), new BaseObserver<List<ClassificatioModel>>(baseView) {
            @Override
            public void onSuccess(BaseModel<List<ClassificatioModel>> o) {
                baseView.onCategory(o);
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
