/*
 * RecyclerView adapter with a single view type: each row inflates the same layout into a
 * ViewHolder, and subclasses fill it in convert with the element at that position.
 */
package com.jalvonia.core.common.widget.adapter.listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvonia.core.common.widget.adapter.viewholder.ViewHolder;

import java.util.List;

/**
 * 单一布局的列表适配器；持有调用方的 list 引用，改了 list 后 notifyDataSetChanged 即可
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final Context context;
    private final int layoutRes;
    private final List<T> list;

    public BaseRecyclerAdapter(Context context, int layoutRes, List<T> list) {
        this.context = context;
        this.layoutRes = layoutRes;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
        // applies the row root's layout params.
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    public abstract void convert(ViewHolder holder, T t, int position);
}
