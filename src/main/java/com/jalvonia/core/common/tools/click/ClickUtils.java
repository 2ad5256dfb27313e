/*
 * Debounces clicks with one static timestamp shared by all callers, so a click anywhere blocks
 * every other click for one second.
 */
package com.jalvonia.core.common.tools.click;

import android.os.SystemClock;

/**
 * 防重复点击
 */
public class ClickUtils {
    private static final long MIN_DELAY_TIME = 1000;
    private static long lastClickTime = -MIN_DELAY_TIME;

    /**
     * @return true 可以响应这次点击；false 距上次响应的点击不到 1 秒（重复点击）
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // 时钟没走或比上次小（重新计时）时不算重复
        if (now > lastClickTime && now - lastClickTime < MIN_DELAY_TIME) {
            // A rejected click keeps the old timestamp: clicks at 5000 and 5600 ms give true then
            // false, and a click at 6000 ms passes.
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
