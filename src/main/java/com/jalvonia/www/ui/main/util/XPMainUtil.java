/*
 * Runs the checks the home screen makes after login: the app version check with its update dialog
 * and APK download, the unread count for friends' new posts, and the location report. The version
 * check calls the "app/version" endpoint. If the server's version code is higher than the
 * installed one, it shows either a one-button forced dialog or a two-button optional dialog, and
 * the update button starts download(). The forced dialog is kept in mustUpdateDialog so that
 * closeMustUpdateDialog can dismiss it later. Download failures and unread counts go out as
 * EventBus MessageEvents rather than through callbacks.
 */
package com.jalvonia.www.ui.main.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import com.jalvonia.api.appupdater.ApkInstallUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.api.widget.MySpecificDialog;
import com.jalvonia.core.common.tools.net.DownLoadUtil;
import com.jalvonia.core.common.tools.utils.SystemUtil;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** 首页登录后的检查：版本更新、朋友圈新动态、上报位置 */
public class XPMainUtil extends XPBaseUtil {

    /**
     * Only the forced-update dialog is kept here; the optional dialog is not stored. The field is
     * null until a forced update is shown and again after closeMustUpdateDialog.
     */
    private MySpecificDialog mustUpdateDialog;

    public XPMainUtil(Activity activity) {
        super(activity);
    }

    /** 有新版本时弹更新框；强制更新的框只有下载失败才关闭。不需要更新或选择以后再说时回调 success */
    public void checkUpdate(RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        // The installed version code is sent so the server can answer with the latest version it
        // knows.
        params.put("versionCode", SystemUtil.getAppVersionCode(getContext()));
        BaseCloudApi.post(getContext(), "app/version", params, new RequestCallBack() {
            @Override
            public void success(Object o) {
                JSONObject data = ((JSONObject) o).optJSONObject("data");
                // A missing data object or a code that is not higher means no update. For example,
                // server 12 against installed 12 calls success at once with the raw response.
                if (data == null || data.optInt("versionCode") <= SystemUtil.getAppVersionCode(getContext())) {
                    callBack.success(o);
                    return;
                }
                // These are read once here so the button lambdas below can capture them.
                String url = data.optString("downloadUrl");
                int versionCode = data.optInt("versionCode");
                MySpecificDialog.Builder builder = new MySpecificDialog.Builder(getActivity())
                        .strTitle("发现新版本 " + data.optString("versionName"))
                        .strMessage(data.optString("content"));
                // The forced path returns without calling callBack, so the caller's follow-up is
                // not reached from this branch. The center button only starts the download and
                // does not dismiss the dialog.
                if (data.optBoolean("forceUpdate")) {
                    mustUpdateDialog = builder.strCenter("立即更新")
                            .myDialogCenterCallBack(dialog -> download(url, versionCode)).buildDialog();
                    mustUpdateDialog.show();
                    return;
                }
                builder.strLeft("立即更新").strRight("以后再说")
                        .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                            @Override
                            public void onLeftBtnFun(Dialog dialog) {
                                dialog.dismiss();
                                download(url, versionCode);
                                // callBack.success runs after download() returns. Installing is
                                // handled separately, from the download's own callback.
                                callBack.success(o);
                            }

                            @Override
                            public void onRightBtnFun(Dialog dialog) {
                                dialog.dismiss();
                                callBack.success(o);
                            }
                        }).buildDialog().show();
            }

            @Override
            public void error(Object o) {
                // A failed version request is passed straight to the caller, and no dialog is
                // shown.
                callBack.error(o);
            }
        });
    }

    /** 安装包下载到下载目录（文件名为版本号）后打开安装；失败时发 DOWNLOAD_FAILED */
    private void download(String url, int versionCode) {
        // The file lives in the app's external files Downloads directory and is named after the
        // version code. Version 13 becomes "13.apk", so a later download of the same version
        // writes to the same name.
        File apk = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), versionCode + ".apk");
        DownLoadUtil.downLoad(url, apk, new DownLoadUtil.OnDownLoadImageCallBack() {
            @Override
            public void onSuccess(File file) {
                // openAPKFile is given only the activity, not the downloaded file.
                ApkInstallUtil.openAPKFile(getActivity());
            }

            @Override
            public void onError(Exception e) {
                // Failure is broadcast as DOWNLOAD_FAILED with no payload, so any subscriber can
                // react to it.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.DOWNLOAD_FAILED));
            }
        });
    }

    public void closeMustUpdateDialog() {
        if (mustUpdateDialog != null) {
            mustUpdateDialog.dismiss();
            // Clearing the field makes a second call a no-op.
            mustUpdateDialog = null;
        }
    }

    /** 朋友圈新动态数：有则 UNREAD_VISIBLE(数量)，否则 UNREAD_GONE */
    public void checkNewCircleOfFriends() {
        BaseCloudApi.post(getContext(), "circle/newCount", new HashMap<>(), new RequestCallBack() {
            @Override
            public void success(Object o) {
                // optInt gives 0 when "data" is missing or not a number, so such a response posts
                // UNREAD_GONE.
                int count = ((JSONObject) o).optInt("data");
                EventBus.getDefault().post(count > 0 ? new MessageEvent(MessageEvent.UNREAD_VISIBLE, count)
                        : new MessageEvent(MessageEvent.UNREAD_GONE));
            }
        });
    }

    public void httpUpdateUserBasicInfo(double longitude, double latitude, RequestCallBack callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("longitude", longitude);
        params.put("latitude", latitude);
        // The raw result of the coordinate upload goes to the caller's callback unchanged.
        BaseCloudApi.post(getContext(), "user/updateBasicInfo", params, callBack);
    }
}
