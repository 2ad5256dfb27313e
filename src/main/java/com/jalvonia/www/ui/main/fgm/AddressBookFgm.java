/*
 * Shows the friend list in a RecyclerView and links to the new-friend and group screens.
 * initNetLink runs only when XPLoginUtil.isSuccessLogin is set. It replaces the list with
 * friend/list and posts the pending-application count on EventBus as MY_UNREAD_NEW_FRIEND_COUNT.
 * On REFRESH_FRIEND_LIST both are reloaded. UPDATE_REMARK redraws the rows so new remarks show,
 * and MY_SET_STRANGER_REMARKS refreshes MyRongIMUtil's remark list.
 */
package com.jalvonia.www.ui.main.fgm;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvonia.api.util.RequestCallBack;
import com.jalvonia.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jalvonia.core.common.widget.adapter.viewholder.ViewHolder;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarFragment;
import com.jalvonia.www.bean.FriendBean;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.common.act.FriendInfoAct;
import com.jalvonia.www.ui.contact.act.GroupListAct;
import com.jalvonia.www.ui.contact.act.NewFriendAct;
import com.jalvonia.www.ui.contact.util.NewFriendUtil;
import com.jalvonia.www.ui.login.util.XPLoginUtil;
import com.jalvonia.www.utils.GlideUtil;
import com.jalvonia.www.utils.rongIM.MyRongIMUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The address book: new friends, groups, and the friends (remark, else nick). It posts the count of
 * pending applications for MainAct's badge and follows friend and remark changes.
 */
public class AddressBookFgm extends MyTitleBarFragment {
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced, followed by notifyDataSetChanged.
     */
    private final List<FriendBean> list = new ArrayList<>();
    private BaseRecyclerAdapter<FriendBean> adapter;

    @Override
    protected int layoutResID() {
        return R.layout.fragment_address_book;
    }

    @Override
    protected void initTitle() {
        setTitle(false, "通讯录");
    }

    @Override
    public void initViewAndUtil(View rootView) {
        rootView.findViewById(R.id.tv_new_friend).setOnClickListener(v -> NewFriendAct.actionStart(getActivity()));
        rootView.findViewById(R.id.tv_group_list).setOnClickListener(v -> GroupListAct.actionStart(getActivity()));
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseRecyclerAdapter<FriendBean>(getActivity(), R.layout.item_group_list, list) {
            @Override
            public void convert(ViewHolder viewHolder, FriendBean bean, int i) {
                GlideUtil.loadImageAppUrl(getActivity(), bean.getAvatar(), (ImageView) viewHolder.getView(R.id.iv_head));
                // Remarks are read from MyRongIMUtil at bind time, not from the bean, so a redraw
                // alone picks up a changed remark. An empty or null remark falls back to the nick.
                String remark = MyRongIMUtil.getInstance(getActivity()).getRemarks(bean.getUserAccid());
                viewHolder.setText(R.id.tv_name, TextUtils.isEmpty(remark) ? bean.getNick() : remark);
                viewHolder.setOnRootClickListener(v -> FriendInfoAct.actionStart(getActivity(), bean));
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initNetLink() {
        // Before login nothing is requested, and the list keeps what it already holds, which may
        // be nothing.
        if (XPLoginUtil.isSuccessLogin) {
            NewFriendUtil newFriendUtil = new NewFriendUtil(getActivity());
            newFriendUtil.requestFriendList(new RequestCallBack() {
                @Override
                public void success(Object o) {
                    list.clear();
                    // The FriendBean[] cast relies on requestFriendList naming FriendBean[].class
                    // as the result type.
                    list.addAll(Arrays.asList((FriendBean[]) o));
                    adapter.notifyDataSetChanged();
                }
            });
            newFriendUtil.getNewFansNum(new RequestCallBack() {
                @Override
                public void success(Object o) {
                    // The count is passed on as the Integer that BaseCloudApi parsed, without
                    // being read here.
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.MY_UNREAD_NEW_FRIEND_COUNT, o));
                }
            });
        }
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        if (event.getId() == MessageEvent.REFRESH_FRIEND_LIST) {
            // Reloads both the friend list and the application count, since initNetLink does both.
            initNetLink();
        } else if (event.getId() == MessageEvent.UPDATE_REMARK) {
            adapter.notifyDataSetChanged();
        } else if (event.getId() == MessageEvent.MY_SET_STRANGER_REMARKS) {
            // The callback ignores the result and no redraw follows here, so rows only change on a
            // later UPDATE_REMARK or reload.
            MyRongIMUtil.getInstance(getActivity()).refreshFansRemarksList(new RequestCallBack() {
                @Override
                public void success(Object o) {
                }
            });
        }
    }
}
