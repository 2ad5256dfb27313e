/*
 * init receives the Application and returns without keeping it or doing anything.
 */
package com.jalvonia.core.common.tools.utils;

import android.app.Application;

/**
 * 工具库初始化。本应用的工具类都不需要全局 Application，所以没有要保存的
 */
public class Utils {

    public static void init(Application application) {
    }
}
