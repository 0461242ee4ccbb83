/*
 * Pages through nearby users fetched by the presenter with the location held in Constant, and lets
 * the user send a friend request to any of them. On start a dialog asks whether to share location:
 * confirming loads page 1, cancelling calls updateShareStatus, and onSuccess closes the screen.
 * Refresh and load-more move the page counter, and onNearbyUserList reads the same counter to
 * decide whether to replace the rows or append to them.
 */
package com.norbevo.baozhang.chatui.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.dialog.myDialog.MyAlertDialog;
import com.hyphenate.chat.EMClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.ChatRoomAdapter;
import com.norbevo.baozhang.model.RegCaptchaModel;
import com.norbevo.baozhang.mvp.presenter.PublicChatRoomsPresenter;
import com.norbevo.baozhang.mvp.view.PublicChatRoomsView;
import com.norbevo.baozhang.utils.Constant;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 附近的人
 */
public class  PublicChatRoomsActivity extends com.norbevo.baozhang.base.BaseActivity<PublicChatRoomsPresenter> implements PublicChatRoomsView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent with each request. It also tells onNearbyUserList whether a reply
     * replaces the list or extends it.
     */
    private int page = 1;
    private ChatRoomAdapter chatRoomAdapter;
    /**
     * Wraps chatRoomAdapter and shows empty_view while there are no rows. This wrapper, not the
     * inner adapter, is what the RecyclerView holds.
     */
    EmptyWrapper mEmptyWrapper;

    @Override
    protected PublicChatRoomsPresenter createPresenter() {
        return new PublicChatRoomsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initData() {
        title.setText("附近的人");
        fallback.setVisibility(View.VISIBLE);
        textrvGuessYou();
        MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder()
                .setTitle("共享位置")
                .setMsg("是否共享位置")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // page is still 1 here, so the first reply replaces the list. The
                        // coordinates become strings by concatenation with an empty string.
                        mPresenter.getNearbyUserList(page + "", Constant.longitude + "", Constant.latitude + "");

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.updateShareStatus();
                    }
                });
        myAlertDialog.show();

    }

    private void textrvGuessYou() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(layoutManager);
        chatRoomAdapter = new ChatRoomAdapter(this, R.layout.invite_msg, new ArrayList<>());
        mEmptyWrapper = new EmptyWrapper(chatRoomAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        rvGoods.setAdapter(mEmptyWrapper);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter goes up before the request, for example from 1 to 2, so the reply
                // for page 2 is appended.
                page += 1;
                mPresenter.getNearbyUserList(page + "", Constant.longitude + "", Constant.latitude + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next reply replace every row.
                page = 1;
                mPresenter.getNearbyUserList(page + "", Constant.longitude + "", Constant.latitude + "");
            }
        });
        chatRoomAdapter.setaddContact(new ChatRoomAdapter.addContact() {
            @Override
            public void onContact(final String toAddUsername, final Button userState) {
                showLoadingDialog(getResources().getString(R.string.Is_sending_a_request));
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            String reason = getResources().getString(R.string.Add_a_friend);
                            EMClient.getInstance().contactManager().addContact(Constant.BEFORE_TYPE + toAddUsername, reason);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    hideLoading();
                                    showToast(getResources().getString(R.string.send_successful));
                                    // Relabelling and disabling the button stops it from sending a
                                    // second request for the same row.
                                    userState.setText("等待验证");
                                    userState.setEnabled(false);
                                }
                            });
                        } catch (final Exception e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    hideLoading();
                                    showToast(getResources().getString(R.string.Request_add_buddy_failure));
                                }
                            });
                        }
                    }
                }).start();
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
    public void onNearbyUserList(RegCaptchaModel model) {
        // page 1 means a first load or a refresh, so the refresh animation ends and the data is
        // replaced. Otherwise load-more ends and the new rows are appended.
        if (page == 1) {
            refreshLayout.finishRefresh();
            chatRoomAdapter.setNewData(model.getList());
        } else {
            refreshLayout.finishLoadMore();
            chatRoomAdapter.setAppendData(model.getList());
        }
        // The wrapper is notified because it is what the RecyclerView observes, and it must switch
        // between the empty view and the rows.
        mEmptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void onSuccess() {
        // Closes the screen whenever the presenter reports success.
        finish();
    }
}
