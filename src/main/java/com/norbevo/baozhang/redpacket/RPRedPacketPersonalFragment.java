/*
 * Sends a single-recipient red packet: the user types an amount and a greeting, taps send, and
 * enters a password, which goes to the presenter through verifyPassword. The presenter answers
 * through the RPRedPacketView callbacks. onSuccess(GuaIdInfo) picks biometric or pay-password
 * entry, or offers to set a pay password. The no-argument onSuccess() opens a WebViewActivity
 * whose URL carries the user, company, project, amount, greeting and recipient. onPackSuccess
 * fills redPacketInfo from the server result and hands it to the RedPacket send callback. The
 * fields greeting, etAmount and position carry state from the click handlers into these callbacks.
 */
package com.norbevo.baozhang.redpacket;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.easemob.redpacketsdk.RedPacket;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;
import com.easemob.redpacketsdk.utils.RPPreferenceManager;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.hb.dialog.myDialog.MyPayInputDialog;
import com.hb.dialog.myDialog.MyPwdInputDialog;
import com.norbevo.baozhang.App;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.activity.PayPwdSetupActivity;
import com.norbevo.baozhang.activity.WebViewActivity;
import com.norbevo.baozhang.base.BaseContent;
import com.norbevo.baozhang.base.BaseFragment;
import com.norbevo.baozhang.biometric.ACache;
import com.norbevo.baozhang.biometric.BiometricPromptManager;
import com.norbevo.baozhang.mvp.presenter.RPRedPacketPresenter;
import com.norbevo.baozhang.mvp.view.RPRedPacketView;
import com.norbevo.baozhang.redpacket.bean.GuaIdInfo;
import com.norbevo.baozhang.redpacket.bean.RPRedPacketInfo;
import com.norbevo.baozhang.utils.Constant;

import java.text.DecimalFormat;

import javax.crypto.Cipher;

import butterknife.BindView;
import butterknife.OnClick;

public class RPRedPacketPersonalFragment extends BaseFragment<RPRedPacketPresenter> implements RPRedPacketView{

    @BindView(R.id.et_greetings)
    EditText etGreetings;
    @BindView(R.id.et_money_amount)
    EditText etMoneyAmount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_unit)
    TextView tvMoneyUnit;
    @BindView(R.id.btn_single_put_money)
    Button btnSinglePutMoney;

    /**
     * Read from the "money_info" argument in initData and stays null if the fragment has no
     * arguments. onPackSuccess and onSuccess() dereference it.
     */
    private RedPacketInfo redPacketInfo;

    private String[] greetings;
    /**
     * Index of the next greeting to show when the greeting button is tapped, kept together with
     * greetings.
     */
    int position;
    private BiometricPromptManager mManager;
    private ACache aCache;

    /**
     * Stores the packet info under "money_info", the same key initData reads back, so the fragment
     * can be recreated from its arguments.
     */
    public static RPRedPacketPersonalFragment newInstance(RedPacketInfo info) {
        RPRedPacketPersonalFragment fragment = new RPRedPacketPersonalFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("money_info", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RPRedPacketPresenter createPresenter() {
        return new RPRedPacketPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_single_chat_packet;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Resets the amount preview before any input arrives.
        tvMoney.setText("￥0.00");
        if (getArguments() != null) {
            redPacketInfo = getArguments().getParcelable("money_info");
        }
        // Greetings saved in RPPreferenceManager take priority, and the bundled R.array.greetings
        // is used only when that array is empty.
        if (RPPreferenceManager.getInstance().getGreetings().length == 0) {
            greetings = getResources().getStringArray(R.array.greetings);
        }else {
            greetings = RPPreferenceManager.getInstance().getGreetings();
        }
        // Starts at 1, so the first tap on the greeting button shows greetings[1] rather than
        // greetings[0].
        position = 1;
        aCache = ACache.get(App.getContext());
        etMoneyAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field or a lone "." would make Double.parseDouble throw, so both show
                // ￥0.00. Otherwise the value is formatted to two decimals: "12.5" becomes
                // "￥12.50".
                if (charSequence.toString().trim().length() < 1 || charSequence.toString().trim().equals(".")) {
                    tvMoney.setText("￥0.00");
                } else {
                    Double dNum = Double.parseDouble(charSequence.toString().trim());
                    DecimalFormat df = new DecimalFormat("0.00");
                    tvMoney.setText("￥" + df.format(dNum));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Default greeting. onSuccess() keeps it when the greeting field is left blank; otherwise the
     * field text or the last cycled greeting replaces it.
     */
    String greeting = "恭喜发财，大吉大利！";
    /**
     * Amount captured when send is tapped; onSuccess() later puts it in the URL as totalMoney.
     */
    String etAmount;
    @OnClick({R.id.btn_layout, R.id.btn_single_put_money})
    public void onClick(View view){
        switch (view.getId()){
            //默认留言
            case R.id.btn_layout:
                // Cycles through greetings and wraps to the start. With three greetings, taps show
                // indices 1, 2, 0, 1, and so on.
                if (position < greetings.length) {
                    greeting = greetings[position];
                    position++;
                }else {
                    position = 0;
                    greeting = greetings[position];
                    position++;
                }
                etGreetings.setText(greeting);
                break;
                //点击了发送红包
            case R.id.btn_single_put_money:
                // Validates before any dialog opens. The "." check must come before
                // Double.valueOf, which throws on a lone dot. Zero and negative amounts are
                // rejected with a toast.
                etAmount = etMoneyAmount.getText().toString().trim();
                if (TextUtils.isEmpty(etAmount)) {
                    showToast("请输入红包金额");
                    return;
                }
                if (etAmount.equals(".") || Double.valueOf(etAmount) <= 0) {
                    showToast("请输入有效的红包金额");
                    return;
                }
                // The entered password goes to mPresenter.verifyPassword and the dialog closes.
                // The outcome arrives later through a view callback.
                final MyPwdInputDialog pwdDialog = new MyPwdInputDialog(getActivity()).builder().setTitle("请输入密码");
                pwdDialog.setPasswordListener(new MyPwdInputDialog.OnPasswordResultListener() {
                    @Override
                    public void onPasswordResult(String password) {
                        mPresenter.verifyPassword(password);
                        pwdDialog.dismiss();
                    }
                });
                pwdDialog.show();
                break;
                default:break;
        }
    }
    /**
     * Copies the server's remarks and grant id into redPacketInfo. The host activity is finished
     * only when a send callback is registered; otherwise the screen stays open.
     */
    @Override
    public void onPackSuccess(RPRedPacketInfo packetInfo) {
        redPacketInfo.redPacketGreeting = packetInfo.getRemarks();
        redPacketInfo.redPacketId = packetInfo.getGrantId();
        if (RedPacket.getInstance().getRPSendPacketCallback() != null) {
            RedPacket.getInstance().getRPSendPacketCallback().onSendPacketSuccess(redPacketInfo);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * A value of 1 means a pay password exists. On API 23 and later, the per-user boolean stored
     * under BLUETOO_KEY plus the user id in the "SmartFire" preferences selects biometric entry,
     * and the manager is created lazily on first use. Earlier APIs always use the pay-password
     * dialog. Any other value offers to open PayPwdSetupActivity; cancelling does nothing.
     */
    @Override
    public void onSuccess(GuaIdInfo model) {
        if (model.getWhetherSetPassword() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SharedPreferences sp = getActivity().getSharedPreferences("SmartFire", Context.MODE_PRIVATE);
                boolean bluetoo = sp.getBoolean(Constant.BLUETOO_KEY + Constant.userModel.getUserId(), false);
                if (bluetoo) {
                    if (mManager == null) {
                        mManager = BiometricPromptManager.from(getActivity());
                    }
                    fingerLogin();
                } else {
                    payPwd();
                }
            }else payPwd();
        }else {
            MyAlertDialog myAlertDialog=new MyAlertDialog(getActivity()).builder().setTitle("去设置？").setMsg(
                    "你还没设置支付密码!").setPositiveButton("确认", new View.OnClickListener
                    () {
                @Override
                public void onClick(View v) {
                    startActivity(PayPwdSetupActivity.class);

                }
            }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            myAlertDialog.show();
        }
    }

    @Override
    public void onSuccess() {
        // Only non-blank text in the greeting field replaces greeting.
        String eGreetings = etGreetings.getText().toString().trim();
        if (!eGreetings.equalsIgnoreCase("")){
            greeting = eGreetings;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title","个人红包");
        bundle.putParcelable("money_info", redPacketInfo);
        // Uri.encode keeps spaces, CJK characters or "&" in the greeting from breaking the query
        // string. type=1 and redPackNum=1 are fixed because this screen sends exactly one packet.
        // The amount and toUserId are appended unencoded.
        bundle.putString("url", BaseContent.sendRedEnvelope+Constant.userModel.getUserId()+"&companyId="+Constant.companyId+"&projectId="+Constant.projectId+"&totalMoney="+etAmount+"&type=1&redPackNum=1&remarks="+Uri.encode(greeting)+"&toUserId="+redPacketInfo.toUserId);
        startActivity(WebViewActivity.class,bundle);
    }
    /**
     * Shows the pay-password dialog. Its result listener only dismisses the dialog.
     */
    private void payPwd() {
        final MyPayInputDialog myPayInputDialog = new MyPayInputDialog(getActivity()).Builder();
        myPayInputDialog.setResultListener(new MyPayInputDialog.ResultListener() {
            @Override
            public void onResult(String result) {
                myPayInputDialog.dismiss();
            }
        }).setTitle("支付");
        myPayInputDialog.show();
    }
    /**
     * 指纹解锁
     */
    private void fingerLogin() {
        // If the biometric prompt is not enabled, this falls back to payPwd. onUsePassword also
        // leads to payPwd.
        if (mManager.isBiometricPromptEnable()) {
            mManager.authenticate(true, new BiometricPromptManager.OnBiometricIdentifyCallback() {
                @Override
                public void onUsePassword() {
                    payPwd();
                }

                @Override
                public void onSucceeded(FingerprintManager.AuthenticationResult result) {
                    // Two onSucceeded overloads exist, one for FingerprintManager results and one
                    // for BiometricPrompt results. Each takes the cipher from the authenticated
                    // CryptoObject and runs it over the URL-safe Base64 text stored in ACache
                    // under "pwdEncode".
                    try {
                        //解密刷脸后的密码
                        Cipher cipher = result.getCryptoObject().getCipher();
                        String pwdEncode = aCache.getAsString("pwdEncode");
                        Log.i("test", "获取保存的加密密码: " + pwdEncode);
                        byte[] base64 = Base64.decode(pwdEncode, Base64.URL_SAFE);
                        cipher.doFinal(base64);
                    } catch (Exception e) {
                        // Any failure here, such as a missing stored value, a Base64 error or a
                        // cipher error, shows a toast and falls back to pay-password entry.
                        e.printStackTrace();
                        showToast("指纹支付失败，请输入支付密码");
                        payPwd();
                    }
                }

                @Override
                public void onSucceeded(BiometricPrompt.AuthenticationResult result) {
                    try {
                        //解密刷脸后的密码
                        Cipher cipher = result.getCryptoObject().getCipher();
                        String pwdEncode = aCache.getAsString("pwdEncode");
                        Log.i("test", "获取保存的加密密码: " + pwdEncode);
                        byte[] base64 = Base64.decode(pwdEncode, Base64.URL_SAFE);
                        cipher.doFinal(base64);

                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("指纹支付失败，请输入支付密码");
                        payPwd();
                    }
                }

                @Override
                public void onFailed() {

                }

                @Override
                public void onError(int errorCode, String msg) {

                }

                @Override
                public void onCancel() {

                }
            });
        }else payPwd();
    }
}
