/*
 * Extends a RecyclerView common adapter with an optional row-click listener and two ways to change
 * the data: full replacement or appending at the end. Click handlers are attached in convert, so a
 * listener set after rows are bound only reaches rows bound later.
 */
package com.norbevo.baozhang.base;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 响应列表的Adapter基类
 */

public abstract class BaseAdapter<T> extends CommonAdapter<T> {
    private OnItemOnClickListener mListener;

    public BaseAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, T item) {
        super.convert(holder, item);
        if (mListener != null) {
            // Position is read when the click happens, not when the row is bound, so it stays
            // right after inserts; it can be -1 (NO_POSITION) during a layout change.
            holder.getConvertView().setOnClickListener(v -> mListener.onItemClick(holder, holder.getAdapterPosition()));
        }
    }

    public void setOnItemOnClickListener(OnItemOnClickListener listener) {
        mListener = listener;
    }

    /**
     * 设置新数据
     *
     * @param newDatas 新数据
     */
    public void setNewData(List<? extends T> newDatas) {
        getDatas().clear();
        getDatas().addAll(newDatas);
        notifyDataSetChanged();
    }

    /**
     * 添加新数据
     *
     * @param newDatas 新数据
     */
    public void setAppendData(List<? extends T> newDatas) {
        getDatas().addAll(newDatas);
        // The start index is the new size minus the added count: 10 rows plus 5 new gives 15, so
        // insertion starts at index 10 with a count of 5.
        notifyItemRangeInserted(getDatas().size() - newDatas.size(), newDatas.size());
    }

    public interface OnItemOnClickListener {
        void onItemClick(ViewHolder holder, int position);
    }

}
