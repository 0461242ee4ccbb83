/*
 * Group chat tests that switch one device between two accounts with ChatTest.as. The demo account
 * owns the group 保账交流群 and FRIEND is a member who is refused when changing its settings. The first
 * test sends a message each way, then uses the owner's long-press menu on the member's message to
 * mute them and checks that the member's input turns off. The second walks the owner through the
 * group details, the group code, the notice switches and the settings switches. It then confirms
 * that the member sees the mute and has no mute row.
 */
package com.norbevo.baozhang;

import static com.norbevo.baozhang.ChatTest.FRIEND;
import static com.norbevo.baozhang.ChatTest.as;
import static com.norbevo.baozhang.ChatTest.hold;
import static com.norbevo.baozhang.ChatTest.open;
import static com.norbevo.baozhang.ChatTest.row;
import static com.norbevo.baozhang.ChatTest.say;
import static com.norbevo.baozhang.ChatTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.norbevo.baozhang.activity.MainActivity;
import com.norbevo.baozhang.activity.UserCodeActivity;
import com.norbevo.baozhang.chatui.ui.activity.ChatActivity;
import com.norbevo.baozhang.chatui.ui.activity.GroupDetailsActivity;
import com.norbevo.baozhang.chatui.ui.activity.GroupMsgActivity;
import com.norbevo.baozhang.chatui.ui.activity.GroupSetActivity;
import com.norbevo.baozhang.utils.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/** Group chat, its details and settings, and the owner's commands. */
public class ChatGroupTest extends AppTestBase {

    /**
     * Opens the group's chat from its row on the contacts tab and builds the ChatActivity it
     * starts.
     */
    static ChatActivity group(MainActivity main) {
        return open(tab(main, R.id.rb_contact), "保账交流群", ChatActivity.class);
    }

    /**
     * True when the EaseSwitchButton with that id shows as switched on.
     */
    static boolean on(Activity activity, int id) {
        return ((EaseSwitchButton) activity.findViewById(id)).isSwitchOpen();
    }

    @Test
    public void groupTextReachesMembersAndTheOwnerMutesOne() {
        // The owner posts first, so the member's message tab has a conversation whose last message
        // is 大家好.
        say(group(logIn(DEMO_PHONE)), "大家好");
        ChatActivity chat = open(tab(as(FRIEND), R.id.rb_msg), "大家好", ChatActivity.class);
        // Sender and text sit in one TextView separated by a newline, so this matches 保账用户
        // followed by 大家好.
        row(chat.findViewById(R.id.list), "保账用户\n大家好");
        say(chat, "收到");

        ChatActivity owned = group(as(DEMO_PHONE));
        row(owned.findViewById(R.id.list), "李明\n收到");
        // On the owner's own message the menu has a single item; -1 leaves the menu open so its
        // size can be checked.
        hold(owned, "大家好", -1);
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount());
        // On a member's message, item 3 mutes the sender and item 1 shows the group's total, which
        // is 0.00 here.
        hold(owned, "收到", 3);
        waitForToast("李明已被禁言");
        hold(owned, "收到", 1);
        waitForToast("群总流水：0.00元");
        // Muting a member leaves the owner's own input enabled.
        assertTrue(owned.findViewById(R.id.et_sendmessage).isEnabled());

        chat = open(tab(as(FRIEND), R.id.rb_msg), "收到", ChatActivity.class);
        View input = chat.findViewById(R.id.et_sendmessage);
        // The mute reaches the member's screen asynchronously, so the test polls until the input
        // is disabled and then expects the send button to be off too.
        waitFor(() -> !input.isEnabled());
        assertFalse(chat.findViewById(R.id.btn_send).isEnabled());
    }

    @Test
    public void ownerSetsTheGroupUpAndAMemberSeesIt() {
        MainActivity home = logIn(DEMO_PHONE);
        ChatActivity owned = group(home);
        // A group red packet of 3.00 is sent first, so the group holds a packet message for the
        // receive switch to hide later.
        MoneyInChatTest.groupPacket(owned, true, "1", "3", "￥3.00");
        click(owned, R.id.tv_details);
        GroupDetailsActivity details = next(GroupDetailsActivity.class);
        // 王芳 is expected at position 2 of the member list.
        assertEquals(2, row(details.findViewById(R.id.list), "王芳"));
        click(details, R.id.tv_group_code);
        assertEquals("扫一扫二维码，加入群组", ((TextView) next(UserCodeActivity.class).findViewById(R.id.tv_title)).getText().toString());

        click(details, R.id.tv_group_msg);
        GroupMsgActivity notices = next(GroupMsgActivity.class);
        // For the owner, the notice switch starts on and the mute row is shown.
        assertTrue(on(notices, R.id.group_switch_btn) && notices.findViewById(R.id.rl_banned).isShown());
        // The group with id 20001 is read from the chat client's group manager so that the
        // switches' effect can be checked on it.
        EMGroup group = EMClient.getInstance().groupManager().getGroup("20001");
        click(notices, R.id.rl_group_switch);
        // One tap on the group switch both blocks the group's messages and turns the mute switch
        // on; the two taps that follow undo both.
        waitFor(() -> group.isMsgBlocked() && on(notices, R.id.banned_switch_btn));
        click(notices, R.id.rl_group_switch);
        click(notices, R.id.rl_banned);
        waitFor(() -> !group.isMsgBlocked() && !on(notices, R.id.banned_switch_btn));

        click(owned, R.id.tv_details);
        // Tasks handed to the io scheduler during this click are discarded and never run; the null
        // handler right after restores the default io scheduler for the rest of the test.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(task -> { }));   // the members do not come
        click(next(GroupDetailsActivity.class), R.id.tv_group_set);
        RxJavaPlugins.setIoSchedulerHandler(null);
        GroupSetActivity settings = next(GroupSetActivity.class);
        // The mute row is shown for the owner but is gone for the member checked at the end.
        assertTrue(settings.findViewById(R.id.rl_banned).isShown());
        // its switches come in a reply that would undo a change made before it; its members fill on a thread
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && !((List<?>) ReflectionHelpers.getField(settings, "memberList")).isEmpty());
        // After one tap the static flag Constant.GroupReceive is true while group_receive_btn
        // shows off, so the switch displays the reverse of the flag.
        click(settings, R.id.rl_receive_switch);
        assertTrue(Constant.GroupReceive && !on(settings, R.id.group_receive_btn));
        // group(home) reopens the chat from the same main screen, so it reads the flag just set.
        assertEquals(0, ((ListView) group(home).findViewById(R.id.list)).getCount());   // the red packet is not shown
        click(settings, R.id.rl_receive_switch);
        // A second tap clears the flag again.
        assertFalse(Constant.GroupReceive);
        click(settings, R.id.rl_switch_block_groupmsg);
        // The block and mute switches change only after a reply, so each change is awaited.
        waitFor(() -> on(settings, R.id.toview_switch_btn));
        click(settings, R.id.rl_banned);
        waitFor(() -> on(settings, R.id.banned_switch_btn));
        // The mute shows up in the client's mute list for the group as the user baozhang10002.
        assertTrue(group.getMuteList().contains("baozhang10002"));

        MainActivity main = as(FRIEND);
        ChatActivity chat = group(main);
        View input = chat.findViewById(R.id.et_sendmessage);
        // The member's input is disabled once the mute arrives.
        waitFor(() -> !input.isEnabled());
        click(chat, R.id.tv_details);
        ListView members = next(GroupDetailsActivity.class).findViewById(R.id.list);
        row(members, "李明");
        // The member's detail list has exactly two rows, 李明 among them.
        assertEquals(2, members.getCount());
        click(chat, R.id.tv_details);
        click(next(GroupDetailsActivity.class), R.id.tv_group_set);
        GroupSetActivity mine = next(GroupSetActivity.class);
        // For a member the mute row is removed from the layout, and tapping the block switch is
        // refused with a toast.
        assertEquals(View.GONE, mine.findViewById(R.id.rl_banned).getVisibility());
        click(mine, R.id.rl_switch_block_groupmsg);
        waitForToast("只有群主可以修改群设置");
    }
}
