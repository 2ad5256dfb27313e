/*
 * init takes two color resource ids and neither reads nor stores them.
 */
package com.jalvonia.core.common.tools.layout;

/**
 * 下拉刷新/上拉加载的全局默认颜色。本应用的刷新控件只显示一个进度条，不读取颜色，所以没有要保存的
 */
public class RefreshLoadTool {

    public static void init(int primaryColorRes, int accentColorRes) {
    }
}
