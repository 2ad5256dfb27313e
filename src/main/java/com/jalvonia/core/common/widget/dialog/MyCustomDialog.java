/*
 * Builds a title-less dialog from a layout resource. The Builder collects the layout, placement,
 * click listeners keyed by view id, outside-touch cancelling, dim amount and width, and build()
 * passes itself to the private constructor, which applies them all at once. The constructor
 * inflates the layout and wires each stored listener to the view with that id. It then sets up the
 * window: a transparent background so only the layout's own shape shows, then gravity, width and
 * dimming. getRootView exposes the inflated layout so callers can fill in its views after build().
 */
package com.jalvonia.core.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义布局对话框：位置、宽度、背景变暗程度、点外面是否关闭，按 id 绑定点击
 */
public class MyCustomDialog extends Dialog {
    private final View rootView;

    private MyCustomDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so the layout root's own layout_width and layout_height are
        // not applied; the window width set below decides the size.
        rootView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null);
        setContentView(rootView);
        // Every stored id must exist in the layout: findViewById returns null for an absent id,
        // and the setOnClickListener call on it then throws.
        for (int i = 0; i < builder.clicks.size(); i++) {
            rootView.findViewById(builder.clicks.keyAt(i)).setOnClickListener(builder.clicks.valueAt(i));
        }
        setCanceledOnTouchOutside(builder.clickOutSide);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only CENTER_BOTTOM gets bottom placement; CENTER, and also a null gravity, centres the
        // dialog.
        window.setGravity(builder.gravity == DialogGravity.CENTER_BOTTOM ? Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL : Gravity.CENTER);
        // Width is in pixels: setWidth(600) gives 600 at either gravity, while the default 0 means
        // no width was given and the branch below picks one.
        WindowManager.LayoutParams params = window.getAttributes();
        // a dialog at the bottom spans the screen unless a width is given
        params.width = builder.width > 0 ? builder.width
                : builder.gravity == DialogGravity.CENTER_BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
        // The dim amount only takes effect because FLAG_DIM_BEHIND is added next; with the
        // Builder's default 0.5 the screen behind is half dimmed.
        params.dimAmount = builder.alpha;
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public View getRootView() {
        return rootView;
    }

    public enum DialogGravity {
        CENTER, CENTER_BOTTOM
    }

    /**
     * Defaults: centred, cancelled by touching outside, dim 0.5, and width 0, which means no width
     * was set.
     */
    public static class Builder {
        private final Context context;
        private int layoutRes;
        private DialogGravity gravity = DialogGravity.CENTER;
        private final SparseArray<View.OnClickListener> clicks = new SparseArray<>();
        private boolean clickOutSide = true;
        private float alpha = 0.5f;
        private int width;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public Builder gravity(DialogGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder viewOnclick(int id, View.OnClickListener listener) {
            // A second listener for the same id replaces the first, since SparseArray.put
            // overwrites the key.
            clicks.put(id, listener);
            return this;
        }

        public Builder isClickOutSide(boolean clickOutSide) {
            this.clickOutSide = clickOutSide;
            return this;
        }

        /**
         * 背景变暗程度 0~1
         */
        public Builder alpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public MyCustomDialog build() {
            return new MyCustomDialog(this);
        }
    }
}
