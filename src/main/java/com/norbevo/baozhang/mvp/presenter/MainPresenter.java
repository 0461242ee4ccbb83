/*
 * Background requests for the main screen, most of which update shared state rather than the view.
 * Group avatars and single users' names go into MyUserProvider, and the friend list replaces
 * Constant.easeUserlist. Only checkVersion hands its result to MainView. updateLocation, groupList
 * and getinfoByUserId read Constant.userModel, so they need a logged-in user. updateLocation,
 * groupList, getFriendRelation and checkVersion ignore errors, so their failures leave no trace.
 */
package com.norbevo.baozhang.mvp.presenter;

import android.text.TextUtils;

import com.hyphenate.easeui.MyUserProvider;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.InfoByUserModel;
import com.norbevo.baozhang.model.VersionUpdateModel;
import com.norbevo.baozhang.model.groupModel;
import com.norbevo.baozhang.mvp.view.MainView;
import com.norbevo.baozhang.utils.Constant;

import java.util.List;

public class MainPresenter extends BasePresenter<MainView> {
    public MainPresenter(MainView baseView) {
        super(baseView);
    }

    /**
     * The coordinates are sent as strings together with company, project and the current user id.
     * Both outcomes are ignored.
     */
    public void updateLocation(String uLongitude , String uLatitude){
        addDisposable(apiServer.updateLocation(Constant.companyId,Constant.projectId,Constant.userModel.getUserId(),uLongitude,uLatitude), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    public void groupList(String userId){
        addDisposable(apiServer.groupList(userId), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                // Each group is passed to setUser the way a user would be: its flockId as the
                // username, an empty nickname and the group avatar.
                List<groupModel> groupModels = (List<groupModel>) o.getData();
                for (int i=0;i<groupModels.size();i++){
                    MyUserProvider.getInstance().setUser(Constant.userModel.getUserId(),groupModels.get(i).getFlockId(),"",groupModels.get(i).getGroupAvatar());
                }

            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    public void getinfoByUserId(String userId){

        addDisposable(apiServer.getinfoByUserId(Constant.BEFORE_TYPE+Constant.userModel.getUserId(),userId), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                InfoByUserModel infoByUserModel = (InfoByUserModel) o.getData();
                // The id gets the same Constant.BEFORE_TYPE prefix as the request. The displayed
                // name is the remark when it is non-empty, otherwise the nickname. For example,
                // nickname A with an empty remark gives A, and the same nickname with remark B
                // gives B.
                MyUserProvider.getInstance().setUser(Constant.userModel.getUserId(),Constant.BEFORE_TYPE+infoByUserModel.getUserId(),
                        TextUtils.isEmpty(infoByUserModel.getNameRemark())?infoByUserModel.getNickname():infoByUserModel.getNameRemark(),
                        infoByUserModel.getAvatar());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }


    public void getFriendRelation(){
        addDisposable(apiServer.getFriendRelation(), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {

                // The previous list is emptied in place before the field is replaced, so code
                // still holding the old list sees it empty. If the request fails, the field is
                // left unchanged.
                if (Constant.easeUserlist != null){
                    Constant.easeUserlist.clear();
                }
                Constant.easeUserlist = (List) o.getData();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void checkVersion(){
        addDisposable(apiServer.getNewVersion(), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                // Only a successful check reaches the view. A failed check shows nothing.
                baseView.checkVersion((VersionUpdateModel) o.getData());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
