/*
 * Passes WebView URLs that start with alipays: or alipay: to whichever app handles that scheme.
 * The static payTag records which page started the payment, and isCanHandlerResult accepts one
 * result for that tag and then clears it.
 */
package com.jalvonia.www.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.jalvonia.www.config.MessageEvent;

/** 网页中的支付宝 H5 支付：交给支付宝打开，记下由哪个页面发起，结果（H5_PAY_SUCCESS/H5_PAY_FAIL）只交给该页面 */
public class WebViewPageUtil {

    private static String payTag;

    public static boolean isOpenAlipayPayFromH5(Context context, String url, String tag) {
        if (url == null || !(url.startsWith("alipays:") || url.startsWith("alipay:"))) {
            return false;
        }
        payTag = tag;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            // Cleared when no app could open the URL, so no later result is matched to this page.
            payTag = null;
            Toast.makeText(context, "未安装支付宝", Toast.LENGTH_SHORT).show();
        }
        // True means the URL matched the scheme and was handled here, whether or not an app opened
        // it.
        return true;
    }

    public static boolean isCanHandlerResult(MessageEvent event, String tag) {
        if (payTag == null || !payTag.equals(tag)) {
            return false;
        }
        payTag = null;
        return true;
    }
}
