/*
 * Drives the mall screens end to end against the stub server: home lists and banner, categories
 * and goods list, product details and the spec window, cart, order confirmation and the pay pages.
 * Static helpers find rows, lay views out, press them and idle the main looper. Flow helpers chain
 * these steps: details logs in, waits for four recommended rows, opens one and waits for its
 * title, and buyNow continues into the confirm page. Payments finish through submitPage, which
 * plays the web form: it checks that the loaded page names the action, posts to that action over
 * HTTP and feeds the reply's data to the page's JavaScript bridge. ShopApi reads order status and
 * balance back from the server side.
 */
package com.norbevo.baozhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norbevo.baozhang.activity.*;
import com.norbevo.baozhang.model.ConfirmOrdeModel;
import com.norbevo.baozhang.utils.Constant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import stubserver.ShopApi;

/** The 商城 tab: catalog, details, cart, orders and paying; its helpers serve MyTabTest too. */
public class MallTest extends AppTestBase {

    /**
     * Joins the text of each id in order with no separator, which is why assertions compare
     * strings such as a title followed directly by its price.
     */
    static String texts(Object screen, int... ids) {
        StringBuilder texts = new StringBuilder();
        for (int id : ids) {
            texts.append(text(screen, id));
        }
        return texts.toString();
    }

    /** The list once it holds n rows (the empty view of a wrapper counts as none). */
    static RecyclerView rows(Object screen, int id, int n) {
        RecyclerView list = view(screen).findViewById(id);
        // The wait holds once an adapter is attached and reports exactly n items; the view-type
        // test applies only when n is 1, since only a single item can be a wrapper's empty view.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n
                && (n != 1 || list.getAdapter().getItemViewType(0) != Integer.MAX_VALUE - 1));
        return list;
    }

    /** Lays the view out on a tall screen, so that lists bind all their rows. */
    static View layout(View view) {
        // Both specs are EXACTLY, so the view is forced to 1080 by 20000 pixels whatever its
        // layout params ask for; that is tall enough for a RecyclerView to bind every row the
        // tests use.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    static View row(RecyclerView list, int pos) {
        // findViewHolderForAdapterPosition returns null for a position that is not bound, so the
        // list is laid out first; a position that does not fit in 20000 pixels would throw
        // NullPointerException here.
        return ((RecyclerView) layout(list)).findViewHolderForAdapterPosition(pos).itemView;
    }

    static void press(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main thread, such as a toast, a dialog or
        // an activity start, before the caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickRow(RecyclerView list, int pos) {
        press(row(list, pos));
    }

    static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        // Lays out and reads each row in adapter order and ends every title with a comma, so two
        // rows give "A,B," with a trailing comma.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.append(text(row(list, i), R.id.tv_title)).append(',');
        }
        return names.toString();
    }

    static View withText(View root, String text) {
        // Searches depth first, parent before children; the loop stops at the first match, so with
        // duplicate texts the earliest in tree order wins, and null is returned when nothing
        // matches exactly.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        View found = null;
        for (int i = 0; found == null && root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found = withText(((ViewGroup) root).getChildAt(i), text);
        }
        return found;
    }

    static void tap(View root, String text) {
        // If no view holds the text, press receives null and throws NullPointerException, which
        // fails the test at the step that looked for the text.
        press(withText(root, text));
    }

    /** Waits until the loading dialog of the last request is gone. */
    static void settled() {
        // Also holds when no dialog was ever shown, because getLatestDialog is then null.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    static View popup() {
        // Takes the most recent popup window recorded by the application shadow and lays out its
        // content so that its rows get bound and its buttons can be found.
        return layout(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    /** A GET (json null) or a JSON POST to the platform server; the reply's body. */
    static String http(String url, String json) throws Exception {
        // A path that starts with a slash is resolved against the baozhang.baseUrl system
        // property; any other string is used as a full URL.
        HttpURLConnection c = (HttpURLConnection) new URL(url.startsWith("/") ? System.getProperty("baozhang.baseUrl") + url : url).openConnection();
        if (json != null) {
            // Requesting output makes HttpURLConnection send a POST instead of a GET; the body is
            // written as UTF-8 before the reply is read.
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes("UTF-8"));
        }
        // The \A delimiter matches only at the start of input, so next() returns the whole body as
        // one token; an empty body throws NoSuchElementException.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** What the pay page's form does: posts its fields to the action, then hands the reply's data to the gnetpg bridge. */
    static void submitPage(WebViewActivity web, String action, String fields, String bridge) throws Exception {
        WebView view = web.findViewById(R.id.webView);
        // The loaded page's HTML must contain the action in single quotes, which ties the form to
        // the endpoint the test is about to call.
        assertTrue(http(shadowOf(view).getLastLoadedUrl(), null).contains("'" + action + "'"));
        // The body is lenient JSON with single quotes, built from the logged-in user's id, the
        // page's orderId extra and the caller's extra fields; the reply's data member is
        // serialised again with toString, and a reply without data throws NullPointerException.
        String data = JsonParser.parseString(http(action, "{userId:'" + Constant.userModel.getUserId() + "',orderId:'"
                + web.getIntent().getStringExtra("orderId") + "'," + fields + "}")).getAsJsonObject().get("data").toString();
        Object gnetpg = shadowOf(view).getJavascriptInterface("gnetpg");
        // The bridge object is reached through reflection because its class is known only at run
        // time; the named method gets the data string, as the page's script would pass it.
        gnetpg.getClass().getMethod(bridge, String.class).invoke(gnetpg, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in: the 商城 tab. */
    static View mall(String phone) {
        MainActivity main = logIn(phone);
        // The container is returned only after the choose button exists, which shows that the mall
        // content has been inflated.
        waitFor(() -> main.findViewById(R.id.choose) != null);
        return main.findViewById(R.id.main_container);
    }

    /** Logs in and opens the 推荐 product at pos: 0 保账 X1, 1 Lite, 2 耳机, 3 充电器. */
    static GoodsDetailsActivity details(String phone, int pos) {
        // rows waits for exactly four recommended products before the row at pos is clicked.
        clickRow(rows(mall(phone), R.id.rv_recommended, 4), pos);
        return loaded();
    }

    private static GoodsDetailsActivity loaded() {
        // next gives the details activity that the click started; a non-empty title shows that the
        // product reply has been bound.
        GoodsDetailsActivity details = next(GoodsDetailsActivity.class);
        waitFor(() -> !text(details, R.id.tv_recommended).isEmpty());
        return details;
    }

    /** Chooses these values in the spec window, then presses its button. */
    static void choose(GoodsDetailsActivity details, String button, String... values) {
        // The spec window is opened afresh on each call, and popup() is fetched again for every
        // tap, because a tap may rebuild the content, which then needs a new layout.
        click(details, R.id.rl_specifications);
        for (String value : values) {
            tap(popup(), value);
        }
        tap(popup(), button);
    }

    static ConfirmOrdeActivity buyNow(GoodsDetailsActivity details, String... values) {
        choose(details, "立即购买", values);
        return next(ConfirmOrdeActivity.class);
    }

    private static int orderStatus(WebViewActivity web) {
        // The orderId extra is parsed as an int, so a non-numeric id throws NumberFormatException;
        // the status comes from the server's record, not from the screen.
        return ShopApi.order(Integer.parseInt(web.getIntent().getStringExtra("orderId"))).get("orderStatus").getAsInt();
    }

    @Test
    public void mallHome() {
        View mall = mall(DEMO_PHONE);
        assertEquals("保账 X1 手机,保账 Lite 手机,无线降噪耳机,快充充电器,", names(rows(mall, R.id.rv_recommended, 4)));
        RecyclerView guess = rows(mall, R.id.rv_guess_you, 10);
        SmartRefreshLayout refresh = mall.findViewById(R.id.refreshLayout);
        // Holds the start and count of the last insertion the observer sees, so the load-more page
        // is checked as an append and not as a full reload.
        int[] inserted = new int[2];
        guess.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        refresh.autoLoadMore();
        rows(mall, R.id.rv_guess_you, 12);
        // Loading more appends two rows at position 10 after the ten already shown, which gives
        // twelve.
        assertEquals("10+2", inserted[0] + "+" + inserted[1]);
        assertEquals("保账 X1 手机,保账 Lite 手机,无线降噪耳机,运动蓝牙耳机,快充充电器,纯棉短袖T恤,印花T恤,轻薄羽绒服,防风夹克,明前龙井,坚果礼盒,保账定制礼盒,", names(guess));
        // A refresh replaces the list with the first page again, which has ten rows.
        refresh.autoRefresh();
        rows(mall, R.id.rv_guess_you, 10);
        assertEquals("1999.00元起", text(row(guess, 0), R.id.tv_price));
        clickRow(guess, 9);
        // Row 9, the tenth product, opens details with ProductId 10.
        assertEquals("10", waitForStarted(GoodsDetailsActivity.class).getStringExtra("ProductId"));

        ViewGroup pages = (ViewGroup) ((ViewGroup) mall.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> ((ViewGroup) layout(pages)).getChildCount() > 1);   // the ads come in a reply of their own
        // Pressing the second banner page starts no activity, while pressing the first opens a web
        // view titled by its ad.
        press(pages.getChildAt(1));
        assertNull(nextStarted());
        press(pages.getChildAt(0));
        Intent web = waitForStarted(WebViewActivity.class);
        assertEquals("保账 X1 新品上市", web.getStringExtra("title"));
    }

    @Test
    public void categoriesAndGoodsList() {
        press(mall(DEMO_PHONE).findViewById(R.id.choose));
        ClassificationActivity categories = next(ClassificationActivity.class);
        assertEquals("手机", text(row(rows(categories, R.id.rv_muen_item, 3), 0), R.id.tv_title));
        clickRow(rows(categories, R.id.rv_muen, 3), 1);
        RecyclerView children = rows(categories, R.id.rv_muen_item, 2);
        assertEquals("外套", text(row(children, 1), R.id.tv_title));
        clickRow(children, 1);
        GoodsListActivity goods = next(GoodsListActivity.class);
        RecyclerView list = rows(goods, R.id.rv_goods, 2);
        assertEquals("轻薄羽绒服,防风夹克,", names(list));
        // Pressing the price header reorders the two goods, which the wait sees as the names
        // swapping places.
        click(goods, R.id.tv_price);
        waitFor(() -> names(list).equals("防风夹克,轻薄羽绒服,"));
        ((SmartRefreshLayout) goods.findViewById(R.id.refreshLayout)).autoLoadMore();
        // Loading more in this category adds nothing, so once the loading dialog goes the order
        // and count are unchanged.
        settled();
        assertEquals("防风夹克,轻薄羽绒服,", names(list));
        clickRow(list, 1);
        assertEquals("8", waitForStarted(GoodsDetailsActivity.class).getStringExtra("ProductId"));
    }

    @Test
    public void detailsParametersAndSpec() {
        GoodsDetailsActivity details = details(DEMO_PHONE, 0);
        assertEquals("保账 X1 手机￥1999.0", texts(details, R.id.tv_recommended, R.id.tv_price));
        TextView old = details.findViewById(R.id.tv_price_lose);
        assertEquals("￥2399.0", old.getText().toString());
        // The old price must be drawn struck through, which is checked by the strike-through flag
        // bit of its paint.
        assertTrue((old.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        click(details, R.id.rl_goods);
        // The parameters popup lists two rows; the second holds the memory label and its value.
        View memory = row(rows(popup(), R.id.rv_goods, 2), 1);
        assertEquals("内存128G/256G", texts(memory, R.id.tv_title, R.id.tv_number));

        click(details, R.id.rl_specifications);
        assertEquals("库存：16", text(popup(), R.id.tv_pInventory));
        tap(popup(), "立即购买");
        // Buying before a colour is chosen is refused with a toast.
        waitForToast("请选择商品的颜色");
        tap(popup(), "冰川白");
        tap(popup(), "256G");
        // Choosing the 256G option changes the displayed price from 1999.0 to 2299.0.
        assertEquals("￥2299.0", text(popup(), R.id.tv_product));
        // Twenty increments stop at 16, the stock shown above, so the quantity is capped by
        // inventory.
        for (int i = 0; i < 20; i++) {
            popup().findViewById(R.id.iv_number_add).performClick();
        }
        assertEquals("16", text(popup(), R.id.tv_buy_sum));
        tap(popup(), "立即购买");
        // Even the capped quantity of 16 is rejected for insufficient stock, yet the chosen price
        // and spec are still carried back to the details page.
        waitForToast("库存不足");
        assertEquals("￥2299.0冰川白/256G", texts(details, R.id.tv_price, R.id.tv_specifications));
    }

    /** Opens the product in this row of the goods list of a category's child. */
    private static GoodsDetailsActivity product(ClassificationActivity categories, int menu, int child, int row) {
        // Menu 0 has three children and a goods list of one product; the other menus have two
        // children and two products, so the expected row counts depend on menu.
        clickRow(rows(categories, R.id.rv_muen, 3), menu);
        clickRow(rows(categories, R.id.rv_muen_item, menu == 0 ? 3 : 2), child);
        clickRow(rows(next(GoodsListActivity.class), R.id.rv_goods, menu == 0 ? 1 : 2), row);
        return loaded();
    }

    @Test
    public void specChecks() {
        press(mall(DEMO_PHONE).findViewById(R.id.choose));
        ClassificationActivity categories = next(ClassificationActivity.class);
        // This product needs a spec: adding to the cart first asks for one, and the popup's own
        // button then asks for the power option.
        click(product(categories, 0, 2, 0), R.id.tv_add_shopping_cart);
        waitForToast("请选择商品的规格");
        tap(popup(), "加入购物车");
        waitForToast("请选择商品的功率");
        choose(product(categories, 2, 1, 0), "立即购买");
        // With no options chosen, this product starts at a quantity of 0, and pressing minus keeps
        // it at 0 rather than going negative.
        waitForToast("请选择购买数量");
        assertEquals("0", text(popup(), R.id.tv_buy_sum));
        press(popup().findViewById(R.id.iv_number_minus));
        assertEquals("0", text(popup(), R.id.tv_buy_sum));
        choose(product(categories, 2, 1, 1), "立即购买");
        // The second product in that list asks for a spec when it is bought without one.
        waitForToast("请选择商品规格");
    }

    @Test
    public void addToCartAndBuyNow() {
        GoodsDetailsActivity details = details(DEMO_PHONE, 2);
        choose(details, "加入购物车", "白色");
        // Each add waits for its loading dialog, so the second click reaches a settled screen; the
        // two adds become one cart line with quantity 2.
        settled();
        click(details, R.id.tv_add_shopping_cart);
        settled();
        click(details, R.id.tv_shopping_cart);
        assertEquals("x2", text(row(rows(next(ShoppingCartActivity.class), R.id.rv_guessYou, 1), 0), R.id.tv_sum));
        click(details, R.id.tv_buy);
        ConfirmOrdeModel confirm = (ConfirmOrdeModel) waitForStarted(ConfirmOrdeActivity.class).getSerializableExtra("confirm");
        // The confirm model carries the chosen colour on its first line and a total of 399.00 for
        // the product bought directly.
        assertEquals("白色399.00", confirm.getDataList().get(0).getProduct().getBuyingNumSmall() + confirm.getTotalPrice());
    }

    @Test
    public void favourite() {
        GoodsDetailsActivity details = details(DEMO_PHONE, 0);
        click(details, R.id.tv_evelina);
        waitForToast("收藏成功");
        click(details, R.id.tv_evelina);
        waitForToast("取消成功");
    }

    @Test
    public void share() {
        GoodsDetailsActivity details = details(DEMO_PHONE, 1);
        click(details, R.id.tv_share);
        press(popup().findViewById(R.id.tv_wechat));
        waitForToast("成功了");
        click(details, R.id.tv_share);
        press(popup().findViewById(R.id.tv_copyurl));
        waitForToast("链接复制成功");
        String link = ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link.endsWith("&id=2"));
    }

    @Test
    public void customerService() {
        click(details(DEMO_PHONE, 0), R.id.tv_simon_says);
        assertEquals("在线客服", text(next(WebViewActivity.class), R.id.title));
    }

    @Test
    public void shoppingCart() {
        GoodsDetailsActivity details = details(DEMO_PHONE, 3);
        choose(details, "加入购物车", "20W");
        settled();
        choose(details, "加入购物车", "65W");
        settled();
        click(details, R.id.tv_shopping_cart);
        ShoppingCartActivity cart = next(ShoppingCartActivity.class);
        RecyclerView lines = rows(cart, R.id.rv_guessYou, 2);
        // The 65W line, added last, is listed first at 139.0.
        assertEquals("65W￥139.0", texts(row(lines, 0), R.id.tv_specifications, R.id.tv_price));
        click(cart, R.id.tv_immediate_payment);
        waitForToast("请选择商品");
        press(row(lines, 0).findViewById(R.id.id_checkbox));
        press(row(lines, 1).findViewById(R.id.id_checkbox));
        // Checking both lines sums 139 and 79 to 218.00; unchecking the first line leaves 79.00.
        assertEquals("合计：￥218.00", text(cart, R.id.tv_amount_sum));
        press(row(lines, 0).findViewById(R.id.id_checkbox));
        assertEquals("合计：￥79.00", text(cart, R.id.tv_amount_sum));
        click(cart, R.id.tv_immediate_payment);
        Intent confirm = waitForStarted(ConfirmOrdeActivity.class);
        // The confirm page is given its own total of 89.00 for the remaining 20W line, together
        // with a single numeric cart id.
        assertEquals("89.00", ((ConfirmOrdeModel) confirm.getSerializableExtra("confirm")).getTotalPrice());
        assertTrue(confirm.getStringExtra("shoppingCartIds").matches("\\d+"));
        click(cart, R.id.tv_del);
        // Deleting removes the checked 20W line and leaves only the 65W one.
        rows(cart, R.id.rv_guessYou, 1);
        assertEquals("65W", text(row(lines, 0), R.id.tv_specifications));
    }

    @Test
    public void confirmAndPayWithBalance() throws Exception {
        ConfirmOrdeActivity confirm = buyNow(details(DEMO_PHONE, 0), "曜石黑", "256G");
        assertEquals("王小明    13800000000￥2299.00", texts(confirm, R.id.tv_nameNumber, R.id.tv_withAmount));
        click(confirm, R.id.rv_pay_ic_balance);
        click(confirm, R.id.tv_immediate_payment);
        WebViewActivity web = next(WebViewActivity.class);
        // A balance payment with the right password marks the order as paid, status 1.
        submitPage(web, "/platform-api/npay/order/balance/pay", "payPassword:'123456'", "orderPayment");
        assertEquals(1, orderStatus(web));
        // Paying 2299.00 must leave exactly 701.0 in the balance of user 10001.
        assertEquals(701.0, ShopApi.balance("10001"), 0.001);
        String orderId = web.getIntent().getStringExtra("orderId");
        // The order's received record must carry the buyer's phone and the logged-in user's
        // avatar.
        JsonObject received = ShopApi.order(Integer.parseInt(orderId)).getAsJsonObject("received");
        assertEquals("13800000000", received.get("phone").getAsString());
        assertEquals(Constant.userModel.getAvatar(), received.get("headImg").getAsString());

        PayResultsActivity result = next(PayResultsActivity.class);
        assertEquals("支付成功余额支付￥2299.00元", texts(result, R.id.title, R.id.pay_pety, R.id.tv_pay_amount));
        click(result, R.id.tv_view_orde);
        assertEquals(orderId, waitForStarted(OrdeDetailsActivity.class).getStringExtra("orderId"));
        // Viewing the order from the result page opens the details for the same id and finishes
        // the result page.
        assertTrue(result.isFinishing());
    }

    @Test
    public void gatewaysAndPayingAnUnpaidOrder() throws Exception {
        ConfirmOrdeActivity confirm = buyNow(details(DEMO_PHONE, 1), "星空蓝");
        click(confirm, R.id.rv_pay_ic_wechat);
        click(confirm, R.id.tv_immediate_payment);
        WebViewActivity web = next(WebViewActivity.class);
        // The gateway is not yet marked as paid, so the bridge reports an unfinished payment and
        // the order stays at status 0.
        submitPage(web, "/platform-api/npay/order/payment/pay", "payType:'1'", "onPayResult");
        PayResultsActivity failed = next(PayResultsActivity.class);
        assertEquals("支付失败支付未完成微信支付", texts(failed, R.id.title, R.id.tv_pay_success, R.id.pay_pety));
        assertEquals(View.GONE, failed.findViewById(R.id.iv_pay_success).getVisibility());
        assertEquals(0, orderStatus(web));

        click(failed, R.id.tv_view_orde);
        OrdeDetailsActivity order = next(OrdeDetailsActivity.class);
        // The pay button label and the order number must both be bound before the button is
        // pressed, because the details arrive in a reply.
        waitFor(() -> "立即付款".equals(text(order, R.id.tv_immediate_payment)) && !text(order, R.id.tv_orde_number).isEmpty());
        click(order, R.id.tv_immediate_payment);
        ConfirmOrdeActivity again = next(ConfirmOrdeActivity.class);
        waitFor(() -> text(again, R.id.tv_withAmount).equals("￥999.00"));
        click(again, R.id.rv_pay_ic_alipay);
        click(again, R.id.tv_immediate_payment);
        // From here on the stub gateway reports success, so the second attempt completes the same
        // order; orderStatus can still read the first page's orderId because both pages paid that
        // order.
        ShopApi.setGatewayPaid(true);
        submitPage(next(WebViewActivity.class), "/platform-api/npay/order/payment/pay", "payType:'2'", "onPayResult");
        PayResultsActivity paid = next(PayResultsActivity.class);
        assertEquals("支付成功支付宝支付", texts(paid, R.id.title, R.id.pay_pety));
        assertEquals(1, orderStatus(web));
        click(paid, R.id.tv_return_home);
        assertTrue(paid.isFinishing());
        // The failed result page is still open underneath and finishes through its own save
        // button.
        click(failed, R.id.save);
        assertTrue(failed.isFinishing());
    }

    @Test
    public void quickPay() throws Exception {
        click(buyNow(details(DEMO_PHONE, 3), "20W"), R.id.tv_immediate_payment);
        WebViewActivity web = next(WebViewActivity.class);
        String page = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
        // indexOf finds the start of "payId=" and its six characters are skipped, so a page URL
        // ending in ?payId=42 gives payId:'42'.
        String payId = "payId:'" + page.substring(page.indexOf("payId=") + 6) + "'";
        ShopApi.setGatewayPaid(true);
        submitPage(web, "/platform-api/zhPay/pay", payId, "onPayResult");
        PayResultsActivity result = next(PayResultsActivity.class);
        assertEquals("支付成功银联支付￥89.00元", texts(result, R.id.title, R.id.pay_pety, R.id.tv_pay_amount));
    }

    @Test
    public void noAddressAndWrongPayPassword() throws Exception {
        // The second account has no address, so its confirm page asks for one to be chosen instead
        // of showing a name and number.
        assertEquals("请选择地址", text(buyNow(details("13800000001", 2), "黑色"), R.id.tv_nameNumber));
        ConfirmOrdeActivity mine = buyNow(details(DEMO_PHONE, 2), "黑色");
        click(mine, R.id.rv_pay_ic_balance);
        click(mine, R.id.tv_immediate_payment);
        WebViewActivity web = next(WebViewActivity.class);
        submitPage(web, "/platform-api/npay/order/balance/pay", "payPassword:'654321'", "orderPayment");
        // A wrong pay password is answered with a toast; the pay page closes and the order stays
        // unpaid.
        waitForToast("支付密码错误");
        assertTrue(web.isFinishing());
        assertEquals(0, orderStatus(web));
    }
}
