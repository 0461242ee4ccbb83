/*
 * Lists BaoZhang records of one type in pages and opens BaoZhangDetailsActivity for a tapped
 * record. The type and the screen title come from the launching intent. page drives each request
 * to the presenter and decides, when results come back in onBaoZhangList, whether they replace the
 * list (page 1) or are appended. Pull-to-refresh resets page to 1 and load-more increments it, and
 * each then requests that page.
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
import com.norbevo.baozhang.adapter.BaoZhangAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.model.BaoZhangModel;
import com.norbevo.baozhang.mvp.presenter.BaoZhangPresenter;
import com.norbevo.baozhang.mvp.view.BaoZhangView;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class BaoZhangListActivity extends BaseActivity<BaoZhangPresenter> implements BaoZhangView {
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_guessYou)
    RecyclerView rvGuessYou;

    EmptyWrapper mEmptyWrapper;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BaoZhangAdapter baoZhangAdapter;
    /**
     * Page number of the most recent request, starting at 1; it must be set before each request
     * because onBaoZhangList reads it to choose between replacing and appending.
     */
    int page = 1;
    /**
     * List type from the intent; it is sent with every request and mapped to the detail screen's
     * type on a tap.
     */
    String type;

    @Override
    protected BaoZhangPresenter createPresenter() {
        return new BaoZhangPresenter(this);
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
        textrvGuessYou();
    }

    private void textrvGuessYou() {


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuessYou.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled only through onBaoZhangList.
        baoZhangAdapter = new BaoZhangAdapter(this, R.layout.item_detail, new ArrayList<>(), type);
        mEmptyWrapper = new EmptyWrapper(baoZhangAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        rvGuessYou.setAdapter(mEmptyWrapper);
        mPresenter.getlist(type, page + "");
        baoZhangAdapter.setOnItemOnClickListener(new BaseAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the inner adapter's data, and the record id is sent as text
                // under guaId.
                bundle.putString("guaId", baoZhangAdapter.getDatas().get(position).getId() + "");
                // Type "1", in any letter case, becomes detail type 1; every other value becomes
                // 2.
                bundle.putInt("type", type.equalsIgnoreCase("1") ? 1 : 2);
                startActivity(BaoZhangDetailsActivity.class, bundle);
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // After two load-mores page is 3, so the reply to this request is appended.
                page++;
                mPresenter.getlist(type,"" + page);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getlist(type,"" + page);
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
    public void onBaoZhangList(BaoZhangModel baoZhangModel) {
        // Each branch stops only the animation that started the request, so the header or footer
        // stops spinning.
        if (page == 1) {
            refreshLayout.finishRefresh();
            baoZhangAdapter.setNewData(baoZhangModel.getList());
        } else {
            refreshLayout.finishLoadMore();
            baoZhangAdapter.setAppendData(baoZhangModel.getList());
        }
        // Notified on the wrapper because it is the RecyclerView's adapter and also decides
        // whether the empty view shows.
        mEmptyWrapper.notifyDataSetChanged();
    }
}
