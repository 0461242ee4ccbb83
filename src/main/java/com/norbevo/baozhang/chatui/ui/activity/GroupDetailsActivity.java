/*
 * Shows a group's members and links to the group's settings, message and code screens. initData
 * reads the group id from the launching intent, installs the row click handler and asks the
 * presenter for the member lists. The presenter answers through onUsersFromModel, which fills
 * members and the list's names in the same order, so a tapped row's position indexes members
 * directly. The button handler builds one Bundle that carries the group id, then adds the extras
 * each target screen needs before starting it.
 */
package com.norbevo.baozhang.chatui.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.activity.UesrActivity;
import com.norbevo.baozhang.activity.UserCodeActivity;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.model.UsersFromModel;
import com.norbevo.baozhang.mvp.presenter.GroupSimpleDetailPresenter;
import com.norbevo.baozhang.mvp.view.GroupSimpleDetailView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 群详情：群成员（群主、管理员、成员），以及群设置、消息设置、群二维码
 */
public class GroupDetailsActivity extends BaseActivity<GroupSimpleDetailPresenter> implements GroupSimpleDetailView {
    @BindView(R.id.list)
    ListView listView;
    /**
     * Set once in initData from the "groupId" extra; if the extra is absent it stays null, and
     * that null is passed to the presenter and to every screen opened from here.
     */
    private String groupId;
    /**
     * Holds owners, then admins, then ordinary members, in the same order as the adapter's rows,
     * and the row click handler relies on that alignment.
     */
    private final List<UsersFromModel.UserListBean> members = new ArrayList<>();

    @Override
    protected GroupSimpleDetailPresenter createPresenter() {
        return new GroupSimpleDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("groupId");
        // The listener indexes members, so it depends on onUsersFromModel having set an adapter
        // built from this same list; before that the list has no rows to tap.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Bundle bundle = new Bundle();
            // The profile screen receives the member's username, not the nickname the row may
            // display.
            bundle.putString("userId", members.get(position).getUsername());
            bundle.putString("type", "2");
            startActivity(UesrActivity.class, bundle);
        });
        // The reply arrives in onUsersFromModel, and until then the list view has no adapter and
        // shows nothing.
        mPresenter.getUsersFromGroup(groupId, "1");
    }

    @Override
    public void onUsersFromModel(UsersFromModel model) {
        // Clearing first keeps a repeated reply from duplicating rows.
        members.clear();
        // ArrayList.addAll throws on a null collection, so the reply must carry all three lists.
        members.addAll(model.getOwnerList());
        members.addAll(model.getAdminList());
        members.addAll(model.getUserList());
        List<String> names = new ArrayList<>();
        for (UsersFromModel.UserListBean member : members) {
            // An empty or null nick falls back to the username; for example, a member with nick ""
            // is shown by its username.
            names.add(TextUtils.isEmpty(member.getNick()) ? member.getUsername() : member.getNick());
        }
        // A new adapter is built on every reply, so the list always shows the latest member set in
        // full.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    @OnClick({R.id.fallback, R.id.tv_group_set, R.id.tv_group_msg, R.id.tv_group_code})
    public void onClick(View view) {
        // Every branch gets the group id, including the back button, which does not use it.
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.tv_group_set:
                // The group comes from the SDK's local cache; if it is not cached, the settings
                // screen gets a null owner and blocked set to false.
                EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
                bundle.putString("owner", group == null ? null : group.getOwner());
                bundle.putBoolean("blocked", group != null && group.isMsgBlocked());
                startActivity(GroupSetActivity.class, bundle);
                break;
            case R.id.tv_group_msg:
                startActivity(GroupMsgActivity.class, bundle);
                break;
            // tv_group_code is the only other bound view, so this opens the code screen with the
            // group id passed as userId and type "2".
            default:
                bundle.putString("type", "2");
                bundle.putString("userId", groupId);
                startActivity(UserCodeActivity.class, bundle);
        }
    }
}
