/*
 * Response envelope that Gson fills by reflection, since the fields have no setters. BaseObserver
 * routes on getErrcode, and views log getErrcode with getErrmsg on failure.
 */
package com.norbevo.baozhang.base.mvp;

import java.io.Serializable;

/**
 * 接口返回的统一结构：errcode 为 0 时成功，数据在 data（中惠支付在 res）中
 */
public class BaseModel<T> implements Serializable {
    private int errcode;
    private String errmsg;
    private boolean status;
    private T data;
    private T res;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public boolean isStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public T getRes() {
        return res;
    }
}
