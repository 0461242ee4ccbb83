/*
 * Handles the group chat settings screen and member actions, with each method sending one
 * apiServer request and reporting to GroupSetView. getUsersFromGroup and getinfoByUserId write
 * names and avatars into the shared MyUserProvider cache before calling onUserDataChange, so the
 * view redraws from the updated cache. checkReceive, estimate and groupsetUpdate hold a value
 * supplied by the caller, such as the chat message or a type code, and return it in their success
 * callback so the view can link the reply to the action that triggered it.
 */
package com.norbevo.baozhang.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.MyUserProvider;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.CheckReceiveModel;
import com.norbevo.baozhang.model.EstimateModel;
import com.norbevo.baozhang.model.InfoByUserModel;
import com.norbevo.baozhang.model.SelectGroupModel;
import com.norbevo.baozhang.model.UsersFromModel;
import com.norbevo.baozhang.mvp.view.GroupSetView;
import com.norbevo.baozhang.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GroupSetPresenter extends BasePresenter<GroupSetView> {

    public GroupSetPresenter(GroupSetView baseView) {
        super(baseView);
    }

    /**
     * The body maps id to grantId and grantFlowUserId to groupId. The message is final so that the
     * anonymous observer can return it with the result.
     */
    public void checkReceive(String id,final EMMessage message,String grantFlowUserId) {
        Gson gson = new Gson();
        Map<String, String> map = new HashMap<>();
        map.put("grantId",id);
        map.put("groupId",grantFlowUserId);
        String json=gson.toJson(map);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        addDisposable(apiServer.checkReceive(body), new BaseObserver<CheckReceiveModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<CheckReceiveModel> o) {
                   baseView.oncheckReceive(message,o.getData());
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
     * 查询是否开通钱包功能
     * userId
     */
    public void estimate(String userId,final int type){
        // The first argument is fixed at "1". Only isOpenWallet equal to 1 passes the caller's
        // type on to onEstimate; for example, 0 shows a fixed message instead, and the view never
        // receives the type.
        addDisposable(apiServer.estimate("1",userId), new BaseObserver<EstimateModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<EstimateModel> o) {
                EstimateModel model = o.getData();
                if (model.getIsOpenWallet()==1){
                          baseView.onEstimate(type);
                }else {
                    baseView.showError("对方没开通钱包功能");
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
     * 执行群操作
     * grantFlowUserId, username: the member's chat id
     */
    public void execute(int status,String grantFlowUserId,String username){
        //1：查询群总流水,2:查看本人流水 3.禁言 4.解禁
        String action="";
        // Statuses 1 to 4 select the query-total-flow, own-flow, mute and lift-mute actions. Any
        // other status keeps the initial empty action and still sends the request.
        switch (status) {
            case 1:
                action="queryTotalFlow";
                break;
            case 2:
                action="checkYourRunningWater";
                break;
            case 3:
                action="muteSomeone";
                break;
            case 4:
                action="liftBan";
                break;
            default:
                break;
        }
        addDisposable(apiServer.execute(action,grantFlowUserId, username), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {
                // The reply's data string is shown to the user as the result text of the group
                // command.
                baseView.showError(o.getData());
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
     * 查询禁言状态
     * groupId
     */
    public void forbidde(String groupId){
        addDisposable(apiServer.forbidde(groupId, Constant.userModel.getUserId()), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {
                // The view receives the reply's boolean status flag rather than its data.
                baseView.onForbidde(o.isStatus());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void getUsersFromGroup(String groupId,String type){
        // The caller is identified by Constant.BEFORE_TYPE followed by the logged-in user id, the
        // same form getinfoByUserId uses.
        addDisposable(apiServer.getUsersFromGroup(groupId, type,Constant.BEFORE_TYPE+Constant.userModel.getUserId()), new BaseObserver<UsersFromModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<UsersFromModel> o) {
                // Admins, owners and ordinary users are merged in that order, and each is
                // registered under the current user's id with username, display name and avatar.
                // onUserDataChange is called once, after the loop. If any of the three lists is
                // null, addAll throws NullPointerException.
                List<UsersFromModel.UserListBean> userListBeans=new ArrayList<>();
                UsersFromModel usersFromModel=o.getData();
                userListBeans.addAll(usersFromModel.getAdminList());
                userListBeans.addAll(usersFromModel.getOwnerList());
                userListBeans.addAll(usersFromModel.getUserList());
                for (int i = 0; i < userListBeans.size(); i++) {
                    MyUserProvider.getInstance().setUser(Constant.userModel.getUserId(),userListBeans.get(i).getUsername(),userListBeans.get(i).getShowName(),userListBeans.get(i).getAvatar());
                }
                baseView.onUserDataChange();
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
     * 转发收藏消息
     * content
     * forwardMsgId
     * type
     */
    public void selectSave(String content,String type,String forwardMsgId){
        addDisposable(apiServer.selectSave(Constant.userModel.getUserId(),content,type,forwardMsgId), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {
                // When errmsg equals "success", ignoring case, a fixed success text is shown;
                // otherwise the server's errmsg itself is shown.
                baseView.showError(o.getErrmsg().equalsIgnoreCase("success") ? "收藏成功" : o.getErrmsg());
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
          * 获取群设置
          */
        public void selectGroupSet(String id){
        // Passes the settings model from the reply data straight to onSelectGroup.
        addDisposable(apiServer.selectGroupSet(id), new BaseObserver<SelectGroupModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<SelectGroupModel> o) {
            baseView.onSelectGroup(o.getData());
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
     * 修改接口
     * flockId
     * bannedPostStatus
     * viewInformationStatus
     */
    public void groupsetUpdate(final int type, String id, String bannedPostStatus, String viewInformationStatus){
        String profile="";
                // type is final so that the callback can return it to onGetinfoByUser together
                // with the updated settings, which lets the view tell separate update calls apart.
                addDisposable(apiServer.groupsetUpdate(id,  bannedPostStatus, viewInformationStatus,profile), new BaseObserver<SelectGroupModel>(baseView) {
        @Override
        public void onSuccess(BaseModel<SelectGroupModel> o) {
            baseView.onGetinfoByUser(type,o.getData());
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
     * 用户信息
     * userId
     */
    public void getinfoByUserId(String userId){
        // The first argument is the prefixed current user id and the second is the target user.
        // The cache key uses BEFORE_TYPE plus the returned user id. The display name is the remark
        // when it is non-empty and the nickname otherwise; for example, a remark of "" with
        // nickname "Ann" stores "Ann".
        addDisposable(apiServer.getinfoByUserId(Constant.BEFORE_TYPE+Constant.userModel.getUserId(),userId), new BaseObserver<InfoByUserModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<InfoByUserModel> o) {
            InfoByUserModel infoByUserModel = o.getData();
           MyUserProvider.getInstance().setUser(Constant.userModel.getUserId(),Constant.BEFORE_TYPE+infoByUserModel.getUserId(), TextUtils.isEmpty(infoByUserModel.getNameRemark()) ? infoByUserModel.getNickname() : infoByUserModel.getNameRemark(),infoByUserModel.getAvatar());
            baseView.onUserDataChange();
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
