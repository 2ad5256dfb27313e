/*
 * Shows the signed-in user's profile page: a header with avatar, nickname, ID, birthday and a
 * nice-number badge, and a one-column list of menu entries. initViewAndUtil creates the shared
 * dataList, the adapter that reads it and the MineUtil helper. initNetLink loads the user info,
 * and each onResume rebuilds the menu from the wallet config held by MyRongIMUtil. A successful
 * user-info load stores the bean in the fragment and in the MyRongIMUtil cache, sets the global
 * encryption flag and redraws the header. EventBus messages then patch the cached bean in place or
 * trigger a fresh load.
 */
package com.jalvonia.www.ui.main.fgm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.bar.compat.StatusBarCompat;
import com.jalvonia.core.common.tools.utils.LayoutManagerTool;
import com.jalvonia.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jalvonia.core.common.widget.adapter.viewholder.ViewHolder;
import com.jalvonia.core.common.widget.imageview.CircleImageView;
import com.jalvonia.www.DemoCache;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarFragment;
import com.jalvonia.www.bean.MineInfoBean;
import com.jalvonia.www.bean.MineUIBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.config.preference.Preferences;
import com.jalvonia.www.database.MyRongLoginUserInfoManager;
import com.jalvonia.www.ui.main.util.MineUtil;
import com.jalvonia.www.ui.mine.act.AccountSettingAct;
import com.jalvonia.www.ui.mine.act.CreateWalletAct;
import com.jalvonia.www.ui.mine.act.MineInfoAct;
import com.jalvonia.www.ui.mine.act.MyNewWalletAct;
import com.jalvonia.www.ui.mine.act.MyPhotoAct;
import com.jalvonia.www.ui.mine.act.MyQRcodeAct;
import com.jalvonia.www.ui.mine.act.MyWalletAct;
import com.jalvonia.www.ui.mine.act.StarAct;
import com.jalvonia.www.ui.shop.act.LianghaoWebViewAct;
import com.jalvonia.www.utils.GlideUtil;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;

import java.util.ArrayList;
import java.util.List;

//我的--old
@Deprecated
public class MineFgm extends MyTitleBarFragment {

    /**
     * Badge for a user with a nice number. fillView hides it first and shows it again only when
     * isNiceNumbers is true.
     */
    @BindView(R.id.iv_liang)
    ImageView ivLiang;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    Unbinder unbinder;
    //数据源
    private List<MineUIBean> dataList;
    /**
     * The adapter is built over the same dataList instance, so onResume clears and refills that
     * list in place and then notifies. Assigning a new list would leave the adapter showing the
     * old one.
     */
    private BaseRecyclerAdapter<MineUIBean> adapter;
    private GridLayoutManager layoutManager;
    //用户信息
    private MineInfoBean mineInfoBean;
    /**
     * Stays null until initViewAndUtil runs. Until then, requestUserInfo does nothing.
     */
    private MineUtil mineUtil;

    @Override
    protected int layoutResID() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViewAndUtil(View rootView) {
        hideTitleBar();
        StatusBarCompat.translucentStatusBar(getActivity(), true);
        // Must be created before initRecyclerView, because the adapter captures this reference.
        dataList = new ArrayList<>();
        //初始化Recycler
        initRecyclerView();

        // requestUserInfo checks this for null, so a load requested before this line is silently
        // skipped.
        mineUtil = new MineUtil(getActivity());
    }

    @Override
    public void initNetLink() {
        //我的个人信息
        requestUserInfo("initNetLink");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the menu on every resume from the wallet config's personal-page list.
        MyRongIMUtil.getInstance(getActivity()).httpWalletConfig(new RequestCallBack<Object>() {
            @Override
            public void success(Object object) {
                dataList.clear();
                for (MineUIBean bean : MyRongIMUtil.getInstance(DemoCache.getContext()).getWalletConfigBean().getUserPersonalPageList()) {
                    // Type 6 is the nice-number shop entry. It is kept only when the cached
                    // MineInfoBean in MyRongIMUtil exists and has the shop open, not based on this
                    // fragment's field. If that cache is still empty, for example before the first
                    // user-info load, the entry stays hidden until a later resume.
                    if (bean.getType() == 6) {
                        MineInfoBean info = MyRongIMUtil.getInstance(getContext()).getMineInfoBean();
                        if (info != null && info.isNiceNumbersShopIsOpen()) {
                            dataList.add(bean);

                        }

                    } else {
                        dataList.add(bean);
                    }


                }
                // The whole list was replaced, so a full refresh is used instead of item-level
                // notifications.
                adapter.notifyDataSetChanged();
            }
        });

    }

    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(getContext(), recyclerView).size(1).orientation(RecyclerView.VERTICAL).build().gridLayoutMgr();
        adapter = new BaseRecyclerAdapter<MineUIBean>(getContext(), R.layout.item_mine, dataList) {
            @Override
            public void convert(ViewHolder holder, final MineUIBean dataBean, int position) {
                TextView tvTitle = (TextView) holder.getView(R.id.tv_my_title);
                ImageView iv = (ImageView) holder.getView(R.id.iv_my_icon);
                tvTitle.setText(dataBean.getName());

                // Maps type codes 1 to 6 to icons. For any other type, the ImageView is left as it
                // is.
                if (dataBean.getType() == 2) {
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.wallet_mini));

                } else if (dataBean.getType() == 1) {
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.me_icon_newmoney));

                } else if (dataBean.getType() == 3) {
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.my_ic03));

                } else if (dataBean.getType() == 4) {
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.my_ic_photo));

                } else if (dataBean.getType() == 5) {
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.my_sc_icon));
                } else if (dataBean.getType() == 6) {
                    iv.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.me_icon_lianghao));
                }

                // Routes a tap by the same type codes that chose the icon. An unknown type does
                // nothing.
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBean.getType() == 2) { //我的钱包
                            // Opens the wallet only when both the fragment field and the
                            // MyRongIMUtil cache hold user info. Otherwise the tap only starts a
                            // load, and the user has to tap again after it succeeds.
                            if (mineInfoBean != null && MyRongIMUtil.getInstance(getActivity()).getMineInfoBean() != null) {
                                MyWalletAct.actionStart(getActivity());
                            } else { //用户信息为空
                                requestUserInfo("my_walletAct");
                            }
                        } else if (dataBean.getType() == 1) { //我的新钱包
                            // With no stored wallet id, the user goes to wallet creation. With
                            // one, the existing wallet opens.
                            if (TextUtils.isEmpty(Preferences.getWalletId())) {
                                CreateWalletAct.actionStart(getActivity());
                            } else {
                                MyNewWalletAct.actionStart(getActivity());
                            }
                        } else if (dataBean.getType() == 3) { //完善资料
                            // Same rule as type 2: without loaded info, the tap only refetches and
                            // does not open the profile editor.
                            if (mineInfoBean != null && MyRongIMUtil.getInstance(getActivity()).getMineInfoBean() != null) {
                                MineInfoAct.actionStart(getActivity(), mineInfoBean);
                            } else {
                                requestUserInfo("tv_my_info");
                            }
                        } else if (dataBean.getType() == 4) { //我的相册
                            MyPhotoAct.actionStart(getActivity());
                        } else if (dataBean.getType() == 5) { //我的收藏
                            StarAct.actionStart(getActivity(), 0);
                        } else if (dataBean.getType() == 6) { //靓号商城
                            LianghaoWebViewAct.actionStart(getActivity());
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * 我的用户信息
     */
    private void requestUserInfo(String tag) {
        // The tag goes to MineUtil unchanged. The callback only handles success, so a failed load
        // leaves mineInfoBean and the header as they were.
        if (mineUtil != null) {
            mineUtil.requestUserInfo(tag, new RequestCallBack<MineInfoBean>() {
                @Override
                public void success(MineInfoBean bean) {
                    // Order matters: the field has to be set before fillView reads it. After that,
                    // the nickname and avatar are copied into the login store, keyed by the user's
                    // accid.
                    mineInfoBean = bean;
                    //本地存储一份用户信息
                    MyRongIMUtil.getInstance(getContext()).setMineInfoBean(mineInfoBean);

                    //加密解密
                    NimUIKitImpl.encryption = mineInfoBean.getIsEnableEncryption();
                    //更新控件
                    fillView();
                    //同步更新一份给融云数据库的登录信息
                    MyRongLoginUserInfoManager.getInstance().updateLoginUserBeanOneField(mineInfoBean.getUserAccid(), "nickName", mineInfoBean.getNick());
                    MyRongLoginUserInfoManager.getInstance().updateLoginUserBeanOneField(mineInfoBean.getUserAccid(), "headUrl", mineInfoBean.getAvatar());
                }
            });
        }
    }

    /**
     * 填充控件内容
     */
    private void fillView() {
        // No info loaded yet: the header keeps its layout defaults.
        if (mineInfoBean == null) {
            return;
        }

        //头像
        try {
            // Each header section has its own try block, so an error in one, such as a failed
            // image load, does not stop the others from being filled.
            GlideUtil.loadImageAppUrl(getActivity(), mineInfoBean.getAvatar(), ivHead);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //昵称 ID 生日
        try {
            tvName.setText(mineInfoBean.getNick());
            // The mine_fgm_id format string receives syNumber as its argument. The
            // ALTER_NICK-style ID event below uses the same format.
            tvId.setText(String.format(getResources().getString(R.string.mine_fgm_id), mineInfoBean.getSyNumber()));
            String time = "生日：";
            // When birth is null, the label alone is shown, with nothing after it.
            time += mineInfoBean.getBirth() != null ? mineInfoBean.getBirth() : "";
            tvBirthday.setText(time);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //靓号
        try {
            // Reset to GONE first, so a reload for a user without a nice number hides a badge
            // shown earlier.
            ivLiang.setVisibility(View.GONE);
            if (mineInfoBean.isNiceNumbers()) {
                ivLiang.setVisibility(View.VISIBLE);
                // The nice-number level decides which VIP badge CommonUtil draws.
                CommonUtil.setLiangImageViewVIP(ivLiang, mineInfoBean.getNiceNumbersLevel());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initTitle() {
        setTitle("我的");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view from super, so the @BindView fields are null before this
        // line.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.iv_setting, R.id.iv_head, R.id.ibtn_QRcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_setting: //设置
                // mineInfoBean is passed even when it is still null.
                AccountSettingAct.actionStart(getActivity(), mineInfoBean);
                break;
            case R.id.iv_head: //头像
                if (mineInfoBean != null) { //完善个人资料
                    MineInfoAct.actionStart(getActivity(), mineInfoBean);
                } else { //用户信息为空
                    // With no info yet, the tap only triggers a load. The editor does not open
                    // once it finishes.
                    requestUserInfo("iv_head");
                }
                break;
            case R.id.ibtn_QRcode: //我的二维码
                // The 449 is passed to MyQRcodeAct unchanged.
                MyQRcodeAct.actionStart(getActivity(), 449);
                break;
        }
    }


    //EventBus
    @Override
    public void onEventCallBack(MessageEvent event) {
        super.onEventCallBack(event);
        // Slot 0 holds the new nickname as a String. The label updates even when no bean has been
        // loaded yet.
        if (event.getId() == MessageEvent.ALTER_NICK) { //设置中的昵称
            String nick = (String) event.getMessage()[0];
            tvName.setText(nick);
            if (mineInfoBean != null) mineInfoBean.setNick(nick);
        }


        //查看搜索是否打开修改资料消息
        if (event.getId() == MessageEvent.ALTER_SEARCH && mineInfoBean != null) {
            //第几个
            int index = (int) event.getMessage()[0];
            //是否选中
            boolean isCheck = (boolean) event.getMessage()[1];

            // Slot 0 picks which search or privacy flag to change (1 to 6) and slot 1 carries its
            // new value. Any other index is ignored, and so is the whole event while mineInfoBean
            // is null.
            if (index == 1) {
                mineInfoBean.setIsEnableSyNumberSearch(isCheck);
            } else if (index == 2) {
                mineInfoBean.setIsEnableMobileSearch(isCheck);
            } else if (index == 3) {
                mineInfoBean.setIsEnableCardSearch(isCheck);
            } else if (index == 4) {
                mineInfoBean.setIsEnableQrcodeSearch(isCheck);
            } else if (index == 5) { //是否开启加密消息
                mineInfoBean.setIsEnableEncryption(isCheck);
                // Index 5 also updates the global encryption flag, the same way requestUserInfo
                // does after a load.
                NimUIKitImpl.encryption = mineInfoBean.getIsEnableEncryption();
            } else if (index == 6) {
                mineInfoBean.setIsIdentify(isCheck);
            }
        }

        //修改头像
        if (event.getId() == MessageEvent.ALTER_AVATAR) {
            // Slot 0 holds the new avatar URL. The image reloads even when the bean is null.
            String avatar = (String) event.getMessage()[0];
            if (mineInfoBean != null) mineInfoBean.setAvatar(avatar);
            GlideUtil.loadImageAppUrl(getActivity(), avatar, ivHead);
        }

        //修改ID
        if (event.getId() == MessageEvent.MY_SET_NO) {
            // Slot 0 carries the new ID as a String. It is shown with the
            // R.string.mine_fgm_id format that fillView applies.
            String sy = (String) event.getMessage()[0];
            tvId.setText(String.format(getResources().getString(R.string.mine_fgm_id), sy));
            if (mineInfoBean != null) mineInfoBean.setSyNumber(sy);
        }

        //修改性别
        if (event.getId() == MessageEvent.MY_SET_SEX) {
            // The sex, birthday, address, bank-card and user-info events patch nothing locally.
            // Each one reloads the full user info, which redraws the header through fillView.
            requestUserInfo("MY_SET_SEX");
        }

        //修改生日
        if (event.getId() == MessageEvent.MY_BIRTHDAY) {
            requestUserInfo("MY_BIRTHDAY");
        }

        //修改地址
        if (event.getId() == MessageEvent.MY_ADDRESS) {
            requestUserInfo("MY_ADDRESS");
        }

        //添加银行卡
        if (event.getId() == MessageEvent.MY_ADD_BANK_CARD) {
            requestUserInfo("MY_ADD_BANK_CARD");
        }

        //用户信息更新
        if (event.getId() == MessageEvent.UPDATE_USERINFO) {
            requestUserInfo("UPDATE_USERINFO");
        }
    }


}
