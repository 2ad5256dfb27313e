package com.jalvonia.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The agreement pages the app shows: type 10 the user agreement, 11 the privacy policy. */
public class ProtocolRoutes {
    /** type → {title, text}; tests and runs may replace the texts */
    public static final Map<String, String[]> PAGES = new ConcurrentHashMap<>();

    static {
        PAGES.put("10", new String[]{"用户协议", "欢迎使用本应用。使用即时通讯、钱包与商城服务前，请阅读本协议。你应妥善保管账号与密码，不得利用本服务从事违法活动。"});
        PAGES.put("11", new String[]{"隐私政策", "为提供即时通讯、内容分享等服务，我们会收集你的设备信息、操作日志等必要信息，仅用于提供与改进服务，不会向第三方出售。"});
    }

    static void register(StubServer s) {
        s.route("common/protocol", r -> {
            String[] page = PAGES.get(r.need("type"));
            if (page == null) throw new ApiError(1, "协议不存在");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", page[0]);
            m.put("text", page[1]);
            return m;
        });
    }
}
