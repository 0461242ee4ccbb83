/*
 * Binds message list entries, putting the title in the title view and the content in the view with
 * the transfer-money id.
 */
package com.norbevo.baozhang.adapter;

import android.content.Context;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.MessageListModel;

import java.util.List;

public class MessageAdapter extends BaseAdapter<MessageListModel.ListBean> {
    public MessageAdapter(Context context, int layoutId, List<MessageListModel.ListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, MessageListModel.ListBean messageModel, int position) {
        // Despite that view's money-related id, it receives the full message content text.
        holder.setText(R.id.tv_title, messageModel.getTitle()).setText(R.id.tv_transfer_money, messageModel.getContent());
    }
}
