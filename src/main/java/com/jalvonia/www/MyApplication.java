/*
 * Application subclass that, on process start, initializes the app's libraries and SDKs in a fixed
 * order, registers a connectivity receiver and sets up image loading for the zoom preview library
 * through Glide. It keeps the base context in a static field, so static helpers such as
 * getInstance() and reInitApp() can reach a Context without a reference to the Application. It
 * also holds user, profile and wallet config beans that other code sets and reads through getters
 * and setters. Some SDK setup in onCreate runs only when SharedAccount reports that this is not a
 * first launch.
 */
package com.jalvonia.www;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Build;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDex;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.netease.nimlib.sdk.NIMClient;
import com.previewlibrary.ZoomMediaLoader;
import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;
import com.jalvonia.api.util.SharedAccount;
import com.jalvonia.core.common.tools.layout.RefreshLoadTool;
import com.jalvonia.core.common.tools.utils.Utils;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.bean.UserData;
import com.jalvonia.www.bean.WalletConfigBean;
import com.jalvonia.www.common.util.crash.AppCrashHandler;
import com.jalvonia.www.database.MyRongLoginUserInfoManager;
import com.jalvonia.www.http.api.BaseCloudApi;
import com.jalvonia.www.receiver.NetBroadcastReceiver;
import com.jalvonia.www.ui.login.act.SplashAct;
import com.jalvonia.www.utils.sdkinit.BuglyInitUtil;
import com.jalvonia.www.utils.sdkinit.NIMInitUtil;
import com.jalvonia.www.utils.sdkinit.UMengInitUtil;

import org.litepal.LitePal;

public class MyApplication extends Application {

    /**
     * Kept so registerNetworkReceiver registers at most one receiver per Application instance.
     */
    private NetBroadcastReceiver receiver;
    /**
     * These three beans live only in memory: they start null on every process start and hold
     * whatever was last passed to their setters.
     */
    private UserData userData;
    private MineInfoBean mineInfoBean;
    private WalletConfigBean walletConfigBean;
    /**
     * The base context passed to attachBaseContext, not this Application object; it is null until
     * that callback has run.
     */
    private static Context mContext;

    /**
     * Not initialized here, so it reads 0, the same value as APP_STATUS_KILLED, until other code
     * assigns it.
     */
    public static int APP_STATUS;
    public static final int APP_STATUS_KILLED = 0;
    public static final int APP_STATUS_NORMAL = 1;


    /**
     * MultiDex.install runs here, before onCreate, so that classes in secondary dex files can be
     * loaded on devices without native multidex support.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        MyApplication.mContext = base;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaseCloudApi.refreshIP(this);
        LitePal.initialize(this);
        initCheckViewUtil();
        Utils.init(this);
        InitRL();
        registerNetworkReceiver();
        DemoCache.setContext(this);
        // Called for its side effect; the returned instance is not kept.
        AppCrashHandler.getInstance(this);
        initMixSdk();
        //关闭随机键盘 true则为开
        WalletPay.Companion.getInstance().setIsRandomKeyboard(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P on, processes cannot share one WebView data directory, so a process
            // name suffix gives each its own, the same on every launch. This must run before any
            // WebView is created in the process.
            WebView.setDataDirectorySuffix(getProcessName());
        }
        MyRongLoginUserInfoManager.getInstance().init(this, "MyRongLoginUserInfoManager");
        // NIMClient.init runs on every launch, including the first, while the NIMInitUtil.init
        // call below is gated by isFirst().
        NIMClient.init(this, NIMInitUtil.getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));
        // On a first launch (isFirst() returns true) the three init calls below are skipped in
        // this method; NIMInitUtil.init receives this Application both as its Context and as its
        // second argument.
        if (!SharedAccount.getInstance(this).isFirst()) {
            UMengInitUtil.init(this);
            BuglyInitUtil.init(this);
            NIMInitUtil.init(this, this);
        }
    }

    private void initMixSdk(){


    }

    /**
     * Registers a loader with the zoom preview library, which calls back into it to show still
     * images and GIFs, to pause Glide for a fragment and to clear Glide's memory cache.
     */
    private void initCheckViewUtil() {
        ZoomMediaLoader.getInstance().init(new IZoomMediaLoader() {
            @Override
            public void displayImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
                // Loads the path as a Bitmap, so a still image is decoded; if the load fails, the
                // default portrait drawable is shown in imageView.
                Glide.with(context.getContext())
                        .asBitmap()
                        .load(path)
                        .error(R.drawable.rc_default_portrait)
                        .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                //显示原图失败
                                simpleTarget.onLoadFailed(null);
                                // Returning false lets Glide go on and apply the error drawable to
                                // the target after simpleTarget has been notified.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                //显示原图成功
                                simpleTarget.onResourceReady();
                                // Returning false here too means Glide still sets the bitmap on
                                // imageView itself.
                                return false;
                            }
                        })
                        .into(imageView);
            }

            @Override
            public void displayGifImage(@NonNull Fragment context, @NonNull String path, ImageView imageView, @NonNull MySimpleTarget simpleTarget) {
                Glide.with(context.getContext())
                        .asGif()
                        .load(path)
                        .error(R.drawable.rc_default_portrait)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate()
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                //显示原图失败
                                simpleTarget.onLoadFailed(null);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                //显示原图成功
                                simpleTarget.onResourceReady();
                                return false;
                            }
                        })
                        .into(imageView);
            }

            @Override
            public void onStop(@NonNull Fragment fragment) {
                // Pauses the Glide requests tied to the fragment's context.
                Glide.with(fragment.getContext()).onStop();
            }

            @Override
            public void clearMemory(@NonNull Context context) {
                // Clears Glide's in-memory caches; the disk cache is left as it is.
                Glide.get(context).clearMemory();
            }
        });
    }

    private void registerNetworkReceiver() {
        // The null check turns repeat calls into no-ops, so the receiver is registered only once.
        if (receiver == null) {
            receiver = new NetBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            // CONNECTIVITY_ACTION has to be registered at runtime like this to be delivered on
            // Android N and later, because receivers declared in the manifest do not get it.
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(receiver, filter);
        }
    }


    private void InitRL() {
        RefreshLoadTool.init(R.color.white, R.color.color262626);
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(UserData userData) {
        this.userData = userData;
    }

    public MineInfoBean getMineInfoBean() {
        return mineInfoBean;
    }

    public void setMineInfoBean(MineInfoBean mineInfoBean) {
        this.mineInfoBean = mineInfoBean;
    }

    public WalletConfigBean getWalletConfigBean() {
        return walletConfigBean;
    }

    public void setWalletConfigBean(WalletConfigBean walletConfigBean) {
        this.walletConfigBean = walletConfigBean;
    }

    /**
     * Returns the base Context saved in attachBaseContext rather than the MyApplication object,
     * and null if called before that callback.
     */
    public static Context getInstance() {
        return mContext;
    }

    /**
     * 清空任务栈并重新打开启动页
     */
    public static void reInitApp() {
        // Built from the static base context, so this works from any caller once the application
        // has attached.
        Intent intent = new Intent(MyApplication.getInstance(), SplashAct.class);
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // finishes every activity already in that task, so SplashAct becomes the only one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getInstance().startActivity(intent);
    }
}
