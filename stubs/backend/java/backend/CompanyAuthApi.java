package backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * The end of the company verification wizard on the tenant's record in VerifyApi.companies: the
 * verification method (auth/next-step-app; IDENTIFICATION after the app's face check, PAYMENT makes
 * the platform remit a small amount to the company's account, which remit() pays), the remittance's
 * image code and the amount the company reports it received. The deposit-bank list is BankApi's.
 * The payment package's summary stands in for the platform's billing, which is not here: nothing is paid.
 */
public final class CompanyAuthApi {

    /** The amount the platform remitted to each tenant's company account (what its bank statement shows). */
    static final Map<Long, String> remitted = new ConcurrentHashMap<>();
    /** The image code last issued to each user, usable once. */
    static final Map<Long, String> codes = new ConcurrentHashMap<>();

    static final String PLATFORM_ACCOUNT_NAME = "Hippius Platform Co Ltd";
    static final String PLATFORM_BANK = "Bank of China";
    static final String PLATFORM_ACCOUNT = "104100000004001";

    private static final SecureRandom RANDOM = new SecureRandom();

    private CompanyAuthApi() {
    }

    /** The amount remitted to the tenant's company account, as its bank statement shows it. */
    public static String remittedAmount(long tenantId) {
        return remitted.get(tenantId);
    }

    /** The code that the image last issued to the user shows. */
    public static String remitCode(long userId) {
        return codes.get(userId);
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    /** Step 3: the verification method; a rule broken gives a failure body. */
    private static Object authNextStep(Backend b, Call call) throws ApiError {
        JsonObject in = call.json();
        JsonObject c = VerifyApi.current(b, call, in);
        Store.User user = call.user();
        String way = VerifyApi.text(in, "authWay");
        if (VerifyApi.meaning("HSMGT.ENT_AUTH_WAY_APP", way) == null) {
            return BankApi.failure("error.verify.auth_way", "Unknown verification method " + way);
        }
        boolean identification = "IDENTIFICATION".equals(way);
        if (identification) {
            String personType = VerifyApi.text(in, "authPersonType");
            if (VerifyApi.meaning("HSMGT.ENT_AUTH_PERSON_TYPE", personType) == null
                    || VerifyApi.meaning("HSMGT.ID_TYPE", VerifyApi.text(in, "authIdType")) == null) {
                return BankApi.failure("error.verify.auth_person", "Unknown person or ID type");
            }
            for (String field : new String[]{"authName", "authIdNum", "authPhone"}) {
                if (blank(VerifyApi.text(in, field))) {
                    return BankApi.failure("error.verify.required", field + " is required");
                }
            }
            if ("ID_CARD".equals(VerifyApi.text(in, "authIdType")) && !VerifyApi.text(in, "authIdNum").matches("\\d{17}[\\dXx]")) {
                return BankApi.failure("error.verify.id_num", "The ID card number is not valid");
            }
            if ("AUTHORIZED_PERSON".equals(personType)) {
                String url = VerifyApi.text(in, "authorizationUrl");
                if (url == null || !MineApi.uploads.containsKey(url)) {
                    return BankApi.failure("error.verify.authorization", "The power of attorney is not uploaded");
                }
            }
        } else if (blank(VerifyApi.text(in, "bankCode")) || !BankApi.banks.containsKey(VerifyApi.text(in, "bankCode"))
                || blank(VerifyApi.text(in, "bankAccountNum")) || !VerifyApi.text(in, "bankAccountNum").matches("\\d{8,30}")) {
            return BankApi.failure("error.verify.bank", "A known deposit bank and a valid account number are required");
        }
        synchronized (c) {
            if (!"AUTH_WAY".equals(VerifyApi.text(c, "flowProcess"))) {
                return BankApi.failure("error.verify.state", "Complete the identity and qualification step first");
            }
            if (identification && "LEGAL_REPRESENTATIVE".equals(VerifyApi.text(in, "authPersonType"))
                    && !VerifyApi.text(in, "authName").equals(VerifyApi.text(c, "legalRepName"))) {
                return BankApi.failure("error.verify.legal_rep", "The name is not the legal representative's");
            }
            VerifyApi.merge(c, in);
            c.addProperty("registrant", String.valueOf(user.id));
            c.addProperty("registrantName", user.realName);
            if (identification) {
                // the face of the person was checked against the ID by the face service in the app
                c.addProperty("enterpriseStatus", "AUTHENTICATED");
                return VerifyApi.step(c, "AUTH_SUCCESS");
            }
            // the platform is to remit a small amount to the company's account (see remit)
            c.addProperty("enterpriseStatus", "AUTHENTICATING");
            return VerifyApi.step(c, "AUTH_SUCCESS");
        }
    }

    /**
     * The platform's remittance reached the company's account (as the payment run leaves it): a
     * random amount under one yuan; the company now reports the amount it received.
     */
    public static void remit(long tenantId) {
        JsonObject c = VerifyApi.companies.get(tenantId);
        if (c == null || !"AUTH_SUCCESS".equals(VerifyApi.text(c, "flowProcess")) || !"PAYMENT".equals(VerifyApi.text(c, "authWay"))) {
            throw new IllegalStateException("no remittance verification waiting for the payment");
        }
        synchronized (c) {
            remitted.put(tenantId, BigDecimal.valueOf(1 + RANDOM.nextInt(99), 2).toPlainString());
            c.addProperty("remittanceAccountName", PLATFORM_ACCOUNT_NAME);
            c.addProperty("remittanceBank", PLATFORM_BANK);
            c.addProperty("remittanceAccount", PLATFORM_ACCOUNT);
            VerifyApi.step(c, "FILLING_PAY");
        }
    }

    /** A PNG of the code's digits drawn as seven-segment bars (no fonts needed). */
    private static String image(String code) {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] bars = {{2, 0, 8, 2}, {10, 2, 2, 8}, {10, 12, 2, 8}, {2, 20, 8, 2}, {0, 12, 2, 8}, {0, 2, 2, 8}, {2, 10, 8, 2}};
        BufferedImage img = new BufferedImage(16 * code.length() + 4, 26, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(java.awt.Color.DARK_GRAY);
        for (int i = 0; i < code.length(); i++) {
            int on = segments[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((on >> s & 1) == 1) {
                    g.fillRect(4 + 16 * i + bars[s][0], 2 + bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    /** Step 4: the amount received and the image code, for the record named by entReqId. */
    private static Object submitRemit(Backend b, Call call) throws ApiError {
        Store.User user = call.user();
        JsonObject in = call.json();
        String entReqId = call.required("entReqId");
        JsonObject c = null;
        for (long tenantId : user.tenantIds) {
            JsonObject candidate = VerifyApi.companies.get(tenantId);
            if (candidate != null && entReqId.equals(VerifyApi.text(candidate, "entReqId"))) {
                c = candidate;
            }
        }
        if (c == null) {
            throw ApiError.notFound("No verification " + entReqId + " of this account");
        }
        String code = codes.remove(user.id);
        if (code == null || !code.equals(VerifyApi.text(in, "code"))) {
            return BankApi.failure("error.verify.code", "The verification code is wrong or used");
        }
        synchronized (c) {
            if (!"FILLING_PAY".equals(VerifyApi.text(c, "flowProcess"))) {
                return BankApi.failure("error.verify.state", "No remittance is waiting for its amount");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(VerifyApi.text(in, "payment"));
            } catch (RuntimeException e) {
                return BankApi.failure("error.verify.amount", "The amount is not a number");
            }
            Map<String, Object> out = new LinkedHashMap<>();
            boolean match = amount.compareTo(new BigDecimal(remitted.get(Long.parseLong(VerifyApi.text(c, "tenantId"))))) == 0;
            out.put("flag", match);
            // on a wrong amount: the company account whose statement to check
            out.put("bankId", VerifyApi.text(c, "bankAccountNum"));
            if (match) {
                c.addProperty("enterpriseStatus", "COMMIT_AUTHENTICATED");
                VerifyApi.step(c, "PAY_MANUAL_CHECK");
            }
            return out;
        }
    }

    public static void register(Backend b) {
        b.on("POST", "hijom/v1/cux-enterprise-basic-reqs/current/auth/next-step-app", call -> authNextStep(b, call));
        b.on("GET", "hijom/v1/cux-enterprise-basic-reqs/code", call -> {
            Store.User user = call.user();
            String code = String.format("%04d", RANDOM.nextInt(10000));
            codes.put(user.id, code);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("codeImg", image(code));
            return out;
        });
        b.on("POST", "hijom/v1/cux-enterprise-basic-reqs/code", call -> submitRemit(b, call));
        b.on("GET", "sslm/v1/supplier/pay/getPayRequestCollect", call -> {
            Store.User user = call.user();
            java.util.List<Object> list = new java.util.ArrayList<>();
            for (String id : call.required("enterpriseBasicIds").split(",")) {
                if (id.matches("\\d+") && user.tenantIds.contains(Long.parseLong(id))
                        && VerifyApi.companies.containsKey(Long.parseLong(id))) {
                    Map<String, Object> sum = new LinkedHashMap<>();
                    sum.put("enterpriseBasicId", id);
                    sum.put("payStatusTotal", "UNPAID");
                    sum.put("payStatusTotalMeaning", "Unpaid");
                    sum.put("amountPaidInTotal", "0.00");
                    sum.put("paymentTimes", "0");
                    list.add(sum);
                }
            }
            return list;
        });
    }
}
