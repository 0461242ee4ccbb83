/*
 * Extends BaseView with three callbacks, each carrying a different model: ConfirmModel,
 * ZhConfirmModel or OrdeDetailsModel.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.ConfirmModel;
import com.norbevo.baozhang.model.OrdeDetailsModel;
import com.norbevo.baozhang.model.ZhConfirmModel;

public interface ConfirmOrdeView extends BaseView {
    void onSubmitOrde(ConfirmModel model);
    /**
     * Kept apart from onSubmitOrde because its payload type differs.
     */
    void onSubmitZHPayOrder(ZhConfirmModel model);
    void onDetail(OrdeDetailsModel model);
}
