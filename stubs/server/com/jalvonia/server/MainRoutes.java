package com.jalvonia.server;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Main screen, shop and "mine" page: the latest app release, new moments in the friends' circle,
 * reported locations, the shop's links (with a shop token per account) and order counts, and
 * user lookups by accid or by QR code (a prefix such as "USER-", then the syNumber).
 */
public class MainRoutes {
    /** the latest release: versionCode, versionName, content, downloadUrl, forceUpdate (0 = nothing newer) */
    public static final Map<String, Object> release = new ConcurrentHashMap<>();
    /** accid → new moments in the friends' circle */
    public static final Map<String, Integer> newMoments = new ConcurrentHashMap<>();
    /** accid → {longitude, latitude} last reported */
    public static final Map<String, double[]> locations = new ConcurrentHashMap<>();
    /** accid → shop order counts {unpaid, unship, unrecv, uncomment} */
    public static final Map<String, int[]> orders = new ConcurrentHashMap<>();
    private static final Map<String, String> shopTokens = new ConcurrentHashMap<>();

    static void register(StubServer s) {
        State st = s.state;
        release.clear();
        newMoments.clear();
        locations.clear();
        orders.clear();
        shopTokens.clear();
        release.put("versionCode", 0);
        release.put("versionName", "");
        release.put("content", "");
        release.put("downloadUrl", "");
        release.put("forceUpdate", false);

        s.route("app/version", r -> new LinkedHashMap<>(release));
        s.route("circle/newCount", r -> newMoments.getOrDefault(r.account().accid, 0));
        s.route("user/updateBasicInfo", r -> {
            Account a = r.account();
            try {
                locations.put(a.accid, new double[]{Double.parseDouble(r.need("longitude")), Double.parseDouble(r.need("latitude"))});
            } catch (NumberFormatException e) {
                throw new ApiError(1, "位置错误");
            }
            return null;
        });
        s.route("shop/webMsg", r -> shop(s, shopToken(st, r.account())));
        s.route("shop/webMsgNoToken", r -> shop(s, ""));
        s.route("shop/orderInfo", r -> {
            Account a = r.account();
            int[] n = orders.getOrDefault(a.accid, new int[4]);
            String t = "?token=" + shopToken(st, a);
            String base = shopUrl(s);
            Map<String, Object> m = new LinkedHashMap<>();
            String[] names = {"unpaid", "unship", "unrecv", "uncomment"};
            for (int i = 0; i < 4; i++) {
                m.put(names[i], n[i]);
                m.put(names[i] + "Url", base + "order/" + names[i] + t);
            }
            m.put("allOrderUrl", base + "order" + t);
            m.put("receivingAddress", base + "address" + t);
            m.put("couponUrl", base + "coupon" + t);
            m.put("goodsCollectionUrl", base + "collection" + t);
            m.put("shoppingCartUrl", base + "cart" + t);
            return m;
        });
        s.route("user/data", r -> user(s, r.account(), st.accountByAccid(r.need("userId"))));
        s.route("user/dataByCode", r -> user(s, r.account(), st.accountBySyNumber(r.need("code").replaceFirst("^\\D+", ""))));
    }

    private static String shopUrl(StubServer s) {
        return s.apiUrl().replace("/api/", "/shop/");
    }

    private static Map<String, Object> shop(StubServer s, String token) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("shopUrl", shopUrl(s) + "index");
        return m;
    }

    private static String shopToken(State st, Account a) {
        return shopTokens.computeIfAbsent(a.accid, k -> "S" + st.digits(12));
    }

    /** a user as SelectFriendListBean reads it; fans = already the viewer's friend */
    private static Map<String, Object> user(StubServer s, Account viewer, Account a) throws ApiError {
        if (a == null) throw new ApiError(1, "用户不存在");
        Map<String, Object> m = a.card();
        FriendRoutes f = FriendRoutes.of(s);
        m.put("remark", f.remark(viewer.accid, a.accid));
        m.put("fans", f.friends.getOrDefault(viewer.accid, Collections.emptySet()).contains(a.accid));
        return m;
    }
}
