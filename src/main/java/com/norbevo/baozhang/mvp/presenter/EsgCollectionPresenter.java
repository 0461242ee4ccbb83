/*
 * Lists the current user's saved collection records ten at a time with selectList and deletes a
 * single record by id with selectDelete, reporting both outcomes to EsgCollectionView.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.EsgCollectionModel;
import com.norbevo.baozhang.mvp.view.EsgCollectionView;
import com.norbevo.baozhang.utils.Constant;

public class EsgCollectionPresenter extends BasePresenter<EsgCollectionView> {

    public EsgCollectionPresenter(EsgCollectionView baseView) {
        super(baseView);
    }

    /**
     * 根据id删除用户收藏记录
     * @param id
     */
    public void selectDelete(String id){
        // On success the view first shows a fixed confirmation text through showError and then
        // receives onSuccess, so it can refresh after the message appears.
        addDisposable(apiServer.selectDelete(id), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(BaseModel<String> o) {
                baseView.showError("删除成功");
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
     * 分页查询用户收藏记录
     * @param pageNum
     */
    public void selectList(String pageNum){
        // The arguments go in the order user id, page number, page size, and the page size is
        // fixed at "10".
        addDisposable(apiServer.selectList(Constant.userModel.getUserId(),pageNum,"10"), new BaseObserver<EsgCollectionModel>(baseView) {
            @Override
            public void onSuccess(BaseModel<EsgCollectionModel> o) {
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
}
