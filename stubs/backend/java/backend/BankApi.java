package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Bank cards (personal per user, company per tenant), the bank and branch catalogue that the pickers
 * page through, and invoice titles (personal per user, company per tenant). Saves answer 200 with
 * {"failed":true,...} on a rule the server checks, as the app's beans (dto.Response) expect; deletes
 * answer 204.
 */
public final class BankApi {

    /** A bank card, in the field names of baselibrary.bean.BankInfo. */
    static class Card {
        String creationDate;
        int objectVersionNumber = 1;
        int bankAcctId;
        int personalId;
        String bankName;
        String bankCode;
        String bankBranchNum;
        String bankBranchName;
        String bankAccountName;
        String bankAccountNum;
        String remark;
        int enabledFlag = 1;
        int masterFlag;
        int tenantId;
        String enterpriseBasicId;
    }

    /** A branch of the deposit-bank catalogue (bean AccountBankBean). */
    static class Branch {
        String bankCode;
        String bankName;
        String code;
        String name;
    }

    /** An invoice title, in the field names of baselibrary.bean.InvoiceTitle. */
    static class Title {
        String creationDate;
        String objectVersionNumber = "1";
        String personalInvoiceId;
        String entInvoiceId;
        String tenantId;
        String invoiceHeader;
        String taxRegistrationNum;
        String taxRegistrationPhone;
        String depositBank;
        String bankAccountNum;
        String taxRegistrationAddr;
        String receivePhone;
        String receiveMail;
        String receiveAddress;
        int defaultFlag;
        int enabledFlag = 1;
    }

    static final Map<Long, List<Card>> personalCards = new ConcurrentHashMap<>();
    static final Map<Long, List<Card>> companyCards = new ConcurrentHashMap<>();
    static final Map<String, String> banks = new LinkedHashMap<>();
    static final List<Branch> branches = new ArrayList<>();
    /** Personal titles per user: person titles (personalInvoiceId) and company-type ones (entInvoiceId). */
    static final Map<Long, List<Title>> personalTitles = new ConcurrentHashMap<>();
    static final Map<Long, List<Title>> companyTitles = new ConcurrentHashMap<>();

    static {
        addBranch("ICBC", "Industrial and Commercial Bank of China", "102100000030", "ICBC Beijing Branch");
        addBranch("ICBC", "Industrial and Commercial Bank of China", "102290000018", "ICBC Shanghai Branch");
        addBranch("CCB", "China Construction Bank", "105100000017", "CCB Beijing Branch");
        addBranch("BOC", "Bank of China", "104100000004", "BOC Beijing Branch");
    }

    private BankApi() {
    }

    /** Adds a bank branch (and its bank) to the catalogue. */
    public static synchronized void addBranch(String bankCode, String bankName, String code, String name) {
        banks.put(bankCode, bankName);
        Branch branch = new Branch();
        branch.bankCode = bankCode;
        branch.bankName = bankName;
        branch.code = code;
        branch.name = name;
        branches.add(branch);
    }

    /** The cards a user holds (personal), for tests to check what the stand-in now has. */
    public static List<Map<String, Object>> personalCards(long userId) {
        return view(personalCards.get(userId));
    }

    public static List<Map<String, Object>> companyCards(long tenantId) {
        return view(companyCards.get(tenantId));
    }

    public static List<Map<String, Object>> personalTitles(long userId) {
        return view(personalTitles.get(userId));
    }

    public static List<Map<String, Object>> companyTitles(long tenantId) {
        return view(companyTitles.get(tenantId));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> view(List<?> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (list != null) {
            synchronized (list) {
                for (Object o : list) {
                    out.add(new Gson().fromJson(new Gson().toJson(o), Map.class));
                }
            }
        }
        return out;
    }

    public static void register(Backend b) {
        // bank cards
        b.on("GET", "hijom/v1/oss/personal-bank-relationships/list",
                call -> cardPage(mine(personalCards, call.user().id), call));
        b.on("POST", "hijom/v1/oss/personal-bank-relationships/modify-defaultDate", call -> {
            Store.User user = call.user();
            return saveCard(b, mine(personalCards, user.id), call.json(), user, null);
        });
        b.on("DELETE", "hijom/v1/oss/personal-bank-relationships/{id}",
                call -> delete(mine(personalCards, call.user().id), c -> String.valueOf(c.bankAcctId).equals(call.var("id"))));
        b.on("GET", "hijom/v1/{org}/oss/enterprise-bank-accounts/list",
                call -> cardPage(mine(companyCards, tenant(b, call)), call));
        b.on("POST", "hijom/v1/{org}/oss/enterprise-bank-accounts/modify-ent-defaultDate", call -> {
            long tenant = tenant(b, call);
            return saveCard(b, mine(companyCards, tenant), call.json(), call.user(), tenant);
        });
        b.on("DELETE", "hijom/v1/{org}/oss/enterprise-bank-accounts/delete-bank", call -> {
            String id = call.required("bankAcctId");
            return delete(mine(companyCards, tenant(b, call)), c -> String.valueOf(c.bankAcctId).equals(id));
        });

        // the catalogue: banks (LOV HMDM.BANK) and their branches (deposit banks)
        b.on("GET", "hpfm/v1/lovs/sql/data", call -> {
            if (!"HMDM.BANK".equals(call.param("lovCode"))) {
                return VerifyApi.sqlLov(b, call);
            }
            call.user();
            String search = call.param("bankName");
            List<Map<String, String>> all = new ArrayList<>();
            synchronized (BankApi.class) {
                banks.forEach((code, name) -> {
                    if (search == null || name.toLowerCase().contains(search.toLowerCase())) {
                        Map<String, String> bank = new LinkedHashMap<>();
                        bank.put("bankCode", code);
                        bank.put("bankName", name);
                        all.add(bank);
                    }
                });
            }
            return page(all, call);
        });
        b.on("GET", "mdm/v1/deposit-banks/{org}/list", call -> {
            tenant(b, call);
            String bankCode = call.param("code");
            String search = call.param("name");
            List<Branch> all = new ArrayList<>();
            synchronized (BankApi.class) {
                for (Branch branch : branches) {
                    if ((bankCode == null || bankCode.equals(branch.bankCode))
                            && (search == null || branch.name.toLowerCase().contains(search.toLowerCase()))) {
                        all.add(branch);
                    }
                }
            }
            return page(all, call);
        });

        // invoice titles
        b.on("GET", "hijom/v1/oss/personal-invoice/invoice-list", call -> {
            List<Title> titles = mine(personalTitles, call.user().id);
            List<Map<String, Object>> out = new ArrayList<>();
            synchronized (titles) {
                for (Title t : titles) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    boolean company = t.entInvoiceId != null;
                    item.put(company ? "cuxEnterpriseInvoice" : "cuxPersonalInvoice", t);
                    item.put("invoiceFlag", company ? 0 : 1);
                    item.put("creationDate", t.creationDate);
                    item.put("defaultFlag", String.valueOf(t.defaultFlag));
                    out.add(item);
                }
            }
            return slice(out, call);
        });
        b.on("POST", "hijom/v1/oss/personal-invoice/modify-defaultData", call -> {
            List<Title> titles = mine(personalTitles, call.user().id);
            JsonObject body = call.json();
            boolean company = body.has("invoiceFlag") && body.get("invoiceFlag").getAsInt() == 0;
            JsonObject data = body.getAsJsonObject(company ? "cuxEnterpriseInvoice" : "cuxPersonalInvoice");
            if (data == null) {
                return failure("error.invoice.empty", "The invoice title is required");
            }
            Object saved = saveTitle(b, titles, data, company, null);
            if (saved instanceof Title) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put(company ? "cuxEnterpriseInvoice" : "cuxPersonalInvoice", saved);
                out.put("invoiceFlag", company ? 0 : 1);
                return out;
            }
            return saved;
        });
        b.on("DELETE", "hijom/v1/oss/personal-invoice/{id}",
                call -> delete(mine(personalTitles, call.user().id), t -> call.var("id").equals(t.personalInvoiceId)));
        b.on("GET", "hijom/v1/{org}/oss/enterprise-invoice/list",
                call -> Map.of("content", slice(copy(mine(companyTitles, tenant(b, call))), call)));
        b.on("POST", "hijom/v1/{org}/oss/enterprise-invoice/modify-defaultData", call -> {
            long tenant = tenant(b, call);
            Store.User user = call.user();
            if (!VerifyApi.isRegistrant(tenant, user.id)) {
                return failure("error.invoice.not_registrant", "Only the company's registrant may change its invoice titles");
            }
            return saveTitle(b, mine(companyTitles, tenant), call.json(), true, tenant);
        });
        b.on("DELETE", "hijom/v1/{org}/oss/enterprise-invoice/delete-invoice", call -> {
            String id = call.required("entInvoiceId");
            Store.User user = call.user();
            long tenant = tenant(b, call);
            // a personal company-type title goes by this endpoint too
            List<Title> own = mine(personalTitles, user.id);
            boolean personal;
            synchronized (own) {
                personal = own.stream().anyMatch(t -> id.equals(t.entInvoiceId));
            }
            if (personal) {
                return delete(own, t -> id.equals(t.entInvoiceId));
            }
            if (!VerifyApi.isRegistrant(tenant, user.id)) {
                throw new ApiError(403, "error.invoice.not_registrant", "Only the company's registrant may delete its invoice titles");
            }
            return delete(mine(companyTitles, tenant), t -> id.equals(t.entInvoiceId));
        });
    }

    private static <T> List<T> mine(Map<Long, List<T>> map, long key) {
        return map.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** The tenant of the {org} path, which the signed-in user must belong to. */
    static long tenant(Backend b, Call call) throws ApiError {
        Store.User user = call.user();
        long id;
        try {
            id = Long.parseLong(call.var("org"));
        } catch (NumberFormatException e) {
            throw ApiError.badRequest("organizationId is not a number: " + call.var("org"));
        }
        if (!b.store.tenants.containsKey(id) || !user.tenantIds.contains(id)) {
            throw new ApiError(403, "error.permission.tenant", "Not a member of tenant " + id);
        }
        return id;
    }

    static Map<String, Object> failure(String code, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("failed", true);
        out.put("code", code);
        out.put("message", message);
        return out;
    }

    private static <T> List<T> copy(List<T> list) {
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static <T> List<T> slice(List<T> all, Call call) {
        int page = call.param("page") == null ? 0 : Integer.parseInt(call.param("page"));
        int size = call.param("size") == null ? 10 : Integer.parseInt(call.param("size"));
        int from = Math.min(all.size(), page * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** A page in the gateway's shape: content, totalElements, totalPages, numberOfElements, empty. */
    static Map<String, Object> page(List<?> all, Call call) {
        int size = call.param("size") == null ? 10 : Integer.parseInt(call.param("size"));
        List<?> content = slice(all, call);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("content", content);
        out.put("totalElements", all.size());
        out.put("totalPages", (all.size() + size - 1) / size);
        out.put("numberOfElements", content.size());
        out.put("empty", content.isEmpty());
        return out;
    }

    private static Map<String, Object> cardPage(List<Card> cards, Call call) {
        return page(copy(cards), call);
    }

    private static <T> Object delete(List<T> list, Predicate<T> which) throws ApiError {
        synchronized (list) {
            if (!list.removeIf(which)) {
                throw ApiError.notFound("No such record");
            }
        }
        return Backend.NO_CONTENT;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString().trim() : null;
    }

    private static int number(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsInt() : 0;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Creates (no bankAcctId) or updates a card, checking the fields, the catalogue and duplicates. */
    private static Object saveCard(Backend b, List<Card> cards, JsonObject in, Store.User user, Long tenant) {
        String account = text(in, "bankAccountNum");
        if (empty(account) || empty(text(in, "bankAccountName")) || empty(text(in, "bankCode"))
                || empty(text(in, "bankBranchNum"))) {
            return failure("error.bank.required", "Account number, account name, bank and branch are required");
        }
        if (!account.matches("\\d{8,30}")) {
            return failure("error.bank.account", "The account number must be 8 to 30 digits");
        }
        synchronized (BankApi.class) {
            boolean known = branches.stream().anyMatch(br -> br.bankCode.equals(text(in, "bankCode"))
                    && br.code.equals(text(in, "bankBranchNum")));
            if (!known) {
                return failure("error.bank.branch", "Unknown bank branch");
            }
        }
        synchronized (cards) {
            int id = number(in, "bankAcctId");
            Card card = null;
            for (Card c : cards) {
                if (id != 0 && c.bankAcctId == id) {
                    card = c;
                } else if (account.equals(c.bankAccountNum)) {
                    return failure("error.bank.duplicate", "This bank account has already been added");
                }
            }
            if (id != 0) {
                if (card == null) {
                    return failure("error.bank.not_found", "The bank card no longer exists");
                }
                if (card.objectVersionNumber != number(in, "objectVersionNumber")) {
                    return failure("error.data.changed", "The card was changed elsewhere; refresh and try again");
                }
                card.objectVersionNumber++;
            } else {
                card = new Card();
                card.bankAcctId = (int) b.store.nextId();
                card.creationDate = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
                card.personalId = (int) user.id;
                if (tenant != null) {
                    card.tenantId = tenant.intValue();
                    card.enterpriseBasicId = String.valueOf(tenant);
                }
                cards.add(card);
            }
            card.bankAccountNum = account;
            card.bankAccountName = text(in, "bankAccountName");
            card.bankCode = text(in, "bankCode");
            card.bankName = banks.get(card.bankCode);
            card.bankBranchNum = text(in, "bankBranchNum");
            card.bankBranchName = text(in, "bankBranchName");
            card.remark = text(in, "remark");
            card.enabledFlag = in.has("enabledFlag") ? number(in, "enabledFlag") : 1;
            card.masterFlag = number(in, "masterFlag");
            if (cards.size() == 1) {
                card.masterFlag = 1;
            }
            if (card.masterFlag == 1) {
                for (Card c : cards) {
                    if (c != card) {
                        c.masterFlag = 0;
                    }
                }
            }
            return card;
        }
    }

    /**
     * Creates or updates an invoice title. A company title (or a company-type personal one) needs a
     * tax number of 15, 18 or 20 letters and digits; a company's own title also needs the bank, the
     * account, the registered phone and address.
     */
    private static Object saveTitle(Backend b, List<Title> titles, JsonObject in, boolean companyType, Long tenant) {
        String header = text(in, "invoiceHeader");
        String tax = text(in, "taxRegistrationNum");
        if (empty(header)) {
            return failure("error.invoice.header", "The invoice title is required");
        }
        if ((companyType || !empty(tax)) && (empty(tax) || !tax.matches("[0-9a-zA-Z]{15}|[0-9a-zA-Z]{18}|[0-9a-zA-Z]{20}"))) {
            return failure("error.invoice.tax", "The taxpayer number must be 15, 18 or 20 letters and digits");
        }
        if (tenant != null && (empty(text(in, "depositBank")) || empty(text(in, "bankAccountNum"))
                || empty(text(in, "taxRegistrationPhone")) || empty(text(in, "taxRegistrationAddr")))) {
            return failure("error.invoice.required", "Bank, account, registered phone and address are required");
        }
        String phone = text(in, "receivePhone");
        if (!empty(phone) && !phone.matches("1[3-9]\\d{9}")) {
            return failure("error.invoice.phone", "Wrong phone number");
        }
        String idName = companyType ? "entInvoiceId" : "personalInvoiceId";
        String id = text(in, idName);
        synchronized (titles) {
            Title title = null;
            if (!empty(id)) {
                for (Title t : titles) {
                    if (id.equals(companyType ? t.entInvoiceId : t.personalInvoiceId)) {
                        title = t;
                    }
                }
                if (title == null) {
                    return failure("error.invoice.not_found", "The invoice title no longer exists");
                }
                if (!String.valueOf(title.objectVersionNumber).equals(text(in, "objectVersionNumber"))) {
                    return failure("error.data.changed", "The title was changed elsewhere; refresh and try again");
                }
                title.objectVersionNumber = String.valueOf(Integer.parseInt(title.objectVersionNumber) + 1);
            } else {
                title = new Title();
                String newId = String.valueOf(b.store.nextId());
                if (companyType) {
                    title.entInvoiceId = newId;
                } else {
                    title.personalInvoiceId = newId;
                }
                title.tenantId = tenant == null ? null : String.valueOf(tenant);
                title.creationDate = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
                titles.add(title);
            }
            title.invoiceHeader = header;
            title.taxRegistrationNum = tax;
            title.taxRegistrationPhone = text(in, "taxRegistrationPhone");
            title.depositBank = text(in, "depositBank");
            title.bankAccountNum = text(in, "bankAccountNum");
            title.taxRegistrationAddr = text(in, "taxRegistrationAddr");
            title.receivePhone = phone;
            title.receiveMail = text(in, "receiveMail");
            title.receiveAddress = text(in, "receiveAddress");
            title.defaultFlag = number(in, "defaultFlag");
            if (title.defaultFlag == 1) {
                for (Title t : titles) {
                    if (t != title) {
                        t.defaultFlag = 0;
                    }
                }
            }
            return title;
        }
    }
}
