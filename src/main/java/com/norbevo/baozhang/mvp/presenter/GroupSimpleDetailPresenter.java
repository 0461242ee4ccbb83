/*
 * Fetches one group's member lists for the group detail screen and copies every member's username,
 * nickname and avatar into MyUserProvider. getUsersFromGroup sends the group id, the type and the
 * current user's id prefixed with Constant.BEFORE_TYPE, so Constant.userModel must be set by a
 * login before it runs.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.hyphenate.easeui.MyUserProvider;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.UsersFromModel;
import com.norbevo.baozhang.mvp.view.GroupSimpleDetailView;
import com.norbevo.baozhang.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class GroupSimpleDetailPresenter extends BasePresenter<GroupSimpleDetailView> {
    public GroupSimpleDetailPresenter(GroupSimpleDetailView baseView) {
        super(baseView);
    }

    public void getUsersFromGroup(String flockInfoId,String type){
        addDisposable(apiServer.getUsersFromGroup(flockInfoId,type,Constant.BEFORE_TYPE+Constant.userModel.getUserId()), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                // The view gets the whole UsersFromModel first, and only then are the members
                // handed to MyUserProvider.
                baseView.onUsersFromModel((UsersFromModel) o.getData());

                // Admins, owners and ordinary users are merged in that order, so one setUser call
                // is made per entry. With 1 admin, 1 owner and 5 users, the loop makes 7 calls,
                // and a member who is in two lists is passed twice. Each of the three getters must
                // return a list, because addAll(null) throws.
                List<UsersFromModel.UserListBean> userListBeans = new ArrayList<>();
                UsersFromModel usersFromModel = (UsersFromModel) o.getData();
                userListBeans.addAll(usersFromModel.getAdminList());
                userListBeans.addAll(usersFromModel.getOwnerList());
                userListBeans.addAll(usersFromModel.getUserList());
                for (int i=0;i<userListBeans.size();i++){
                    MyUserProvider.getInstance().setUser(Constant.userModel.getUserId(),userListBeans.get(i).getUsername(),userListBeans.get(i).getNick(),userListBeans.get(i).getAvatar());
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
}
