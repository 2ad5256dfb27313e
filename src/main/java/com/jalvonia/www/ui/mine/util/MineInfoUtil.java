package com.jalvonia.www.ui.mine.util;

import android.content.Context;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.utils.xp.XPBaseUtil;

import java.io.File;

/** 个人资料 */
public class MineInfoUtil extends XPBaseUtil {

    public MineInfoUtil(Context context) {
        super(context);
    }

    /** 上传新头像，success(回包)，data = 头像地址 */
    public void alterAvatar(File file, RequestCallBack callBack) {
        BaseCloudApi.upload(getContext(), "user/alterAvatar", file, callBack);
    }
}
