/*
 * Serves the supplier-qualification side of a company verification from memory. An attachment UUID
 * is issued per tenant; uploads read the file name and content type from the raw multipart text
 * and are then stored under that UUID, where they can be listed or deleted. vendor() checks the
 * business nature, delivery scope and category ids of the submitted form, compares the attachments
 * that hold files with those the chosen categories require, and saves a copy of the form per
 * tenant and into the company record while holding that record's lock.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The supplier qualification of a company verification (the wizard's supplier page): the SSLM
 * dictionaries (business nature, delivery service scope, the supplier category tree and the
 * attachments each category requires), attachment files stored under an attachment UUID per tenant
 * (upload, list by UUID, delete), the qualification OCR, and the supplier check that the
 * qualification step (VerifyApi, current/qua/next-step) runs when the company chose VENDOR.
 */
public final class SupplierApi {

    private SupplierApi() {
    }

    static final String[][] BUSINESS_NATURE = {{"MANUFACTURER", "Manufacturer"}, {"AGENT", "Agent"},
            {"TRADER", "Trader"}, {"SERVICE", "Service provider"}};
    static final String[][] DELIVERY_SCOPE = {{"NATIONWIDE", "Nationwide"}, {"PROVINCE", "Within the province"},
            {"CITY", "Within the city"}};

    /** The supplier category tree: id, parent id (-1 for a root), code, description, required attachments. */
    static final Object[][] CATEGORIES = {
            {101, -1, "LOGISTICS", "Logistics", new String[0]},
            {102, 101, "ROAD_FREIGHT", "Road freight", new String[0]},
            {103, 102, "HAZARDOUS_TRANSPORT", "Hazardous goods transport", new String[]{"ROAD_TRANSPORT_LICENSE", "QUALIFIED_SAFETY"}},
            {104, 102, "GENERAL_CARGO", "General cargo transport", new String[]{"ROAD_TRANSPORT_LICENSE"}},
            {201, -1, "OFFICE_SUPPLIES", "Office supplies", new String[]{"ACCOUNT_LICENSE"}},
            {301, -1, "CONSTRUCTION", "Construction materials", new String[0]},
            {302, 301, "STEEL", "Steel", new String[]{"THREE_YEAR_FINANCIAL"}},
            {303, 302, "REBAR", "Rebar", new String[]{"QUALIFICATION_CERTIFICATE"}}};

    /** The document types whose text the qualification OCR reads. */
    static final Set<String> OCR_TYPES = Set.of("CORPORATE_ID_CARD_FRONT", "CORPORATE_ID_CARD_BACK", "ACCOUNT_LICENSE",
            "QUALIFICATION_CERTIFICATE", "QUALIFIED_SAFETY", "BUSINESS_LICENSE");

    static final class StoredFile {
        long id;
        String uuid;
        String bucket;
        String url;
        String name;
        String type;
        int size;
        String ocrStatus;
        String ocrCertifiedMsg;
    }

    /** Attachment UUIDs issued, with the tenant each belongs to. */
    static final Map<String, Long> uuids = new ConcurrentHashMap<>();
    /** Files per attachment UUID. */
    static final Map<String, List<StoredFile>> files = new ConcurrentHashMap<>();
    /** The saved supplier qualification per tenant: changeBussiness and supChangeQualifiedList. */
    static final Map<Long, JsonObject> qualifications = new ConcurrentHashMap<>();

    private static final java.util.concurrent.atomic.AtomicLong ROW_IDS = new java.util.concurrent.atomic.AtomicLong(5000);

    /** The tenant's saved supplier qualification (a copy), or null. */
    public static JsonObject qualification(long tenantId) {
        JsonObject q = qualifications.get(tenantId);
        return q == null ? null : q.deepCopy();
    }

    /** The names of the files stored under the tenant's attachment UUIDs. */
    public static List<String> fileNames(long tenantId) {
        List<String> names = new ArrayList<>();
        uuids.forEach((uuid, tenant) -> {
            if (tenant == tenantId) {
                files.getOrDefault(uuid, List.of()).forEach(f -> names.add(f.name));
            }
        });
        return names;
    }

    static Object[] category(int id) {
        for (Object[] c : CATEGORIES) {
            if ((int) c[0] == id) {
                return c;
            }
        }
        return null;
    }

    /** The attachments that the categories (ids) require, in the order of the tree. */
    static Set<String> required(Iterable<Integer> ids) {
        Set<Integer> chosen = new LinkedHashSet<>();
        ids.forEach(chosen::add);
        Set<String> out = new LinkedHashSet<>();
        for (Object[] c : CATEGORIES) {
            if (chosen.contains((int) c[0])) {
                out.addAll(List.of((String[]) c[4]));
            }
        }
        return out;
    }

    private static boolean known(String[][] lov, String value) {
        for (String[] v : lov) {
            if (v[0].equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The tenant's attachment UUID; 404 when it was not issued to this tenant. */
    private static String ownUuid(long tenant, String uuid) throws ApiError {
        if (uuid == null || !Long.valueOf(tenant).equals(uuids.get(uuid))) {
            throw ApiError.notFound("No attachment " + uuid);
        }
        return uuid;
    }

    private static Map<String, Object> fileJson(StoredFile f, String documentType) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("changeQualifiedId", f.id);
        out.put("fileId", f.id);
        out.put("fileUrl", f.url);
        out.put("fileName", f.name);
        out.put("fileType", f.type);
        out.put("fileSize", String.valueOf(f.size));
        out.put("attachmentUuid", f.uuid);
        out.put("bucketName", f.bucket);
        out.put("documentType", documentType);
        out.put("ocrStatus", f.ocrStatus);
        out.put("ocrCertifiedMsg", f.ocrCertifiedMsg);
        return out;
    }

    private static StoredFile findByUrl(long tenant, String url) {
        for (Map.Entry<String, List<StoredFile>> e : files.entrySet()) {
            if (Long.valueOf(tenant).equals(uuids.get(e.getKey()))) {
                for (StoredFile f : e.getValue()) {
                    if (f.url.equals(url)) {
                        return f;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The supplier part of the qualification step, run by VerifyApi for the company record c when
     * the chosen identities include VENDOR: null when there is nothing to say (no VENDOR, or all
     * passed and saved); a failure body when a field is missing or unknown; the record with
     * fileCheckResult false and the missing attachments in fileCheckMsg (saved, not advanced).
     */
    static Object vendor(JsonObject c, JsonObject in) {
        JsonElement codes = in.get("qualificationCodeList");
        if (codes == null || !codes.toString().contains("\"VENDOR\"")) {
            return null;
        }
        long tenant = Long.parseLong(VerifyApi.text(c, "tenantId"));
        JsonObject business = in.has("changeBussiness") && in.get("changeBussiness").isJsonObject()
                ? in.getAsJsonObject("changeBussiness") : new JsonObject();
        if (!known(BUSINESS_NATURE, VerifyApi.text(business, "businessNature"))) {
            return BankApi.failure("error.supplier.business_nature", "Choose the nature of business");
        }
        if (!known(DELIVERY_SCOPE, VerifyApi.text(business, "deliveryServiceScope"))) {
            return BankApi.failure("error.supplier.delivery_scope", "Choose the scope of delivery services");
        }
        List<Integer> ids = new ArrayList<>();
        JsonElement categories = business.get("supChangeCategoryList");
        if (categories != null && categories.isJsonArray()) {
            for (JsonElement e : categories.getAsJsonArray()) {
                int id = e.getAsJsonObject().get("categoryId").getAsInt();
                if (category(id) == null) {
                    return BankApi.failure("error.supplier.category", "Unknown supplier category " + id);
                }
                ids.add(id);
            }
        }
        if (ids.isEmpty()) {
            return BankApi.failure("error.supplier.category", "Choose at least one type of business");
        }
        JsonArray attachments = in.has("supChangeQualifiedList") && in.get("supChangeQualifiedList").isJsonArray()
                ? in.getAsJsonArray("supChangeQualifiedList") : new JsonArray();
        Set<String> present = new LinkedHashSet<>();
        for (JsonElement e : attachments) {
            JsonObject a = e.getAsJsonObject();
            String uuid = VerifyApi.text(a, "attachmentUuid");
            if (uuid == null || !Long.valueOf(tenant).equals(uuids.get(uuid))) {
                return BankApi.failure("error.supplier.attachment", "An attachment was not uploaded");
            }
            if (!files.getOrDefault(uuid, List.of()).isEmpty()) {
                present.add(VerifyApi.text(a, "documentType"));
            }
            if (VerifyApi.text(a, "changeQualifiedId") == null) { // the saved row's id
                a.addProperty("changeQualifiedId", ROW_IDS.incrementAndGet());
            }
        }
        Set<String> missing = required(ids);
        missing.removeAll(present);
        synchronized (c) {
            JsonObject q = new JsonObject();
            q.add("changeBussiness", business.deepCopy());
            q.add("supChangeQualifiedList", attachments.deepCopy());
            qualifications.put(tenant, q);
            c.add("changeBussiness", business.deepCopy());
            c.add("supChangeQualifiedList", attachments.deepCopy());
            if (missing.isEmpty()) {
                c.remove("fileCheckMsg");
                return null;
            }
            c.add("qualificationCodeList", codes.deepCopy());
            c.addProperty("fileCheckResult", false);
            c.addProperty("fileCheckMsg", "Attachments required by the chosen types of business are missing: "
                    + String.join(", ", missing));
            return c.deepCopy();
        }
    }

    public static void register(Backend b) {
        b.on("GET", "hpfm/v1/lovs/data", call -> {
            call.user();
            String lov = call.param("lovCode");
            if ("SSLM.BUSINESS_NATURE".equals(lov)) {
                return VerifyApi.lovValues(BUSINESS_NATURE);
            } else if ("SSLM.DELIVERY_SERVICE_SCOPE".equals(lov)) {
                return VerifyApi.lovValues(DELIVERY_SCOPE);
            } else if ("SSLM.SUPPLIER_CATEGORY".equals(lov)) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Object[] c : CATEGORIES) {
                    Map<String, Object> category = new LinkedHashMap<>();
                    category.put("supplierCategoryId", c[0]);
                    category.put("categoryId", c[0]);
                    category.put("parentCategoryId", c[1]);
                    category.put("categoryCode", c[2]);
                    category.put("categoryDescription", c[3]);
                    list.add(category);
                }
                return list;
            }
            throw ApiError.notFound("No LOV " + lov);
        });
        b.on("GET", "sslm/v1/{org}/supplier-categorys/queryFile", call -> {
            BankApi.tenant(b, call);
            List<Integer> ids = new ArrayList<>();
            for (String id : call.required("categoryId").split(",")) {
                try {
                    ids.add(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    throw ApiError.badRequest("categoryId is not a number: " + id);
                }
                if (category(ids.get(ids.size() - 1)) == null) {
                    throw ApiError.notFound("No supplier category " + id);
                }
            }
            return new ArrayList<>(required(ids));
        });
        b.on("POST", "hfle/v1/{org}/files/uuid", call -> {
            long tenant = BankApi.tenant(b, call);
            String uuid = UUID.randomUUID().toString().replace("-", "");
            uuids.put(uuid, tenant);
            files.put(uuid, new CopyOnWriteArrayList<>());
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("content", uuid);
            return out;
        });
        b.on("POST", "hfle/v1/{org}/files/attachment/multipart-with-info", call -> {
            long tenant = BankApi.tenant(b, call);
            String uuid = ownUuid(tenant, call.required("attachmentUUID"));
            String bucket = call.required("bucketName");
            Matcher name = Pattern.compile("filename=\"([^\"]+)\"").matcher(call.body == null ? "" : call.body);
            if (!name.find()) {
                throw ApiError.badRequest("A file is required");
            }
            Matcher type = Pattern.compile("Content-Type: ([^\\r\\n;]+)").matcher(call.body.substring(name.end()));
            StoredFile f = new StoredFile();
            f.id = b.store.nextId();
            f.uuid = uuid;
            f.bucket = bucket;
            f.name = name.group(1);
            f.type = type.find() ? type.group(1).trim() : "application/octet-stream";
            f.size = call.body.length();
            f.url = "https://files.invalid/" + bucket + "/" + uuid + "/" + f.id + "/" + f.name;
            files.get(uuid).add(f);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("fileUrl", f.url);
            out.put("fileType", f.type);
            out.put("fileName", f.name);
            out.put("fileSize", f.size);
            out.put("attachmentUuid", uuid);
            out.put("bucketName", bucket);
            return out;
        });
        b.on("POST", "hfle/v1/{org}/files/delete-by-uuidurl", call -> {
            long tenant = BankApi.tenant(b, call);
            String uuid = ownUuid(tenant, call.required("attachmentUUID"));
            List<StoredFile> list = files.get(uuid);
            // the call names the attachment UUID (and, when a body lists them, the file URLs)
            List<String> urls = new ArrayList<>();
            if (call.body != null && call.body.trim().startsWith("[")) {
                for (JsonElement e : com.google.gson.JsonParser.parseString(call.body).getAsJsonArray()) {
                    urls.add(e.getAsString());
                }
            }
            if (list.isEmpty()) {
                throw ApiError.notFound("No files under " + uuid);
            }
            list.removeIf(f -> urls.isEmpty() || urls.contains(f.url));
            return Backend.NO_CONTENT;
        });
        b.on("POST", "sslm/v1/{org}/sup-change-qualifieds/supChangeQualifiedOcrRecognition", call -> {
            long tenant = BankApi.tenant(b, call);
            JsonObject in = call.json();
            String url = VerifyApi.text(in, "filePath");
            String documentType = VerifyApi.text(in, "cardSide");
            if (!OCR_TYPES.contains(documentType)) {
                throw ApiError.badRequest("No text recognition for document type " + documentType);
            }
            StoredFile f = url == null ? null : findByUrl(tenant, url);
            if (f == null) {
                throw ApiError.notFound("No uploaded file " + url);
            }
            // this stand-in reads no text from images: the file is marked as not recognized, to be
            // checked by the platform's reviewer
            f.ocrStatus = "FAIL";
            f.ocrCertifiedMsg = "The text of the document could not be recognized";
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("documentType", documentType);
            out.put("enterpriseName", VerifyApi.text(in, "cardType"));
            out.put("fileUrl", f.url);
            out.put("ocrStatus", f.ocrStatus);
            out.put("ocrCertifiedMsg", f.ocrCertifiedMsg);
            return out;
        });
        b.on("POST", "hijom/v1/{org}/oss/enterprise-basic/by-uuid", call -> {
            long tenant = BankApi.tenant(b, call);
            if (call.body == null || !call.body.trim().startsWith("[")) {
                throw ApiError.badRequest("A list of attachments is required");
            }
            List<Map<String, Object>> out = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonElement e : com.google.gson.JsonParser.parseString(call.body).getAsJsonArray()) {
                JsonObject a = e.getAsJsonObject();
                String uuid = VerifyApi.text(a, "attachmentUuid");
                if (uuid != null && seen.add(uuid) && Long.valueOf(tenant).equals(uuids.get(uuid))) {
                    for (StoredFile f : files.get(uuid)) {
                        out.add(fileJson(f, VerifyApi.text(a, "documentType")));
                    }
                }
            }
            return out;
        });
    }
}
