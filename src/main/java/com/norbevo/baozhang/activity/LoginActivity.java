/*
 * Handles sign-in. On start it asks for runtime permissions on Android 6.0 and later, then replays
 * credentials saved in the "SmartFire" preferences through the presenter. The login button instead
 * validates the form and sends the phone number with an MD5-encoded password. The presenter
 * answers through onLoginSuccess, which either sends the account to RegisteredActivity or
 * continues to loginEMClient, a second sign-in to the Hyphenate chat client. Only after that chat
 * login succeeds does the screen open MainActivity and finish itself. Clearing the saved keys
 * username, password and openid is what stops the next launch from logging in automatically.
 */
package com.norbevo.baozhang.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.MyUserProvider;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.norbevo.baozhang.App;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.chatui.DemoApplication;
import com.norbevo.baozhang.chatui.DemoHelper;
import com.norbevo.baozhang.mvp.presenter.LoginPresenter;
import com.norbevo.baozhang.mvp.view.LoginView;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.FormatUtil;
import com.norbevo.baozhang.utils.LogUtils;
import com.norbevo.baozhang.utils.MD5Utils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.functions.Consumer;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_forgetpwd)
    TextView tvForgetpwd;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_account_login)
    TextView tvAccountLogin;
    @BindView(R.id.iv_we_icon)
    ImageView ivWeIcon;
    public TextView tvCreate;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    /**
     * Eye-toggle state: while true, the next tap on iv_pwd shows the password as plain text, and
     * while false it masks it; the flag flips after every tap, so the first tap masks.
     */
    boolean ivPwdLean = false;
    private boolean progressShow;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }


    @Override
    protected void initData() {
        title.setText("登录");
        // Below API 23 permissions are granted at install time, so auto-login runs at once; from
        // API 23 it waits for the permission result instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestAppPermissions();
        } else {
            automaticLogin();
        }


    }

    /**
     * Puts the saved username into the account field and then takes at most one saved route:
     * username plus password wins over openid, and the openid route also passes the saved
     * username. Missing keys default to an empty string, so a first launch sends nothing and the
     * user logs in by hand.
     */
    private void automaticLogin() {
        SharedPreferences sp = App.getContext().getSharedPreferences("SmartFire", MODE_PRIVATE);
        String username = sp.getString("username", "");
        String password = sp.getString("password", "");
        String openid = sp.getString("openid", "");
        etAccount.setText(username);
        if (!username.equalsIgnoreCase("") && !password.equalsIgnoreCase("")) {

            // The saved password goes to the presenter unchanged, whereas the button path encodes
            // the typed password first.
            mPresenter.Login(username, password);
        } else if (!openid.equalsIgnoreCase("")) {
            mPresenter.wechatLogin(openid, username);
        }
    }

    private void requestAppPermissions() {

        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one combined Boolean that is true only when every listed permission
        // is granted. A single refusal shows a toast and closes the screen, so auto-login never
        // runs unless all four are granted.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.GET_PACKAGE_SIZE
        ).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    automaticLogin();
                } else {
                    showToast("拒绝权限");
                    finish();
                }
            }
        });

    }

    /**
     * 登录环信
     */
    public void loginEMClient() {
        progressShow = true;
        showLoadingDialog("登录中");
        LogUtils.d(TAG, "EMClient.getInstance().login");

        // The chat user name is BEFORE_TYPE followed by the user id in Constant.userModel, so the
        // presenter must have filled that model before this runs. DemoHelper records the same name
        // before the login call.
        DemoHelper.getInstance().setCurrentUserName(Constant.BEFORE_TYPE + Constant.userModel.getUserId());
        EMClient.getInstance().login(Constant.BEFORE_TYPE + Constant.userModel.getUserId(), "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
                // Registers the user id, the prefixed chat name, the username and the avatar with
                // MyUserProvider before any further chat work.
                MyUserProvider.getInstance().setUser(Constant.userModel.getUserId(), Constant.BEFORE_TYPE + Constant.userModel.getUserId(), Constant.userModel.getUsername(), Constant.userModel.getAvatar());
                // ** manually load all local groups and conversations
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();

                // update the current user's push nickname
                boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(
                        DemoApplication.currentUserNick.trim());
                // A failed push-nickname update is only logged; the login still goes on.
                if (!updatenick) {
                    LogUtils.e("LoginActivity", "update current user nick fail");
                }

                // hideLoading is skipped when the activity is already finishing.
                if (!LoginActivity.this.isFinishing()) {
                    hideLoading();
                }
                // fetch the current user's profile
                DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                // MainActivity opens and this screen finishes, so pressing back does not return to
                // login.
                startActivity(MainActivity.class);
                finish();

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, final String message) {
                // The error handler posts to the UI thread before hiding the loader or showing
                // toasts. Codes not listed below only hide the loader, with no message.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        switch (code) {
                            case 102://密码不正确
                                showLongToast("用户密码不正确！ code: " + code + "，message: " + message);
                                break;
                            case 2://网络异常
                                showLongToast("网络异常，请检查网络！ code: " + code + "，message: " + message);
                                break;
                            case 300://未连接到服务器
                                showLongToast("无法连接到服务器！ code: " + code + "，message: " + message);
                                break;
                            case 200://该帐号已登陆
                                showLongToast("用户已登录！ code: " + code + "，message: " + message);
                                // For this code the current chat session is logged out with true.
                                // On success the saved credentials are wiped so the next launch
                                // does not auto-login; on failure only a toast appears.
                                DemoHelper.getInstance().logout(true, new EMCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dissMissDialog();
                                                SharedPreferences sp = App.getContext().getSharedPreferences("SmartFire", MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sp.edit();
                                                editor.putString("username", "");
                                                editor.putString("password", "");
                                                editor.putString("openid", "");
                                                editor.commit();
                                            }
                                        });


                                    }

                                    @Override
                                    public void onProgress(int progress, String status) {

                                    }

                                    @Override
                                    public void onError(int code, String message) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                dissMissDialog();
                                                showToast("unbind devicetokens failed");

                                            }
                                        });
                                    }
                                });


                                break;
                            case 204://用户不存在
                                showLongToast("用户不存在！ code: " + code + "，message: " + message);
                                break;
                            case 101://无效用户名
                                showLongToast("无效用户名！ code: " + code + "，message: " + message);
                                break;
                            case 202://用户名或密码不正确
                                showLongToast("用户名或密码不正确！ code: " + code + "，message: " + message);
                                break;
                            case 301://等待服务器响应超时
                                showLongToast("等待服务器响应超时！ code: " + code + "，message: " + message);
                                break;
                            case 302://服务器繁忙
                                showLongToast("服务器繁忙，请稍后.... code: " + code + "，message: " + message);
                                break;
                            case 303://未知服务器错误
                                showLongToast("未知服务器错误！ code: " + code + "，message: " + message);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_pwd, R.id.tv_create, R.id.tv_login, R.id.tv_forgetpwd, R.id.iv_we_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                String phoneNumber = etAccount.getText().toString().trim();
                // Checks run in order: phone format, then a non-empty password, then the network.
                // The first failure shows a toast and returns, so no request is sent.
                if (!FormatUtil.isMobileNO(phoneNumber) || phoneNumber.length() < 1) {
                    Toast.makeText(this, getResources().getString(R.string.phonempty), Toast.LENGTH_SHORT).show();
                    return;
                }
                String password = etPwd.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(this, getResources().getString(R.string.pwdempty), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!EaseCommonUtils.isNetWorkConnected(this)) {
                    Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only this typed password is MD5-encoded before the presenter receives it.
                mPresenter.Login(phoneNumber, MD5Utils.encode(password));

                break;
            case R.id.tv_create:
                Bundle bundle = new Bundle();
                // Registration and forgot-password both open RegisteredActivity; the "type" extra
                // tells them apart, with TYPE_DETAIL here and a blank type for forgot-password.
                bundle.putString("type", Constant.TYPE_DETAIL);
                startActivity(RegisteredActivity.class, bundle);
                break;
            case R.id.tv_forgetpwd:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "");
                startActivity(RegisteredActivity.class, bundle1);
                break;
            case R.id.iv_we_icon:
                // WeChat sign-in is handed to the presenter's Authorization, with this activity as
                // the context.
                mPresenter.Authorization(this, SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_pwd:
                if (ivPwdLean) {
                    // Shows the password: plain text input, the eye-on icon, and a transformation
                    // that leaves the characters visible.
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
                    ivPwd.setBackground(getResources().getDrawable(R.mipmap.login_eye_on));
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivPwd.setBackground(getResources().getDrawable(R.mipmap.according));
                }
                ivPwdLean = !ivPwdLean;
                break;
        }
    }


    @Override
    public void onBackPressed() {
        backLong();
    }

    @Override
    public void onLoginSuccess(String type) {
        // Only type "2" combined with account status "40000" is diverted: the user model is
        // cleared, the saved credentials are wiped and RegisteredActivity opens with TYPE_BIN.
        // Because of the short-circuit, the status is read only when type is "2". Every other case
        // continues to the chat login.
        if (type.equalsIgnoreCase("2") && Constant.userModel.getAccountStatus().equalsIgnoreCase("40000")) {
            Constant.userModel = null;
            SharedPreferences sp = App.getContext().getSharedPreferences("SmartFire", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("username", "");
            editor.putString("password", "");
            editor.putString("openid", "");
            editor.commit();
            Bundle bundle = new Bundle();
            bundle.putString("type", Constant.TYPE_BIN);
            startActivity(RegisteredActivity.class, bundle);

        } else {
            loginEMClient();
        }
    }
}
