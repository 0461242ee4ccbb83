// Stand-in for the EaseUI kit (com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter): makes a
// row through the subclass's onCreateChatRow and binds the message to it.
package com.hyphenate.easeui.widget.presenter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

public abstract class EaseChatRowPresenter {

    public EaseChatRowPresenter() {
    }

    /** A new row for the message, already bound (setUpView). */
    public EaseChatRow createChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        EaseChatRow row = onCreateChatRow(cxt, message, position, adapter);
        row.setUpView(message, position);
        return row;
    }

    protected abstract EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position,
                                                   BaseAdapter adapter);
}
