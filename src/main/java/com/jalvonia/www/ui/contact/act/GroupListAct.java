/*
 * Lists the NIM teams returned by TeamService.queryTeamList and opens a team chat when a row is
 * tapped. initRecyclerView wires an adapter over mTeams. initRefreshLayout then turns off pull
 * gestures and issues the first query. The query's success callback replaces the contents of
 * mTeams and notifies the adapter. The same query runs again whenever a group-dissolved or
 * group-renamed MessageEvent arrives.
 */
package com.jalvonia.www.ui.contact.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvonia.api.util.IntentUtil;
import com.jalvonia.core.common.tools.bar.statusbar.StatusBarManager;
import com.jalvonia.core.common.tools.utils.LayoutManagerTool;
import com.jalvonia.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jalvonia.core.common.widget.adapter.viewholder.ViewHolder;
import com.jalvonia.www.R;
import com.jalvonia.www.base.MyTitleBarActivity;
import com.jalvonia.www.config.MessageEvent;
import com.jalvonia.www.ui.session.SessionHelper;
import com.jalvonia.www.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListAct extends MyTitleBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TextView tvTitle;

    private BaseRecyclerAdapter<Team> adapter;
    /**
     * The adapter holds this same list, so updates must change it in place rather than assign a
     * new list.
     */
    private List<Team> mTeams = new ArrayList<>();

    @Override
    public void initViewAndUtil() {
        setTitleBarBackgroundColor(R.color.color2F1EFD);
        StatusBarManager.newInstance().initStatusBar((AppCompatActivity) getActivity(), true, R.color.color2F1EFD);
        setLeftImageResource(R.drawable.back_icon);
        // Runs before initRefreshLayout so the adapter exists by the time the first query result
        // calls notifyDataSetChanged.
        initRecyclerView();
        initRefreshLayout();
    }

    /**
     * Both pull-to-refresh and load-more are off. The list reloads only through requestGroupList,
     * called here and from the event handler.
     */
    private void initRefreshLayout() {
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);
        requestGroupList();
    }

    private void requestGroupList() {
        NIMClient.getService(TeamService.class).queryTeamList()
                .setCallback(new RequestCallback<List<Team>>() {
                    @Override
                    public void onSuccess(List<Team> teams) {
                        // Clearing before addAll replaces the rows instead of appending, so
                        // repeated queries do not duplicate teams.
                        mTeams.clear();
                        mTeams.addAll(teams);
                        adapter.notifyDataSetChanged();
                    }

                    // On failure or exception nothing changes, so the previously shown teams stay
                    // on screen.
                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
    }

    @Override
    public void initNetLink() {
    }

    @Override
    protected void initTitle() {
        tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        setTitle(true, "群组");
    }

    /**
     * ThreadMode.MAIN makes EventBus call this on the main thread. Each of the two ids triggers a
     * fresh team query.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event){
        //解散群成功
        if(event.getId() == MessageEvent.MY_DISSOLVE_GROUP){
            requestGroupList();
        }
        //编辑群名称
        if(event.getId() == MessageEvent.MY_EDIT_GROUP_NAME){
            requestGroupList();
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_list;
    }

    /**
     * The bundle is empty because this screen reads no extras.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, GroupListAct.class, bundle);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields to its views after the base onCreate has run.
        ButterKnife.bind(this);
    }


    private void initRecyclerView() {
        LayoutManagerTool layoutManagerTool = new LayoutManagerTool.Builder(getActivity(), recyclerView)
                .canScroll(true)
                .build();
        layoutManagerTool.linearLayoutMgr();

        // Each row shows the team icon, with rc_default_group_portrait passed as the default
        // image, and the team name.
        adapter = new BaseRecyclerAdapter<Team>(getActivity(), R.layout.item_group_list, mTeams) {
            @Override
            public void convert(ViewHolder viewHolder, Team item, int i) {
                GlideUtil.loadImageAppUrl(getActivity(), item.getIcon(), R.drawable.rc_default_group_portrait, (ImageView) viewHolder.getView(R.id.iv_head));
                viewHolder.setText(R.id.tv_name,item.getName());

                viewHolder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the chat session for the tapped team's id.
                        SessionHelper.startTeamSession(GroupListAct.this, item.getId());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

}
