/*
 * Runs the about screen: on start it asks the presenter for contact info and shows the app
 * version. The onInfo callback later fills the email and hotline fields. The hotline is kept in
 * phone, which confirmCall reads when the user taps the row with id rv_my_wallet. On API 23 and
 * later that tap first goes through a runtime permission request, whose callback opens the same
 * prompt. Tapping the protocol text asks the presenter for protocol "5", and the onProtocol
 * callback hands its title and content to AgreementActivity.
 */
package com.norbevo.baozhang.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.dialog.dialog.ConfirmDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.model.ProtocolModel;
import com.norbevo.baozhang.model.aboutModel;
import com.norbevo.baozhang.mvp.presenter.AboutUsPresenter;
import com.norbevo.baozhang.mvp.view.AboutUsView;
import com.norbevo.baozhang.utils.DataCleanManagerUtil;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.functions.Consumer;

public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements AboutUsView {

    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_online)
    TextView tvOnline;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_hotline)
    TextView tvHotline;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    /**
     * Hotline number from the latest onInfo result; it stays null until that callback has run.
     */
    String phone;

    @Override
    protected AboutUsPresenter createPresenter() {
        return new AboutUsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        title.setText("关于我们");
        fallback.setVisibility(View.VISIBLE);
        // The reply arrives later through onInfo, so the email and hotline fields are filled after
        // initData returns.
        mPresenter.getInfo();
        tvWallet.setText("V " + DataCleanManagerUtil.getLocalVersionName(this));
    }

    @Override
    public void onProtocol(BaseModel<ProtocolModel> model) {
        Bundle bundle = new Bundle();
        // AgreementActivity reads "type" as its title and "content" as its HTML body, so these
        // keys must match the ones it looks up.
        bundle.putString("type", model.getData().getTitle());
        bundle.putString("content", model.getData().getContent());

        startActivity(AgreementActivity.class, bundle);
    }

    @Override
    public void onInfo(aboutModel model) {
        tvOnline.setText(model.getKfInfo().getEmail());
        tvHotline.setText(model.getKfInfo().getTelephone());
        phone = model.getKfInfo().getTelephone();
    }


    @OnClick({R.id.fallback, R.id.tv_user_protocol, R.id.rv_my_wallet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.tv_user_protocol:
                //协议
                mPresenter.getProtocol("5");
                break;
            case R.id.rv_my_wallet:
                // Runtime permission requests exist only from API 23 (M); on older releases the
                // dial prompt opens straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检测权限
                    requestAppPermissions();
                } else {
                    confirmCall();
                }
                break;

        }
    }

    private void confirmCall() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setMsg("确认要拨打" + phone + "？");
        confirmDialog.setClickListener(new ConfirmDialog.OnBtnClickListener() {
            @Override
            public void ok() {
                Intent intent = new Intent();
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so the call itself needs no permission.
                intent.setAction(Intent.ACTION_DIAL);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //跳转页面
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();

    }

    /**
     * The Boolean is true only when every listed permission is granted; a denial shows a toast, and
     * the dial prompt still follows, since dialing needs none of them.
     */
    private void requestAppPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.GET_PACKAGE_SIZE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            confirmCall();
                        } else {
                            showToast("拒绝权限");
                            confirmCall();
                        }
                    }
                });
    }
}
