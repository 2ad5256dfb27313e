package com.jalvonia.server;

import java.util.Map;

/** One API call: its form parameters (urlencoded or multipart) and uploaded file. */
public class Req {
    private final Map<String, String> params;
    private final State state;
    /** bytes and name of the multipart field "file", or null */
    public final byte[] file;
    public final String fileName;
    /** the envelope's desc on success */
    public String desc = "成功";

    Req(Map<String, String> params, byte[] file, String fileName, State state) {
        this.params = params;
        this.file = file;
        this.fileName = fileName;
        this.state = state;
    }

    public String param(String name) {
        return params.get(name);
    }

    public String need(String name) throws ApiError {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new ApiError(1, "缺少参数" + name);
        return v;
    }

    /** a positive amount of money from the parameter */
    public double money(String name) throws ApiError {
        try {
            double v = State.cents(Double.parseDouble(need(name)));
            if (v > 0) return v;
        } catch (NumberFormatException ignored) {
        }
        throw new ApiError(1, "金额错误");
    }

    /** the logged-in account by the sessionId parameter */
    public Account account() throws ApiError {
        Account a = state.accountByToken(params.get("sessionId"));
        if (a == null) throw new ApiError(401, "请先登录");
        return a;
    }
}
