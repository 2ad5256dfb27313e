/*
 * Pages through incoming friend applications and sends each one to the right profile screen.
 * startRefresh on XPRefreshLoadUtil calls back with a page index and size.
 * requestNewFriendApplyList turns those into a NewFriendUtil request and parses the JSON result
 * into FriendApplyBean rows. initNetLink separately fetches the unread new-friend count and posts
 * it as a MessageEvent. Tapping an applicant loads their user data and opens the own-profile,
 * friend-profile or add-friend screen, depending on the response.
 */
package com.jalvonia.www.ui.contact.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.CommonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.tools.bar.statusbar.StatusBarManager;
import com.jalvonia.core.common.tools.utils.LayoutManagerTool;
import com.jalvonia.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jalvonia.core.common.widget.adapter.viewholder.ViewHolder;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.bean.AddFriendInfoBean;
import com.jalvonia.www.bean.FriendApplyBean;
import com.jalvonia.www.bean.FriendBean;
import com.jalvonia.www.bean.SelectFriendListBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.common.act.FriendInfoAct;
import com.jalvonia.www.ui.common.act.UserInfoAct;
import com.jalvonia.www.ui.contact.util.NewFriendUtil;
import com.jalvonia.www.ui.message.util.XPFansModuleUtil;
import com.jalvonia.www.utils.GlideUtil;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;
import com.jalvonia.www.utils.xp.XPRefreshLoadUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NewFriendAct extends MyTitleBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView tvTitle;

    private BaseRecyclerAdapter<FriendApplyBean> adapter;
    /**
     * The same list object is given to the adapter and to xpRefreshLoadUtil.startRefresh, so both
     * work on one set of rows.
     */
    private List<FriendApplyBean> list = new ArrayList<>();
    private XPRefreshLoadUtil<FriendApplyBean> xpRefreshLoadUtil;
    private NewFriendUtil newFriendUtil;
    private XPFansModuleUtil xpFansModuleUtil;

    @Override
    public void initViewAndUtil() {
        newFriendUtil = new NewFriendUtil(getActivity());
        xpFansModuleUtil = new XPFansModuleUtil(getActivity());
        setTitleBarBackgroundColor(R.color.color2F1EFD);
        StatusBarManager.newInstance().initStatusBar((AppCompatActivity) getActivity(), true, R.color.color2F1EFD);
        setLeftImageResource(R.drawable.back_icon);
        initRecyclerView();
    }

    @Override
    public void initNetLink() {
        newFriendUtil.getNewFansNum(new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The callback result is cast to int and sent on as the payload of
                // MY_UNREAD_NEW_FRIEND_COUNT.
                int unreadNumber = (int) o;
                //发送新朋友未读数事件
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MY_UNREAD_NEW_FRIEND_COUNT, unreadNumber));
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, "新朋友");
        tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
    }


    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, NewFriendAct.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * xpRefreshLoadUtil is created first because startRefresh, at the end of this method, needs
     * both it and the adapter.
     */
    private void initRecyclerView() {
        xpRefreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), refreshLayout);
        LayoutManagerTool layoutManagerTool = new LayoutManagerTool.Builder(getActivity(), recyclerView)
                .canScroll(true)
                .build();
        layoutManagerTool.linearLayoutMgr();

        adapter = new BaseRecyclerAdapter<FriendApplyBean>(getActivity(), R.layout.item_new_friend, list) {
            @Override
            public void convert(ViewHolder viewHolder, FriendApplyBean bean, int i) {
                TextView tvAgree = (TextView) viewHolder.getView(R.id.tv_agree);
                TextView tvSourceInfo = (TextView) viewHolder.getView(R.id.tv_sourceInfo);
                ImageView ivHead = (ImageView) viewHolder.getView(R.id.iv_head);
                TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
                ImageView iv_liang = (ImageView) viewHolder.getView(R.id.iv_liang);
                ImageView iv_border = (ImageView) viewHolder.getView(R.id.iv_border);



                // A null avatar is passed on as an empty string.
                GlideUtil.loadImageAppUrl(getActivity(), bean.getAvatar() != null ? bean.getAvatar() :"" , ivHead);
                String nick = bean.getNick();
                // The row shows MyRongIMUtil's show name for the applicant and falls back to the
                // application's nick when that name is empty.
                String showName = MyRongIMUtil.getInstance(getActivity()).getUserShowName(bean.getUserAccid());
                viewHolder.setText(R.id.tv_name, !TextUtils.isEmpty(showName) ? showName : nick);
                viewHolder.setText(R.id.tv_content, bean.getContext() != null ? bean.getContext() : "");
                viewHolder.setText(R.id.tv_sourceInfo, bean.getSourceInfo() != null ? bean.getSourceInfo() : "");

                // Visibility is reset to VISIBLE on every bind because rows are reused. A row that
                // hid the source line for one item must show it again for the next.
                tvSourceInfo.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(bean.getSourceInfo())){
                    tvSourceInfo.setVisibility(View.GONE);
                }

                // The badge, the border and the name colour are first reset to their plain state,
                // then set again only for nice numbers. This way a reused row never keeps the
                // styling of an earlier item.
                iv_liang.setVisibility(View.GONE);
                iv_border.setVisibility(View.GONE);
                tv_name.setTextColor(tv_name.getContext().getResources().getColor(R.color.color_black_333333));

                if (bean.isNiceNumbers()) {
                    iv_liang.setVisibility(View.VISIBLE);
                    iv_border.setVisibility(View.VISIBLE);
                    // All three stylings take the same getNiceNumbersLevel value.
                    CommonUtil.setLabelVIPColor(tv_name,bean.getNiceNumbersLevel());
                    CommonUtil.setLiangImageViewVIP(iv_liang,bean.getNiceNumbersLevel());
                    CommonUtil.setLiangBorderVIP(iv_border,bean.getNiceNumbersLevel());
                }

                // State 0 shows a "查看" button that opens the applicant. Any other state shows
                // "已添加" on a different background, with no click handler.
                if (bean.getState() == 0) {
                    tvAgree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.fillet_all_fffa6378_10));
                    tvAgree.setText("查看");
                    tvAgree.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toUserAct(bean);
                        }
                    });
                } else {
                    tvAgree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.fillet_all_cccccc_5));
                    tvAgree.setText("已添加");
                    // Clearing the listener matters for reused rows, which would otherwise keep
                    // the click handler of an earlier state-0 item.
                    tvAgree.setOnClickListener(null);
                }

                viewHolder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the whole row does something only for state 0, while tapping the
                        // avatar below opens the applicant in every state.
                        if (bean.getState() == 0) {
                            toUserAct(bean);
                        }
                    }
                });

                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toUserAct(bean);
                    }
                });
            }


        };
        recyclerView.setAdapter(adapter);
        xpRefreshLoadUtil.startRefresh(list, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int pageIndex, int pageSize) {
                requestNewFriendApplyList(pageIndex, pageSize);
            }
        });

    }

    /**
     * Fetches the applicant's user data, then picks a screen. If the applicant is the current NIM
     * account, it opens UserInfoAct with a FriendBean built from the fetched fields. If the
     * applicant is already a fan, it opens FriendInfoAct with the bean the response carries.
     * Otherwise it opens AddFriendInfoAct with the application attached.
     */
    private void toUserAct(FriendApplyBean bean) {
        xpFansModuleUtil.httpUserData(getSessionId(), bean.getUserAccid(), new RequestCallBack() {
            @Override
            public void success(Object o) {
                SelectFriendListBean userBean = (SelectFriendListBean) o;
                if (bean.getUserAccid().equals(NimUIKit.getAccount())) {
                    Log.e("zxd","newfirendact1");
                    FriendBean friendBean = new FriendBean();
                    friendBean.setNick(userBean.getNick());
                    friendBean.setAvatar(userBean.getAvatar());
                    friendBean.setUserAccid(userBean.getUserAccid());
                    friendBean.setSyNumber(userBean.getSyNumber());
                    UserInfoAct.actionStart(getActivity() , friendBean);
                } else {
                    if (userBean.isFans()) {
                        Log.e("zxd","newfirendact2");
                        FriendBean friendBean = userBean.getFriendBean();
                        FriendInfoAct.actionStart(getActivity(), friendBean);
                    } else {
                        Log.e("zxd","newfirendact3");
                        AddFriendInfoBean infoBean = userBean.getAddFriendInfoBean();
                        // The add-friend info takes its syNumber from the application, not from
                        // the fetched user data.
                        infoBean.setSyNumber(bean.getSyNumber());
                        AddFriendInfoAct.actionStart(getActivity(), infoBean, bean, true);
                    }
                }
            }
        });
    }

    private void requestNewFriendApplyList(int pageIndex, int pageSize) {
        newFriendUtil.requestNewFriendApplyList(pageIndex, pageSize, new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The page's JSON is parsed into FriendApplyBean entries before the refresh or
                // load state is stopped.
                xpRefreshLoadUtil.refreshListData((JSONObject) o, FriendApplyBean.class);
                xpRefreshLoadUtil.stopRefreshLoad();
            }

            @Override
            public void error(Object o) {
                super.error(o);
                // The error path also stops the refresh or load state, so a failed page does not
                // leave it running.
                xpRefreshLoadUtil.stopRefreshLoad();
            }
        });
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_new_friend;
    }


    @Override
    public void onEventCallBack(MessageEvent event) {
        // The base handler runs first, and then the two ids below are checked separately.
        super.onEventCallBack(event);
        if (event.getId() == MessageEvent.REFRESH_FRIEND_LIST) {
            xpRefreshLoadUtil.reloadListData(); //刷新新朋友列表
        }

        if (event.getId() == MessageEvent.SHOW_TIPS_FRIEND) {
            // The first message element is cast to String, so whoever posts SHOW_TIPS_FRIEND must
            // put a String there.
            showToast((String) event.getMessage()[0]);
        }
    }
}
