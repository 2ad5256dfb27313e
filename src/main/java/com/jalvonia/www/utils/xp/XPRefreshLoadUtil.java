/*
 * Drives page-numbered loading for a list inside a SmartRefreshLayout. startRefresh stores the
 * list, adapter and callback, wires pull-to-refresh to page 1 and load-more to the page after the
 * last one applied, then triggers a refresh. The callback performs the request. The screen must
 * pass the response to refreshListData and call stopRefreshLoad to end both spinners. requestIndex
 * is the page asked for; pageIndex is the page last applied.
 */
package com.jalvonia.www.utils.xp;

import android.content.Context;

import com.jalvonia.core.common.tools.tools.GsonUtil;
import com.jalvonia.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** Paging on a SmartRefreshLayout: refresh replaces the list with page 1, load-more appends the next page. */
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

    public void reloadListData() {
        // autoRefresh returns false when it does not start a refresh; page 1 is then requested
        // directly.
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
        // pageIndex advances only when a response is applied, so after a failed load-more the same
        // page is asked for again.
        pageIndex = requestIndex;
        if (pageIndex == 1) {
            list.clear();
        }
        JSONArray data = obj.optJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            list.add(GsonUtil.gsonToBean(data.optJSONObject(i), cls));
        }
        // A short page ends paging: with PAGE_SIZE 20, a page of 20 items leaves load-more on,
        // while a page of 7 marks it finished.
        refreshLayout.setLoadmoreFinished(data.length() < PAGE_SIZE);
        adapter.notifyDataSetChanged();
    }

    public void stopRefreshLoad() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }
}
