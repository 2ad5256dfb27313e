/*
 * Robolectric tests of the avatar screen: taking or picking a photo that is cropped, uploaded and
 * posted in an event; long-press saving into DCIM; QR code recognition; and toasts for a refused
 * storage permission and a failed download. Images are made in memory, saved on the test server
 * and opened by URL with a type value that decides which menu items show. Each upload check
 * compares the local file posted in the event with the bytes the server returns for the new avatar
 * URL.
 */
package com.jalvonia.www.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvonia.api.util.PermissionTools;
import com.jalvonia.www.MyApplication;
import com.jalvonia.www.R;
import com.jalvonia.www.TestSupport;
import com.jalvonia.www.bean.FriendBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.common.act.UserInfoAct;
import com.jalvonia.www.ui.mine.act.InformationHeadAct;
import com.jalvonia.www.ui.mine.act.MyQRcodeAct;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nimlib.sdk.NimServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InformationHeadActTest extends TestSupport {
    private static final String MOBILE = "13900000004";
    private final Application app = RuntimeEnvironment.getApplication();
    private InformationHeadAct act;

    /**
     * A solid bitmap of a known size lets tests judge the crop by the decoded width alone.
     */
    private static Bitmap image(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        return b;
    }

    private static byte[] png(Bitmap b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private void open(String head, int type) {
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL;
        InformationHeadAct.actionStart(app, head, type);
        // actionStart only records the intent, and the activity is then built from it and set up.
        act = Robolectric.buildActivity(InformationHeadAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    private Dialog menu() {
        act.getRightImage().performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Skips earlier for-result starts until one has the wanted action. If none remains, the null
     * result ends the loop with an exception.
     */
    private Intent request(String action) {
        Intent intent;
        do {
            intent = shadowOf(act).getNextStartedActivityForResult().intent;
        } while (!action.equals(intent.getAction()));
        return intent;
    }

    private Object[] upload(Intent request, Intent result) throws Exception {
        List<Object[]> heads = events(MessageEvent.MY_INFORMATION_HEAD);
        // Clearing the list means the wait below sees only this upload's event.
        heads.clear();
        shadowOf(act).receiveResult(request, Activity.RESULT_OK, result);
        TestSupport.await(() -> !heads.isEmpty());
        // Element 0 of the event is the local cropped file, and element 1 is the uploaded URL,
        // which must also become the account's avatar.
        String url = (String) heads.get(0)[1];
        assertEquals(url, server.state.accountByMobile(MOBILE).avatar);
        assertArrayEquals(Files.readAllBytes(new File((String) heads.get(0)[0]).toPath()), fetch(url));
        return heads.get(0);
    }

    private List<TextView> longPressItems() {
        act.findViewById(R.id.iv_head).performLongClick();
        TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The menu items are the children of the first view inside the dialog's content.
        ViewGroup list = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        List<TextView> items = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) items.add((TextView) list.getChildAt(i));
        return items;
    }

    @Test
    public void cameraAndAlbumPhotosAreCroppedUploadedAndPosted() throws Exception {
        TestSupport.loginAs(server, MOBILE, "pw123456");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(server.saveFile(png(image(8, 8)), "png"), 0);
        Dialog menu = menu();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ll_save).getVisibility());

        menu.findViewById(R.id.ll_camera).performClick();
        Intent camera = request(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written where the camera output URI points, mapped into the cache
        // directory. For example, "/photo/a.jpg" becomes cache/photo/a.jpg.
        try (OutputStream out = new FileOutputStream(new File(app.getCacheDir(), output.getPath().replace("/photo/", "photo/")))) {
            image(40, 30).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Object[] posted = upload(camera, null);
        // The cropped width equals the shorter side: 40×30 gives 30 here, and 50×20 gives 20
        // below.
        assertEquals(30, BitmapFactory.decodeFile((String) posted[0]).getWidth());
        longPressItems().get(0).performClick();
        TestSupport.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the long-press save succeeds, the menu no longer offers a save item.
        assertEquals(View.GONE, menu().findViewById(R.id.ll_save).getVisibility());

        File picked = new File(app.getCacheDir(), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            out.write(png(image(50, 20)));
        }
        menu().findViewById(R.id.ll_photo).performClick();
        // The pick result carries a file URI to a PNG in the cache directory.
        posted = upload(request(Intent.ACTION_PICK), new Intent().setData(Uri.fromFile(picked)));
        assertEquals(20, BitmapFactory.decodeFile((String) posted[0]).getWidth());
    }

    @Test
    public void longPressSavesIntoDcimAndHandsTheQrCodeOn() throws Exception {
        // my QR code page's image, scanned here, leads back to me
        TestSupport.loginAs(server, MOBILE, "pw123456");
        NimServer.get().login(server.state.accountByMobile(MOBILE).accid);
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL;
        MyQRcodeAct.actionStart(app, 449);
        ImageView qr = startedScreen(MyQRcodeAct.class).findViewById(R.id.iv_qrcode);
        TestSupport.await(() -> qr.getDrawable() != null);
        // The QR bitmap from the code screen becomes the avatar image, opened with type 1.
        open(server.saveFile(png(((BitmapDrawable) qr.getDrawable()).getBitmap()), "png"), 1);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        List<TextView> items = longPressItems();
        assertEquals("保存", items.get(0).getText().toString());
        assertEquals("识别图中二维码", items.get(1).getText().toString());
        items.get(1).performClick();
        // Recognizing the code opens user info for the same account, matched by its number.
        assertEquals(server.state.accountByMobile(MOBILE).syNumber, started(UserInfoAct.class).<FriendBean>getParcelableExtra("friendBean").getSyNumber());

        longPressItems().get(0).performClick();
        TestSupport.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one file must land in DCIM, 400 pixels wide like the QR image, and the media
        // scanner must receive its path.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).listFiles(File::isFile);
        assertEquals(1, saved.length);
        assertEquals(400, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertEquals(saved[0].getPath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
    }

    @Test
    public void refusedStoragePermissionAndFailedDownloadShowTheirToasts() {
        open(server.saveFile(png(image(8, 8)), "png"), 2);
        Dialog menu = menu();
        // Type 2 hides the camera item but keeps save.
        assertEquals(View.GONE, menu.findViewById(R.id.ll_camera).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.ll_save).getVisibility());
        menu.findViewById(R.id.ll_save).performClick();
        TestSupport.await(() -> shadowOf(act).getLastRequestedPermission() != null);
        // Denying storage permission shows the "not permitted" tip as a toast.
        act.onRequestPermissionsResult(PermissionTools.REQUEST_CODE, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(act.getString(R.string.text_not_permission_tip), ShadowToast.getTextOfLatestToast());

        // A URL to a file the server doesn't have makes the long-press download fail with its
        // toast.
        open(server.filesUrl() + "missing.png", 1);
        act.findViewById(R.id.iv_head).performLongClick();
        TestSupport.await(() -> "图片下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
