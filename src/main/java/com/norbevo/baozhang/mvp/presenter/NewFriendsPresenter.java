/*
 * Turns a batch of user ids into profiles for the new-friends screen and stores each profile in
 * MyUserProvider before telling the view it may refresh.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.hyphenate.easeui.MyUserProvider;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.UserModel;
import com.norbevo.baozhang.mvp.view.NewFriendsView;
import com.norbevo.baozhang.utils.Constant;

import java.util.List;

public class NewFriendsPresenter extends BasePresenter<NewFriendsView> {
    public NewFriendsPresenter(NewFriendsView baseView) {
        super(baseView);
    }

    public void infoBachByUserId(String userIds){
        // userIds goes to the server as a single string, so joining several ids is up to the
        // caller.
        addDisposable(apiServer.infoBachByUserId(userIds), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                // Each profile is stored under its id prefixed with Constant.BEFORE_TYPE.
                // onSuccess is called only after the whole list has been passed to setUser, and it
                // is still called when the list is empty.
                List<UserModel> models = (List<UserModel>) o.getData();
                for (int i=0;i<models.size();i++){
                    MyUserProvider.getInstance().setUser(Constant.userModel.getUserId(), Constant.BEFORE_TYPE + models.get(i).getUserId(),
                            models.get(i).getNickname(), models.get(i).getAvatar());
                }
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
