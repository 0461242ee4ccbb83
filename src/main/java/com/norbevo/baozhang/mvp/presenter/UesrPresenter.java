/*
 * Serves the profile pages: it fetches a friend's profile, saves a friend's remark, saves the
 * user's own profile and uploads an avatar image. Upload only returns the image address through
 * onUploadSuccess; the avatar is not saved until userUpdate is called with it. Remark changes are
 * also written into MyUserProvider so chats show the new name. Profile saves are copied into
 * Constant.userModel only after the server accepts them.
 */
package com.norbevo.baozhang.mvp.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.easeui.MyUserProvider;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.InfoByUserModel;
import com.norbevo.baozhang.model.UserModel;
import com.norbevo.baozhang.mvp.view.UesrView;
import com.norbevo.baozhang.utils.Constant;

import org.devio.takephoto.model.TResult;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人资料：查看好友资料、修改备注、修改自己的资料与头像
 */
public class UesrPresenter extends BasePresenter<UesrView> {

    public UesrPresenter(UesrView baseView) {
        super(baseView);
    }

    /**
     * @param userId 好友环信 id
     */
    public void getinfoByUserId(String userId) {
        // The current user is identified by Constant.BEFORE_TYPE joined to the user id, so both
        // must be set. The friend's id goes as given.
        addDisposable(apiServer.getinfoByUserId(Constant.BEFORE_TYPE + Constant.userModel.getUserId(), userId), new BaseObserver<InfoByUserModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<InfoByUserModel> o) {
                baseView.onInfoByUser(o.getData());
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
     * 修改好友备注；成功后会话里显示备注名（备注为空时显示昵称）
     */
    public void getupdate(final String userId, final String avatar, final String nameRemark, final String nickname) {
        addDisposable(apiServer.getupdate(Constant.BEFORE_TYPE + Constant.userModel.getUserId(), userId, nameRemark), new BaseObserver<Object>(baseView) {
            @Override
            public void onSuccess(BaseModel<Object> o) {
                // The local cache is updated only after the server accepts the change.
                // TextUtils.isEmpty treats null as empty, so remark "" with nickname "n1" shows
                // "n1", while remark "boss" shows "boss".
                MyUserProvider.getInstance().setUser(Constant.userModel.getUserId(), userId, TextUtils.isEmpty(nameRemark) ? nickname : nameRemark, avatar);
                // The success text is shown through showError, the same call that is used for
                // failures.
                baseView.showError("修改成功");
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
     * 保存自己的资料；成功后写回 Constant.userModel，页面据此刷新
     * @param sex 0 未知，1 男，2 女
     */
    public void userUpdate(final String avatar, final String username, final String sex, final String birthday, final String province,
                           final String city, final String career, final String signature) {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("userId", Constant.userModel.getUserId());
        map.put("avatar", avatar);
        map.put("username", username);
        map.put("sex", sex);
        map.put("birthday", birthday);
        map.put("province", province);
        map.put("city", city);
        map.put("career", career);
        // A null argument is left out of the JSON, because Gson drops nulls by default, while the
        // local copy below is still set to null.
        map.put("signature", signature);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        addDisposable(apiServer.userUpdate(body), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {
                // Written back only here, after the server accepts, so Constant.userModel never
                // shows unsaved values. The same object is changed in place, so every holder of it
                // sees the new data.
                UserModel user = Constant.userModel;
                user.setAvatar(avatar);
                user.setUsername(username);
                // username fills both the username and the nickname fields.
                user.setNickname(username);
                user.setSex(sex);
                user.setBirthday(birthday);
                user.setProvince(province);
                user.setCity(city);
                user.setCareer(career);
                user.setSignature(signature);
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

    /**
     * 上传拍照或相册选取的头像，返回图片地址
     */
    public void upload(TResult result) {
        File file = new File(result.getImage().getCompressPath());
        // The image goes as the multipart part named "file" under its own file name. projectId and
        // companyId travel as separate text/plain parts rather than as JSON.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        Map<String, RequestBody> map = new HashMap<>();
        map.put("projectId", RequestBody.create(MediaType.parse("text/plain"), Constant.projectId));
        map.put("companyId", RequestBody.create(MediaType.parse("text/plain"), Constant.companyId));
        addDisposable(apiServer.upload(map, part), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {
                baseView.onUploadSuccess(o.getData());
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
