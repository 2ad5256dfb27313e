/*
 * Gets one image from the camera or the gallery and hands the calling screen a decoded Bitmap plus
 * a file in the app cache's photo folder. takeCamera and choosePhoto record the crop flag and
 * start the outside activity. The screen then forwards its onActivityResult here. That call copies
 * a gallery pick into a new cache file (a camera shot is already in photoFile), decodes the file,
 * optionally crops it and calls the listener. photoFile and crop are shared between the start call
 * and the result call, so a second start before the result replaces them.
 */
package com.jalvonia.www.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.jalvonia.api.util.PermissionTools;
import com.jalvonia.core.common.tools.image.BitmapUtil;
import com.jalvonia.www.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/** 拍照 / 相册选图；页面的 onActivityResult 交给这里，得到图片和文件（crop 时裁成居中的正方形） */
public class PhotoUtil {
    /**
     * Request codes that mark results as this class's own; onActivityResult ignores any other
     * code.
     */
    private static final int REQUEST_CAMERA = 0x5401;
    private static final int REQUEST_ALBUM = 0x5402;

    private final Activity activity;
    /**
     * Target file of the current pick: it is set before the camera starts, or when a gallery
     * result arrives.
     */
    private File photoFile;
    private boolean crop;

    public PhotoUtil(Activity activity) {
        this.activity = activity;
    }

    public void takeCamera(boolean crop) {
        this.crop = crop;
        // The camera intent starts only once the CAMERA permission is granted; a refusal shows a
        // toast, and no result ever reaches onActivityResult.
        PermissionTools.requestPermissionWithResult(activity, new PermissionTools.PermissionCallBackWithResult() {
            @Override
            public void onSuccess(List<String> permissions) {
                photoFile = newFile();
                // The camera app writes the full-size shot to this content URI. The authority is
                // the package name plus ".fileprovider" and must match a provider the app
                // declares, otherwise getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
                // FLAG_GRANT_WRITE_URI_PERMISSION lets the camera app write into the provider URI
                // it is given.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                        .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            }

            @Override
            public void onCancel(List<String> permissions) {
                Toast.makeText(activity, R.string.text_not_permission_tip, Toast.LENGTH_SHORT).show();
            }
        }, Manifest.permission.CAMERA);
    }

    public void choosePhoto(boolean crop) {
        this.crop = crop;
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, OnPhotoBackListener listener) {
        // Cancelled results and other screens' request codes end here without calling the
        // listener.
        if (resultCode != Activity.RESULT_OK || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_ALBUM)) {
            return;
        }
        try {
            if (requestCode == REQUEST_ALBUM) {
                // A gallery pick arrives as a content URI, so its bytes are copied in 8 KB chunks
                // into a fresh cache file. From here on both sources are handled alike through
                // photoFile.
                photoFile = newFile();
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(photoFile)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // If the copy fails, the listener is not called.
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getPath());
        // decodeFile gives null for a missing or undecodable file, and then nothing is reported.
        if (bitmap == null) {
            return;
        }
        if (crop) {
            // Centre crop to a square: a 4000x3000 photo gives size 3000, an x offset of
            // (4000-3000)/2 = 500 and a y offset of 0. The square then overwrites photoFile, so
            // the file and the bitmap match.
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
            BitmapUtil.saveBitmapFile(bitmap, photoFile);
        }
        listener.onSuccess(bitmap, photoFile);
    }

    private File newFile() {
        File dir = new File(activity.getCacheDir(), "photo");
        dir.mkdirs();
        // Each file is named by the current time in milliseconds under cacheDir/photo; mkdirs
        // creates the folder on first use and does nothing when it already exists.
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    public interface OnPhotoBackListener {
        void onSuccess(Bitmap bitmap, File file);
    }
}
