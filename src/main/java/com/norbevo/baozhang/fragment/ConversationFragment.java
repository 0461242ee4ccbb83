/*
 * Shows every conversation the chat SDK holds, one row per conversation with the display name and
 * the last message's text, and opens the chat screen for a tapped row. No presenter is used.
 * onResume re-reads the conversations each time the page returns and keeps them in the same order
 * as the rows, so a click position indexes the list directly.
 */
package com.norbevo.baozhang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseFragment;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.chatui.ui.activity.ChatActivity;
import com.norbevo.baozhang.chatui.ui.fragment.ChatFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 消息：当前用户的会话列表（对方名字和最后一条消息），点击进入聊天
 */
public class ConversationFragment extends BaseFragment<BasePresenter> {
    @BindView(R.id.list)
    ListView listView;
    private final List<EMConversation> conversations = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_list;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Group conversations open with chatType 2 and all others with 1, the values
            // ChatFragment reads.
            EMConversation conversation = conversations.get(position);
            startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", conversation.conversationId())
                    .putExtra("chatType", conversation.getType() == EMConversation.EMConversationType.GroupChat ? 2 : 1));
        });
    }

    /** 每次回到本页都重新读取会话 */
    @Override
    public void onResume() {
        super.onResume();
        conversations.clear();
        // Rows follow the order of the map's values, which is also the order of conversations.
        conversations.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        List<String> rows = new ArrayList<>();
        for (EMConversation conversation : conversations) {
            EMMessage last = conversation.getLastMessage();
            // A conversation with no last message gets an empty second line.
            rows.add(ChatFragment.nameOf(conversation.conversationId()) + "\n" + (last == null ? "" : last.getBody().getMessage()));
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows));
    }
}
