package com.jalvonia.server;

/** Profile edits (nick, ID, sex, birthday, address) and the privacy switches that user/info sends back. */
public class ProfileRoutes {
    /** the switches by their number in the app (1–6) */
    private static final String[] SWITCHES = {"isEnableSyNumberSearch", "isEnableMobileSearch", "isEnableCardSearch",
            "isEnableQrcodeSearch", "isEnableEncryption", "isIdentify"};

    static void register(StubServer s) {
        s.route("user/alterInfo", r -> {
            Account a = r.account();
            String value = r.need("value");
            switch (r.need("key")) {
                case "nick": a.nick = value; break;
                case "syNumber":
                    Account other = s.state.accountBySyNumber(value);
                    if (other != null && other != a) throw new ApiError(1, "该ID已被使用");
                    a.syNumber = value;
                    break;
                case "sex": a.sex = value; break;
                case "birth": a.birth = value; break;
                case "address": a.address = value; break;
                default: throw new ApiError(1, "不能修改" + r.param("key"));
            }
            r.desc = "修改成功";
            return null;
        });
        s.route("user/alterSwitch", r -> {
            Account a = r.account();
            String type = r.need("type");
            if (!type.matches("[1-6]")) throw new ApiError(1, "开关不存在");
            a.flags.put(SWITCHES[Integer.parseInt(type) - 1], Boolean.parseBoolean(r.need("isEnable")));
            return null;
        });
    }
}
