/*
 * Shows the details of one transfer record. initData takes the DetailRecord passed in the intent
 * and asks the presenter for the full transfer message by its id. The presenter answers through
 * onTransferMessag, which fills the four text views. Until that callback arrives, the labels keep
 * their layout text.
 */
package com.norbevo.baozhang.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.model.DetailRecordModel;
import com.norbevo.baozhang.model.TransferMessagModel;
import com.norbevo.baozhang.mvp.presenter.RPTransferDetailsPresenter;
import com.norbevo.baozhang.mvp.view.RPTransferDetailsView;

import butterknife.BindView;
import butterknife.OnClick;

public class TransferDetailsActivity extends BaseActivity<RPTransferDetailsPresenter> implements RPTransferDetailsView {

    @BindView(R.id.tv_online)
    TextView tvOnline;

    @BindView(R.id.tv_hotline)
    TextView tvHotline;

    @BindView(R.id.tv_wallet)
    TextView tvWallet;

    @BindView(R.id.tv_transfer_time)
    TextView tvTransferTime;

    @BindView(R.id.fallback)
    RelativeLayout fallback;

    @BindView(R.id.title)
    TextView title;

    @OnClick({R.id.fallback})public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fallback:finish();break;
        }
    }

    @Override
    protected RPTransferDetailsPresenter createPresenter() {
        return new RPTransferDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transfer_detailss;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("转账记录详情");
        // The starting intent must carry a Serializable DetailRecord under "DetailRecord"; with no
        // extras or no such key, the getSerializable or getId call throws NullPointerException.
        DetailRecordModel.DetailRecord detailRecord = (DetailRecordModel.DetailRecord) getIntent().getExtras()
                .getSerializable("DetailRecord");
        mPresenter.getTransferMessage(detailRecord.getId());
    }

    /**
     * Presenter callback: the initiator's name goes to tvHotline and the target's to tvOnline, and
     * the amount gets the yuan suffix, so an amount of 50 shows as 50元.
     */
    @Override
    public void onTransferMessag(TransferMessagModel transferMessag) {
        tvHotline.setText(transferMessag.getInitiatorName());
        tvOnline.setText(transferMessag.getTargetName());
        tvWallet.setText(transferMessag.getAmounts() + "元");
        tvTransferTime.setText(transferMessag.getProcessingTime());
    }
}
