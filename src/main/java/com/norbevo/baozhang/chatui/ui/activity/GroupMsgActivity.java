/*
 * Message settings for one group, named by the intent's "groupId" extra, with three switches whose
 * views are assigned by GroupMsgActivity_ViewBinding. The master switch gates the other two rows:
 * while it is off, taps on them are ignored. The banned switch mirrors whether the Hyphenate SDK
 * blocks this group's messages, and it only changes after a block or unblock call succeeds on a
 * worker thread. The contact-join switch only flips its own state. Turning the master switch off
 * also blocks the group, but turning it on makes no SDK call.
 */
package com.norbevo.baozhang.chatui.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.util.EMLog;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.mvp.BasePresenter;

public class GroupMsgActivity extends com.norbevo.baozhang.base.BaseActivity {

    RelativeLayout fallback;
    TextView title;
    EaseSwitchButton groupSwitchBtn;
    EaseSwitchButton toviewSwitchBtn;
    EaseSwitchButton bannedSwitchBtn;

    RelativeLayout rlGroupSwitch;

    /**
     * Group id used for the first lookup and for every block or unblock call.
     */
    private String groupId;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    TextView tvGroupSwitch;
    TextView tvToview;
    TextView tvBanned;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_set;
    }

    @Override
    protected void initData() {

        groupId = getIntent().getStringExtra("groupId");

        title.setText("消息设置");
        fallback.setVisibility(View.VISIBLE);

        // The master switch row is hidden by default in the shared layout, and so is the 群聊通知 row.
        rlGroupSwitch.setVisibility(View.VISIBLE);
        findViewById(R.id.rl_banned).setVisibility(View.VISIBLE);
        // The switches start from the group's state: 所有通知 on and 群聊通知 off while its messages are not blocked.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(groupId);
        // A null group is treated like an unblocked one. Opening the banned switch instead of the
        // master means a blocked group's rows stay inert until the master is turned on.
        if (group != null && group.isMsgBlocked()) {
            bannedSwitchBtn.openSwitch();
        } else {
            groupSwitchBtn.openSwitch();
        }
        tvGroupSwitch.setText("所有通知");
        tvToview.setText("联系人加入提醒");
        tvBanned.setText("群聊通知");
    }


    /**
     * 屏蔽群
     */
    private void toggleBlockGroup() {
        // An open banned switch means the group is blocked, so a tap unblocks it; the switch
        // closes only once the SDK call returns without an exception.
        if (bannedSwitchBtn.isSwitchOpen()) {
            showLoadingDialog(getString(R.string.Is_unblock));
            new Thread(new Runnable() {
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                bannedSwitchBtn.closeSwitch();
                                dissMissDialog();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                dissMissDialog();
                                showToast(getString(R.string.remove_group_of));
                            }
                        });

                    }
                }
            }).start();

        } else {
            // Block path: the switch opens only after blockGroupMessage succeeds, and on failure
            // it stays closed and a toast explains.
            String blockingMessage = getResources().getString(R.string.group_is_blocked);
            final String blockFailedMessage = getResources().getString(R.string.group_of_shielding);
            EMLog.d(TAG, "change to block group msg");
            showLoadingDialog(blockingMessage);
            new Thread(new Runnable() {
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().blockGroupMessage(groupId);

                        runOnUiThread(new Runnable() {
                            public void run() {
                                bannedSwitchBtn.openSwitch();
                                dissMissDialog();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                dissMissDialog();
                                showToast(blockFailedMessage);
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Click target for the four rows that the binding class wires up.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_group_switch:
                groupSwitch();
                break;
            case R.id.fallback:
                finish();
                break;
            case R.id.rl_switch_block_groupmsg:
                // Both child rows do nothing while the master switch is off.
                if (!groupSwitchBtn.isSwitchOpen()) {
                    return;
                }
                // The contact-join switch only flips locally; no SDK call is made.
                if (toviewSwitchBtn.isSwitchOpen()) {
                    toviewSwitchBtn.closeSwitch();
                } else {
                    toviewSwitchBtn.openSwitch();
                }
                break;
            case R.id.rl_banned:
                if (!groupSwitchBtn.isSwitchOpen()) {
                    return;
                }
                toggleBlockGroup();
                break;
        }
    }

    private void groupSwitch() {
        // Turning the master switch off closes the other child switch and blocks group messages. On
        // success the banned switch opens, as toggleBlockGroup shows the blocked state.
        if (groupSwitchBtn.isSwitchOpen()) {
            // Both switches close at once, before the block request runs, and they are not
            // reopened if that request fails.
            groupSwitchBtn.closeSwitch();
            toviewSwitchBtn.closeSwitch();

            String blockingMessage = getResources().getString(R.string.group_is_blocked);
            final String blockFailedMessage = getResources().getString(R.string.group_of_shielding);
            EMLog.d(TAG, "change to block group msg");
            showLoadingDialog(blockingMessage);
            new Thread(new Runnable() {
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().blockGroupMessage(groupId);

                        runOnUiThread(new Runnable() {
                            public void run() {
                                bannedSwitchBtn.openSwitch();
                                dissMissDialog();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                dissMissDialog();
                                showToast(blockFailedMessage);
                            }
                        });
                    }
                }
            }).start();


        } else {
            // Re-enabling makes no SDK call, so a blocked group stays blocked until the banned row
            // is tapped.
            groupSwitchBtn.openSwitch();
        }
    }
}
