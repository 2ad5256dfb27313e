/*
 * Shows an avatar image passed in through the "head" and "type" extras, and lets the user replace
 * it, save it or scan it. Tapping the title bar's right image opens a photo dialog whose camera
 * and album choices go through PhotoUtil. onActivityResult then compresses the picked file with
 * Luban and uploads it through MineInfoUtil; on success it shows the new file and posts an event
 * chosen by type. A long press downloads the image on a worker thread and builds an action sheet
 * with a save item, plus a scan item when a QR code decodes from a copy. Saving downloads again
 * and writes a Bitmap to DCIM once storage permission is granted.
 */
package com.jalvonia.www.ui.mine.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.util.file.AttachmentStore;
import com.netease.nim.uikit.common.util.storage.StorageUtil;
import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.PermissionTools;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.image.BitmapUtil;
import com.jalvonia.core.common.tools.net.DownLoadUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.mine.util.MineInfoUtil;
import com.jalvonia.www.ui.session.SessionHelper;
import com.jalvonia.www.utils.GlideUtil;
import com.jalvonia.www.utils.PhotoUtil;
import com.jalvonia.www.widget.dialog.SelectPhotoDialog;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import top.zibin.luban.Luban;

public class InformationHeadAct extends MyTitleBarActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    /**
     * Image source handed to Glide and DownLoadUtil; it is set from the "head" extra in initData
     * and replaced by the picked file's path after a successful upload.
     */
    private String head;
    /**
     * Mode from the "type" extra: 0 and 1 show the save entry and pick which event is posted after
     * upload, 2 calls setOtherShow, and any other value configures neither.
     */
    private int type;
    private SelectPhotoDialog selectPhotoDialog;
    private PhotoUtil photoUtil;
    private MineInfoUtil mineInfoUtil;
    /**
     * Long-press action sheet, refilled with items on every successful download.
     */
    protected CustomAlertDialog alertDialog;

    @Override
    protected int layoutResID() {
        return R.layout.activity_information_head;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViewAndUtil() {
        hideStatusBar();
        photoUtil = new PhotoUtil(getActivity());
        mineInfoUtil = new MineInfoUtil(getActivity());
        initDialog();
        initRightListener();
        initWidget();

        // Created before the long-press listener is attached, so showWatchPictureAction never
        // finds it null.
        alertDialog = new CustomAlertDialog(this);
        ivHead.setOnLongClickListener(view -> {
            showWatchPictureAction();
            return true;
        });
    }

    /**
     * A long press while the sheet is showing only closes it. Otherwise the sheet is emptied and
     * the image is downloaded on a new thread, and the sheet is shown only after a non-null file
     * comes back to the UI thread.
     */
    protected void showWatchPictureAction() {
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
            return;
        }
        alertDialog.clearData();

        new Thread(new Runnable() {
            @Override
            public void run() {

                // The callbacks run off the main thread, so each one switches back with
                // runOnUiThread before it touches the dialog or a toast.
                DownLoadUtil.downLoadImage(InformationHeadAct.this.getActivity(), head, new DownLoadUtil.OnDownLoadImageCallBack() {
                    @Override
                    public void onSuccess(File result) {
                        if (result != null) {
                            InformationHeadAct.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String path = result.getPath();
                                    Log.e("zxd", "imageMsgListpath=" + path);

                                    // An empty path returns before show(), so this press shows
                                    // nothing.
                                    if (TextUtils.isEmpty(path)) return;
                                    // The sheet was cleared before the download started; clearing
                                    // again here means it holds only the items built from this
                                    // result.
                                    alertDialog.clearData();

                                    if (!TextUtils.isEmpty(path)) {
                                        String saveTxt = InformationHeadAct.this.getString(R.string.save_to_device);
                                        alertDialog.addItem(saveTxt, new CustomAlertDialog.onSeparateItemClickListener() {
                                            @Override
                                            public void onClick() {
                                                saveImg();
                                            }
                                        });

                                        // Decoding reads a copy of the downloaded file; an empty
                                        // result leaves the sheet with only the save item.
                                        final String codeStr = getQrCodeStr(path);
                                        Log.e("zxd", "codeStrcodeStr=" + codeStr);
                                        //decode qrcode
                                        if (!TextUtils.isEmpty(codeStr)) {
                                            final String qrTxt = InformationHeadAct.this.getString(R.string.rc_discriminate_qrcode);
                                            alertDialog.addItem(qrTxt, new CustomAlertDialog.onSeparateItemClickListener() {
                                                @Override
                                                public void onClick() {
                                                    scanQRCodeSuc(codeStr);
                                                }
                                            });
                                        }
                                    }

                                    alertDialog.show();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // A failed download shows a download-failed toast and no sheet.
                        InformationHeadAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("图片下载失败");
                            }
                        });
                    }
                });

            }
        }).start();
    }


    //copy the image and decode a qrcode from the copy
    public String getQrCodeStr(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // The name carries the current time in milliseconds, so each call writes a new file in the
        // system image directory instead of reusing one.
        String fileName = "headImg" + System.currentTimeMillis();
        String fn = fileName + ".jpg";

        String filePath = StorageUtil.getSystemImagePath() + fn;

        Log.e("zxd", "dstPath=" + filePath);

        // A copy result of -1 counts as failure and returns null, so no scan item is offered.
        if (AttachmentStore.copy(path, filePath) == -1) {
            return null;
        }

        // Callers treat a null or empty result as no QR code.
        return QRCodeDecoder.syncDecodeQRCode(filePath);
    }


    /**
     * Hands the decoded text to SessionHelper.mScanQRCodeSuc, with this activity as context.
     */
    public void scanQRCodeSuc(final String str) {
        SessionHelper.mScanQRCodeSuc(this, str);
    }


    /**
     * Camera and album both pass true to PhotoUtil; cancel does nothing. The chosen image comes
     * back through onActivityResult.
     */
    private void initDialog() {
        selectPhotoDialog = new SelectPhotoDialog(getActivity(), new SelectPhotoDialog.OnSelectPhotoClickListener() {
            @Override
            public void onCamera(View v) {
                photoUtil.takeCamera(true);
            }

            @Override
            public void onPhoto(View v) {
                photoUtil.choosePhoto(true);
            }

            @Override
            public void onCancel(View v) {

            }
        });
        // Reads type when the dialog is built, so type must already be set from the extras by
        // then.
        if (type == 0) {
            selectPhotoDialog.setSaveShow(true);
        } else if (type == 1) {
            selectPhotoDialog.setSaveShow(true);
        } else if (type == 2) {
            selectPhotoDialog.setOtherShow();
        }
        selectPhotoDialog.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 0, 1 and 2 download and save.
                if (type == 0) {
                    saveImg();
                } else if (type == 1) {
                    saveImg();
                } else if (type == 2) {
                    saveImg();
                }
            }
        });
    }

    /**
     * Downloads head again rather than reusing the long-press file. The result is decoded into a
     * Bitmap on the UI thread and passed to saveImageByUniversal. A null file is dropped without
     * any message, and an error shows a toast.
     */
    private void saveImg() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownLoadUtil.downLoadImage(InformationHeadAct.this.getActivity(), head, new DownLoadUtil.OnDownLoadImageCallBack() {
                    @Override
                    public void onSuccess(File result) {
                        if (result != null) {
                            InformationHeadAct.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // decodeFile returns null when the file can't be decoded, and
                                    // that value is passed on unchanged.
                                    Bitmap bitmap = BitmapFactory.decodeFile(result.getPath());
                                    saveImageByUniversal(bitmap);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        InformationHeadAct.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("图片下载失败");
                            }
                        });
                    }
                });
            }
        }).start();

    }

    /**
     * @param bitmap
     * @description 保存图片
     */
    protected void saveImageByUniversal(final Bitmap bitmap) {
        // The file is written only after WRITE_EXTERNAL_STORAGE is granted; a refusal shows the
        // no-permission tip and saves nothing.
        PermissionTools.requestPermissionWithResult(this, new PermissionTools.PermissionCallBackWithResult() {
            @Override
            public void onSuccess(List<String> permission) {
                //保存图片
                String fileName = System.currentTimeMillis() + ".jpg";
                String fn = getPhotoAlbumPath();
                File filePath = new File(fn, fileName);
                BitmapUtil.saveBitmapFile(bitmap, filePath);
                // fn ends with a separator, so fn + fileName is the same path that saveBitmapFile
                // wrote.
                scanFile(getActivity(), fn + fileName);
            }

            @Override
            public void onCancel(List<String> permission) {
                showToast(getString(R.string.text_not_permission_tip));
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private String getPhotoAlbumPath() {
        // Joins the external storage root, DCIM and a trailing separator, so callers can append a
        // bare file name.
        return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
    }

    /**
     * 扫描新生成的图片，更新系统相册
     *
     * @param context  上下文
     * @param filePath 文件路径
     */

    private void scanFile(Context context, String filePath) {
        // The success toast is shown as soon as the scan is requested. The completion callback is
        // empty, so nothing waits for the media scan.
        String[] paths = new String[]{filePath};
        String[] mimeTypes = new String[]{"image/jpeg"};
        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
        MediaScannerConnection.scanFile(context, paths, mimeTypes, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {

            }
        });
    }

    private void initWidget() {
        // Loads head with the default portrait as placeholder; at this point head still holds the
        // value from the extras.
        GlideUtil.loadImage(getActivity(), head, R.drawable.rc_default_portrait, ivHead);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Both keys are written by actionStart; a missing "type" reads as 0.
        head = bundle.getString("head");
        type = bundle.getInt("type");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.informationhead_act_title), R.drawable.nav_more);
        // setTitle gets nav_more as the right image and the right text is also made visible, but
        // initRightListener attaches the click to the image only.
        getRightTextView().setText("更多");
        getRightTextView().setVisibility(View.VISIBLE);
        setTitleBarBackgroundColor(R.color.color181818);
        setLeftImageResource(R.drawable.back);
        getTitleView().setTextColor(getResources().getColor(R.color.white));
        hideStatusBar(true);
    }

    private void initRightListener() {
        getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhotoDialog.show();
            }
        });
    }

    /**
     * 启动{@link InformationHeadAct} Activity
     */
    public static void actionStart(Context context, String head, int type) {
        Bundle extras = new Bundle();
        extras.putString("head", head);
        extras.putInt("type", type);
        IntentUtil.intentToActivity(context, InformationHeadAct.class, extras);
    }

    @Override
    public void initNetLink() {
    }

    /**
     * Returns the app image directory under external storage and creates it if it is missing. The
     * same path is returned whether or not mkdirs created anything, because mkdirs returns false
     * when the directory already exists.
     */
    private String getPath() {
        String path = Environment.getExternalStorageDirectory() + "/ZanLiao/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoUtil checks whether the result is its own and calls onSuccess with the picked
        // bitmap and file.
        photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
            @Override
            public void onSuccess(Bitmap bitmap, final File finalFile) {
                File file = finalFile;
                try {
                    // Luban writes the compressed copy into getPath() and leaves files under 500
                    // KB uncompressed. If it throws or returns no file, the original file is
                    // uploaded instead.
                    List<File> list = Luban.with(getActivity())
                            .load(finalFile)
                            .ignoreBy(500)
                            .setTargetDir(getPath())
                            .get();
                    if (list.size() > 0) file = list.get(0);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final File compressedFile = file;
                // The compressed file is both uploaded and shown; the "data" field of the reply
                // holds the new avatar URL.
                mineInfoUtil.alterAvatar(file, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        JSONObject jsonObject = (JSONObject) data;
                        String avatarUrl = jsonObject.optString("data");
                        // Once uploaded, head holds the local file path. It is posted with the
                        // event next to the server URL.
                        head = finalFile.getPath();
                        GlideUtil.loadImage(getActivity(), compressedFile, R.drawable.rc_default_portrait, ivHead);
                        // Only type 0 hides the save entry after upload; type 2 and other values
                        // post no event.
                        if (type == 0) {
                            selectPhotoDialog.setSaveShow(false);
                            postEvent(MessageEvent.MY_INFORMATION_HEAD, head, avatarUrl);
                        } else if (type == 1) {
                            postEvent(MessageEvent.MY_REQUEST_2_HEAD, head, avatarUrl);
                        }
                    }
                });
            }
        });
    }
}
