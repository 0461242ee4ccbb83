// Stand-in for the flow layout library (com.zhy.view.flowlayout.TagFlowLayout): a FlowLayout of tags
// from a TagAdapter. Tapping a tag selects it alone (View.setSelected), tapping it again clears the
// selection; each tap reports the selected positions.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> mSelected = new HashSet<>();
    private OnSelectListener mOnSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    /**
     * Replaces the tags with one view per adapter item; the selection is cleared.
     */
    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        mSelected.clear();
        addTags((TagAdapter<?>) adapter);
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(position);
                }
            });
            addView(tag);
        }
    }

    private void toggle(int position) {
        boolean wasSelected = mSelected.contains(position);
        // Each tap drops the earlier selection, so at most one tag is ever selected. The library's
        // TagFlowLayout has no such limit unless max_select is set; its default of -1 means any
        // number of tags.
        mSelected.clear();
        if (!wasSelected) {
            mSelected.add(position);
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelected.contains(i));
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelected));
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
