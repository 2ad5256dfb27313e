/*
 * Requests runtime permissions in two steps. requestPermissionWithResult reports at once when
 * every permission is already held; otherwise it parks the callback and lists in static fields and
 * asks the system. The hosting Activity must forward its onRequestPermissionsResult here, which
 * consumes the parked callback and reports once. A second request made before the answer replaces
 * the parked callback.
 */
package com.jalvonia.api.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 动态权限申请。已全部授予时立即 onSuccess；否则向系统申请，结果由页面的
 * onRequestPermissionsResult 转到 {@link #onRequestPermissionsResult(int, String[], int[])}：
 * 全部授予 onSuccess(已授予列表)，有拒绝的 onCancel(被拒绝列表)。
 */
public class PermissionTools {
    public static final int REQUEST_CODE = 0x5301;

    /**
     * Set back to null once a result is delivered, so a repeated or stray result with the same
     * code is ignored.
     */
    private static PermissionCallBackWithResult pendingCallBack;
    private static List<String> pendingGranted;
    private static List<String> pendingRequested;

    public static void requestPermissionWithResult(Activity activity, PermissionCallBackWithResult callBack, String... permissions) {
        List<String> granted = new ArrayList<>();
        List<String> need = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                need.add(permission);
            }
        }
        // This branch is also taken when no permissions are passed: onSuccess then gets an empty
        // list.
        if (need.isEmpty()) {
            callBack.onSuccess(granted);
            return;
        }
        pendingCallBack = callBack;
        pendingGranted = granted;
        pendingRequested = need;
        ActivityCompat.requestPermissions(activity, need.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingCallBack == null) {
            return;
        }
        PermissionCallBackWithResult callBack = pendingCallBack;
        List<String> granted = pendingGranted;
        List<String> refused = new ArrayList<>(pendingRequested);
        pendingCallBack = null;
        List<String> answered = Arrays.asList(permissions);
        // Example: B and C are asked while A is already held, and the results grant B and deny C;
        // refused ends as [C], so onCancel([C]) is called. Names that were not requested make
        // remove return false and are skipped. An empty result leaves every requested name
        // refused.
        for (int i = 0; i < answered.size() && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED && refused.remove(answered.get(i))) {
                granted.add(answered.get(i));
            }
        }
        if (refused.isEmpty()) {
            callBack.onSuccess(granted);
        } else {
            callBack.onCancel(refused);
        }
    }

    public interface PermissionCallBackWithResult {
        void onSuccess(List<String> permissions);

        void onCancel(List<String> permissions);
    }
}
