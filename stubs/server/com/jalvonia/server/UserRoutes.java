package com.jalvonia.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.imageio.ImageIO;

/** Accounts: image and SMS codes, register, login, password reset, profile. */
public class UserRoutes {
    /** segments a–g of a seven-segment digit, bit 6 = a … bit 0 = g */
    private static final int[] SEGMENTS = {0x7E, 0x30, 0x6D, 0x79, 0x33, 0x5B, 0x5F, 0x70, 0x7F, 0x7B};

    static void register(StubServer s) {
        State st = s.state;
        s.route("user/imageCode", r -> {
            String code = st.digits(4);
            st.imageCodes.put(r.need("mobile"), code);
            return s.saveFile(png(code), "png");
        });
        s.route("user/sendSmsCode", r -> {
            String mobile = r.need("mobile");
            if (!r.need("imageCode").equalsIgnoreCase(st.imageCode(mobile))) throw new ApiError(1, "图形验证码错误");
            st.sendSms(mobile);
            return null;
        });
        s.route("user/register", r -> {
            String mobile = r.need("mobile");
            String password = r.need("password");
            if (st.accountByMobile(mobile) != null) throw new ApiError(1, "该手机号已注册");
            st.checkSms(mobile, r.need("smsCode"));
            st.createAccount(mobile, password);
            return null;
        });
        s.route("user/login", r -> {
            Account a = st.accountByMobile(r.need("mobile"));
            if (a == null) throw new ApiError(1, "账号不存在");
            if (!a.password.equals(r.need("password"))) throw new ApiError(1, "密码错误");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("token", st.login(a));
            m.put("accid", a.accid);
            m.put("walletId", a.walletId);
            m.put("nick", a.nick);
            return m;
        });
        s.route("user/resetPassword", r -> {
            String mobile = r.need("mobile");
            Account a = st.accountByMobile(mobile);
            if (a == null) throw new ApiError(1, "账号不存在");
            String password = r.need("password");
            st.checkSms(mobile, r.need("smsCode"));
            a.password = password;
            return null;
        });
        s.route("user/info", r -> {
            Map<String, Object> m = r.account().profile();
            m.put("ossUrl", s.filesUrl());
            return m;
        });
    }

    /** the code drawn as seven-segment digits (no fonts needed) */
    private static byte[] png(String code) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(24 * code.length() + 8, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0x2f1efd));
        for (int i = 0; i < code.length(); i++) {
            int bits = SEGMENTS[code.charAt(i) - '0'], x = 6 + 24 * i;
            int[][] rects = {{x, 4, 16, 3}, {x + 14, 4, 3, 16}, {x + 14, 19, 3, 17}, {x, 33, 16, 3},
                    {x, 19, 3, 17}, {x, 4, 3, 16}, {x, 18, 16, 3}};
            for (int k = 0; k < 7; k++) {
                if ((bits & (0x40 >> k)) != 0) g.fillRect(rects[k][0], rects[k][1], rects[k][2], rects[k][3]);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
