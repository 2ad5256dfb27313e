// Device stand-in for the face-check screen: there is no camera or face model here, so it answers at
// once with a result that does not pass (extra "data") and closes.
package com.yeyupiaoling.facekeypoints;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.yeyupiaoling.facekeypoints.model.FaceRecognitionResultBean;

public class SignActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FaceRecognitionResultBean.DataBean data = new FaceRecognitionResultBean.DataBean(false, "人脸识别未通过");
        setResult(RESULT_OK, new Intent().putExtra("data", data));
        finish();
    }
}
