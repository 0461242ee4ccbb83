/*
 * Handles both ways of signing in and the steps after each. Login posts project, company, username
 * and password as JSON. wechatLogin posts the openId that Authorization gets from UMShareAPI. On
 * success, each login stores the returned UserModel in Constant.userModel and writes its details
 * to the "SmartFire" preferences. Each then loads the friend list through getFriendRelation, so
 * the view hears onLoginSuccess only after that second request succeeds. The one exception is the
 * WeChat account status that skips the friend list.
 */
package com.norbevo.baozhang.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.hyphenate.easeui.MyUserProvider;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbevo.baozhang.App;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.UserModel;
import com.norbevo.baozhang.mvp.view.LoginView;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.LogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<LoginView>{

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }



    /**
     * password is the MD5 hex that the server takes; it is what the preferences keep for the next
     * start's automatic login, never the password as typed.
     */
    public void Login(String username, String password){

        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("username", username);
        map.put("password", password);

        String gsonString = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonString);

        addDisposable(apiServer.login(body), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                // Constant.userModel must be set before anything else, because other presenters
                // read the current user id from it.
                Constant.userModel = (UserModel) o.getData();
                // The "1" is handed on to onLoginSuccess, so the view can tell a password login
                // from a WeChat login, which passes "2".
                getFriendRelation("1");

                // The preferences are written once the friend-list request has been started, not
                // once it has succeeded, so the credentials are kept even if that request fails.
                // openid is set to an empty string, so the file holds only the details of the
                // latest login method. commit writes synchronously on the calling thread.
                SharedPreferences sp = App.getContext().getSharedPreferences("SmartFire", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("username",username);
                edit.putString("password",password);
                edit.putString("openid","");
                edit.commit();

            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }


    public void getFriendRelation(String type){
        addDisposable(apiServer.getFriendRelation(), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                // The friend list is handed to MyUserProvider before onLoginSuccess is called, so
                // the order of the two lines matters to whatever the view does next.
                MyUserProvider.getInstance().initUserList((List) o.getData());
                baseView.onLoginSuccess(type);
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
     * Asks UMShareAPI for the user's profile on the given platform. Only onComplete goes further,
     * passing the map's "openid" and "name" entries to wechatLogin. Start, error and cancel are
     * only logged, so the view gets no callback when authorization fails or is cancelled.
     */
    public void Authorization(Activity context, SHARE_MEDIA share_media){
        UMShareAPI.get(context).getPlatformInfo(context, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtils.d("微信登录","授权开始");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                LogUtils.d("微信登录","授权完成");
                wechatLogin(map.get("openid"),map.get("name"));
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                LogUtils.d("微信登录","onError 授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                LogUtils.d("微信登录","onCancel 授权取消");
            }
        });
    }


    /**
     * Only openId goes to the server. userName stays on the device, in Constant.WXUserName and as
     * the "username" preference.
     */
    public void wechatLogin(String openId,String userName){
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("openId", openId);
        String gsonString = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonString);

        addDisposable(apiServer.wechatLogin(body), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                // Constant.OpenId and Constant.WXUserName are set only after the server accepts
                // the openId.
                Constant.OpenId = openId;
                Constant.WXUserName = userName;
                Constant.userModel = (UserModel) o.getData();
                SharedPreferences sp = App.getContext().getSharedPreferences("SmartFire", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                edit.putString("username",userName);
                // password is set to an empty string, so after a WeChat login the preferences hold
                // only the WeChat identity.
                edit.putString("password","");
                edit.putString("openid",openId);
                edit.commit();

                // When accountStatus equals "40000" (case ignored), onLoginSuccess("2") is called
                // at once and no friend list is loaded. Any other status goes through
                // getFriendRelation("2") first. A null accountStatus throws here.
                if (Constant.userModel.getAccountStatus().equalsIgnoreCase("40000")){
                    baseView.onLoginSuccess("2");
                }else {
                    getFriendRelation("2");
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
