package com.jalvonia.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Friends (pairs of accounts), friend applications and remarks; FriendRoutes.of(server) holds them. */
public class FriendRoutes {
    private static final Map<StubServer, FriendRoutes> SERVERS = Collections.synchronizedMap(new WeakHashMap<>());

    private static class Apply {
        String from, to, content, sourceInfo;
        int state;
    }

    /** accid → friends' accids */
    public final Map<String, Set<String>> friends = new ConcurrentHashMap<>();
    private final List<Apply> applies = new CopyOnWriteArrayList<>();
    /** owner accid + "/" + other accid → remark */
    public final Map<String, String> remarks = new ConcurrentHashMap<>();

    public static FriendRoutes of(StubServer s) {
        return SERVERS.get(s);
    }

    /** Makes the two friends; the applications between them become added (state 1). */
    public void addFriends(String a, String b) {
        friends.computeIfAbsent(a, k -> ConcurrentHashMap.newKeySet()).add(b);
        friends.computeIfAbsent(b, k -> ConcurrentHashMap.newKeySet()).add(a);
        for (Apply p : applies) {
            if (p.from.equals(a) && p.to.equals(b) || p.from.equals(b) && p.to.equals(a)) p.state = 1;
        }
    }

    /** a pending application from the same account to the same account is not stored again */
    public void apply(String from, String to, String content, String sourceInfo) {
        if (applies.stream().anyMatch(p -> p.from.equals(from) && p.to.equals(to) && p.state == 0)) return;
        Apply p = new Apply();
        p.from = from;
        p.to = to;
        p.content = content;
        p.sourceInfo = sourceInfo;
        applies.add(p);
    }

    public String remark(String owner, String other) {
        return remarks.get(owner + "/" + other);
    }

    /** the applications to the account, newest first */
    private List<Apply> appliesTo(String accid) {
        List<Apply> list = new ArrayList<>();
        for (Apply p : applies) {
            if (p.to.equals(accid)) list.add(0, p);
        }
        return list;
    }

    static void register(StubServer s) {
        FriendRoutes f = new FriendRoutes();
        SERVERS.put(s, f);
        s.route("friend/list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String accid : f.friends.getOrDefault(r.account().accid, Collections.emptySet())) {
                list.add(s.state.accountByAccid(accid).card());
            }
            return list;
        });
        s.route("friend/applyList", r -> {
            List<Apply> all = f.appliesTo(r.account().accid);
            int size = Integer.parseInt(r.need("pageSize"));
            int from = Math.min(all.size(), (Integer.parseInt(r.need("pageIndex")) - 1) * size);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Apply p : all.subList(from, Math.min(all.size(), from + size))) {
                Account a = s.state.accountByAccid(p.from);
                Map<String, Object> m = a.card();
                m.put("niceNumbers", a.niceNumbersLevel > 0);
                m.put("niceNumbersLevel", a.niceNumbersLevel);
                m.put("context", p.content);
                m.put("sourceInfo", p.sourceInfo);
                m.put("state", p.state);
                list.add(m);
            }
            return list;
        });
        s.route("friend/newApplyNum", r -> f.appliesTo(r.account().accid).stream().filter(p -> p.state == 0).count());
        s.route("friend/apply", r -> {
            Account me = r.account(), to = s.state.accountByAccid(r.need("friendAccid"));
            if (to == null) throw new ApiError(1, "用户不存在");
            f.apply(me.accid, to.accid, "", "");
            return null;
        });
        s.route("friend/agree", r -> {
            String me = r.account().accid, from = r.need("friendAccid");
            if (f.appliesTo(me).stream().noneMatch(p -> p.from.equals(from) && p.state == 0)) throw new ApiError(1, "申请不存在");
            f.addFriends(me, from);
            return null;
        });
        s.route("im/remarks", r -> {
            String prefix = r.account().accid + "/";
            Map<String, Object> m = new LinkedHashMap<>();
            f.remarks.forEach((k, v) -> {
                if (k.startsWith(prefix)) m.put(k.substring(prefix.length()), v);
            });
            return m;
        });
        s.route("friend/remark", r -> {
            String key = r.account().accid + "/" + r.need("friendAccid");
            if (s.state.accountByAccid(r.need("friendAccid")) == null) throw new ApiError(1, "用户不存在");
            String remark = r.param("remark");
            if (remark == null || remark.isEmpty()) f.remarks.remove(key); else f.remarks.put(key, remark);
            return null;
        });
    }
}
