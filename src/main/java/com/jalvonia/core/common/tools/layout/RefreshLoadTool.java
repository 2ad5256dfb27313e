package com.jalvonia.core.common.tools.layout;

/**
 * 下拉刷新/上拉加载的全局默认颜色（资源 id），刷新头和底部读取
 */
public class RefreshLoadTool {
    public static int primaryColorRes;
    public static int accentColorRes;

    public static void init(int primaryColorRes, int accentColorRes) {
        RefreshLoadTool.primaryColorRes = primaryColorRes;
        RefreshLoadTool.accentColorRes = accentColorRes;
    }
}
