/*
 * Shows the user's favourites a page at a time and lets each one be removed. Requests go through
 * the presenter with page as text. onCollection replaces the list when page is 1 and appends
 * otherwise, and getPage exposes the current page to the presenter. Pull-to-refresh resets page to
 * 1 and load-more increments it; removing an item also resets it to 1 before asking the presenter
 * to cancel.
 */
package com.norbevo.baozhang.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.CollectionAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.model.CollectionModel;
import com.norbevo.baozhang.mvp.presenter.CollectionPresenter;
import com.norbevo.baozhang.mvp.view.CollectionView;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 我的收藏
 */
public class CollectionActivity extends BaseActivity<CollectionPresenter> implements CollectionView {
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_guessYou)
    RecyclerView rvGuessYou;

    EmptyWrapper mEmptyWrapper;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private CollectionAdapter collectionAdapter;
    /**
     * Page of the latest request, read by onCollection and getPage; every path that sends a
     * request sets it first.
     */
    int page = 1;

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("我的收藏");
        textrvGuessYou();
    }

    private void textrvGuessYou() {

        mPresenter.getCollection("" + page);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuessYou.setLayoutManager(layoutManager);
        // Starts empty; rows arrive only through onCollection.
        collectionAdapter = new CollectionAdapter(this, R.layout.item_orde, new ArrayList<>());
        // Removing a favourite goes back to page 1, so the presenter's reload of getPage replaces
        // the list.
        collectionAdapter.setOnClickLis(new CollectionAdapter.OnClickLis() {
            @Override
            public void onClick(String ProductId) {
                page = 1;
                mPresenter.cancel(ProductId);

            }
        });
        mEmptyWrapper = new EmptyWrapper(collectionAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        rvGuessYou.setAdapter(mEmptyWrapper);


        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // For example, from page 2 this asks for page 3, whose reply onCollection appends.
                page++;
                mPresenter.getCollection("" + page);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the reply replace the list rather than add to it.
                page = 1;
                mPresenter.getCollection("" + page);
            }

            // Header movement is overridden with no action.
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                    int headerHeight, int maxDragHeight) {
            }
        });

    }


    @OnClick(R.id.fallback)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
        }
    }

    @Override
    public void onCollection(CollectionModel collectionModel) {
        // The page at reply time picks which animation to stop: refresh for page 1, load-more
        // otherwise.
        if (page == 1) {
            refreshLayout.finishRefresh();
            collectionAdapter.setNewData(collectionModel.getList());
        } else {
            refreshLayout.finishLoadMore();
            collectionAdapter.setAppendData(collectionModel.getList());
        }

        // The wrapper is the RecyclerView's adapter, so notifying it refreshes the rows and the
        // empty view alike.
        mEmptyWrapper.notifyDataSetChanged();
    }

    @Override
    public String getPage() {
        // Returned as text, matching the form that getCollection takes.
        return "" + page;
    }
}
