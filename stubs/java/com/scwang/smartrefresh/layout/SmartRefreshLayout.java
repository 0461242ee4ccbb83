// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout around
// one content view (plus optional RefreshHeader children) that calls onRefresh when pulled down at the
// top and onLoadMore when the content is pulled up, or a RecyclerView scrolled, to its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private OnMultiPurposeListener mListener;
    private int mState = STATE_NONE;
    /** How far the header is pulled down, in pixels. */
    private int mOffset;
    /** Pull distance that starts a refresh or a load-more. */
    private final int mTrigger;
    private final int mTouchSlop;
    private float mDownY;
    private float mLastDy;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragDir;
    private boolean mTwoLevelOpen;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrigger = (int) (60 * context.getResources().getDisplayMetrics().density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mListener = listener;
    }

    public ViewGroup getLayout() {
        return this;
    }

    /**
     * Starts a refresh as if pulled down: calls onRefresh now. False while a refresh or a
     * load-more is still running (not finished).
     */
    public boolean autoRefresh() {
        if (mState != STATE_NONE) {
            return false;
        }
        // Calls onRefresh at once, with the header set straight to the trigger distance; the
        // library instead animates the header down and calls onRefresh only once it arrives.
        startRefresh();
        return true;
    }

    /**
     * Starts a load-more as if scrolled to the end: calls onLoadMore now. False while a refresh or
     * a load-more is still running (not finished).
     */
    public boolean autoLoadMore() {
        if (mState != STATE_NONE) {
            return false;
        }
        startLoadMore();
        return true;
    }

    public RefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
        }
        if (mDragDir == 0 && !mTwoLevelOpen) {
            // The header and content jump back to 0 at once, where the library animates them back.
            moveTo(0, false);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
        }
        // Only clears the state: there is no footer here to show or hide, unlike the library,
        // which reveals a footer during a load-more.
        return this;
    }

    /**
     * Used by TwoLevelHeader.openTwoLevel: pulls the header over the whole layout.
     */
    public void openTwoLevel() {
        if (getHeight() > 0 && mState == STATE_NONE) {
            mTwoLevelOpen = true;
            moveTo(getHeight(), false);
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        moveTo(mTrigger, false);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        if (mListener != null) {
            mListener.onLoadMore(this);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof RefreshHeader)) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private RefreshHeader getHeader() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                return (RefreshHeader) getChildAt(i);
            }
        }
        return null;
    }

    /** Shows the header pulled down by offset pixels (content moves with it). */
    private void moveTo(int offset, boolean dragging) {
        if (offset == mOffset) {
            return;
        }
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        if (mListener != null) {
            // headerHeight is always the fixed 60dp trigger, not the header's measured height as
            // in the library, so percent is offset / 60dp whatever the header's size.
            mListener.onHeaderMoving(getHeader(), dragging, offset / (float) mTrigger, offset, mTrigger,
                    (int) (mTrigger * 2.5f));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContent();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mState == STATE_NONE && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int heightSpec;
            if (child instanceof RefreshHeader) {
                heightSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST), 0,
                        child.getLayoutParams().height);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
            }
            child.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), heightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Headers sit just above the top edge and come into view as the offset grows.
            int childTop = child instanceof RefreshHeader ? top - child.getMeasuredHeight() : top;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    private static boolean canScroll(View view, int direction) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mTwoLevelOpen) {
            return true;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragDir = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            onMove(ev.getY() - mDownY);
        }
        return mDragDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDir = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mTwoLevelOpen) {
                    onMove(ev.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                return true;
            default:
                return true;
        }
    }

    private void onMove(float dy) {
        mLastDy = dy;
        if (mDragDir == 0 && mState == STATE_NONE) {
            if (dy > mTouchSlop && !canScroll(getContent(), -1)) {
                mDragDir = 1;
            } else if (dy < -mTouchSlop && !canScroll(getContent(), 1)) {
                mDragDir = -1;
            }
        }
        if (mDragDir == 1) {
            // The header follows the finger linearly at half speed past the slop, unlike the
            // library, which damps the pull more the further it goes.
            moveTo((int) Math.max(0, (dy - mTouchSlop) / 2), true);
        }
    }

    private void onRelease() {
        if (mTwoLevelOpen) {
            mTwoLevelOpen = false;
            moveTo(0, false);
        } else if (mDragDir == 1) {
            if (mOffset >= mTrigger) {
                startRefresh();
            } else {
                moveTo(0, false);
            }
        } else if (mDragDir == -1 && -mLastDy - mTouchSlop >= mTrigger) {
            startLoadMore();
        }
        mDragDir = 0;
    }
}
