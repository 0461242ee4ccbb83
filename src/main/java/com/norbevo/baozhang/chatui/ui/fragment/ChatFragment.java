/*
 * Runs one conversation screen, either one-to-one (chatType 1) or group (chatType 2), on top of
 * the SDK's local conversation. initData resolves the conversation, wires the list clicks and the
 * money-message callback, and asks the presenter for group or user state; onResume and every send
 * rebuild messages through refresh. A money message takes three steps: a button asks the presenter
 * to estimate, onEstimate records moneyType and opens the matching screen, and that screen's
 * result comes back through the RedPacket callback into sendMoneyMessage. Tapping a red packet
 * goes through a presenter check that ends in oncheckReceive.
 */
package com.norbevo.baozhang.chatui.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.redpacketsdk.RedPacket;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.MyUserProvider;
import com.hyphenate.easeui.domain.EaseUser;
import com.norbevo.baozhang.App;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.activity.BaoZhangDetailsActivity;
import com.norbevo.baozhang.activity.EsgCollectionActivity;
import com.norbevo.baozhang.activity.RedReceiveGroupActivity;
import com.norbevo.baozhang.activity.UesrActivity;
import com.norbevo.baozhang.base.BaseFragment;
import com.norbevo.baozhang.chatui.ui.activity.GroupDetailsActivity;
import com.norbevo.baozhang.chatui.widget.ChatRowRedPresenter;
import com.norbevo.baozhang.model.CheckReceiveModel;
import com.norbevo.baozhang.model.SelectGroupModel;
import com.norbevo.baozhang.mvp.presenter.GroupSetPresenter;
import com.norbevo.baozhang.mvp.view.GroupSetView;
import com.norbevo.baozhang.redpacket.RPHariZhangActivity;
import com.norbevo.baozhang.redpacket.RPRedPacketActivity;
import com.norbevo.baozhang.redpacket.RPTransferActivity;
import com.norbevo.baozhang.redpacket.RPTransferDetailsActivity;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;
import com.norbevo.baozhang.ui.RedPopupWindow;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 聊天：一个好友或一个群的消息，发文字、红包；单聊还可转账、发保账
 */
public class ChatFragment extends BaseFragment<GroupSetPresenter> implements GroupSetView {
    /**
     * Set to the current instance in initData and never cleared here, so it refers to the most
     * recently initialized chat screen.
     */
    public static ChatFragment chatFragment;
    /** 红包、转账、保账消息的标记属性，下标即 estimate 的 type */
    private static final String[] KINDS = {"is_money_msg", "bao_zhang_transfer", "bao_zhang"};
    /**
     * Parallel to KINDS and SCREENS; for example, index 1 pairs bao_zhang_transfer with "转账" and
     * RPTransferActivity.
     */
    private static final String[] NAMES = {"红包", "转账", "保账"};
    /**
     * Indexed by the type onEstimate receives, so only 0, 1 and 2 are valid.
     */
    private static final Class<?>[] SCREENS = {RPRedPacketActivity.class, RPTransferActivity.class, RPHariZhangActivity.class};
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    ListView listView;
    @BindView(R.id.et_sendmessage)
    EditText etMessage;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.tv_transfer)
    View tvTransfer;
    @BindView(R.id.tv_bao_zhang)
    View tvBaoZhang;
    private String toChatUsername;
    /**
     * Read from the "chatType" argument with a default of 1; only the value 2 is treated as a
     * group anywhere in this class.
     */
    private int chatType;
    /** 当前用户是群主时长按别人的消息可执行群指令 */
    private boolean owner;
    private EMConversation conversation;
    /**
     * refresh replaces this list instead of clearing it; the adapter and both click listeners read
     * the field, so a position always indexes the latest filtered list.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    /**
     * One instance serves every row and builds the view for each money message.
     */
    private final ChatRowRedPresenter redPresenter = new ChatRowRedPresenter();
    /** 最近打开的是红包(0)、转账(1)还是保账(2)页面，它回报的结果按这种消息发出 */
    private int moneyType;

    /** 用户或群的昵称，没有时用聊天 id */
    public static String nameOf(String chatId) {
        // Requires Constant.userModel to be set. A user nickname wins; a group name is used only
        // when there is no user nickname, and the id itself is returned when neither exists, so an
        // unknown id "abc" returns "abc".
        EaseUser user = MyUserProvider.getInstance().getUser(Constant.userModel.getUserId(), chatId);
        EMGroup group = EMClient.getInstance().groupManager().getGroup(chatId);
        if (user == null || TextUtils.isEmpty(user.getNickname())) {
            return group == null || TextUtils.isEmpty(group.getGroupName()) ? chatId : group.getGroupName();
        }
        return user.getNickname();
    }

    @Override
    protected GroupSetPresenter createPresenter() {
        return new GroupSetPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        // Published first so other code can reach this instance.
        chatFragment = this;
        Bundle args = getArguments();
        // getArguments must not be null. The "userId" argument is the conversation id for both
        // chat types.
        toChatUsername = args.getString("userId");
        chatType = args.getInt("chatType", 1);
        // The final true asks the SDK to create the conversation if it does not exist, which the
        // later calls on conversation rely on.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        title.setText(nameOf(toChatUsername));
        listView.setAdapter(adapter);
        // Both listeners index messages, which refresh keeps in step with the adapter.
        listView.setOnItemClickListener((parent, view, position, id) -> openMessage(messages.get(position)));
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            showMenu(messages.get(position));
            return true;
        });
        // Transfers and bao-zhang are offered only in one-to-one chats, so their buttons are
        // hidden in groups.
        if (chatType == 2) {
            tvTransfer.setVisibility(View.GONE);
            tvBaoZhang.setVisibility(View.GONE);
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            // Compares the logged-in user with the cached group's owner; a group missing from the
            // cache counts as not owned, and that hides the group commands in showMenu.
            owner = group != null && EMClient.getInstance().getCurrentUser().equals(group.getOwner());
            // The answer to forbidde arrives in onForbidde, which turns the text input on or off.
            mPresenter.forbidde(toChatUsername);
            mPresenter.getUsersFromGroup(toChatUsername, "1");
        } else {
            mPresenter.getinfoByUserId(toChatUsername);
        }
        // Registered on the RedPacket singleton, so the most recently initialized chat receives
        // the result of every finished money screen.
        RedPacket.getInstance().setRPSendPacketCallback(this::sendMoneyMessage);
        String forward = args.getString("forward_msg");
        // A forwarded text is sent as a new message as soon as the chat opens.
        if (forward != null) {
            send(EMMessage.createTxtSendMessage(forward, toChatUsername));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        // 群设置里关了接收红包（SmartFire 中以群 id 存为 true）的群不列红包消息
        boolean noPackets = chatType == 2 && App.getContext().getSharedPreferences("SmartFire", Context.MODE_PRIVATE).getBoolean(toChatUsername, false);
        // Builds a new list on each call and fills it before notifyDataSetChanged, so the redraw
        // always sees the complete filtered list.
        messages = new ArrayList<>();
        for (EMMessage message : conversation.getAllMessages()) {
            // Only red packets (KINDS[0]) are hidden; transfer and bao-zhang messages stay even
            // when packets are switched off.
            if (!noPackets || !message.getBooleanAttribute(KINDS[0], false)) {
                messages.add(message);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** 清空聊天记录 */
    public void del() {
        // Clears the SDK conversation itself, not just the view, and then refreshes so the list
        // empties.
        conversation.clearAllMessages();
        refresh();
    }

    private void send(EMMessage message) {
        // Group messages must be marked GroupChat before sending; one-to-one messages keep the
        // type they were created with.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        // The refresh is posted to the UI thread and skipped once the fragment has no activity;
        // the message is sent either way.
        if (getActivity() != null) {
            getActivity().runOnUiThread(this::refresh);
        }
    }

    /** 红包、转账、保账页面完成后发出对应的消息，带上 ChatRowRedPacket 读的属性 */
    private void sendMoneyMessage(RedPacketInfo info) {
        // moneyType is whatever the latest onEstimate stored; for example, after the transfer
        // screen (type 1) the text is "[转账]" followed by the greeting.
        EMMessage message = EMMessage.createTxtSendMessage("[" + NAMES[moneyType] + "]" + info.redPacketGreeting, toChatUsername);
        message.setAttribute(KINDS[moneyType], true);
        message.setAttribute("money_sponsor_name", Constant.userModel.getNickname());
        message.setAttribute("money_greeting", info.redPacketGreeting);
        message.setAttribute("money_transfer_time", info.transferTime);
        // 红包 id、转账 id（转账页放在 transferTime），保账 id（保账页放在 toUserId）
        message.setAttribute("ID", moneyType == 0 ? info.redPacketId : moneyType == 1 ? info.transferTime : info.toUserId);
        send(message);
    }

    private static boolean isMoney(EMMessage message) {
        // True when any of the three marker attributes is set; the adapter uses this to choose the
        // money row.
        for (String kind : KINDS) {
            if (message.getBooleanAttribute(kind, false)) {
                return true;
            }
        }
        return false;
    }

    private void openMessage(EMMessage message) {
        // A message without an ID attribute yields the empty string.
        String id = message.getStringAttribute("ID", "");
        Bundle bundle = new Bundle();
        // A plain text message matches none of the branches, so tapping it does nothing.
        if (message.getBooleanAttribute(KINDS[0], false)) {
            // The group id is passed only in group chats and is empty otherwise; the presenter's
            // answer arrives in oncheckReceive.
            mPresenter.checkReceive(id, message, chatType == 2 ? toChatUsername : "");
        } else if (message.getBooleanAttribute(KINDS[1], false)) {
            bundle.putString("transferId", id);
            startActivity(RPTransferDetailsActivity.class, bundle);
        } else if (message.getBooleanAttribute(KINDS[2], false)) {
            bundle.putString("guaId", id);
            // The type is 1 when this user sent the bao-zhang message and 2 when it was received.
            bundle.putInt("type", message.direct() == EMMessage.Direct.SEND ? 1 : 2);
            startActivity(BaoZhangDetailsActivity.class, bundle);
        }
    }

    /** 长按：收藏；群主长按别人的消息还可执行群指令 1-4 */
    private void showMenu(EMMessage message) {
        // A mutable copy, because the owner items may be appended.
        List<String> items = new ArrayList<>(Arrays.asList("收藏"));
        // Owner commands appear only on messages received from others, never on the owner's own.
        if (owner && message.direct() == EMMessage.Direct.RECEIVE) {
            items.addAll(Arrays.asList("查询群总流水", "查看本人流水", "禁言", "解禁"));
        }
        new AlertDialog.Builder(getActivity()).setItems(items.toArray(new String[0]), (dialog, which) -> {
            // "收藏" is always which 0; the owner items take positions 1 to 4, and that position is
            // passed to execute unchanged, so "禁言" sends 3.
            if (which == 0) {
                mPresenter.selectSave(message.getBody().getMessage(), "1", message.getMsgId());
            } else {
                mPresenter.execute(which, toChatUsername, message.getFrom());
            }
        }).show();
    }

    /** 领取红包页；能开的红包（isReceive 为 1）打开后该消息标记为已领取 */
    private void openRedPacket(EMMessage message, boolean mayOpen) {
        // Only a packet the check allowed is marked; the attribute is set on this message object
        // and refresh redraws its row.
        if (mayOpen) {
            message.setAttribute("bao_zhang_red_state", true);
            refresh();
        }
        Bundle bundle = new Bundle();
        bundle.putString("grantId", message.getStringAttribute("ID", ""));
        // Same rule as in openMessage: the group id in group chats, empty otherwise.
        bundle.putString("groupId", chatType == 2 ? toChatUsername : "");
        startActivity(RedReceiveGroupActivity.class, bundle);
    }

    @OnClick({R.id.fallback, R.id.tv_details, R.id.btn_send, R.id.tv_red_packet, R.id.tv_transfer, R.id.tv_bao_zhang, R.id.tv_collection})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.fallback:
                getActivity().finish();
                break;
            case R.id.tv_details:
                if (chatType == 2) {
                    bundle.putString("groupId", toChatUsername);
                    startActivity(GroupDetailsActivity.class, bundle);
                } else {
                    bundle.putString("userId", toChatUsername);
                    bundle.putString("type", "1");
                    startActivity(UesrActivity.class, bundle);
                }
                break;
            case R.id.tv_collection:
                bundle.putString("name", toChatUsername);
                bundle.putInt("chatType", chatType);
                bundle.putString("Username", nameOf(toChatUsername));
                startActivity(EsgCollectionActivity.class, bundle);
                break;
            case R.id.btn_send:
                String text = etMessage.getText().toString();
                // Empty input sends nothing; the field is cleared before the message goes out.
                if (!TextUtils.isEmpty(text)) {
                    etMessage.setText("");
                    send(EMMessage.createTxtSendMessage(text, toChatUsername));
                }
                break;
            default:
                // 群红包查自己的钱包，单聊查对方的
                int type = view.getId() == R.id.tv_red_packet ? 0 : view.getId() == R.id.tv_transfer ? 1 : 2;
                // The presenter reports back through onEstimate with this same type.
                mPresenter.estimate(chatType == 2 ? Constant.userModel.getUserId() : partnerId(), type);
        }
    }

    private String partnerId() {
        // Removes Constant.BEFORE_TYPE from the chat id to get the partner's user id; an id that
        // does not contain it is returned unchanged.
        return toChatUsername.replace(Constant.BEFORE_TYPE, "");
    }

    @Override
    public void onEstimate(int type) {
        // Stored for sendMoneyMessage, which runs when the opened screen reports back.
        moneyType = type;
        RedPacketInfo info = new RedPacketInfo();
        info.fromUserId = Constant.userModel.getUserId();
        info.chatType = chatType;
        // Exactly one of toGroupId and toUserId is filled, depending on the chat type.
        if (chatType == 2) {
            info.toGroupId = toChatUsername;
        } else {
            info.toUserId = partnerId();
        }
        startActivity(new Intent(getActivity(), SCREENS[type]).putExtra("red_packet_info", info));
    }

    /** isReceive 为 1 可开红包，为 0 显示手慢了；两个按钮都进入领取页 */
    @Override
    public void oncheckReceive(EMMessage message, CheckReceiveModel model) {
        RedPopupWindow popup = new RedPopupWindow(getActivity(), listView);
        popup.setOnClickener(m -> openRedPacket(m, model.getIsReceive() == 1));
        popup.showPopupWindow(model.getFromAvatar(), model.getFromNickname(), model.getRemarks(), message, model.getIsReceive());
    }

    @Override
    public void onForbidde(boolean isBlack) {
        // When isBlack is true, both the text field and the send button are disabled.
        etMessage.setEnabled(!isBlack);
        btnSend.setEnabled(!isBlack);
    }

    @Override
    public void onUserDataChange() {
        // Re-reads the title and redraws the list so that names from nameOf reflect the changed
        // user data.
        title.setText(nameOf(toChatUsername));
        refresh();
    }

    @Override
    public void onSuccess(int code) {
    }

    @Override
    public void onSelectGroup(SelectGroupModel groupModel) {
    }

    @Override
    public void onGetinfoByUser(int code, SelectGroupModel groupModel) {
    }

    /** 文字消息一行：头像和“昵称 + 内容”；红包类消息用 ChatRowRedPacket；自己发的靠右 */
    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Ignores convertView and builds a new row on every call, so no view state carries
            // over between messages.
            EMMessage message = messages.get(position);
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            LinearLayout row = new LinearLayout(getActivity());
            // Gravity END pushes messages this user sent to the right edge.
            row.setGravity(sent ? Gravity.END : Gravity.START);
            ImageView avatar = new ImageView(getActivity());
            // A 40 dp avatar converted to pixels; at density 2.0 the size is 80 px, and the text
            // padding size / 4 is 20 px.
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            row.addView(avatar, new LinearLayout.LayoutParams(size, size));
            EaseUser user = MyUserProvider.getInstance().getUser(Constant.userModel.getUserId(), message.getFrom());
            RequestUtils.setImageView(user == null ? null : user.getAvatar(), R.mipmap.mine_head_default, avatar);
            View content;
            if (isMoney(message)) {
                // Receives the row position and this adapter along with the message.
                content = redPresenter.createChatRow(getActivity(), message, position, this);
            } else {
                TextView text = new TextView(getActivity());
                text.setPadding(size / 4, 0, size / 4, 0);
                text.setText(nameOf(message.getFrom()) + "\n" + message.getBody().getMessage());
                content = text;
            }
            // For sent messages the content goes in at index 0, before the avatar, so the avatar
            // sits on the outer edge in both directions.
            row.addView(content, sent ? 0 : 1);
            return row;
        }
    }
}
