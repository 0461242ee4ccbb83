/*
 * Binds nearby-user rows from RegCaptchaModel.ListBean with a name, a distance label, an
 * add-friend button and an avatar. The avatar is either a loaded image or a one-letter coloured
 * badge. Button clicks go to the most recently set addContact callback, together with the row's
 * user id.
 */
package com.norbevo.baozhang.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.hyphenate.easeui.utils.EaseUserUtils;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.RegCaptchaModel;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.List;

public class ChatRoomAdapter extends BaseAdapter<RegCaptchaModel.ListBean> {

    /**
     * Receives add-friend clicks. It stays null until setaddContact is called, and while null,
     * clicks do nothing.
     */
    private addContact contact;

    public void setaddContact(addContact addContact){
        this.contact=addContact;
    }

    public ChatRoomAdapter(Context context, int layoutId, List<RegCaptchaModel.ListBean> datas) {
        super(context, layoutId, datas);
        this.context=context;
    }

    private ProgressDialog progressDialog;

    private Context context;

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final RegCaptchaModel.ListBean listBean, int position) {
        holder.setText(R.id.name, listBean.getNickname())
                .setText(R.id.message, listBean.getDistanceShow()+"米内");
        final Button userState = holder.getView(R.id.user_state);
        userState.setText("加个好友");
        ImageView imageView = holder.getView(R.id.avatar);
        RequestUtils.setImageView(listBean.getAvatar(), R.drawable.default_avatar,imageView);
        // The image is shown when there is an avatar URL, or when there is no nickname to take a
        // letter from. So the else branch only runs with a non-empty nickname, and substring(0,1)
        // always has a character: no avatar and nickname "Lin" shows "L".
        if (!TextUtils.isEmpty(listBean.getAvatar())||TextUtils.isEmpty(listBean.getNickname())) {
            holder.setVisible(R.id.avatar_tv, false);
            holder.setVisible(R.id.avatar, true);
        }else {
            holder.setVisible(R.id.avatar_tv, true);
            holder.setVisible(R.id.avatar, false);
            holder.setText(R.id.avatar_tv,listBean.getNickname().substring(0,1));
            // EaseUserUtils picks the badge background from that same first character.
            holder.getView(R.id.avatar_tv).setBackgroundResource(EaseUserUtils.getHeadViewColor(listBean.getNickname().substring(0,1)));
        }
        userState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read at click time, so one set after binding still gets clicks.
                // The id becomes a String by concatenation, and the button itself is passed so the
                // callback can change it.
                if (contact!=null){
                    contact.onContact(listBean.getUserId()+"",userState);
                }
            }
        });

    }

    public interface addContact{
        void onContact(String userId,Button userState);
    }

}
