/*
 * Process-wide static holder whose fields stay null until setImageData runs; only code in this
 * package can write it, and any caller can read it through the getters.
 */
package com.jalvonia.liveness.silent;

import android.graphics.Rect;

import java.util.Arrays;

/**
 * 临时存储当前活体检测通过的图片及face rect粗略信息
 *
 */
public final class SilentLivenessImageHolder {
    // 活体检测最终通过的图片及检测到的人脸rect粗略信息
    private static byte[] mImageData;
    private static Rect mFaceRect;

    private SilentLivenessImageHolder() {
        //no instance
    }

    public static Rect getFaceRect() {
        return mFaceRect;
    }

    public static byte[] getImageData() {
        return mImageData;
    }

    static void setImageData(byte[] imageData, Rect faceRect) {
        // The copy keeps later changes to the caller's array out of the stored image; the face
        // rect is kept by reference.
        mImageData = Arrays.copyOf(imageData, imageData.length);
        mFaceRect = faceRect;
    }
}
