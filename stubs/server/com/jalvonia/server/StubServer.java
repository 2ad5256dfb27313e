package com.jalvonia.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server with in-memory state.
 * POST /api/&lt;route&gt; (form-urlencoded or multipart) answers {"code","errorCode","desc","data"};
 * GET /img/&lt;name&gt; serves the files it keeps (image codes, uploads).
 */
public class StubServer {
    public final State state = new State();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer http;

    public StubServer() {
        ImRoutes.register(this);
        ProtocolRoutes.register(this);
        FriendRoutes.register(this);
        TransferRoutes.register(this);
        RedRoutes.register(this);
        WalletRoutes.register(this);
        AvatarRoutes.register(this);
        ProfileRoutes.register(this);
        UserRoutes.register(this);
        HttpCenterRoutes.register(this);
        MainRoutes.register(this);
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** starts on the port (0 = a free one) and returns the port */
    public int start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/api/", this::api);
        http.createContext("/img/", this::img);
        http.start();
        return http.getAddress().getPort();
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** keeps the bytes and returns the URL that serves them */
    public String saveFile(byte[] data, String ext) {
        String name = state.nextId() + "." + ext;
        files.put(name, data);
        return filesUrl() + name;
    }

    /** where saved files are served: "http://127.0.0.1:PORT/img/" */
    public String filesUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/img/";
    }

    private void img(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        byte[] data = files.get(name);
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", data);
        }
    }

    private void api(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> params = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] file = null;
        String fileName = null;
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            Pattern name = Pattern.compile(" name=\"([^\"]*)\""), fname = Pattern.compile("filename=\"([^\"]*)\"");
            for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                byte[] content = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                Matcher n = name.matcher(head), f = fname.matcher(head);
                if (!n.find()) continue;
                if (f.find()) {
                    file = content;
                    fileName = f.group(1);
                } else {
                    params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), params);
        }
        Map<String, Object> env = new LinkedHashMap<>();
        Handler h = routes.get(path);
        try {
            if (h == null) throw new ApiError(404, "接口不存在: " + path);
            Req r = new Req(params, file, fileName, state);
            Object data = h.handle(r);
            env.put("code", 0);
            env.put("errorCode", 0);
            env.put("desc", r.desc);
            env.put("data", data);
        } catch (ApiError e) {
            env.put("code", 1);
            env.put("errorCode", e.errorCode);
            env.put("desc", e.getMessage());
            env.put("data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.put("code", 1);
            env.put("errorCode", 500);
            env.put("desc", "服务器错误");
            env.put("data", null);
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void form(String s, Map<String, String> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i <= 0) continue;
            out.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = new StubServer();
        s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("Stub server: " + s.apiUrl());
        Thread.currentThread().join();
    }
}
