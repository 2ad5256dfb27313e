package com.jalvonia.core.common.tools.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 给 RecyclerView 建并设置 LayoutManager
 */
public class LayoutManagerTool {
    private final Builder builder;

    private LayoutManagerTool(Builder builder) {
        this.builder = builder;
    }

    public LinearLayoutManager linearLayoutMgr() {
        final boolean canScroll = builder.canScroll;
        LinearLayoutManager manager = new LinearLayoutManager(builder.context, builder.orientation, false) {
            @Override
            public boolean canScrollVertically() {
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

    public GridLayoutManager gridLayoutMgr() {
        final boolean canScroll = builder.canScroll;
        GridLayoutManager manager = new GridLayoutManager(builder.context, builder.size, builder.orientation, false) {
            @Override
            public boolean canScrollVertically() {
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
