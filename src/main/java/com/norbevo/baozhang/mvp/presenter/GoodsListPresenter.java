/*
 * Loads one page of products in a category with a chosen sort order and passes the whole raw reply
 * to GoodsListView.onUnderCategory.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.mvp.view.GoodsListView;
import com.norbevo.baozhang.utils.Constant;

public class GoodsListPresenter extends BasePresenter<GoodsListView> {

    public GoodsListPresenter(GoodsListView baseView) {
        super(baseView);
    }

    /**
     * 查询该类别下产品列表
     * @param categoryId
     */
    public void getProductListUnderCategory(String categoryId,String sortord,String page,String pageSize){
        // The method takes sortord before page and pageSize, but the API call receives page and
        // pageSize first and sortord last. Any change to either signature must keep this mapping.
        addDisposable(apiServer.getProductListUnderCategory(Constant.companyId,Constant.projectId,categoryId,page,pageSize,sortord), new BaseObserver(baseView) {
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onUnderCategory(o);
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
