package com.jalvonia.server;

/** The avatar upload: the server keeps the image, serves it by URL and makes it the account's avatar. */
public class AvatarRoutes {
    static void register(StubServer s) {
        s.route("user/alterAvatar", r -> {
            Account a = r.account();
            if (r.file == null || r.file.length == 0) throw new ApiError(1, "请选择图片");
            a.avatar = s.saveFile(r.file, String.valueOf(r.fileName).toLowerCase().endsWith(".png") ? "png" : "jpg");
            r.desc = "头像修改成功";
            return a.avatar;
        });
    }
}
