/*
 * Drives the logged-in 我的 tab under Robolectric and checks what its order, address, favourite and
 * message screens show and what the ShopApi server then stores. Each test starts from my(), which
 * logs in with DEMO_PHONE, switches to the tab and waits for its order entry. The helpers then
 * open a screen, wait for a list to reach a known row count, and tap rows or buttons. orders()
 * finds the list of whichever state tab is selected, so a tab must be chosen before it is called.
 * Effects are read back through ShopApi.order, so the fixed order ids in the assertions depend on
 * the server's starting data.
 */
package com.norbevo.baozhang;

import static com.norbevo.baozhang.MallTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import android.support.design.widget.TabLayout;
import com.norbevo.baozhang.activity.*;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopApi;

/** The 我的 tab: orders, addresses, favourites and messages. */
public class MyTabTest extends AppTestBase {

    /** Logs in and shows the 我的 tab. */
    private static View my() {
        // rb_my switches to the tab. The wait on tv_my_order is needed because the tab's entries
        // can only be found once that view exists, and callers click them right away.
        MainActivity main = logIn(DEMO_PHONE);
        click(main, R.id.rb_my);
        waitFor(() -> main.findViewById(R.id.tv_my_order) != null);
        // Callers look up the tab's entries and rows inside main_container.
        return main.findViewById(R.id.main_container);
    }

    /**
     * The click goes to the view inside the given tab, and the activity of cls that the click
     * started is returned through next.
     */
    private static <T extends Activity> T open(View my, int id, Class<T> cls) {
        my.findViewById(id).performClick();
        return next(cls);
    }

    /** The order list of the tab shown, once it has n orders. */
    private static RecyclerView orders(OrdeActivity orde, int n) {
        // Laying out the decor view first lets the ViewPager create its page fragments before they
        // are looked up.
        layout(orde.getWindow().getDecorView());
        Fragment pager = orde.getSupportFragmentManager().findFragmentById(R.id.contentContainer);
        int tab = ((TabLayout) orde.findViewById(R.id.mytab)).getSelectedTabPosition();
        // A FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so the
        // selected tab's fragment is found by building that tag. For example, with tab 2 selected
        // the tag ends in ":2".
        Fragment state = pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + tab);
        // The list of each state page is rv_guess_you, and rows returns it once it holds n rows.
        return rows(state.getView(), R.id.rv_guess_you, n);
    }

    /** Taps the order's left or right button. */
    private static void button(RecyclerView orders, int pos, int id) {
        // The two buttons keep the same ids in every state, while their labels and actions change.
        // tv_cancel_order cancels an unpaid order but opens tracking for a shipped one.
        // tv_immediate_payment pays, confirms receipt or deletes, depending on the state.
        press(row(orders, pos).findViewById(id));
    }

    /** Opens the details of the order in this row by tapping its product. */
    private static OrdeDetailsActivity orderDetails(RecyclerView orders, int pos) {
        // Each order row has its own product list, also under rv_guess_you, and tapping its first
        // item opens the details. The wait on tv_orde_number holds until the details have loaded.
        clickRow(row(orders, pos).findViewById(R.id.rv_guess_you), 0);
        OrdeDetailsActivity details = next(OrdeDetailsActivity.class);
        waitFor(() -> !text(details, R.id.tv_orde_number).isEmpty());
        return details;
    }

    private static int status(int orderId) {
        // Reads orderStatus from the server's JSON record of the order, so tests check what was
        // stored rather than what the screen shows.
        return ShopApi.order(orderId).get("orderStatus").getAsInt();
    }

    @Test
    public void myTab() {
        View my = my();
        // The expected string is the three views' texts run together: the avatar initial 保, the
        // username 保账用户 and the phone number.
        assertEquals("保保账用户13800000000", texts(my, R.id.avatar_tv, R.id.tv_user, R.id.tv_phone_number));
        // The five entries map in order to the type extra 0 to 4 that OrdeActivity receives. The
        // loop index is the expected value, so reordering this array breaks the check.
        int[] entries = {R.id.tv_my_order, R.id.tv_oblgtion, R.id.tv_stay, R.id.tv_enetertain, R.id.tv_stocks};
        for (int type = 0; type < 5; type++) {
            my.findViewById(entries[type]).performClick();
            assertEquals(type, waitForStarted(OrdeActivity.class).getIntExtra("type", -1));
        }
        // rows and screens are parallel arrays: each row must start the class at the same index.
        int[] rows = {R.id.rv_address, R.id.rv_my_wallet, R.id.my_collection, R.id.rv_serivce, R.id.rv_system, R.id.rv_zhang, R.id.rv_uesr};
        Class<?>[] screens = {AddressActivity.class, WebViewActivity.class, CollectionActivity.class, MessageActivity.class,
                SystemSettingActivity.class, BaoZhangActivity.class, UesrActivity.class};
        for (int i = 0; i < rows.length; i++) {
            my.findViewById(rows[i]).performClick();
            assertTrue(waitForStarted(screens[i]) != null);
        }
    }

    @Test
    public void ordersByStateAndDetails() {
        View my = my();
        OrdeActivity orde = open(my, R.id.tv_my_order, OrdeActivity.class);
        // The full list's first page holds 10 orders.
        RecyclerView all = orders(orde, 10);
        assertEquals("订单编号：BZ202405121000001011交易完成", texts(row(all, 0), R.id.tv_number, R.id.tv_orderStatus));
        // Binding one holder to position 0 and then to position 1 checks that a reused holder
        // takes the new row's fields. tv_with must read 应付金额： whatever position 0 set there.
        RecyclerView.ViewHolder reused = all.getChildViewHolder(row(all, 1));
        all.getAdapter().onBindViewHolder(reused, 0);
        all.getAdapter().onBindViewHolder(reused, 1);
        assertEquals("应付金额：", text(reused.itemView, R.id.tv_with));
        ((SmartRefreshLayout) ((View) all.getParent()).findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more grows the list from 10 to 11 rows.
        rows((View) all.getParent(), R.id.rv_guess_you, 11);
        // Row 4 of the full list is awaiting receipt. Its details are compared field by field
        // through one concatenated string.
        OrdeDetailsActivity details = orderDetails(all, 4);
        assertEquals("订单待收货BZ2024050810000010072024-05-08 10:00:00￥328.00王小明   13800000000广东深圳市南山区科技园路1号",
                texts(details, R.id.tv_order_clock, R.id.tv_orde_number, R.id.tv_submit_time, R.id.tv_goods_sum, R.id.tv_name_number, R.id.tv_address));
        // Item 1 of the details product list opens GoodsDetailsActivity with ProductId 7, passed
        // as a String extra.
        clickRow(details.findViewById(R.id.rv_guess_you), 1);
        assertEquals("7", waitForStarted(GoodsDetailsActivity.class).getStringExtra("ProductId"));

        // tv_oblgtion opens the unpaid state, which has two orders.
        RecyclerView unpaid = orders(open(my, R.id.tv_oblgtion, OrdeActivity.class), 2);
        assertEquals("等待付款取消订单立即付款", texts(row(unpaid, 1), R.id.tv_orderStatus, R.id.tv_cancel_order, R.id.tv_immediate_payment));
        // The payment button passes the order id, here 1009, as the String extra orderId.
        button(unpaid, 1, R.id.tv_immediate_payment);
        assertEquals("1009", waitForStarted(ConfirmOrdeActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void cancelOrder() {
        View my = my();
        RecyclerView unpaid = orders(open(my, R.id.tv_oblgtion, OrdeActivity.class), 2);
        // Cancelling row 0, order 1010, removes it from the unpaid list, which drops to one row.
        // The server then stores status 5.
        button(unpaid, 0, R.id.tv_cancel_order);
        rows((View) unpaid.getParent(), R.id.rv_guess_you, 1);
        assertEquals(5, status(1010));
        // Cancelling the remaining order 1009 from its details turns the label into 交易关闭 in place
        // and stores the same status 5.
        OrdeDetailsActivity details = orderDetails(unpaid, 0);
        click(details, R.id.tv_cancel_order);
        waitFor(() -> "交易关闭".equals(text(details, R.id.tv_order_clock)));
        assertEquals(5, status(1009));
    }

    @Test
    public void confirmReceipt() {
        // tv_enetertain opens the awaiting-receipt state. Its right button confirms receipt, which
        // moves order 1007 to status 4 and out of the list.
        RecyclerView shipped = orders(open(my(), R.id.tv_enetertain, OrdeActivity.class), 2);
        button(shipped, 0, R.id.tv_immediate_payment);
        rows((View) shipped.getParent(), R.id.rv_guess_you, 1);
        assertEquals(4, status(1007));
        // Confirming order 1004 from its details changes the label to 交易完成 and stores the same
        // status 4.
        OrdeDetailsActivity details = orderDetails(shipped, 0);
        click(details, R.id.tv_immediate_payment);
        waitFor(() -> "交易完成".equals(text(details, R.id.tv_order_clock)));
        assertEquals(4, status(1004));
    }

    @Test
    public void logistics() {
        // Shipping order 1005 on the server first adds a third row to this state, so 3 rows are
        // expected here where confirmReceipt expects 2.
        ShopApi.ship(1005);
        RecyclerView shipped = orders(open(my(), R.id.tv_enetertain, OrdeActivity.class), 3);
        // In this state the left button opens tracking instead of cancelling.
        button(shipped, 1, R.id.tv_cancel_order);
        OrderTrackingActivity tracking = next(OrderTrackingActivity.class);
        // The tracking screen lists two track entries in rv_goods.
        RecyclerView track = rows(tracking, R.id.rv_goods, 2);
        // Carrier, waybill number and phone appear in tv_title, tv_specifications and tv_sum.
        assertEquals("配送企业：顺丰速运快递单号：SF1000001005联系电话：95338", texts(tracking, R.id.tv_title, R.id.tv_specifications, R.id.tv_sum));
        assertEquals("快件正在发往深圳市", text(row(track, 0), R.id.tv_title));
        // The same left button on the details of row 2 starts tracking with the order id 1004 as
        // objectId.
        click(orderDetails(shipped, 2), R.id.tv_cancel_order);
        assertEquals("1004", waitForStarted(OrderTrackingActivity.class).getStringExtra("objectId"));
    }

    @Test
    public void deleteClosedOrder() {
        OrdeActivity orde = open(my(), R.id.tv_my_order, OrdeActivity.class);
        ((TabLayout) orde.findViewById(R.id.mytab)).getTabAt(5).select();
        // Tab 5 lists closed orders, two of them, and their right button reads 删除订单.
        RecyclerView closed = orders(orde, 2);
        assertEquals("删除订单", text(row(closed, 0), R.id.tv_immediate_payment));
        // Deleting row 0 removes order 1006 on the server, so ShopApi.order returns null for it.
        button(closed, 0, R.id.tv_immediate_payment);
        rows((View) closed.getParent(), R.id.rv_guess_you, 1);
        assertNull(ShopApi.order(1006));
        OrdeDetailsActivity details = orderDetails(closed, 0);
        assertEquals("删除订单", text(details, R.id.tv_immediate_payment));
        click(details, R.id.tv_immediate_payment);
        // Deleting from the details screen finishes that screen.
        waitFor(details::isFinishing);
        assertNull(ShopApi.order(1002));
        // Relaunching the details of the deleted order 1002 shows the 订单不存在 toast. After that,
        // neither button starts anything, which nextStarted returning null checks.
        OrdeDetailsActivity gone = launch(details.getIntent(), OrdeDetailsActivity.class);
        waitForToast("订单不存在");
        click(gone, R.id.tv_immediate_payment);
        click(gone, R.id.tv_cancel_order);
        assertNull(nextStarted());
    }

    @Test
    public void favourites() {
        CollectionActivity favourites = open(my(), R.id.my_collection, CollectionActivity.class);
        // The first page holds 10 favourites, and loading more brings the list to 11.
        RecyclerView list = rows(favourites, R.id.rv_guessYou, 10);
        ((SmartRefreshLayout) favourites.findViewById(R.id.refreshLayout)).autoLoadMore();
        rows(favourites, R.id.rv_guessYou, 11);
        assertEquals("保账 Lite 手机", text(row(list, 0), R.id.tv_title));
        // tv_similar removes the favourite. After the 取消成功 toast the list is back to 10 items with
        // 无线降噪耳机 in the first row.
        press(row(list, 0).findViewById(R.id.tv_similar));
        waitForToast("取消成功");
        waitFor(() -> list.getAdapter().getItemCount() == 10 && text(row(list, 0), R.id.tv_title).equals("无线降噪耳机"));
    }

    @Test
    public void addresses() {
        AddressActivity addresses = open(my(), R.id.rv_address, AddressActivity.class);
        assertEquals("地址管理", text(addresses, R.id.title));
        RecyclerView list = rows(addresses, R.id.rv_guess_you, 2);
        // The list masks the middle four digits of the phone number.
        assertEquals("王小明  138****0000", text(row(list, 0), R.id.tv_name_number));
        // Checking row 1 makes it the default. Its tv_default shows while row 0's hides, so only
        // one address is marked default at a time.
        press(row(list, 1).findViewById(R.id.ck_checkbox));
        waitFor(() -> row(list, 1).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE
                && row(list, 0).findViewById(R.id.tv_default).getVisibility() == View.GONE);
        // Deleting row 0 leaves one address, which is then edited.
        press(row(list, 0).findViewById(R.id.tv_del));
        rows(addresses, R.id.rv_guess_you, 1);
        press(row(list, 0).findViewById(R.id.tv_editor_tow));
        AddAddressActivity edit = next(AddAddressActivity.class);
        // The edit form is filled from the address, and tv_area joins province, city and district
        // with slashes.
        assertEquals("上海/上海市/浦东新区", text(edit, R.id.tv_area));
        type(edit, R.id.et_detailed_address, "世纪大道200号");
        click(edit, R.id.tv_add_save);
        waitFor(edit::isFinishing);

        // An empty new-address form is refused one field at a time, in this order: name, phone,
        // postal code, area, detailed address. Each save expects the toast for the first field
        // still empty.
        click(addresses, R.id.tv_add);
        AddAddressActivity add = next(AddAddressActivity.class);
        save(add, string(R.string.name));
        type(add, R.id.et_name, "李四");
        save(add, string(R.string.phonempty));
        type(add, R.id.et_phone_number, "13900000000");
        save(add, "请输入邮政编号");
        type(add, R.id.et_postal_code, "100000");
        save(add, "请选择所在省份/城市/区县");
        // Confirming the area picker without turning it gives 北京/北京市/东城区, as the reloaded list
        // shows.
        click(add, R.id.ll_area);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        save(add, "请输入详细地址");
        type(add, R.id.et_detailed_address, "长安街1号");
        click(add, R.id.tv_add_save);
        waitFor(add::isFinishing);
        // Relaunching reloads the list from the server. The area and street are shown run together
        // with no separator.
        AddressActivity again = launch(addresses.getIntent(), AddressActivity.class);
        RecyclerView now = rows(again, R.id.rv_guess_you, 2);
        assertEquals("上海上海市浦东新区世纪大道200号", text(row(now, 0), R.id.tv_address));
        assertEquals("北京北京市东城区长安街1号", text(row(now, 1), R.id.tv_address));
    }

    /**
     * The refused form stays open, so the next field can be filled and saved again.
     */
    private static void save(AddAddressActivity add, String refusal) {
        click(add, R.id.tv_add_save);
        waitForToast(refusal);
    }

    @Test
    public void pickConsignee() {
        // Starts from the order confirmation screen for product 2 with 黑色 chosen.
        ConfirmOrdeActivity confirm = buyNow(details(DEMO_PHONE, 2), "黑色");
        click(confirm, R.id.tl_order_address);
        // The address row starts AddressActivity for a result. Launched from that intent, the
        // screen's title becomes 选择收货人 instead of 地址管理.
        Intent pick = waitForStarted(AddressActivity.class);
        AddressActivity address = launch(pick, AddressActivity.class);
        assertEquals("选择收货人", text(address, R.id.title));
        // Ticking id_checkbox on row 1 sets RESULT_OK at once. Robolectric does not pass results
        // between activities, so the result intent is handed to the confirm screen by hand.
        press(row(rows(address, R.id.rv_guess_you, 2), 1).findViewById(R.id.id_checkbox));
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(address).getResultIntent());
        assertEquals("上海上海市浦东新区世纪大道100号王小明13800000000", texts(confirm, R.id.tv_address, R.id.tv_nameNumber));
        // Leaving through fallback without choosing still sets a result intent, with mytv "1".
        AddressActivity back = launch(pick, AddressActivity.class);
        click(back, R.id.fallback);
        assertEquals("1", shadowOf(back).getResultIntent().getStringExtra("mytv"));
    }

    @Test
    public void messageCentre() {
        MessageActivity centre = open(my(), R.id.rv_serivce, MessageActivity.class);
        // tv_sum shows the unread count, 11 here, once it has loaded.
        waitFor(() -> "11".equals(text(centre, R.id.tv_sum)));
        click(centre, R.id.rv_message_ic_service);
        assertEquals("在线客服", waitForStarted(WebViewActivity.class).getStringExtra("title"));
        // With the service URL cleared on the server, a freshly launched centre shows a toast
        // instead of opening the web view.
        ShopApi.setServiceUrl(null);
        MessageActivity closed = launch(centre.getIntent(), MessageActivity.class);
        waitFor(() -> "11".equals(text(closed, R.id.tv_sum)));
        click(closed, R.id.rv_message_ic_service);
        waitForToast("在线客服,暂时还没开通");
        click(closed, R.id.rv_message_ic_system);
        assertTrue(waitForStarted(MessageListActivity.class) != null);
    }

    @Test
    public void systemMessages() {
        MessageActivity centre = open(my(), R.id.rv_serivce, MessageActivity.class);
        click(centre, R.id.rv_message_ic_system);
        MessageListActivity messages = next(MessageListActivity.class);
        // The first page holds 10 messages, and loading more brings the list to 11.
        RecyclerView list = rows(messages, R.id.rv_guess_you, 10);
        assertEquals("端午安排端午期间物流时效可能延迟。", texts(row(list, 0), R.id.tv_title, R.id.tv_transfer_money));
        ((SmartRefreshLayout) messages.findViewById(R.id.refreshLayout)).autoLoadMore();
        rows(messages, R.id.rv_guess_you, 11);
        // Opening row 10 shows its details. A relaunched centre then counts 10, one fewer, so
        // reading a message marks it read.
        clickRow(list, 10);
        MessageDetailsActivity message = next(MessageDetailsActivity.class);
        waitFor(() -> "欢迎来到保账".equals(text(message, R.id.tv_title)));
        assertEquals("2024-05-01 09:00:00", text(message, R.id.tv_time));
        MessageActivity after = launch(centre.getIntent(), MessageActivity.class);
        waitFor(() -> "10".equals(text(after, R.id.tv_sum)));
    }
}
