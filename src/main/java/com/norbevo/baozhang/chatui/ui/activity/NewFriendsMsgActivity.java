/*
 * Lists the invitation messages stored locally, in reversed order, after asking the presenter to
 * look up the users involved. initData gathers one id per message into a comma-separated string
 * and sends it in a single request. onSuccess then fills the list and resets the stored unread
 * count to zero. With no messages no request is made, and the list never gets an adapter.
 */
package com.norbevo.baozhang.chatui.ui.activity;

import android.view.View;
import android.widget.ListView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.chatui.db.InviteMessgeDao;
import com.norbevo.baozhang.chatui.domain.InviteMessage;
import com.norbevo.baozhang.chatui.ui.adapter.NewFriendsMsgAdapter;
import com.norbevo.baozhang.mvp.presenter.NewFriendsPresenter;
import com.norbevo.baozhang.mvp.view.NewFriendsView;

import java.util.Collections;
import java.util.List;

public class NewFriendsMsgActivity extends BaseTowActivity<NewFriendsPresenter> implements NewFriendsView {
    ListView listView;
    InviteMessgeDao dao;
    List<InviteMessage> msgs;

    @Override
    protected NewFriendsPresenter createPresenter() {
        return new NewFriendsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.em_activity_new_friends_msg;
    }

    @Override
    protected void initData() {
        listView = (ListView) findViewById(R.id.list);
        dao = new InviteMessgeDao(NewFriendsMsgActivity.this);
        msgs = dao.getMessagesList();
        Collections.reverse(msgs);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < msgs.size(); i++) {
            // Uses the sender id when it contains "baozhang" and the group inviter otherwise. For
            // example, two messages give "a,b": the comma is skipped after the last index, so
            // there is no trailing comma.
            sb.append(msgs.get(i).getFrom().contains("baozhang") ? msgs.get(i).getFrom() : msgs.get(i).getGroupInviter());
            if (i < msgs.size() - 1) {
                sb.append(",");
            }
        }
        if (msgs.size() > 0) {
            mPresenter.infoBachByUserId(sb.toString());
        }

    }

    @Override
    public void back(View view) {
        finish();
    }

    @Override
    public void onSuccess() {
        NewFriendsMsgAdapter adapter = new NewFriendsMsgAdapter(this, 1, msgs);
        listView.setAdapter(adapter);
        // Runs after the adapter is set, so the unread count is cleared only once the list has
        // been shown.
        dao.saveUnreadMessageCount(0);
    }
}
