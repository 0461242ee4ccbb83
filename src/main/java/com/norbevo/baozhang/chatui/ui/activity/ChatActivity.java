/*
 * Hosts ChatFragment and passes the launching intent's extras to it unchanged as fragment
 * arguments; no presenter is used.
 */
package com.norbevo.baozhang.chatui.ui.activity;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.chatui.ui.fragment.ChatFragment;

/**
 * 聊天页：把 userId、chatType（1 单聊，2 群聊）和转发的 forward_msg 交给 ChatFragment
 */
public class ChatActivity extends BaseActivity<BasePresenter> {
    /**
     * Static reference to the open chat screen, set in initData.
     */
    public static ChatActivity activityInstance;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initData() {
        activityInstance = this;
        ChatFragment fragment = new ChatFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points to this activity, so a newer chat screen that replaced
        // it stays reachable.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }
}
