/*
 * Hands the first downloaded update package newer than the installed version to the system
 * installer and deletes older .apk files met before it. The folder is the app's external Downloads
 * directory, and each file is named as a version code plus .apk.
 */
package com.jalvonia.api.appupdater;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.jalvonia.core.common.tools.utils.SystemUtil;

import java.io.File;

/**
 * 打开已下载、等待安装的更新包（应用下载目录中的 版本号.apk，比已安装的版本新）；旧的删除，没有则什么都不做
 */
public class ApkInstallUtil {

    public static void openAPKFile(Activity activity) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        int installed = SystemUtil.getAppVersionCode(activity);
        for (File file : files) {
            String name = file.getName();
            // With installed code 12, "13.apk" opens the installer, while "12.apk" or "x.apk" is
            // deleted; files listed after a match stay, because of the return.
            if (name.matches("\\d+\\.apk") && Integer.parseInt(name.replace(".apk", "")) > installed) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file),
                        "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
                return;
            } else if (name.endsWith(".apk")) {
                file.delete();
            }
        }
    }
}
