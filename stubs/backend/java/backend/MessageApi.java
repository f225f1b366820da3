/*
 * Keeps message groups, messages, per-user read state, push devices and URL click counts in static
 * concurrent maps, and serves the app's message routes over them once register has stored the
 * Backend that addGroup and post need for new ids. Routes that name a group or message first check
 * that the group belongs to one of the caller's tenants, and most ids go in and out through en and
 * de with KEY. Message ids double as their order, so read pointers, unread counts and paging
 * compare ids as numbers. Deleting a message only hides it for that user, while a recall marks it
 * for everyone.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennomex.baselibrary.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The message service (hipsmsg) of the backend stand-in: a tenant's message groups (channels), their
 * messages, each user's read pointer, subscriptions, do-not-disturb, deleted and collected messages,
 * group menus, recalls and the push devices. Group and message ids travel encrypted with the key the
 * app shares with the server (MSG_KEY of the message module). The static operations below (addGroup,
 * post, recall, addMenu, deleteGroup) are what the management console does.
 */
public final class MessageApi {

    /** The id key shared with the app (InjaMessageFragmentPresenter.MSG_KEY). */
    static final String KEY = "<msg-key>";

    public static class Group {
        public String id;
        public long tenantId;
        public String code;
        public String name;
        public String description = "";
        public boolean compelSubscribe;
        public boolean userMessageEnabled = true;
        public final List<Map<String, Object>> menus = new CopyOnWriteArrayList<>();
    }

    public static class Msg {
        public String id;
        public String groupId;
        public long senderId;
        public String content;
        public String title;
        public String shareTo = "ALL";
        public String date;
        public boolean recalled;
    }

    /** One user's state: read pointers (message id per group), deleted messages, unsubscribed and dnd groups. */
    public static class UserState {
        public final Map<String, String> lastRead = new ConcurrentHashMap<>();
        public final Set<String> deleted = ConcurrentHashMap.newKeySet();
        public final Set<String> unsubscribed = ConcurrentHashMap.newKeySet();
        public final Set<String> dnd = ConcurrentHashMap.newKeySet();
        public final List<String> collected = new CopyOnWriteArrayList<>();
    }

    public static final Map<String, Group> GROUPS = new ConcurrentHashMap<>();
    public static final Map<String, Msg> MESSAGES = new ConcurrentHashMap<>();
    public static final Map<Long, UserState> USERS = new ConcurrentHashMap<>();
    /** Registered push devices by device id: the user, channel name and token. */
    public static final Map<String, Map<String, Object>> DEVICES = new ConcurrentHashMap<>();
    public static final Map<String, Integer> URL_CLICKS = new ConcurrentHashMap<>();

    private static Backend backend;
    private static long lastTime;

    private MessageApi() {
    }

    public static UserState state(long userId) {
        return USERS.computeIfAbsent(userId, id -> new UserState());
    }

    /** Creates a channel of a tenant. */
    public static Group addGroup(long tenantId, String name) {
        Group group = new Group();
        group.id = String.valueOf(backend.store.nextId());
        group.tenantId = tenantId;
        group.code = "G" + group.id;
        group.name = name;
        GROUPS.put(group.id, group);
        return group;
    }

    public static void deleteGroup(String groupId) {
        GROUPS.remove(groupId);
    }

    /** Posts a channel message (sender 0) or a user's message. */
    public static synchronized Msg post(String groupId, long senderId, String content) {
        Msg msg = new Msg();
        msg.id = String.valueOf(backend.store.nextId());
        msg.groupId = groupId;
        msg.senderId = senderId;
        msg.content = content;
        msg.title = content.length() > 20 ? content.substring(0, 20) : content;
        // creation dates have a resolution of one second; each message gets its own second
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1000);
        msg.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(lastTime));
        MESSAGES.put(msg.id, msg);
        return msg;
    }

    public static void recall(String messageId) {
        MESSAGES.get(messageId).recalled = true;
    }

    /** Adds a menu button: contentType application / click / view (menu buttons hold sub-buttons). */
    public static Map<String, Object> addMenu(String groupId, String name, String contentType, String value) {
        Map<String, Object> button = new LinkedHashMap<>();
        button.put("buttonName", name);
        button.put("contentType", contentType);
        button.put("menuId", "application".equals(contentType) ? value : null);
        button.put("messageId", "click".equals(contentType) ? value : null);
        button.put("redirectUrl", "view".equals(contentType) ? value : null);
        GROUPS.get(groupId).menus.add(button);
        return button;
    }

    static String en(String id) {
        return id == null ? null : Utils.en(id, KEY);
    }

    static String de(String id) {
        return id == null ? null : Utils.de(id, KEY);
    }

    static List<Msg> messagesOf(String groupId, UserState state) {
        List<Msg> list = new ArrayList<>();
        for (Msg msg : MESSAGES.values()) {
            if (msg.groupId.equals(groupId) && !state.deleted.contains(msg.id)) {
                list.add(msg);
            }
        }
        list.sort((a, b) -> Long.compare(Long.parseLong(a.id), Long.parseLong(b.id)));
        return list;
    }

    static boolean visible(Group group, Store.User user) {
        return group != null && user.tenantIds.contains(group.tenantId);
    }

    static Group group(Store.User user, String encryptedId) throws ApiError {
        Group group = GROUPS.get(String.valueOf(de(encryptedId)));
        if (!visible(group, user)) {
            throw ApiError.notFound("No such message group");
        }
        return group;
    }

    static Map<String, Object> message(Msg msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("messageId", en(msg.id));
        m.put("UIType", 2);
        m.put("messageTypeCode", msg.recalled ? "REVERT" : "TEXT");
        m.put("content", msg.recalled ? "" : msg.content);
        m.put("title", msg.title);
        m.put("summary", msg.recalled ? "" : msg.content);
        m.put("shareTo", msg.shareTo);
        m.put("creationDate", msg.date);
        return m;
    }

    static Map<String, Object> groupInfo(Group group, Store.User user) {
        UserState state = state(user.id);
        List<Msg> messages = messagesOf(group.id, state);
        // a user who has read nothing yet has the read pointer "0"
        long lastRead = Long.parseLong(state.lastRead.getOrDefault(group.id, "0"));
        int unread = 0;
        for (Msg msg : messages) {
            if (Long.parseLong(msg.id) > lastRead && msg.senderId != user.id && !msg.recalled) {
                unread++;
            }
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("groupId", en(group.id));
        g.put("groupCode", group.code);
        g.put("groupName", group.name);
        g.put("groupDescription", group.description);
        g.put("tenantId", String.valueOf(group.tenantId));
        g.put("unreadMessageCount", unread);
        g.put("lastReadMessageId", en(String.valueOf(lastRead)));
        g.put("dnd", state.dnd.contains(group.id));
        g.put("subscribed", !state.unsubscribed.contains(group.id));
        g.put("compelSubscribe", group.compelSubscribe);
        Msg latest = messages.isEmpty() ? null : messages.get(messages.size() - 1);
        g.put("latestMessage", latest == null ? null : message(latest));
        List<Object> recent = new ArrayList<>();
        for (int i = Math.max(0, messages.size() - 3); i < messages.size(); i++) {
            recent.add(message(messages.get(i)));
        }
        g.put("lastMessage", recent);
        return g;
    }

    static Map<String, Object> ok() {
        Map<String, Object> ok = new LinkedHashMap<>();
        ok.put("failed", false);
        return ok;
    }

    public static void register(Backend b) {
        backend = b;

        // the user's groups by tenant; unsubscribed channels are left out
        b.on("GET", "hipsmsg/v1/appMessages/user/group", call -> {
            Store.User user = call.user();
            Map<Long, Map<String, Object>> tenants = new LinkedHashMap<>();
            List<Group> groups = new ArrayList<>(GROUPS.values());
            groups.sort((x, y) -> x.id.compareTo(y.id));
            long primary = user.currentTenantId != null ? user.currentTenantId
                    : user.tenantIds.isEmpty() ? -1 : user.tenantIds.get(0);
            for (Group group : groups) {
                if (!visible(group, user) || (state(user.id).unsubscribed.contains(group.id) && !group.compelSubscribe)) {
                    continue;
                }
                Map<String, Object> tenant = tenants.computeIfAbsent(group.tenantId, id -> {
                    Store.Tenant t = b.store.tenants.get(id);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("tenantId", String.valueOf(id));
                    m.put("tenantName", t == null ? "" : t.name);
                    m.put("primaryTenant", id == primary);
                    m.put("groups", new ArrayList<>());
                    return m;
                });
                ((List<Object>) tenant.get("groups")).add(groupInfo(group, user));
            }
            return new ArrayList<>(tenants.values());
        });
        b.on("GET", "hipsmsg/v1/appMessages/user/group/{groupId}", call -> groupInfo(group(call.user(), call.var("groupId")), call.user()));
        b.on("POST", "hipsmsg/v1/appMessages/user/group/disabled", call -> {
            Store.User user = call.user();
            List<String> disabled = new ArrayList<>();
            for (JsonElement id : JsonArrayOf(call)) {
                if (!visible(GROUPS.get(de(id.getAsString())), user)) {
                    disabled.add(id.getAsString());
                }
            }
            return disabled;
        });
        b.on("GET", "hipsmsg/v1/appMessages/user/revertMessages", call -> {
            Store.User user = call.user();
            List<String> ids = new ArrayList<>();
            for (Msg msg : MESSAGES.values()) {
                if (msg.recalled && visible(GROUPS.get(msg.groupId), user)) {
                    ids.add(en(msg.id));
                }
            }
            return ids;
        });
        // everything up to this message of its group is read
        b.on("PATCH", "hipsmsg/v1/appMessages/user/read-flag/{messageId}", call -> {
            Store.User user = call.user();
            Msg msg = MESSAGES.get(String.valueOf(de(call.var("messageId"))));
            if (msg == null || !visible(GROUPS.get(msg.groupId), user)) {
                throw ApiError.notFound("No such message");
            }
            state(user.id).lastRead.merge(msg.groupId, msg.id,
                    (old, now) -> Long.parseLong(now) > Long.parseLong(old) ? now : old);
            return null;
        });
        b.on("PUT", "hipsmsg/v1/appMessages/user/read-flag/all", call -> {
            Store.User user = call.user();
            for (Group group : GROUPS.values()) {
                List<Msg> list = visible(group, user) ? messagesOf(group.id, state(user.id)) : Collections.emptyList();
                if (!list.isEmpty()) {
                    state(user.id).lastRead.put(group.id, list.get(list.size() - 1).id);
                }
            }
            return ok();
        });
        b.on("GET", "hipsmsg/v1/appMessages/user/lazyload", call -> {
            Store.User user = call.user();
            Group group = group(user, call.required("groupId"));
            List<Msg> list = messagesOf(group.id, state(user.id));
            String base = call.param("baseOnMsgId");
            boolean ignoreBase = "true".equals(call.param("ignoreBase"));
            boolean old = !"new".equals(call.param("direction"));
            int count = Integer.parseInt(call.required("count"));
            int at = list.size() - 1;
            if (base != null && !base.isEmpty()) {
                Msg baseMsg = MESSAGES.get(String.valueOf(de(base)));
                if (baseMsg == null) {
                    throw ApiError.notFound("No such message");
                }
                at = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (Long.parseLong(list.get(i).id) <= Long.parseLong(baseMsg.id)) {
                        at = i;
                    }
                }
                if (at >= 0 && !list.get(at).id.equals(baseMsg.id) && !old) {
                    ignoreBase = false; // base deleted: the next one is already newer
                    at++;
                } else if (at < 0 && !old) {
                    at = 0;
                    ignoreBase = false;
                }
            }
            List<Object> page = new ArrayList<>();
            if (old) {
                int end = ignoreBase ? at - 1 : at;
                for (int i = Math.max(0, end - count + 1); i <= end; i++) {
                    page.add(message(list.get(i)));
                }
            } else {
                int start = ignoreBase ? at + 1 : at;
                for (int i = Math.max(0, start); i < list.size() && page.size() < count; i++) {
                    page.add(message(list.get(i)));
                }
            }
            return page;
        });
        b.on("POST", "hipsmsg/v1/appMessages/user/send", call -> {
            Store.User user = call.user();
            JsonObject body = call.json();
            Group group = group(user, body.has("groupId") ? body.get("groupId").getAsString() : null);
            String content = body.has("content") && !body.get("content").isJsonNull() ? body.get("content").getAsString() : "";
            if (content.trim().isEmpty()) {
                throw ApiError.badRequest("content is required");
            }
            if (!group.userMessageEnabled) {
                throw new ApiError(403, "msg.user_message_disabled", "This channel does not take messages");
            }
            Msg msg = post(group.id, user.id, content);
            state(user.id).lastRead.put(group.id, msg.id);
            return message(msg);
        });
        b.on("DELETE", "hipsmsg/v1/appMessages/user/{messageId}", call -> {
            Store.User user = call.user();
            Msg msg = MESSAGES.get(String.valueOf(de(call.var("messageId"))));
            if (msg == null || !visible(GROUPS.get(msg.groupId), user)) {
                throw ApiError.notFound("No such message");
            }
            state(user.id).deleted.add(msg.id);
            return null;
        });
        b.on("POST", "hipsmsg/v1/im/message_collect", call -> {
            Store.User user = call.user();
            for (JsonElement e : JsonArrayOf(call)) {
                JsonObject o = e.getAsJsonObject();
                Msg msg = MESSAGES.get(String.valueOf(de(o.get("messageId").getAsString())));
                if (msg == null || msg.recalled || !visible(GROUPS.get(msg.groupId), user)) {
                    throw ApiError.notFound("No such message");
                }
                state(user.id).collected.add(msg.id + "#" + (o.has("position") ? o.get("position").getAsInt() : 0));
            }
            return ok();
        });
        b.on("GET", "hipsmsg/v1/appGroupMenu/getGroupMenu", call -> {
            Group group = group(call.user(), call.required("groupId"));
            Map<String, Object> menus = ok();
            menus.put("groupMenuList", group.menus);
            menus.put("userMessageEnabled", group.userMessageEnabled);
            return menus;
        });
        // a "click" button: the channel answers with the button's message
        b.on("POST", "hipsmsg/v1/appGroupMenu/sendGroupMenuMsg", call -> {
            JsonObject body = call.json();
            Group group = group(call.user(), body.get("groupId").getAsString());
            String reply = body.has("messageId") ? body.get("messageId").getAsString() : null;
            for (Map<String, Object> button : group.menus) {
                if ("click".equals(button.get("contentType")) && reply != null && reply.equals(button.get("messageId"))) {
                    post(group.id, 0, String.valueOf(button.get("buttonName")) + ": " + reply);
                    return ok();
                }
            }
            throw ApiError.notFound("No such menu");
        });
        b.on("GET", "hipsmsg/v1/message/group/self/subscribe", call -> {
            Store.User user = call.user();
            Group group = group(user, call.required("groupId"));
            Set<String> unsubscribed = state(user.id).unsubscribed;
            if (!unsubscribed.remove(group.id)) {
                if (group.compelSubscribe) {
                    throw new ApiError(400, "msg.compel_subscribe", "This channel can't be unsubscribed");
                }
                unsubscribed.add(group.id);
            }
            return ok();
        });
        b.on("POST", "hipsmsg/v1/push/setting/dnd", call -> {
            Store.User user = call.user();
            JsonObject body = call.json();
            Group group = group(user, body.has("groupId") ? body.get("groupId").getAsString() : null);
            boolean dnd = body.has("dnd") && body.get("dnd").getAsBoolean();
            if (dnd) {
                state(user.id).dnd.add(group.id);
            } else {
                state(user.id).dnd.remove(group.id);
            }
            Map<String, Object> result = ok();
            result.put("dnd", dnd);
            result.put("groupId", en(group.id));
            return result;
        });
        b.on("GET", "hipsmsg/v1/message/group/self/viewUrl", call -> {
            call.user();
            URL_CLICKS.merge(call.required("urlMsgId"), 1, Integer::sum);
            return null;
        });
        // search in one channel: page (from 0) of the messages whose text holds param, newest first
        b.on("POST", "hipsmsg/v1/message/group/self/queryHistoryMessage", call -> {
            Store.User user = call.user();
            JsonObject body = call.json();
            Group group = group(user, body.has("groupId") ? body.get("groupId").getAsString() : null);
            String param = body.has("param") && !body.get("param").isJsonNull() ? body.get("param").getAsString() : "";
            int size = body.has("size") ? body.get("size").getAsInt() : 15;
            int page = body.has("page") ? body.get("page").getAsInt() : 0;
            List<Msg> found = new ArrayList<>();
            for (Msg msg : messagesOf(group.id, state(user.id))) {
                if (!msg.recalled && msg.content.contains(param)) {
                    found.add(0, msg);
                }
            }
            List<Object> result = new ArrayList<>();
            for (int i = page * size; i < found.size() && i < (page + 1) * size; i++) {
                result.add(message(found.get(i)));
            }
            return result;
        });
        b.on("POST", "hipsmsg/v1/push/devices/register", call -> {
            Store.User user = call.user();
            JsonObject body = call.json();
            for (String field : new String[]{"deviceId", "pushName", "token"}) {
                if (!body.has(field) || body.get(field).isJsonNull() || body.get(field).getAsString().isEmpty()) {
                    throw ApiError.badRequest(field + " is required");
                }
            }
            Map<String, Object> device = new LinkedHashMap<>();
            device.put("userId", user.id);
            device.put("pushName", body.get("pushName").getAsString());
            device.put("token", body.get("token").getAsString());
            DEVICES.put(body.get("deviceId").getAsString(), device);
            return ok();
        });
        // the messages withdrawn by one recall (here: that message), as plain ids for the push module
        b.on("GET", "hipsmsg/v1/appMessages/user/recall-ids", call -> {
            Store.User user = call.user();
            Msg msg = MESSAGES.get(String.valueOf(de(call.required("messageId"))));
            List<String> ids = new ArrayList<>();
            if (msg != null && msg.recalled && visible(GROUPS.get(msg.groupId), user)) {
                ids.add(msg.id);
            }
            return ids;
        });
    }

    private static JsonArray JsonArrayOf(Call call) throws ApiError {
        if (call.body == null || call.body.isEmpty()) {
            throw ApiError.badRequest("a body is required");
        }
        return com.google.gson.JsonParser.parseString(call.body).getAsJsonArray();
    }
}
