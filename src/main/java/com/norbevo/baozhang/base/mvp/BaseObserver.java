/*
 * Adapts RxJava callbacks for presenters: the view's loading indicator appears on subscribe and is
 * hidden on completion or failure. Both server error codes and transport errors end in the single
 * onError(String) that a subclass implements.
 */
package com.norbevo.baozhang.base.mvp;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;
import retrofit2.HttpException;

/**
 * 统一处理接口结果：errcode 为 0 交给 onSuccess，否则把服务器的提示交给 onError
 */
public abstract class BaseObserver<T> extends DisposableObserver<BaseModel<T>> {
    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    @Override
    protected void onStart() {
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(BaseModel<T> o) {
        // A non-zero code is not a stream error, so onComplete still follows and hides the loading
        // indicator.
        if (o.getErrcode() == 0) {
            onSuccess(o);
        } else {
            if (view != null) {
                view.onErrorCode(o);
            }
            onError(o.getErrmsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (view != null) {
            view.hideLoading();
        }
        // Example: an HTTP 500 reply becomes the server-error text ending in 500, a timeout or
        // lost connection is an IOException, and anything else, such as a JSON parse failure, gets
        // the parse-failure text.
        if (e instanceof HttpException) {
            onError("服务器异常：" + ((HttpException) e).code());
        } else if (e instanceof IOException) {
            onError("网络连接失败，请检查网络");
        } else {
            onError("数据解析失败");
        }
    }

    @Override
    public void onComplete() {
        if (view != null) {
            view.hideLoading();
        }
    }

    public abstract void onSuccess(BaseModel<T> o);

    public abstract void onError(String msg);
}
