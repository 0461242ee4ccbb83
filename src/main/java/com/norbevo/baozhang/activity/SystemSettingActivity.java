/*
 * Runs the settings screen. It shows the cache size and mirrors the chat model's sound and vibrate
 * flags in two switches. Row taps go to other screens, to cache clearing, to logout or to account
 * removal. initData must run before any switch tap, because it assigns settingsModel, which the
 * switch handlers write through. Both exit paths end in logout(): the logout row calls it directly
 * after confirmation, while account removal first goes through the presenter, whose SettingView
 * onSuccess callback then calls logout().
 */
package com.norbevo.baozhang.activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.norbevo.baozhang.App;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.chatui.DemoHelper;
import com.norbevo.baozhang.chatui.DemoModel;
import com.norbevo.baozhang.mvp.presenter.SettingPresenter;
import com.norbevo.baozhang.mvp.view.SettingView;
import com.norbevo.baozhang.utils.DataCleanManagerUtil;

import butterknife.BindView;
import butterknife.OnClick;

public class SystemSettingActivity extends BaseActivity<SettingPresenter> implements SettingView {

    @BindView(R.id.tv_wallet)
    TextView tvWallet;

    @BindView(R.id.rv_my_wallet)
    RelativeLayout rvMyWallet;

    @BindView(R.id.rv_chaange_pwd)
    RelativeLayout rvChaangePwd;

    @BindView(R.id.sound_switch)
    EaseSwitchButton soundSwitch;

    @BindView(R.id.vibrate_switch)
    EaseSwitchButton vibrateSwitch;

    @BindView(R.id.ry_feedback)
    RelativeLayout ryFeedback;

    @BindView(R.id.rv_about_us)
    RelativeLayout rvAboutUs;

    @BindView(R.id.tv_back_logn)
    TextView tvBackLogn;

    @BindView(R.id.navigation_bar)
    RelativeLayout navigationBar;

    @BindView(R.id.fallback)
    RelativeLayout fallback;

    @BindView(R.id.title)
    TextView title;

    /**
     * Shared settings model from DemoHelper; it is null until initData assigns it, and the sound
     * and vibrate handlers write to it.
     */
    private DemoModel settingsModel;

    /**
     * One handler covers every bound click; the sound and vibrate rows toggle their switch and
     * persist the new state together, so the visual state and the stored flag stay in step.
     */
    @OnClick({R.id.rl_switch_vibrate,R.id.rv_chaange_pwd,R.id.rv_about_us,R.id.tv_back_logn,R.id.fallback,R.id.ry_feedback,
            R.id.rl_switch_sound,R.id.rv_my_wallet,R.id.tv_back_away})public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fallback:finish();break;
            case R.id.rl_switch_sound:
                // The switch's current visual state decides the new value: open becomes closed and
                // false is stored, closed becomes open and true is stored.
                if (soundSwitch.isSwitchOpen()) {
                    soundSwitch.closeSwitch();
                    settingsModel.setSettingMsgSound(false);
                } else {
                    soundSwitch.openSwitch();
                    settingsModel.setSettingMsgSound(true);
                }
                break;
            case R.id.rl_switch_vibrate:
                if (vibrateSwitch.isSwitchOpen()) {
                    vibrateSwitch.closeSwitch();
                    settingsModel.setSettingMsgVibrate(false);
                } else {
                    vibrateSwitch.openSwitch();
                    settingsModel.setSettingMsgVibrate(true);
                }
                break;
            // Logout needs confirmation; the cancel button has no listener and only dismisses the
            // dialog.
            case R.id.tv_back_logn:
                new AlertDialog.Builder(SystemSettingActivity.this)
                        .setTitle("确定退出登录吗？")
                        .setPositiveButton(R.string.dl_ok, (dialog, which) -> {
                            logout();
                        })
                        .setNegativeButton(R.string.dl_cancel, null).show();
                break;
            case R.id.rv_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.ry_feedback:
                startActivity(OpinionFeedbackActivity.class);
                break;
            case R.id.rv_chaange_pwd:
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                startActivity(ModifyPwdActivity.class, bundle);
                break;
            // This row clears the cache rather than opening another screen, and the label is then
            // set to zero directly instead of being measured again.
            case R.id.rv_my_wallet:
                DataCleanManagerUtil.clearAllCache(SystemSettingActivity.this);
                tvWallet.setText("0.0MB");
                break;
            // Account removal goes through the presenter first; logout() runs only when the
            // presenter reports success through onSuccess.
            case R.id.tv_back_away:
                new AlertDialog.Builder(SystemSettingActivity.this)
                        .setTitle("确定注销账号吗？")
                        .setPositiveButton(R.string.dl_ok, (dialog, which) -> {
                            mPresenter.logout();
                        })
                        .setNegativeButton(R.string.dl_cancel, null).show();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("系统设置");
        // If measuring the cache size throws, only the label keeps its layout text; the rest of
        // the setup still runs.
        try {
            tvWallet.setText(DataCleanManagerUtil.getTotalCacheSize(SystemSettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The switches start from the stored values so that onClick, which reads isSwitchOpen,
        // flips to the right state on the first tap.
        settingsModel = DemoHelper.getInstance().getModel();
        if (settingsModel.getSettingMsgVibrate()) {
            vibrateSwitch.openSwitch();
        } else {
            vibrateSwitch.closeSwitch();
        }
        if (settingsModel.getSettingMsgSound()) {
            soundSwitch.openSwitch();
        } else {
            soundSwitch.closeSwitch();
        }
    }

    /**
     * Shows a loading dialog, then signs out through DemoHelper with true as the first argument;
     * both callbacks post their work with runOnUiThread before touching the dialog or starting
     * activities.
     */
    void logout() {
        showLoadingDialog(getString(R.string.Are_logged_out));
        DemoHelper.getInstance().logout(true,new EMCallBack() {

            @Override
            public void onSuccess() {
                SystemSettingActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        dissMissDialog();
                        // Blanking username, password and openid in the SmartFire preferences
                        // leaves no stored credentials after logout; commit writes synchronously
                        // before the activities are finished.
                        SharedPreferences sp = App.getContext().getSharedPreferences("SmartFire",
                                MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("username", "");
                        editor.putString("password", "");
                        editor.putString("openid", "");
                        editor.commit();
                        // The login screen is started first, then the activities tracked by
                        // App.appManager are finished.
                        startActivity(LoginActivity.class);
                        App.appManager.finishAllActivity();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            // On failure the dialog is dismissed and a toast is shown; the preferences stay
            // untouched and the user stays on this screen.
            @Override
            public void onError(int code, String message) {
                SystemSettingActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        dissMissDialog();
                        showToast("unbind devicetokens failed");
                    }
                });
            }
        });
    }

    /**
     * SettingView callback after the presenter's account removal succeeds; it chains into the same
     * local sign-out as the logout row.
     */
    @Override
    public void onSuccess() {
        logout();
    }
}
