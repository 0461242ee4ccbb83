// Part of the platform API stand-in (see PlatformServer): Profile, settings, feedback and about-us:
// profile update, avatar upload (kept in memory and served back), login password, account
// cancellation, feedback and the customer-service contacts.
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import stubserver.PlatformServer.ApiError;
import stubserver.PlatformServer.Page;
import stubserver.PlatformServer.Request;
import stubserver.PlatformServer.User;

public final class ProfileApi extends PlatformServer.Area {
    private static final String P = "/platform-api";
    private static final String FILE = P + "/api/oss/file";
    private static ProfileApi current;

    private JsonObject aboutUs;                 // an aboutModel: {kfInfo: {telephone, email}}
    private Map<String, Page> files;            // name -> uploaded file
    private List<String[]> feedback;            // {userId, content}

    ProfileApi(PlatformServer server) {
        super(server);
        current = this;
        server.post(P + "/api/sys/user/update", this::update);
        server.post(P + "/api/oss/upload", this::upload);
        server.get(FILE, r -> file(r.param("name")));
        server.post(P + "/api/app/base/updatePassword", this::updatePassword);
        server.post(P + "/api/sys/user/userLogout", this::cancelAccount);
        server.post(P + "/api/sys/opinion", this::opinion);
        server.get(P + "/api/sys/companyconf/aboutus", r -> aboutUs);
    }

    @Override
    void load(JsonObject seed) {
        aboutUs = seed.getAsJsonObject("profile").getAsJsonObject("aboutus");
        files = new HashMap<>();
        feedback = new ArrayList<>();
    }

    /** The feedback texts this user has sent (for tests). */
    public static List<String> feedbackOf(String userId) {
        synchronized (PlatformServer.class) {
            List<String> texts = new ArrayList<>();
            for (String[] f : current.feedback) {
                if (f[0].equals(userId)) {
                    texts.add(f[1]);
                }
            }
            return texts;
        }
    }

    /** Fields that are absent keep their value; "username" is the name shown (the nickname). */
    private Object update(Request r) {
        User user = r.currentUser();
        user.nickname = or(r.param("username"), user.nickname);
        user.avatar = or(r.param("avatar"), user.avatar);
        user.sex = or(r.param("sex"), user.sex);
        user.birthday = or(r.param("birthday"), user.birthday);
        user.province = or(r.param("province"), user.province);
        user.city = or(r.param("city"), user.city);
        user.career = or(r.param("career"), user.career);
        user.signature = or(r.param("signature"), user.signature);
        return null;
    }

    private static String or(String value, String previous) {
        return value == null ? previous : value;
    }

    /** multipart/form-data with a part "file": keeps it and returns the URL that serves it. */
    private Object upload(Request r) {
        r.currentUser();
        String type = String.valueOf(r.exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            throw new ApiError("请选择文件");
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);   // one char per byte
        for (String part : body.split(boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) {
                continue;
            }
            byte[] bytes = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (bytes.length == 0) {
                break;
            }
            String partType = part.substring(0, head).replaceAll("(?s).*Content-Type: *([^\r\n]*).*", "$1");
            String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
            files.put(name, new Page(bytes, partType.startsWith("image/") && !partType.contains("*") ? partType : "image/jpeg"));
            return "http://" + r.exchange.getRequestHeaders().getFirst("Host") + FILE + "?name=" + name;
        }
        throw new ApiError("请选择文件");
    }

    private Object file(String name) {
        Page page = files.get(name);
        if (page == null) {
            throw new ApiError("文件不存在");
        }
        return page;
    }

    /** oldPassword and newPassword are MD5 hex, as login takes them. */
    private Object updatePassword(Request r) {
        User user = r.currentUser();
        String old = r.require("oldPassword", "请输入原密码");
        String password = r.require("newPassword", "请输入新密码");
        if (!old.equalsIgnoreCase(user.password)) {
            throw new ApiError("原密码错误");
        }
        user.password = password;
        r.errmsg = "修改成功";
        return null;
    }

    /** Cancels the account: the user, its sessions, friendships and group places go. */
    private Object cancelAccount(Request r) {
        User user = r.currentUser();
        server.users.remove(user.userId);
        server.sessions.values().removeIf(user.userId::equals);
        for (User other : server.users.values()) {
            other.friends.remove(user.userId);
            other.remarks.remove(user.userId);
        }
        for (PlatformServer.Group group : server.groups) {
            group.members.remove(user.userId);
        }
        return null;
    }

    private Object opinion(Request r) {
        User user = r.currentUser();
        feedback.add(new String[]{user.userId, r.require("content", "请输入反馈内容")});
        return null;
    }
}
