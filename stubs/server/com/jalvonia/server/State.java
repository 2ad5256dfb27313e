package com.jalvonia.server;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** The stub server's in-memory data. Areas keep their own extra data in their Routes classes. */
public class State {
    private final Map<String, Account> accountsByMobile = new ConcurrentHashMap<>();
    public final Map<String, Account> accountsByAccid = new ConcurrentHashMap<>();
    /** token → accid */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** mobile → last SMS code "sent" to it */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** mobile → last image code drawn for it */
    public final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    /** accid → last PC login code */
    public final Map<String, String> pcLoginCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private final AtomicLong ids = new AtomicLong(1000);

    public Account accountByAccid(String accid) {
        return accid == null ? null : accountsByAccid.get(accid);
    }

    public Account accountByMobile(String mobile) {
        return mobile == null ? null : accountsByMobile.get(mobile);
    }

    public Account accountBySyNumber(String syNumber) {
        for (Account a : accountsByAccid.values()) {
            if (a.syNumber.equals(syNumber)) return a;
        }
        return null;
    }

    public Account accountByToken(String token) {
        return token == null ? null : accountByAccid(tokens.get(token));
    }

    public synchronized Account createAccount(String mobile, String password) {
        Account a = new Account();
        long n = nextId();
        a.accid = "jv" + n;
        a.mobile = mobile;
        a.password = password;
        a.nick = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        do {
            a.syNumber = String.valueOf(1000000 + random.nextInt(9000000));
        } while (accountBySyNumber(a.syNumber) != null);
        a.walletId = "W" + a.syNumber;
        a.flags.put("isEnableSyNumberSearch", true);
        a.flags.put("isEnableMobileSearch", true);
        a.flags.put("isEnableCardSearch", true);
        a.flags.put("isEnableQrcodeSearch", true);
        a.flags.put("isEnableEncryption", false);
        a.flags.put("isIdentify", false);
        a.flags.put("enableAllowWithdrawalPopWindow", true);
        a.flags.put("enableRedSound", true);
        a.flags.put("niceNumbersShopIsOpen", false);
        accountsByMobile.put(mobile, a);
        accountsByAccid.put(a.accid, a);
        return a;
    }

    /** a new token for the account (one per login) */
    public String login(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a.accid);
        return token;
    }

    /** "sends" a 6-digit SMS code to the mobile and keeps it */
    public String sendSms(String mobile) {
        String code = digits(6);
        smsCodes.put(mobile, code);
        return code;
    }

    /** the last SMS code sent to the mobile, as the phone would show it */
    public String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** the last image code drawn for the mobile */
    public String imageCode(String mobile) {
        return imageCodes.get(mobile);
    }

    /** checks and uses up the SMS code sent to the mobile */
    public void checkSms(String mobile, String code) throws ApiError {
        if (code == null || !code.equals(smsCodes.get(mobile))) throw new ApiError(1, "短信验证码错误");
        smsCodes.remove(mobile);
    }

    public synchronized String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** amount rounded to cents */
    public static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
