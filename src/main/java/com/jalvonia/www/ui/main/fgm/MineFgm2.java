/*
 * Shows the signed-in user's profile card and four shop order counters, and sends taps on its
 * tiles to other screens. Profile data comes from MineUtil.requestUserInfo. It is kept in
 * mineInfoBean, shared through the MyRongIMUtil singleton and painted by fillView. Shop order data
 * comes from requestUserShopInfo and is kept in mineShopOrderInfoBean, which every shop tile's
 * click depends on. initNetLink loads the profile, onResume reloads the wallet config and order
 * counts each time it runs, and events from other screens either patch mineInfoBean in place or
 * start a fresh profile request; every request here is skipped while XPLoginUtil.isSuccessLogin is
 * false.
 */
package com.jalvonia.www.ui.main.fgm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.bar.compat.StatusBarCompat;
import com.jalvonia.core.common.widget.imageview.CircleImageView;
import com.jalvonia.www.DemoCache;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarFragment;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.bean.MineShopOrderInfoBean;
import com.jalvonia.www.bean.MineUIBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.database.MyRongLoginUserInfoManager;
import com.jalvonia.www.ui.login.util.XPLoginUtil;
import com.jalvonia.www.ui.main.util.MineUtil;
import com.jalvonia.www.ui.mine.act.AccountSettingAct;
import com.jalvonia.www.ui.mine.act.MineInfoAct;
import com.jalvonia.www.ui.mine.act.MyPhotoAct;
import com.jalvonia.www.ui.mine.act.MyQRcodeAct;
import com.jalvonia.www.ui.mine.act.MyWalletAct;
import com.jalvonia.www.ui.mine.act.ShoppingCardAct;
import com.jalvonia.www.ui.mine.act.StarAct;
import com.jalvonia.www.ui.shop.act.ShopWebViewAct;
import com.jalvonia.www.utils.GlideUtil;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心
 */
public class MineFgm2 extends MyTitleBarFragment {
    /**
     * View fields are assigned when onCreateView binds and set back to null by unbind in
     * onDestroyView, so they hold views only between those two calls.
     */
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.iv_liang)
    ImageView ivLiang;

    /**
     * Badge views for the four order states; orderStatusSetNum shows or hides each one from the
     * counts in mineShopOrderInfoBean.
     */
    @BindView(R.id.tv_waiting_pay_num)
    TextView tvWaitingPayNum;//未支付
    @BindView(R.id.tv_waiting_deliver_num)
    TextView tvWaitingDeliverNum;//待发货
    @BindView(R.id.tv_waiting_receiving_num)
    TextView tvWaitingReceivingNum;//待收货
    @BindView(R.id.tv_waiting_comment_num)
    TextView tvWaitingCommentNum;//待评价

    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, and a
     * second unbind on the same handle throws.
     */
    private Unbinder unbinder;
    /**
     * Created in initViewAndUtil; requestUserInfo checks it for null but getUserShopOrderInfo does
     * not, so initViewAndUtil must have run before onResume.
     */
    private MineUtil mineUtil;
    /**
     * Last profile returned by requestUserInfo; null until the first success, then patched field
     * by field in onEventCallBack.
     */
    private MineInfoBean mineInfoBean;
    /**
     * Rebuilt on each wallet-config success from the server's personal page list, with entries
     * filtered in getWalletConfig.
     */
    private List<MineUIBean> dataList;
    /**
     * Null until requestUserShopInfo first succeeds; isCanClick gates every shop tile on it.
     */
    private MineShopOrderInfoBean mineShopOrderInfoBean;

    @Override
    protected int layoutResID() {
        return R.layout.fragment_mine2;
    }

    @Override
    public void initViewAndUtil(View view) {
        StatusBarCompat.translucentStatusBar(getActivity(), true);
        dataList = new ArrayList<>();
        mineUtil = new MineUtil(getActivity());
    }

    @Override
    public void initNetLink() {
        // The profile is fetched here, while wallet config and order counts are re-fetched in
        // onResume; the tag string is passed to MineUtil unchanged.
        requestUserInfo("initNetLink");
    }

    @Override
    public void onResume() {
        super.onResume();
        getWalletConfig();//请求数据
        getUserShopOrderInfo();//请求商城接口

    }

    private void getWalletConfig() {
        if (!XPLoginUtil.isSuccessLogin) {
            return;
        }
        MyRongIMUtil.getInstance(getActivity()).httpWalletConfig(new RequestCallBack() {
            @Override
            public void success(Object o) {
                // Cleared before refilling so repeated onResume calls do not append the same
                // entries again.
                dataList.clear();
                // Reads the list from the config cached in the MyRongIMUtil singleton rather than
                // from the callback argument.
                List<MineUIBean> data = MyRongIMUtil.getInstance(DemoCache.getContext()).getWalletConfigBean().getUserPersonalPageList();
                for (MineUIBean bean : data) {
                    // Type 6 entries are kept only when a profile is already cached and its
                    // isNiceNumbersShopIsOpen flag is true; if the profile has not loaded yet the
                    // entry is dropped until a later refill. Example: types [1, 6, 3] with the
                    // flag off give dataList [1, 3].
                    if (bean.getType() == 6) {//靓号商城
                        MineInfoBean info = MyRongIMUtil.getInstance(getContext()).getMineInfoBean();
                        if (info != null && info.isNiceNumbersShopIsOpen()) {//靓号商城是否开启
                            dataList.add(bean);
                        }
                    } else {
                        dataList.add(bean);
                    }
                }
            }
        });
    }

    /**
     * 请求个人基本信息
     *
     * @param tag
     */
    private void requestUserInfo(String tag) {
        if (!XPLoginUtil.isSuccessLogin) {
            return;
        }
        if (mineUtil != null) {
            mineUtil.requestUserInfo(tag, new RequestCallBack() {
                @Override
                public void success(Object o) {
                    // The result is cached on the MyRongIMUtil singleton so other screens, and the
                    // type 6 check in getWalletConfig, can read it; the NimUIKitImpl encryption
                    // switch is synced from the same bean.
                    mineInfoBean = (MineInfoBean) o;
                    MyRongIMUtil.getInstance(getContext()).setMineInfoBean(mineInfoBean);
                    NimUIKitImpl.encryption = mineInfoBean.getIsEnableEncryption();
                    fillView();
                    // Writes the new nick name and avatar URL into the stored login-user record
                    // keyed by the user's accid, one field per call.
                    MyRongLoginUserInfoManager.getInstance().updateLoginUserBeanOneField(mineInfoBean.getUserAccid(), "nickName", mineInfoBean.getNick());
                    MyRongLoginUserInfoManager.getInstance().updateLoginUserBeanOneField(mineInfoBean.getUserAccid(), "headUrl", mineInfoBean.getAvatar());
                }
            });
        }

    }

    /**
     * Paints the header from mineInfoBean; the three groups each sit in their own try so an
     * exception in one does not stop the others from running.
     */
    private void fillView() {
        if (mineInfoBean == null) {
            return;
        }
        try {
            GlideUtil.loadImageAppUrl(getActivity(), mineInfoBean.getAvatar(), ivHead);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            tvName.setText(mineInfoBean.getNick());
            tvId.setText(String.format(getResources().getString(R.string.mine_fgm_id), mineInfoBean.getSyNumber()));
            // A null birthday shows the label prefix followed by an empty string instead of the
            // text null.
            tvBirthday.setText("生日：" + (mineInfoBean.getBirth() != null ? mineInfoBean.getBirth() : ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Hidden first so a profile without the flag clears a badge shown by an earlier load.
            ivLiang.setVisibility(View.GONE);
            if (mineInfoBean.isNiceNumbers()) {
                ivLiang.setVisibility(View.VISIBLE);
                CommonUtil.setLiangImageViewVIP(ivLiang, mineInfoBean.getNiceNumbersLevel());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initTitle() {
        setTitle("我的");
        hideTitleBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from layoutResID; binding has to follow so the
        // annotated fields and click handlers attach to that root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler for all listed ids. Shop tiles open a URL from mineShopOrderInfoBean only when
     * isCanClick reports it loaded; otherwise the tap only starts a reload and the user has to tap
     * again.
     */
    @OnClick({R.id.iv_setting, R.id.ibtn_QRcode, R.id.iv_head, R.id.tv_wallet, R.id.tv_graphic_collection, R.id.tv_my_photo_albums,
            R.id.tv_gwc, R.id.tv_spsc, R.id.tv_yhq, R.id.tv_shdz, R.id.tv_order_more, R.id.rl_waiting_deliver, R.id.rl_waiting_pay,
            R.id.rl_waiting_receiving, R.id.rl_waiting_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_waiting_pay://待支付
                if (isCanClick()) {
                    ShopWebViewAct.actionStart(getActivity(), mineShopOrderInfoBean.getUnpaidUrl());
                }
                break;
            case R.id.rl_waiting_deliver://待发货
                if (isCanClick()) {
                    ShopWebViewAct.actionStart(getActivity(), mineShopOrderInfoBean.getUnshipUrl());
                }
                break;
            case R.id.rl_waiting_receiving://待收货
                if (isCanClick()) {
                    ShopWebViewAct.actionStart(getActivity(), mineShopOrderInfoBean.getUnrecvUrl());
                }
                break;
            case R.id.rl_waiting_comment://待评价
                if (isCanClick()) {
                    ShopWebViewAct.actionStart(getActivity(), mineShopOrderInfoBean.getUncommentUrl());
                }
                break;
            case R.id.tv_order_more://全部订单
                if (isCanClick()) {
                    ShopWebViewAct.actionStart(getActivity(), mineShopOrderInfoBean.getAllOrderUrl());
                }
                break;
            case R.id.tv_shdz://收货地址
                if (isCanClick()) {
                    ShopWebViewAct.actionStart(getActivity(), mineShopOrderInfoBean.getReceivingAddress());
                }
                break;
            case R.id.tv_yhq://优惠券
                if (isCanClick()) {
                    ShoppingCardAct.actionStart(getActivity(), mineShopOrderInfoBean.getCouponUrl());
                }
                break;
            case R.id.tv_spsc://商品收藏
                if (isCanClick()) {
                    ShopWebViewAct.actionStart(getActivity(), mineShopOrderInfoBean.getGoodsCollectionUrl());
                }
                break;
            case R.id.tv_gwc://购物车
                if (isCanClick()) {
                    ShopWebViewAct.actionStart(getActivity(), mineShopOrderInfoBean.getShoppingCartUrl());
                }
                break;
            case R.id.tv_my_photo_albums://我的相册
                MyPhotoAct.actionStart(getActivity());
                break;
            case R.id.tv_graphic_collection:
                StarAct.actionStart(getActivity(), 0);
                break;
            case R.id.tv_wallet:
                // The wallet opens only when both the fragment's copy and the singleton's copy of
                // the profile exist; otherwise the tap fetches the profile and does nothing more.
                if (mineInfoBean == null || MyRongIMUtil.getInstance(getContext()).getMineInfoBean() == null) {
                    requestUserInfo("my_walletAct");
                    return;
                }
                MyWalletAct.actionStart(getActivity());
                break;
            case R.id.ibtn_QRcode:
                MyQRcodeAct.actionStart(getActivity(), 449);
                break;
            case R.id.iv_setting:
                // Unlike the head tile, settings opens even while mineInfoBean is still null and
                // passes that null along.
                AccountSettingAct.actionStart(getActivity(), mineInfoBean);
                break;
            case R.id.iv_head:
                // Opens the profile screen with the loaded bean, or, when none is loaded yet, only
                // requests it.
                if (mineInfoBean != null) {
                    MineInfoAct.actionStart(getActivity(), mineInfoBean);
                } else {
                    requestUserInfo("iv_head");
                }
                break;
        }
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        // Each event either patches the loaded profile and the visible view directly, or, for sex,
        // birthday, address, bank card and general updates, refetches the whole profile and
        // repaints through fillView. The checks are separate ifs, each comparing the same event
        // id.
        super.onEventCallBack(event);
        //修改昵称
        if (event.getId() == MessageEvent.ALTER_NICK) {
            // Message slot 0 holds the new nick as a String; the label is updated even when no
            // profile is loaded yet.
            String name = (String) event.getMessage()[0];
            tvName.setText(name);
            if (mineInfoBean != null) mineInfoBean.setNick(name);
        }

        // The message holds [key as Integer, checked as Boolean]; keys 1 to 6 pick which profile
        // flag to set and any other key is ignored. Example: [5, true] enables encryption on the
        // bean and copies it into NimUIKitImpl.encryption. Without a loaded profile the event is
        // ignored.
        if (event.getId() == MessageEvent.ALTER_SEARCH && mineInfoBean != null) {
            int key = (int) event.getMessage()[0];
            boolean isChecked = (boolean) event.getMessage()[1];
            if (key == 1) {
                mineInfoBean.setIsEnableSyNumberSearch(isChecked);
            } else if (key == 2) {
                mineInfoBean.setIsEnableMobileSearch(isChecked);
            } else if (key == 3) {
                mineInfoBean.setIsEnableCardSearch(isChecked);
            } else if (key == 4) {
                mineInfoBean.setIsEnableQrcodeSearch(isChecked);
            } else if (key == 5) {
                mineInfoBean.setIsEnableEncryption(isChecked);
                NimUIKitImpl.encryption = mineInfoBean.getIsEnableEncryption();
            } else if (key == 6) {
                mineInfoBean.setIsIdentify(isChecked);
            }
        }

        //修改头像
        if (event.getId() == MessageEvent.ALTER_AVATAR) {
            String avatar = (String) event.getMessage()[0];
            if (mineInfoBean != null) mineInfoBean.setAvatar(avatar);
            // The avatar image is reloaded whether or not a profile is loaded.
            GlideUtil.loadImageAppUrl(getActivity(), avatar, ivHead);
        }
        //修改id号
        if (event.getId() == MessageEvent.MY_SET_NO) {
            String syNumber = (String) event.getMessage()[0];
            // Uses the same mine_fgm_id format string as fillView so the id reads the same after a
            // change.
            tvId.setText(String.format(getResources().getString(R.string.mine_fgm_id), syNumber));
            if (mineInfoBean != null) mineInfoBean.setSyNumber(syNumber);
        }
        //设置性别
        if (event.getId() == MessageEvent.MY_SET_SEX) {
            requestUserInfo("MY_SET_SEX");
        }
        //设置生日
        if (event.getId() == MessageEvent.MY_BIRTHDAY) {
            requestUserInfo("MY_BIRTHDAY");
        }

        //设置修改地址
        if (event.getId() == MessageEvent.MY_ADDRESS) {
            requestUserInfo("MY_ADDRESS");
        }
        //添加银行卡
        if (event.getId() == MessageEvent.MY_ADD_BANK_CARD) {
            requestUserInfo("MY_ADD_BANK_CARD");
        }
        if (event.getId() == MessageEvent.UPDATE_USERINFO) {
            requestUserInfo("UPDATE_USERINFO");
        }
    }

    /**
     * Fetches shop order counts and stores the bean whose URLs the shop tiles open; called from
     * onResume and from isCanClick when a tap finds no data.
     */
    private void getUserShopOrderInfo() {
        if (!XPLoginUtil.isSuccessLogin) {
            return;
        }
        mineUtil.requestUserShopInfo(new RequestCallBack() {
            @Override
            public void success(Object o) {
                mineShopOrderInfoBean = (MineShopOrderInfoBean) o;
                //待支付
                orderStatusSetNum(tvWaitingPayNum, mineShopOrderInfoBean.getUnpaid());
                //待发货
                orderStatusSetNum(tvWaitingDeliverNum, mineShopOrderInfoBean.getUnship());
                //待收货
                orderStatusSetNum(tvWaitingReceivingNum, mineShopOrderInfoBean.getUnrecv());
                //待评价
                orderStatusSetNum(tvWaitingCommentNum, mineShopOrderInfoBean.getUncomment());
            }
        });
    }

    /**
     * Returns true only when order data is loaded; otherwise it starts a fetch and returns false,
     * so that tap opens nothing.
     */
    private boolean isCanClick() {
        if (mineShopOrderInfoBean == null) {
            getUserShopOrderInfo();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Null, zero or negative counts hide the badge, 1 to 99 show the number, and anything larger
     * shows 99+. Example: 5 shows 5, 120 shows 99+, 0 hides it.
     */
    private void orderStatusSetNum(TextView textView, Integer num) {
        if (num != null && num > 0) {
            textView.setVisibility(View.VISIBLE);
            if (num > 99) {
                textView.setText("99+");
            } else {
                textView.setText(String.valueOf(num));
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
