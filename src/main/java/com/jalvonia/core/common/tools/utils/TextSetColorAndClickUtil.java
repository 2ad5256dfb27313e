/*
 * Colors character ranges of one fixed text in a TextView and makes them clickable. Spans
 * accumulate on the same SpannableString, so several ranges can be set by repeated calls.
 */
package com.jalvonia.core.common.tools.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * 给一段文字中的 [start, end) 设置颜色和点击
 */
public class TextSetColorAndClickUtil {
    private final TextView textView;
    private final SpannableString spannable;

    public TextSetColorAndClickUtil(TextView textView, String text) {
        this.textView = textView;
        this.spannable = new SpannableString(text);
    }

    /**
     * start is inclusive and end exclusive: in "Agree to Terms", 9 and 14 cover "Terms". A range
     * outside the text makes setSpan throw.
     */
    public void setColorAndClick(int start, int end, final int color, final TextClickListener listener) {
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
        // LinkMovementMethod is what routes touches to the ClickableSpan, and the transparent
        // highlight hides the pressed background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public interface TextClickListener {
        void onClick(View view);
    }
}
