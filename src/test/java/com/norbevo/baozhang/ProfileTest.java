/*
 * Checks the profile and settings screens reached from the 我的 tab: profile edits through picker
 * dialogs, avatar upload, the QR code, password changes, log-out, account cancellation, switches,
 * cache clearing, feedback and the about screen. fromMyTab and fromSettings log in, tap a row, and
 * launch the activity from the intent it recorded, because under Robolectric a start is only
 * recorded. Pickers and confirmations are driven through the latest shown dialog. Results are read
 * back from Constant.userModel, EMClient, shared preferences and ProfileApi, so the tests check
 * what was stored and not only what is shown.
 */
package com.norbevo.baozhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.norbevo.baozhang.activity.AboutUsActivity;
import com.norbevo.baozhang.activity.AgreementActivity;
import com.norbevo.baozhang.activity.LoginActivity;
import com.norbevo.baozhang.activity.MainActivity;
import com.norbevo.baozhang.activity.ModifyPwdActivity;
import com.norbevo.baozhang.activity.OpinionFeedbackActivity;
import com.norbevo.baozhang.activity.SystemSettingActivity;
import com.norbevo.baozhang.activity.UesrActivity;
import com.norbevo.baozhang.activity.UserCodeActivity;
import com.norbevo.baozhang.utils.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stubserver.ProfileApi;

public class ProfileTest extends AppTestBase {

    /** Logs in, opens the 我的 tab, taps the row and opens the screen it starts. */
    private static <T extends Activity> T fromMyTab(int row, Class<T> cls) {
        MainActivity main = logIn(DEMO_PHONE);
        click(main, R.id.rb_my);
        click(main, row);
        // waitForStarted yields the recorded intent, and launching from it gives the activity the
        // extras the row set.
        return launch(waitForStarted(cls), cls);
    }

    private static <T extends Activity> T fromSettings(int row, Class<T> cls) {
        // Every settings test therefore also logs in and opens the 我的 tab on its way.
        SystemSettingActivity settings = fromMyTab(R.id.rv_system, SystemSettingActivity.class);
        click(settings, row);
        return launch(waitForStarted(cls), cls);
    }

    /** Clicks the view showing this text inside the latest dialog (picker 确定, dialog buttons). */
    private static void press(String label) {
        MallTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    /**
     * Finds the NumberPicker by its view tag in the latest dialog and sets the value directly. In
     * Android, setValue does not call the value-change listener.
     */
    private static void wheel(String tag, int value) {
        ((NumberPicker) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(tag)).setValue(value);
    }

    private static void waitForLoading() {
        // Waits until the latest dialog, the loading one shown while uploading, is dismissed.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static void confirm() {
        // Accepts the latest AlertDialog, the confirmation shown before log-out or account
        // cancellation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void profileEditsThroughThePickersAreStoredByTheServer() {
        UesrActivity user = fromMyTab(R.id.rv_uesr, UesrActivity.class);
        assertEquals("保账用户", text(user, R.id.tv_user_name));
        assertEquals("广东省/深圳市", text(user, R.id.tv_user_city));
        // tv_user_name is editable, so the name is typed over in place.
        type(user, R.id.tv_user_name, "王小保");
        click(user, R.id.rl_user_gender);
        // Gender wheel value 2 gives 女, as the final check shows.
        wheel("options1", 2);
        press("确定");
        click(user, R.id.rl_user_birthday);
        // The wheels 1995, 2 and 28 give 1995-02-28, with the month zero-padded.
        wheel("year", 1995);
        wheel("month", 2);
        wheel("day", 28);
        press("确定");
        click(user, R.id.rl_user_city);
        // City wheel value 2 picks 珠海市.
        wheel("city", 2);
        press("确定");
        type(user, R.id.tv_user_professional, "会计");
        type(user, R.id.tv_user_signature, "稳中求进");
        click(user, R.id.save);
        // The save goes to the server before Constant.userModel changes, so waiting on the
        // username keeps the checks after the reply.
        waitFor(() -> "王小保".equals(Constant.userModel.getUsername()));
        // A new MainActivity shows the first character of the new name in avatar_tv.
        MainActivity main = launch(MainActivity.class, null);
        click(main, R.id.rb_my);
        assertEquals("王", text(main, R.id.avatar_tv));
        assertEquals("女 1995-02-28 珠海市", text(user, R.id.tv_user_gender) + " " + text(user, R.id.tv_user_birthday)
                + " " + text(user, R.id.tv_user_city));

        // Clearing the cached model and logging out of the chat client makes the next login load
        // the profile from the server, which proves the edits were stored. The city then reads
        // 广东/珠海市 rather than the picker's 珠海市.
        Constant.userModel = null;
        EMClient.getInstance().logout(true, null);
        UesrActivity again = fromMyTab(R.id.rv_uesr, UesrActivity.class);
        assertEquals("王小保 女 1995-02-28 广东/珠海市 会计 稳中求进", text(again, R.id.tv_user_name) + " " + text(again, R.id.tv_user_gender)
                + " " + text(again, R.id.tv_user_birthday) + " " + text(again, R.id.tv_user_city) + " "
                + text(again, R.id.tv_user_professional) + " " + text(again, R.id.tv_user_signature));
    }

    @Test
    public void avatarFromTheAlbumIsUploadedAndSaved() throws Exception {
        // A 60×40 PNG in the cache directory is the picture handed back to the album picker.
        File picture = new File(app().getCacheDir(), "album.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        logIn(DEMO_PHONE);
        // The activity is built through a controller so it can later be paused and resumed, which
        // reloads the avatar.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.rb_my);
        click(main.get(), R.id.rv_uesr);
        UesrActivity user = launch(waitForStarted(UesrActivity.class), UesrActivity.class);
        click(user, R.id.rl_UserIcon);
        // The popup item with id female starts an ACTION_GET_CONTENT pick for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.female).performClick();
        Intent pick = shadowOf(user).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picture comes back as a file Uri. The upload that follows shows a loading dialog,
        // which is awaited before saving.
        shadowOf(user).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitForLoading();
        click(user, R.id.save);
        // The avatar is saved as the http URL the server returns for the upload.
        waitFor(() -> Constant.userModel.getAvatar().startsWith("http://"));
        main.pause().resume();
        // Now that an avatar image exists, the tab hides the avatar_tv initial.
        assertEquals(View.GONE, main.get().findViewById(R.id.avatar_tv).getVisibility());
    }

    @Test
    public void qrCodeCarriesTheShareLinkAndIsSavedToTheGallery() throws Exception {
        UesrActivity user = fromMyTab(R.id.rv_uesr, UesrActivity.class);
        click(user, R.id.rl_user_code);
        UserCodeActivity code = launch(waitForStarted(UserCodeActivity.class), UserCodeActivity.class);
        ImageView image = code.findViewById(R.id.iv_icon);
        // The code image is drawn asynchronously, so the test waits until the ImageView holds a
        // BitmapDrawable.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The QRCodeReader decodes the bitmap's ARGB pixels after HybridBinarizer turns them black
        // and white. The text must end with the share link for userId baozhang10001.
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertTrue(content, content.endsWith("/api/app/share/shareApp?userId=baozhang10001"));

        // tv_login on this screen saves the image to the gallery.
        click(code, R.id.tv_login);
        waitForToast("保存成功");
        Constant.userModel.setAvatar(System.getProperty("baozhang.baseUrl") + "/no-such-avatar.png");   // cannot be fetched
        // The code image is still drawn when the avatar URL cannot be fetched.
        click(user, R.id.rl_user_code);
        ImageView fallback = launch(waitForStarted(UserCodeActivity.class), UserCodeActivity.class).findViewById(R.id.iv_icon);
        waitFor(() -> fallback.getDrawable() instanceof BitmapDrawable);
        // The last broadcast sent must be ACTION_MEDIA_SCANNER_SCAN_FILE, from the gallery save.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void loginPasswordChecksThenOnlyTheNewPasswordLogsIn() {
        ModifyPwdActivity modify = fromSettings(R.id.rv_chaange_pwd, ModifyPwdActivity.class);
        assertEquals("修改密码", text(modify, R.id.title));
        // et_phone holds the old password, et_code the new one and et_ipu_pwd the repeat. A
        // 5-digit old password, then a 5-digit new one, are refused with pwdempty. A mismatched
        // repeat is refused next, and then a wrong old password from the server. Only the demo
        // password lets the change through.
        type(modify, R.id.et_phone, "12345");
        click(modify, R.id.tv_login);
        waitForToast(string(R.string.pwdempty));
        type(modify, R.id.et_phone, "111111");
        type(modify, R.id.et_code, "65432");
        click(modify, R.id.tv_login);
        waitForToast(string(R.string.pwdempty));
        type(modify, R.id.et_code, "654321");
        type(modify, R.id.et_ipu_pwd, "654320");
        click(modify, R.id.tv_login);
        waitForToast("两次密码不一致");
        type(modify, R.id.et_ipu_pwd, "654321");
        click(modify, R.id.tv_login);
        waitForToast("原密码错误");
        type(modify, R.id.et_phone, DEMO_PASSWORD);
        click(modify, R.id.tv_login);
        waitForToast("修改成功");

        // Success logs out of the chat client and starts LoginActivity. After that the old
        // password is rejected and only 654321 reaches MainActivity.
        LoginActivity login = launch(waitForStarted(LoginActivity.class), LoginActivity.class);
        assertEquals("", EMClient.getInstance().getCurrentUser());
        logIn(login, DEMO_PHONE, DEMO_PASSWORD);
        waitForToast("用户名或密码错误");
        logIn(login, DEMO_PHONE, "654321");
        waitForStarted(MainActivity.class);
    }

    @Test
    public void payPasswordTitleRunsTheChecksAndSendsNothing() {
        logIn(DEMO_PHONE);
        Bundle extras = new Bundle();
        extras.putString("type", "2");
        // The type extra "2" turns the screen into the pay-password form.
        ModifyPwdActivity modify = launch(ModifyPwdActivity.class, extras);
        assertEquals("修改支付密码", text(modify, R.id.title));
        type(modify, R.id.et_phone, "111111");
        type(modify, R.id.et_code, "222222");
        type(modify, R.id.et_ipu_pwd, "222222");
        // The latest dialog is captured before the click, so finding the same dialog afterwards
        // shows that no loading dialog opened and nothing was sent.
        Dialog loading = ShadowDialog.getLatestDialog();
        click(modify, R.id.tv_login);
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertFalse(modify.isFinishing());
    }

    @Test
    public void logOutClearsTheAccountAndStopsAutoLogin() {
        SystemSettingActivity settings = fromMyTab(R.id.rv_system, SystemSettingActivity.class);
        click(settings, R.id.tv_back_logn);
        confirm();
        Intent login = waitForStarted(LoginActivity.class);
        assertTrue(settings.isFinishing());
        assertEquals("", EMClient.getInstance().getCurrentUser());
        // The stored password in the SmartFire preferences is empty. The "x" default would show
        // only if the key had been removed.
        assertEquals("", app().getSharedPreferences("SmartFire", Context.MODE_PRIVATE).getString("password", "x"));
        launch(login, LoginActivity.class);
        // After the main looper idles, the relaunched login screen starts nothing, so it no longer
        // logs in by itself.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(nextStarted());
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() {
        SystemSettingActivity settings = fromMyTab(R.id.rv_system, SystemSettingActivity.class);
        click(settings, R.id.tv_back_away);
        // Cancelling the account on the server makes the demo credentials fail from then on.
        confirm();
        LoginActivity login = launch(waitForStarted(LoginActivity.class), LoginActivity.class);
        assertEquals("", EMClient.getInstance().getCurrentUser());
        logIn(login, DEMO_PHONE, DEMO_PASSWORD);
        waitForToast("用户名或密码错误");
    }

    @Test
    public void soundAndVibrateSwitchesAreKeptAndCacheIsCleared() throws Exception {
        // A 1 MiB cache file makes the size label read 1.0MB. rv_my_wallet on this screen clears
        // the cache and empties the directory.
        Files.write(new File(app().getCacheDir(), "img.cache").toPath(), new byte[1024 * 1024]);
        SystemSettingActivity settings = fromMyTab(R.id.rv_system, SystemSettingActivity.class);
        assertEquals("1.0MB", text(settings, R.id.tv_wallet));
        click(settings, R.id.rv_my_wallet);
        assertEquals("0.0MB", text(settings, R.id.tv_wallet));
        assertEquals(0, app().getCacheDir().listFiles().length);

        // Sound is toggled once and ends off. Vibrate is toggled twice and ends on. A new settings
        // activity must read back these stored states.
        click(settings, R.id.rl_switch_sound);
        click(settings, R.id.rl_switch_vibrate);
        click(settings, R.id.rl_switch_vibrate);
        SystemSettingActivity next = launch(SystemSettingActivity.class, null);
        assertFalse(((EaseSwitchButton) next.findViewById(R.id.sound_switch)).isSwitchOpen());
        assertTrue(((EaseSwitchButton) next.findViewById(R.id.vibrate_switch)).isSwitchOpen());
    }

    @Test
    public void feedbackIsStored() {
        OpinionFeedbackActivity feedback = fromSettings(R.id.ry_feedback, OpinionFeedbackActivity.class);
        type(feedback, R.id.et_content, "希望增加夜间模式");
        click(feedback, R.id.tv_login);
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
        // ProfileApi keeps feedback per user id. 10001 is the demo user, matching the userId in
        // the QR share link.
        assertEquals("[希望增加夜间模式]", ProfileApi.feedbackOf("10001").toString());
    }

    @Test
    public void aboutUsShowsContactsVersionAgreementAndDialsTheHotline() {
        AboutUsActivity about = fromSettings(R.id.rv_about_us, AboutUsActivity.class);
        // The contacts load from the server, so the test waits for the hotline before checking.
        waitFor(() -> text(about, R.id.tv_hotline).equals("400-800-1234"));
        assertEquals("kefu@baozhang.example", text(about, R.id.tv_online));
        assertEquals("V 1.0", text(about, R.id.tv_wallet));

        click(about, R.id.tv_user_protocol);
        AgreementActivity agreement = launch(waitForStarted(AgreementActivity.class), AgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.title));

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);   // dialing needs none
        click(about, R.id.rv_my_wallet);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(about);   // the system's permission screen
        // The resume after the pause brings the call confirmation dialog.
        WalletTest.resume(about);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(MallTest.withText(ask.getWindow().getDecorView(), "确认要拨打400-800-1234？"));
        press("确定");
        // 确定 starts ACTION_DIAL, which opens the dialer with the number rather than placing the
        // call.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
