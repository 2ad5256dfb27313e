/*
 * Base activity that stacks a shared title bar above each screen's own layout in a vertical
 * LinearLayout and runs the setup hooks from onCreate. When the app status says the process was
 * killed, it passes any launch link to MyRongIMUtil, restarts the app and finishes before
 * registering or running any hook. Otherwise it registers for MessageEvent posts, which arrive on
 * the main thread and go to onEventCallBack. onDestroy unregisters and closes the loading dialog.
 * The title, toast, loading and status-bar helpers work on views looked up once in onCreate.
 */
package com.jalvonia.www.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalvonia.api.util.PermissionTools;
import com.jalvonia.core.common.widget.dialog.LoadingDialog;
import com.jalvonia.www.MyApplication;
import com.jalvonia.www.R;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import butterknife.ButterKnife;

/**
 * Base screen: a title bar above layoutResID(). Hook order: initData, initSetting, initTitle,
 * init (initViewAndUtil, initNetLink).
 */
public abstract class MyTitleBarActivity extends AppCompatActivity {

    private View titleBar;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivLeft;
    private ImageView ivRight;
    private LoadingDialog loadingDialog;

    protected abstract int layoutResID();

    protected abstract void initTitle();

    public abstract void initViewAndUtil();

    public abstract void initNetLink();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The title bar is inflated without attaching and then added first, so it sits above the
        // screen layout, which is attached straight to the same root.
        titleBar = getLayoutInflater().inflate(R.layout.layout_title_bar, root, false);
        root.addView(titleBar);
        getLayoutInflater().inflate(layoutResID(), root, true);
        setContentView(root);
        // Lookups run after setContentView. Because the title bar is the first child, its views
        // are found before any view with the same id in the screen layout.
        tvTitle = findViewById(R.id.title);
        tvRight = findViewById(R.id.tv_title_right);
        ivLeft = findViewById(R.id.iv_title_left);
        ivRight = findViewById(R.id.iv_title_right);
        findViewById(R.id.ll_title_left).setOnClickListener(v -> finish());
        // Binds after setContentView so the screen layout's annotated views can be found.
        ButterKnife.bind(this);
        if (MyApplication.APP_STATUS == MyApplication.APP_STATUS_KILLED) {
            // the process was recreated without passing SplashAct: start the app again, holding a link for MainAct's isCheckH5
            if (getIntent().getData() != null) MyRongIMUtil.getInstance(this).setDataStr(getIntent().getData().toString());
            MyApplication.reInitApp();
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        // An empty Bundle stands in when there are no extras, so initData never receives null.
        initData(extras != null ? extras : new Bundle());
        initSetting();
        initTitle();
        init();
    }

    protected void initData(Bundle bundle) {
    }

    protected void initSetting() {
    }

    /**
     * Overridable; by default view setup runs before the network calls.
     */
    protected void init() {
        initViewAndUtil();
        initNetLink();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        onEventCallBack(event);
    }

    public void onEventCallBack(MessageEvent event) {
    }

    @Override
    protected void onDestroy() {
        // The check is needed because onCreate can return before registering when it restarts the
        // app.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Closes a loading dialog this activity showed so it does not outlive the window.
        hiddenLoading();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionTools.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * INVISIBLE rather than GONE keeps the left area's space, so the rest of the bar does not
     * shift.
     */
    public void setTitle(boolean showLeft, String title) {
        titleBar.findViewById(R.id.ll_title_left).setVisibility(showLeft ? View.VISIBLE : View.INVISIBLE);
        tvTitle.setText(title);
    }

    public void setTitle(boolean showLeft, String title, String rightText) {
        setTitle(showLeft, title);
        // The right text or image is only ever made visible here; nothing in this class hides it
        // again.
        tvRight.setText(rightText);
        tvRight.setVisibility(View.VISIBLE);
    }

    public void setTitle(boolean showLeft, String title, int rightDrawableRes) {
        setTitle(showLeft, title);
        ivRight.setImageResource(rightDrawableRes);
        ivRight.setVisibility(View.VISIBLE);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        findViewById(R.id.ll_title_right).setOnClickListener(listener);
    }

    public TextView getRightTextView() {
        return tvRight;
    }

    public ImageView getRightImage() {
        return ivRight;
    }

    public ImageView getLeftImage() {
        return ivLeft;
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public void setLeftImageResource(int drawableRes) {
        ivLeft.setImageResource(drawableRes);
    }

    public void setTitleBarBackgroundColor(int colorRes) {
        titleBar.setBackgroundColor(ContextCompat.getColor(this, colorRes));
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /** translucent: content is drawn under a transparent status bar instead of hiding it. */
    public void hideStatusBar(boolean translucent) {
        if (!translucent) {
            hideStatusBar();
            return;
        }
        // The content is laid out under the status bar while the bar itself stays; the transparent
        // colour lets the content show through it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public void setStatusBarWhiteFont() {
        View decor = getWindow().getDecorView();
        // Clears only the light-status-bar bit and keeps the other system UI flags, so the status
        // icons draw light.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void postEvent(int id, Object... args) {
        // Every registered MessageEvent subscriber gets this, including this activity and any
        // MyTitleBarFragment views, on the main thread.
        EventBus.getDefault().post(new MessageEvent(id, args));
    }

    public String getSessionId() {
        // The session id is the token stored in Preferences.
        return Preferences.getMyToken();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int stringRes) {
        showToast(getString(stringRes));
    }

    public void showObjectToast(JSONObject obj) {
        // Shows the "desc" field of the server's JSON reply.
        showToast(obj.optString("desc"));
    }

    public void showDataErrorToast() {
        showToast("数据异常");
    }

    public void showLoading() {
        // Created on first use and reused for later calls; hiddenLoading only dismisses it and
        // keeps the instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "", "loading");
        }
        loadingDialog.showDialogOutSildeNoClose();
    }

    public void hiddenLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // A focused view is needed because its window token tells the input manager which keyboard
        // to hide.
        if (focus != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
