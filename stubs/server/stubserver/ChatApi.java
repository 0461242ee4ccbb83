// Part of the platform API stand-in (see PlatformServer): Chat-side platform calls: friend search, people nearby, remarks, group settings, owner commands and collected messages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.PlatformServer.ApiError;
import stubserver.PlatformServer.Group;
import stubserver.PlatformServer.Request;
import stubserver.PlatformServer.User;

import static stubserver.PlatformServer.CHAT_PREFIX;
import static stubserver.PlatformServer.stripChatPrefix;

final class ChatApi extends PlatformServer.Area {

    private Set<String> sharing;                 // users shown to people nearby
    private Map<String, JsonObject> groupSets;   // flockId -> SelectGroupModel
    private Map<String, Set<String>> muted;      // flockId -> users the owner muted by command
    private Map<String, Map<String, Double>> flows;   // flockId -> userId -> money the user moved in the group
    private List<JsonObject> collects;           // EsgCollectionModel.ListBean + userId, oldest first
    private int nextCollectId;

    ChatApi(PlatformServer server) {
        super(server);
        server.get("/platform-api/api/app/base/getAllContactsFromHx", this::search);
        server.get("/platform-api/api/sys/base/infoBachByUserId", this::infoBatch);
        server.get("/platform-api/api/app/userdetails/getNearbyUserList", this::nearby);
        server.get("/platform-api/api/app/userdetails/updateShareStatus", this::shareStatus);
        server.get("/platform-api/app/friend/update", this::remark);
        server.get("/platform-api/api/app/base/getUsersFromGroup", this::groupUsers);
        server.get("/platform-api/app/groupset/selectGroupSet", r -> groupSet(group(r.param("flockId"))));
        server.get("/platform-api/app/groupset/update", this::updateGroupSet);
        server.get("/platform-api/bz/instruct/execute", this::execute);
        server.get("/platform-api/bz/instruct/forbidde", this::forbidde);
        server.get("/platform-api/app/collect/list", this::collects);
        server.get("/platform-api/app/collect/save", this::collect);
        server.get("/platform-api/app/collect/delete", this::uncollect);
    }

    @Override
    void load(JsonObject seed) {
        JsonObject chat = seed.getAsJsonObject("chat");
        sharing = new HashSet<>();
        for (JsonElement id : chat.getAsJsonArray("sharing")) {
            sharing.add(id.getAsString());
        }
        groupSets = new HashMap<>();
        muted = new HashMap<>();
        flows = new HashMap<>();
        collects = new ArrayList<>();
        nextCollectId = 1;
    }

    /** Users whose phone or name holds condition; type "1" looks among the asker's friends only. */
    private Object search(Request r) {
        User me = r.currentUser();
        String condition = r.require("condition", "请输入内容").toLowerCase();
        Set<String> friends = server.friendsOf(me);
        List<JsonObject> rows = new ArrayList<>();
        for (User user : server.users.values()) {
            boolean friend = friends.contains(user.userId);
            String name = server.displayName(me, user);
            if ((friend || !"1".equals(r.param("type"))) && (user.phone.contains(condition) || name.toLowerCase().contains(condition))) {
                JsonObject row = new JsonObject();
                row.addProperty("hxId", CHAT_PREFIX + user.userId);
                row.addProperty("nickname", name);
                row.addProperty("mobile", user.phone);
                row.addProperty("avatar", user.avatar);
                row.addProperty("friendStatus", friend ? "1" : "0");
                rows.add(row);
            }
        }
        return page(rows, r);
    }

    /** userIds: chat ids joined by commas. */
    private Object infoBatch(Request r) {
        JsonArray list = new JsonArray();
        for (String id : r.require("userIds", "用户不存在").split(",")) {
            User user = server.users.get(stripChatPrefix(id));
            if (user != null) {
                list.add(server.userModel(user, null));
            }
        }
        return list;
    }

    /** Shares the asker's place and lists the other sharing users, nearest first, distanceShow in metres. */
    private Object nearby(Request r) {
        User me = user(r.param("userId"));
        me.longitude = r.require("userLongitude", "定位失败");
        me.latitude = r.require("userLatitude", "定位失败");
        sharing.add(me.userId);
        List<JsonObject> rows = new ArrayList<>();
        for (String id : sharing) {
            User user = server.users.get(id);
            if (user != me && user.longitude != null && user.latitude != null) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", user.userId);
                row.addProperty("nickname", user.nickname);
                row.addProperty("avatar", user.avatar);
                row.addProperty("distanceShow", Math.round(metres(me, user)));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(a.get("distanceShow").getAsLong(), b.get("distanceShow").getAsLong()));
        return page(rows, r);
    }

    private static double metres(User a, User b) {
        double lat1 = Math.toRadians(Double.parseDouble(a.latitude)), lat2 = Math.toRadians(Double.parseDouble(b.latitude));
        double dLng = Math.toRadians(Double.parseDouble(b.longitude) - Double.parseDouble(a.longitude));
        double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** shareStatus "1" shares the user's place with people nearby, anything else stops sharing. */
    private Object shareStatus(Request r) {
        User me = user(r.param("userId"));
        if ("1".equals(r.param("shareStatus"))) {
            sharing.add(me.userId);
        } else {
            sharing.remove(me.userId);
        }
        return null;
    }

    /** userId gives friendId the name nameRemark (an empty one drops it). */
    private Object remark(Request r) {
        User me = user(r.param("userId"));
        User friend = user(r.param("friendId"));
        String remark = r.param("nameRemark");
        if (remark == null || remark.trim().isEmpty()) {
            me.remarks.remove(friend.userId);
        } else {
            me.remarks.put(friend.userId, remark.trim());
        }
        return null;
    }

    /** The group's owner and members as hxId asks: showName is the asker's remark or the nickname. */
    private Object groupUsers(Request r) {
        Group group = group(r.param("groupId"));
        User me = user(r.param("hxId"));
        boolean hidden = groupSet(group).get("viewInformationStatus").getAsInt() == 1 && !me.userId.equals(group.owner);
        JsonArray owners = new JsonArray(), members = new JsonArray();
        for (String id : group.members) {
            User user = server.users.get(id);
            if (!hidden || user == me || id.equals(group.owner)) {
                JsonObject row = new JsonObject();
                row.addProperty("username", CHAT_PREFIX + id);
                row.addProperty("nick", user.nickname);
                row.addProperty("showName", server.displayName(me, user));
                row.addProperty("avatar", user.avatar);
                (id.equals(group.owner) ? owners : members).add(row);
            }
        }
        JsonObject model = new JsonObject();
        model.add("adminList", new JsonArray());
        model.add("ownerList", owners);
        model.add("userList", members);
        return model;
    }

    private JsonObject groupSet(Group group) {
        JsonObject set = groupSets.get(group.flockId);
        if (set == null) {
            set = new JsonObject();
            set.addProperty("id", groupSets.size() + 1);
            set.addProperty("flockId", group.flockId);
            set.addProperty("bannedPostStatus", 0);
            set.addProperty("viewInformationStatus", 0);
            set.addProperty("createTime", now());
            groupSets.put(group.flockId, set);
        }
        return set;
    }

    /** The owner sets bannedPostStatus (mute all) or viewInformationStatus (hide member info); empty values stay. */
    private Object updateGroupSet(Request r) {
        Group group = group(r.param("flockId"));
        if (!r.currentUser().userId.equals(group.owner)) {
            throw new ApiError("只有群主可以修改群设置");
        }
        JsonObject set = groupSet(group);
        for (String field : new String[]{"bannedPostStatus", "viewInformationStatus"}) {
            String value = r.param(field);
            if (value != null && !value.isEmpty()) {
                set.addProperty(field, Integer.parseInt(value));
            }
        }
        set.addProperty("updateTime", now());
        return set;
    }

    /**
     * The owner's commands in a group chat on the member username: queryTotalFlow, checkYourRunningWater,
     * muteSomeone, liftBan. The answer is the text the chat shows.
     */
    private Object execute(Request r) {
        Group group = group(r.param("groupId"));
        User member = user(r.param("username"));
        if (!r.currentUser().userId.equals(group.owner)) {
            throw new ApiError("只有群主可以执行指令");
        }
        Set<String> mutedHere = muted.computeIfAbsent(group.flockId, k -> new HashSet<>());
        Map<String, Double> flow = flows.computeIfAbsent(group.flockId, k -> new HashMap<>());
        switch (String.valueOf(r.param("params"))) {
            case "queryTotalFlow":
                return String.format("群总流水：%.2f元", flow.values().stream().mapToDouble(Double::doubleValue).sum());
            case "checkYourRunningWater":
                return String.format("%s的流水：%.2f元", member.nickname, flow.getOrDefault(member.userId, 0.0));
            case "muteSomeone":
                mutedHere.add(member.userId);
                return member.nickname + "已被禁言";
            case "liftBan":
                mutedHere.remove(member.userId);
                return member.nickname + "已解除禁言";
            default:
                throw new ApiError("指令不存在");
        }
    }

    /** Money that a user moved in a group (a red packet sent or taken there) counts in its flow. */
    void addFlow(String flockId, String userId, double amount) {
        flows.computeIfAbsent(flockId, k -> new HashMap<>()).merge(userId, amount, Double::sum);
    }

    /** Status true while userId may not speak in the group: muted by command, or all muted except the owner. */
    private Object forbidde(Request r) {
        Group group = group(r.param("groupId"));
        User user = user(r.param("userId"));
        boolean all = groupSet(group).get("bannedPostStatus").getAsInt() == 1 && !user.userId.equals(group.owner);
        Set<String> mutedHere = muted.get(group.flockId);
        return new PlatformServer.Status(all || mutedHere != null && mutedHere.contains(user.userId));
    }

    /** The user's collected messages, newest first. */
    private Object collects(Request r) {
        String userId = user(r.param("userId")).userId;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject collect : collects) {
            if (collect.get("userId").getAsString().equals(userId)) {
                rows.add(0, collect);
            }
        }
        return page(rows, r);
    }

    private Object collect(Request r) {
        String userId = user(r.param("userId")).userId;
        String msgId = r.param("forwardMsgId");
        for (JsonObject collect : collects) {
            if (collect.get("userId").getAsString().equals(userId) && collect.get("forwardMsgId").getAsString().equals(msgId)) {
                throw new ApiError("该消息已收藏");
            }
        }
        JsonObject collect = new JsonObject();
        collect.addProperty("id", nextCollectId++);
        collect.addProperty("userId", userId);
        collect.addProperty("type", Integer.parseInt(r.require("type", "收藏类型错误")));
        collect.addProperty("content", r.require("content", "收藏内容为空"));
        collect.addProperty("forwardMsgId", String.valueOf(msgId));
        collect.addProperty("createTime", now());
        collects.add(collect);
        return null;
    }

    private Object uncollect(Request r) {
        String userId = r.currentUser().userId;
        String id = r.param("id");
        if (!collects.removeIf(c -> c.get("id").getAsString().equals(id) && c.get("userId").getAsString().equals(userId))) {
            throw new ApiError("收藏不存在");
        }
        return null;
    }

    /** {list: the page's rows}; page from 1, pageSize 10 unless given. */
    private static JsonObject page(List<JsonObject> rows, Request r) {
        int page = Integer.parseInt(r.param("page") == null ? "1" : r.param("page"));
        int size = Integer.parseInt(r.param("pageSize") == null ? "10" : r.param("pageSize"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject model = new JsonObject();
        model.add("list", list);
        return model;
    }

    /** A user by userId or chat id. */
    private User user(String id) {
        User user = server.users.get(stripChatPrefix(id));
        if (user == null) {
            throw new ApiError("用户不存在");
        }
        return user;
    }

    private Group group(String flockId) {
        for (Group group : server.groups) {
            if (group.flockId.equals(flockId)) {
                return group;
            }
        }
        throw new ApiError("群组不存在");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
