// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.header.TwoLevelHeader): a header
// container (a FrameLayout holding the second-floor views) that can be opened over the whole layout.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class TwoLevelHeader extends FrameLayout implements RefreshHeader {

    public TwoLevelHeader(Context context) {
        super(context);
    }

    public TwoLevelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pulls the header down over the whole refresh layout; the next touch closes it. Does nothing
     * before the refresh layout holding it has been laid out. The flag is accepted for the
     * library's signature; this stand-in has no two-level listener to ask.
     */
    public void openTwoLevel(boolean widthOnTwoLevelListener) {
        if (getParent() instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) getParent()).openTwoLevel();
        }
    }
}
