/*
 * Lists the user's friends followed by the groups they belong to, and opens a chat for the tapped
 * row. onResume asks the presenter for friends on every return. onFriendRelation then rebuilds ids
 * and the visible names together, records where the friends end, and appends groups from the SDK's
 * local cache. The click handler uses that boundary to pick chat type 1 for friends and 2 for
 * groups, and the three header rows open the new-friends, nearby and search screens.
 */
package com.norbevo.baozhang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseFragment;
import com.norbevo.baozhang.chatui.ui.activity.AddContactActivity;
import com.norbevo.baozhang.chatui.ui.activity.ChatActivity;
import com.norbevo.baozhang.chatui.ui.activity.NewFriendsMsgActivity;
import com.norbevo.baozhang.chatui.ui.activity.PublicChatRoomsActivity;
import com.norbevo.baozhang.chatui.ui.fragment.ChatFragment;
import com.norbevo.baozhang.mvp.presenter.ContactListPresenter;
import com.norbevo.baozhang.mvp.view.ContactListView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 通讯录：好友和所在的群，点击进入聊天；另有新的朋友、附近的人、搜索
 */
public class ContactListFragment extends BaseFragment<ContactListPresenter> implements ContactListView {
    @BindView(R.id.ll_rows)
    View llRows;
    @BindView(R.id.list)
    ListView listView;
    /** 好友的聊天 id 在前，群 id 在后 */
    private final List<String> ids = new ArrayList<>();
    /**
     * The index of the first group in ids; it is 0 when there are no friends, in which case every
     * row opens as a group chat.
     */
    private int friendCount;

    @Override
    protected ContactListPresenter createPresenter() {
        return new ContactListPresenter(this);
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
        // The layout is shared with the conversation list, so the header rows are switched on
        // here.
        llRows.setVisibility(View.VISIBLE);
        // Before the first reply there is no adapter, so no click can index an empty ids list.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(getActivity(), ChatActivity.class)
                .putExtra("userId", ids.get(position)).putExtra("chatType", position < friendCount ? 1 : 2)));
    }

    /** 每次回到通讯录都重新加载，新加的好友随即出现 */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getFriendRelation();
    }

    @Override
    public void onFriendRelation(List<EaseUser> users) {
        // ids is refilled and the adapter replaced in the same call, so positions and names always
        // line up.
        ids.clear();
        List<String> names = new ArrayList<>();
        for (EaseUser user : users) {
            ids.add(user.getUsername());
            names.add(TextUtils.isEmpty(user.getNickname()) ? user.getUsername() : user.getNickname());
        }
        friendCount = ids.size();
        // Groups come from the SDK's local cache rather than the presenter, and their names come
        // from ChatFragment.nameOf, which prefers a user nickname, then the group name, then the
        // id.
        for (EMGroup group : EMClient.getInstance().groupManager().getAllGroups()) {
            ids.add(group.getGroupId());
            names.add(ChatFragment.nameOf(group.getGroupId()));
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @OnClick({R.id.tv_new_friends, R.id.tv_nearby, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_new_friends:
                startActivity(NewFriendsMsgActivity.class);
                break;
            case R.id.tv_nearby:
                startActivity(PublicChatRoomsActivity.class);
                break;
            // tv_search is the only other bound view; it opens the add-contact screen with type
            // "2".
            default:
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                startActivity(AddContactActivity.class, bundle);
        }
    }
}
