/*
 * Extends BaseView with group-related callbacks; several pass an int code alongside or instead of
 * a model.
 */
package com.norbevo.baozhang.mvp.view;

import com.hyphenate.chat.EMMessage;
import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.CheckReceiveModel;
import com.norbevo.baozhang.model.SelectGroupModel;

public interface GroupSetView extends BaseView {
    void onUserDataChange();
    void onSuccess(int code);
    void onEstimate(int code);
    void onSelectGroup(SelectGroupModel groupModel);
    /**
     * Receives the EMMessage together with its CheckReceiveModel in one call.
     */
    void oncheckReceive(EMMessage message, CheckReceiveModel model);
    void onGetinfoByUser(int code ,SelectGroupModel groupModel);
    /**
     * Receives a boolean flag rather than a model.
     */
    void onForbidde(boolean isBlack);
}
