/*
 * Walks the wallet and guarantee screens end to end against the WalletApi server. Helpers log in,
 * navigate from MainActivity's tabs and pick up each started screen with next. Web pages are never
 * rendered. Instead, submit acts as the page's button: it posts to the page URL's /do endpoint and
 * passes the reply's data to the gnetpg JavaScript bridge, which completes wallet opening, top-up,
 * card binding and password changes. Dialog helpers search shown dialogs by text, and list helpers
 * force a RecyclerView layout to reach rows. Finger and KeyStoreProvider let the fingerprint
 * prompt and an AES key store work inside the JVM.
 */
package com.norbevo.baozhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbevo.baozhang.activity.*;
import com.norbevo.baozhang.chatui.ui.activity.ChatActivity;
import com.norbevo.baozhang.redpacket.RPRedPacketActivity;
import com.suke.widget.SwitchButton;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.bouncycastle.jcajce.provider.keystore.bc.BcKeyStoreSpi;
import org.junit.Test;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.spec.AlgorithmParameterSpec;
import java.util.*;
import java.util.concurrent.Executor;

import javax.crypto.*;
import javax.crypto.spec.SecretKeySpec;

import stubserver.WalletApi;

/** The wallet from the 我的 tab and 保账 records (helpers shared with MoneyInChatTest). */
public class WalletTest extends AppTestBase {

    /**
     * Logs in, taps the My tab and then the wallet row, and returns the web page that opens.
     */
    static WebViewActivity walletPage(String phone) {
        MainActivity main = logIn(phone);
        click(main, R.id.rb_my);
        click(main, R.id.rv_my_wallet);
        return next(WebViewActivity.class);
    }

    static MyWalletActivity wallet(String phone) {
        // Acts as the open-wallet button. The reply's data, handed to createPay, is what starts
        // MyWalletActivity for an account whose wallet is open.
        submit(walletPage(phone), "createPay", null);
        MyWalletActivity wallet = next(MyWalletActivity.class);
        type(wallet, R.id.tv_available_sum, "");   // the layout shows 0.00 until the balance comes
        // Runs onResume and idles. The wait below ends as soon as the blanked field holds any text
        // again.
        resume(wallet);
        waitFor(() -> !text(wallet, R.id.tv_available_sum).isEmpty());
        return wallet;
    }

    /** The chat with the friend or group of that name, from the contacts tab. */
    static ChatActivity chat(String phone, String name) {
        MainActivity main = logIn(phone);
        click(main, R.id.rb_contact);
        ListView list = main.findViewById(R.id.list);
        // An array, so the lambda can write to it. -1 means not found. Every row is compared, so
        // the last row whose item equals the name wins. The wait repeats until the contacts
        // adapter has loaded such a row.
        int[] p = {-1};
        waitFor(() -> {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                p[0] = name.equals(list.getAdapter().getItem(i)) ? i : p[0];
            }
            return p[0] >= 0;
        });
        list.performItemClick(null, p[0], p[0]);
        return next(ChatActivity.class);
    }

    /** The page's button: posts the fields to the page's action and hands the reply's data to gnetpg.method. */
    static void submit(WebViewActivity web, String method, String fields) {
        String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl().replaceFirst("\\?", "/do?");
        JsonObject reply = JsonParser.parseString(http(url, fields == null ? "{}" : fields)).getAsJsonObject();
        // Any non-zero errcode fails the test, with the whole reply as the message.
        assertEquals(reply.toString(), 0, reply.get("errcode").getAsInt());
        // Only the reply's data object goes to the bridge, as its JSON text.
        callPage(web, method, reply.get("data").toString());
    }

    static void callPage(WebViewActivity web, String method, String json) {
        Object bridge = shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("gnetpg");
        try {
            // Calls the bridge's public method that takes a single String. A missing method or a
            // throwing call is rethrown unchecked.
            bridge.getClass().getMethod(method, String.class).invoke(bridge, json);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Idles, so UI work the bridge posted to the main thread has run before the caller checks
        // screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** POSTs the body to the URL as a browser sends it ('#' ends it). */
    static String http(String url, String body) {
        try {
            // toASCIIString percent-encodes non-ASCII characters, such as Chinese query values,
            // which the URL class would otherwise pass on raw.
            HttpURLConnection c = (HttpURLConnection) new URL(new URI(url).toASCIIString()).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            // The \A delimiter makes the whole response a single token. An error status makes
            // getInputStream throw IOException, and an empty body makes next() throw.
            return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for a shown dialog with a view of this text (an input for null). */
    static View inDialog(String text) {
        View[] found = {null};
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only showing dialogs are searched, and the first match is kept even if later
                // dialogs also contain the text.
                found[0] = d.isShowing() && found[0] == null ? find(d.getWindow().getDecorView(), text) : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    static View find(View view, String text) {
        // A shown TextView matches on equal text content. With null text, the first shown EditText
        // matches instead. The search is depth first in child order.
        if (view instanceof TextView && view.isShown() && (text == null ? view instanceof EditText : text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into the shown dialog's input and taps its button (each if given). */
    static void answerDialog(String input, String button) {
        // The input is typed before the button is clicked, so the confirm handler reads it.
        if (input != null) {
            ((EditText) inDialog(null)).setText(input);
        }
        if (button != null) {
            inDialog(button).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row (laid out on a tall screen), or an empty view. */
    static View item(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        // An exact 1080×4000 measure lays out far more rows than a normal screen would, so
        // findViewHolderForAdapterPosition finds rows further down.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row that is not bound gives an empty TextView. rowText then returns "" and the waits
        // keep polling instead of failing.
        return holder == null ? new TextView(a) : holder.itemView;
    }

    /** The text of viewId in the list's row, or "". */
    static String rowText(Activity a, int listId, int position, int viewId) {
        View view = item(a, listId, position).findViewById(viewId);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    /** Types value into field (unless 0), taps the button, waits for the toast. */
    static void check(Activity a, int field, String value, int button, String toast) {
        // A field id of 0 means nothing is typed and only the button is clicked.
        if (field != 0) {
            type(a, field, value);
        }
        click(a, button);
        waitForToast(toast);
    }

    static void resume(Activity a) {
        // Calls onResume directly, without a pause first, to make a screen refresh what it shows.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fingerprint reader (a device): the prompt hands its cipher back on a touch. */
    @Implements(BiometricPrompt.class)
    public static class Finger {
        static BiometricPrompt.CryptoObject crypto;
        static BiometricPrompt.AuthenticationCallback callback;

        @Implementation
        protected void authenticate(BiometricPrompt.CryptoObject crypto, CancellationSignal cancel, Executor executor,
                                    BiometricPrompt.AuthenticationCallback callback) {
            Finger.crypto = crypto;
            Finger.callback = callback;
        }

        /** An enrolled finger, a secure lock screen and KeyStoreProvider. */
        static void enroll() {
            crypto = null;
            // Inserting at position 1 puts this provider first, so both the AndroidKeyStore key
            // store and any KeyGenerator for AES that names no provider resolve here.
            Security.removeProvider("AndroidKeyStore");
            Security.insertProviderAt(new KeyStoreProvider(), 1);
            // Reports fingerprint hardware with one enrolled finger, and a secure lock screen.
            // Without these, the switch refuses with the hardware toast.
            ShadowFingerprintManager reader = Shadow.extract(app().getSystemService(FingerprintManager.class));
            reader.setIsHardwareDetected(true);
            reader.setDefaultFingerprints(1);
            shadowOf(app().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        }

        static void touch() {
            waitFor(() -> crypto != null);
            // Builds an AuthenticationResult through its non-public constructor, so the app's
            // callback gets back the same cipher it passed to authenticate.
            callback.onAuthenticationSucceeded(ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult.class,
                    ClassParameter.from(BiometricPrompt.CryptoObject.class, crypto), ClassParameter.from(int.class, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)));
            // Cleared, so the next touch waits for a new authenticate call.
            crypto = null;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The device's "AndroidKeyStore": the AES keys its KeyGenerator makes, by alias. */
    public static class KeyStoreProvider extends Provider {
        /**
         * Shared by Generator and Store and kept for the whole JVM run. Generating a key again
         * under an alias replaces the old key.
         */
        static final Map<String, Key> KEYS = new HashMap<>();

        public KeyStoreProvider() {
            // Registered under the name AndroidKeyStore, so lookups by that provider name find it.
            super("AndroidKeyStore", 1.0, "device key store");
            put("KeyStore.AndroidKeyStore", Store.class.getName());
            put("KeyGenerator.AES", Generator.class.getName());
        }

        public static class Generator extends KeyGeneratorSpi {
            private String alias;

            /**
             * These inits leave alias null, and the key is then stored under the null key, which
             * HashMap allows.
             */
            protected void engineInit(SecureRandom random) { }
            protected void engineInit(int size, SecureRandom random) { }

            protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
                // Only a KeyGenParameterSpec is accepted. Any other spec type fails the cast.
                alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
            }

            protected SecretKey engineGenerateKey() {
                // Sixteen random bytes make a 128-bit AES key.
                byte[] key = new byte[16];
                new SecureRandom().nextBytes(key);
                KEYS.put(alias, new SecretKeySpec(key, "AES"));
                return (SecretKey) KEYS.get(alias);
            }
        }

        /** A key store that has the keys the generator made. */
        public static class Store extends BcKeyStoreSpi.Std {
            /**
             * Only key lookup is overridden, and the password is ignored. Every other key store
             * operation is left to the Bouncy Castle standard store.
             */
            public Key engineGetKey(String alias, char[] password) {
                return KEYS.get(alias);
            }
        }
    }

    /** An open wallet opens; a closed one stays closed, or opens on the page. */
    @Test
    public void walletPageLeadsToTheWallet() {
        // An account with an open wallet reaches the wallet directly, with its 3000.00 balance.
        assertEquals("3000.00", text(wallet("13800000000"), R.id.tv_available_sum));
        WebViewActivity web = walletPage("13800000002");
        callPage(web, "createPay", "{}");   // 暂不开通
        waitFor(web::isFinishing);
        assertNull(nextStarted());
        web = walletPage("13800000002");
        WebView view = web.findViewById(R.id.webView);
        // A link to another site opens a second WebViewActivity with no gnetpg bridge.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://other.example/");   // a link to another site
        WebViewActivity other = next(WebViewActivity.class);
        assertEquals("https://other.example/", shadowOf((WebView) other.findViewById(R.id.webView)).getLastLoadedUrl());
        assertNull(shadowOf((WebView) other.findViewById(R.id.webView)).getJavascriptInterface("gnetpg"));
        // Opening with a pay password leads to a wallet holding 0.00.
        submit(web, "createPay", "{\"payPassword\":\"246810\"}");
        assertEquals("0.00", text(next(MyWalletActivity.class), R.id.tv_available_sum));
    }

    /** The checks; the gateway answers unpaid, then paid. */
    @Test
    public void topUp() {
        MyWalletActivity wallet = wallet("13800000000");
        boolean paid = false;
        // The empty and zero amounts fail their checks on the screen. The first 88.5 is answered
        // as unpaid, then setTopUpPaid(true) makes the second one paid.
        for (String amount : new String[]{"", "0.00", "88.5", "88.5"}) {
            click(wallet, R.id.rv_to_up);
            ToupActivity toup = next(ToupActivity.class);
            type(toup, R.id.et_amount, amount);
            click(toup, R.id.tv_btn_withdrawal);
            if (!amount.startsWith("8")) {
                waitForToast(amount.isEmpty() ? "请输入充值金额" : "请输入有效的充值金额");
                continue;
            }
            submit(next(WebViewActivity.class), "walletRecharge", null);
            waitForToast(paid ? "充值成功" : "充值失败");
            assertTrue(toup.isFinishing());
            WalletApi.setTopUpPaid(paid = true);
        }
        resume(wallet);
        // Only the paid top-up counts: 3000 + 88.5 = 3088.50.
        waitFor(() -> "3088.50".equals(text(wallet, R.id.tv_available_sum)));
    }

    /** Checks, the amount after commission, 重新获取, a wrong and the right code. */
    @Test
    public void withdraw() {
        MyWalletActivity wallet = wallet("13800000000");
        // An executor that drops every task means the wallet launched here never receives its
        // balance. Its withdraw row then starts nothing.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> { }));   // the balance does not come
        MyWalletActivity early = launch(MyWalletActivity.class, null);
        // A null handler puts back the default io scheduler for the rest of the test.
        RxJavaPlugins.setIoSchedulerHandler(null);
        click(early, R.id.rv_withdrawal);
        assertNull(nextStarted());
        click(wallet, R.id.rv_withdrawal);
        WithdrawalActivity w = next(WithdrawalActivity.class);
        // The fee rate and the card's last four digits arrive asynchronously, so the test waits
        // for both.
        waitFor(() -> text(w, R.id.tv_formalities).equals("提现将收取千分之6的手续费") && text(w, R.id.tv_title).endsWith("(0123)"));
        check(w, 0, null, R.id.tv_btn_withdrawal, "请输入提现金额");
        check(w, R.id.et_amount, "0", R.id.tv_btn_withdrawal, "请输入有效的提现金额");
        check(w, R.id.et_amount, ".", R.id.tv_btn_withdrawal, "请输入有效的提现金额");
        // The all button fills in the whole 3000.00 balance.
        click(w, R.id.tv_all);
        assertEquals("3000.00", text(w, R.id.et_amount));
        type(w, R.id.et_amount, "200");
        click(w, R.id.tv_btn_withdrawal);
        // 200 less a fee of 6/1000 × 200 = 1.20 leaves 198.80 to arrive.
        inDialog("到账金额198.80元");
        answerDialog(null, "确定");
        waitForToast("验证码发送成功");
        // Reads the code sent for user 10001. Asking again must issue a different code, so the
        // first one becomes stale.
        String first = WalletApi.smsCodeFor("10001");
        answerDialog(null, "重新获取");
        waitFor(() -> !first.equals(WalletApi.smsCodeFor("10001")));
        answerDialog(first, "确认");
        // The stale code is answered with the wrong-code toast. Confirming brings back the dialog
        // with its re-request button, and the latest code then succeeds.
        check(w, 0, null, R.id.tv_btn_withdrawal, "验证码错误");
        answerDialog(null, "确定");
        inDialog("重新获取");
        answerDialog(WalletApi.smsCodeFor("10001"), "确认");
        waitForToast("提现成功");
        resume(wallet);
        // The balance falls by the full 200, not by the 198.80 that arrives: 3000 − 200 = 2800.00.
        waitFor(() -> "2800.00".equals(text(wallet, R.id.tv_available_sum)));
    }

    /** No card; on the page a wrong number fails, a right one binds. */
    @Test
    public void bindCardOnItsPage() {
        // This account has no card, so the withdrawal screen says so and refuses an amount.
        click(wallet("13800000001"), R.id.rv_withdrawal);
        WithdrawalActivity w = next(WithdrawalActivity.class);
        waitForToast("未绑定银行卡");
        check(w, R.id.et_amount, "10", R.id.tv_btn_withdrawal, "请先绑定银行卡");
        click(w, R.id.rv_my_wallet);
        WebViewActivity page = next(WebViewActivity.class);
        assertEquals("绑定银行卡", text(page, R.id.title));
        // A card number containing letters fails to bind. A full numeric number with its bank name
        // succeeds.
        submit(page, "bindingRet", "{\"cardNo\":\"12ab\"}");
        waitForToast("绑定失败");
        click(w, R.id.rv_my_wallet);
        submit(next(WebViewActivity.class), "bindingRet", "{\"cardNo\":\"6217001234567894321\",\"bankName\":\"中国建设银行\"}");
        waitForToast("绑定成功");
        resume(w);
        // After resume, the title shows the bank name, the card type and the last four digits.
        waitFor(() -> "中国建设银行储蓄卡(4321)".equals(text(w, R.id.tv_title)));
    }

    /** Frozen withdrawals, each after its code: one returned, one finished. */
    @Test
    public void frozenWithdrawals() {
        MyWalletActivity wallet = wallet("13800000000");
        click(wallet, R.id.rv_withdrawal);
        click(next(WithdrawalActivity.class), R.id.save);
        WithdrawalRecordActivity records = next(WithdrawalRecordActivity.class);
        // Row 1 shows a frozen withdrawal. Row 0 is 30.00.
        waitFor(() -> "提现冻结".equals(rowText(records, R.id.rv_guess_you, 1, R.id.tv_payments)));
        assertEquals("30.00元", rowText(records, R.id.rv_guess_you, 0, R.id.tv_title));
        // Each step pairs a row with the button to tap there: pay on row 0, which returns the
        // money, and freeze on row 1, which completes it.
        int[][] steps = {{0, R.id.tv_pay}, {1, R.id.tv_freeze}};
        for (int[] step : steps) {
            item(records, R.id.rv_guess_you, step[0]).findViewById(step[1]).performClick();
            inDialog("请输入验证码");
            answerDialog(WalletApi.smsCodeFor("10001"), "确认");
            waitFor(() -> (step[0] == 0 ? "退回余额" : "提现成功").equals(rowText(records, R.id.rv_guess_you, step[0], R.id.tv_payments)));
        }
        resume(wallet);
        // Only the returned 30.00 goes back to the balance: 3000 + 30 = 3030.00.
        waitFor(() -> "3030.00".equals(text(wallet, R.id.tv_available_sum)));
    }

    /** The card shown, deleted, added by number. */
    @Test
    public void bankCard() {
        click(wallet("13800000000"), R.id.rv_bank_card);
        BankCardActivity bank = next(BankCardActivity.class);
        // The card number is shown in the tv_time view.
        waitFor(() -> "6222021234567890123".equals(text(bank, R.id.tv_time)));
        assertEquals("中国工商银行储蓄卡", text(bank, R.id.tv_title) + text(bank, R.id.tv_payments));
        click(bank, R.id.tv_login);
        inDialog("删除银行卡");
        answerDialog(null, "确认");
        // Once the card is deleted, the add option becomes visible.
        waitFor(() -> bank.findViewById(R.id.choose).isShown());
        click(bank, R.id.choose);
        AddBankCardActivit add = next(AddBankCardActivit.class);
        // An empty number is rejected before anything is saved.
        check(add, 0, null, R.id.tv_add_save, "请输入正确的银行卡号");
        type(add, R.id.et_postal_code, "6222020000111122");
        click(add, R.id.tv_add_save);
        waitFor(add::isFinishing);
        resume(bank);
        waitFor(() -> "6222020000111122".equals(text(bank, R.id.tv_time)));
    }

    /** Account detail, transfers with details, income with its header. */
    @Test
    public void records() {
        MyWalletActivity wallet = wallet("13800000000");
        click(wallet, R.id.rv_detail);
        DetailRecordActivity all = next(DetailRecordActivity.class);
        waitFor(() -> "领取红包".equals(rowText(all, R.id.rv_guessYou, 0, R.id.tv_title)));
        assertEquals("-20.00元", rowText(all, R.id.rv_guessYou, 1, R.id.tv_payments));
        click(wallet, R.id.rv_transfer_record);
        DetailRecordActivity transfers = next(DetailRecordActivity.class);
        waitFor(() -> "转账".equals(rowText(transfers, R.id.rv_guessYou, 0, R.id.tv_title)));
        item(transfers, R.id.rv_guessYou, 0).performClick();
        TransferDetailsActivity details = next(TransferDetailsActivity.class);
        waitFor(() -> "20.00元".equals(text(details, R.id.tv_wallet)));
        assertEquals("保账用户李明", text(details, R.id.tv_hotline) + text(details, R.id.tv_online));
        click(wallet, R.id.rv_envelope_record);
        DetailRecordActivity income = next(DetailRecordActivity.class);
        // The pattern allows one or more spaces between the sent and received totals.
        waitFor(() -> text(income, R.id.tv_hiti).matches("已发红包0.00元 +已收红包8.80元") && income.findViewById(R.id.ly_hiti).isShown());
    }

    /** Each row opens its page; the page's reply is told. */
    @Test
    public void payPasswordPages() {
        click(wallet("13800000000"), R.id.rv_pay_pwd);
        PayPwdActivity pwd = next(PayPwdActivity.class);
        click(pwd, R.id.rv_forget_pwd);
        assertEquals("忘记支付密码", text(next(WebViewActivity.class), R.id.title));
        click(pwd, R.id.rv_set_pwd);
        WebViewActivity page = next(WebViewActivity.class);
        assertEquals("修改支付密码", text(page, R.id.title));
        // The bridge method is forgetPwd even on the change-password page. The old and new
        // passwords go in the posted fields.
        submit(page, "forgetPwd", "{\"oldPwd\":\"123456\",\"newPwd\":\"333333\"}");
        waitForToast("修改成功");
    }

    /** Without a reader the switch goes off; with one it is enabled, and a touch pays a 保账. */
    @Test
    @Config(shadows = Finger.class)
    public void fingerprintPayment() {
        click(wallet("13800000000"), R.id.rv_pay_pwd);
        SwitchButton on = next(PayPwdActivity.class).findViewById(R.id.bluetoothSmartSwitch);
        on.toggle();
        waitForToast("手机硬件不支持指纹支付");
        // With no reader enrolled, the switch turns itself back off after the hardware toast.
        waitFor(() -> !on.isChecked());
        Finger.enroll();
        on.toggle();
        waitFor(() -> Finger.crypto != null);
        // Cancelling the recorded prompt also turns the switch back off. crypto is cleared by hand
        // because touch is not used here.
        Finger.callback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "取消");
        Finger.crypto = null;
        waitFor(() -> !on.isChecked());
        on.toggle();
        // This touch approves the request that the third toggle started.
        Finger.touch();
        waitForToast("开通成功");
        assertTrue(on.isChecked());
        ChatActivity chat = chat("13800000000", "李明");
        MoneyInChatTest.amounts(MoneyInChatTest.startBaoZhang(chat, "200", 0), "200");
        // Paying 200 in the chat starts another prompt, and this touch approves the payment.
        Finger.touch();
        waitFor(() -> "￥200".equals(MoneyInChatTest.last(chat, R.id.tv_money_greeting)));
    }

    /** From a red packet: entries that differ, equal ones; the server then checks it. */
    @Test
    public void setPayPassword() {
        click(chat("13800000001", "保账用户"), R.id.tv_red_packet);
        RPRedPacketActivity rp = next(RPRedPacketActivity.class);
        type(rp, R.id.et_money_amount, "5");
        click(rp, R.id.btn_single_put_money);
        // This account has no pay password, so entering one brings up the not-set dialog, whose
        // confirm opens the setup screen.
        answerDialog("111111", null);
        inDialog("你还没设置支付密码!");
        answerDialog(null, "确认");
        PayPwdSetupActivity setup = next(PayPwdSetupActivity.class);
        assertTrue(((TextView) ((ViewGroup) setup.findViewById(R.id.gpv_custom_ui)).getChildAt(0)).getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        // The first pass repeats the password with a different entry and is rejected. The second
        // pass matches and finishes the setup.
        for (String again : new String[]{"135791", "135790"}) {
            ((EditText) ((ViewGroup) setup.findViewById(R.id.gpv_custom_ui)).getChildAt(0)).setText("135790");
            click(setup, R.id.tv_login);
            ((EditText) ((ViewGroup) setup.findViewById(R.id.gpv_again_custom_ui)).getChildAt(0)).setText(again);
            click(setup, R.id.tv_again_login);
        }
        waitForToast("两次密码不一致");
        waitFor(setup::isFinishing);
        // A wrong password is refused, and the newly set one opens the packet page.
        for (String password : new String[]{"111111", "135790"}) {
            click(rp, R.id.btn_single_put_money);
            answerDialog(password, null);
        }
        waitForToast("支付密码错误");
        assertEquals("个人红包", text(next(WebViewActivity.class), R.id.title));
    }

    static BaoZhangActivity baoZhang(String phone) {
        MainActivity main = logIn(phone);
        click(main, R.id.rb_my);
        click(main, R.id.rv_zhang);
        return next(BaoZhangActivity.class);
    }

    /** Sent and received from 我的; the wallet's row only for isZhang 1. */
    @Test
    public void baoZhangRecords() {
        BaoZhangActivity bz = baoZhang("13800000000");
        click(bz, R.id.rv_my_wallet);
        BaoZhangListActivity sent = next(BaoZhangListActivity.class);
        // Row 0's title and signed amount are read together, so one wait covers both.
        waitFor(() -> "货款保账(3期，共90天)-300.00".equals(rowText(sent, R.id.rv_guessYou, 0, R.id.tv_title) + rowText(sent, R.id.rv_guessYou, 0, R.id.tv_payments)));
        click(bz, R.id.rv_zhang);
        BaoZhangListActivity got = next(BaoZhangListActivity.class);
        waitFor(() -> "+50.00".equals(rowText(got, R.id.rv_guessYou, 0, R.id.tv_payments)));
        // The first account's wallet row opens the guarantee screen. The second account gets the
        // in-development dialog, and no screen starts.
        click(wallet("13800000000"), R.id.rv_zhang);
        next(BaoZhangActivity.class);
        click(wallet("13800000001"), R.id.rv_zhang);
        inDialog("保账功能开发中");
        assertNull(nextStarted());
    }

    /** The first guarantee's details from the sent (1) or received (2) list. */
    static BaoZhangDetailsActivity details(String phone, int list) {
        // List 1 is the sent list behind rv_my_wallet. Any other value opens the received list
        // behind rv_zhang.
        click(baoZhang(phone), list == 1 ? R.id.rv_my_wallet : R.id.rv_zhang);
        BaoZhangListActivity rows = next(BaoZhangListActivity.class);
        waitFor(() -> !rowText(rows, R.id.rv_guessYou, 0, R.id.tv_title).isEmpty());
        item(rows, R.id.rv_guessYou, 0).performClick();
        BaoZhangDetailsActivity d = next(BaoZhangDetailsActivity.class);
        // Waits until the installment rows have loaded before handing the screen back.
        waitFor(() -> !rowText(d, R.id.rv_guess_you, 0, R.id.tv_title).isEmpty());
        return d;
    }

    /** Taps the row's button, confirms the question, waits for the row to show after. */
    static void act(BaoZhangDetailsActivity d, int row, int button, String question, int shows, String after) {
        item(d, R.id.rv_guess_you, row).findViewById(button).performClick();
        inDialog(question);
        answerDialog(null, "确认");
        // Both the new text and its visibility must hold, because a row can carry the text while
        // the view is hidden.
        waitFor(() -> after.equals(rowText(d, R.id.rv_guess_you, row, shows))
                && item(d, R.id.rv_guess_you, row).findViewById(shows).getVisibility() == View.VISIBLE);
    }

    /** Freeze, negotiate, agree and pay, or disagree. */
    @Test
    public void baoZhangInstallments() {
        BaoZhangDetailsActivity d = details("13800000000", 1);
        assertEquals("1期 100.00未支付", rowText(d, R.id.rv_guess_you, 0, R.id.tv_title) + rowText(d, R.id.rv_guess_you, 0, R.id.tv_pay));
        // The sender freezes both installments, and then the receiver asks to negotiate both.
        act(d, 0, R.id.tv_freeze, "是否冻结", R.id.tv_freeze, "已冻结");
        act(d, 1, R.id.tv_freeze, "是否冻结", R.id.tv_freeze, "已冻结");
        d = details("13800000001", 2);
        act(d, 0, R.id.tv_negotiation, "是否进行协商", R.id.tv_negotiation, "协商中");
        act(d, 1, R.id.tv_negotiation, "是否进行协商", R.id.tv_negotiation, "协商中");
        d = details("13800000000", 1);
        // After negotiation, the sender's freeze button asks whether to agree, and agreeing shows
        // the pay action.
        act(d, 0, R.id.tv_freeze, "是否就本次交易达成一致？", R.id.tv_pay, "支付");
        // On the receiver's side the agreed row hides pay, freeze and negotiate alike.
        View agreed = item(details("13800000001", 2), R.id.rv_guess_you, 0);
        for (int button : new int[]{R.id.tv_pay, R.id.tv_freeze, R.id.tv_negotiation}) {
            assertEquals(View.GONE, agreed.findViewById(button).getVisibility());
        }
        d = details("13800000000", 1);
        act(d, 0, R.id.tv_pay, "确定本次支付", R.id.tv_pay, "已支付");
        // Disagreeing with the negotiation on row 1 shows its result in the freeze view.
        act(d, 1, R.id.tv_negotiation, "是否不同意本次协商", R.id.tv_freeze, "不同意");
        // Paying the first 100.00 of 300.00 leaves a guarantee balance of 200.00.
        assertEquals("保账余额/金额 200.00/300.00  (元)", text(d, R.id.tv_balance));
        click(wallet("13800000001"), R.id.rv_detail);
        DetailRecordActivity got = next(DetailRecordActivity.class);
        // The receiver's account detail records the 100.00 payment as income.
        waitFor(() -> "保账消费+100.00元".equals(rowText(got, R.id.rv_guessYou, 0, R.id.tv_title) + rowText(got, R.id.rv_guessYou, 0, R.id.tv_payments)));
    }
}
