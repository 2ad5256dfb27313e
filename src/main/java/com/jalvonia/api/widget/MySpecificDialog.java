/*
 * Builds a non-cancelable prompt dialog from a Builder. Each text goes to its view, and a view
 * whose text is empty is hidden; this is how the two-button and the single-center-button layouts
 * are chosen. Left and right clicks go to MyDialogCallBack and center clicks to
 * MyDialogCenterCallBack, each receiving the dialog itself. The dialog never dismisses itself, so
 * the callbacks must call dismiss.
 */
package com.jalvonia.api.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalvonia.www.R;

/**
 * 通用提示框：标题、内容，左右两个按钮或一个居中按钮
 */
public class MySpecificDialog extends Dialog implements View.OnClickListener {
    private final TextView tvMessage;
    private final TextView tvLeft;
    private final TextView tvRight;
    private final TextView tvCenter;
    private final MyDialogCallBack myDialogCallBack;
    private final MyDialogCenterCallBack myDialogCenterCallBack;

    private MySpecificDialog(Builder builder) {
        super(builder.context);
        // requestWindowFeature must run before setContentView, because the window rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_my_specific);
        // The back key and outside touches don't close the dialog; only code, such as a button
        // callback, can.
        setCancelable(false);
        myDialogCallBack = builder.myDialogCallBack;
        myDialogCenterCallBack = builder.myDialogCenterCallBack;
        // The title view is set here but not kept, so it can't be changed after building.
        setText((TextView) findViewById(R.id.tv_specific_title), builder.strTitle);
        tvMessage = setText((TextView) findViewById(R.id.tv_specific_message), builder.strMessage);
        tvLeft = setText((TextView) findViewById(R.id.tv_specific_left), builder.strLeft);
        tvRight = setText((TextView) findViewById(R.id.tv_specific_right), builder.strRight);
        tvCenter = setText((TextView) findViewById(R.id.tv_specific_center), builder.strCenter);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvCenter.setOnClickListener(this);
    }

    /**
     * Null and "" both set GONE, so the view takes no space and a hidden button can't be clicked.
     * The same view is returned so the constructor can store it.
     */
    private static TextView setText(TextView textView, String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return textView;
    }

    @Override
    public void onClick(View v) {
        // When the matching callback is null, the click does nothing.
        if (v == tvLeft && myDialogCallBack != null) {
            myDialogCallBack.onLeftBtnFun(this);
        } else if (v == tvRight && myDialogCallBack != null) {
            myDialogCallBack.onRightBtnFun(this);
        } else if (v == tvCenter && myDialogCenterCallBack != null) {
            myDialogCenterCallBack.onCenterBtnFun(this);
        }
    }

    /**
     * The getters expose the button and message views so callers can restyle or change them after
     * building.
     */
    public TextView getTvLeft() {
        return tvLeft;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    public TextView getTvMessage() {
        return tvMessage;
    }

    /**
     * Every field is optional: unset texts hide their views and unset callbacks ignore clicks.
     * Each buildDialog call makes a new dialog from the current values.
     */
    public static class Builder {
        private final Context context;
        private String strTitle, strMessage, strLeft, strRight, strCenter;
        private MyDialogCallBack myDialogCallBack;
        private MyDialogCenterCallBack myDialogCenterCallBack;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder strTitle(String strTitle) {
            this.strTitle = strTitle;
            return this;
        }

        public Builder strMessage(String strMessage) {
            this.strMessage = strMessage;
            return this;
        }

        public Builder strLeft(String strLeft) {
            this.strLeft = strLeft;
            return this;
        }

        public Builder strRight(String strRight) {
            this.strRight = strRight;
            return this;
        }

        public Builder strCenter(String strCenter) {
            this.strCenter = strCenter;
            return this;
        }

        public Builder myDialogCallBack(MyDialogCallBack myDialogCallBack) {
            this.myDialogCallBack = myDialogCallBack;
            return this;
        }

        public Builder myDialogCenterCallBack(MyDialogCenterCallBack myDialogCenterCallBack) {
            this.myDialogCenterCallBack = myDialogCenterCallBack;
            return this;
        }

        public MySpecificDialog buildDialog() {
            return new MySpecificDialog(this);
        }
    }

    public interface MyDialogCallBack {
        void onLeftBtnFun(Dialog dialog);

        void onRightBtnFun(Dialog dialog);
    }

    public interface MyDialogCenterCallBack {
        void onCenterBtnFun(Dialog dialog);
    }
}
