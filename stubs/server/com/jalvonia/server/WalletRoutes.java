/*
 * Registers in-memory wallet routes on a stub server: register gives each server one Wallet, held
 * in a weak map and read back through of, with four fixed recharge channels, per-account bank
 * cards and recharge orders. The routes only read or change that Wallet and the caller's Account,
 * and no payment is made. recharge returns a made-up Alipay string or WeChat-style map built
 * around a generated order number, and a face check is asked for only from 5000 yuan.
 */
package com.jalvonia.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/** Wallet: balances, recharge channels and orders, Alipay binding, bank cards, the face check before a bank-card recharge. */
public class WalletRoutes {
    /** bank-card recharges of this amount (yuan) or more need a face check first */
    private static final double FACE_CHECK_FROM = 5000;

    /** one server's wallet data */
    public static class Wallet {
        /** in the app's order: 0 Alipay, 1 WeChat, 2 bank card, 3 the fourth channel (closed) */
        public final List<Map<String, Object>> channels = new ArrayList<>();
        /** accid → bank cards {id, bankName, bankAccount, realName[, mobile]} */
        public final Map<String, List<Map<String, Object>>> cards = new ConcurrentHashMap<>();
        /** order number → Alipay/WeChat recharge order */
        public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();

        public Map<String, Object> addCard(State st, Account a, String bankName, String bankAccount) {
            Map<String, Object> c = map("id", st.nextId(), "bankName", bankName, "bankAccount", bankAccount, "realName", a.realName);
            cards.computeIfAbsent(a.accid, k -> new ArrayList<>()).add(c);
            return c;
        }
    }

    private static final Map<StubServer, Wallet> WALLETS = Collections.synchronizedMap(new WeakHashMap<>());

    public static Wallet of(StubServer s) {
        return WALLETS.get(s);
    }

    static void register(StubServer s) {
        State st = s.state;
        Wallet w = new Wallet();
        WALLETS.put(s, w);
        w.channels.add(channel("支付宝", 1, "", "2", ""));
        w.channels.add(channel("微信", 1, "微信充值将收取0.6%手续费", "1", ""));
        w.channels.add(channel("银行卡", 1, "", "3", "huiju"));
        w.channels.add(channel("快捷支付", 0, "", "4", "hufu"));

        s.route("wallet/balance", r -> map("balance", r.account().oldBalance));
        s.route("wallet/newBalance", r -> map("balance", r.account().newBalance));
        s.route("wallet/rechargeChannel", r -> {
            r.account();
            return w.channels;
        });
        s.route("wallet/recharge", r -> {
            Account a = r.account();
            String payType = r.need("payType");
            double money = r.money("money");
            Map<String, Object> ch = null;
            for (Map<String, Object> c : w.channels) {
                if (payType.equals(c.get("payType"))) ch = c;
            }
            if (ch == null || Integer.valueOf(0).equals(ch.get("state"))) throw new ApiError(1, "该充值方式暂未开放");
            if (payType.equals("2") && a.aliNo == null) throw new ApiError(8, "请先绑定支付宝账号");
            String orderNo = "C" + st.nextId();
            w.orders.put(orderNo, map("accid", a.accid, "payType", payType, "money", money));
            if (payType.equals("2")) {
                return "out_trade_no=" + orderNo + "&total_amount=" + money + "&buyer_logon_id=" + a.aliNo;
            }
            return map("prepayid", orderNo, "noncestr", st.digits(16), "timestamp", System.currentTimeMillis() / 1000,
                    "package", "Sign=WXPay");
        });
        s.route("bank/list", r -> {
            List<Map<String, Object>> list = w.cards.getOrDefault(r.account().accid, Collections.emptyList());
            int size = Integer.parseInt(r.need("size")), from = (Integer.parseInt(r.need("page")) - 1) * size;
            return list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
        });
        s.route("bank/add", r -> {
            Account a = r.account();
            String holder = r.need("realName"), mobile = r.need("mobile");
            Map<String, Object> c = w.addCard(st, a, r.need("bankName"), r.need("bankAccount"));
            c.put("realName", holder);
            c.put("mobile", mobile);
            return c;
        });
        s.route("wallet/bindAlipay", r -> {
            Account a = r.account();
            String name = r.need("aliName");
            a.aliNo = r.need("aliNo");
            a.aliName = name;
            return null;
        });
        s.route("bank/rechargeFaceAuth", r -> {
            r.account();
            boolean face = r.money("money") >= FACE_CHECK_FROM;
            return map("isNeedFace", face, "signKey", face ? "SK" + st.nextId() : "");
        });
    }

    private static Map<String, Object> channel(String name, int state, String feeTips, String payType, String bankChannel) {
        return map("name", name, "state", state, "isOpenFee", !feeTips.isEmpty(), "feeTips", feeTips,
                "payType", payType, "bankChannel", bankChannel);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
