/*
 * Extends BaseView with two callbacks, one for a MessageModel and one for a MessageListModel.
 */
package com.norbevo.baozhang.mvp.view;

import com.norbevo.baozhang.base.mvp.BaseView;
import com.norbevo.baozhang.model.MessageListModel;
import com.norbevo.baozhang.model.MessageModel;

public interface MessageView extends BaseView {
    void onMessageModel(MessageModel model);
    void onMessageListModel(MessageListModel modellist);
}
