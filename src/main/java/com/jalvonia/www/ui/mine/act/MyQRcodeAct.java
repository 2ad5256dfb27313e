/*
 * Fetches the current profile, encodes the QR text with ZXing into a square bit matrix, and paints
 * it pixel by pixel into a bitmap for iv_qrcode. Nothing is drawn until the profile request
 * succeeds, and an encoding failure shows a toast instead.
 */
package com.jalvonia.www.ui.mine.act;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.m_enum.QrcodeTypeEnum;
import com.jalvonia.www.ui.main.util.MineUtil;

/** 我的二维码：内容 "SD=USER-" + ID，扫码（SessionHelper.mScanQRCodeSuc、MainAct 的链接）后打开本人资料 */
public class MyQRcodeAct extends MyTitleBarActivity {

    /**
     * Width and height in pixels of both the encoded matrix and the bitmap.
     */
    private static final int SIZE = 400;

    public static void actionStart(Context context, int type) {
        IntentUtil.intentToActivity(context, MyQRcodeAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "我的二维码");
    }

    @Override
    public void initViewAndUtil() {
    }

    @Override
    public void initNetLink() {
        // The code is built from freshly fetched profile data, not from anything passed in.
        new MineUtil(this).requestUserInfo("MyQRcodeAct", new RequestCallBack() {
            @Override
            public void success(Object o) {
                String code = "SD=" + QrcodeTypeEnum.USER_CODE.getMsg() + ((MineInfoBean) o).getSyNumber();
                try {
                    BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, SIZE, SIZE);
                    // One int per pixel in row-major order, SIZE * SIZE = 160000 entries.
                    int[] pixels = new int[SIZE * SIZE];
                    for (int i = 0; i < pixels.length; i++) {
                        // x is i % SIZE and y is i / SIZE. For example, i = 401 is the pixel at
                        // (1, 1); set modules become black and the rest white.
                        pixels[i] = matrix.get(i % SIZE, i / SIZE) ? Color.BLACK : Color.WHITE;
                    }
                    ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888));
                } catch (WriterException e) {
                    // When encoding throws, no bitmap is set and only this toast appears.
                    showToast("二维码生成失败");
                }
            }
        });
    }
}
