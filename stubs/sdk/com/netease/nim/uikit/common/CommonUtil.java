// Stand-in for the customised UIKit's CommonUtil: nice-number (VIP) level to badge, border and name colour.
package com.netease.nim.uikit.common;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvonia.www.R;

/**
 * A level above zero shows the given VIP drawable and red name; zero or below hides the image,
 * black name.
 */
public class CommonUtil {
    private static final int VIP_NAME_COLOR = 0xFFF44138;

    public static void setLiangImageViewVIP(ImageView view, int level) {
        show(view, level, R.drawable.nim_vip_badge);
    }

    public static void setLiangBorderVIP(ImageView view, int level) {
        show(view, level, R.drawable.nim_vip_border);
    }

    public static void setLabelVIPColor(TextView view, int level) {
        view.setTextColor(level > 0 ? VIP_NAME_COLOR : Color.BLACK);
    }

    private static void show(ImageView view, int level, int drawable) {
        if (level > 0) {
            view.setImageResource(drawable);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
