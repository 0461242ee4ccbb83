/*
 * Top-up screen that checks the typed amount and opens WebViewActivity with a URL built from
 * BaseContent.topwalletUrl, the current user's id and the amount. No presenter is used, since
 * createPresenter returns null.
 */
package com.norbevo.baozhang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.BaseContent;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.utils.Constant;

import butterknife.BindView;
import butterknife.OnClick;

public class ToupActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.fallback)
    RelativeLayout fallback;

    @BindView(R.id.et_amount)
    EditText etAmount;

    @OnClick({R.id.tv_btn_withdrawal,R.id.fallback})public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fallback:finish();break;
            case R.id.tv_btn_withdrawal:
                // Trimmed so that surrounding spaces neither get past the empty check nor reach
                // the URL.
                String amountText = etAmount.getText().toString().trim();
                if(TextUtils.isEmpty(amountText)){
                    showToast("请输入充值金额");
                    return;
                }

                // Non-numeric input is treated like an invalid amount
                double amount;
                try {
                    amount = Double.valueOf(amountText);
                } catch (NumberFormatException e) {
                    amount = 0;
                }
                // Zero, negative values and unparseable text are all rejected here: "abc" becomes
                // 0 and "-5" is below 0, while "12.5" passes.
                if(amount <= 0){
                    showToast("请输入有效的充值金额");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("title", "充值");
                // The URL carries the trimmed text, not the parsed double, so "012.50" is sent
                // exactly as typed; Constant.userModel must already hold the logged-in user.
                bundle.putString("url",BaseContent.topwalletUrl + Constant.userModel.getUserId() + "&divAmt=" + amountText );
                startActivity(WebViewActivity.class, bundle);

                // The empty and invalid branches return early, so only a positive amount reaches
                // the web view.
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toup;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        title.setText("充值");
        fallback.setVisibility(View.VISIBLE);
    }
}
