// Part of the platform API stand-in (see PlatformServer): The mall: catalog, categories, cart, favourites, orders and their pay pages; addresses and system messages.
// Outside payment gateways (WeChat, Alipay, UnionPay, 中惠 quick pay) answer unpaid unless a test calls setGatewayPaid(true).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ShopApi extends PlatformServer.Area {

    private static final String P = "/platform-api";
    private static ShopApi current;

    // Catalog, from the seed's "shop" section.
    private JsonObject seed;
    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final Map<Integer, Variant> variants = new HashMap<>();      // productTpExtendId -> variant
    private double postage, freePostageFrom;
    private String serviceUrl;
    // Per user.
    private final Map<String, List<Address>> addresses = new HashMap<>();
    private final Map<String, List<CartLine>> carts = new HashMap<>();
    private final Map<String, List<Integer>> favourites = new HashMap<>();   // newest first
    private final Map<Integer, Order> orders = new LinkedHashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final Set<String> read = new HashSet<>();                        // userId + ":" + messageId
    private final Map<Integer, JsonObject> quickPays = new HashMap<>();
    private boolean gatewayPaid;
    private int nextId;

    ShopApi(PlatformServer server) {
        super(server);
        current = this;
        server.get(P + "/api/ads/adscarousels/list", r -> list(seed.getAsJsonArray("banners").deepCopy()));
        server.get(P + "/api/mall/product/indexGetProductList", this::indexProducts);
        server.get(P + "/api/mall/category/app/getCategoryList", this::categories);
        server.get(P + "/api/mall/product/app/getProductListUnderCategory", this::productsUnderCategory);
        server.get(P + "/api/mall/product/app/getProductDetail", this::productDetail);
        server.get(P + "/api/mall/product/app/getProductCost", r -> cost(r.currentUser(), Collections.singletonList(line(r.param("productTpExtendId"), r.param("productId"), r.param("num")))));
        server.post(P + "/api/mall/shopping/cart/app/addToShoppingCart", this::addToCart);
        server.get(P + "/api/mall/shopping/cart/app/getShoppingCartList", this::cartList);
        server.get(P + "/api/mall/shopping/cart/app/getProductCost", r -> cost(r.currentUser(), cartLines(r.currentUser(), r.require("shoppingCartIds", "请选择商品"))));
        server.post(P + "/api/mall/shopping/cart/app/deleteShoppingCartList", this::deleteCartLines);
        server.post(P + "/api/collection/save", this::collect);
        server.post(P + "/api/collection/cancel", this::uncollect);
        server.get(P + "/api/collection/list", this::collectionList);
        server.post(P + "/api/mall/order/app/submitOrder", this::submitOrder);
        server.get(P + "/api/mall/order/app/order/list", this::orderList);
        server.get(P + "/api/mall/order/app/order/detail", r -> orderDetail(order(r)));
        server.get(P + "/api/mall/order/app/order/cancel", this::cancelOrder);
        server.get(P + "/api/mall/order/app/order/confirm", this::confirmOrder);
        server.post(P + "/api/mall/order/app/order/delete", this::deleteOrder);
        server.post(P + "/api/mall/logistics/app/getLogistics", this::logistics);
        server.get(P + "/api/mall/address/app/getAddressList", r -> addresses(r.currentUser()));
        server.post(P + "/api/mall/address/app/insertAddress", r -> saveAddress(r, new Address()));
        server.post(P + "/api/mall/address/app/updateAddress", r -> saveAddress(r, address(r)));
        server.post(P + "/api/mall/address/app/setAddressDefault", r -> makeDefault(address(r)));
        server.post(P + "/api/mall/address/app/deleteAddress", this::deleteAddress);
        server.get(P + "/api/mall/config/get/customer/service", this::service);
        server.get(P + "/api/sys/get/system/message", this::messageList);
        server.get(P + "/api/sys/get/message/detail", this::messageDetail);
        // Pages that the app's WebView opens.
        server.get(P + "/api/app/share/index", this::sharePage);
        server.get(P + "/api/mall/service", this::servicePage);
        server.get(P + "/npay/order/payment", r -> payPage(r, false));
        server.get(P + "/npay/order/balance", r -> payPage(r, true));
        server.post(P + "/npay/order/payment/pay", this::gatewayPay);
        server.post(P + "/npay/order/balance/pay", this::balancePay);
        server.post(P + "/zhPay/kjPay", this::quickPay);
        server.get(P + "/zhPay/page", this::quickPayPage);
        server.post(P + "/zhPay/pay", this::quickPayDone);
    }

    // ---- seed ----

    static final class Spec {
        String name;
        List<String> values;
        List<Double> add;        // price added by each value, none when absent
    }

    static final class Product {
        int id, categoryId, sales;
        String name, desc, img = "";
        double price, crossLinePrice;
        boolean recommend;
        List<Spec> specs = new ArrayList<>();
        JsonElement stock;       // one number for every variant, or one per variant
        transient List<Variant> variants = new ArrayList<>();
        transient JsonArray tpList = new JsonArray();
    }

    /** One choice of a value per spec: productTpExtendId, its value ids joined in spec order, price and stock. */
    static final class Variant {
        int id, stock;
        Product product;
        String tpIds, skuName;
        double price;
    }

    static final class Address {
        int addressId, isDefault;
        String receiver, receiverPhone, province, city, area, address, zipCode;
    }

    static final class CartLine {
        int id, num;
        Variant variant;
    }

    static final class Order {
        int id, status;
        String no, userId, payType, createTime;
        List<CartLine> lines = new ArrayList<>();
        Address address;
        JsonObject received;     // the submitted fields as the server got them
        JsonObject logistics;
    }

    @Override
    void load(JsonObject all) {
        seed = all.getAsJsonObject("shop");
        postage = seed.get("postage").getAsDouble();
        freePostageFrom = seed.get("freePostageFrom").getAsDouble();
        serviceUrl = seed.get("serviceUrl").getAsString();
        products.clear();
        variants.clear();
        for (JsonElement e : seed.getAsJsonArray("products")) {
            Product p = server.gson.fromJson(e, Product.class);
            p.variants = new ArrayList<>();
            p.tpList = new JsonArray();
            int valueId = p.id * 100;
            List<List<Integer>> ids = new ArrayList<>();
            for (int s = 0; s < p.specs.size(); s++) {
                JsonArray values = new JsonArray();
                ids.add(new ArrayList<>());
                for (String value : p.specs.get(s).values) {
                    JsonObject tp = new JsonObject();
                    tp.addProperty("productTpId", ++valueId);
                    tp.addProperty("productId", p.id);
                    tp.addProperty("tpCategoryId", s + 1);
                    tp.addProperty("tpCategoryName", p.specs.get(s).name);
                    tp.addProperty("productTpValue", value);
                    values.add(tp);
                    ids.get(s).add(valueId);
                }
                p.tpList.add(values);
            }
            if (!p.specs.isEmpty()) {
                addVariants(p, ids, 0, new int[p.specs.size()]);
            }
            products.put(p.id, p);
        }
        addresses.clear();
        JsonObject seededAddresses = seed.getAsJsonObject("addresses");
        for (String userId : seededAddresses.keySet()) {
            List<Address> list = new ArrayList<>();
            for (JsonElement e : seededAddresses.getAsJsonArray(userId)) {
                list.add(server.gson.fromJson(e, Address.class));
            }
            addresses.put(userId, list);
        }
        favourites.clear();
        JsonObject seededFavourites = seed.getAsJsonObject("favourites");
        for (String userId : seededFavourites.keySet()) {
            List<Integer> list = new ArrayList<>();
            seededFavourites.getAsJsonArray(userId).forEach(id -> list.add(id.getAsInt()));
            favourites.put(userId, list);
        }
        carts.clear();
        orders.clear();
        nextId = 1;
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            Order order = new Order();
            order.id = o.get("id").getAsInt();
            order.userId = o.get("user").getAsString();
            order.status = o.get("status").getAsInt();
            order.payType = o.get("pay").getAsString();
            order.createTime = o.get("time").getAsString();
            order.no = orderNo(order);
            for (JsonElement item : o.getAsJsonArray("items")) {
                order.lines.add(cartLine(variants.get(item.getAsJsonArray().get(0).getAsInt()), item.getAsJsonArray().get(1).getAsInt()));
            }
            for (Address a : addresses.get(order.userId)) {
                if (a.addressId == o.get("address").getAsInt()) {
                    order.address = server.gson.fromJson(server.gson.toJson(a), Address.class);
                }
            }
            if (order.status == 2 || order.status == 4) {
                ship(order, order.createTime);
            }
            if (order.status == 4) {
                track(order, "快件已签收，感谢使用" + seed.getAsJsonObject("carrier").get("name").getAsString(), order.createTime);
            }
            orders.put(order.id, order);
            nextId = Math.max(nextId, order.id + 1);
        }
        messages.clear();
        int messageId = 0;
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("messageId", ++messageId);
            m.add("createTime", m.remove("time"));
            messages.add(0, m);
        }
        read.clear();
        quickPays.clear();
        gatewayPaid = false;
    }

    private void addVariants(Product p, List<List<Integer>> ids, int spec, int[] chosen) {
        if (spec < chosen.length) {
            for (int i = 0; i < ids.get(spec).size(); i++) {
                chosen[spec] = i;
                addVariants(p, ids, spec + 1, chosen);
            }
            return;
        }
        Variant v = new Variant();
        v.product = p;
        v.id = p.id * 100 + p.variants.size() + 1;
        v.price = p.price;
        StringBuilder tpIds = new StringBuilder(), sku = new StringBuilder();
        for (int s = 0; s < chosen.length; s++) {
            Spec sp = p.specs.get(s);
            tpIds.append(s > 0 ? "," : "").append(ids.get(s).get(chosen[s]));
            sku.append(s > 0 ? "/" : "").append(sp.values.get(chosen[s]));
            v.price += sp.add == null ? 0 : sp.add.get(chosen[s]);
        }
        v.tpIds = tpIds.toString();
        v.skuName = sku.toString();
        v.stock = p.stock.isJsonArray() ? p.stock.getAsJsonArray().get(p.variants.size()).getAsInt() : p.stock.getAsInt();
        p.variants.add(v);
        variants.put(v.id, v);
    }

    // ---- catalog ----

    private static JsonObject list(JsonArray items) {
        JsonObject page = new JsonObject();
        page.add("list", items);
        return page;
    }

    private String url(String path) {
        return path.startsWith("/") ? server.baseUrl() + path : path;
    }

    /** Offset paging: page n (from 1) of pageSize items. */
    private static <T> List<T> page(List<T> all, PlatformServer.Request r) {
        int size = Integer.parseInt(r.require("pageSize", "pageSize 为空"));
        int from = Math.min(all.size(), (Integer.parseInt(r.require("page", "page 为空")) - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    private static String money(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private int stock(Product p) {
        if (p.variants.isEmpty()) {
            return p.stock.getAsInt();
        }
        int sum = 0;
        for (Variant v : p.variants) {
            sum += v.stock;
        }
        return sum;
    }

    private JsonObject brief(Product p) {
        JsonObject item = new JsonObject();
        item.addProperty("productId", p.id);
        item.addProperty("productName", p.name);
        item.addProperty("productPrice", money(p.price));
        item.addProperty("productImg", p.img);
        item.addProperty("productThumbnail", p.img);
        return item;
    }

    private JsonObject briefList(List<Product> list) {
        JsonArray items = new JsonArray();
        list.forEach(p -> items.add(brief(p)));
        return list(items);
    }

    /** type "0": the recommended products; "1" (guess you like): every product. */
    private Object indexProducts(PlatformServer.Request r) {
        List<Product> list = new ArrayList<>();
        for (Product p : products.values()) {
            if (!"0".equals(r.param("type")) || p.recommend) {
                list.add(p);
            }
        }
        return briefList(page(list, r));
    }

    private Object categories(PlatformServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = category(e.getAsJsonObject(), 0);
            JsonArray children = new JsonArray();
            for (JsonElement child : e.getAsJsonObject().getAsJsonArray("children")) {
                children.add(category(child.getAsJsonObject(), c.get("productCategoryId").getAsInt()));
            }
            c.add("childCategoryList", children);
            list.add(c);
        }
        return list;
    }

    private static JsonObject category(JsonObject c, int parentId) {
        JsonObject model = new JsonObject();
        model.add("productCategoryId", c.get("id"));
        model.add("productCategoryName", c.get("name"));
        model.addProperty("productCategoryImg", "");
        model.addProperty("productParentId", parentId);
        return model;
    }

    /** sortord buying_num: best-selling first; product_price: cheapest first. */
    private Object productsUnderCategory(PlatformServer.Request r) {
        int categoryId = Integer.parseInt(r.require("categoryId", "分类不存在"));
        List<Product> list = new ArrayList<>();
        for (Product p : products.values()) {
            if (p.categoryId == categoryId) {
                list.add(p);
            }
        }
        list.sort("product_price".equals(r.param("sortord")) ? Comparator.comparingDouble(p -> p.price) : Comparator.comparingInt(p -> -p.sales));
        return briefList(page(list, r));
    }

    private Product product(String id) {
        Product p = id == null || !id.matches("\\d+") ? null : products.get(Integer.parseInt(id));
        if (p == null) {
            throw new PlatformServer.ApiError("商品不存在");
        }
        return p;
    }

    private Object productDetail(PlatformServer.Request r) {
        Product p = product(r.param("id"));
        JsonObject product = brief(p);
        product.addProperty("productDesc", p.desc);
        product.addProperty("productPrice", p.price);
        product.addProperty("productCrossLinePrice", p.crossLinePrice);
        product.addProperty("inventoryNum", stock(p));
        product.addProperty("salesVolume", String.valueOf(p.sales));
        List<Integer> mine = favourites.get(r.currentUser().userId);
        product.addProperty("isCollection", mine != null && mine.contains(p.id) ? "1" : "0");
        JsonArray extend = new JsonArray();
        for (Variant v : p.variants) {
            JsonObject item = new JsonObject();
            item.addProperty("productTpExtendId", v.id);
            item.addProperty("productId", p.id);
            item.addProperty("productTpIds", v.tpIds);
            item.addProperty("productTpPrice", v.price);
            item.addProperty("productTpInventory", v.stock);
            item.addProperty("productSkuName", v.skuName);
            extend.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("url", url(P + "/api/mall/service?productId=" + p.id));
        detail.add("product", product);
        detail.add("productTpList", p.tpList.deepCopy());
        detail.add("productTpExtendList", extend);
        return detail;
    }

    // ---- cart and cost ----

    private CartLine cartLine(Variant v, int num) {
        CartLine line = new CartLine();
        line.variant = v;
        line.num = num;
        return line;
    }

    /** A line to buy: the variant of the product and a quantity that its stock covers. */
    private CartLine line(String extendId, String productId, String num) {
        Variant v = extendId == null || !extendId.matches("\\d+") ? null : variants.get(Integer.parseInt(extendId));
        if (v == null || productId != null && v.product.id != product(productId).id) {
            throw new PlatformServer.ApiError("请选择商品规格");
        }
        int n = num == null || !num.matches("\\d{1,6}") ? 0 : Integer.parseInt(num);
        if (n < 1) {
            throw new PlatformServer.ApiError("请选择购买数量");
        }
        if (n > v.stock) {
            throw new PlatformServer.ApiError("库存不足");
        }
        return cartLine(v, n);
    }

    private Object addToCart(PlatformServer.Request r) {
        PlatformServer.User me = r.currentUser();
        CartLine line = line(r.param("productTpExtendId"), r.param("productId"), r.param("num"));
        List<CartLine> cart = carts.computeIfAbsent(me.userId, k -> new ArrayList<>());
        for (CartLine old : cart) {
            if (old.variant == line.variant) {
                line(String.valueOf(old.variant.id), null, String.valueOf(old.num + line.num));
                old.num += line.num;
                return null;
            }
        }
        line.id = nextId++;
        cart.add(0, line);
        return null;
    }

    private Object cartList(PlatformServer.Request r) {
        JsonArray list = new JsonArray();
        for (CartLine line : carts.getOrDefault(r.currentUser().userId, new ArrayList<>())) {
            Variant v = line.variant;
            JsonObject product = brief(v.product);
            product.addProperty("productPrice", v.product.price);
            JsonObject extend = new JsonObject();
            extend.addProperty("productTpExtendId", v.id);
            extend.addProperty("productId", v.product.id);
            extend.addProperty("productTpIds", v.tpIds);
            extend.addProperty("productTpPrice", v.price);
            extend.addProperty("productTpInventory", v.stock);
            extend.addProperty("productSkuName", v.skuName);
            JsonObject cart = new JsonObject();
            cart.addProperty("shoppingCartId", line.id);
            cart.addProperty("productTpExtendId", v.id);
            cart.addProperty("buyingNum", line.num);
            cart.addProperty("userId", Integer.parseInt(r.currentUser().userId));
            cart.addProperty("productId", String.valueOf(v.product.id));
            JsonObject item = new JsonObject();
            item.add("product", product);
            item.add("productTpExtend", extend);
            item.add("shoppingCart", cart);
            list.add(item);
        }
        return list;
    }

    /** The user's cart lines with these ids (comma separated). */
    private List<CartLine> cartLines(PlatformServer.User me, String ids) {
        List<CartLine> found = new ArrayList<>();
        for (String id : ids.split(",")) {
            for (CartLine line : carts.getOrDefault(me.userId, new ArrayList<>())) {
                if (String.valueOf(line.id).equals(id.trim())) {
                    found.add(line);
                }
            }
        }
        if (found.isEmpty()) {
            throw new PlatformServer.ApiError("请选择商品");
        }
        return found;
    }

    private Object deleteCartLines(PlatformServer.Request r) {
        PlatformServer.User me = r.currentUser();
        carts.get(me.userId).removeAll(cartLines(me, r.require("shoppingCartIds", "请选择商品")));
        return null;
    }

    private double goodsTotal(List<CartLine> lines) {
        double sum = 0;
        for (CartLine line : lines) {
            sum += line.variant.price * line.num;
        }
        return sum;
    }

    private double postage(double goods) {
        return goods >= freePostageFrom ? 0 : postage;
    }

    /** A ConfirmOrdeModel: the user's default address, the lines and the totals. */
    private Object cost(PlatformServer.User me, List<CartLine> list) {
        JsonArray dataList = new JsonArray();
        for (CartLine line : list) {
            JsonObject product = new JsonObject();
            product.addProperty("productName", line.variant.product.name);
            product.addProperty("productThumbnail", line.variant.product.img);
            product.addProperty("productPrice", money(line.variant.price));
            product.addProperty("buyNum", line.num);
            product.addProperty("buyingNumSmall", line.variant.skuName);
            JsonObject extend = new JsonObject();
            extend.addProperty("productTpExtendId", line.variant.id);
            JsonObject item = new JsonObject();
            item.add("product", product);
            item.add("productTpExtend", extend);
            dataList.add(item);
        }
        double goods = goodsTotal(list);
        JsonObject model = new JsonObject();
        for (Address a : addresses(me)) {
            if (a.isDefault == 1) {
                model.add("address", server.gson.toJsonTree(a));
            }
        }
        model.add("dataList", dataList);
        model.addProperty("productTotalPrice", money(goods));
        model.addProperty("postage", money(postage(goods)));
        model.addProperty("totalPrice", money(goods + postage(goods)));
        return model;
    }

    // ---- favourites ----

    private Object collect(PlatformServer.Request r) {
        Product p = product(r.param("objectId"));
        List<Integer> mine = favourites.computeIfAbsent(r.currentUser().userId, k -> new ArrayList<>());
        if (mine.contains(p.id)) {
            throw new PlatformServer.ApiError("已收藏");
        }
        mine.add(0, p.id);
        return null;
    }

    private Object uncollect(PlatformServer.Request r) {
        Product p = product(r.param("objectId"));
        if (!favourites.getOrDefault(r.currentUser().userId, new ArrayList<>()).remove(Integer.valueOf(p.id))) {
            throw new PlatformServer.ApiError("未收藏该商品");
        }
        return null;
    }

    private Object collectionList(PlatformServer.Request r) {
        List<Product> list = new ArrayList<>();
        favourites.getOrDefault(r.currentUser().userId, new ArrayList<>()).forEach(id -> list.add(products.get(id)));
        return briefList(page(list, r));
    }

    // ---- addresses ----

    private List<Address> addresses(PlatformServer.User me) {
        return addresses.computeIfAbsent(me.userId, k -> new ArrayList<>());
    }

    private Address address(PlatformServer.Request r) {
        for (Address a : addresses(r.currentUser())) {
            if (String.valueOf(a.addressId).equals(r.param("addressId"))) {
                return a;
            }
        }
        throw new PlatformServer.ApiError("地址不存在");
    }

    /** insertAddress / updateAddress: isDefault "true" makes it the only default; a user's first address is the default. */
    private Object saveAddress(PlatformServer.Request r, Address a) {
        List<Address> mine = addresses(r.currentUser());
        a.receiver = r.require("receiver", "请输入收货人姓名");
        a.receiverPhone = r.require("receiverPhone", "请输入手机号");
        a.province = r.require("province", "请选择所在省份/城市/区县");
        a.city = r.require("city", "请选择所在省份/城市/区县");
        a.area = r.require("area", "请选择所在省份/城市/区县");
        a.address = r.require("address", "请输入详细地址");
        a.zipCode = r.require("zipCode", "请输入邮政编号");
        if (a.addressId == 0) {
            a.addressId = nextId++;
            mine.add(a);
        }
        if ("true".equals(r.param("isDefault")) || mine.size() == 1) {
            makeDefault(a);
        } else if (a.isDefault == 1) {
            a.isDefault = 0;
        }
        return a;
    }

    private Object deleteAddress(PlatformServer.Request r) {
        addresses(r.currentUser()).remove(address(r));
        return null;
    }

    private Object makeDefault(Address a) {
        for (List<Address> list : addresses.values()) {
            if (list.contains(a)) {
                list.forEach(other -> other.isDefault = other == a ? 1 : 0);
            }
        }
        return a;
    }

    // ---- orders ----

    private String orderNo(Order order) {
        return "BZ" + order.createTime.replaceAll("\\D", "") + order.id;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private Object submitOrder(PlatformServer.Request r) {
        PlatformServer.User me = r.currentUser();
        Order order = new Order();
        order.payType = r.require("payType", "请选择支付方式");
        if (!order.payType.matches("[1235]")) {
            throw new PlatformServer.ApiError("请选择支付方式");
        }
        JsonElement items = r.body.get("orderProductList");
        if (items == null || !items.isJsonArray() || items.getAsJsonArray().size() == 0) {
            throw new PlatformServer.ApiError("请选择商品");
        }
        for (JsonElement item : items.getAsJsonArray()) {
            JsonObject o = item.getAsJsonObject();
            order.lines.add(line(o.get("productTpExtendId").getAsString(), null, o.get("buyingNum").getAsString()));
        }
        for (Address a : addresses(me)) {
            if (String.valueOf(a.addressId).equals(r.param("addressId"))) {
                order.address = server.gson.fromJson(server.gson.toJson(a), Address.class);
            }
        }
        if (order.address == null) {
            throw new PlatformServer.ApiError("请选择收货地址");
        }
        String price = r.param("orderPrice");
        if (price == null || !price.matches("\\d+(\\.\\d+)?") || Math.abs(Double.parseDouble(price) - total(order)) > 0.001) {
            throw new PlatformServer.ApiError("订单金额有误，请重新下单");
        }
        String cartIds = r.param("shoppingCartIds");
        if (cartIds != null) {
            carts.get(me.userId).removeAll(cartLines(me, cartIds));
        }
        order.lines.forEach(line -> line.variant.stock -= line.num);
        order.id = nextId++;
        order.userId = me.userId;
        order.createTime = now();
        order.no = orderNo(order);
        order.received = r.body.deepCopy();
        orders.put(order.id, order);
        JsonObject confirm = new JsonObject();
        confirm.addProperty("productOrderId", order.id);
        confirm.addProperty("productOrderNo", order.no);
        confirm.addProperty("payPrice", total(order));
        return confirm;
    }

    private double total(Order order) {
        double goods = goodsTotal(order.lines);
        return goods + postage(goods);
    }

    private JsonObject orderModel(Order order) {
        JsonArray lines = new JsonArray();
        for (CartLine line : order.lines) {
            JsonObject item = brief(line.variant.product);
            item.addProperty("productPrice", money(line.variant.price));
            item.addProperty("buyingNum", line.num);
            lines.add(item);
        }
        JsonObject model = new JsonObject();
        model.addProperty("productOrderId", order.id);
        model.addProperty("productOrderNo", order.no);
        model.addProperty("orderStatus", order.status);
        model.addProperty("payPrice", money(total(order)));
        model.add("orderProductList", lines);
        return model;
    }

    /** orderStatus "-1": every order of the user, newest first. */
    private Object orderList(PlatformServer.Request r) {
        String userId = r.currentUser().userId;
        String status = r.require("orderStatus", "订单状态为空");
        List<Order> list = new ArrayList<>();
        for (Order order : orders.values()) {
            if (order.userId.equals(userId) && ("-1".equals(status) || status.equals(String.valueOf(order.status)))) {
                list.add(0, order);
            }
        }
        JsonArray items = new JsonArray();
        page(list, r).forEach(order -> items.add(orderModel(order)));
        return list(items);
    }

    /** The user's order named by productOrderId. */
    private Order order(PlatformServer.Request r) {
        String id = r.param("productOrderId");
        Order order = id == null || !id.matches("\\d+") ? null : orders.get(Integer.parseInt(id));
        if (order == null || !order.userId.equals(r.currentUser().userId)) {
            throw new PlatformServer.ApiError("订单不存在");
        }
        return order;
    }

    private Object orderDetail(Order order) {
        JsonObject model = orderModel(order);
        model.addProperty("createTime", order.createTime);
        model.addProperty("failureTimeStamp", order.status == 0 ? "请在24小时内付款" : "");
        double goods = goodsTotal(order.lines);
        model.addProperty("orderPrice", money(total(order)));
        model.addProperty("productCountPrice", money(goods));
        model.addProperty("orderPostageCost", money(postage(goods)));
        model.addProperty("orderReceiver", order.address.receiver);
        model.addProperty("orderReceiverPhone", order.address.receiverPhone);
        model.addProperty("province", order.address.province);
        model.addProperty("city", order.address.city);
        model.addProperty("area", order.address.area);
        model.addProperty("address", order.address.address);
        return model;
    }

    private static Order inStatus(Order order, int status, String errmsg) {
        if (order.status != status) {
            throw new PlatformServer.ApiError(errmsg);
        }
        return order;
    }

    /** Cancels an unpaid order and puts its goods back in stock. */
    private Object cancelOrder(PlatformServer.Request r) {
        Order order = inStatus(order(r), 0, "只能取消待付款的订单");
        order.lines.forEach(line -> line.variant.stock += line.num);
        order.status = 5;
        return null;
    }

    private Object confirmOrder(PlatformServer.Request r) {
        Order order = inStatus(order(r), 2, "订单未发货");
        order.status = 4;
        track(order, "快件已签收，感谢使用" + seed.getAsJsonObject("carrier").get("name").getAsString(), now());
        return null;
    }

    private Object deleteOrder(PlatformServer.Request r) {
        orders.remove(inStatus(order(r), 5, "只能删除已关闭的订单").id);
        return null;
    }

    private void ship(Order order, String time) {
        JsonObject carrier = seed.getAsJsonObject("carrier");
        order.logistics = new JsonObject();
        order.logistics.add("logisticsCompanyName", carrier.get("name"));
        order.logistics.add("logisticsCompanyCode", carrier.get("code"));
        order.logistics.add("telephone", carrier.get("telephone"));
        order.logistics.addProperty("orderLogisticsNo", carrier.get("code").getAsString() + (1000000000L + order.id));
        order.logistics.addProperty("productThumbnail", order.lines.get(0).variant.product.img);
        order.logistics.add("list", new JsonArray());
        track(order, "商家已发货，" + carrier.get("name").getAsString() + "已揽收", time);
        track(order, "快件正在发往" + order.address.city, time);
    }

    /** Adds the newest entry on top of the order's tracking list. */
    private static void track(Order order, String station, String time) {
        JsonObject entry = new JsonObject();
        entry.addProperty("AcceptStation", station);
        entry.addProperty("AcceptTime", time);
        entry.addProperty("state", order.logistics.getAsJsonArray("list").size());
        JsonArray list = new JsonArray();
        list.add(entry);
        list.addAll(order.logistics.getAsJsonArray("list"));
        order.logistics.add("list", list);
    }

    private Object logistics(PlatformServer.Request r) {
        Order order = order(r);
        if (order.logistics == null) {
            throw new PlatformServer.ApiError("暂无物流信息");
        }
        return order.logistics;
    }

    // ---- paying ----

    /** Marks the order paid by the method; its goods count as sold. */
    private JsonObject paid(Order order, String payType, String message) {
        order.status = 1;
        order.payType = payType;
        order.lines.forEach(line -> line.variant.product.sales += line.num);
        return payResult(order, "0", message, payType);
    }

    /** The JSON that a pay page passes to the gnetpg bridge (WebViewActivity.JsonRootBean). */
    private JsonObject payResult(Order order, String code, String message, String payType) {
        JsonObject data = new JsonObject();
        data.addProperty("payMethod", payType);
        data.addProperty("payPrice", money(order == null ? 0 : total(order)));
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.add("data", data);
        return result;
    }

    /** The order that a pay page names by userId and orderId. */
    private Order payable(PlatformServer.Request r) {
        String id = r.param("orderId");
        Order order = id == null || !id.matches("\\d+") ? null : orders.get(Integer.parseInt(id));
        if (order == null || !order.userId.equals(r.param("userId"))) {
            throw new PlatformServer.ApiError("订单不存在");
        }
        return order;
    }

    private static PlatformServer.Page html(String title, String body) {
        return new PlatformServer.Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>");
    }

    /** A form whose fields (and the given ones) go as JSON to action; the reply's data goes to gnetpg.bridge. */
    private static String form(String action, String bridge, String fields, String button, String given) {
        return "<form onsubmit=\"var d=" + given + ";for(var i=0;i<this.elements.length;i++)if(this.elements[i].name)d[this.elements[i].name]=this.elements[i].value;"
                + "fetch('" + action + "',{method:'POST',headers:{'Content-Type':'application/json'},body:JSON.stringify(d)})"
                + ".then(function(r){return r.json()}).then(function(e){gnetpg." + bridge + "(JSON.stringify(e.data))});return false\">"
                + fields + "<button type=\"submit\">" + button + "</button></form>";
    }

    /** The order's pay page: balance (pay password) or one of the outside gateways. */
    private Object payPage(PlatformServer.Request r, boolean balance) {
        Order order = payable(r);
        String given = "{userId:'" + order.userId + "',orderId:'" + order.id + "'";
        StringBuilder body = new StringBuilder("<p>订单号：" + order.no + "</p><p>应付金额：￥" + money(total(order)) + "</p>");
        if (balance) {
            body.append("<p>可用余额：￥").append(money(server.users.get(order.userId).balance)).append("</p>")
                    .append(form(P + "/npay/order/balance/pay", "orderPayment", "<input name=\"payPassword\" type=\"password\" maxlength=\"6\" placeholder=\"支付密码\">", "确认支付", given + "}"));
        } else {
            String[] names = {"", "微信支付", "支付宝支付", "银联支付"};
            for (int i = 1; i <= 3; i++) {
                body.append(form(P + "/npay/order/payment/pay", "onPayResult", "", names[i], given + ",payType:'" + i + "'}"));
            }
        }
        return html("订单支付", body.toString());
    }

    /** WeChat, Alipay or UnionPay: the gateway's answer decides. */
    private Object gatewayPay(PlatformServer.Request r) {
        Order order = payable(r);
        String payType = r.require("payType", "请选择支付方式");
        if (order.status != 0) {
            return payResult(order, "1", "订单已支付或已关闭", payType);
        }
        return gatewayPaid ? paid(order, payType, "支付成功") : payResult(order, "1", "支付未完成", payType);
    }

    /** Balance: checks the pay password and the balance, takes the amount and marks the order paid. */
    private Object balancePay(PlatformServer.Request r) {
        Order order = payable(r);
        PlatformServer.User user = server.users.get(order.userId);
        String password = r.param("payPassword");
        String refusal = order.status != 0 ? "订单已支付或已关闭"
                : user.payPassword == null ? "请先设置支付密码"
                : password == null || !user.payPassword.equalsIgnoreCase(PlatformServer.md5(password)) ? "支付密码错误"
                : user.balance < total(order) - 0.001 ? "余额不足" : null;
        if (refusal != null) {
            return payResult(order, "1", refusal, null);
        }
        user.balance = Math.round((user.balance - total(order)) * 100) / 100.0;
        return paid(order, "5", "支付成功");
    }

    /** 中惠 quick pay: no order is made; the reply (under "res") names the gateway's page. */
    private Object quickPay(PlatformServer.Request r) {
        r.currentUser();
        String amount = r.require("pay_amt", "支付金额有误");
        if (!amount.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(amount) <= 0) {
            throw new PlatformServer.ApiError("支付金额有误");
        }
        JsonObject pay = new JsonObject();
        pay.addProperty("payId", nextId++);
        pay.addProperty("amount", amount);
        pay.addProperty("goodsName", r.require("goods_name", "商品名称为空"));
        pay.addProperty("goodsNum", r.require("goods_num", "商品数量为空"));
        pay.addProperty("paid", false);
        quickPays.put(pay.get("payId").getAsInt(), pay);
        JsonObject res = new JsonObject();
        res.addProperty("_redirect_url", url(P + "/zhPay/page?payId=" + pay.get("payId").getAsInt()));
        return new PlatformServer.Res(res);
    }

    private JsonObject quickPayment(PlatformServer.Request r) {
        String id = r.param("payId");
        JsonObject pay = id == null || !id.matches("\\d+") ? null : quickPays.get(Integer.parseInt(id));
        if (pay == null) {
            throw new PlatformServer.ApiError("支付单不存在");
        }
        return pay;
    }

    private Object quickPayPage(PlatformServer.Request r) {
        JsonObject pay = quickPayment(r);
        return html("中惠快捷支付", "<p>" + pay.get("goodsName").getAsString() + " x" + pay.get("goodsNum").getAsString() + "</p><p>支付金额：￥"
                + pay.get("amount").getAsString() + "</p>" + form(P + "/zhPay/pay", "onPayResult", "", "确认支付", "{payId:'" + pay.get("payId").getAsString() + "'}"));
    }

    private Object quickPayDone(PlatformServer.Request r) {
        JsonObject pay = quickPayment(r);
        pay.addProperty("paid", pay.get("paid").getAsBoolean() || gatewayPaid);
        JsonObject result = payResult(null, pay.get("paid").getAsBoolean() ? "0" : "1", pay.get("paid").getAsBoolean() ? "支付成功" : "支付未完成", "3");
        result.getAsJsonObject("data").add("payPrice", pay.get("amount"));
        return result;
    }

    // ---- pages: share and customer service ----

    private Object sharePage(PlatformServer.Request r) {
        Product p = product(r.param("id"));
        return html(p.name, "<p>￥" + money(p.price) + " <s>￥" + money(p.crossLinePrice) + "</s></p>" + p.desc + "<p>打开保账 App 购买</p>");
    }

    private Object servicePage(PlatformServer.Request r) {
        String about = r.param("productId") == null ? "" : "<p>咨询商品：" + product(r.param("productId")).name + "</p>";
        return html("在线客服", about + "<p>客服热线：" + seed.get("hotline").getAsString()
                + "</p><p>服务时间：9:00-22:00</p>");
    }

    // ---- messages ----

    private List<JsonObject> unread(String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : messages) {
            if (!read.contains(userId + ":" + m.get("messageId").getAsInt())) {
                list.add(m);
            }
        }
        return list;
    }

    /** The message centre: the unread count and the customer service page ("" when there is none). */
    private Object service(PlatformServer.Request r) {
        JsonObject model = new JsonObject();
        model.addProperty("unreadQuantity", String.valueOf(unread(r.currentUser().userId).size()));
        model.addProperty("url", serviceUrl == null || serviceUrl.isEmpty() ? "" : url(serviceUrl));
        return model;
    }

    private Object messageList(PlatformServer.Request r) {
        r.currentUser();
        JsonArray items = new JsonArray();
        for (JsonObject m : page(messages, r)) {
            JsonObject item = new JsonObject();
            item.add("messageId", m.get("messageId"));
            item.add("title", m.get("title"));
            item.add("content", m.get("content"));
            items.add(item);
        }
        return list(items);
    }

    /** A message's details; reading it takes it off the unread count. */
    private Object messageDetail(PlatformServer.Request r) {
        String userId = r.currentUser().userId;
        for (JsonObject m : messages) {
            if (m.get("messageId").getAsString().equals(r.param("messageId"))) {
                read.add(userId + ":" + m.get("messageId").getAsInt());
                return m;
            }
        }
        throw new PlatformServer.ApiError("消息不存在");
    }

    // ---- for tests ----

    /** The gateways' answer from now on: paid, or (the default) unpaid. */
    public static void setGatewayPaid(boolean paid) {
        synchronized (PlatformServer.class) {
            current.gatewayPaid = paid;
        }
    }

    /** The customer service page of the message centre; null or "" for none. */
    public static void setServiceUrl(String url) {
        synchronized (PlatformServer.class) {
            current.serviceUrl = url;
        }
    }

    /** Ships a paid order: it becomes status 2 with a waybill and tracking. */
    public static void ship(int orderId) {
        synchronized (PlatformServer.class) {
            Order order = inStatus(current.orders.get(orderId), 1, "订单未付款");
            order.status = 2;
            current.ship(order, now());
        }
    }

    /** An order as the server holds it: status, pay type and the fields it received, or null. */
    public static JsonObject order(int orderId) {
        synchronized (PlatformServer.class) {
            Order order = current.orders.get(orderId);
            if (order == null) {
                return null;
            }
            JsonObject o = current.orderModel(order);
            o.addProperty("payType", order.payType);
            o.add("received", order.received);
            return o;
        }
    }

    /** The user's wallet balance. */
    public static double balance(String userId) {
        synchronized (PlatformServer.class) {
            return current.server.users.get(userId).balance;
        }
    }
}
