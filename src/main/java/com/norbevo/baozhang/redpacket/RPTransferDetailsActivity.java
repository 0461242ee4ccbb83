/*
 * Shows the details of one transfer. The presenter is created with this activity as its view.
 * initData shows the back button, sets the title and asks the presenter for the transfer named by
 * the "transferId" intent extra. The presenter answers through onTransferMessag, which fills the
 * time, amount and note text views. Tapping the back area finishes the activity.
 */
package com.norbevo.baozhang.redpacket;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.model.TransferMessagModel;
import com.norbevo.baozhang.mvp.presenter.RPTransferDetailsPresenter;
import com.norbevo.baozhang.mvp.view.RPTransferDetailsView;

public class RPTransferDetailsActivity extends BaseActivity<RPTransferDetailsPresenter> implements RPTransferDetailsView {
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_transfer)
    TextView tvTransfer;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_collection)
    TextView tvCollection;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_details;
    }

    @Override
    protected RPTransferDetailsPresenter createPresenter() {
        return new RPTransferDetailsPresenter(this);
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("转账详情");
        // The launching intent must carry extras with a "transferId" string, because getExtras()
        // returns null when the intent has no extras at all.
        mPresenter.getTransferMessage(getIntent().getExtras().getString("transferId"));
    }

    @OnClick(R.id.fallback)
    public void onClick(View view) {
        // The id check limits finishing to the back area if more views are later routed to this
        // handler.
        if (view.getId() == R.id.fallback) {
            finish();
        }
    }

    @Override
    public void onTransferMessag(TransferMessagModel transferMessagModel) {
        tvTransfer.setText("转账时间: " + transferMessagModel.getProcessingTime());
        // The amount is shown with the yuan character appended directly, so an amount of "100"
        // shows as "100元".
        tvAmount.setText(transferMessagModel.getAmounts() + "元");
        tvNote.setText(transferMessagModel.getRemarks());
    }
}
