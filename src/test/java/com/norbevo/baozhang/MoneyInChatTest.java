/*
 * Sends money from a chat screen and checks what each side sees: personal and group red packets,
 * transfers and the installment item, with their input checks, pay-password prompts and the wallet
 * balance afterwards. Each flow types into the form, answers the password dialog, submits the pay
 * page through the WalletTest helpers and then reads the newest chat message. A second account
 * opens the same chat to take red packets. The sender's view is checked again afterwards, so that
 * one account's state does not show up for another. Helpers here tap messages by their distance
 * from the end of the list and step through picker dialogs.
 */
package com.norbevo.baozhang;

import static com.norbevo.baozhang.WalletTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.hyphenate.chat.EMContactManager;
import com.norbevo.baozhang.activity.*;
import com.norbevo.baozhang.chatui.ui.activity.ChatActivity;
import com.norbevo.baozhang.redpacket.*;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

/** Red packets, transfers and 保账 sent from a chat (helpers in WalletTest). */
public class MoneyInChatTest extends AppTestBase {

    /** The text of id in the newest message's row. */
    static String last(ChatActivity chat, int id) {
        ListView list = chat.findViewById(R.id.list);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // The row is built by asking the adapter for its view at the last position without a
        // convertView, so the text comes from a freshly bound row rather than from the list on
        // screen.
        return ((TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).findViewById(id)).getText().toString();
    }

    /** Taps the message (1 the newest); for a red packet, then the popup's button. */
    static void tap(ChatActivity chat, int fromEnd, int popupButton) {
        ListView list = chat.findViewById(R.id.list);
        // fromEnd counts back from the end: 1 is the newest message and 2 the one before it.
        int p = list.getAdapter().getCount() - fromEnd;
        // The click goes through the list's item click listener with no view, since only the
        // position and id are passed on here.
        list.performItemClick(null, p, p);
        if (popupButton != 0) {
            ShadowApplication shadow = shadowOf(RuntimeEnvironment.getApplication());
            // The red packet popup appears only after the click is handled, so the wait requires a
            // popup that is showing, and the button must be visible before it is clicked.
            waitFor(() -> shadow.getLatestPopupWindow() != null && shadow.getLatestPopupWindow().isShowing());
            View button = shadow.getLatestPopupWindow().getContentView().findViewById(popupButton);
            assertTrue(button.isShown());
            button.performClick();
        }
    }

    /** Checks, password, page, the message with its whole greeting; the receiver opens it. */
    @Test
    public void personalRedPacket() {
        ChatActivity chat = chat("13800000000", "李明");
        click(chat, R.id.tv_red_packet);
        RPRedPacketActivity rp = next(RPRedPacketActivity.class);
        check(rp, 0, null, R.id.btn_single_put_money, "请输入红包金额");
        check(rp, R.id.et_money_amount, "0", R.id.btn_single_put_money, "请输入有效的红包金额");
        check(rp, R.id.et_money_amount, ".", R.id.btn_single_put_money, "请输入有效的红包金额");
        type(rp, R.id.et_money_amount, "12.5");
        type(rp, R.id.et_greetings, "A&B #1 好");
        click(rp, R.id.btn_single_put_money);
        answerDialog("123456", null);
        submit(next(WebViewActivity.class), "sendRedEnvelope", null);
        waitFor(() -> "A&B #1 好".equals(last(chat, R.id.tv_money_greeting)) && rp.isFinishing());
        // When the sender taps a personal packet it sent, the details show nothing taken, because
        // the sender cannot take it.
        open(chat, 1, R.id.tv_red_luck, "已领取0/1个");   // not the sender's to take
        assertEquals("发出红包", last(chat, R.id.tv_packet_hint));
        ChatActivity other = chat("13800000001", "保账用户");
        // The second account opens the same packet and takes all of it, 12.50 of 12.50.
        RedReceiveGroupActivity got = open(other, 1, R.id.tv_open_red, "已领取1/1个,共12.50/12.50元");
        assertEquals("￥12.50", text(got, R.id.tv_amounta));
        assertEquals("已领取", last(other, R.id.tv_packet_hint));
        assertEquals("62.50", text(wallet("13800000001"), R.id.tv_available_sum));
    }

    /** Sends count packets: 拼手气 of amount in all, or 普通 of amount each. */
    static void groupPacket(ChatActivity chat, boolean normal, String count, String amount, String total) {
        click(chat, R.id.tv_red_packet);
        RPRedPacketActivity rp = next(RPRedPacketActivity.class);
        if (normal) {
            click(rp, R.id.tv_change_type);
            assertEquals("当前为普通红包", text(rp, R.id.tv_type_info));
        }
        type(rp, R.id.et_money_count, count);
        type(rp, R.id.et_money_amount, amount);
        // For 拼手气 the amount is the total and for 普通 it is per packet, so one 普通 packet of 3 shows
        // ￥3.00 and two 拼手气 packets of 10 in all show ￥10.00.
        assertEquals(total, text(rp, R.id.tv_money));
        click(rp, R.id.btn_group_put_money);
        answerDialog("123456", null);
        submit(next(WebViewActivity.class), "sendRedEnvelope", null);
        // The send counts as done once the form finishes.
        waitFor(rp::isFinishing);
    }

    static RedReceiveGroupActivity open(ChatActivity chat, int fromEnd, int popupButton, String taken) {
        tap(chat, fromEnd, popupButton);
        RedReceiveGroupActivity got = next(RedReceiveGroupActivity.class);
        // The details text is compared by prefix, so callers can pass only the count when the
        // amounts vary.
        waitFor(() -> text(got, R.id.tv_amount).startsWith(taken));
        return got;
    }

    /** The four checks, 拼手气 and 普通; each member takes one share, then 红包已抢完. */
    @Test
    public void groupRedPackets() {
        ChatActivity chat = chat("13800000000", "保账交流群");
        click(chat, R.id.tv_red_packet);
        RPRedPacketActivity rp = next(RPRedPacketActivity.class);
        String[][] checks = {{"", "", "请输入红包个数"}, {"0", "", "请输入有效的红包个数"}, {"2", "", "请输入红包金额"}, {"2", "0", "请输入有效的红包金额"}, {"2", ".", "请输入有效的红包金额"}};
        for (String[] check : checks) {
            type(rp, R.id.et_money_count, check[0]);
            // The count typed in each step stays in place, so each amount is checked together with
            // that count.
            check(rp, R.id.et_money_amount, check[1], R.id.btn_group_put_money, check[2]);
        }
        click(rp, R.id.tv_change_type);
        type(rp, R.id.et_money_count, "3");
        type(rp, R.id.et_money_amount, "0.1");
        click(rp, R.id.btn_group_put_money);
        answerDialog("123456", null);
        // After the switch to 普通, three packets of 0.1 each put a total of 0.30 into the page's
        // URL; that page is never submitted.
        assertTrue(waitForStarted(WebViewActivity.class).getStringExtra("url").contains("&totalMoney=0.30&"));
        groupPacket(chat, false, "2", "10", "￥10.00");
        groupPacket(chat, true, "1", "3", "￥3.00");
        // Second from the end is the 拼手气 packet of two; with only the sender's share taken, no row
        // is marked best.
        assertEquals(View.GONE, item(open(chat, 2, R.id.tv_open_red, "已领取1/2个,共"), R.id.rv_guess_you, 0).findViewById(R.id.user_best).getVisibility());
        chat = chat("13800000001", "保账交流群");
        assertEquals("￥3.00", text(open(chat, 1, R.id.tv_open_red, "已领取1/1个,共3.00/3.00元"), R.id.tv_amounta));
        assertEquals("已领取", last(chat, R.id.tv_packet_hint));
        RedReceiveGroupActivity all = open(chat, 2, R.id.tv_open_red, "已领取2/2个,共10.00/10.00元");
        // Once both shares are taken, exactly one of the two rows shows the best mark, so their
        // visibilities differ.
        assertNotEquals(item(all, R.id.rv_guess_you, 0).findViewById(R.id.user_best).getVisibility(), item(all, R.id.rv_guess_you, 1).findViewById(R.id.user_best).getVisibility());
        ChatActivity mine = chat("13800000000", "保账交流群");
        // The sender then finds the single 普通 packet already emptied by the other account.
        assertEquals("红包已抢完", text(open(mine, 1, R.id.tv_red_luck, "已领取1/1个"), R.id.tv_amounta));
        assertEquals("发出红包", last(mine, R.id.tv_packet_hint));   // not another account's 已领取
    }

    /** Checks, remark, password, page, message; a tap shows its details. */
    @Test
    public void transfer() {
        ChatActivity chat = chat("13800000000", "李明");
        click(chat, R.id.tv_transfer);
        RPTransferActivity t = next(RPTransferActivity.class);
        check(t, 0, null, R.id.tv_login, "请输入转账金额");
        check(t, R.id.et_transfer_money, "-1", R.id.tv_login, "请输入有效的转账金额");
        check(t, R.id.et_transfer_money, ".", R.id.tv_login, "请输入有效的转账金额");
        click(t, R.id.ll_instructions);
        // The instructions row opens a dialog that takes the remark; the remark keeps its & and #
        // and is checked later on the details page.
        answerDialog("饭钱 & 车费#3", "确认");
        type(t, R.id.et_transfer_money, "50");
        click(t, R.id.tv_login);
        answerDialog("123456", null);
        Intent started = waitForStarted(WebViewActivity.class);
        // The page is launched from the captured intent so that its result can be passed back to
        // the form by hand.
        WebViewActivity page = launch(started, WebViewActivity.class);
        submit(page, "transferAccounts", null);
        // The page's result code and intent are handed to the form through receiveResult, after
        // which the form finishes and the message appears.
        shadowOf(t).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        waitFor(() -> "￥50".equals(last(chat, R.id.tv_money_greeting)) && t.isFinishing());
        assertEquals("发出转账", last(chat, R.id.tv_packet_hint));
        tap(chat, 1, 0);
        RPTransferDetailsActivity details = next(RPTransferDetailsActivity.class);
        waitFor(() -> "50.00元".equals(text(details, R.id.tv_amount)));
        assertEquals("饭钱 & 车费#3", text(details, R.id.tv_note));
        // The first account's balance drops by the 50 just sent, to 2950.00.
        assertEquals("2950.00", text(wallet("13800000000"), R.id.tv_available_sum));
        WebViewActivity refused = launch(started, WebViewActivity.class);
        // A second page launched from the same intent gets a reply carrying only code 1, after
        // which that page finishes.
        callPage(refused, "transferAccounts", "{\"code\":1}");   // a reply with only its code
        assertTrue(refused.isFinishing());
    }

    /** Picks the item at index in the row's picker, once the lists are in. */
    static void pick(Activity a, int row, int index) {
        NumberPicker[] picker = {null};
        // The click is retried inside the wait because the row's dialog holds a picker tagged
        // options1 only after its option lists have loaded.
        waitFor(() -> {
            click(a, row);
            Dialog d = ShadowDialog.getLatestDialog();
            picker[0] = d != null && d.isShowing() ? d.getWindow().getDecorView().findViewWithTag("options1") : null;
            return picker[0] != null;
        });
        // The index is set on the picker directly, and the dialog's confirm button applies it.
        picker[0].setValue(index);
        answerDialog(null, "确定");
    }

    /** A 保账 through the five checks: 借款保账, 90 days, periods by index. */
    static RPHariZhangDetailsActivity startBaoZhang(ChatActivity chat, String amount, int periods) {
        click(chat, R.id.tv_bao_zhang);
        RPHariZhangActivity h = next(RPHariZhangActivity.class);
        // A lone dot is checked first; the loop then tries an empty amount, a zero and finally the
        // real amount.
        check(h, R.id.et_transfer_money, ".", R.id.tv_login, "请输入有效的保账金额");
        String[] checks = {"请输入保账金额", "请输入有效的保账金额", "请选择保账类型", "请选择保账期限", "请选择保账分期"};
        int[] rows = {R.id.rl_baozhang_type, R.id.rl_baozhang_limit, R.id.rl_baozhang_nper};
        for (int i = 0; i < 5; i++) {
            // Trace: at i 0 and 1 the amount fails; at i 2 the type check fires and index 1 is
            // picked in the type row; at i 3 the limit row gets index 1; at i 4 the periods row
            // gets the caller's index, after which nothing is missing.
            check(h, R.id.et_transfer_money, i == 0 ? "" : i == 1 ? "0" : amount, R.id.tv_login, checks[i]);
            if (i > 1) {
                pick(h, rows[i - 2], i == 4 ? periods : 1);
            }
        }
        click(h, R.id.tv_login);
        return next(RPHariZhangDetailsActivity.class);
    }

    static void amounts(RPHariZhangDetailsActivity d, String... amounts) {
        // Amounts are set row by row in order and then sent by one submit click; rows beyond the
        // given amounts are left untouched.
        for (int i = 0; i < amounts.length; i++) {
            ((EditText) item(d, R.id.rv_guess_you, i).findViewById(R.id.et_transfer_money)).setText(amounts[i]);
        }
        click(d, R.id.tv_login);
    }

    /** Installments and their checks, the list shown again, password, message. */
    @Test
    public void baoZhangWithPassword() {
        ChatActivity chat = chat("13800000000", "李明");
        RPHariZhangDetailsActivity d = startBaoZhang(chat, "300", 2);
        // A periods index of 2 gives three installments, and the third row shows the last of them.
        waitFor(() -> rowText(d, R.id.rv_guess_you, 2, R.id.tv_transfer_money).equals("第3期(3期，总期限90天)"));
        assertEquals("借款保账", text(d, R.id.tv_type));
        // Each step fails a different check; the last one adds up to 50 + 100 + 100 = 250, not the
        // 300 entered, so the total is rejected.
        String[][] steps = {{"", "", "", "请输入第1期金额"}, {"0", "", "", "请输入第1的有效金额"}, {".", "", "", "请输入第1的有效金额"}, {"50", "100", "100", "还款总金额不正确"}};
        for (String[] step : steps) {
            amounts(d, step[0], step[1], step[2]);
            waitForToast(step[3]);
        }
        ((RecyclerView) d.findViewById(R.id.rv_guess_you)).getAdapter().notifyDataSetChanged();   // shown again
        // 50 + 100 + 150 = 300 matches the amount, so the password is asked for next.
        amounts(d, "50", "100", "150");
        answerDialog("123456", null);
        waitFor(() -> "￥300".equals(last(chat, R.id.tv_money_greeting)));
        assertEquals("发出保账", last(chat, R.id.tv_packet_hint));
        tap(chat, 1, 0);
        BaoZhangDetailsActivity details = next(BaoZhangDetailsActivity.class);
        waitFor(() -> "3期 150.00".equals(rowText(details, R.id.rv_guess_you, 2, R.id.tv_title)));
        assertEquals("1期 50.00", rowText(details, R.id.rv_guess_you, 0, R.id.tv_title));
        // The 300 sent lowers the first account's balance to 2700.00.
        assertEquals("2700.00", text(wallet("13800000000"), R.id.tv_available_sum));
    }

    static void offersToSetPassword() {
        inDialog("你还没设置支付密码!");
        answerDialog(null, "确认");
        // After the dialog is confirmed, the pay password setup screen must be the next activity
        // started.
        next(PayPwdSetupActivity.class);
    }

    /** Without a pay password the transfer, 保账 and group red packet offer to set one. */
    @Test
    public void withoutPayPassword() {
        ChatActivity chat = chat("13800000001", "保账用户");
        click(chat, R.id.tv_transfer);
        RPTransferActivity t = next(RPTransferActivity.class);
        type(t, R.id.et_transfer_money, "5");
        click(t, R.id.tv_login);
        // The second account has no pay password, so whatever is typed leads to the offer to set
        // one.
        answerDialog("111111", null);
        offersToSetPassword();
        // A periods index of 0 gives a single installment, so one amount of 30 fills it.
        amounts(startBaoZhang(chat, "30", 0), "30");
        offersToSetPassword();
        click(chat("13800000001", "保账交流群"), R.id.tv_red_packet);
        RPRedPacketActivity rp = next(RPRedPacketActivity.class);
        type(rp, R.id.et_money_count, "1");
        type(rp, R.id.et_money_amount, "1");
        click(rp, R.id.btn_group_put_money);
        answerDialog("111111", null);
        offersToSetPassword();
    }

    /** A partner without a wallet: each money button says so and opens nothing. */
    @Test
    public void partnerWithoutWallet() {
        EMContactManager.befriend("baozhang10001", "baozhang10003");
        ChatActivity chat = chat("13800000000", "王芳");
        for (int button : new int[]{R.id.tv_red_packet, R.id.tv_transfer, R.id.tv_bao_zhang}) {
            // Clearing the recorded toasts each time keeps the previous button's identical toast
            // from satisfying the wait.
            ShadowToast.reset();
            click(chat, button);
            waitForToast("对方没开通钱包功能");
        }
        // None of the three buttons may start an activity.
        assertNull(nextStarted());
    }
}
