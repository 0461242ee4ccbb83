/*
 * Exercises RegisteredActivity in the two modes selected by its "type" extra: Constant.TYPE_DETAIL
 * for sign-up and an empty type for resetting a password. Both run against PlatformServer, whose
 * issued codes the tests read back through captchaFor. askCode requests a code and types the one
 * the server issued, so later steps pass the code check. Sign-up and reset are then confirmed by
 * logging in through LoginActivity.
 */
package com.norbevo.baozhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.norbevo.baozhang.activity.AgreementActivity;
import com.norbevo.baozhang.activity.LoginActivity;
import com.norbevo.baozhang.activity.MainActivity;
import com.norbevo.baozhang.activity.RegisteredActivity;
import com.norbevo.baozhang.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.PlatformServer;

public class RegisteredActivityTest extends AppTestBase {
    /**
     * A number the tests register. The sign-up test expects it to be new to the server.
     */
    private static final String NEW_PHONE = "13900000001";

    private RegisteredActivity open(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return launch(RegisteredActivity.class, bundle);
    }

    private void askCode(RegisteredActivity activity, String phone) {
        type(activity, R.id.et_phone, phone);
        click(activity, R.id.tv_get_code);
        // Waiting for the sent toast means the server has issued the code before captchaFor reads
        // it.
        waitForToast("验证码已发送");
        type(activity, R.id.et_code, PlatformServer.captchaFor(phone));
    }

    private void fillPasswords(RegisteredActivity activity, String pwd, String again) {
        type(activity, R.id.et_pwd, pwd);
        type(activity, R.id.et_pwd_again, again);
    }

    @Test
    public void newUserRegistersAndLogsIn() {
        RegisteredActivity activity = open(Constant.TYPE_DETAIL);
        askCode(activity, NEW_PHONE);
        fillPasswords(activity, "abc123", "abc123");
        click(activity, R.id.ck_agreement);
        click(activity, R.id.tv_submit);
        waitForToast("注册成功");
        // A successful sign-up finishes the screen, and the new credentials are then used to log
        // in.
        assertTrue(activity.isFinishing());

        logIn(launch(LoginActivity.class, null), NEW_PHONE, "abc123");
        waitForStarted(MainActivity.class);
        // After login, Constant.userModel holds the new account's phone number.
        assertEquals(NEW_PHONE, Constant.userModel.getTelephone());
    }

    @Test
    public void registerChecksInputAndTheCode() {
        RegisteredActivity activity = open(Constant.TYPE_DETAIL);
        type(activity, R.id.et_phone, "1390000");
        // A seven-digit number is rejected with the phone message before any code is requested.
        click(activity, R.id.tv_get_code);
        assertEquals(string(R.string.phonempty), ShadowToast.getTextOfLatestToast());

        askCode(activity, NEW_PHONE);
        // A five-character password gives the pwdempty message.
        fillPasswords(activity, "abc12", "abc12");
        click(activity, R.id.tv_submit);
        assertEquals(string(R.string.pwdempty), ShadowToast.getTextOfLatestToast());
        fillPasswords(activity, "abc123", "abc124");
        click(activity, R.id.tv_submit);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        fillPasswords(activity, "abc123", "abc123");
        click(activity, R.id.tv_submit);
        // All fields are valid at this point, but the agreement box is still unchecked.
        assertEquals("请阅读并同意用户注册协议", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.ck_agreement);
        // Picks a code that is sure to differ from the issued one, so the server answers with its
        // wrong-code toast and the screen stays open.
        type(activity, R.id.et_code, "000000".equals(PlatformServer.captchaFor(NEW_PHONE)) ? "111111" : "000000");
        click(activity, R.id.tv_submit);
        waitForToast("验证码错误");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void agreementOpensWithItsTitle() {
        RegisteredActivity activity = open(Constant.TYPE_DETAIL);
        click(activity, R.id.tv_agreement);
        Intent agreement = waitForStarted(AgreementActivity.class);
        assertEquals("用户注册协议", agreement.getStringExtra("type"));
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        // An empty type puts the screen in password-reset mode.
        RegisteredActivity activity = open("");
        askCode(activity, DEMO_PHONE);
        fillPasswords(activity, "newpass1", "newpass1");
        click(activity, R.id.tv_submit);
        waitForToast("密码修改成功");

        LoginActivity login = launch(LoginActivity.class, null);
        // The old password must now fail, and the new one must reach MainActivity.
        logIn(login, DEMO_PHONE, DEMO_PASSWORD);
        waitForToast("用户名或密码错误");
        logIn(login, DEMO_PHONE, "newpass1");
        waitForStarted(MainActivity.class);
    }
}
