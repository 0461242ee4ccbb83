// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.api.RefreshLayout): the refresh
// layout as handed to the listener callbacks.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
