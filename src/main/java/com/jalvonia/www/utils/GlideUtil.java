/*
 * Loads images into ImageViews with Glide from a url, a file or a drawable resource. The url and
 * file forms show the placeholder both while loading and on error. The app-url form first prefixes
 * the saved OSS base onto any path without a scheme, then loads it like a plain url.
 */
package com.jalvonia.www.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalvonia.www.R;
import com.jalvonia.www.config.preference.Preferences;

import java.io.File;

/** Image loading through Glide. */
public class GlideUtil {

    /** An app image: a path without a scheme is taken relative to the saved OSS url. */
    public static void loadImageAppUrl(Context context, String url, ImageView imageView) {
        // Uses the rc_default_portrait drawable as both placeholder and error image.
        loadImageAppUrl(context, url, R.drawable.rc_default_portrait, imageView);
    }

    public static void loadImageAppUrl(Context context, String url, int placeholderRes, ImageView imageView) {
        String ossUrl = Preferences.getOssUrl();
        // The base is added only when url is non-empty, holds no "://", and a base is saved. For
        // example, "img/a.png" with base "B/" becomes "B/img/a.png", while a url containing "://"
        // is kept as is.
        if (!TextUtils.isEmpty(url) && !url.contains("://") && !TextUtils.isEmpty(ossUrl)) {
            // Plain concatenation with no separator inserted, so the saved base must carry its own
            // trailing slash.
            url = ossUrl + url;
        }
        loadImage(context, url, placeholderRes, imageView);
    }

    public static void loadImage(Context context, String url, int placeholderRes, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void loadImage(Context context, File file, int placeholderRes, ImageView imageView) {
        Glide.with(context).load(file).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void loadImage(Context context, int drawableRes, ImageView imageView) {
        // This form sets no placeholder or error image.
        Glide.with(context).load(drawableRes).into(imageView);
    }
}
