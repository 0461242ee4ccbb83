/*
 * Loads the app friend list with no parameters and passes the reply data, cast to a raw List, to
 * ContactListView.onFriendRelation, while failures are shown through showError.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.mvp.view.ContactListView;

import java.util.List;

public class ContactListPresenter extends BasePresenter<ContactListView> {

    public ContactListPresenter(ContactListView baseView) {
        super(baseView);
    }

    /**
     * app好友查询
     */
    public void getFriendRelation(){
        // The observer is a raw type, so getData returns Object and the cast to List is unchecked;
        // a reply whose data is not a List would throw ClassCastException here.
        addDisposable(apiServer.getFriendRelation(), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onFriendRelation((List) o.getData());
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
