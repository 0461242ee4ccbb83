/*
 * Shows a full-screen bottom popup with three choices whose labels are set in code: take a photo,
 * pick from the album, and cancel. Taps on the first two send codes 1 and 2 to an optional
 * onClickPerfect listener; every tap in onClick then dismisses the popup and clears m_share_pop.
 * showPopupWindow builds a new PopupWindow each time, so showing it again after a dismissal works.
 */
package com.norbevo.baozhang.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norbevo.baozhang.R;

public class PerfectPopWindow implements View.OnClickListener {
    private Activity m_activity;
    private View parentview;
    private PopupWindow m_share_pop;
    private onClickPerfect clickPerfect;
    /**
     * One listener slot; setting null stops the callbacks but not the dismissal.
     */
    public void setClickPerfect(onClickPerfect perfect) {
        clickPerfect = perfect;
    }

    public PerfectPopWindow(Activity contex, View parentview) {
        this.m_activity = contex;
        this.parentview = parentview;
    }

    private FrameLayout m_share_popup;

    public void showPopupWindow() {
        m_share_pop = new PopupWindow(m_activity);
        View view = m_activity.getLayoutInflater().inflate(R.layout.popwindow_perfect, null);
        m_share_popup = (FrameLayout) view.findViewById(R.id.share_layout_id);
        TextView male = (TextView) view.findViewById(R.id.male);
        TextView female = (TextView) view.findViewById(R.id.female);
        TextView determine = (TextView) view.findViewById(R.id.determine);
        male.setOnClickListener(this);
        female.setOnClickListener(this);
        determine.setOnClickListener(this);
        // The labels from popwindow_perfect are overwritten: determine becomes cancel, male the
        // camera option and female the album option.
        determine.setText("取消");
        male.setText("拍照");
        female.setText("从相册选择");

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
                    // The reference is dropped once the popup is closed; the next showPopupWindow
                    // creates a new one.
                    m_share_pop=null;
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // determine has no case, so its tap goes straight to the shared dismiss below without
        // notifying the listener.
        switch (view.getId()) {
            case R.id.male:
                if (clickPerfect != null) {
                    clickPerfect.onPerfect(1);
                }

                break;

            case R.id.female:
                if (clickPerfect != null) {
                    clickPerfect.onPerfect(2);
                }

                break;
        }
        m_share_pop.dismiss();
        m_share_pop=null;
    }


    public interface onClickPerfect {
        public void onPerfect(int type);
    }
}
