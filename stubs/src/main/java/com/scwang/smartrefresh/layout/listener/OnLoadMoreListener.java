// Stand-in for SmartRefreshLayout 1.1's OnLoadMoreListener (not served): called when loading the next page starts.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
