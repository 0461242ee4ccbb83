/*
 * Extends BaseView with one callback that receives a MyWalletModel through onSelectAccount.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.MyWalletModel;

public interface MyWalletView extends BaseView {
    void onSelectAccount(MyWalletModel myWalletModel);
}
