/*
 * Drives the red packet library's screens through the RedPacketLibraryExample entry points under
 * Robolectric. Each test calls an entry point from a bare FragmentActivity and follows the intent
 * that was started with open. It then types and taps as a user would and checks texts, visibility,
 * toasts and the activity result. Packets that are sent come back through the send callback that
 * caller installs, and they collect in sent. The RedPacket singleton keeps its balance and bank
 * card list for the whole run, so resetChange restores them before every test. tap spaces
 * send-button clicks out in simulated time, and dialogButton reaches into the tips dialog fragment
 * by its tag.
 */
package com.norbevo.baozhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.redpacketsdk.RedPacket;
import com.easemob.redpacketsdk.bean.BankInfo;
import com.easemob.redpacketsdk.bean.PayInfo;
import com.easemob.redpacketsdk.bean.RPUserBean;
import com.easemob.redpacketui.ui.activity.RPBankCardActivity;
import com.easemob.redpacketui.ui.activity.RPChangeActivity;
import com.easemob.redpacketui.ui.activity.RPGroupMemberActivity;
import com.easemob.redpacketui.ui.activity.RPTransferActivity;
import com.easemob.redpacketui.ui.activity.RPTransferDetailActivity;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RedPacketLibraryTest extends AppTestBase {
    /**
     * Static, so it outlives each test. It holds SystemClock.elapsedRealtime() from the last tap,
     * which can lie ahead of the clock after Robolectric restarts it.
     */
    private static long lastTap;
    /**
     * Collects packets in the order the SDK reports them. JUnit makes a new instance per test, so
     * every test starts with an empty list and reads its first send at index 0.
     */
    private final List<RedPacketInfo> sent = new ArrayList<>();

    /** The SDK stand-in lives for the whole run: each test starts from its seeded change and no cards. */
    @Before
    public void resetChange() {
        // Writes the private field by reflection, so every test sees 1000.0 whatever earlier
        // transfers or withdrawals spent. The transfer test expects 1000 − 88.8 = 911.2, and the
        // change test expects ￥1000.00 before its withdrawal.
        ReflectionHelpers.setField(RedPacket.getInstance(), "balance", 1000.0);
        // Leaves the card list empty, so the change test sees only the one card it adds.
        RedPacket.getInstance().getBankCards().clear();
    }

    private FragmentActivity caller() {
        // The callback is set before the activity is built, so sends from any screen opened
        // afterwards land in this test's list. Each call replaces the previous callback.
        RedPacket.getInstance().setRPSendPacketCallback(sent::add);
        // setup() takes the activity through create, start and resume, so it can start other
        // activities right away.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static <T extends Activity> T open(Activity caller, Class<T> cls) {
        // Pops the oldest intent the caller started. Each call consumes one intent, so screens
        // opened one after another from the same caller are read in start order.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // Fails the test if the library opened a different screen from the one expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(intent, cls);
    }

    /**
     * Fills only the sender, receiver id and receiver name. Every other field keeps its default
     * until the test sets it.
     */
    private static RedPacketInfo info(String from, String to, String toName) {
        RedPacketInfo info = new RedPacketInfo();
        info.fromUserId = from;
        info.toUserId = to;
        info.toNickName = toName;
        return info;
    }

    /** The send buttons ignore a tap within a second of the last one; Robolectric's clock restarts with each test. */
    private static void tap(Activity activity, int id) {
        // Advances simulated time by at least one second, and by more when the last tap lies ahead
        // of the current clock. For example, with lastTap 5000 and a clock reading 100 after a
        // restart, it idles 5000 + 1000 − 100 = 5900 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1000, lastTap + 1000 - SystemClock.elapsedRealtime())));
        lastTap = SystemClock.elapsedRealtime();
        click(activity, id);
    }

    private static View dialogButton(FragmentActivity host, int id) {
        // Runs pending main-looper work so the fragment transaction that shows the tips dialog has
        // committed before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("tipsDialog")).getDialog().findViewById(id);
    }

    @Test
    public void transferPaysTheAmountThroughTheService() {
        FragmentActivity caller = caller();
        RedPacketLibraryExample.transfer(caller, info("baozhang10001", "baozhang10002", "李明"));
        RPTransferActivity transfer = open(caller, RPTransferActivity.class);
        assertEquals("转账给李明", text(transfer, R.id.tv_transfer_to));
        assertTrue(transfer.findViewById(R.id.transfer_title_bar).isShown());
        // In transfer mode these fallback, caption and login views must stay hidden while the
        // title bar shows.
        for (int id : new int[] {R.id.fallback, R.id.ll_transfer_caption, R.id.tv_login}) {
            assertFalse(transfer.findViewById(id).isShown());
        }
        // Just over the 200 limit for a single transfer, so the popup message names that limit.
        type(transfer, R.id.et_money_amount, "200.01");
        tap(transfer, R.id.btn_transfer);
        assertEquals("单笔转账金额不可超过200元", text(transfer, R.id.tv_popup_msg));
        // A zero amount is rejected with the invalid-amount message and not the limit message.
        type(transfer, R.id.et_money_amount, "0");
        tap(transfer, R.id.btn_transfer);
        assertEquals("输入的金额有误", text(transfer, R.id.tv_popup_msg));
        type(transfer, R.id.et_money_amount, "88.8");
        type(transfer, R.id.et_greetings, "房租");
        // Each tap waits out the one-second guard, so this third tap is accepted and sends.
        tap(transfer, R.id.btn_transfer);

        // The amount arrives formatted to two decimals, so 88.8 becomes 88.80, along with the
        // greeting and the receiver id.
        assertEquals("88.80 房租 baozhang10002", sent.get(0).redPacketAmount + " " + sent.get(0).redPacketGreeting + " " + sent.get(0).toUserId);
        // The balance drops by the amount: 1000 − 88.8 = 911.2. The 0.001 tolerance absorbs double
        // rounding.
        assertEquals(911.2, RedPacket.getInstance().getBalance(), 0.001);
        // After a successful send the screen reports RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());
        assertTrue(transfer.isFinishing());
    }

    @Test
    public void transferDetailsShowDirectionAmountAndTimeAndOpenTheChange() {
        FragmentActivity caller = caller();
        RedPacketInfo received = info("baozhang10002", "baozhang10001", "保账用户");
        received.fromNickName = "李明";
        // A RECEIVE direction makes the detail text name the sender's nickname instead of the
        // receiver's.
        received.messageDirect = "RECEIVE";
        received.redPacketAmount = "88.80";
        received.transferTime = "2026-01-02 10:00";
        RedPacketLibraryExample.transferDetail(caller, received);
        RPTransferDetailActivity detail = open(caller, RPTransferDetailActivity.class);
        assertTrue(MallTest.withText(detail.getWindow().getDecorView(), "转账详情").isShown());
        assertEquals("已收到李明的转账 88.80 2026-01-02 10:00", text(detail, R.id.tv_transfer_detail) + " "
                + text(detail, R.id.tv_transfer_detail_money) + " " + text(detail, R.id.tv_transfer_detail_time));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_transfer_detail_money).getVisibility());
        // The change link starts another screen that carries the packet under the red_packet_info
        // extra.
        click(detail, R.id.tv_transfer_detail_change);
        assertTrue(shadowOf(detail).getNextStartedActivity().hasExtra("red_packet_info"));

        RedPacketInfo sentOne = info("baozhang10001", "baozhang10002", "李明");
        // For a SEND direction the text says it is waiting for the receiver to confirm, and the
        // change link is hidden.
        sentOne.messageDirect = "SEND";
        sentOne.transferTime = "0";
        RedPacketLibraryExample.transferDetail(caller, sentOne);
        detail = open(caller, RPTransferDetailActivity.class);
        assertEquals("等待李明确认收钱", text(detail, R.id.tv_transfer_detail));
        assertTrue(detail.findViewById(R.id.tv_transfer_detail_add).isShown() && detail.findViewById(R.id.tv_transfer_detail_money).isShown());
        assertFalse(detail.findViewById(R.id.tv_transfer_detail_change).isShown());
        // In this sent case both the money row and the time row are GONE, not just invisible.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_transfer_detail_money).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_transfer_detail_time).getVisibility());
    }

    @Test
    public void bindingACardSendsACodeAndSetsThePayPassword() {
        FragmentActivity caller = caller();
        BankInfo bound = new BankInfo();
        bound.cardNo = "6222020000001234";
        // Passes one card that is already bound. The library checks new numbers against this list.
        RedPacketLibraryExample.bindBankCard(caller, 3, null, new ArrayList<>(Collections.singletonList(bound)));
        RPBankCardActivity bind = open(caller, RPBankCardActivity.class);
        // A number this short is rejected by a toast before any further step.
        type(bind, R.id.et_card_no, "62220200");
        click(bind, R.id.btn_bind_next);
        assertEquals(string(R.string.rp_card_no_error), ShadowToast.getTextOfLatestToast());
        // Entering a number that matches the bound card gives the already-bound toast.
        type(bind, R.id.et_card_no, "6222020000001234");
        click(bind, R.id.btn_bind_next);
        assertEquals(string(R.string.rp_card_bound), ShadowToast.getTextOfLatestToast());
        // A new number plus a phone number moves on to the code step. That view appears
        // asynchronously, so the test waits for ed_input_captcha to exist.
        type(bind, R.id.et_card_no, "6222020000005678");
        type(bind, R.id.et_phone_no, "13800000000");
        click(bind, R.id.btn_bind_next);
        waitFor(() -> bind.findViewById(R.id.ed_input_captcha) != null);

        // The phone shows only its first three and last four digits, with four asterisks in
        // between.
        assertEquals("验证码已发送至手机 138****0000", text(bind, R.id.tv_captcha_name));
        type(bind, R.id.ed_input_captcha, "12345");
        // Five digits keep the confirm button disabled. The sixth digit enables it.
        assertFalse(bind.findViewById(R.id.btn_captcha_confirm).isEnabled());
        type(bind, R.id.ed_input_captcha, "123456");
        click(bind, R.id.btn_captcha_confirm);
        waitFor(() -> bind.findViewById(R.id.et_pay_pwd) != null);

        type(bind, R.id.et_pay_pwd, "135790");
        click(bind, R.id.btn_pay_pwd);
        // After the first entry, the hint asks for the password again.
        assertEquals(string(R.string.rp_pay_pwd_again), text(bind, R.id.tv_pay_pwd_hint));
        type(bind, R.id.et_pay_pwd, "135791");
        click(bind, R.id.btn_pay_pwd);
        // A repeat that differs sends the flow back to the first entry prompt, so two more
        // matching entries are needed.
        assertEquals(string(R.string.rp_pay_pwd_set), text(bind, R.id.tv_pay_pwd_hint));
        type(bind, R.id.et_pay_pwd, "135790");
        click(bind, R.id.btn_pay_pwd);
        type(bind, R.id.et_pay_pwd, "135790");
        click(bind, R.id.btn_pay_pwd);
        assertEquals(string(R.string.rp_pay_pwd_done), ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
    }

    @Test
    public void groupPacketChecksTheLimitsAndSendsRandomOrNormal() {
        FragmentActivity host = caller();
        RedPacketInfo info = info("baozhang10001", "", "");
        info.toGroupId = "20001";
        info.groupMemberCount = 3;
        // With an empty member list the group packet form is drawn into the host itself, so the
        // assertions read host views and no screen is opened.
        RedPacketLibraryExample.groupPacket(host, info, new ArrayList<>());
        assertEquals("本群共3人", text(host, R.id.tv_group_count));
        // 101 exceeds the limit of 100 packets per send.
        type(host, R.id.et_money_count, "101");
        assertEquals("一次最多可发100个红包", text(host, R.id.tv_popup_msg));
        type(host, R.id.et_money_count, "4");
        // 0.03 shared by 4 packets is 0.0075 each, below the 0.01 minimum.
        type(host, R.id.et_money_amount, "0.03");
        assertEquals("单个红包金额不可低于0.01元", text(host, R.id.tv_popup_msg));
        // 1000 over 4 packets is 250 each, above the 200 per-packet cap. The put-money button
        // stays disabled.
        type(host, R.id.et_money_amount, "1000");
        assertEquals("单个红包金额不可超过200元", text(host, R.id.tv_popup_msg));
        assertFalse(host.findViewById(R.id.btn_group_put_money).isEnabled());
        type(host, R.id.et_money_amount, ".");
        for (int i = 0; i < 2; i++) {   // to 普通 and back, the "." kept
            click(host, R.id.tv_change_type);
            // Idling 400 ms lets the delayed work posted by the type toggle run before the field
            // is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertEquals(".", text(host, R.id.et_money_amount));
        }
        type(host, R.id.et_money_amount, "10");
        assertTrue(host.findViewById(R.id.btn_group_put_money).isEnabled());

        // After the loop the form is back in its first type, where 10 is the total. Switching type
        // divides it into 10 / 4 = 2.50 per packet, while tv_money keeps the ￥10.00 total.
        click(host, R.id.tv_change_type);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("2.50", text(host, R.id.et_money_amount));
        assertEquals("￥10.00", text(host, R.id.tv_money));
        tap(host, R.id.btn_group_put_money);
        RedPacketInfo packet = sent.get(0);
        // The sent packet carries the 10.00 total, type avg, count 4 and the default greeting,
        // because no greeting was typed.
        assertEquals("10.00 avg 4 恭喜发财，大吉大利！", packet.redPacketAmount + " " + packet.redPacketType + " "
                + packet.totalCount + " " + packet.redPacketGreeting);
        assertTrue(host.isFinishing());
    }

    @Test
    public void exclusivePacketGoesToTheMemberPicked() {
        FragmentActivity host = caller();
        RedPacketInfo info = info("baozhang10001", "", "");
        info.toGroupId = "20001";
        info.groupMemberCount = 3;
        RPUserBean member = new RPUserBean();
        member.userId = "baozhang10002";
        member.userNickname = "李明";
        RedPacketLibraryExample.groupPacket(host, info, Collections.singletonList(member));
        // The members row starts the picker for a result. Its intent is taken from the shadow and
        // launched by hand.
        click(host, R.id.layout_members);
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        RPGroupMemberActivity members = launch(pick.intent, RPGroupMemberActivity.class);
        ListView list = members.findViewById(R.id.lv_group_member);
        // Clicks list position 1, which picks the one member passed in.
        list.performItemClick(null, 1, 1);
        // Hands the picker's result intent back to the host, which is what fills the receiver
        // name.
        shadowOf(host).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(members).getResultIntent());

        assertEquals("李明", text(host, R.id.tv_receive_name));
        assertEquals("1", text(host, R.id.et_money_count));
        // An exclusive packet fixes the count at 1 and disables editing it.
        assertFalse(host.findViewById(R.id.et_money_count).isEnabled());
        type(host, R.id.et_money_amount, "5");
        tap(host, R.id.btn_group_put_money);
        // The packet goes out as type member, addressed to the picked member's id.
        assertEquals("5.00 member baozhang10002", sent.get(0).redPacketAmount + " " + sent.get(0).redPacketType + " " + sent.get(0).toUserId);
    }

    @Test
    public void payTipsLeadToTheCardOrChangeScreens() {
        FragmentActivity host = caller();
        PayInfo limits = new PayInfo();
        limits.maxJdAvailable = 500;
        // Code 0 with maxJdAvailable 500 produces the bank-card limit message, formatted as
        // 500.00.
        RedPacketLibraryExample.payTips(host, 0, limits);
        assertEquals("超出银行卡单笔支付限额，本次最多可支付500.00元", ((TextView) dialogButton(host, R.id.tv_msg)).getText().toString());
        dialogButton(host, R.id.btn_ok).performClick();
        // Confirming opens card binding with bind_from_tag 7.
        assertEquals(7, open(host, RPBankCardActivity.class).getIntent().getIntExtra("bind_from_tag", 0));
        // Each pair maps a tips code to the bind_from_tag expected on the card screen it opens:
        // code 6 gives tag 4, and code 12 gives tag 6.
        int[][] routes = {{6, 4}, {12, 6}};
        for (int[] route : routes) {
            RedPacketLibraryExample.payTips(host, route[0], "支付密码错误");
            dialogButton(host, R.id.btn_ok).performClick();
            assertEquals(route[1], open(host, RPBankCardActivity.class).getIntent().getIntExtra("bind_from_tag", 0));
        }
        RedPacketLibraryExample.payTips(host, 4, "验证码已过期");
        dialogButton(host, R.id.btn_ok).performClick();
        // Code 4 only closes the dialog. It starts no activity.
        assertNull(shadowOf(host).getNextStartedActivity());

        RedPacketLibraryExample.payTips(host, 8, "请先验证身份");
        dialogButton(host, R.id.btn_ok).performClick();
        // Code 8 opens RPChangeActivity showing identity verification.
        RPChangeActivity verify = open(host, RPChangeActivity.class);
        type(verify, R.id.et_identity_name, "王小保");
        // A seventeen-character identity number is rejected by toast. The eighteen-character one
        // ending in X below is accepted and the screen finishes.
        type(verify, R.id.et_identity_no, "11010519491231002");
        click(verify, R.id.btn_identity_verify);
        assertEquals(string(R.string.rp_identity_error), ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_identity_no, "11010519491231002X");
        click(verify, R.id.btn_identity_verify);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void changeWithdrawsToAPickedCardAfterVerifyingIdentity() {
        BankInfo card = new BankInfo();
        card.cardNo = "6222020000009876";
        // Adds the card at index 0 before the screen reads the list, so it becomes row 0 of the
        // card list.
        RedPacket.getInstance().getBankCards().add(0, card);
        FragmentActivity caller = caller();
        RedPacketLibraryExample.change(caller, info("baozhang10001", "", ""));
        RPChangeActivity change = open(caller, RPChangeActivity.class);
        assertTrue(MallTest.withText(change.getWindow().getDecorView(), "零钱").isShown());
        assertEquals("￥1000.00", text(change, R.id.tv_change_balance));
        // The first withdraw tap brings up identity verification. The second tap, after verifying,
        // shows the card list.
        click(change, R.id.btn_change_withdraw);
        type(change, R.id.et_identity_name, "王小保");
        type(change, R.id.et_identity_no, "11010519491231002X");
        click(change, R.id.btn_identity_verify);
        click(change, R.id.btn_change_withdraw);

        ViewGroup titleBar = change.findViewById(R.id.change_title_bar);
        titleBar.getChildAt(1).performClick();            // the title bar's confirm image
        // Confirming before a card is chosen only raises the choose-card toast.
        assertEquals(string(R.string.rp_choose_card), ShadowToast.getTextOfLatestToast());
        ((ListView) change.findViewById(R.id.lv_card_list)).performItemClick(null, 0, 0);
        titleBar.getChildAt(1).performClick();
        // The whole 1000.00 is withdrawn, the card is named by its last four digits, and the
        // balance shows ￥0.00 afterwards.
        assertEquals("已提现1000.00元到尾号9876的银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals("￥0.00", text(change, R.id.tv_change_balance));
    }
}
