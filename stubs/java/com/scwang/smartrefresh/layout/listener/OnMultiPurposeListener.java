// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener):
// refresh, load-more and header-movement callbacks.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnMultiPurposeListener {

    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);

    /**
     * The header moved: offset is how far it is pulled down in pixels, percent is offset / headerHeight.
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight,
                        int maxDragHeight);
}
