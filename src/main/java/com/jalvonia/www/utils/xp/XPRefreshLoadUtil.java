package com.jalvonia.www.utils.xp;

import android.content.Context;

import com.jalvonia.core.common.tools.tools.GsonUtil;
import com.jalvonia.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/**
 * Paging on a SmartRefreshLayout: refresh asks for page 1 and replaces the list, load-more asks
 * for the next page and appends it.
 */
public class XPRefreshLoadUtil<T> extends XPBaseUtil {
    private static final int PAGE_SIZE = 20;

    private final SmartRefreshLayout refreshLayout;
    private List<T> list;
    private BaseRecyclerAdapter<T> adapter;
    private RefreshLoadCallBack callBack;
    private int pageIndex;
    private int requestIndex;

    public interface RefreshLoadCallBack {
        void httpListRecord(int pageIndex, int pageSize);
    }

    public XPRefreshLoadUtil(Context context, SmartRefreshLayout refreshLayout) {
        super(context);
        this.refreshLayout = refreshLayout;
    }

    public void startRefresh(List<T> list, BaseRecyclerAdapter<T> adapter, RefreshLoadCallBack callBack) {
        this.list = list;
        this.adapter = adapter;
        this.callBack = callBack;
        refreshLayout.setOnRefreshListener(layout -> request(1));
        refreshLayout.setOnLoadmoreListener(layout -> request(pageIndex + 1));
        refreshLayout.autoRefresh();
    }

    /** Page 1 again. */
    public void reloadListData() {
        if (!refreshLayout.autoRefresh()) {
            request(1);
        }
    }

    private void request(int index) {
        requestIndex = index;
        callBack.httpListRecord(index, PAGE_SIZE);
    }

    /** The page asked for last, from the envelope's data array. */
    public void refreshListData(JSONObject obj, Class<T> cls) {
        pageIndex = requestIndex;
        if (pageIndex == 1) {
            list.clear();
        }
        JSONArray data = obj.optJSONArray("data");
        int count = data == null ? 0 : data.length();
        for (int i = 0; i < count; i++) {
            list.add(GsonUtil.gsonToBean(data.optJSONObject(i), cls));
        }
        refreshLayout.setLoadmoreFinished(count < PAGE_SIZE);
        adapter.notifyDataSetChanged();
    }

    public void stopRefreshLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
