/*
 * Login screen tests covering input checks, a server rejection, and a successful login that stores
 * the phone with the password's MD5. They also cover auto-login from that stored pair, the
 * permission check on resume, and the WeChat path, whose account the test sets through UMShareAPI.
 * Each test starts from the clean state set up by AppTestBase.
 */
package com.norbevo.baozhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.hyphenate.chat.EMClient;
import com.norbevo.baozhang.activity.LoginActivity;
import com.norbevo.baozhang.activity.MainActivity;
import com.norbevo.baozhang.activity.RegisteredActivity;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.MD5Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PlatformServer;

public class LoginActivityTest extends AppTestBase {

    /**
     * The WeChat account is set by a static call, so it is cleared after every test to keep it
     * from carrying over.
     */
    @After
    public void signOutOfWechat() {
        UMShareAPI.clearAccount(SHARE_MEDIA.WEIXIN);
    }

    private SharedPreferences prefs() {
        // The same preferences file, SmartFire, that logIn clears and the app saves the account
        // in.
        return app().getSharedPreferences("SmartFire", Context.MODE_PRIVATE);
    }

    @Test
    public void inputChecksShowTheirTexts() {
        LoginActivity activity = launch(LoginActivity.class, null);
        // A seven-digit phone gets the phonempty text, so that message covers a wrong length as
        // well as an empty field.
        logIn(activity, "1380000", DEMO_PASSWORD);
        assertEquals(string(R.string.phonempty), ShadowToast.getTextOfLatestToast());
        // A password of one space counts as empty.
        logIn(activity, DEMO_PHONE, " ");
        assertEquals(string(R.string.pwdempty), ShadowToast.getTextOfLatestToast());
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen refuses before sending any request.
        shadowOf(cm).setActiveNetworkInfo(null);
        logIn(activity, DEMO_PHONE, DEMO_PASSWORD);
        assertEquals(string(R.string.network_isnot_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        LoginActivity activity = launch(LoginActivity.class, null);
        logIn(activity, DEMO_PHONE, "654321");
        waitForToast("用户名或密码错误");
        // A failed login leaves no user and starts no activity.
        assertNull(Constant.userModel);
        assertNull(nextStarted());
    }

    @Test
    public void rightPasswordSavesTheAccountAndOpensMain() {
        LoginActivity activity = launch(LoginActivity.class, null);
        logIn(activity, DEMO_PHONE, DEMO_PASSWORD);
        waitForStarted(MainActivity.class);
        assertTrue(activity.isFinishing());
        // The phone is saved as typed.
        assertEquals(DEMO_PHONE, prefs().getString("username", ""));
        assertEquals(MD5Utils.encode(DEMO_PASSWORD), prefs().getString("password", ""));   // not the password as typed
        // A successful login also signs the chat client in, as user baozhang10001.
        assertEquals("baozhang10001", EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void savedAccountLogsInByItselfOnTheNextStart() {
        // The stored pair uses the MD5 form, the same form a successful login saves.
        prefs().edit().putString("username", DEMO_PHONE).putString("password", MD5Utils.encode(DEMO_PASSWORD)).commit();
        launch(LoginActivity.class, null);
        waitForStarted(MainActivity.class);
        // Auto-login fills Constant.userModel without anything being typed.
        assertEquals("10001", Constant.userModel.getUserId());
    }

    @Test
    public void deniedPermissionsCloseTheApp() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // With CAMERA denied, pausing and resuming makes the screen check permissions again; it
        // toasts 拒绝权限 and finishes.
        controller.pause().resume();
        assertEquals("拒绝权限", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void newWechatAccountBindsAPhoneAndThenLogsIn() {
        UMShareAPI.setAccount(SHARE_MEDIA.WEIXIN, "wx-openid-1", "微信用户");
        LoginActivity activity = launch(LoginActivity.class, null);
        click(activity, R.id.iv_we_icon);
        Intent bind = waitForStarted(RegisteredActivity.class);
        // An unbound WeChat account opens registration in bind mode, marked by the type extra.
        assertEquals(Constant.TYPE_BIN, bind.getStringExtra("type"));

        RegisteredActivity register = launch(bind, RegisteredActivity.class);
        type(register, R.id.et_phone, "13900000009");
        click(register, R.id.tv_get_code);
        waitForToast("验证码已发送");
        // PlatformServer.captchaFor gives the code the server issued for that phone.
        type(register, R.id.et_code, PlatformServer.captchaFor("13900000009"));
        click(register, R.id.tv_submit);
        // Registration finishes once the phone is bound.
        waitFor(register::isFinishing);

        click(activity, R.id.iv_we_icon);
        waitForStarted(MainActivity.class);
        // The second WeChat sign-in goes straight to the main screen and saves the openid.
        assertEquals("wx-openid-1", prefs().getString("openid", ""));
    }

    @Test
    public void wechatSignInCancelledStaysOnLogin() {
        LoginActivity activity = launch(LoginActivity.class, null);
        click(activity, R.id.iv_we_icon);
        // With no account set, the sign-in only logs 授权取消 under the tag 微信登录.
        waitFor(() -> ShadowLog.getLogsForTag("微信登录").stream().anyMatch(log -> log.msg.contains("授权取消")));
        assertNull(nextStarted());
        assertNull(Constant.userModel);
    }
}
