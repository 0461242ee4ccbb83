/*
 * Shows the user's withdrawal records as a paged, pull-to-refresh list, and lets a row start a
 * transfer or an unfreeze that is confirmed by an SMS code. initData sets up the list and asks the
 * presenter for page 1. Refresh and load-more change the shared page counter and request again,
 * and onWithdrawalRecordModel reads that counter to decide whether to replace or append. Tapping a
 * row stores the row and its type, then requests an SMS. onSmsModel opens a code dialog whose
 * confirm button calls cash or frozenReturn, and the parameterless onSuccess reloads page 1.
 */
package com.norbevo.baozhang.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.dialog.myDialog.MyAlertInputDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.WithdrawalRecordAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.model.BankCardModel;
import com.norbevo.baozhang.model.SmsModel;
import com.norbevo.baozhang.model.WithdrawalModel;
import com.norbevo.baozhang.model.WithdrawalRecordModel;
import com.norbevo.baozhang.mvp.presenter.BankCardPresenter;
import com.norbevo.baozhang.mvp.view.BankCardView;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class WithdrawalRecordActivity extends BaseActivity<BankCardPresenter> implements BankCardView {

    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.rv_guess_you)
    RecyclerView rvGuessYou;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Page last requested, shared by the refresh listener, onSuccess and onWithdrawalRecordModel.
     * The response handler reads it to choose between replacing and appending, so it must be set
     * before each transferList call.
     */
    int page = 1;
    /**
     * Row whose action is being confirmed: set on tap, and read by the dialog in onSmsModel for
     * its id.
     */
    WithdrawalRecordModel.ListBean mlistBean;
    //     types  1转账   2 解冻
    String types;

    WithdrawalRecordAdapter withdrawalRecordAdapter;
    /**
     * Wraps the adapter and is the object the RecyclerView holds; it shows R.layout.empty_view
     * while the adapter has no items.
     */
    EmptyWrapper mEmptyWrapper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected BankCardPresenter createPresenter() {
        return new BankCardPresenter(this);
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("提现记录");

        textrvGuessYou();

    }

    private void textrvGuessYou() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WithdrawalRecordActivity.this);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuessYou.setLayoutManager(linearLayoutManager);

        withdrawalRecordAdapter = new WithdrawalRecordAdapter(WithdrawalRecordActivity.this, R.layout.item_detail, new ArrayList<>());
        mEmptyWrapper = new EmptyWrapper(withdrawalRecordAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        rvGuessYou.setAdapter(mEmptyWrapper);

        // Initial load. The adapter starts with an empty list, so the empty view shows until this
        // response arrives.
        mPresenter.transferList(page + "");

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after the first load page is 1; a load-more makes it 2, so its response
                // is appended.
                page++;
                mPresenter.transferList(page + "");
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset to 1 so the response replaces the list instead of appending to it, e.g.
                // after three load-mores left page at 4.
                page = 1;
                mPresenter.transferList(page + "");
            }
        });
        // The SMS request goes out first, then the row and its type are stored. onSmsModel reads
        // both when the code arrives.
        withdrawalRecordAdapter.setOnClickListeners(new WithdrawalRecordAdapter.OnClickListener() {
            @Override
            public void onClick(WithdrawalRecordModel.ListBean listBean, int type) {
                mPresenter.sms(type + "");
                mlistBean = listBean;
                types = type + "";
            }
        });
    }

    @OnClick(R.id.fallback)
    public void onClick(View view) {
        if (view.getId() == R.id.fallback)
            finish();
    }

    @Override
    public void onSuccess(BankCardModel bankCardModel) {

    }


    @Override
    public void onSuccess() {
        // Parameterless success, e.g. after cash or frozenReturn, reloads from the first page so
        // the list shows the new state.
        page = 1;
        mPresenter.transferList(page + "");
    }

    @Override
    public void onWithdrawal(WithdrawalModel result) {

    }

    @Override
    public void onCashOriginate(String payCashTurnoverId) {

    }

    @Override
    public void onSmsModel(SmsModel smsModel) {

        MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(WithdrawalRecordActivity.this).builder().setTitle("请输入验证码").setEditText("");
        myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" calls cash with a fixed last argument "2", and any other type calls
                // frozenReturn. Both pass the SMS ids and the typed code.
                if (types.equalsIgnoreCase("1")) {
                    mPresenter.cash(smsModel.getSendId(), smsModel.getSendDate(), smsModel.getUserDetailsId() + "", myAlertInputDialog.getResult(), mlistBean.getId() + "", "2");
                } else {
                    mPresenter.frozenReturn(smsModel.getSendId(), smsModel.getSendDate(), smsModel.getUserDetailsId() + "", myAlertInputDialog.getResult(), mlistBean.getId() + "");

                }
                myAlertInputDialog.dismiss();
            }
        }).setNegativeButton("重新获取", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a new code with the stored type. This dialog closes, and onSmsModel
                // opens a fresh one when the new SmsModel arrives.
                mPresenter.sms(types);
                myAlertInputDialog.dismiss();
            }
        });
        myAlertInputDialog.show();
    }

    @Override
    public void onWithdrawalRecordModel(WithdrawalRecordModel withdrawalRecordModel) {
        // The first page also ends the refresh animation, and later pages end the load-more
        // animation.
        if (page == 1) {
            refreshLayout.finishRefresh();
            withdrawalRecordAdapter.setNewData(withdrawalRecordModel.getList());
        } else {
            refreshLayout.finishLoadMore();
            withdrawalRecordAdapter.setAppendData(withdrawalRecordModel.getList());
        }
        // Notifies the wrapper, not the adapter, since the wrapper is attached to the list and
        // decides whether to show the empty view.
        mEmptyWrapper.notifyDataSetChanged();
    }


}
