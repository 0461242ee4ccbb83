/*
 * Runs one user search for the add-contact page. The view's condition, page and type go to
 * apiServer with a fixed "10" after the page. The reply's data goes to the view's onContactsFrom,
 * and a failure message goes to showError only while a view is attached.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.AddContactModel;
import com.norbevo.baozhang.mvp.view.AddContactView;

public class AddContactPresenter extends BasePresenter<AddContactView> {

    public AddContactPresenter(AddContactView baseView) {
        super(baseView);
    }

    /**
     * 查找用户
     * @param condition 搜索内容
     * @param type      "1" 只查好友，"" 查全部
     */
    public void getAllContactsFromHx(String condition, String page, String type) {
        addDisposable(apiServer.getAllContactsFromHx(condition, page, "10", type), new BaseObserver<AddContactModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<AddContactModel> o) {
                baseView.onContactsFrom(o.getData());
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
