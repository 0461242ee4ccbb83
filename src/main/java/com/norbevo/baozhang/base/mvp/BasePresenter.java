/*
 * Holds the view and the Retrofit service for one screen. All presenters share a single lazily
 * built ApiServer whose OkHttp interceptor adds the logged-in user's token. addDisposable runs
 * each call on the io scheduler, delivers results on the main thread through a BaseObserver, and
 * tracks it so that detachView can cancel whatever is still running.
 */
package com.norbevo.baozhang.base.mvp;

import com.norbevo.baozhang.api.ApiServer;
import com.norbevo.baozhang.base.BaseContent;
import com.norbevo.baozhang.utils.Constant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 请求在 io 线程执行、结果回到主线程；页面关闭时取消未完成的请求
 */
public class BasePresenter<V extends BaseView> {
    private static ApiServer sApiServer;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    protected V baseView;
    protected ApiServer apiServer;

    public BasePresenter(V baseView) {
        this.baseView = baseView;
        this.apiServer = getApiServer();
    }

    /**
     * synchronized so that two presenters constructed at once cannot build two clients.
     */
    private static synchronized ApiServer getApiServer() {
        if (sApiServer == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        // Constant.userModel is read on every request, not when the client is
                        // built, so logging in or out takes effect without rebuilding sApiServer.
                        Request.Builder request = chain.request().newBuilder();
                        // 登录后的请求带上 token，服务器据此识别当前用户
                        if (Constant.userModel != null && Constant.userModel.getToken() != null) {
                            request.header("token", Constant.userModel.getToken());
                        }
                        return chain.proceed(request.build());
                    })
                    .build();
            sApiServer = new Retrofit.Builder()
                    .baseUrl(BaseContent.baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiServer.class);
        }
        return sApiServer;
    }

    @SuppressWarnings("unchecked")
    public void addDisposable(Observable<?> observable, BaseObserver observer) {
        // The unchecked cast requires the observable to emit BaseModel items, which
        // BaseObserver.onNext expects.
        compositeDisposable.add(((Observable<BaseModel>) observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void detachView() {
        baseView = null;
        // clear disposes the tracked observers but leaves the container usable, so requests added
        // later still run.
        compositeDisposable.clear();
    }
}
