package com.jalvonia.server;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Transfers: chat transfers from the old wallet (phone check by SMS code, pay password), new-wallet
 * orders that the wallet SDK pays with their token, order detail and receipt by the payee. An order
 * not received within 24 hours goes back to the sender. Also whether a pay password is set.
 */
public class TransferRoutes {
    public static final long DAY = 24 * 3600 * 1000L;
    /** TransferOrderStatusEnum / NewTransferOrderStatusEnum; 0 = new-wallet order not paid yet */
    public static final int WAIT_RECEIVE = 1, RECEIVE_FINISH = 2, OVERTIME_REFUND = 3;

    public static class Order {
        public String orderNo, fromAccid, toAccid, remark;
        public double money;
        public boolean newWallet;
        public int orderStatus;
        public long createTime, arrivalTime;
    }

    /** each server's orders by number (tests age an order through createTime) */
    public static final Map<State, Map<String, Order>> ORDERS = Collections.synchronizedMap(new WeakHashMap<>());

    /** the wallet's word that it paid a new-wallet order (the SDK stand-in answers unpaid, so only tests give it) */
    public static void paid(State st, Order o) {
        o.orderStatus = WAIT_RECEIVE;
        credit(st.accountByAccid(o.fromAccid), -o.money, true);
    }

    static void register(StubServer s) {
        State st = s.state;
        Map<String, Order> orders = new ConcurrentHashMap<>();
        ORDERS.put(st, orders);
        s.route("user/isSetPayPsw", r -> r.account().payPassword != null);
        s.route("transfer/checkPhone", r -> r.account().phoneVerified);
        s.route("transfer/smsCode", r -> {
            st.sendSms(r.account().mobile);
            r.desc = "验证码已发送";
            return null;
        });
        s.route("transfer/authPhone", r -> {
            Account a = r.account();
            st.checkSms(a.mobile, r.need("code"));
            a.phoneVerified = true;
            return true;
        });
        s.route("transfer/sendToOne", r -> {
            Account a = r.account();
            Order o = order(st, orders, r, a, payee(st.accountByAccid(r.need("targetId"))), false);
            pay(a, r.need("password"), o.money);
            o.orderStatus = WAIT_RECEIVE;
            return o;
        });
        s.route("transfer/newWalletSendToOne", r -> {
            Account a = r.account();
            return token(order(st, orders, r, a, payee(st.accountByAccid(r.need("targetId"))), true));
        });
        s.route("transfer/newWalletQrCodeTransfer", r -> {
            Account a = r.account();
            return token(order(st, orders, r, a, payee(st.accountBySyNumber(r.need("code").replaceFirst("^\\D+", ""))), true));
        });
        for (boolean nw : new boolean[]{false, true}) {
            s.route(nw ? "transfer/newWalletDetail" : "transfer/detail", r -> find(st, orders, r, nw, false));
            s.route(nw ? "transfer/newWalletReceipt" : "transfer/receipt", r -> {
                Order o = find(st, orders, r, nw, true);
                if (o.orderStatus != WAIT_RECEIVE) {
                    throw new ApiError(1, o.orderStatus == RECEIVE_FINISH ? "该转账已收款" : "该转账已过期退回");
                }
                credit(r.account(), o.money, nw);
                o.orderStatus = RECEIVE_FINISH;
                o.arrivalTime = System.currentTimeMillis();
                r.desc = "已收款";
                return o;
            });
        }
    }

    private static Account payee(Account p) throws ApiError {
        if (p == null) throw new ApiError(1, "收款人不存在");
        return p;
    }

    private static Order order(State st, Map<String, Order> orders, Req r, Account a, Account to, boolean newWallet) throws ApiError {
        if (to == a) throw new ApiError(1, "不能给自己转账");
        Order o = new Order();
        o.money = r.money("money");
        o.orderNo = "T" + st.nextId();
        o.fromAccid = a.accid;
        o.toAccid = to.accid;
        o.remark = r.param("remark");
        o.newWallet = newWallet;
        o.createTime = System.currentTimeMillis();
        orders.put(o.orderNo, o);
        return o;
    }

    /** what the wallet SDK pays a new-wallet order with */
    private static Map<String, String> token(Order o) {
        return Collections.singletonMap("token", o.orderNo);
    }

    /** the order, seen by its sender or (payeeOnly) its payee; one left waiting a day goes back to the sender */
    private static Order find(State st, Map<String, Order> orders, Req r, boolean newWallet, boolean payeeOnly) throws ApiError {
        Account a = r.account();
        Order o = orders.get(r.need("orderNo"));
        if (o == null || o.newWallet != newWallet || o.orderStatus == 0
                || !(a.accid.equals(o.toAccid) || !payeeOnly && a.accid.equals(o.fromAccid))) {
            throw new ApiError(1, "订单不存在");
        }
        if (o.orderStatus == WAIT_RECEIVE && System.currentTimeMillis() - o.createTime > DAY) {
            o.orderStatus = OVERTIME_REFUND;
            credit(st.accountByAccid(o.fromAccid), o.money, newWallet);
        }
        return o;
    }

    /** checks the pay password and takes the money from the old wallet */
    static void pay(Account a, String password, double money) throws ApiError {
        if (a.payPassword == null) throw new ApiError(1, "请先设置支付密码");
        if (!a.payPassword.equals(password)) throw new ApiError(1, "支付密码错误");
        if (a.oldBalance < money) throw new ApiError(1, "余额不足");
        a.oldBalance = State.cents(a.oldBalance - money);
    }

    static void credit(Account a, double money, boolean newWallet) {
        if (newWallet) {
            a.newBalance = State.cents(a.newBalance + money);
        } else {
            a.oldBalance = State.cents(a.oldBalance + money);
        }
    }
}
