/*
 * Shows a paged, pull-to-refresh list of records whose kind comes from the "type" intent extra.
 * Types "1" and "9" load through getAppWasteBookPage, and every other type loads through
 * getselectAccountById, both passing the current page. Results return in onDetailRecordSuccess,
 * which replaces the list on page 1 and appends on later pages. Type "9" also shows a summary
 * banner of red-packet amounts sent and received, and only type "1" rows open
 * TransferDetailsActivity.
 */
package com.norbevo.baozhang.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.DetailRecordAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.DetailRecordModel;
import com.norbevo.baozhang.mvp.presenter.DetailRecordPresenter;
import com.norbevo.baozhang.mvp.view.DetailRecordView;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class DetailRecordActivity extends BaseActivity<DetailRecordPresenter> implements DetailRecordView {

    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_guessYou)
    RecyclerView rvGuessYou;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Wraps the adapter so empty_view shows when there are no rows. Change notifications go to
     * this wrapper, not to the inner adapter.
     */
    EmptyWrapper mEmptyWrapper;
    @BindView(R.id.tv_hiti)
    TextView tvHiti;
    @BindView(R.id.ly_hiti)
    LinearLayout lyHiti;
    private DetailRecordAdapter detailRecordAdapter;
    /**
     * Read once in initData; it drives the request choice, the banner visibility and row clicks.
     */
    String type;
    /**
     * One-based page number. Refresh resets it to 1 and load-more raises it, and
     * onDetailRecordSuccess reads it to choose between replacing and appending.
     */
    int page = 1;

    @Override
    protected DetailRecordPresenter createPresenter() {
        return new DetailRecordPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {
        type = getIntent().getExtras().getString("type");
        fallback.setVisibility(View.VISIBLE);
        title.setText(getIntent().getExtras().getString("title"));
        // The sent/received banner is shown only for type "9".
        lyHiti.setVisibility(type.equalsIgnoreCase("9") ? View.VISIBLE : View.GONE);
        textrvGuessYou();
    }


    private void textrvGuessYou() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuessYou.setLayoutManager(layoutManager);
        detailRecordAdapter = new DetailRecordAdapter(this, R.layout.item_detail, new ArrayList<DetailRecordModel.DetailRecord>());
        mEmptyWrapper = new EmptyWrapper<>(detailRecordAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        rvGuessYou.setAdapter(mEmptyWrapper);
        // Starts the first load for page 1 right after the empty list and wrapper are attached.
        networkRequest();
        detailRecordAdapter.setOnItemOnClickListener(new BaseAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                if (!type.equalsIgnoreCase("1")) {
                    return;
                }
                Bundle bundle = new Bundle();
                // Passes the clicked record to the detail screen; the cast requires the record
                // class to implement Serializable.
                bundle.putSerializable("DetailRecord", (Serializable) detailRecordAdapter.getDatas().get(position));
                startActivity(TransferDetailsActivity.class, bundle);
            }
        });
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                networkRequest();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so the reply is appended, e.g. page 1
                // becomes 2.
                page = page + 1;
                networkRequest();
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }
        });

    }

    private void networkRequest() {
        switch (type) {
            case "1":
            case "9":
                mPresenter.getAppWasteBookPage(type, page + "");
                break;
            default:
                mPresenter.getselectAccountById(type, page + "");
                break;
        }
    }


    @OnClick(R.id.fallback)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetailRecordSuccess(DetailRecordModel detailRecordModel) {
        // The banner text is set on every reply, even for types whose banner is hidden.
        tvHiti.setText("已发红包" + detailRecordModel.getSend() + "元    " + "已收红包" + detailRecordModel.getIncome() + "元");
        // For example, a refresh sets page 1 and the list is replaced; after two load-mores page
        // is 3 and the rows are appended.
        if (page == 1) {
            refreshLayout.finishRefresh();
            detailRecordAdapter.setNewData(detailRecordModel.getList());
        } else {
            refreshLayout.finishLoadMore();
            detailRecordAdapter.setAppendData(detailRecordModel.getList());
        }
        mEmptyWrapper.notifyDataSetChanged();
    }
}
