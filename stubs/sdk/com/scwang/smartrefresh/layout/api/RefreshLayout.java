// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout interface: the listeners receive it; the app
// calls nothing on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
