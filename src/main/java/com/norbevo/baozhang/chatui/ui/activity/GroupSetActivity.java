/*
 * Shows and changes one chat group's settings: blocking its messages, a local receive flag,
 * whether members may view information, and muting the members. initData reads the group id, owner
 * and blocked flag from the launching intent, sets the switches from them and from preferences,
 * and asks the presenter for the server-side settings, which arrive in onSelectGroup. SDK calls
 * for blocking and muting run on new threads and post their results back with runOnUiThread,
 * because Android views may only be touched on the main thread. Muting acts on memberList, which
 * updateGroup fills in the background and which is fetched only when the current user is the
 * owner.
 */
package com.norbevo.baozhang.chatui.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.util.EMLog;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.model.CheckReceiveModel;
import com.norbevo.baozhang.model.SelectGroupModel;
import com.norbevo.baozhang.mvp.presenter.GroupSetPresenter;
import com.norbevo.baozhang.mvp.view.GroupSetView;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class GroupSetActivity extends com.norbevo.baozhang.base.BaseActivity<GroupSetPresenter> implements GroupSetView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.toview_switch_btn)
    EaseSwitchButton toviewSwitchBtn;//关闭查看群成员
    @BindView(R.id.banned_switch_btn)
    EaseSwitchButton bannedSwitchBtn;//群禁言
    private String groupId;
    /**
     * Written by the updateGroup worker thread and read by the mute threads; volatile so those
     * threads see the new list once it is assigned. It stays empty until a fetch succeeds.
     */
    volatile List<String> memberList = new ArrayList<>();
    @BindView(R.id.group_switch_btn)
    EaseSwitchButton groupSwitchBtn;//屏蔽群消息
    @BindView(R.id.rl_switch_block_groupmsg)
    RelativeLayout rlSwitchBlockGroupmsg;
    /**
     * Preferences file holding one boolean per group id, true once the receive switch has been
     * turned off for that group.
     */
    SharedPreferences sp;
    @BindView(R.id.group_receive_btn)
    EaseSwitchButton GroupReceiveBtn;
    @BindView(R.id.rl_receive_switch)
    RelativeLayout rlReceiveSwitch;
    @BindView(R.id.rl_banned)
    RelativeLayout rlBanned;
    private String owner;
    /**
     * Mute length passed to muteGroupMembers when the whole member list is muted.
     */
    final long duration = 1039228928L;

    @Override
    protected GroupSetPresenter createPresenter() {
        return new GroupSetPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_set;
    }

    @Override
    protected void initData() {
        sp = getSharedPreferences("SmartFire", Context.MODE_PRIVATE);
        groupId = getIntent().getStringExtra("groupId");
        owner = getIntent().getStringExtra("owner");
        // When messages are blocked the receive row is hidden, so the stored receive flag is read
        // only in the unblocked case.
        boolean blocked = getIntent().getBooleanExtra("blocked", false);
        if (blocked) {
            groupSwitchBtn.openSwitch();
            rlReceiveSwitch.setVisibility(View.GONE);
        } else {
            groupSwitchBtn.closeSwitch();
            rlReceiveSwitch.setVisibility(View.VISIBLE);
            // A missing key reads as false, so a group that was never set shows the receive switch
            // open.
            boolean receive = sp.getBoolean(groupId, false);
            if (!receive) {
                GroupReceiveBtn.openSwitch();
            } else {
                GroupReceiveBtn.closeSwitch();
            }
        }
        // Only the owner sees the mute row, and only then is the member list fetched for muting.
        if (EMClient.getInstance().getCurrentUser().equals(owner)) {
            rlBanned.setVisibility(View.VISIBLE);
            updateGroup();
        }
        title.setText("群组设置");
        fallback.setVisibility(View.VISIBLE);
        // The reply comes later through onSelectGroup and overrides the mute and view-information
        // switches set in the layout.
        mPresenter.selectGroupSet(groupId);
    }

    @OnClick({R.id.fallback, R.id.rl_switch_block_groupmsg, R.id.rl_group_switch, R.id.rl_receive_switch, R.id.rl_banned})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.rl_switch_block_groupmsg:
                // Sends the opposite of the current switch state: open sends "0", closed sends
                // "1". The switch itself moves only when the reply comes back through
                // onGetinfoByUser with type 1.
                mPresenter.groupsetUpdate(1, groupId, "", (toviewSwitchBtn.isSwitchOpen()) ? "0" : "1");
                break;
            case R.id.rl_group_switch:
                toggleBlockGroup();
                break;
            case R.id.rl_receive_switch:
                // Flips the receive switch locally and stores the new state under the group id. A
                // stored true and Constant.GroupReceive set to true both mean the switch is now
                // off.
                SharedPreferences.Editor edit = sp.edit();
                if (GroupReceiveBtn.isSwitchOpen()) {
                    edit.putBoolean(groupId, true);
                    GroupReceiveBtn.closeSwitch();
                    Constant.GroupReceive = true;
                } else {
                    GroupReceiveBtn.openSwitch();
                    Constant.GroupReceive = false;
                    edit.putBoolean(groupId, false);
                }
                // commit writes synchronously, so the value is on disk before initData next reads
                // it.
                edit.commit();
                break;
            case R.id.rl_banned:
                //群禁言
                banned();
                break;
        }

    }

    /**
     * Mutes or unmutes every id in memberList according to the switch: open means unmute, closed
     * means mute. The switch is not moved here. On success the presenter gets type 2 with "0" or
     * "1", and the switch then follows the reply in onGetinfoByUser. On failure the dialog is
     * closed and a toast is shown.
     */
    private void banned() {//禁言
        if (bannedSwitchBtn.isSwitchOpen()) {
            showLoadingDialog("正在解除禁言……");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().unMuteGroupMembers(groupId, memberList);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.groupsetUpdate(2, groupId, "0", "");
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dissMissDialog();
                                showToast("解除群禁言失败，请检查网络或稍后重试");
                            }
                        });
                    }
                }
            }).start();
        } else {
            showLoadingDialog("正在禁言……");
            //开启禁言
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If updateGroup has not finished yet, this passes whatever list is held
                        // at that moment, which is empty at first.
                        EMClient.getInstance().groupManager().muteGroupMembers(groupId, memberList, duration);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPresenter.groupsetUpdate(2, groupId, "1", "");
                            }

                        });
                    } catch (Exception e) {
                        LogUtils.e(e.getMessage() + "==" + e.toString());
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dissMissDialog();
                                showToast("群禁言失败，请检查网络或稍后重试");
                            }
                        });
                    }
                }
            }).start();
        }

    }

    /**
     * Loads the group from the server on a background thread. memberList is replaced, once it is
     * whole, by a list of the members followed by the admins. If the fetch throws, the list stays
     * as it was and a toast says so.
     */
    protected void updateGroup() {
        //更新所有群成员
        new Thread(new Runnable() {
            public void run() {
                try {
                    List<String> list = new ArrayList<>();
                    EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);
                    List<String> members = group.getMembers();
                    List<String> adminList = group.getAdminList();
                    list.addAll(members);
                    list.addAll(adminList);
                    // The new list is built fully before this one assignment, so readers see
                    // either the old list or the complete new one, never a half-filled list.
                    memberList = list;

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("获取群成员失败，请检查网络或稍后重试");
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onSelectGroup(SelectGroupModel selectGroupModel) {
        // Only status 1 counts as muted; any other value closes the mute switch. For view
        // information, 0 closes the switch and any other value opens it.
        if (selectGroupModel.getBannedPostStatus() == 1) {
            bannedSwitchBtn.openSwitch();
        } else {
            bannedSwitchBtn.closeSwitch();
        }

        if (selectGroupModel.getViewInformationStatus() == 0) {//对加载完成的群主进行赋值
            toviewSwitchBtn.closeSwitch();
        } else {
            toviewSwitchBtn.openSwitch();
        }

    }

    @Override
    public void onSuccess(int type) {

    }

    @Override
    public void onGetinfoByUser(int type, SelectGroupModel model) {//判断群管理员对开关状态的赋值
        // Type 1 answers the view-information request and also closes the loading dialog; every
        // other type is treated as the mute result and leaves the dialog open.
        if (type == 1) {
            if (model.getViewInformationStatus() == 0) {
                toviewSwitchBtn.closeSwitch();
            } else {
                toviewSwitchBtn.openSwitch();
            }
            dissMissDialog();
        } else {
            if (model.getBannedPostStatus() == 1) {
                bannedSwitchBtn.openSwitch();
            } else {
                bannedSwitchBtn.closeSwitch();
            }
        }


    }

    @Override
    public void onForbidde(boolean isFlag) {

    }

    @Override
    public void onUserDataChange() {

    }

    @Override
    public void onEstimate(int code) {

    }

    @Override
    public void oncheckReceive(EMMessage message, CheckReceiveModel model) {

    }

    /**
     * Blocks or unblocks group messages according to the switch: open unblocks, closed blocks. The
     * switch and the receive row change only after the SDK call succeeds, so the row is hidden
     * exactly while messages are blocked.
     */
    private void toggleBlockGroup() {
        if (groupSwitchBtn.isSwitchOpen()) {
            showLoadingDialog(getString(R.string.Is_unblock));
            new Thread(new Runnable() {
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                groupSwitchBtn.closeSwitch();
                                rlReceiveSwitch.setVisibility(View.VISIBLE);
                                dissMissDialog();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                dissMissDialog();
                                showToast(getString(R.string.remove_group_of));
                            }
                        });
                    }
                }
            }).start();
        } else {
            String blockingMessage = getResources().getString(R.string.group_is_blocked);
            // Declared final so the inner Runnable can capture it for the failure toast.
            final String blockFailedMessage = getResources().getString(R.string.group_of_shielding);
            EMLog.d(TAG, "change to block group msg");
            showLoadingDialog(blockingMessage);
            new Thread(new Runnable() {
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().blockGroupMessage(groupId);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                groupSwitchBtn.openSwitch();
                                rlReceiveSwitch.setVisibility(View.GONE);
                                dissMissDialog();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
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
}
