/*
 * Shows a bottom-anchored dialog offering camera, photo library, cancel and an optional save
 * action. The camera, photo and cancel rows each call the matching OnSelectPhotoClickListener
 * method and then dismiss. The save row calls the listener given to setSaveListener. setSaveShow
 * and setOtherShow change which rows are visible after the dialog is built.
 */
package com.jalvonia.www.widget.dialog;

import android.content.Context;
import android.view.View;

import com.jalvonia.core.common.widget.dialog.MyCustomDialog;
import com.jalvonia.www.R;
import com.jalvonia.www.utils.xp.XPBaseUtil;

/**
 * 拍照/相册 弹出框
 */
public class SelectPhotoDialog extends XPBaseUtil {
    private MyCustomDialog dialog;
    /**
     * Must be set through setSaveListener before the save row can be clicked, because its handler
     * calls this listener directly.
     */
    private View.OnClickListener onClickSaveListener;
    private OnSelectPhotoClickListener onSelectPhotoClickListener;

    public SelectPhotoDialog(Context context, OnSelectPhotoClickListener onSelectPhotoClickListener) {
        super(context);

        this.onSelectPhotoClickListener = onSelectPhotoClickListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_select_photo)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .viewOnclick(R.id.ll_camera, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each row calls back first and dismisses afterwards.
                        onSelectPhotoClickListener.onCamera(v);
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_photo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectPhotoClickListener.onPhoto(v);
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelectPhotoClickListener.onCancel(v);
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_save, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Save calls onClickSaveListener, not the photo listener, so it works
                        // independently of the three callbacks.
                        onClickSaveListener.onClick(v);
                        dialog.dismiss();
                    }
                })
                .isClickOutSide(true)
                .alpha(0.5f)
                .build();
    }

    /**
     * Toggles only the save row; GONE removes it from the layout rather than leaving a blank
     * space.
     */
    public void setSaveShow(boolean isShow){
        View llSave = dialog.getRootView().findViewById(R.id.ll_save);
        if (isShow) {
            llSave.setVisibility(View.VISIBLE);
        } else {
            llSave.setVisibility(View.GONE);
        }
    }

    /**
     * Switches to a save-only layout: camera and photo rows are removed and the save row is shown,
     * while the cancel row is left as it is.
     */
    public void setOtherShow(){
        View llCamera = dialog.getRootView().findViewById(R.id.ll_camera);
        View llPhoto = dialog.getRootView().findViewById(R.id.ll_photo);
        View llSave = dialog.getRootView().findViewById(R.id.ll_save);

        llCamera.setVisibility(View.GONE);
        llPhoto.setVisibility(View.GONE);
        llSave.setVisibility(View.VISIBLE);
    }

    /**
     * 保存
     *
     * @param listener
     */
    public void setSaveListener(View.OnClickListener listener) {
        this.onClickSaveListener = listener;
    }

    /**
     * 显示对话框
     */
    public void show() {
        dialog.show();
    }

    // 关闭对话框
    public void close() {
        // Dismisses without calling any listener, unlike the cancel row, which calls onCancel.
        dialog.dismiss();
    }

    /**
     * Each method receives the clicked row view, and the dialog dismisses itself after each call.
     */
    public interface OnSelectPhotoClickListener {
        void onCamera(View v);

        void onPhoto(View v);

        void onCancel(View v);
    }
}
