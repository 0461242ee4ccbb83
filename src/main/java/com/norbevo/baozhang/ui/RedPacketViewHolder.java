/*
 * Finds the dialog's name, avatar and message views once and fills them from a RedPacketEntity
 * through setData. Taps on the close and open controls become listener calls. The listener may be
 * set after construction; until then taps are ignored.
 */
package com.norbevo.baozhang.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.listener.OnRedPacketDialogClickListener;
import com.norbevo.baozhang.utils.RequestUtils;

/**
 * 红包对话框（dialog_red_packet）的控件：显示红包内容，关闭与“開”交给监听
 */
public class RedPacketViewHolder implements View.OnClickListener {
    private final ImageView ivAvatar;
    private final TextView tvName;
    private final TextView tvMsg;
    private OnRedPacketDialogClickListener listener;

    /**
     * A missing iv_close or tv_open_red makes the constructor fail; a missing text or image view
     * fails later, in setData.
     */
    public RedPacketViewHolder(Context context, View view) {
        ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvMsg = (TextView) view.findViewById(R.id.tv_msg);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_open_red).setOnClickListener(this);
    }

    public void setData(RedPacketEntity entity) {
        RequestUtils.setImageView(entity.avatar, R.mipmap.mine_head_default, ivAvatar);
        tvName.setText(entity.name);
        tvMsg.setText(entity.remark);
    }

    public void setOnRedPacketDialogClickListener(OnRedPacketDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        // Only iv_close and tv_open_red have this listener, so any id other than iv_close is the
        // open button.
        if (v.getId() == R.id.iv_close) {
            listener.onCloseClick();
        } else {
            listener.onOpenClick();
        }
    }
}
