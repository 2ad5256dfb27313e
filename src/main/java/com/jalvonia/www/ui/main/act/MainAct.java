/*
 * Serves as the app's home screen, building the bottom tab bar and pager and reacting to deep
 * links, app events and server notifications. Start-up data comes in through actionStart's bundle
 * and initData. initViewAndUtil then builds the tabs, may ask for phone and location permissions,
 * and handles any pending link. Link text is stored in dataStr and parsed by realCheckH5Action,
 * which opens a group invite, a profile or a transfer screen. Unread counts, status-bar style and
 * tab-bar visibility change through onEventCallBack. Custom notifications from the NIM SDK open
 * reused tip dialogs.
 */
package com.jalvonia.www.ui.main.act;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.jalvonia.api.appupdater.ApkInstallUtil;
import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.PermissionTools;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.api.widget.MySpecificDialog;
import com.jalvonia.core.common.http.okhttp.SimpleErrorResultListener;
import com.jalvonia.core.common.tools.utils.SystemUtil;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.AddFriendInfoBean;
import com.jalvonia.www.bean.FriendBean;
import com.jalvonia.www.bean.GuideIndexBean;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.bean.SelectFriendListBean;
import com.jalvonia.www.bean.UserData;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.config.change.UIConfig;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.http.HttpCenter;
import com.jalvonia.www.m_enum.QrcodeTypeEnum;
import com.jalvonia.www.ui.common.act.FriendInfoAct;
import com.jalvonia.www.ui.common.act.UserInfoAct;
import com.jalvonia.www.ui.contact.act.AddFriendInfoAct;
import com.jalvonia.www.ui.login.util.XPLoginUtil;
import com.jalvonia.www.ui.main.util.XPGuideIndexUtil;
import com.jalvonia.www.ui.main.util.XPMainUtil;
import com.jalvonia.www.ui.message.act.TransferAct;
import com.jalvonia.www.ui.message.util.XPFansModuleUtil;
import com.jalvonia.www.ui.mine.act.InviteGroupChatAct;
import com.jalvonia.www.ui.mine.act.NewWalletWithdrawalsRecordAct;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;
import com.jalvonia.www.widget.dialog.SelectNewWalletDialog;

import java.util.List;

import org.json.JSONObject;

public class MainAct extends MyTitleBarActivity {

    /**
     * Each guide array is sized from the matching UIConfig table and handed over empty to
     * GuideIndexBean in initHomeView. onEventCallBack later reads tvGuideUnReadNum[1] and [2]
     * directly, so those slots must be filled by then.
     */
    private TextView[] tvGuideName = new TextView[UIConfig.GUIDE_NAME.length];
    private ImageView[] imgGuideIcon = new ImageView[UIConfig.GUIDE_NORMAL_ICON.length];
    private LinearLayout[] llGuide = new LinearLayout[UIConfig.GUIDE_FGM.length];
    private TextView[] tvGuideUnReadNum = new TextView[UIConfig.GUIDE_FGM.length];
    private Fragment[] fgmList = new Fragment[UIConfig.GUIDE_FGM.length];

    private XPMainUtil xpMainUtil;
    private MineInfoBean mineInfoBean;
    /**
     * Requested together on first launch only; the location entries decide whether showLocation
     * runs after the request finishes.
     */
    private static final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_guide_layout)
    LinearLayout llGuideLayout;
    /**
     * Static, so all instances of this activity in the process share these counts. Index 1 of the
     * tab badges shows their sum.
     */
    private static int mMessageUnReadNum = 0;
    private static int mFriendUnReadNum = 0;

    /**
     * The keys "mineInfoBean" and "isCheckH5" must match the ones initData reads. The class loader
     * lets the parcelable bean be rebuilt on the receiving side.
     */
    public static void actionStart(Context context, MineInfoBean b, boolean isCheckH5) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("mineInfoBean", b);
        bundle.putBoolean("isCheckH5", isCheckH5);
        Log.e("zxd", "MainActactionStart");
        IntentUtil.intentToActivity(context, MainAct.class, bundle, MineInfoBean.class.getClassLoader());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    private boolean isCheckH5;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        mineInfoBean = bundle.getParcelable("mineInfoBean");
        isCheckH5 = bundle.getBoolean("isCheckH5");

        if (mineInfoBean != null && mineInfoBean.getOssUrl() != null) {
            NimUIKit.setOssUrl(mineInfoBean.getOssUrl());
            Preferences.saveOssUrl(mineInfoBean.getOssUrl());
        }
    }

    @Override
    protected void init() {
        xpMainUtil = new XPMainUtil(this);
        xpFansModuleUtil = new XPFansModuleUtil(getActivity());
        super.init();
    }

    @Override
    public void initViewAndUtil() {
        initHomeView();

        // A stored value of 0 means the basic permission request has not run yet.
        // requestBasicPermission writes 1 on both success and cancel, so the dialog appears once
        // per install.
        if (Preferences.getFirstPermission() == 0) {
            requestBasicPermission();
        }

        // The notification observer is only attached for a logged-in user. onDestroy unregisters
        // it in either case.
        if (XPLoginUtil.isSuccessLogin)
            registerObservers(true);

        // With isCheckH5, the link comes from the copy kept in MyRongIMUtil rather than from the
        // intent. It is cleared to "" before processing so that it is handled once.
        if (isCheckH5) {
            dataStr = MyRongIMUtil.getInstance(getActivity()).getDataStr();
            if (!TextUtils.isEmpty(dataStr)) {
                MyRongIMUtil.getInstance(getActivity()).setDataStr("");
                realCheckH5Action();

            }
        } else {
            checkH5Action(getIntent());
        }

    }

    private void initHomeView() {
        XPGuideIndexUtil xpGuideIndexUtil = new XPGuideIndexUtil(new GuideIndexBean(
                this,
                tvGuideName, imgGuideIcon,
                llGuide, tvGuideUnReadNum,
                llGuideLayout,
                viewPager,
                fgmList));
        xpGuideIndexUtil.initGuide();
    }


    private void requestBasicPermission() {
        // On success, location tracking starts. On cancel, it still starts when the returned list
        // names neither location permission; if either one is listed, it is skipped.
        PermissionTools.requestPermissionWithResult(this, new PermissionTools.PermissionCallBackWithResult() {

            @Override
            public void onSuccess(List<String> permissions) {
                showLocation();
                Preferences.saveFirstPermission(1);
            }

            @Override
            public void onCancel(List<String> permissions) {
                if (!permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
                        && !permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    showLocation();
                }
                Preferences.saveFirstPermission(1);
            }
        }, BASIC_PERMISSIONS);
    }


    @Override
    public void initNetLink() {
        if (!XPLoginUtil.isSuccessLogin)
            return;
        checkUpdate();
        checkNewCircleOfFriends();
        // Both refresh calls ignore their results; the callbacks are empty.
        MyRongIMUtil.getInstance(this).refreshMyEmoji(new RequestCallBack() {
            @Override
            public void success(Object mode) {

            }
        });
        MyRongIMUtil.getInstance(this).refreshFansRemarksList(new RequestCallBack() {
            @Override
            public void success(Object mode) {

            }
        });
    }

    private void checkUpdate() {
        // The first-login notice is shown only from the success callback, so it waits until the
        // update check reports back.
        xpMainUtil.checkUpdate(new RequestCallBack() {
            @Override
            public void success(Object mode) {
                firstOpenDialog();
            }
        });
    }

    /**
     * 预防诈骗
     */
    private void firstOpenDialog() {
        // The first-login flag is cleared before the dialog is built, so the notice is shown at
        // most once even if the dialog is dismissed another way.
        if (MyRongIMUtil.getInstance(getActivity()).isFirstLogin()) {
            MyRongIMUtil.getInstance(getActivity()).setFirstLogin(false);
            new MySpecificDialog.Builder(getActivity())
                    .strTitle("预防诈骗 重要公告")
                    .strMessage("淘南北为免费加密软件\n不会向您收取任何费用\n不会主动拨打电话给您\n提醒您，请勿任意提供您的个人资料！如：信用卡号、账户密码、账户存折，身份证等资料")
                    .strCenter("确定")
                    .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                        @Override
                        public void onCenterBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).buildDialog()
                    .show();
        }
    }

    private void checkNewCircleOfFriends() {
        xpMainUtil.checkNewCircleOfFriends();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Exceptions from link parsing are printed and swallowed, so a malformed link cannot crash
        // the already running activity.
        try {
            checkH5Action(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        // Runs before super.onRestart(), so installer handling happens each time the user comes
        // back to the activity.
        ApkInstallUtil.openAPKFile(this);
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
    }

    @Override
    public void onBackPressed() {
        // On tab 0, Back is forwarded as a SHOP_GOBACK event. On any other tab the app is sent to
        // the home screen. The activity is never finished here.
        if (XPGuideIndexUtil.selIndex == 0) {
            postEvent(MessageEvent.SHOP_GOBACK);
        } else {
            IntentUtil.intentToDesktop(this);
        }
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        super.onEventCallBack(event);
        int id = event.getId();
        if (event.getId() == MessageEvent.DOWNLOAD_FAILED) {
            xpMainUtil.closeMustUpdateDialog();
        }
        if (event.getId() == MessageEvent.UNREAD_VISIBLE) {
            // message[0] must be a boxed Integer; the cast throws for any other type. This count
            // is shown on tab 2.
            int unreadPublic = (int) event.getMessage()[0];

            tvGuideUnReadNum[2].setVisibility(View.VISIBLE);
            tvGuideUnReadNum[2].setText(String.valueOf(unreadPublic));
        }
        if (event.getId() == MessageEvent.UNREAD_GONE) {
            tvGuideUnReadNum[2].setVisibility(View.GONE);
        }

        //更新未读消息数量
        if (id == MessageEvent.MY_UNREAD_COUNT || id == MessageEvent.MY_UNREAD_NEW_FRIEND_COUNT) {

            // Each event type replaces only its own stored count, then the badge shows the sum.
            // For example, a message count of 3 and a friend count of 2 show "5". If both later
            // drop to 0, the badge is hidden and its text cleared.
            if (id == MessageEvent.MY_UNREAD_COUNT) {
                mMessageUnReadNum = (int) event.getMessage()[0];
            }
            if (id == MessageEvent.MY_UNREAD_NEW_FRIEND_COUNT) {
                mFriendUnReadNum = (int) event.getMessage()[0];
            }

            int unreadMsgCount = mMessageUnReadNum + mFriendUnReadNum;
            if (unreadMsgCount > 0) {
                tvGuideUnReadNum[1].setVisibility(View.VISIBLE);
                tvGuideUnReadNum[1].setText(String.valueOf(unreadMsgCount));
            } else {
                tvGuideUnReadNum[1].setVisibility(View.GONE);
                tvGuideUnReadNum[1].setText("");
            }
        }

        // A light status bar gives dark icons over fullscreen layout. The TITLEBAR_WHITE branch
        // drops that flag and keeps the stable layout instead.
        if (event.getId() == MessageEvent.TITLEBAR_BLACK) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if (event.getId() == MessageEvent.TITLEBAR_WHITE) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        if (event.getId() == MessageEvent.HIDE_LL_GUIDE_LAYOUT) {
            llGuideLayout.setVisibility(View.GONE);
        }
        if (event.getId() == MessageEvent.SHOW_LL_GUIDE_LAYOUT) {
            llGuideLayout.setVisibility(View.VISIBLE);
        }


    }


    private String code;

    /**
     * Returns quietly when the intent has no URI or no token is stored. Otherwise the link is
     * saved in MyRongIMUtil before processing, so a copy survives if processing stops early
     * because the user is not logged in.
     */
    private void checkH5Action(Intent intent) {

        Uri data = intent.getData();
        if (data == null) return;
        if (Preferences.getMyToken() == null) {
            return;
        }
        Log.e("zxd", "data.toString()=" + data.toString());

        if (data.toString() != null) {
            dataStr = data.toString();
            MyRongIMUtil.getInstance(getActivity()).setDataStr(dataStr);
            realCheckH5Action();
        }


    }

    private String dataStr;

    /**
     * Each "%20" becomes "+" first, so "a%20b" turns into "a+b". The order of the checks matters:
     * a link containing "group" is treated as an invite even if it also contains "addfriend".
     */
    private void realCheckH5Action() {
        if (!XPLoginUtil.isSuccessLogin)
            return;
        dataStr = dataStr.replaceAll("%20", "+");
        Log.e("zxd", "dataStr=" + dataStr);
        if (dataStr.contains("group")) {
            // Takes everything after the first "code=" to the end of the string. For example,
            // "x?code=ab12" gives index 2 + 5 = 7 and the code "ab12".
            int index = dataStr.indexOf("code=");
            index += "code=".length();
            int lengths = dataStr.length();
            code = dataStr.substring(index, lengths);
            InviteGroupChatAct.actionStart(getActivity(), code, 0);
        } else if (dataStr.contains("addfriend")) {
            int indexOf = dataStr.indexOf("code=");
            indexOf += "code=".length();
            int length = dataStr.length();
            code = dataStr.substring(indexOf, length);
            addfriend(code);
        } else if (dataStr.contains("SD=")) {
            int indexOf = dataStr.indexOf("SD=");
            indexOf += "SD=".length();
            int length = dataStr.length();
            String substring = dataStr.substring(indexOf, length);
            if (substring.startsWith(QrcodeTypeEnum.GROUP_CODE.getMsg())) {
                InviteGroupChatAct.actionStart(getActivity(), substring, 0);
            } else if (substring.startsWith(QrcodeTypeEnum.USER_CODE.getMsg())) {
                toNewUser(substring);
            }
            else if (substring.startsWith(QrcodeTypeEnum.TRANSFER_CODE.getMsg())) {
                transfer(substring);
            }
        }
    }

    private void toNewUser(String code) {
        // Which screen opens depends on the returned record. Your own account opens UserInfoAct
        // with a FriendBean copied from the record. A fan opens FriendInfoAct. Anyone else opens
        // AddFriendInfoAct. Each screen receives the scanned code.
        xpFansModuleUtil.httpUserDataByCode(code, new RequestCallBack() {
            @Override
            public void success(Object mode) {
                SelectFriendListBean listBean = (SelectFriendListBean) mode;
                Log.e("zxd", UserData.getInstance().getSyNumber() + "=httpUserDataByCode1=" + listBean.getSyNumber());
                if (listBean.getUserAccid().equals(NimUIKit.getAccount())) {
                    Log.e("zxd", "httpUserDataByCode2");
                    FriendBean friendBean = new FriendBean();
                    friendBean.setNick(listBean.getNick());
                    friendBean.setAvatar(listBean.getAvatar());
                    friendBean.setUserAccid(listBean.getUserAccid());
                    friendBean.setSyNumber(listBean.getSyNumber());
                    UserInfoAct.actionStart(MainAct.this, code, friendBean);
                } else {
                    if (listBean.isFans()) {
                        Log.e("zxd", "httpUserDataByCode3");
                        FriendBean friendBean = listBean.getFriendBean();
                        FriendInfoAct.actionStart(MainAct.this, code, friendBean);
                    } else {
                        Log.e("zxd", "httpUserDataByCode4");
                        AddFriendInfoBean newFriendBean = listBean.getAddFriendInfoBean();
                        AddFriendInfoAct.actionStart(MainAct.this, code, newFriendBean);
                    }
                }
            }
        });
    }


    private XPFansModuleUtil xpFansModuleUtil;

    private void addfriend(String userId) {
        // Unlike toNewUser, the ownership check compares the link code itself with the current
        // account. The target screens are started without the code.
        xpFansModuleUtil.httpUserData(getSessionId(), userId, new RequestCallBack() {
            @Override
            public void success(Object mode) {
                SelectFriendListBean listBean = (SelectFriendListBean) mode;
                Log.e("zxd", "userIduserId=" + userId);
                if (userId.equals(NimUIKit.getAccount())) {
                    Log.e("zxd", "跳转自己资料");
                    FriendBean friendBean = new FriendBean();
                    friendBean.setNick(listBean.getNick());
                    friendBean.setAvatar(listBean.getAvatar());
                    friendBean.setUserAccid(listBean.getUserAccid());
                    friendBean.setSyNumber(listBean.getSyNumber());
                    UserInfoAct.actionStart(MainAct.this, friendBean);
                } else {
                    if (listBean.isFans()) {
                        FriendBean friendBean = listBean.getFriendBean();
                        FriendInfoAct.actionStart(MainAct.this, friendBean);
                    } else {
                        AddFriendInfoBean newFriendBean = listBean.getAddFriendInfoBean();
                        AddFriendInfoAct.actionStart(MainAct.this, newFriendBean);
                    }
                }
            }
        });

    }

    private void transfer(String qrCodeContent) {
        if (qrCodeContent != null) {

            // The two wallet switches choose the route. With both on, the user picks in a dialog:
            // onCamera passes true and onPhoto passes false as the last argument. With only one
            // on, the matching value is passed directly. With both off, nothing happens.
            boolean traferWalletOnOff = MyRongIMUtil.getInstance(getActivity()).getWalletConfigBean()
                    .isAccountTransferQrCodeIsEnable();
            boolean u5payWalletOnOff = MyRongIMUtil.getInstance(getActivity()).getWalletConfigBean()
                    .isU5payTransferQrCodeIsEnable();

            if (traferWalletOnOff && u5payWalletOnOff) {

                SelectNewWalletDialog newWalletDialog = new SelectNewWalletDialog(getActivity(), new SelectNewWalletDialog.OnSelectPhotoClickListener() {
                    @Override
                    public void onCamera(View v) {
                        TransferAct.actionStart(getActivity(), qrCodeContent, TransferAct.TYPE_FACE_TO_FACE, qrCodeContent, true);

                    }

                    @Override
                    public void onPhoto(View v) {
                        TransferAct.actionStart(getActivity(), qrCodeContent, TransferAct.TYPE_FACE_TO_FACE, qrCodeContent, false);

                    }

                    @Override
                    public void onCancel(View v) {

                    }

                });
                newWalletDialog.show();

            } else if (traferWalletOnOff && !u5payWalletOnOff) {
                TransferAct.actionStart(getActivity(), qrCodeContent, TransferAct.TYPE_FACE_TO_FACE, qrCodeContent, false);

            } else if (!traferWalletOnOff && u5payWalletOnOff) {
                TransferAct.actionStart(getActivity(), qrCodeContent, TransferAct.TYPE_FACE_TO_FACE, qrCodeContent, true);

            }


        } else {
            Toast.makeText(this, getString(R.string.toast_scan_true_qr_code), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * The notification content is parsed as JSON and routed by its "id" field. Id 4 opens the
     * wallet tips dialog, but only when the user's info allows the withdrawal pop-up. Id 5 opens
     * the PC-login tips dialog. Other ids and parse errors are ignored, apart from a printed stack
     * trace.
     */
    private Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            String content = message.getContent();
            Log.i("zxd", "------content" + content);
            try {
                JSONObject o = new JSONObject(content);
                int id = o.optInt("id");
                if (id == 4) {

                    if (MyRongIMUtil.getInstance(getActivity()).getMineInfoBean().isEnableAllowWithdrawalPopWindow()) {
                        showNewWalletTipsDialog(o.optString("tips"));
                    }

                } else if (id == 5) {
                    String tips = o.optString("tips");
                    showPcLoginTipsDialog(tips);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void registerObservers(boolean register) {
        // The same observer instance must be passed for both registering and unregistering; true
        // adds it and false removes it.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
    }

    private MySpecificDialog dialog;

    private void showNewWalletTipsDialog(String tips) {
        // The dialog is built once and reused. The builder's message applies only to the first
        // build, so the text is reset from tips before every show.
        if (dialog == null) {
            dialog = new MySpecificDialog.Builder(getActivity())
                    .strTitle("消息通知")
                    .strMessage(tips)
                    .strLeft("确定")
                    .strRight("取消")
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            NewWalletWithdrawalsRecordAct.actionStart(getActivity());
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).buildDialog();
        }
        dialog.getTvMessage().setText(tips);
        dialog.show();
    }

    private MySpecificDialog PCLoginDialog;
    private MySpecificDialog PCLoginCodeTipsDialog;
    private void showPcLoginTipsDialog(String tips) {
        if (PCLoginDialog == null) {
            PCLoginDialog = new MySpecificDialog.Builder(getActivity())
                    .strTitle("消息通知")
                    .strMessage(tips)
                    .strLeft("获取验证码")
                    .strRight("取消")
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            // After this dialog is dismissed, a login code is requested with
                            // device and app details. A non-empty "data" value opens the code
                            // dialog, and an empty one shows a failure toast. optString returns ""
                            // for a missing key, so the length check covers that case.
                            dialog.dismiss();
                            HttpCenter.getInstance(getActivity()).getUserHttpTool().httpUserPCLoginCode(SystemUtil.getAndroidId(getActivity()), SystemUtil.getAppVersionCode(getActivity()), SystemUtil.getCurProcessName(getActivity()), SystemUtil.getAppName(getActivity())
                                    , SystemUtil.deviceModel(), SystemUtil.platformString(), new SimpleErrorResultListener(getActivity()) {
                                        @Override
                                        public void normal(int code, JSONObject obj, Object[] args) {
                                            Log.i("zxd", "------ obj "+obj);
                                            String loginCode = obj.optString("data");
                                            if(loginCode!=null&&loginCode.length()>0){
                                                showPCLoginCodeDialog("登录验证码：" + loginCode);
                                            }else{
                                                showToast("获取验证码失败");
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).buildDialog();
        }
        PCLoginDialog.getTvMessage().setText(tips);
        PCLoginDialog.show();
    }

    private void showPCLoginCodeDialog(String message){
        // Built once like the other dialogs, with its message overwritten on every call so a new
        // code replaces the old one.
        if (PCLoginCodeTipsDialog == null) {
            PCLoginCodeTipsDialog = new MySpecificDialog.Builder(getActivity())
                    .strTitle("消息通知").strMessage(message)
                    .strCenter("确认")
                    .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                        @Override
                        public void onCenterBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).buildDialog();
        }
        PCLoginCodeTipsDialog.getTvMessage().setText(message);
        PCLoginCodeTipsDialog.show();
    }

    private class CustomAMapLocationListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Updates are skipped for a null fix or a logged-out user, and also when both
            // coordinates are exactly 0. A fix like (0, 12.5) is still sent. Note the argument
            // order: longitude comes before latitude.
            if (amapLocation != null && XPLoginUtil.isSuccessLogin) {
                double latitude = amapLocation.getLatitude();
                double longitude = amapLocation.getLongitude();
                if (latitude != 0 || longitude != 0) {
                    xpMainUtil.httpUpdateUserBasicInfo(longitude,latitude,
                            new RequestCallBack() {
                                @Override
                                public void success(Object mode) {

                                }
                            });
                }
            }
        }
    }

    private void showLocation(){
        // Each call creates a new client and listener. The high-accuracy mode with
        // setOnceLocationLatest asks for one recent fix rather than continuous updates.
        CustomAMapLocationListener mLocationListener=new CustomAMapLocationListener();
        AMapLocationClient mLocationClient=new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption mLocationOption=new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

}
