/*
 * Follows the RPBaseActivity order: initData reads the member list from the intent, initView wires
 * the title bar and the row click handler, and initOthers fills the list, fetching the members
 * asynchronously when none were passed. Row 0 is always the "all" entry and row n is members.get(n
 * - 1), so showMembers and the click handler must keep the same order. Picking a row returns
 * RESULT_OK and ends the screen; the title bar's left button ends it with no result set.
 */
package com.easemob.redpacketui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.RPUserBean;
import com.easemob.redpacketui.R;
import com.easemob.redpacketui.netstatus.NetStatus;
import com.easemob.redpacketui.ui.base.RPBaseActivity;
import com.easemob.redpacketui.widget.RPTitleBar;
import com.norbevo.baozhang.chatui.interfaces.RPValueCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks who may open a group red packet: "all" or one member of group "group_id". The members
 * come from the "group_members" extra, else from the app's RPGroupMemberListener. The result
 * carries "group_member" (the pick; "all" is a bean with only that nickname) and "group_members".
 */
public class RPGroupMemberActivity extends RPBaseActivity {

    private ArrayList<RPUserBean> members;
    private ListView listView;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Null when the caller passed no list; initOthers takes null as the cue to fetch.
        members = getIntent().getParcelableArrayListExtra("group_members");
    }

    /**
     * Left empty because isNetStatusShown returns false, so the base class never calls it.
     */
    @Override
    protected void onNetStatus(NetStatus.NetStatusListener listener) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_group_member;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        RPTitleBar titleBar = (RPTitleBar) findViewById(R.id.group_member_title_bar);
        titleBar.setTitle(getString(R.string.rp_choose_member));
        titleBar.setSubTitleVisibility(View.GONE);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.lv_group_member);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                RPUserBean picked;
                // Row 0 is the "all" entry that showMembers adds first; tapping row 3, for
                // example, picks members.get(2).
                if (position == 0) {
                    picked = new RPUserBean();
                    picked.userNickname = getString(R.string.tv_all_person);
                } else {
                    picked = members.get(position - 1);
                }
                Intent data = new Intent();
                data.putExtra("group_member", picked);
                // The full list is returned too; passed back later as the "group_members" extra,
                // it makes initOthers skip the fetch.
                data.putParcelableArrayListExtra("group_members", members);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    protected View getTargetLayout() {
        return listView;
    }

    /** Lists the members, asking the app for them when none came with the intent. */
    @Override
    protected void initOthers() {
        if (members != null) {
            showMembers();
            return;
        }
        // On success members is set before showMembers runs, so clicks index a list that matches
        // the rows shown; on error only a toast appears and no adapter is set, so there is no row
        // to click.
        RedPacket.getInstance().getRPGroupMemberListener().getGroupMember(getIntent().getStringExtra("group_id"),
                new RPValueCallback<List<RPUserBean>>() {
                    @Override
                    public void onSuccess(List<RPUserBean> list) {
                        // Copied into an ArrayList because putParcelableArrayListExtra in the
                        // result needs one.
                        members = new ArrayList<>(list);
                        showMembers();
                    }

                    @Override
                    public void onError(String httpCode, String errorMessage) {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showMembers() {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.tv_all_person));
        for (RPUserBean member : members) {
            names.add(member.userNickname);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * false keeps the base class from registering the connectivity receiver for this screen.
     */
    @Override
    protected boolean isNetStatusShown() {
        return false;
    }
}
