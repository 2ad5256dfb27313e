package com.jalvonia.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The agreement pages: type 10 user agreement, 11 privacy policy. */
public class ProtocolRoutes {
    /** type → {title, text} */
    private static final Map<String, String[]> PAGES = new ConcurrentHashMap<>();

    static {
        PAGES.put("10", new String[]{"用户协议", "使用本服务前请阅读本协议，妥善保管账号与密码。"});
        PAGES.put("11", new String[]{"隐私政策", "我们收集设备信息与操作日志，仅用于提供服务。"});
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
