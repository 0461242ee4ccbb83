/*
 * Shows an order confirmation screen in one of two modes, chosen by the "orderId" intent extra.
 * Without that extra, a ConfirmOrdeModel passed in the intent fills the address, the price totals
 * and the goods list. With it, the presenter fetches the existing order and onDetail fills the
 * same views. Tapping one of the four payment rows stores a code in payType and leaves exactly one
 * checkbox ticked. The pay button then does one of three things: asks the presenter for a
 * redirect, submits a new order and opens the web payment page from onSubmitOrde, or opens that
 * page directly for an existing order.
 */
package com.norbevo.baozhang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.ConfirmOrdAdapter;
import com.norbevo.baozhang.adapter.OrdeDetailsAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.BaseAdapter;
import com.norbevo.baozhang.base.BaseContent;
import com.norbevo.baozhang.model.ConfirmModel;
import com.norbevo.baozhang.model.ConfirmOrdeModel;
import com.norbevo.baozhang.model.OrdeDetailsModel;
import com.norbevo.baozhang.model.ZhConfirmModel;
import com.norbevo.baozhang.mvp.presenter.ConfirmOrdePresenter;
import com.norbevo.baozhang.mvp.view.ConfirmOrdeView;
import com.norbevo.baozhang.utils.Constant;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class ConfirmOrdeActivity extends BaseActivity<ConfirmOrdePresenter> implements ConfirmOrdeView {

    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tl_order_address)
    RelativeLayout tlOrderAddress;
    @BindView(R.id.tv_amount_sum)
    TextView tvAmountSum;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_withAmount)
    TextView tvWithAmount;
    @BindView(R.id.tv_nameNumber)
    TextView tvNameNumber;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_guessYou)
    RecyclerView rvGuessYou;
    @BindView(R.id.tv_reduction)
    TextView tvReduction;
    @BindView(R.id.wechat_checkbox)
    CheckBox wechatCheckbox;
    @BindView(R.id.alipay_checkbox)
    CheckBox alipayCheckbox;
    @BindView(R.id.unionpay_checkbox)
    CheckBox unionpayCheckbox;
    @BindView(R.id.balance_checkbox)
    CheckBox balanceCheckbox;
    @BindView(R.id.tv_immediate_payment)
    TextView tvImmediatePayment;
    @BindView(R.id.orde_msg)
    LinearLayout ordeMsg;

    /**
     * Payment code sent to the presenter. It starts as "3", the same code the unionpay row sets,
     * so that row's flow applies until the user taps another row. The code "5" (balance row)
     * switches the payment URL to BaseContent.balance.
     */
    private String payType = "3";
    private ConfirmOrdAdapter ordeGoodsAdapter;
    /**
     * Only set in new-order mode and stays null when an orderId is given. A null value is what
     * keeps the pay button away from the zhPay branch.
     */
    private ConfirmOrdeModel confirmOrdeModel;
    /**
     * Empty or null means new-order mode. A non-empty value also makes the address row ignore
     * taps.
     */
    private String orderId;
    TextView tvWith;
    /**
     * Sent with submitOrde. It is filled from the model's address or from the AddressActivity
     * result, and stays null if the model had no address and none was picked.
     */
    private String addressId;
    /**
     * Passed unchanged to submitOrde; it is only read from the intent in new-order mode.
     */
    private String shoppingCartIds = "";

    @Override
    protected ConfirmOrdePresenter createPresenter() {
        return new ConfirmOrdePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_orde;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);
        title.setText("确认订单");
        // getExtras() is dereferenced directly, so the starting intent must carry extras even when
        // no orderId is present.
        orderId = getIntent().getExtras().getString("orderId");
        if (TextUtils.isEmpty(orderId)) {
            confirmOrdeModel = (ConfirmOrdeModel) getIntent().getExtras().getSerializable("confirm");
            shoppingCartIds = getIntent().getExtras().getString("shoppingCartIds");
            textrvGuessYou();
        } else {
            mPresenter.getDetail(orderId);
        }
    }

    /**
     * Fills the screen from confirmOrdeModel, so it requires that model to be non-null. Address
     * parts are joined with no separator, e.g. province + city + area + street.
     */
    private void textrvGuessYou() {
        if (confirmOrdeModel.getAddress() != null) {
            // Appending "" turns the numeric id into the string form that submitOrde takes.
            addressId = confirmOrdeModel.getAddress().getAddressId() + "";
            tvAddress.setText(confirmOrdeModel.getAddress().getProvince() + confirmOrdeModel.getAddress().getCity() + confirmOrdeModel.getAddress().getArea() + confirmOrdeModel.getAddress().getAddress());
            tvNameNumber.setText(confirmOrdeModel.getAddress().getReceiver() + "    " + confirmOrdeModel.getAddress().getReceiverPhone());
        } else {
            // Without an address only the name line shows a prompt; tvAddress keeps its layout
            // text and addressId stays null.
            tvNameNumber.setText("请选择地址");
        }
        tvAmountSum.setText("￥" + confirmOrdeModel.getProductTotalPrice());
        tvWithAmount.setText("￥" + confirmOrdeModel.getTotalPrice());
        tvFreight.setText("￥" + confirmOrdeModel.getPostage());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //垂直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuessYou.setLayoutManager(layoutManager);
        // The adapter is given the model's list itself, the same list the pay button later reads
        // item by item.
        ordeGoodsAdapter = new ConfirmOrdAdapter(this, R.layout.item_orde, confirmOrdeModel.getDataList());
        ordeGoodsAdapter.setOnItemOnClickListener(new BaseAdapter.OnItemOnClickListener() {
            @Override
            public void onItemClick(ViewHolder holder, final int position) {

            }
        });
        rvGuessYou.setAdapter(ordeGoodsAdapter);
    }

    @Override
    public void onDetail(OrdeDetailsModel ordeDetailsModel) {
        // Presenter callback for existing-order mode. It fills the same views from the order
        // detail, and the pay amount shown here comes from getPayPrice.
        tvAddress.setText(ordeDetailsModel.getProvince() + ordeDetailsModel.getCity() + ordeDetailsModel.getArea() + ordeDetailsModel.getAddress());
        tvNameNumber.setText(ordeDetailsModel.getOrderReceiver() + "   " + ordeDetailsModel.getOrderReceiverPhone());
        tvAmountSum.setText("￥" + ordeDetailsModel.getProductCountPrice());
        tvWithAmount.setText("￥" + ordeDetailsModel.getPayPrice());
        tvFreight.setText("￥" + ordeDetailsModel.getOrderPostageCost());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //垂直方向
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuessYou.setLayoutManager(layoutManager);
        OrdeDetailsAdapter ordeDetailsAdapter = new OrdeDetailsAdapter(this, R.layout.item_orde, ordeDetailsModel.getOrderProductList());
        rvGuessYou.setAdapter(ordeDetailsAdapter);
    }

    @OnClick({R.id.fallback, R.id.tl_order_address, R.id.rv_pay_ic_wechat, R.id.rv_pay_ic_alipay, R.id.rv_pay_ic_unionpay, R.id.rv_pay_ic_balance, R.id.tv_immediate_payment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.tl_order_address:
                // An existing order keeps its address, so the picker is not opened.
                if (!TextUtils.isEmpty(orderId)) {
                    return;
                }
                Intent intent = new Intent(this, AddressActivity.class);
                intent.putExtra("type", "");
                // Request code 1 is the value onActivityResult checks before reading the address
                // extras.
                startActivityForResult(intent, 1);
                break;
            case R.id.rv_pay_ic_wechat:
                // Each payment row sets its code and unticks the other three boxes, so exactly one
                // box stays ticked.
                payType = "1";
                wechatCheckbox.setChecked(true);
                alipayCheckbox.setChecked(false);
                unionpayCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);
                break;
            case R.id.rv_pay_ic_alipay:
                payType = "2";
                alipayCheckbox.setChecked(true);
                wechatCheckbox.setChecked(false);
                unionpayCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);
                break;
            case R.id.rv_pay_ic_unionpay:
                payType = "3";
                unionpayCheckbox.setChecked(true);
                alipayCheckbox.setChecked(false);
                wechatCheckbox.setChecked(false);
                balanceCheckbox.setChecked(false);
                break;
            case R.id.rv_pay_ic_balance:
                payType = "5";
                unionpayCheckbox.setChecked(false);
                alipayCheckbox.setChecked(false);
                wechatCheckbox.setChecked(false);
                balanceCheckbox.setChecked(true);
                break;
            case R.id.tv_immediate_payment:
                // All four conditions must hold: payType "3", new-order mode, a non-null list and
                // exactly one item. The total price and that single item's product name and buy
                // count are sent as strings, and the answer arrives in onSubmitZHPayOrder. For
                // example, unionpay with two items falls through to the else branch and goes
                // through submitOrde.
                if ("3".equals(payType) && confirmOrdeModel != null && confirmOrdeModel.getDataList() != null && confirmOrdeModel.getDataList().size() == 1) {
                    mPresenter.zhPay(confirmOrdeModel.getTotalPrice() + "", confirmOrdeModel.getDataList().get(0).getProduct().getProductName() + "", confirmOrdeModel.getDataList().get(0).getProduct().getBuyNum() + "");
                } else {
                    if (TextUtils.isEmpty(orderId)) {
                        // One map per cart item holds productTpExtendId and buyingNum, e.g. two
                        // items give maps[0] and maps[1]. The raw HashMap array is used because
                        // Java cannot create a generic array.
                        Map<String, String>[] maps = new HashMap[confirmOrdeModel.getDataList().size()];
                        for (int i = 0; i < confirmOrdeModel.getDataList().size(); i++) {
                            Map map = new HashMap<String, String>();
                            map.put("productTpExtendId", confirmOrdeModel.getDataList().get(i).getProductTpExtend().getProductTpExtendId() + "");
                            map.put("buyingNum", confirmOrdeModel.getDataList().get(i).getProduct().getBuyNum() + "");
                            maps[i] = map;
                        }
                        // The server's reply is handled in onSubmitOrde, which opens the payment
                        // page for the new order id.
                        mPresenter.submitOrde(confirmOrdeModel.getTotalPrice() + "", maps, "2", addressId, payType, shoppingCartIds);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "订单支付");
                        bundle.putString("orderId", orderId);
                        // The URL is a base string + user id + "&orderId=" + id, with the balance
                        // base when payType is "5" and payUrl otherwise. For example, user 42,
                        // order 7 and payType "1" give BaseContent.payUrl + "42&orderId=7".
                        bundle.putString("url", payType.equalsIgnoreCase("5") ? BaseContent.balance + Constant.userModel.getUserId() + "&orderId=" + orderId : BaseContent.payUrl + Constant.userModel.getUserId() + "&orderId=" + orderId);
                        startActivity(WebViewActivity.class, bundle);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 地址选择回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回的数据
        if (requestCode == 1 && resultCode == RESULT_OK) {
            addressId = data.getExtras().getString("addressId");
            tvAddress.setText(data.getExtras().getString("address"));
            tvNameNumber.setText(data.getExtras().getString("nameNumber"));
        }
    }

    @Override
    public void onSubmitOrde(ConfirmModel confirmModel) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "订单支付");
        bundle.putString("orderId", confirmModel.getProductOrderId() + "");
        // Same URL rule as the existing-order branch of onClick, but with the order id returned by
        // the server.
        bundle.putString("url", payType.equalsIgnoreCase("5") ? BaseContent.balance + Constant.userModel.getUserId() + "&orderId=" + confirmModel.getProductOrderId() : BaseContent.payUrl + Constant.userModel.getUserId() + "&orderId=" + confirmModel.getProductOrderId());
        startActivity(WebViewActivity.class, bundle);
    }

    @Override
    public void onSubmitZHPayOrder(ZhConfirmModel confirmModel) {
        // A missing model or an empty redirect URL opens nothing, so the user stays on this
        // screen.
        if (confirmModel == null || TextUtils.isEmpty(confirmModel.get_redirect_url())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "订单支付");
        bundle.putString("url", confirmModel.get_redirect_url());
        startActivity(WebViewActivity.class, bundle);
    }
}
