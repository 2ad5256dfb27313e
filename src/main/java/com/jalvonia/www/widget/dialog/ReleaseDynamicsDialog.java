/*
 * Full-width, bottom-anchored action sheet with text, camera, photo and cancel rows. Each tap
 * closes the sheet first and then, if a listener is set, calls the matching
 * ReleaseDynamicsListener method; the cancel row only closes it.
 */
package com.jalvonia.www.widget.dialog;

import android.content.Context;
import android.view.View;

import com.jalvonia.core.common.tools.base.PixelsTools;
import com.jalvonia.core.common.widget.dialog.MyCustomDialog;
import com.jalvonia.www.R;

public class ReleaseDynamicsDialog extends BaseCustomDialog{

    /**
     * Optional listener; while it is null, every row only dismisses the sheet.
     */
    private ReleaseDynamicsListener releaseDynamicsListener;

    public void setReleaseDynamicsListener(ReleaseDynamicsListener releaseDynamicsListener) {
        this.releaseDynamicsListener = releaseDynamicsListener;
    }

    public ReleaseDynamicsDialog(Context context) {
        super(context);
    }

    @Override
    public void initDialogView(View v) {
        // Passing this as the listener relies on BaseCustomDialog being a View.OnClickListener.
        v.findViewById(R.id.ll_text).setOnClickListener(this);
        v.findViewById(R.id.ll_camera).setOnClickListener(this);
        v.findViewById(R.id.ll_photo).setOnClickListener(this);
        v.findViewById(R.id.ll_no).setOnClickListener(this);
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_release_dynamics;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch makes every row, including ll_no, close the sheet.
        dismiss();
        switch (v.getId()) {
            case R.id.ll_text:
                if (releaseDynamicsListener != null) {
                    releaseDynamicsListener.text();
                }
                break;
            case R.id.ll_camera:
                if (releaseDynamicsListener != null) {
                    releaseDynamicsListener.takePhoto();
                }
                break;
            case R.id.ll_photo:
                if (releaseDynamicsListener != null) {
                    releaseDynamicsListener.choosePhoto();
                }
                break;
            case R.id.ll_no:

                break;
        }
    }

    /**
     * Callbacks for the three choices; cancelling has no callback.
     */
    public interface ReleaseDynamicsListener {
        void text();

        void takePhoto();

        void choosePhoto();
    }

    @Override
    public float requestDialogBgAlpha() {
        // Dim alpha of the window behind the sheet.
        return 0.4f;
    }

    @Override
    public int requestDialogWidth() {
        return PixelsTools.getWidthPixels(getContext());
    }

    @Override
    public MyCustomDialog.DialogGravity requestDialogGravity() {
        // Combined with the full-width setting, the sheet sits across the bottom of the screen.
        return MyCustomDialog.DialogGravity.CENTER_BOTTOM;
    }
}
