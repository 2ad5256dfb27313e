package com.jalvonia.server;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The endpoints behind the app's HttpCenter tools: bank-card SMS recharge of the old wallet,
 * QR-code transfers (a user's transfer code is QrcodeTypeEnum.TRANSFER_CODE's prefix + syNumber: "TRANSFER-1234567"),
 * PC login codes.
 */
public class HttpCenterRoutes {
    /** a bank-card recharge order waiting for its SMS code */
    static class Recharge {
        String accid;
        double money;
        boolean paid;
    }

    static void register(StubServer s) {
        State st = s.state;
        Map<String, Recharge> recharges = new ConcurrentHashMap<>();
        Handler start = r -> {
            Account a = r.account();
            String bankId = r.need("bankId");
            if (WalletRoutes.of(s).cards.getOrDefault(a.accid, List.of()).stream()
                    .noneMatch(c -> bankId.equals(String.valueOf(c.get("id"))))) throw new ApiError(1, "银行卡不存在");
            Recharge o = new Recharge();
            o.accid = a.accid;
            o.money = r.money("money");
            String id = "R" + st.nextId();
            recharges.put(id, o);
            st.sendSms(a.mobile);
            r.desc = "验证码已发送";
            return id;
        };
        Handler confirm = r -> {
            Account a = r.account();
            Recharge o = recharges.get(r.need("orderId"));
            if (o == null || o.paid || !o.accid.equals(a.accid)) throw new ApiError(1, "订单不存在");
            st.checkSms(a.mobile, r.need("msgCode"));
            o.paid = true;
            a.oldBalance = State.cents(a.oldBalance + o.money);
            r.desc = "充值成功";
            return null;
        };
        s.route("wallet/getHuiJuCode", start);
        s.route("wallet/normalSmsPay", start);
        s.route("wallet/pushHuiJuCode", confirm);
        s.route("wallet/pushHufuCode", confirm);

        s.route("transfer/qrCodeTransferInfo", r -> {
            Account a = r.account();
            Account p = payee(st, r);
            Map<String, Object> m = p.card();
            m.put("remark", FriendRoutes.of(s).remark(a.accid, p.accid));
            return m;
        });
        s.route("transfer/qrCodeTransfer", r -> {
            Account a = r.account();
            Account p = payee(st, r);
            double money = r.money("money");
            TransferRoutes.pay(a, r.need("password"), money);
            TransferRoutes.credit(p, money, false);
            return "T" + st.nextId();
        });

        s.route("user/pcLoginCode", r -> {
            String code = st.digits(6);
            st.pcLoginCodes.put(r.account().accid, code);
            return code;
        });
    }

    private static Account payee(State st, Req r) throws ApiError {
        Account p = st.accountBySyNumber(r.need("code").replaceFirst("^\\D+", ""));
        if (p == null) throw new ApiError(1, "无效的收款码");
        return p;
    }
}
