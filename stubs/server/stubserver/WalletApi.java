// Part of the platform API stand-in (see PlatformServer): Wallets: balances, pay passwords, bank cards, top-ups, withdrawals, records, red packets, transfers and 保账 guarantees, with their pages.
// There is no SMS: a test reads a user's last withdrawal code with smsCodeFor(userId).
// Bank top-up is an outside gateway: it answers unpaid until a test calls setTopUpPaid(true).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.PlatformServer.ApiError;
import stubserver.PlatformServer.Page;
import stubserver.PlatformServer.Request;
import stubserver.PlatformServer.User;

public final class WalletApi extends PlatformServer.Area {
    private static final String P = "/platform-api";
    private static WalletApi current;

    private int commission;                 // withdrawal fee in ‰
    private JsonObject initiate;            // the 保账 type, term and period lists
    private boolean topUpPaid;              // what the bank gateway answers
    private int nextId;
    private Map<String, Card> cards;        // userId -> bound card
    private List<Turnover> turnovers;       // newest last
    private List<Withdrawal> withdrawals;
    private Map<String, Double> pendingCash;   // payCashTurnoverId -> amount, made by extractDeposit
    private Map<String, Sms> sms;           // sendId -> code
    private Map<String, RedPack> redPacks;  // grantId -> packet
    private Map<String, Transfer> transfers;
    private Map<String, Gua> guas;          // guaId -> guarantee

    static class Card {
        String userId, bankName, cardType, cardNo;
    }

    static class Turnover {
        String id, userId, type, amounts, income, createTime;
    }

    static class Withdrawal {
        int id;
        String userId, amounts, createTime;
        int cashStatus;                     // 0 frozen, 1 done, 2 returned to the balance
    }

    static class Sms {
        String sendId, sendDate, userId, code;
        int userDetailsId;
    }

    static class RedPack {
        String grantId, fromUserId, toUserId, groupId, remarks, createTime;
        int count;
        double totalMoney;
        List<Double> shares = new ArrayList<>();                 // not yet taken
        Map<String, String[]> taken = new LinkedHashMap<>();     // userId -> {money, time}
    }

    static class Transfer {
        String id, fromUserId, toUserId, amounts, remarks, processingTime;
    }

    static class Gua {
        int id, typeId, timeLimit, guaPeriods;
        String fromUserId, toUserId, typeName, remarks, createTime;
        double amounts, balance;
        boolean submitted;
        List<Detail> detailsList = new ArrayList<>();
    }

    static class Detail {
        int detailsId, detailsPeriodsNum, payStatus, freezeStatus, negotiateStatus;
        String detailsMoney, expirationTime;
    }

    WalletApi(PlatformServer server) {
        super(server);
        current = this;
        server.get(P + "/npay/user/estimate", r -> obj("isOpenWallet", user(first(r.param("userIds"), r)).isOpenWallet));
        server.get(P + "/api/wallet/walletaccount/selectAccount", r -> obj("availableAccount", money(r.currentUser().balance)));
        server.get(P + "/api/app/pay/bank/list", r -> card(r.currentUser()));
        server.get(P + "/npay/bank/add", this::addBank);
        server.get(P + "/npay/bank/delete", r -> cards.remove(r.currentUser().userId) == null ? fail("未绑定银行卡") : null);
        server.get(P + "/npay/transfer/getWithdrawalMinimum", r -> obj("commission", commission));
        server.get(P + "/npay/transfer/extractDeposit", this::extractDeposit);
        server.get(P + "/api/app/pay/transfer/send/sms", r -> sendSms(r.currentUser()));
        server.post(P + "/api/app/pay/transfer/cash", this::cash);
        server.post(P + "/api/app/pay/transfer/frozenReturn", this::frozenReturn);
        server.get(P + "/api/app/pay/transfer/list", this::withdrawalList);
        server.get(P + "/api/wallet/walletturnover/getAppWasteBookPage", this::wasteBook);
        server.get(P + "/api/wallet/walletturnover/selectAccountById", r -> list(turnoversOf(r.currentUser(), null), r));
        server.get(P + "/api/guarantee/getTransferMessage", this::transferMessage);
        server.get(P + "/api/wallet/walletaccount/getPassword", r -> obj("password", payPassword(r.currentUser())));
        server.get(P + "/api/wallet/walletaccount/password/is/setting",
                r -> obj("whetherSetPassword", r.currentUser().payPassword == null ? 0 : 1));
        server.post(P + "/api/wallet/walletaccount/forget", this::setPayPassword);
        server.get(P + "/npay/balance/verifyPassword", r -> {
            checkPassword(user(r.param("userId")), r.param("payPassword"));
            return null;
        });
        server.post(P + "/api/replyredpackreceiverecord/checkReceive", this::checkReceive);
        server.get(P + "/npay/balance/delayConfirm", this::takeRedPacket);
        server.get(P + "/api/guarantee/initiate", r -> initiate);
        server.post(P + "/api/guarantee/saveGuaranteeInfo", this::saveGuarantee);
        server.post(P + "/api/guarantee/submit", this::submitGuarantee);
        server.get(P + "/api/guarantee/record/list", this::guaranteeList);
        server.get(P + "/api/guarantee/details", r -> details(gua(r.param("guaId"), r.currentUser())));
        server.post(P + "/api/guarantee/negotiate/payment", r -> act(r, 1));
        server.post(P + "/api/guarantee/freeze", r -> act(r, 2));
        server.post(P + "/api/guarantee/negotiate/start", r -> act(r, 3));
        server.post(P + "/api/guarantee/negotiate/succeed", r -> act(r, 4));
        server.post(P + "/api/guarantee/negotiate/failing", r -> act(r, 5));

        page(P + "/npay/wallet/index", "createPay", this::walletPage, this::openWallet);
        page(P + "/npay/wallet/recharge", "walletRecharge",
                r -> form("充值", "<p>充值金额 " + r.param("divAmt") + " 元</p>", "", "银行卡支付"), this::recharge);
        page(P + "/api/app/pay/user/binding", "bindingRet", r -> form("绑定银行卡", "",
                field("cardNo", "银行卡号") + field("bankName", "开户银行"), "绑定"), this::bindCard);
        page(P + "/npay/pwd/modifyPwd", "forgetPwd", r -> form("修改支付密码", "",
                field("oldPwd", "原支付密码") + field("newPwd", "新支付密码"), "确认修改"), this::modifyPwd);
        page(P + "/npay/pwd/forgetPwd", "forgetPwd", r -> form("忘记支付密码", "",
                field("password", "登录密码") + field("newPwd", "新支付密码"), "确认"), this::forgetPwd);
        page(P + "/npay/balance/sendRedEnvelope", "sendRedEnvelope", r -> form("发红包",
                "<p>" + r.param("totalMoney") + " 元，共 " + r.param("redPackNum") + " 个</p>", "", "确认支付"), this::sendRedEnvelope);
        page(P + "/npay/balance/transferAccounts", "transferAccounts", r -> form("转账",
                "<p>转账 " + r.param("amounts") + " 元</p>", "", "确认转账"), this::transfer);
    }

    @Override
    void load(JsonObject seed) {
        JsonObject wallet = seed.getAsJsonObject("wallet");
        commission = wallet.get("commission").getAsInt();
        initiate = wallet.getAsJsonObject("initiate");
        topUpPaid = false;
        nextId = 1000;
        cards = new HashMap<>();
        for (Card card : seedList(wallet, "cards", Card[].class)) {
            cards.put(card.userId, card);
        }
        turnovers = seedList(wallet, "turnovers", Turnover[].class);
        withdrawals = seedList(wallet, "withdrawals", Withdrawal[].class);
        transfers = new LinkedHashMap<>();
        for (Transfer transfer : seedList(wallet, "transfers", Transfer[].class)) {
            transfers.put(transfer.id, transfer);
        }
        guas = new LinkedHashMap<>();
        for (Gua gua : seedList(wallet, "guarantees", Gua[].class)) {
            guas.put("" + gua.id, gua);
        }
        pendingCash = new HashMap<>();
        sms = new LinkedHashMap<>();
        redPacks = new HashMap<>();
    }

    private <T> List<T> seedList(JsonObject wallet, String name, Class<T[]> type) {
        JsonElement list = wallet.get(name);
        List<T> out = new ArrayList<>();
        if (list != null) {
            Collections.addAll(out, server.gson.fromJson(list, type));
        }
        return out;
    }

    // ---- for tests ----

    /** The code of the last SMS sent to this user (there is no SMS), or null. */
    public static String smsCodeFor(String userId) {
        synchronized (PlatformServer.class) {
            String code = null;
            for (Sms s : current.sms.values()) {
                code = s.userId.equals(userId) ? s.code : code;
            }
            return code;
        }
    }

    /** Makes the bank gateway answer paid (true) or unpaid (false) to the next top-ups. */
    public static void setTopUpPaid(boolean paid) {
        synchronized (PlatformServer.class) {
            current.topUpPaid = paid;
        }
    }

    // ---- balance, cards, withdrawals ----

    private Object card(User user) {
        Card card = cards.get(user.userId);
        if (card == null) {
            throw new ApiError(20111, "未绑定银行卡");
        }
        return card;
    }

    private Object addBank(Request r) {
        User user = user(r.param("userId"));
        String cardNo = r.param("cardNum");
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            throw new ApiError("请输入正确的银行卡号");
        }
        cards.put(user.userId, newCard(user, cardNo, cardNo.startsWith("6222") ? "中国工商银行" : "中国银联"));
        return null;
    }

    private Card newCard(User user, String cardNo, String bankName) {
        Card card = new Card();
        card.userId = user.userId;
        card.cardNo = cardNo;
        card.bankName = bankName;
        card.cardType = "储蓄卡";
        return card;
    }

    /** Starts a withdrawal; the money moves in cash once the SMS code is given. */
    private Object extractDeposit(Request r) {
        User user = user(r.param("userId"));
        card(user);
        double amount = amount(r.param("divAmt"), "请输入有效的提现金额");
        if (amount > user.balance) {
            throw new ApiError("余额不足");
        }
        String id = "" + ++nextId;
        pendingCash.put(id, amount);
        return obj("payCashTurnoverId", id);
    }

    /** A code for the user (asked with type "1" for a new withdrawal, "2" for a frozen one), good once. */
    private Sms sendSms(User user) {
        Sms s = new Sms();
        s.sendId = "" + ++nextId;
        s.sendDate = now();
        s.userId = user.userId;
        s.userDetailsId = Integer.parseInt(user.userId);
        s.code = String.format("%06d", server.random.nextInt(1000000));
        sms.put(s.sendId, s);
        return s;
    }

    private void useSms(Request r, User user) {
        Sms s = sms.get(r.param("sendId"));
        if (s == null || !s.userId.equals(user.userId) || !s.code.equals(r.param("code"))) {
            throw new ApiError("验证码错误");
        }
        sms.remove(s.sendId);
    }

    /** type "1": the withdrawal payCashTurnoverId made by extractDeposit; "2": finishes the frozen record of that id. */
    private Object cash(Request r) {
        User user = r.currentUser();
        useSms(r, user);
        String id = r.param("payCashTurnoverId");
        if ("2".equals(r.param("type"))) {
            frozen(id, user).cashStatus = 1;
            return null;
        }
        Double amount = pendingCash.remove(id);
        if (amount == null || amount > user.balance) {
            throw new ApiError(amount == null ? "提现申请不存在" : "余额不足");
        }
        pay(user, -amount, "3");
        Withdrawal w = new Withdrawal();
        w.id = ++nextId;
        w.userId = user.userId;
        w.amounts = money(amount);
        w.createTime = now();
        w.cashStatus = 1;
        withdrawals.add(w);
        return null;
    }

    private Object frozenReturn(Request r) {
        User user = r.currentUser();
        useSms(r, user);
        Withdrawal w = frozen(r.param("id"), user);
        w.cashStatus = 2;
        pay(user, Double.parseDouble(w.amounts), "14");
        return null;
    }

    private Withdrawal frozen(String id, User user) {
        for (Withdrawal w : withdrawals) {
            if (("" + w.id).equals(id) && w.userId.equals(user.userId) && w.cashStatus == 0) {
                return w;
            }
        }
        throw new ApiError("没有这笔冻结的提现");
    }

    // ---- records ----

    /** type "1" transfers, "9" red packets (with the sums sent and received). */
    private Object wasteBook(Request r) {
        User user = r.currentUser();
        String type = r.require("type", "type");
        List<Turnover> rows = turnoversOf(user, "9".equals(type) ? new String[]{"9", "15", "16"} : new String[]{type});
        JsonObject page = list(rows, r);
        double sent = 0, got = 0;
        for (Turnover t : rows) {
            sent += "15".equals(t.type) ? Double.parseDouble(t.amounts) : 0;
            got += "9".equals(t.type) ? Double.parseDouble(t.amounts) : 0;
        }
        page.addProperty("send", money(sent));
        page.addProperty("income", money(got));
        return page;
    }

    private List<Turnover> turnoversOf(User user, String[] types) {
        List<Turnover> rows = new ArrayList<>();
        for (Turnover t : turnovers) {
            if (t.userId.equals(user.userId) && (types == null || java.util.Arrays.asList(types).contains(t.type))) {
                rows.add(0, t);
            }
        }
        return rows;
    }

    private Object withdrawalList(Request r) {
        List<Withdrawal> rows = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.userId.equals(r.currentUser().userId)) {
                rows.add(0, w);
            }
        }
        return list(rows, r);
    }

    /** One page ({list}) of the rows, page and pageSize from the query. */
    private JsonObject list(List<?> rows, Request r) {
        int size = Integer.parseInt(r.param("pageSize") == null ? "10" : r.param("pageSize"));
        int from = Math.min(rows.size(), (Integer.parseInt(r.param("page") == null ? "1" : r.param("page")) - 1) * size);
        JsonObject page = new JsonObject();
        page.add("list", server.gson.toJsonTree(rows.subList(from, Math.min(rows.size(), from + size))));
        return page;
    }

    private Object transferMessage(Request r) {
        Transfer t = transfers.get(r.param("transferId"));
        if (t == null) {
            throw new ApiError("转账记录不存在");
        }
        JsonObject m = server.gson.toJsonTree(t).getAsJsonObject();
        m.addProperty("initiatorName", user(t.fromUserId).nickname);
        m.addProperty("targetName", user(t.toUserId).nickname);
        return m;
    }

    // ---- pay password ----

    private String payPassword(User user) {
        if (user.payPassword == null) {
            throw new ApiError("请先设置支付密码");
        }
        return user.payPassword;
    }

    /** Takes the password as typed or as its MD5 hex. */
    private void checkPassword(User user, String password) {
        if (password == null || !(password.equalsIgnoreCase(payPassword(user)) || PlatformServer.md5(password).equals(user.payPassword))) {
            throw new ApiError("支付密码错误");
        }
    }

    /** The app sends the new password's MD5 hex. */
    private Object setPayPassword(Request r) {
        String password = r.param("payPassword");
        r.currentUser().payPassword = password != null && password.matches("[0-9a-f]{32}") ? password : sixDigits(password);
        return null;
    }

    private static String sixDigits(String password) {
        if (password == null || !password.matches("\\d{6}")) {
            throw new ApiError("请输入6位数字支付密码");
        }
        return PlatformServer.md5(password);
    }

    // ---- red packets ----

    private Object checkReceive(Request r) {
        User user = r.currentUser();
        RedPack p = redPack(r.param("grantId"));
        User from = user(p.fromUserId);
        JsonObject m = obj("fromNickname", from.nickname);
        m.addProperty("fromUserId", Integer.parseInt(from.userId));
        m.addProperty("fromAvatar", from.avatar);
        m.addProperty("remarks", p.remarks);
        m.addProperty("count", p.count);
        m.addProperty("isReceive", mayTake(p, user) && (p.taken.containsKey(user.userId) || !p.shares.isEmpty()) ? 1 : 0);
        return m;
    }

    /** Takes the user's share if there is one left for them, then tells how the packet stands. */
    private Object takeRedPacket(Request r) {
        User user = r.currentUser();
        RedPack p = redPack(r.param("grantId"));
        if (mayTake(p, user) && !p.taken.containsKey(user.userId) && !p.shares.isEmpty()) {
            double share = p.shares.remove(0);
            p.taken.put(user.userId, new String[]{money(share), now()});
            pay(user, share, "9");
            groupFlow(p.groupId, user.userId, share);
        }
        User from = user(p.fromUserId);
        JsonObject m = obj("fromNickname", from.nickname);
        m.addProperty("fromAvatar", from.avatar);
        m.addProperty("remarks", p.remarks);
        m.addProperty("count", p.count);
        m.addProperty("totalMoney", money(p.totalMoney));
        double rob = 0, best = -1;
        String bestUser = null;            // the one largest share (the first taken), once all are taken
        for (Map.Entry<String, String[]> t : p.taken.entrySet()) {
            rob += Double.parseDouble(t.getValue()[0]);
            if (p.shares.isEmpty() && Double.parseDouble(t.getValue()[0]) > best) {
                best = Double.parseDouble(t.getValue()[0]);
                bestUser = t.getKey();
            }
        }
        m.addProperty("rob", money(rob));
        m.addProperty("status", p.taken.containsKey(user.userId) ? "1" : p.shares.isEmpty() ? "2" : "0");
        m.addProperty("show", p.taken.containsKey(user.userId));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String[]> t : p.taken.entrySet()) {
            User u = user(t.getKey());
            JsonObject row = obj("userId", u.userId);
            row.addProperty("toNickname", u.nickname);
            row.addProperty("toAvatar", u.avatar);
            row.addProperty("money", t.getValue()[0]);
            row.addProperty("updateTime", t.getValue()[1]);
            row.addProperty("isOptimum", p.count > 1 && t.getKey().equals(bestUser) ? 1 : 0);
            list.add(row);
        }
        m.add("getList", list);
        return m;
    }

    /** A personal packet is for its receiver only, a group packet for the group's members. */
    private boolean mayTake(RedPack p, User user) {
        return p.toUserId != null ? p.toUserId.equals(user.userId) : inGroup(p.groupId, user);
    }

    /** Money moved in a group counts in its flow, which the owner's commands (ChatApi) report. */
    private void groupFlow(String groupId, String userId, double amount) {
        for (PlatformServer.Area area : server.areas) {
            if (groupId != null && area instanceof ChatApi) {
                ((ChatApi) area).addFlow(groupId, userId, amount);
            }
        }
    }

        private boolean inGroup(String groupId, User user) {
        for (PlatformServer.Group group : server.groups) {
            if (group.flockId.equals(groupId) && group.members.contains(user.userId)) {
                return true;
            }
        }
        return false;
    }

    private RedPack redPack(String grantId) {
        RedPack p = redPacks.get(grantId);
        if (p == null) {
            throw new ApiError("红包不存在");
        }
        return p;
    }

    /** The send page's action: type 1 one person, 2 拼手气 (random shares), 3 普通 (equal shares) for a group. */
    private Object sendRedEnvelope(Request r) {
        User user = user(r.param("userId"));
        double total = amount(r.param("totalMoney"), "请输入有效的红包金额");
        int count = (int) amount(r.param("redPackNum"), "请输入有效的红包个数");
        long cents = Math.round(total * 100);
        if (cents < count) {
            return bridge(1, "每个红包至少0.01元", null);
        }
        if (total > user.balance) {
            return bridge(1, "余额不足", null);
        }
        RedPack p = new RedPack();
        p.grantId = "" + ++nextId;
        p.fromUserId = user.userId;
        p.toUserId = "1".equals(r.param("type")) ? PlatformServer.stripChatPrefix(r.param("toUserId")) : null;
        p.groupId = p.toUserId == null ? r.param("groupId") : null;
        p.remarks = r.param("remarks");
        p.count = count;
        p.totalMoney = total;
        p.createTime = now();
        for (int i = count; i > 0; i--) {
            long share = i == 1 ? cents : "2".equals(r.param("type"))
                    ? 1 + server.random.nextInt((int) (2 * (cents - i) / i) + 1) : cents / i;
            p.shares.add(share / 100.0);
            cents -= share;
        }
        redPacks.put(p.grantId, p);
        pay(user, -total, "15");
        groupFlow(p.groupId, user.userId, total);
        JsonObject data = obj("grantId", p.grantId);
        data.addProperty("remarks", p.remarks);
        return bridge(0, "发送成功", data);
    }

    // ---- transfers ----

    private Object transfer(Request r) {
        User from = user(r.param("fromId"));
        User to = user(r.param("toId"));
        double amount = amount(r.param("amounts"), "请输入有效的转账金额");
        if (amount > from.balance) {
            return bridge(1, "余额不足", null);
        }
        Transfer t = new Transfer();
        t.id = "" + ++nextId;
        t.fromUserId = from.userId;
        t.toUserId = to.userId;
        t.amounts = money(amount);
        t.remarks = r.param("remarks") == null ? "" : r.param("remarks");
        t.processingTime = now();
        transfers.put(t.id, t);
        pay(from, -amount, "1").id = t.id;
        pay(to, amount, "1").id = t.id;
        JsonObject data = obj("fromUserId", from.userId);
        data.addProperty("fromTransferId", t.id);
        data.addProperty("toUserId", to.userId);
        data.addProperty("toTransferId", t.id);
        data.addProperty("remarks", t.remarks);
        return bridge(0, "转账成功", data);
    }

    // ---- 保账 ----

    private Object saveGuarantee(Request r) {
        User from = r.currentUser();
        Gua g = new Gua();
        g.id = ++nextId;
        g.fromUserId = from.userId;
        g.toUserId = user(r.param("toId")).userId;
        g.typeId = Integer.parseInt(r.require("typeId", "请选择保账类型"));
        g.typeName = r.param("typeName");
        g.timeLimit = Integer.parseInt(r.require("timeLimit", "请选择保账期限"));
        g.guaPeriods = Integer.parseInt(r.require("periods", "请选择保账分期"));
        g.amounts = amount(r.param("amounts"), "请输入有效的保账金额");
        if (g.amounts != Math.floor(g.amounts)) {
            throw new ApiError("保账金额须为整数");
        }
        g.remarks = r.param("remarks");
        g.createTime = now();
        for (int i = 1; i <= g.guaPeriods; i++) {
            Detail d = new Detail();
            d.detailsId = ++nextId;
            d.detailsPeriodsNum = i;
            d.expirationTime = day(g.timeLimit * i / g.guaPeriods);
            g.detailsList.add(d);
        }
        guas.put("" + g.id, g);
        JsonObject m = obj("guaId", g.id);
        m.addProperty("guaAmounts", (int) g.amounts);
        m.addProperty("guaPeriods", g.guaPeriods);
        m.addProperty("typeName", g.typeName);
        JsonArray periods = new JsonArray();
        for (Detail d : g.detailsList) {
            JsonObject p = obj("periods", "" + g.timeLimit);
            p.addProperty("periodsNum", d.detailsPeriodsNum);
            p.addProperty("expirationTime", d.expirationTime);
            periods.add(p);
        }
        m.add("periodsInfo", periods);
        return m;
    }

    /** Checks the pay password and the installments, then holds the amount out of the sender's balance. */
    private Object submitGuarantee(Request r) {
        User user = r.currentUser();
        Gua g = gua(r.param("guaId"), user);
        if (g.submitted || !g.fromUserId.equals(user.userId)) {
            throw new ApiError("保账已提交");
        }
        checkPassword(user, r.param("payPassword"));
        JsonArray list = r.body.getAsJsonArray("periodsInfo");
        if (list == null || list.size() != g.guaPeriods) {
            throw new ApiError("分期数不正确");
        }
        long sum = 0;
        for (JsonElement e : list) {
            JsonObject p = e.getAsJsonObject();
            Detail d = g.detailsList.get(p.get("periodsNum").getAsInt() - 1);
            d.detailsMoney = money(amount(p.get("money").getAsString(), "分期金额不正确"));
            sum += Math.round(Double.parseDouble(d.detailsMoney) * 100);
        }
        if (sum != Math.round(g.amounts * 100)) {
            throw new ApiError("还款总金额不正确");
        }
        if (g.amounts > user.balance) {
            throw new ApiError("余额不足");
        }
        pay(user, -g.amounts, "11");
        g.balance = g.amounts;
        g.submitted = true;
        JsonObject m = obj("guaId", g.id);
        m.addProperty("whetherSetPassword", 1);
        return m;
    }

    /** type "1" sent, "2" received. */
    private Object guaranteeList(Request r) {
        User user = r.currentUser();
        boolean sent = "1".equals(r.param("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (Gua g : guas.values()) {
            if (g.submitted && user.userId.equals(sent ? g.fromUserId : g.toUserId)) {
                JsonObject row = obj("id", g.id);
                row.addProperty("typeName", g.typeName);
                row.addProperty("guaPeriods", g.guaPeriods);
                row.addProperty("timeLimit", g.timeLimit);
                row.addProperty("guaAmounts", money(g.amounts));
                row.addProperty("createTime", g.createTime);
                rows.add(0, row);
            }
        }
        return list(rows, r);
    }

    private Gua gua(String guaId, User user) {
        Gua g = guas.get(guaId);
        if (g == null || !(user.userId.equals(g.fromUserId) || user.userId.equals(g.toUserId))) {
            throw new ApiError("保账不存在");
        }
        return g;
    }

    private Object details(Gua g) {
        JsonObject m = obj("amounts", money(g.amounts));
        m.addProperty("balance", money(g.balance));
        m.addProperty("timeLimit", g.timeLimit);
        m.add("detailsList", server.gson.toJsonTree(g.detailsList));
        return m;
    }

    /**
     * An installment's actions: the sender (1 pay, 2 freeze, 4 agree, 5 disagree) and the receiver
     * (3 negotiate): freeze, then negotiate, then agree (the sender may pay) or disagree.
     */
    private Object act(Request r, int action) {
        User user = r.currentUser();
        String id = r.require("detailsId", "分期不存在");
        for (Gua g : guas.values()) {
            for (Detail d : g.detailsList) {
                if (g.submitted && id.equals("" + d.detailsId)) {
                    boolean ok = d.payStatus == 0 && (action == 3
                            ? user.userId.equals(g.toUserId) && d.freezeStatus == 1 && d.negotiateStatus == 0
                            : user.userId.equals(g.fromUserId) && (action == 1 ? d.negotiateStatus == 2
                            : action == 2 ? d.freezeStatus == 0 : d.negotiateStatus == 1));
                    if (!ok) {
                        throw new ApiError("当前状态不能进行此操作");
                    }
                    if (action == 1) {
                        double amount = Double.parseDouble(d.detailsMoney);
                        d.payStatus = 1;
                        g.balance -= amount;
                        pay(user(g.toUserId), amount, "11");
                    } else if (action == 2) {
                        d.freezeStatus = 1;
                    } else {
                        d.negotiateStatus = action == 3 ? 1 : action == 4 ? 2 : 3;
                    }
                    return null;
                }
            }
        }
        throw new ApiError("分期不存在");
    }

    // ---- pages ----

    /** A page at path (GET) whose form posts to path + "/do" with the same query; the page hands the reply's data to gnetpg.bridge. */
    private void page(String path, String bridge, PlatformServer.Handler page, PlatformServer.Handler action) {
        server.get(path, r -> new Page(((String) page.handle(r)).replace("BRIDGE", bridge)));
        server.post(path + "/do", action);
    }

    private static String form(String title, String text, String fields, String button) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + text
                + "<form onsubmit=\"return go(this)\">" + fields + "<button>" + button + "</button></form><script>"
                + "function go(f){var b={};for(var e of f.elements)if(e.name)b[e.name]=e.value;"
                + "fetch(location.pathname+'/do'+location.search,{method:'POST',headers:{'Content-Type':'application/json'},body:JSON.stringify(b)})"
                + ".then(function(r){return r.json()}).then(function(r){if(r.errcode)alert(r.errmsg);else gnetpg.BRIDGE(JSON.stringify(r.data))});return false}"
                + "</script></body></html>";
    }

    private static String field(String name, String label) {
        return "<p>" + label + " <input name=\"" + name + "\"></p>";
    }

    private static JsonObject bridge(int code, String message, JsonObject data) {
        JsonObject m = obj("code", code);
        m.addProperty("message", message);
        m.add("data", data);
        return m;
    }

    /** An open wallet shows its balance; a closed one offers to open it with a pay password ("暂不开通" leaves it closed). */
    private Object walletPage(Request r) {
        User user = user(r.param("userId"));
        if (user.isOpenWallet == 1) {
            return form("我的收益", "<p>可用余额 " + money(user.balance) + " 元</p>", "", "进入钱包");
        }
        return form("开通钱包", "<p><a href=\"javascript:gnetpg.BRIDGE('{}')\">暂不开通</a></p>",
                field("payPassword", "设置6位支付密码"), "开通钱包");
    }

    private Object openWallet(Request r) {
        User user = user(r.param("userId"));
        if (user.isOpenWallet != 1) {
            user.payPassword = sixDigits(r.param("payPassword"));
            user.isOpenWallet = 1;
        }
        return bridge(0, "", null);
    }

    private Object recharge(Request r) {
        User user = user(r.param("userId"));
        double amount = amount(r.param("divAmt"), "请输入有效的充值金额");
        if (!topUpPaid) {
            return bridge(1, "未支付", null);
        }
        pay(user, amount, "10");
        return bridge(0, "充值成功", null);
    }

    private Object bindCard(Request r) {
        String userId = server.sessions.get(r.param("token"));
        User user = user(userId == null ? "" : userId);
        String cardNo = r.param("cardNo");
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            return bridge(1, "银行卡号不正确", null);
        }
        String bank = r.param("bankName");
        cards.put(user.userId, newCard(user, cardNo, bank == null || bank.isEmpty() ? "中国银联" : bank));
        return bridge(0, "绑定成功", null);
    }

    private Object modifyPwd(Request r) {
        User user = user(r.param("userId"));
        try {
            checkPassword(user, r.param("oldPwd"));
            user.payPassword = sixDigits(r.param("newPwd"));
        } catch (ApiError e) {
            return bridge(1, e.getMessage(), null);
        }
        return bridge(0, "修改成功", null);
    }

    private Object forgetPwd(Request r) {
        User user = user(r.param("userId"));
        try {
            if (!PlatformServer.md5(String.valueOf(r.param("password"))).equals(user.password)) {
                throw new ApiError("登录密码错误");
            }
            user.payPassword = sixDigits(r.param("newPwd"));
        } catch (ApiError e) {
            return bridge(1, e.getMessage(), null);
        }
        return bridge(0, "修改成功", null);
    }

    // ---- helpers ----

    /** Adds (or with a negative amount takes) money and books it in the user's records. */
    private Turnover pay(User user, double amount, String type) {
        user.balance = Math.round((user.balance + amount) * 100) / 100.0;
        Turnover t = new Turnover();
        t.id = "" + ++nextId;
        t.userId = user.userId;
        t.type = type;
        t.amounts = money(Math.abs(amount));
        t.income = amount < 0 ? "0" : "1";
        t.createTime = now();
        turnovers.add(t);
        return t;
    }

    private User user(String id) {
        User user = server.users.get(PlatformServer.stripChatPrefix(id));
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        return user;
    }

    private static String first(String ids, Request r) {
        return ids == null || ids.isEmpty() ? r.currentUser().userId : ids.split(",")[0];
    }

    private static double amount(String text, String errmsg) {
        try {
            double amount = Double.parseDouble(text);
            if (amount > 0) {
                return amount;
            }
        } catch (RuntimeException e) {
            // falls through to the refusal
        }
        throw new ApiError(errmsg);
    }

    private static Object fail(String errmsg) {
        throw new ApiError(errmsg);
    }

    static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static JsonObject obj(String name, Object value) {
        JsonObject m = new JsonObject();
        if (value instanceof Number) {
            m.addProperty(name, (Number) value);
        } else {
            m.addProperty(name, (String) value);
        }
        return m;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime());
    }
}
