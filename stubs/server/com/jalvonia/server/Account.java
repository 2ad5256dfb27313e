package com.jalvonia.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A user of the stub server. Balances are in yuan. */
public class Account {
    public String accid, mobile, password, nick, avatar = "", syNumber, birth = "", sex = "", address = "", walletId;
    public double oldBalance, newBalance;
    /** null while no pay password is set */
    public String payPassword;
    public boolean phoneVerified;
    public String realName = "";
    public int identityAuthentication, niceNumbersLevel;
    /** the bound Alipay account and name, null while none is bound */
    public String aliNo, aliName;
    /** profile switches sent as they are by user/info (isEnableSyNumberSearch …) */
    public final Map<String, Object> flags = new LinkedHashMap<>();
    /** image urls of the user's own emoji */
    public final List<String> emoji = new ArrayList<>();

    /** the user as the app's user beans read it (BaseUserBean's properties) */
    public Map<String, Object> card() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userAccid", accid);
        m.put("nick", nick);
        m.put("avatar", avatar);
        m.put("syNumber", syNumber);
        return m;
    }

    /** the profile as user/info sends it (MineInfoBean's properties) */
    public Map<String, Object> profile() {
        Map<String, Object> m = card();
        m.put("mobile", mobile);
        m.put("birth", birth);
        m.put("sex", sex);
        m.put("address", address);
        m.put("walletId", walletId);
        m.put("realName", realName);
        m.put("identityAuthentication", identityAuthentication);
        m.put("niceNumbers", niceNumbersLevel > 0);
        m.put("niceNumbersLevel", niceNumbersLevel);
        m.put("aliNo", aliNo);
        m.put("aliName", aliName);
        m.putAll(flags);
        return m;
    }
}
