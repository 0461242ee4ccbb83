/*
 * Submits feedback text. opinion posts a JSON object of projectId, companyId and content and
 * reports the outcome to the user through the view.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.mvp.view.OpinionView;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OpinionPresenter extends BasePresenter<OpinionView> {

    public OpinionPresenter(OpinionView baseView) {
        super(baseView);
    }

    public void opinion(String content){
        Gson gson = new Gson();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        // The content is sent as given, with no user id. The order and login requests differ here,
        // since they identify the user.
        map.put("content", content);
        String gsonString = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),gsonString);

        addDisposable(apiServer.opinion(body), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                // Success reuses showError to display a fixed confirmation text, so the view needs
                // no separate success callback.
                baseView.showError("提交成功");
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
