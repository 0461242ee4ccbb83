/*
 * Callback that delivers either a typed result or an HTTP code with an error message.
 */
package com.norbevo.baozhang.chatui.interfaces;

public interface RPValueCallback<T> {

     void onSuccess(T t);

     void onError(String httpCode, String errorMessage);

}
