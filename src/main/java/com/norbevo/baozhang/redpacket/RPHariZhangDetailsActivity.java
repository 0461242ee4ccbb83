/*
 * Final step of a guarantee transfer. It shows the amount and type from the saveGuaranteeInfo
 * passed by RPHariZhangActivity and lists one editable row per repayment period. submit checks
 * every period amount and their total against the guarantee amount, fills maps, then asks the
 * presenter for the payment settings. onPayPwd picks biometric unlock, password entry, or an offer
 * to set a password. Both payment paths end in Guaranteesubmit with the guarantee id, a password
 * and a flag ("1" biometric, "0" typed). onSuccess reports through the RedPacket send callback and
 * closes this screen and the entry screen.
 */
package com.norbevo.baozhang.redpacket;

import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.redpacketsdk.RedPacket;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.hb.dialog.myDialog.MyPayInputDialog;
import com.norbevo.baozhang.App;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.activity.PayPwdSetupActivity;
import com.norbevo.baozhang.adapter.RPHariZhangDetailsadapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.biometric.ACache;
import com.norbevo.baozhang.biometric.BiometricPromptManager;
import com.norbevo.baozhang.mvp.presenter.RPHariZhangDetailPresenter;
import com.norbevo.baozhang.mvp.view.RPHariZhangDetailView;
import com.norbevo.baozhang.redpacket.bean.GuaIdInfo;
import com.norbevo.baozhang.redpacket.bean.saveGuaranteeInfo;
import com.norbevo.baozhang.ui.PayPwdPopupWindow;
import com.norbevo.baozhang.utils.AppManager;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.LogUtils;
import com.norbevo.baozhang.utils.MD5Utils;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

import butterknife.BindView;
import butterknife.OnClick;

public class RPHariZhangDetailsActivity extends BaseActivity<RPHariZhangDetailPresenter>implements RPHariZhangDetailView{

    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_transfer_money)
    TextView tvTransferMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rv_guess_you)
    RecyclerView rvGuessYou;

    /**
     * Read from the "red_save_guarantee" extra; its getPeriodsInfo sets both the number of rows
     * and the size of maps.
     */
    saveGuaranteeInfo saveGuarantee;

    RPHariZhangDetailsadapter detailsadapter;

    RedPacketInfo redPacketInfo;

    /**
     * Cache holding the "pwdEncode" entry that the biometric path decrypts.
     */
    private ACache aCache;

    /**
     * Created lazily in onPayPwd only when the fingerprint option is on, which is the only place
     * fingerLogin is called from.
     */
    private BiometricPromptManager mManager;
    private PayPwdPopupWindow payPwdPopupWindow;

    EmptyWrapper mEmptyWrapper;


    @Override
    protected RPHariZhangDetailPresenter createPresenter() {
        return new RPHariZhangDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_hari_zhang_details;
    }

    @Override
    protected void initData() {
        title.setText("保账详情");
        aCache = ACache.get(App.getContext());
        fallback.setVisibility(View.VISIBLE);
        redPacketInfo = getIntent().getExtras().getParcelable("red_packet_info");

        saveGuarantee = (saveGuaranteeInfo) getIntent().getExtras().getSerializable("red_save_guarantee");

        tvTransferMoney.setText("￥"+saveGuarantee.getGuaAmounts());

        tvType.setText(saveGuarantee.getTypeName());

        // One slot per period; submit fills slot i from row i.
        maps = new Map[saveGuarantee.getPeriodsInfo().size()];
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuessYou.setLayoutManager(layoutManager);
        detailsadapter = new RPHariZhangDetailsadapter(this,R.layout.rp_hari_zhang_details_item,saveGuarantee.getPeriodsInfo());
         // Wrapping the adapter makes the list show empty_view when there are no periods.
         mEmptyWrapper = new EmptyWrapper(detailsadapter);


         mEmptyWrapper.setEmptyView(R.layout.empty_view);

        rvGuessYou.setAdapter(mEmptyWrapper);
    }


    /**
     * Slot i holds periodsNum i+1 and that row's money text. Each submit rewrites slots from 0 up
     * to the first invalid row.
     */
    Map[] maps;

    @OnClick({R.id.fallback,R.id.tv_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.tv_login:
                submit();

                LogUtils.e("ppp",""+detailsadapter.getEditTexts().size());
                break;
        }
    }

    private void submit() {
        double money = 0.00d;
        // getEditTexts gives the row inputs in period order, so index i is period i+1.
        for (int i = 0; i < detailsadapter.getEditTexts().size(); i++) {
            String transfers = detailsadapter.getEditTexts().get(i).getText().toString().trim();
            if (TextUtils.isEmpty(transfers)){
                showToast("请输入第"+(i+1)+"期金额");
                return;
            }
            // "." counts as 0 so the next check rejects it instead of failing to parse.
            double amount = transfers.equals(".") ? 0 : Double.valueOf(transfers.toString());
            if (amount <= 0) {
                showToast("请输入第"+(i+1)+"的有效金额");

                return;
            }
            Map<String,String> map = new HashMap<>();
            map.put("periodsNum",""+(i+1));
            // Stores the text as typed; the parsed value is used only for the total.
            map.put("money",transfers);
            maps[i] = map;

            // Running total for the check below. For example, a guarantee of 100 split as 33.33 +
            // 33.33 + 33.34 sums to 100.00 within the tolerance and passes.
            money += amount;
              }
        // compare with a tolerance, summing decimal amounts as doubles is not exact
        if (Math.abs(money - saveGuarantee.getGuaAmounts()) > 0.001){
            showToast("还款总金额不正确");
            return;
        }

        // Nothing is paid here; payment goes on only from the presenter's reply.
        mPresenter.getSetting();


    }




    private void payPwd() {
        final MyPayInputDialog myPayInputDialog = new MyPayInputDialog(this)
                .Builder();
        myPayInputDialog.setResultListener(new MyPayInputDialog.ResultListener() {
            @Override
            public void onResult(String result) {
                myPayInputDialog.dismiss();
                // The typed password is sent hashed through MD5Utils.encode with flag "0",
                // together with the maps filled by the last submit.
                mPresenter.Guaranteesubmit(saveGuarantee.getGuaId()+"",MD5Utils.encode(result),"0",maps);
            }
        }).setTitle("支付");
        myPayInputDialog.show();
    }

    private void fingerLogin(){
        // When biometric prompts are unavailable or disabled, payment falls back to password
        // entry.
        if (mManager.isBiometricPromptEnable()) {
            mManager.authenticate(true, new BiometricPromptManager.OnBiometricIdentifyCallback() {
                @Override
                public void onUsePassword() {
                  payPwd();
                }

                @Override
                public void onSucceeded(FingerprintManager.AuthenticationResult result) {


                    try {
                        // The authenticated cipher decrypts the Base64 text stored under
                        // "pwdEncode". The plaintext is sent with flag "1" instead of an MD5 hash.
                        Cipher cipher = result.getCryptoObject().getCipher();
                        // stored password encrypted with the fingerprint-bound key
                        String encode = aCache.getAsString("pwdEncode");
                        byte[] decode = Base64.decode(encode, Base64.URL_SAFE);
                        byte[] bytes = cipher.doFinal(decode);

                        mPresenter.Guaranteesubmit(saveGuarantee.getGuaId()+"",new String(bytes),"1",maps);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("指纹支付失败，请输入支付密码");
                        payPwd();
                    }
                }

                @Override
                public void onSucceeded(BiometricPrompt.AuthenticationResult result) {
                    try {
                        Cipher cipher = result.getCryptoObject().getCipher();
                        String encode = aCache.getAsString("pwdEncode");
                        byte[] decode = Base64.decode(encode, Base64.URL_SAFE);
                        byte[] bytes = cipher.doFinal(decode);
                        mPresenter.Guaranteesubmit(saveGuarantee.getGuaId()+"",new String(bytes),"1",maps);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("指纹支付失败，请输入支付密码");
                        payPwd();
                    }
                }

                // Failure, error and cancel do nothing, leaving the user on this screen with
                // nothing submitted.
                @Override
                public void onFailed() {

                }

                @Override
                public void onError(int code, String reason) {

                }

                @Override
                public void onCancel() {

                }
            });
        }else {
            payPwd();
        }
    }

    @Override
    public void onSuccess(GuaIdInfo guaIdInfo) {

        // Acts only when a send callback is registered; otherwise the screen stays open and
        // nothing is reported.
        if (RedPacket.getInstance().getRPSendPacketCallback() != null){

            // toUserId is overwritten with the new guarantee id, and the greeting with the amount,
            // before the info is handed to the callback.
            redPacketInfo.toUserId = guaIdInfo.getGuaId()+"";
            redPacketInfo.redPacketGreeting = "￥"+saveGuarantee.getGuaAmounts();
            RedPacket.getInstance().getRPSendPacketCallback().onSendPacketSuccess(redPacketInfo);

            // Also closes the entry screen, so going back does not return to a finished form.
            AppManager.getAppManager().finishActivity(RPHariZhangActivity.class);

            finish();
        }

    }

    @Override
    public void onPayPwd(GuaIdInfo guaIdInfo) {
        // 1 means a payment password exists; any other value offers to open password setup.
        if (guaIdInfo.getWhetherSetPassword() == 1){
            // The fingerprint path needs API 23 or higher and the per-user flag stored in the
            // "SmartFire" preferences under BLUETOO_KEY plus the user id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SharedPreferences AppSP = getSharedPreferences("SmartFire", MODE_PRIVATE);
                boolean bluetoo = AppSP.getBoolean(Constant.BLUETOO_KEY + Constant.userModel.getUserId(), false);
                if (bluetoo){
                    if (mManager == null){
                        mManager = BiometricPromptManager.from(this);
                    }
                    fingerLogin();
                }else {
                    payPwd();
                }
            } else {
                payPwd();
            }

        }else {
            final MyAlertDialog myAlertDialog = new MyAlertDialog(this)
                    .builder()
                    .setTitle("去设置？")
                    .setMsg("你还没设置支付密码!")
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only opens setup; payment is not retried, so the user must tap
                            // submit again afterwards.
                            startActivity(PayPwdSetupActivity.class);
                        }
                    })
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
            myAlertDialog.show();

        }
    }

}
