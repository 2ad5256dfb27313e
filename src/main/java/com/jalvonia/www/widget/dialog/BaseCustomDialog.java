package com.jalvonia.www.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jalvonia.core.common.widget.dialog.MyCustomDialog;

/**
 * Base of the app's custom dialogs. The constructor builds the dialog from requestLayoutId() and
 * calls initDialogView, so the views are ready right after new.
 */
public abstract class BaseCustomDialog implements View.OnClickListener {

    private final Context context;
    private final MyCustomDialog dialog;

    public BaseCustomDialog(Context context) {
        this.context = context;
        dialog = new MyCustomDialog.Builder(context)
                .view(requestLayoutId())
                .gravity(requestDialogGravity())
                .setWidth(requestDialogWidth())
                .alpha(requestDialogBgAlpha())
                .build();
        initDialogView(dialog.getRootView());
    }

    public abstract int requestLayoutId();

    public abstract void initDialogView(View v);

    /** Width in px; 0 wraps the content. */
    public int requestDialogWidth() {
        return 0;
    }

    /** Dim of the screen behind the dialog. */
    public float requestDialogBgAlpha() {
        return 0.5f;
    }

    public MyCustomDialog.DialogGravity requestDialogGravity() {
        return MyCustomDialog.DialogGravity.CENTER;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        return (Activity) context;
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
