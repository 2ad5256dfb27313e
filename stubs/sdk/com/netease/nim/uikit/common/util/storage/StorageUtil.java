// Stand-in for the UIKit's StorageUtil: the system camera folder.
package com.netease.nim.uikit.common.util.storage;

import android.os.Environment;

public class StorageUtil {
    /** DCIM/Camera/ under external storage, ending with a separator. */
    public static String getSystemImagePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera/";
    }
}
