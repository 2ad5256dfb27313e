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

    /** An application from one account to another: state 0 pending, 1 added. */
    public static class Apply {
        public String from, to, content, sourceInfo;
        public int state;
    }

    private final State st;
    /** accid → the accids of its friends */
    public final Map<String, Set<String>> friends = new ConcurrentHashMap<>();
    /** oldest first */
    public final List<Apply> applies = new CopyOnWriteArrayList<>();
    /** owner accid + "/" + other accid → remark */
    public final Map<String, String> remarks = new ConcurrentHashMap<>();

    private FriendRoutes(State st) {
        this.st = st;
    }

    public static FriendRoutes of(StubServer s) {
        return SERVERS.get(s);
    }

    public boolean isFriend(String a, String b) {
        return friends.getOrDefault(a, Collections.emptySet()).contains(b);
    }

    /** Makes the two friends; their pending applications become added. */
    public void addFriends(String a, String b) {
        friends.computeIfAbsent(a, k -> ConcurrentHashMap.newKeySet()).add(b);
        friends.computeIfAbsent(b, k -> ConcurrentHashMap.newKeySet()).add(a);
        for (Apply p : applies) {
            if ((p.from.equals(a) && p.to.equals(b)) || (p.from.equals(b) && p.to.equals(a))) p.state = 1;
        }
    }

    public Apply apply(String from, String to, String content, String sourceInfo) {
        Apply p = new Apply();
        p.from = from;
        p.to = to;
        p.content = content;
        p.sourceInfo = sourceInfo;
        p.state = isFriend(from, to) ? 1 : 0;
        applies.add(p);
        return p;
    }

    public String remark(String owner, String other) {
        return remarks.get(owner + "/" + other);
    }

    private List<Apply> appliesTo(String accid) {
        List<Apply> list = new ArrayList<>();
        for (Apply p : applies) {
            if (p.to.equals(accid)) list.add(0, p);
        }
        return list;
    }

    static void register(StubServer s) {
        FriendRoutes f = new FriendRoutes(s.state);
        SERVERS.put(s, f);
        s.route("friend/list", r -> {
            Account me = r.account();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String accid : f.friends.getOrDefault(me.accid, Collections.emptySet())) {
                Account a = f.st.accountByAccid(accid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userAccid", a.accid);
                m.put("nick", a.nick);
                m.put("avatar", a.avatar);
                m.put("syNumber", a.syNumber);
                m.put("isBlack", 0);
                m.put("remark", f.remark(me.accid, a.accid));
                list.add(m);
            }
            return list;
        });
        s.route("friend/applyList", r -> {
            List<Apply> all = f.appliesTo(r.account().accid);
            int size = Integer.parseInt(r.need("pageSize"));
            int from = Math.min(all.size(), (Integer.parseInt(r.need("pageIndex")) - 1) * size);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Apply p : all.subList(from, Math.min(all.size(), from + size))) {
                Account a = f.st.accountByAccid(p.from);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userAccid", a.accid);
                m.put("nick", a.nick);
                m.put("avatar", a.avatar);
                m.put("syNumber", a.syNumber);
                m.put("niceNumbers", a.niceNumbersLevel > 0);
                m.put("niceNumbersLevel", a.niceNumbersLevel);
                m.put("context", p.content);
                m.put("sourceInfo", p.sourceInfo);
                m.put("state", p.state);
                list.add(m);
            }
            return list;
        });
        s.route("friend/newApplyNum", r -> {
            int n = 0;
            for (Apply p : f.appliesTo(r.account().accid)) {
                if (p.state == 0) n++;
            }
            return n;
        });
        s.route("im/remarks", r -> {
            String prefix = r.account().accid + "/";
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, String> e : f.remarks.entrySet()) {
                if (e.getKey().startsWith(prefix)) m.put(e.getKey().substring(prefix.length()), e.getValue());
            }
            return m;
        });
        s.route("friend/remark", r -> {
            Account me = r.account();
            Account other = f.st.accountByAccid(r.need("friendAccid"));
            if (other == null) throw new ApiError(1, "用户不存在");
            String remark = r.param("remark");
            if (remark == null || remark.isEmpty()) f.remarks.remove(me.accid + "/" + other.accid);
            else f.remarks.put(me.accid + "/" + other.accid, remark);
            return null;
        });
    }
}
