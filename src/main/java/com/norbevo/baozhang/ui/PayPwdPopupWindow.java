/*
 * Shows a full-screen payment password popup with a GridPasswordView and a confirm button, and
 * hands the entered password to an OnClickener when confirm is tapped. The password listener keeps
 * the button disabled while digits are being typed and enables it when the grid reports that input
 * is finished. showPopupWindow creates a new PopupWindow and grid each time and stores them in
 * fields that onClick reads, so the callback only fires if it was set before the tap.
 */
package com.norbevo.baozhang.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.utils.LogUtils;

public class PayPwdPopupWindow implements View.OnClickListener {
    private Activity m_activity;
    private View parentview;
    private PopupWindow m_share_pop;
    private GridPasswordView gpvCustomUi;
    OnClickener mClickener;

    public void setOnClickener(OnClickener clickener) {
        mClickener = clickener;
    }

    public PayPwdPopupWindow(Activity contex, View parentview) {
        this.m_activity = contex;
        this.parentview = parentview;
    }

    public void showPopupWindow() {
        m_share_pop = new PopupWindow(m_activity);
        View view = m_activity.getLayoutInflater().inflate(R.layout.pop_pay_pwd, null);
        gpvCustomUi = (GridPasswordView) view.findViewById(R.id.gpv_customUi);
        final TextView tvLogin = (TextView) view.findViewById(R.id.tv_login);

        gpvCustomUi.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Each change logs the button state. The drawable is swapped only when the button
                // is still enabled, so repeated keystrokes don't redo it.
                LogUtils.e("rr","正在输入密码"+tvLogin.isEnabled());
                if (tvLogin.isEnabled()){
                    tvLogin.setEnabled(false);
                    tvLogin.setBackgroundDrawable(m_activity.getResources().getDrawable(R.drawable.btn_cancel_bj));
                }


            }

            @Override
            public void onInputFinish(String psw) {
                // Called when the grid reports input finished; re-enabling here is what lets a tap
                // on tv_login reach onClick.
                tvLogin.setEnabled(true);
                tvLogin.setBackgroundDrawable(m_activity.getResources().getDrawable(R.drawable.button_bg_style));
            }
        });
        tvLogin.setOnClickListener(this);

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
        switch (view.getId()) {
            case R.id.tv_login:
                if (mClickener != null) {
                    // getPassWord is read at tap time from the grid of the latest showPopupWindow
                    // call. The popup is dismissed after the callback whether or not a listener
                    // exists.
                    mClickener.onConfirm(gpvCustomUi.getPassWord());
                }
                m_share_pop.dismiss();
                break;
        }
    }

    public interface OnClickener {
        public void onConfirm(String password);
    }
}
