/*
 * Loads the mall screen's banner carousel and paged product lists and hands each result straight
 * to MallView. Both requests send Constant.companyId and Constant.projectId and report failures
 * through showError.
 */
package com.norbevo.baozhang.mvp.presenter;

import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.base.mvp.BaseObserver;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.model.AdscarouseModel;
import com.norbevo.baozhang.mvp.view.MallView;
import com.norbevo.baozhang.utils.Constant;

public class MallPresenter extends BasePresenter<MallView>{
    public MallPresenter(MallView baseView) {
        super(baseView);
    }

    public void getAdscarouselst(){
        addDisposable(apiServer.getAdscarouselst(Constant.companyId,"1banner","0",Constant.projectId,"2"), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                baseView.onAdscarouselst((AdscarouseModel) o.getData());
            }

            @Override
            public void onError(String msg) {
                if (baseView != null) {
                    baseView.showError(msg);
                }
            }
        });
    }

    public void getGetProductList(String type, int pageNum){
        // The page size depends on type: "0" asks for 4 items per page and any other type for 10.
        // pageNum is sent as text, so type "0" with page 2 sends "2" and "4".
        addDisposable(apiServer.getGetProductList(type,pageNum+"","0".equals(type)?"4":"10",Constant.companyId,Constant.projectId), new BaseObserver(baseView){
            @Override
            public void onSuccess(BaseModel o) {
                // The raw BaseModel goes to the view with its type, so one callback can serve
                // several product lists and tell their pages apart.
                baseView.onProductSuccess(type,o);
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
