package com.jalvonia.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Red packets: sent from the old wallet (pay password) to a user, or with num/mode to a group
 * (lucky = random shares, normal = equal shares); new-wallet packets wait for the wallet SDK to pay
 * their order. The preread tells the reader the packet's state (RedStateEnum); receiving takes a
 * share into the reader's wallet. What is left after 24 hours goes back to the sender.
 * Error 10: no such packet (or not the reader's); 9: the reader already took DAILY_LIMIT packets sent within a day.
 */
public class RedRoutes {
    public static final int LUCKY = 2, DAILY_LIMIT = 10;
    public static final int CAN_RECEIVE = 1, HAD_RECEIVE = 2, MY_SELF_RED = 3, RECEIVE_END = 4, OUT_24HOUR = 5;
    private static final String[] REFUSED = {"", "", "你已领取过该红包", "不能领取自己发出的红包", "手慢了，红包派完了", "该红包已过期"};

    public static class Red {
        public String redOrderNo, sendAccid, targetId, remark;
        public int mode, num;
        public double money;
        public boolean newWallet, paid, p2p, expired;
        public long createTime;
        /** shares not taken yet */
        public final List<Double> shares = new ArrayList<>();
        /** reader accid → share taken */
        public final Map<String, Double> received = new LinkedHashMap<>();
    }

    /** each server's packets by number (tests age a packet through createTime) */
    public static final Map<State, Map<String, Red>> REDS = Collections.synchronizedMap(new WeakHashMap<>());

    /** the wallet's word that it paid a new-wallet packet (the SDK stand-in answers unpaid, so only tests give it) */
    public static void paid(State st, Red red) {
        red.paid = true;
        TransferRoutes.credit(st.accountByAccid(red.sendAccid), -red.money, true);
    }

    static void register(StubServer s) {
        State st = s.state;
        Map<String, Red> store = new ConcurrentHashMap<>();
        REDS.put(st, store);
        s.route("red/sendToOne", r -> {
            Account a = r.account();
            Red red = create(st, store, r, a);
            TransferRoutes.pay(a, r.need("password"), red.money);
            red.paid = true;
            return view(red, a, MY_SELF_RED);
        });
        s.route("red/newWalletSendToOne", r -> {
            Red red = create(st, store, r, r.account());
            red.newWallet = true;
            return red.redOrderNo;
        });
        for (boolean nw : new boolean[]{false, true}) {
            s.route(nw ? "red/newWalletPreread" : "red/preread", r -> {
                Account a = r.account();
                Red red = find(st, store, r, nw);
                return view(red, a, stateFor(store, red, a));
            });
            Handler receipt = r -> {
                Account a = r.account();
                Red red = find(st, store, r, nw);
                int state = stateFor(store, red, a);
                if (state != CAN_RECEIVE) throw new ApiError(1, REFUSED[state]);
                double share = red.shares.remove(0);
                red.received.put(a.accid, share);
                TransferRoutes.credit(a, share, nw);
                return view(red, a, red.shares.isEmpty() ? RECEIVE_END : HAD_RECEIVE);
            };
            s.route(nw ? "red/newWalletReceiptOne" : "red/receiptOne", receipt);
            s.route(nw ? "red/newWalletReceiptFromGroup" : "red/receiptFromGroup", receipt);
        }
    }

    /** a packet of money split into num shares for targetId (a user's accid, else a group) */
    private static Red create(State st, Map<String, Red> store, Req r, Account a) throws ApiError {
        Red red = new Red();
        red.targetId = r.need("targetId");
        red.p2p = st.accountByAccid(red.targetId) != null;
        if (red.targetId.equals(a.accid)) throw new ApiError(1, "不能给自己发红包");
        red.money = r.money("money");
        red.num = red.p2p || r.param("num") == null ? 1 : Integer.parseInt(r.param("num"));
        red.mode = r.param("mode") == null ? 1 : Integer.parseInt(r.param("mode"));
        long left = Math.round(red.money * 100);
        if (red.num < 1 || left < red.num) throw new ApiError(1, "单个红包金额不能少于0.01元");
        for (int i = red.num; i > 0; i--) {
            long c = i == 1 ? left : red.mode == LUCKY ? 1 + (long) (Math.random() * Math.min(left - i + 1, 2 * left / i)) : left / i;
            red.shares.add(c / 100.0);
            left -= c;
        }
        red.redOrderNo = "R" + st.nextId();
        red.sendAccid = a.accid;
        red.remark = r.param("greeting");
        red.createTime = System.currentTimeMillis();
        store.put(red.redOrderNo, red);
        return red;
    }

    /** the paid packet; what is left a day after sending goes back to the sender */
    private static Red find(State st, Map<String, Red> store, Req r, boolean newWallet) throws ApiError {
        Red red = store.get(r.need("redOrderNo"));
        if (red == null || red.newWallet != newWallet || !red.paid) throw new ApiError(10, "红包不存在");
        if (!red.expired && !red.shares.isEmpty() && System.currentTimeMillis() - red.createTime > TransferRoutes.DAY) {
            double rest = 0;
            for (double share : red.shares) rest += share;
            red.shares.clear();
            red.expired = true;
            TransferRoutes.credit(st.accountByAccid(red.sendAccid), rest, newWallet);
        }
        return red;
    }

    private static int stateFor(Map<String, Red> store, Red red, Account a) throws ApiError {
        if (red.received.containsKey(a.accid)) return HAD_RECEIVE;
        if (red.p2p && red.sendAccid.equals(a.accid)) return MY_SELF_RED;
        if (red.p2p && !red.targetId.equals(a.accid)) throw new ApiError(10, "红包不存在");
        if (red.expired) return OUT_24HOUR;
        if (red.shares.isEmpty()) return RECEIVE_END;
        int today = 0;
        for (Red taken : store.values()) {
            if (taken.received.containsKey(a.accid) && System.currentTimeMillis() - taken.createTime < TransferRoutes.DAY) today++;
        }
        if (today >= DAILY_LIMIT) throw new ApiError(9, "今日领取红包次数已达上限");
        return CAN_RECEIVE;
    }

    /** RedDetailBean's fields as the reader sees them */
    private static Map<String, Object> view(Red red, Account a, int state) {
        Double mine = red.received.get(a.accid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("redOrderNo", red.redOrderNo);
        m.put("sendAccid", red.sendAccid);
        m.put("remark", red.remark);
        m.put("mode", red.mode);
        m.put("state", state);
        m.put("surplus", red.shares.size());
        m.put("surplusTimestamp", Math.max(0, red.createTime + TransferRoutes.DAY - System.currentTimeMillis()));
        m.put("desc", String.format(Locale.ROOT, "%d个红包共%.2f元，已领取%d个", red.num, red.money, red.received.size())
                + (mine != null ? String.format(Locale.ROOT, "，你领取了%.2f元", mine) : "") + (red.expired ? "，剩余已退回" : ""));
        return m;
    }
}
