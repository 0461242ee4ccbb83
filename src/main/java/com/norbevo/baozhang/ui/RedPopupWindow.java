/*
 * Shows a full-screen red packet dialog at the bottom of parentview, filling in the sender's
 * avatar, name and remark, and shows either an open button or a too-late notice depending on
 * isReceive. The EMMessage passed to showPopupWindow is kept in the message field so that onClick
 * can hand it back to the OnClickener. Tapping either action button reports onOpen with that
 * message and closes the popup; the close icon and Back only dismiss it. Each showPopupWindow call
 * builds a new PopupWindow and replaces the stored message.
 */
package com.norbevo.baozhang.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.utils.RequestUtils;

public class RedPopupWindow implements View.OnClickListener {
    private Activity m_activity;
    private View parentview;
    private PopupWindow m_share_pop;
    OnClickener mClickener;

    public void setOnClickener(OnClickener clickener) {
        mClickener = clickener;
    }

    public RedPopupWindow(Activity contex, View parentview) {
        this.m_activity = contex;
        this.parentview = parentview;
    }

    /**
     * isReceive 0 shows tv_red_luck and replaces the message text. A value of 1 shows tv_open_red.
     * Any other value leaves both buttons at their layout visibility.
     */
    public void showPopupWindow(String imgUrl, String name, String remarks, EMMessage message,int isReceive) {
        // Stored before the view is built, so taps always report the message of the most recent
        // call.
        this.message = message;
        m_share_pop = new PopupWindow(m_activity);
        // dialog_red_packet has to contain every id looked up below, since each result is used
        // without a null check.
        View view = m_activity.getLayoutInflater().inflate(R.layout.dialog_red_packet, null);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        ImageView iv_avatar = (ImageView) view.findViewById(R.id.iv_avatar);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        tv_name.setText(name);
        tv_msg.setText(remarks);
        // The avatar loads from imgUrl, with mine_head_default given as the fallback image
        // resource.
        RequestUtils.setImageView(imgUrl,R.mipmap.mine_head_default,iv_avatar );
        TextView tv_red_luck=(TextView)view.findViewById(R.id.tv_red_luck);
        TextView tv_open_red=(TextView)view.findViewById(R.id.tv_open_red);
        // This runs after tv_msg.setText(remarks), so for 0 the fixed text replaces the caller's
        // message.
        if (isReceive==0){
            tv_red_luck.setVisibility(View.VISIBLE);
            tv_open_red.setVisibility(View.GONE);
            tv_msg.setText("手慢了，红包派完了");

        }else if (isReceive==1){
            tv_red_luck.setVisibility(View.GONE);
            tv_open_red.setVisibility(View.VISIBLE);
        }
        // Both buttons get listeners whatever isReceive is. A GONE view receives no taps.
        tv_red_luck.setOnClickListener(this);
        tv_open_red.setOnClickListener(this);

        /**
         * 获取焦点，监听返回按钮事件
         */
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        m_share_pop.setFocusable(true);
        m_share_pop.setWidth(LayoutParams.MATCH_PARENT);
        m_share_pop.setHeight(LayoutParams.MATCH_PARENT);
        m_share_pop.setBackgroundDrawable(new BitmapDrawable());
        m_share_pop.setContentView(view);
        m_share_pop.showAtLocation(parentview, Gravity.BOTTOM, 0, 0);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode ==
                        KeyEvent.KEYCODE_BACK) {
                    m_share_pop.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // tv_open_red and tv_red_luck take the same path: the listener gets the stored message,
        // then the popup closes, even when no listener is set.
        switch (view.getId()) {
            case R.id.iv_close:
                m_share_pop.dismiss();
                break;
            case R.id.tv_open_red:
                if (mClickener != null) {
                    mClickener.onOpen(message);
                }
                m_share_pop.dismiss();
                break;
            case R.id.tv_red_luck:
                if (mClickener != null) {
                    mClickener.onOpen(message);
                }
                m_share_pop.dismiss();
                break;

        }
    }

    /**
     * Set by showPopupWindow and read in onClick; null until the first show.
     */
    EMMessage message;

    public interface OnClickener {
        public void onOpen(EMMessage message);
    }
}
