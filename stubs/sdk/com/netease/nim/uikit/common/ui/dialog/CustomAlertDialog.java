// Stand-in for the UIKit's CustomAlertDialog: a dialog listing items; a tap closes it and runs the item.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Items stack in the order added; a tap dismisses the dialog first, then runs its listener if not
 * null.
 */
public class CustomAlertDialog extends Dialog {
    public interface onSeparateItemClickListener {
        void onClick();
    }

    private final LinearLayout list;

    public CustomAlertDialog(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        setContentView(list);
        setCanceledOnTouchOutside(true);
    }

    public void addItem(String title, final onSeparateItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(title);
        item.setTextSize(16);
        item.setPadding(48, 36, 48, 36);
        item.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClick();
        });
        list.addView(item);
    }

    public void clearData() {
        list.removeAllViews();
    }
}
