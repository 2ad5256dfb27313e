/*
 * A Builder collects the RecyclerView, orientation, column count and scroll switch. Each call to
 * linearLayoutMgr or gridLayoutMgr then makes a new GridLayoutManager, installs it on that
 * RecyclerView in place of any earlier one, and returns it.
 */
package com.jalvonia.core.common.tools.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 给 RecyclerView 建并设置 LayoutManager
 */
public class LayoutManagerTool {
    /**
     * The Builder itself is kept, so changes made to it after build affect the managers created
     * later.
     */
    private final Builder builder;

    private LayoutManagerTool(Builder builder) {
        this.builder = builder;
    }

    /** 单列的 GridLayoutManager 排列起来就是线性的 */
    public LinearLayoutManager linearLayoutMgr() {
        // This works as a LinearLayoutManager because GridLayoutManager extends it; the builder's
        // size is ignored here.
        return layoutMgr(1);
    }

    public GridLayoutManager gridLayoutMgr() {
        return layoutMgr(builder.size);
    }

    private GridLayoutManager layoutMgr(int spanCount) {
        // Copied into a local, so each manager keeps the setting it was created with.
        final boolean canScroll = builder.canScroll;
        // reverseLayout is false, so items start at the top or at the left.
        GridLayoutManager manager = new GridLayoutManager(builder.context, spanCount, builder.orientation, false) {
            @Override
            public boolean canScrollVertically() {
                // With canScroll false, both directions report no scrolling and the RecyclerView
                // won't scroll; otherwise the orientation decides.
                return canScroll && super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return canScroll && super.canScrollHorizontally();
            }
        };
        builder.recyclerView.setLayoutManager(manager);
        return manager;
    }

    public static class Builder {
        private final Context context;
        private final RecyclerView recyclerView;
        private boolean canScroll = true;
        private int size = 1;
        private int orientation = RecyclerView.VERTICAL;

        public Builder(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        public Builder canScroll(boolean canScroll) {
            this.canScroll = canScroll;
            return this;
        }

        /**
         * 网格列数
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public LayoutManagerTool build() {
            return new LayoutManagerTool(this);
        }
    }
}
