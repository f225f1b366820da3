/*
 * Keeps home content and notices in static in-memory maps that the publish and add methods fill,
 * and serves them through the GET routes that register binds. Each notice search lists matching
 * notices newest first and returns one page. The app and task searches first check that the caller
 * belongs to the organization in the path, then read ConsoleApi's catalogue and tasks.
 */
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

/**
 * The home tab's endpoints (com.zennomex.inja_one_step_home.net.ApiService): the published home
 * content, the search over a tenant's apps and the user's to-do workflows (the catalogue and tasks
 * that ConsoleApi keeps), and the public tender and recruitment notices. Content and notices live
 * here per tab code / tenant; the publish and add methods are the stand-in's own operations (what
 * the content and bidding back offices do).
 */
public final class HomeApi {

    private HomeApi() {
    }

    /** One published content bean of a home section, in the app's InjaHomeItemBean shape. */
    public static final class Content {
        public String title;
        public String describe;
        public String imgUrl;
        public List<Map<String, String>> childrenUrl = new ArrayList<>();
    }

    /** A bid notice (InviteTenderBean tender fields) or recruitment notice (recruit fields). */
    public static final class Notice {
        public String type;
        public String noticeFlag;
        public String winNoticeFlag;
        public String title;
        public String companyName;
        public String lastUpdateDate;
        public String noticeType;
        public String recruitTitle;
        public String recruitEnterprise;
        public String recruitEndDate;
        public String linkUrl;
    }

    /** tab code (e.g. MOBILE_Home_) -> item type -> beans, in publishing order. */
    static final Map<String, Map<String, List<Content>>> CONTENT = new ConcurrentHashMap<>();
    /** tenant id of the bid path -> bid notices; of the recruitment path -> recruitment notices. */
    static final Map<String, List<Notice>> BIDS = new ConcurrentHashMap<>();
    static final Map<String, List<Notice>> RECRUITS = new ConcurrentHashMap<>();

    public static void register(Backend b) {
        b.on("GET", "hocp/public/v1/content-info/tab-all-content", HomeApi::content);
        b.on("GET", "iam/v1/{organizationId}/cux-menus/queryApp-subMenu-notice", HomeApi::searchMenus);
        b.on("GET", "hwkf/v1/{organizationId}/personal-process/task/page", HomeApi::searchTasks);
        b.on("GET", "ssrc/v1/{tenantId}/ynjt-ssrc-bid-headers/notice-query", HomeApi::bidNotices);
        b.on("GET", "sslm/v1/{tenantId}/supplier/recruit/queryRecruitNoticeList", HomeApi::recruitNotices);
    }

    // ---- the stand-in's own operations ----

    /** Publishes one bean into a section (itemType) of a tab (e.g. "MOBILE_Home_"). */
    public static Content publish(String tabCode, String itemType, String title, String describe, String url) {
        Content content = new Content();
        content.title = title;
        content.describe = describe;
        content.imgUrl = "";
        if (url != null) {
            Map<String, String> link = new LinkedHashMap<>();
            link.put("url", url);
            link.put("urlTitle", title);
            content.childrenUrl.add(link);
        }
        CONTENT.computeIfAbsent(tabCode, k -> Collections.synchronizedMap(new LinkedHashMap<>()))
                .computeIfAbsent(itemType, k -> new CopyOnWriteArrayList<>()).add(content);
        return content;
    }

    /** Withdraws every section of a tab. */
    public static void unpublish(String tabCode) {
        CONTENT.remove(tabCode);
    }

    /**
     * Publishes a bid notice of tenant 64's bidding service: kind "BID"/"SALE" (an announcement of
     * that type), "WIN_PUBLICITY" (noticeFlag) or "WIN_NOTICE" (winNoticeFlag).
     */
    public static Notice addBidNotice(long tenantId, String kind, String title, String companyName, String linkUrl) {
        Notice notice = new Notice();
        notice.type = kind.equals("SALE") ? "SALE" : "BID";
        notice.noticeFlag = kind.equals("WIN_PUBLICITY") ? "1" : "0";
        notice.winNoticeFlag = kind.equals("WIN_NOTICE") ? "1" : "0";
        notice.title = title;
        notice.companyName = companyName;
        notice.lastUpdateDate = "2024-05-0" + (1 + BIDS.getOrDefault(String.valueOf(tenantId), List.of()).size() % 9);
        notice.linkUrl = linkUrl;
        BIDS.computeIfAbsent(String.valueOf(tenantId), k -> new CopyOnWriteArrayList<>()).add(notice);
        return notice;
    }

    /** noticeType "recruit_notice" or "shortlist_notice". */
    public static Notice addRecruitNotice(long tenantId, String noticeType, String title, String enterprise, String linkUrl) {
        Notice notice = new Notice();
        notice.noticeType = noticeType;
        notice.recruitTitle = title;
        notice.recruitEnterprise = enterprise;
        notice.recruitEndDate = "2024-06-30";
        notice.linkUrl = linkUrl;
        RECRUITS.computeIfAbsent(String.valueOf(tenantId), k -> new CopyOnWriteArrayList<>()).add(notice);
        return notice;
    }

    // ---- endpoints ----

    /** {"MOBILE_Home_":[{"itemType":..,"injaHomeItemBeans":[..]},..]} for every tab of the module. */
    private static Object content(Call call) throws ApiError {
        String moduleCode = call.required("moduleCode");
        call.required("source");
        Map<String, Object> body = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, List<Content>>> tab : CONTENT.entrySet()) {
            if (!tab.getKey().startsWith(moduleCode)) {
                continue;
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map.Entry<String, List<Content>> section : new ArrayList<>(tab.getValue().entrySet())) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("itemType", section.getKey());
                item.put("injaHomeItemBeans", section.getValue());
                items.add(item);
            }
            body.put(tab.getKey(), items);
        }
        return body;
    }

    private static String tenantOf(Call call, Store.User user) throws ApiError {
        String org = call.var("organizationId");
        if (org == null || "null".equals(org) || org.isEmpty()) {
            throw ApiError.badRequest("organizationId is required");
        }
        if (!user.tenantIds.contains(Long.valueOf(org.matches("\\d+") ? org : "-1"))) {
            throw new ApiError(403, "error.permission.denied", "Not a member of tenant " + org);
        }
        return org;
    }

    /**
     * flag 0: the apps of the tenant's catalogue (ConsoleApi's) whose name or category holds the
     * query; flag 1: notices, of which this stand-in keeps none. An empty query finds nothing.
     */
    private static Object searchMenus(Call call) throws ApiError {
        Store.User user = call.user();
        String tenantId = tenantOf(call, user);
        String query = lower(call.param("query"));
        String flag = call.required("flag");
        if (!flag.equals("0") && !flag.equals("1")) {
            throw ApiError.badRequest("flag must be 0 or 1");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        if (flag.equals("0") && !query.isEmpty()) {
            for (ConsoleApi.App app : ConsoleApi.APPS.getOrDefault(Long.valueOf(tenantId), List.of())) {
                if (contains(app.menuName, query) || contains(app.categoryName, query)) {
                    Map<String, Object> menu = new LinkedHashMap<>();
                    menu.put("id", app.menuId);
                    menu.put("tenantId", app.tenantId);
                    menu.put("menuCode", app.menuCode);
                    menu.put("menuName", app.menuName);
                    menu.put("menuType", app.menuType);
                    menu.put("categoryId", app.categoryId);
                    menu.put("categoryName", app.categoryName);
                    menu.put("menuResource", app.menuResource);
                    menu.put("menuVersion", app.menuVersion);
                    found.add(menu);
                }
            }
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("failed", false);
        body.put(flag.equals("0") ? "info" : "notice", page(found, call, 10));
        return body;
    }

    /** The user's open to-do tasks in the tenant (ConsoleApi's) whose name holds flowName. */
    private static Object searchTasks(Call call) throws ApiError {
        Store.User user = call.user();
        String tenantId = tenantOf(call, user);
        String flowName = lower(call.param("flowName"));
        List<Map<String, Object>> found = new ArrayList<>();
        if (!flowName.isEmpty()) {
            for (ConsoleApi.Task task : ConsoleApi.TASKS.getOrDefault(user.id + "-" + tenantId, List.of())) {
                if (!task.done && contains(task.workFlowName, flowName)) {
                    Map<String, Object> flow = new LinkedHashMap<>();
                    flow.put("flowName", task.workFlowName);
                    flow.put("description", task.sendDateTime);
                    found.add(flow);
                }
            }
        }
        Map<String, Object> body = page(found, call, 10);
        body.put("failed", false);
        return body;
    }

    private static Object bidNotices(Call call) throws ApiError {
        String type = call.param("type");
        boolean win = "1".equals(call.param("noticeFlag"));
        boolean winNotice = "1".equals(call.param("winNoticeFlag"));
        if (win && winNotice) {
            throw ApiError.badRequest("noticeFlag and winNoticeFlag exclude each other");
        }
        if (type != null && !type.equals("BID") && !type.equals("SALE")) {
            throw ApiError.badRequest("type must be BID or SALE");
        }
        String keywords = lower(call.param("keywords"));
        return page(filter(BIDS.get(call.var("tenantId")), n ->
                (win ? "1".equals(n.noticeFlag) : winNotice ? "1".equals(n.winNoticeFlag)
                        : "0".equals(n.noticeFlag) && "0".equals(n.winNoticeFlag) && (type == null || type.equals(n.type)))
                        && (keywords.isEmpty() || contains(n.title, keywords) || contains(n.companyName, keywords))), call, 10);
    }

    private static Object recruitNotices(Call call) throws ApiError {
        String noticeType = call.required("noticeType");
        if (!noticeType.equals("recruit_notice") && !noticeType.equals("shortlist_notice")) {
            throw ApiError.badRequest("unknown noticeType " + noticeType);
        }
        String keywords = lower(call.param("keywords"));
        return page(filter(RECRUITS.get(call.var("tenantId")), n -> noticeType.equals(n.noticeType)
                && (keywords.isEmpty() || contains(n.recruitTitle, keywords) || contains(n.recruitEnterprise, keywords))), call, 10);
    }

    // ---- helpers ----

    /** The kept notices, newest first, as the notice boards list them. */
    private static <T> List<T> filter(List<T> all, Predicate<T> keep) {
        List<T> out = new ArrayList<>();
        if (all != null) {
            for (T t : all) {
                if (keep.test(t)) {
                    out.add(0, t);
                }
            }
        }
        return out;
    }

    /** One page (0-based "page", "size") in the gateway's page shape. */
    private static Map<String, Object> page(List<?> all, Call call, int defaultSize) throws ApiError {
        int page = number(call.param("page"), 0);
        int size = number(call.param("size"), defaultSize);
        if (page < 0 || size <= 0) {
            throw ApiError.badRequest("page must be >= 0 and size > 0");
        }
        int from = Math.min(all.size(), page * size);
        List<?> content = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("content", content);
        body.put("number", page);
        body.put("size", size);
        body.put("totalElements", all.size());
        body.put("totalPages", (all.size() + size - 1) / size);
        body.put("empty", content.isEmpty());
        return body;
    }

    private static int number(String value, int fallback) throws ApiError {
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("not a number: " + value);
        }
    }

    private static String lower(String s) {
        return s == null ? "" : s.trim().toLowerCase();
    }

    private static boolean contains(String text, String lowerQuery) {
        return text != null && text.toLowerCase().contains(lowerQuery);
    }
}
