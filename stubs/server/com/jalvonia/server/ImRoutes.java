package com.jalvonia.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The IM helper's lists: the user's emoji and the wallet config (remarks: FriendRoutes). */
public class ImRoutes {
    /** the "mine" page entries by type (MineUIBean) */
    private static final String[] PAGES = {"我的新钱包", "我的钱包", "完善资料", "我的相册", "我的收藏", "靓号商城"};

    static void register(StubServer s) {
        s.route("im/emoji", r -> r.account().emoji);
        s.route("wallet/config", r -> {
            Account a = r.account();
            List<Map<String, Object>> pages = new ArrayList<>();
            for (int i = 0; i < PAGES.length; i++) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("type", i + 1);
                p.put("name", PAGES[i]);
                pages.add(p);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userPersonalPageList", pages);
            m.put("accountTransferQrCodeIsEnable", true);
            m.put("u5payTransferQrCodeIsEnable", a.walletId != null && !a.walletId.isEmpty());
            return m;
        });
    }
}
