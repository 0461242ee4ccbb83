/*
 * Shows a full-screen popup inflated from add_share_item at the bottom of a parent view, and turns
 * taps on its three action items into numeric codes for a caller-supplied listener.
 * showPopupWindow builds a new PopupWindow on each call and stores it in m_share_pop, which
 * onClick and the Back key listener then dismiss, so onClick is only reached after a show. Tapping
 * the top area or pressing Back closes the popup without notifying the listener.
 */
package com.norbevo.baozhang.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.norbevo.baozhang.R;

public class AddPopupWindow implements View.OnClickListener {
    private Activity m_activity;
    private View parentview;
    private PopupWindow m_share_pop;
    private OnClickListener onClickListener;
    /**
     * parentview is only used to give showAtLocation the window the popup is placed in.
     */
    public AddPopupWindow(Activity contex, View parentview) {
        this.m_activity = contex;
        this.parentview=parentview;
    }
    public void showPopupWindow( ) {
        m_share_pop = new PopupWindow(m_activity);
        View view = m_activity.getLayoutInflater().inflate(R.layout.
                add_share_item, null);
        view.findViewById(R.id.tv_add).setOnClickListener(this);
        view.findViewById(R.id.tv_add_gou).setOnClickListener(this);
        view.findViewById(R.id.tv_scan).setOnClickListener(this);
        LinearLayout top =
                (LinearLayout)view.findViewById(R.id.top);
        top.setOnClickListener(this);
        // The window and its view take focus, so Back reaches the key listener below.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        m_share_pop.setFocusable(true);
        m_share_pop.setWidth(LayoutParams.MATCH_PARENT);
        m_share_pop.setHeight(LayoutParams.MATCH_PARENT);
        m_share_pop.setBackgroundDrawable(new BitmapDrawable());
        m_share_pop.setContentView(view);
        // MATCH_PARENT in both directions with Gravity.BOTTOM and zero offsets makes the popup
        // cover the whole parent window.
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
    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns
     * notifications off.
     */
    public void setOnClickListeners(OnClickListener listener){
        this.onClickListener=listener;
    }
    @Override
    public void onClick(View v) {
        // Codes sent to the listener are tv_add 1, tv_add_gou 2 and tv_scan 3. The popup closes
        // after the listener returns, and it closes even when no listener is set.
        switch (v.getId()) {
            case R.id.top:
                m_share_pop.dismiss();
                break;
            case R.id.tv_add:
                if (onClickListener!=null){
                    onClickListener.onClickListener(1);
                }
                m_share_pop.dismiss();
                break;
            case R.id.tv_add_gou:
                if (onClickListener!=null){
                    onClickListener.onClickListener(2);
                }
                m_share_pop.dismiss();
                break;
            case R.id.tv_scan:
                if (onClickListener!=null){
                    onClickListener.onClickListener(3);
                }
                m_share_pop.dismiss();
                break;

        }
    }
    public interface OnClickListener{
       public void onClickListener(int type);
    }
}
