/*
 * Copies a URL or a local path into a file on a new thread per call, then posts onSuccess or
 * onError to the main thread. downLoadImage only picks a cache file for the URL and delegates to
 * downLoad.
 */
package com.jalvonia.core.common.tools.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 在后台线程把图片下载到应用缓存目录，或把文件下载到指定位置（不带协议的地址按本地文件读取），结果回调到主线程
 */
public class DownLoadUtil {

    public static void downLoadImage(Context context, String url, OnDownLoadImageCallBack callBack) {
        // The file name is the hex of url.hashCode, so a given URL always maps to the same file,
        // which is overwritten on each download; a hash of -1 gives "ffffffff.jpg".
        downLoad(url, new File(new File(context.getCacheDir(), "download"), Integer.toHexString(url.hashCode()) + ".jpg"), callBack);
    }

    public static void downLoad(final String url, final File file, final OnDownLoadImageCallBack callBack) {
        // The Handler is created on the calling thread but bound to the main Looper, so the
        // callbacks run on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    file.getParentFile().mkdirs();
                    // Addresses containing "://" are opened as URLs, and anything else as a file
                    // path. Both streams are closed before onSuccess is posted.
                    try (InputStream in = url.contains("://") ? new URL(url).openStream() : new FileInputStream(url); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    // The partly written file is deleted before the error is reported.
                    file.delete();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onError(e);
                        }
                    });
                }
            }
        }).start();
    }

    public interface OnDownLoadImageCallBack {
        void onSuccess(File file);

        void onError(Exception e);
    }
}
