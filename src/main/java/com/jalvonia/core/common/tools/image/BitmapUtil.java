/*
 * Writes a Bitmap to a file as a quality-100 JPEG, creating any missing parent folders first.
 */
package com.jalvonia.core.common.tools.image;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    /**
     * 把图片以 JPEG 写入 file（没有的父目录会建好）
     */
    public static void saveBitmapFile(Bitmap bitmap, File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            // Failures are only printed; the caller gets no result to check.
            e.printStackTrace();
        }
    }
}
