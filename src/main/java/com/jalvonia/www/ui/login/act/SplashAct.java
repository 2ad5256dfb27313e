/*
 * Runs the splash screen: it shows the welcome image and, on first use, asks for agreement to the
 * user agreement and privacy policy. It then hands over to XPSplashUtil for the guide view or auto
 * login. On first use, the dialog's agree button initialises the third-party SDKs before
 * continuing, and its decline button closes the activity. The agreement check runs again on
 * restart, and also when a network event reports recovery after a no-network state.
 */
package com.jalvonia.www.ui.login.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.SharedAccount;
import com.jalvonia.api.widget.MySpecificDialog;
import com.jalvonia.core.common.tools.utils.TextSetColorAndClickUtil;
import com.jalvonia.www.DemoCache;
import com.jalvonia.www.MyApplication;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.ui.common.act.ProtocolAct;
import com.jalvonia.www.ui.login.util.XPSplashUtil;
import com.jalvonia.www.utils.sdkinit.BuglyInitUtil;
import com.jalvonia.www.utils.sdkinit.NIMInitUtil;
import com.jalvonia.www.utils.sdkinit.UMengInitUtil;

public class SplashAct extends MyTitleBarActivity {

    private static final String TAG = "SplashAct";

    /**
     * Created in initViewAndUtil; the welcome image, guide view and auto login steps all go
     * through it.
     */
    private XPSplashUtil xpSplashUtil;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.no_net_layout)
    LinearLayout noNetLayout;

    /**
     * True until the first network event; a first event that is not a failure is skipped, so a
     * normal start is not handled as a recovery.
     */
    private boolean isFirstEntry = true;

    /**
     * Built once on first need and then kept, so later checks from onRestart or network recovery
     * show the same dialog again.
     */
    MySpecificDialog mySpecificDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the app already counts as running normally while the base
        // activity sets itself up.
        MyApplication.APP_STATUS = MyApplication.APP_STATUS_NORMAL;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViewAndUtil() {
        hideTitleBar();
        // Must exist before showWelcomeImg and showCheckAppPermission run, since both call into
        // it.
        xpSplashUtil = new XPSplashUtil(this);
        showWelcomeImg();
        showCheckAppPermission();
        DemoCache.setMainTaskLaunching(true);
        Preferences.saveFirstPermission(0);
    }

    /**
     * 显示用户相关协议
     */
    private void showCheckAppPermission() {
        // The dialog is shown only when isFirst() is true. Otherwise control goes straight to
        // checkAppPermission, and initOtherSDK is not called from here.
        if (SharedAccount.getInstance(this).isFirst()){
            if (mySpecificDialog == null) {
                mySpecificDialog = new MySpecificDialog.Builder(getActivity())
                        .strTitle("用户协议与隐私政策")
                        .strMessage("请你务必审慎阅读、充分理解“用户协议和隐私政策”个条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。")
                        .strLeft("暂不使用").strRight("同意")
                        .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                            @Override
                            public void onLeftBtnFun(Dialog dialog) {
                                dialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onRightBtnFun(Dialog dialog) {
                                dialog.dismiss();
                                // The SDKs are initialised before checkAppPermission, so that work
                                // runs before the guide view or auto login.
                                initOtherSDK();
                                checkAppPermission();
                            }
                        }).buildDialog();
                mySpecificDialog.getTvLeft().setBackground(ContextCompat.getDrawable(this,R.drawable.fillet_all_cccccc_5));
                mySpecificDialog.getTvRight().setBackground(ContextCompat.getDrawable(this,R.drawable.fillet_all_ff4b91f4_5));

                TextView tvMessage = mySpecificDialog.getTvMessage();
                // Same text as the dialog message. Both link ranges are located in this copy, so
                // the two must stay identical or indexOf returns -1.
                String protocol = "请你务必审慎阅读、充分理解“用户协议和隐私政策”个条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
                TextSetColorAndClickUtil textSetColorAndClickUtil = new TextSetColorAndClickUtil(tvMessage, protocol);
                // Colours the first 《用户协议》 in the text and makes it clickable. Its start is that
                // title's index and its end is start plus 6, the title's length with both
                // brackets, so the brackets are included. Tapping it opens ProtocolAct with 10;
                // the next span does the same for 《隐私政策》 with 11.
                textSetColorAndClickUtil.setColorAndClick(protocol.indexOf("《用户协议》"), protocol.indexOf("《用户协议》") + "《用户协议》".length(), ContextCompat.getColor(getActivity(), R.color.colorFF4B91F4), new TextSetColorAndClickUtil.TextClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProtocolAct.actionStart(getActivity(), 10);
                    }
                });
                textSetColorAndClickUtil.setColorAndClick(protocol.indexOf("《隐私政策》"), protocol.indexOf("《隐私政策》") + "《隐私政策》".length(), ContextCompat.getColor(getActivity(), R.color.colorFF4B91F4), new TextSetColorAndClickUtil.TextClickListener() {
                    @Override
                    public void onClick(View view) {
                        ProtocolAct.actionStart(getActivity(), 11);
                    }
                });
            }
            mySpecificDialog.show();
        } else {
            checkAppPermission();
        }

    }

    private void checkAppPermission() {
        // Saves false to SharedAccount before anything else, on both the agree path and the
        // not-first path.
        SharedAccount.getInstance(this).save(false);
        // While showGuideView reports the guide as visible, auto login is not started here.
        boolean guideViewVisible = xpSplashUtil.showGuideView();
        if (guideViewVisible) {
            //引导页显示时，将判断是否授权延后执行
            return;
        }
        xpSplashUtil.autoLogin();
    }

    private void showWelcomeImg() {
        xpSplashUtil.showWelcomeImg(imageView);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the agreement check each time the activity returns from being stopped; the
        // cached dialog is reused when it is needed again.
        showCheckAppPermission();
    }

    public static void actionStart(Context context){
        IntentUtil.intentToActivity(context,SplashAct.class);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void initNetLink() {

    }

    private void initOtherSDK() {
        UMengInitUtil.init(getApplicationContext());
        BuglyInitUtil.init(getApplicationContext());
        NIMInitUtil.init(getApplicationContext(),getApplication());
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        super.onEventCallBack(event);
        if (event.getId() == MessageEvent.NETWORK_STATE) {
            // The first payload element is the status as an int; in this code, -1 means no
            // network.
            int networkStatus = (int) event.getMessage()[0];
            Log.e("devtag", "onEventCallBack_network_status: " + networkStatus);
            // Trace: a first event of 1 only clears isFirstEntry. A later -1 shows the no-network
            // layout, and a following 1 shows loading, hides the layout and re-runs the agreement
            // check. If the very first event is -1, the next event that is not -1 already counts
            // as recovery.
            if (networkStatus == -1) {
                isFirstEntry = false;
                noNetLayout.setVisibility(View.VISIBLE);
            } else {
                if (isFirstEntry){
                    isFirstEntry = false;
                    return;
                }
                showLoading();
                noNetLayout.setVisibility(View.GONE);
                showCheckAppPermission();
            }
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any loading indicator that network recovery showed.
        hiddenLoading();
    }

    @Override
    protected void initTitle() {

    }
}
