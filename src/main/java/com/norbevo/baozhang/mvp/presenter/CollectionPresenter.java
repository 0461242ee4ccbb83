/*
 * Pages through the user's collected items and removes one by its objectId. getCollection sends a
 * page with a fixed "10" and gives the data to onCollection. cancel posts a JSON body and, on
 * success, shows a message and reloads the page the view reports through getPage. That keeps the
 * list on the same page instead of jumping back to the first.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.google.gson.Gson;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.CollectionModel;
import com.norbevo.baozhang.mvp.view.CollectionView;
import com.norbevo.baozhang.utils.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CollectionPresenter extends BasePresenter<CollectionView> {

    public CollectionPresenter(CollectionView baseView) {
        super(baseView);
    }

    public void getCollection(String page) {
        addDisposable(apiServer.getCollection(Constant.companyId, Constant.projectId, page, "10"), new BaseObserver<CollectionModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<CollectionModel> o) {
                baseView.onCollection(o.getData());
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
     * 取消收藏，成功后按页面当前页重新加载
     */
    public void cancel(String objectId) {
        // Unlike the other request bodies in these presenters, this one has no userId; only the
        // project, company and object ids are sent.
        Map<String, String> map = new HashMap<>();
        map.put("projectId", Constant.projectId);
        map.put("companyId", Constant.companyId);
        map.put("objectId", objectId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        addDisposable(apiServer.cancel(body), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {
                baseView.showError("取消成功");
                // The page number is read from the view when the success reply arrives, not when
                // cancel was called.
                getCollection(baseView.getPage());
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
