/*
 * Chat and contact tests, together with the view-finding helpers that the group chat tests reuse.
 * Besides the demo account they use FRIEND and STRANGER, and as switches between these by wiping
 * the saved preferences and logging in again to get a fresh main screen. Rows and cards are
 * matched by any TextView whose text contains a given string, found by walking the view tree.
 * Every lookup polls through waitFor, because lists fill only after server and chat replies
 * arrive.
 */
package com.norbevo.baozhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.norbevo.baozhang.activity.EsgCollectionActivity;
import com.norbevo.baozhang.activity.MainActivity;
import com.norbevo.baozhang.activity.UesrActivity;
import com.norbevo.baozhang.activity.UserCodeActivity;
import com.norbevo.baozhang.chatui.ui.activity.AddContactActivity;
import com.norbevo.baozhang.chatui.ui.activity.ChatActivity;
import com.norbevo.baozhang.chatui.ui.activity.GroupDetailsActivity;
import com.norbevo.baozhang.chatui.ui.activity.NewFriendsMsgActivity;
import com.norbevo.baozhang.chatui.ui.activity.PublicChatRoomsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Chat and friends (消息 and 通讯录 tabs) against the platform stand-in and the chat stand-in. */
public class ChatTest extends AppTestBase {
    /**
     * In these tests FRIEND shows as 李明, already a friend of the demo user, and STRANGER shows as
     * 王芳, who is not.
     */
    static final String FRIEND = "13800000001", STRANGER = "13800000002";

    /** Logs out the way the app does (saved account cleared), then logs in as phone. */
    static MainActivity as(String phone) {
        // clear() removes every saved key, a wider wipe than logIn's own removal of the account
        // keys.
        app().getSharedPreferences("SmartFire", Context.MODE_PRIVATE).edit().clear().commit();
        return logIn(phone);
    }

    /**
     * Both tabs are read through the same list id on the main screen after the tab button is
     * clicked.
     */
    static ListView tab(MainActivity main, int id) {
        click(main, id);
        return main.findViewById(R.id.list);
    }

    /**
     * Depth-first search for the first TextView whose text contains text, so a short text matches
     * inside a longer one: 好的 matches a row showing 李明\n好的.
     */
    static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        // The ViewGroup check runs before every child, so a leaf view ends the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static void tap(View root, String text) {
        View view = find(root, text);
        // Fails with text as the message when no view matches.
        assertNotNull(text, view);
        view.performClick();
        // An always-true condition makes waitFor idle the main looper once and return.
        waitFor(() -> true);
    }

    static View popup() {
        // The content view of the last popup window the app showed, such as the add menu on the
        // main screen.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static View dialog() {
        // The root view of the last dialog shown, so its buttons can be found by their text.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The position of the list's row that shows text, once there is one. */
    static int row(AdapterView<?> list, String text) {
        // Starts at -1, but waitFor fails the test before returning if no row ever matches, so the
        // result is always a real position.
        int[] at = {-1};
        waitFor(() -> {
            // Each row is built fresh with getView(i, null, list), so rows scrolled off screen are
            // searched too, and a list with no adapter yet simply keeps waiting.
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
                if (find(list.getAdapter().getView(i, null, list), text) != null) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        return at[0];
    }

    static <T extends Activity> T open(View list, String text, Class<T> next) {
        // performItemClick with a null view runs the list's item listener for that position; the
        // activity it starts is then built from its intent.
        int i = row((AdapterView<?>) list, text);
        ((AdapterView<?>) list).performItemClick(null, i, i);
        return launch(waitForStarted(next), next);
    }

    /** The recycler list's row that shows text, once there is one. */
    static View card(Activity activity, int id, String text) {
        RecyclerView list = activity.findViewById(id);
        View[] found = {null};
        waitFor(() -> {
            // Only the RecyclerView's attached children are scanned, unlike row, which asks the
            // adapter, so a card must be laid out to be found; the loop stops at the first match.
            for (int i = 0; found[0] == null && i < list.getChildCount(); i++) {
                found[0] = find(list.getChildAt(i), text) == null ? null : list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    static void say(Activity chat, String text) {
        type(chat, R.id.et_sendmessage, text);
        // Sending goes through the send button, just as a user would after typing.
        click(chat, R.id.btn_send);
    }

    /** Long-presses the message that shows text and picks the menu's item (none for -1). */
    static void hold(Activity chat, String text, int item) {
        ListView list = chat.findViewById(R.id.list);
        int i = row(list, text);
        // The long-click listener is called directly with the row's position as both position and
        // id, and with no row view.
        list.getOnItemLongClickListener().onItemLongClick(list, null, i, i);
        // -1 leaves the menu open so that the caller can inspect it.
        if (item >= 0) {
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        }
    }

    @Test
    public void friendReadsTwoTextsAndAnswersThenGetsARemarkAndClearsTheChat() {
        // The demo user opens 李明 from the contacts tab and sends two texts.
        ChatActivity chat = open(tab(logIn(DEMO_PHONE), R.id.rb_contact), "李明", ChatActivity.class);
        say(chat, "你好");
        say(chat, "明天见");
        MainActivity main = as(FRIEND);
        // The conversation row shows the last message, 明天见.
        chat = open(tab(main, R.id.rb_msg), "保账用户\n明天见", ChatActivity.class);
        ListView messages = chat.findViewById(R.id.list);
        // Messages run oldest first: 你好 at 0, 明天见 at 1 and the reply 好的 at 2.
        assertEquals(0, row(messages, "保账用户\n你好"));
        say(chat, "好的");
        assertEquals(2, row(messages, "好的"));

        click(chat, R.id.tv_details);
        UesrActivity profile = next(UesrActivity.class);
        // The profile's name fills in only after a reply, so it is awaited before the remark is
        // typed.
        waitFor(() -> "保账用户".equals(((TextView) profile.findViewById(R.id.tv_user_name)).getText().toString()));
        type(profile, R.id.tv_user_note, "老张");
        click(profile, R.id.save);
        waitForToast("修改成功");
        // The remark 老张 now shows in FRIEND's contact list.
        row(tab(main, R.id.rb_contact), "老张");
        click(profile, R.id.tv_back_logn);
        tap(dialog(), "确认");
        // Confirming the tv_back_logn dialog clears the chat history, so the open chat's adapter
        // is empty.
        assertEquals(0, messages.getAdapter().getCount());
        // The demo user's side keeps the conversation, with 好的 as its last message.
        row(tab(as(DEMO_PHONE), R.id.rb_msg), "李明\n好的");
    }

    @Test
    public void strangerIsAddedByQrCodeAcceptsAndAddsFromSearch() throws Exception {
        MainActivity main = logIn(DEMO_PHONE);
        ChatActivity group = open(tab(main, R.id.rb_contact), "保账交流群", ChatActivity.class);
        click(group, R.id.tv_details);
        UesrActivity stranger = open(next(GroupDetailsActivity.class).findViewById(R.id.list), "王芳", UesrActivity.class);
        // Waits for the add-friend button to become visible before the profile is used further.
        waitFor(() -> stranger.findViewById(R.id.tv_add_friend).getVisibility() == View.VISIBLE);
        click(stranger, R.id.rl_user_code);
        UserCodeActivity code = next(UserCodeActivity.class);
        ImageView image = code.findViewById(R.id.iv_icon);
        waitFor(() -> image.getDrawable() != null);
        // The QR image is decoded with ZXing from its ARGB pixels, so the test uses exactly the
        // content the app encoded.
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();

        click(main, R.id.iv_add);
        tap(popup(), "添加好友");
        AddContactActivity add = next(AddContactActivity.class);
        click(add, R.id.rl_user_invitation);
        // The invitation row answers with the toast 成功了.
        waitForToast("成功了");
        click(add, R.id.rl_user_code);
        Intent scan = waitForStarted(CaptureActivity.class);
        // The scanner never runs: the test answers the scan request itself, passing the decoded
        // text as the extra codedContent.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", scanned));
        waitForToast(string(R.string.send_successful));

        main = as(STRANGER);
        tab(main, R.id.rb_contact);
        click(main, R.id.tv_new_friends);
        NewFriendsMsgActivity requests = next(NewFriendsMsgActivity.class);
        ListView list = requests.findViewById(R.id.list);
        int request = row(list, "保账用户");
        // The 同意 button is found in a row view freshly built by the adapter and clicked there; the
        // list then shows 已同意.
        tap(list.getAdapter().getView(request, null, list), "同意");
        row(list, "已同意");
        tab(main, R.id.rb_msg);
        // The accepted request shows up as a contact when the contacts tab is opened again.
        row(tab(main, R.id.rb_contact), "保账用户");

        click(main, R.id.iv_add);
        tap(popup(), "添加好友");
        add = next(AddContactActivity.class);
        click(add, R.id.search);
        // An empty search opens a dialog prompting for input instead of sending a query.
        assertNotNull(find(dialog(), "请输入内容"));
        type(add, R.id.edit_note, "zzz");
        click(add, R.id.search);
        waitForToast("该用户不存在");
        // A search with no result only shows a toast, so exactly one prompt dialog, from the empty
        // search, has been shown.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> find(d.getWindow().getDecorView(), "请输入内容") != null).count());
        type(add, R.id.edit_note, "1380");
        click(add, R.id.search);
        // 1380 matches every seeded phone; 保账用户, accepted above, shows a disabled 已是好友 button.
        assertFalse(find(card(add, R.id.rv_goods, "保账用户"), "已是好友").isEnabled());
        tap(card(add, R.id.rv_goods, "王芳"), "加个好友");
        // 王芳 is the logged-in user, so adding her is refused.
        waitForToast("不能添加自己");
        View li = card(add, R.id.rv_goods, "李明");
        tap(li, "加个好友");
        waitForToast(string(R.string.send_successful));
        // After a request is sent, 李明's card shows 等待验证.
        assertEquals("等待验证", ((TextView) li.findViewById(R.id.user_state)).getText().toString());
        ((SmartRefreshLayout) add.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more after the single page reports 该用户不存在.
        waitForToast("该用户不存在");
        type(add, R.id.edit_note, "王芳");
        click(add, R.id.search);
        RecyclerView found = add.findViewById(R.id.rv_goods);
        waitFor(() -> found.getAdapter().getItemCount() == 1);   // a new search, from its first page

        // The demo user now lists 王芳 as a contact.
        row(tab(as(DEMO_PHONE), R.id.rb_contact), "王芳");
    }

    @Test
    public void nearbyStrangerGetsTheRequestAndDecliningToShareHidesHer() {
        // A GPS fix with the current time is simulated so the nearby screen has a position to
        // send.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // 确认 agrees to share the location when the nearby screen opens.
        PublicChatRoomsActivity nearby = nearby(logIn(DEMO_PHONE), "确认");
        View wang = card(nearby, R.id.rv_goods, "王芳");
        // 王芳 is listed first, 690米内, ahead of 李明.
        assertEquals("690米内", ((TextView) wang.findViewById(R.id.message)).getText().toString());
        assertEquals(wang, ((RecyclerView) nearby.findViewById(R.id.rv_goods)).getChildAt(0));
        card(nearby, R.id.rv_goods, "李明");
        tap(wang, "加个好友");
        waitForToast(string(R.string.send_successful));

        MainActivity main = as(STRANGER);
        tab(main, R.id.rb_contact);
        click(main, R.id.tv_new_friends);
        row(next(NewFriendsMsgActivity.class).findViewById(R.id.list), "保账用户");
        // Declining to share closes the nearby screen.
        nearby = nearby(main, "取消");
        waitFor(nearby::isFinishing);

        nearby = nearby(as(DEMO_PHONE), "确认");
        card(nearby, R.id.rv_goods, "李明");
        // Afterwards the demo user sees only 李明, so 王芳's declining removed her from the list.
        assertEquals(1, ((RecyclerView) nearby.findViewById(R.id.rv_goods)).getChildCount());
    }

    static PublicChatRoomsActivity nearby(MainActivity main, String share) {
        // Opens the nearby screen from the contacts tab and answers its share prompt with share.
        tab(main, R.id.rb_contact);
        click(main, R.id.tv_nearby);
        PublicChatRoomsActivity nearby = next(PublicChatRoomsActivity.class);
        tap(dialog(), share);
        return nearby;
    }

    @Test
    public void searchedFriendsMessageIsCollectedForwardedAndDeleted() {
        MainActivity main = logIn(DEMO_PHONE);
        tab(main, R.id.rb_contact);
        click(main, R.id.tv_search);
        AddContactActivity search = next(AddContactActivity.class);
        type(search, R.id.edit_note, "1380");
        click(search, R.id.search);
        View li = card(search, R.id.rv_goods, "李明");
        // Only 李明 matches, and his card hides the state label.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.rv_goods)).getChildCount());
        assertEquals(View.GONE, li.findViewById(R.id.user_state).getVisibility());
        // Tapping a friend's card opens the chat with him directly.
        li.performClick();
        ChatActivity chat = next(ChatActivity.class);
        say(chat, "记得带伞");
        // Item 0 of the message menu collects the message; collecting the same message again is
        // refused with 该消息已收藏.
        hold(chat, "记得带伞", 0);
        waitForToast("收藏成功");
        hold(chat, "记得带伞", 0);
        waitForToast("该消息已收藏");

        click(chat, R.id.tv_collection);
        EsgCollectionActivity collection = next(EsgCollectionActivity.class);
        card(collection, R.id.rv_guessYou, "记得带伞").performClick();
        tap(dialog(), "转发");
        // Forwarding asks to confirm the target, the chat's partner 李明.
        assertNotNull(find(dialog(), "确认转发给 李明？"));
        tap(dialog(), "确定");
        // Confirming closes the current chat and starts a new ChatActivity.
        assertTrue(chat.isFinishing());
        ChatActivity forwarded = next(ChatActivity.class);
        ListView messages = forwarded.findViewById(R.id.list);
        // The forwarded chat holds the original text at 0 and the forwarded copy at position 1.
        waitFor(() -> messages.getCount() == 2 && find(messages.getAdapter().getView(1, null, messages), "记得带伞") != null);

        click(forwarded, R.id.tv_collection);
        collection = next(EsgCollectionActivity.class);
        card(collection, R.id.rv_guessYou, "记得带伞").performClick();
        tap(dialog(), "删除");
        waitForToast("删除成功");
        RecyclerView list = collection.findViewById(R.id.rv_guessYou);
        // After deleting, the card is gone from the collection list once it refreshes.
        waitFor(() -> find(list, "记得带伞") == null);
    }
}
