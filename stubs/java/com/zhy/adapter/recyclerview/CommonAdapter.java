// Stand-in for base-rvadapter (com.zhy.adapter.recyclerview.CommonAdapter): a RecyclerView adapter
// with one row layout per item; subclasses fill a row in convert(holder, item, position).
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    private final int mLayoutId;
    private final List<T> mDatas;
    /** Position of the row being bound, handed to convert(holder, item, position). */
    private int mBindPosition;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        mBindPosition = position;
        convert(holder, mDatas.get(position));
    }

    /**
     * Binds one row; by default hands over to convert(holder, item, position).
     */
    public void convert(ViewHolder holder, T t) {
        convert(holder, t, mBindPosition);
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * The list given to the constructor (not a copy).
     */
    public List<T> getDatas() {
        return mDatas;
    }
}
