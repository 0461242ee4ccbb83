// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.api.RefreshHeader): marks a child
// of SmartRefreshLayout as its pull-down header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
