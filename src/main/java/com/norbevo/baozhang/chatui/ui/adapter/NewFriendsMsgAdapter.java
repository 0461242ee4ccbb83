/*
 * Renders friend-request rows for a list view and lets the user accept incoming requests. getView
 * reuses the row, fills the name and avatar from the user provider, and sets the message text and
 * button by the request's status; only a BEINVITEED row gets a click handler, which calls
 * acceptInvitation. acceptInvitation makes the SDK call on a worker thread and posts the outcome
 * back to the UI thread. On success it saves the new status through the dao and redraws; on
 * failure it gives the button back.
 */
package com.norbevo.baozhang.chatui.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.MyUserProvider;
import com.hyphenate.easeui.domain.EaseUser;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.chatui.db.InviteMessgeDao;
import com.norbevo.baozhang.chatui.domain.InviteMessage;
import com.norbevo.baozhang.chatui.domain.InviteMessage.InviteMessageStatus;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.List;

/**
 * 新的朋友：每条申请显示对方的昵称、头像（来自 MyUserProvider）和附言，收到的申请带“同意”按钮
 */
public class NewFriendsMsgAdapter extends ArrayAdapter<InviteMessage> {
    /**
     * Created with the adapter's context and used only to save a request once it has been
     * accepted.
     */
    private final InviteMessgeDao dao;

    public NewFriendsMsgAdapter(Context context, int resource, List<InviteMessage> objects) {
        super(context, resource, objects);
        dao = new InviteMessgeDao(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the previous row's text, button state and listener, so each status
        // branch below resets what it uses.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.invite_msg, parent, false);
        }
        final InviteMessage msg = getItem(position);
        // The sender is looked up under the current user's id; the shown name falls back to the
        // raw sender id when the user or its nickname is missing.
        EaseUser user = MyUserProvider.getInstance().getUser(Constant.userModel.getUserId(), msg.getFrom());
        ((TextView) convertView.findViewById(R.id.name)).setText(
                user != null && user.getNickname() != null ? user.getNickname() : msg.getFrom());
        RequestUtils.setImageView(user == null ? null : user.getAvatar(), R.drawable.default_avatar,
                (ImageView) convertView.findViewById(R.id.avatar));
        TextView message = (TextView) convertView.findViewById(R.id.message);
        final Button button = (Button) convertView.findViewById(R.id.user_state);
        // Reset to visible because a recycled BEAGREED row arrives with the button hidden.
        button.setVisibility(View.VISIBLE);
        switch (msg.getStatus()) {
            case BEINVITEED:
                message.setText(msg.getReason());
                button.setText("同意");
                // Re-enabled here because the AGREED branch disables this same recycled button.
                button.setEnabled(true);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        acceptInvitation(button, msg);
                    }
                });
                break;
            case AGREED:
                message.setText(msg.getReason());
                button.setText("已同意");
                // Only the BEINVITEED branch sets a listener, and a disabled button does not
                // receive clicks, so any old listener on a recycled view never fires.
                button.setEnabled(false);
                break;
            case BEAGREED:
                message.setText("对方已同意你的好友请求");
                button.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    /**
     * 同意好友申请：同意是阻塞的网络请求，放到子线程，结果回到主线程更新按钮并保存状态
     */
    private void acceptInvitation(final Button button, final InviteMessage msg) {
        // The constructor's context must be an Activity, because results are posted through
        // runOnUiThread; any other context fails this cast.
        final Activity activity = (Activity) getContext();
        // Disabled at once so a second tap cannot start a second accept while the first is still
        // running.
        button.setEnabled(false);
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Any exception here skips the success post and goes to the catch branch, so
                    // the status changes only after the SDK call returns normally.
                    EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // The status, the saved record and the redraw are all changed on the
                            // UI thread, and the redraw turns this row into the disabled AGREED
                            // form.
                            msg.setStatus(InviteMessageStatus.AGREED);
                            dao.saveMessage(msg);
                            notifyDataSetChanged();
                        }
                    });
                } catch (final Exception e) {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            // After a failure the stored status is still BEINVITEED, and the
                            // button is enabled again so the user can retry.
                            button.setEnabled(true);
                            Toast.makeText(activity, "同意失败：" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }
}
