// Stand-in for the red-packet SDK (com.easemob.redpacketsdk.presenter.IBasePresenter): a presenter
// that reports to the view attached to it.
package com.easemob.redpacketsdk.presenter;

public interface IBasePresenter<V> {

    void attach(V view);

    void detach();
}
