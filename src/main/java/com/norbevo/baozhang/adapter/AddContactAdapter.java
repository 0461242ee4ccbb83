/*
 * Binds one contact row: nickname, mobile, an avatar image or a coloured first-letter badge, and
 * an add-friend button whose tap is passed to the registered addContact listener along with the
 * contact's hxId.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.hyphenate.easeui.utils.EaseUserUtils;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.AddContactModel;
import com.norbevo.baozhang.utils.RequestUtils;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AddContactAdapter extends BaseAdapter<AddContactModel.ListBean> {
    /**
     * "1" shows the add-friend button and any other value hides it. The constructor must get a
     * non-null value, since convert calls equalsIgnoreCase on it.
     */
    private String type;

    public void setaddContact(addContact contact) {
        this.contact = contact;
    }

    private addContact contact;

    public AddContactAdapter(Context context, int layoutId, List<AddContactModel.ListBean> datas, String type) {
        super(context, layoutId, datas);

        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, AddContactModel.ListBean listBean, int position) {
        holder.setText(R.id.name, listBean.getNickname())
                .setText(R.id.message, listBean.getMobile());
        Button userState = (Button) holder.getView(R.id.user_state);
        userState.setVisibility(type.equalsIgnoreCase("1") ? View.VISIBLE : View.GONE);
        // friendStatus "0" gives an enabled add button; any other value shows a disabled label.
        if (listBean.getFriendStatus().equalsIgnoreCase("0")) {
            userState.setText("加个好友");
            userState.setEnabled(true);
        } else {
            userState.setText("已是好友");
            userState.setEnabled(false);
        }
        ImageView imageView = holder.getView(R.id.avatar);
        RequestUtils.setImageView(listBean.getAvatar(), R.drawable.default_avatar, imageView);

        // With no avatar URL but a nickname, the first character of the nickname is shown on a
        // colour chosen from that character, and the image view is hidden.
        if (TextUtils.isEmpty(listBean.getAvatar()) && !TextUtils.isEmpty(listBean.getNickname())) {
            holder.setVisible(R.id.avatar_tv, true).setVisible(R.id.avatar, false).setText(R.id.avatar_tv, listBean.getNickname().substring(0, 1));
            holder.getView(R.id.avatar_tv).setBackgroundResource(EaseUserUtils.getHeadViewColor(listBean.getNickname().substring(0, 1)));
        } else {
            holder.setVisible(R.id.avatar_tv, false).setVisible(R.id.avatar, true);
        }
        userState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button itself is passed so the listener can change its text or state after
                // its request.
                if (contact != null) {
                    contact.onContact(listBean.getHxId(), userState);
                }
            }
        });
    }

    public interface addContact {
        void onContact(String hxId, Button button);
    }
}
