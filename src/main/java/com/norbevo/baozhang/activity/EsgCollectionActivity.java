/*
 * Lists saved chat messages page by page with pull-to-refresh, using selectList and onCollection,
 * which replaces the list on page 1 and appends on later pages. Tapping a row opens an action
 * sheet. Forwarding asks for confirmation, then starts ChatActivity with the saved message's id,
 * content and type, plus the target user and chat type taken from the intent. Deleting calls
 * selectDelete, and onSuccess reloads from page 1.
 */
package com.norbevo.baozhang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.dialog.myDialog.ActionSheetDialog;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.EsgCollectionAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.chatui.ui.activity.ChatActivity;
import com.norbevo.baozhang.model.EsgCollectionModel;
import com.norbevo.baozhang.mvp.presenter.EsgCollectionPresenter;
import com.norbevo.baozhang.mvp.view.EsgCollectionView;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class EsgCollectionActivity extends BaseActivity<EsgCollectionPresenter> implements EsgCollectionView {

    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_guessYou)
    RecyclerView rvGuessYou;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    int page = 1;
    EsgCollectionAdapter esgCollectionAdapter;
    EmptyWrapper mEmptyWrapper;
    /**
     * Target of a forward, read from the "name" extra and passed to ChatActivity as "userId".
     */
    String toChatUsername;
    /**
     * Shown in the forward confirmation text through confirm_forward_to; read from the "Username"
     * extra.
     */
    String name;
    /**
     * Chat type read from the "chatType" extra and passed unchanged to ChatActivity.
     */
    int type;

    @Override
    protected EsgCollectionPresenter createPresenter() {
        return new EsgCollectionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("收藏");
        // The list and the first request are set up before the extras are read; the extras are
        // only used later when forwarding.
        textrvGuessYou();
        toChatUsername = getIntent().getExtras().getString("name");
        type = getIntent().getExtras().getInt("chatType");
        name = getIntent().getExtras().getString("Username");
    }

    private void textrvGuessYou() {
        // The first request is sent here, while onCollection depends on esgCollectionAdapter and
        // mEmptyWrapper, which are assigned further down in this method.
        mPresenter.selectList(page + "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //垂直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Background taken from the touming color resource.
        rvGuessYou.setBackgroundDrawable(getBaseContext().getResources().getDrawable(R.color.touming));
        rvGuessYou.setLayoutManager(layoutManager);
        esgCollectionAdapter = new EsgCollectionAdapter(this, R.layout.item_collection, new ArrayList<EsgCollectionModel.ListBean>());
        esgCollectionAdapter.setOnItemOnClickListener(new BaseAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, final int position) {
                showSheetDialog(position);
            }
        });
        mEmptyWrapper = new EmptyWrapper<>(esgCollectionAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        rvGuessYou.setAdapter(mEmptyWrapper);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page = page + 1;
                mPresenter.selectList(page + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.selectList(page + "");
            }
        });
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
    public void onCollection(EsgCollectionModel esgCollectionModel) {
        // Replies for page 1 replace the list and end the refresh; later pages are appended and
        // end the load-more.
        if (page == 1) {
            refreshLayout.finishRefresh();
            esgCollectionAdapter.setNewData(esgCollectionModel.getList());
        } else {
            refreshLayout.finishLoadMore();
            esgCollectionAdapter.setAppendData(esgCollectionModel.getList());
        }
        mEmptyWrapper.notifyDataSetChanged();
    }

    /**
     * Resets to page 1 and requests again, so the next onCollection replaces the whole list
     * instead of appending to it.
     */
    @Override
    public void onSuccess() {
        page = 1;
        mPresenter.selectList(page + "");
    }

    /**
     * The position is captured now, but each sheet action reads the adapter's current list when it
     * runs.
     */
    private void showSheetDialog(final int position) {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(EsgCollectionActivity.this)
                .builder()
                .setTitle("请选择")
                .addSheetItem("转发", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                new EaseAlertDialog(EsgCollectionActivity.this, null,
                                        getString(R.string.confirm_forward_to, name), null,
                                        new EaseAlertDialog.AlertDialogUser() {

                                            @Override
                                            public void onResult(boolean confirmed, Bundle bundle) {
                                                if (confirmed) {
                                                    Intent intent = new Intent(EsgCollectionActivity.this, ChatActivity.class);
                                                    intent.putExtra("userId", toChatUsername);
                                                    intent.putExtra("forward_msg_id", esgCollectionAdapter.getDatas().get(position).getForwardMsgId());
                                                    intent.putExtra("forward_msg", esgCollectionAdapter.getDatas().get(position).getContent());
                                                    intent.putExtra("forward_msg_type", esgCollectionAdapter.getDatas().get(position).getType() + "");
                                                    intent.putExtra("chatType", type);
                                                    // The static ChatActivity instance is finished
                                                    // before the new chat screen starts with the forward
                                                    // extras. This screen then closes too.
                                                    ChatActivity.activityInstance.finish();
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            }
                                        },
                                        true).show();

                            }
                        })
                .addSheetItem("删除", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Deletes by the row's item id. The list is not changed here; it
                                // is reloaded through onSuccess.
                                mPresenter.selectDelete(esgCollectionAdapter.getDatas().get(position).getId() + "");
                            }
                        });
        actionSheetDialog.show();
    }

}
