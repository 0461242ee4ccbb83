/*
 * Lets the chat list draw messages handled by this presenter with ChatRowRedPacket, passing
 * context, message, position and adapter through unchanged.
 */
package com.norbevo.baozhang.chatui.widget;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;

public class ChatRowRedPresenter extends EaseChatRowPresenter {
    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowRedPacket(cxt, message, position, adapter);
    }
}
