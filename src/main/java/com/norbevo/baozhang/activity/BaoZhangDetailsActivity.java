/*
 * Shows one BaoZhang record's details. guaId and type come from the launching intent, the
 * presenter is asked for the details, and onBaoZhangDetail fills in the amount, the balance line
 * and the detail rows. Rows go through an EmptyWrapper around BaoZhangDetailsAdapter, so an empty
 * list shows empty_view. A row action opens a confirmation dialog whose confirm button calls one
 * of five presenter actions, and onSuccess then fetches the same guaId again.
 */
package com.norbevo.baozhang.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.dialog.myDialog.MyAlertDialog;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.BaoZhangDetailsAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.model.BaoZhangDetailsModel;
import com.norbevo.baozhang.mvp.presenter.BaoZhangDetailPresenter;
import com.norbevo.baozhang.mvp.view.BaoZhangDetailView;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 保账详情
 */
public class BaoZhangDetailsActivity extends BaseActivity<BaoZhangDetailPresenter> implements BaoZhangDetailView {
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_guess_you)
    RecyclerView rvGuessYou;
    @BindView(R.id.tv_transfer_money)
    TextView tvTransferMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    EmptyWrapper mEmptyWrapper;


    /**
     * Detail mode from the intent, 1 or 2 when launched from BaoZhangListActivity; it is handed to
     * the row adapter.
     */
    int type;
    String guaId;
    private BaoZhangDetailsAdapter baoZhangAdapter;

    @Override
    protected BaoZhangDetailPresenter createPresenter() {
        return new BaoZhangDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baozhang_details;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("保账详情");
        // getExtras() must not be null, so the caller has to put both guaId and type in the
        // bundle, as BaoZhangListActivity does.
        guaId = getIntent().getExtras().getString("guaId");
        type = getIntent().getExtras().getInt("type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuessYou.setLayoutManager(layoutManager);
        baoZhangAdapter = new BaoZhangDetailsAdapter(this, R.layout.item_baozhang_details, new ArrayList<>(), type);
        mEmptyWrapper = new EmptyWrapper(baoZhangAdapter);
        mEmptyWrapper.setEmptyView(R.layout.empty_view);
        rvGuessYou.setAdapter(mEmptyWrapper);

        mPresenter.getDetails(guaId);

        baoZhangAdapter.setOnItemOnClick(new BaoZhangDetailsAdapter.OnItemOnClick() {
            // The type parameter here is the action chosen in the tapped row and hides the
            // activity's type field; detailsId identifies the detail item acted on.
            @Override
            public void onItemOnClick(int type, String detailsId) {
                // The message is chosen by type: 1 pay, 2 freeze, 3 start negotiation, 4 agree to
                // the deal, and any other value falls through to the text for disagreeing.
                MyAlertDialog myAlertDialog = new MyAlertDialog(BaoZhangDetailsActivity.this).builder()
                        .setTitle("确认吗？")
                        .setMsg(type == 1 ? "确定本次支付" : type == 2 ? "是否冻结" : type == 3 ? "是否进行协商" : type == 4 ? "是否就本次交易达成一致？" : "是否不同意本次协商")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Only types 1 to 5 lead to a presenter call; any other value
                                // sends no request.
                                switch (type) {
                                    case 1://支付
                                        mPresenter.payment(detailsId);
                                        break;
                                    case 2://冻结
                                        mPresenter.freeze(detailsId);
                                        break;
                                    case 3://协商
                                        mPresenter.start(detailsId);
                                        break;
                                    case 4://同意交易
                                        mPresenter.succeed(detailsId);
                                        break;
                                    case 5://不同意协商
                                        mPresenter.failing(detailsId);
                                        break;
                                }
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                myAlertDialog.show();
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
    public void onBaoZhangDetail(BaoZhangDetailsModel baoZhangDetailsModel) {
        // Appending an empty string turns the amount into text for setText.
        tvTransferMoney.setText(baoZhangDetailsModel.getAmounts() + "");
        // For example, a balance of 300 and amounts of 500 give "保账余额/金额 300/500  (元)".
        tvBalance.setText("保账余额/金额 " + baoZhangDetailsModel.getBalance() + "/" + baoZhangDetailsModel.getAmounts() + "  (元)");

        // The time limit is converted to text and handed to the adapter before the rows are
        // replaced and the wrapper is notified.
        baoZhangAdapter.setTimeLimit(baoZhangDetailsModel.getTimeLimit() + "");
        baoZhangAdapter.setNewData(baoZhangDetailsModel.getDetailsList());
        // The RecyclerView holds the wrapper rather than the inner adapter, so notifying the
        // wrapper both redraws the rows and lets it switch between the rows and the empty view.
        mEmptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void onSuccess() {
        // Fetches the same guaId again after an action so that the balance and the rows show its
        // result.
        mPresenter.getDetails(guaId);
    }
}
