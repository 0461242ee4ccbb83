/*
 * Lists system messages page by page. initData sets up a RecyclerView whose MessageAdapter is
 * wrapped in an EmptyWrapper, loads page 1, and wires pull-to-refresh and load-more to the
 * presenter. Each answer reaches onMessageListModel, which uses the shared page counter to decide
 * whether to replace or append the rows. Tapping a row opens MessageDetailsActivity with that
 * row's message id.
 */
package com.norbevo.baozhang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.MessageAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.MessageListModel;
import com.norbevo.baozhang.model.MessageModel;
import com.norbevo.baozhang.mvp.presenter.MessagePresenter;
import com.norbevo.baozhang.mvp.view.MessageView;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class MessageListActivity extends BaseActivity<MessagePresenter> implements MessageView {
    /**
     * 标题
     */
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_guess_you)
    RecyclerView rvGuessYou;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fallback)
    RelativeLayout fallback;

    /**
     * One-based number of the last page requested. Refresh resets it and load-more raises it
     * before the request, and onMessageListModel reads it to tell a fresh list from an appended
     * one.
     */
    int page = 1;
    MessageAdapter messageAdapter;

    /**
     * The RecyclerView holds this wrapper, which shows empty_view while the adapter has no rows;
     * onMessageListModel notifies it after every update.
     */
    EmptyWrapper mEmptyWrapper;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        // The layout is shared with another screen; this one uses only its title, fallback,
        // refreshLayout and rv_guess_you views.
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("系统消息");
        textrvGuessYou();

    }

    private void textrvGuessYou() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuessYou.setLayoutManager(layoutManager);
        messageAdapter = new MessageAdapter(this, R.layout.item_message, new ArrayList<MessageListModel.ListBean>());
        mEmptyWrapper = new EmptyWrapper<>(messageAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        rvGuessYou.setAdapter(mEmptyWrapper);
        mPresenter.gemessage(page);
        // 设置刷新和加载事件监听
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after the first load page is 1, one load-more makes it 2 and requests
                // page 2, and a later refresh sets it back to 1.
                page++;
                mPresenter.gemessage(page);
            }


            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.gemessage(page);
            }
        });
        messageAdapter.setOnItemOnClickListener(new BaseAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Joining with "" turns the id into a String whatever its type, because
                // MessageDetailsActivity reads it back with getString.
                bundle.putString("MessageId", ""+messageAdapter.getDatas().get(position).getMessageId());
                startActivity(MessageDetailsActivity.class, bundle);
            }
        });
    }

    @OnClick(R.id.fallback)
    public void onClick(View view) {
        if (view.getId() == R.id.fallback) {
            finish();
        }
    }

    @Override
    public void onMessageModel(MessageModel messageModel) {

    }

    @Override
    public void onMessageListModel(MessageListModel messageListModel) {
        // When page is 1 the refresh spinner ends and the list is replaced; any higher page ends
        // load-more and appends. The initial load from initData also takes this branch, calling
        // finishRefresh without a refresh in progress.
        if (page == 1) {
            refreshLayout.finishRefresh();
            messageAdapter.setNewData(messageListModel.getList());
        } else {
            refreshLayout.finishLoadMore();
            messageAdapter.setAppendData(messageListModel.getList());
        }

        mEmptyWrapper.notifyDataSetChanged();

    }
}
