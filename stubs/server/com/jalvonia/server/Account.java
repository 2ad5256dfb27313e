package com.jalvonia.server;

import java.util.LinkedHashMap;
import java.util.Map;

/** A user of the stub server. Balances are in yuan. */
public class Account {
    public String accid, mobile, password, nick, avatar = "", syNumber, birth = "", walletId;
    public double oldBalance, newBalance;
    /** null while no pay password is set */
    public String payPassword;
    public boolean phoneVerified;
    public String realName = "";
    public int identityAuthentication, niceNumbersLevel;
    /** profile switches sent as they are by user/info (isEnableSyNumberSearch …) */
    public final Map<String, Object> flags = new LinkedHashMap<>();

    /** the profile as user/info sends it (MineInfoBean's properties) */
    public Map<String, Object> profile() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userAccid", accid);
        m.put("mobile", mobile);
        m.put("nick", nick);
        m.put("avatar", avatar);
        m.put("syNumber", syNumber);
        m.put("birth", birth);
        m.put("walletId", walletId);
        m.put("realName", realName);
        m.put("identityAuthentication", identityAuthentication);
        m.put("niceNumbers", niceNumbersLevel > 0);
        m.put("niceNumbersLevel", niceNumbersLevel);
        m.putAll(flags);
        return m;
    }
}
