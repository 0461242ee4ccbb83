/*
 * Runs the group red packet form: an amount field and a count field drive a live total, a toggle
 * switches between type 2 (the amount is the total) and type 3 (the amount is per packet and is
 * multiplied by the count), and a button cycles through greetings. Tapping send checks the count
 * and the amount, then asks for a password and passes it to the presenter's verifyPassword. The
 * presenter reports back through the RPRedPacketView callbacks. onSuccess(GuaIdInfo) picks a
 * fingerprint prompt, a pay-password dialog or a prompt to set a password, and onSuccess() opens a
 * web page built from the form. TypeInfo, dCount, dAmount and etCount are fields shared by the
 * click handler and these callbacks, so onSuccess() sees what the last send click stored.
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
import android.widget.EditText;
import android.widget.ImageView;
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

public class RPRedPacketCountyFragment extends BaseFragment<RPRedPacketPresenter> implements RPRedPacketView {
    @BindView(R.id.et_money_amount)
    EditText etMoneyAmount;
    @BindView(R.id.et_money_count)
    EditText etMoneyCount;
    @BindView(R.id.et_greetings)
    EditText etGreetings;


    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.random_icon)
    ImageView randomIcon;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_change_type)
    TextView tvChangeType;
    @BindView(R.id.tv_type_info)
    TextView tvTypeInfo;

    /**
     * Read from the "money_info" argument in initData and stays null if no arguments were set.
     * onPackSuccess writes the greeting and id into it, and onSuccess() passes it on and reads its
     * toGroupId.
     */
    private RedPacketInfo redPacketInfo;
    /**
     * Besides choosing the packet kind, this value decides how the total is worked out: in type 2
     * the amount field is the total, in type 3 it is multiplied by the count. It is also sent as
     * the type parameter.
     */
    private int TypeInfo = 2;//2、拼手气红包，3、普通红包

    private String[] greetings;


    /**
     * Index of the next greeting the greeting button shows. initData sets it to 1, so the first
     * tap skips index 0, which only comes up again after the list wraps.
     */
    int position;
    /**
     * Written both by setTvMoney, in type 3 only, and by the send click. onSuccess() multiplies by
     * it in type 3.
     */
    int dCount = 0;

    Double money = 0.0;
    String etCount;
    String etAmount;
    double dAmount;

    /**
     * Kept as the greeting whenever the greeting field is blank in onSuccess(). The greeting
     * button replaces it each time it cycles.
     */
    String greeting = "恭喜发财，大吉大利！";
    //指纹支付
    private BiometricPromptManager mManager;
    private ACache aCache;

    /**
     * Stores the packet info under "money_info", the same key initData reads back, so the info
     * survives fragment re-creation through the arguments.
     */
    public static RPRedPacketCountyFragment newInstance(RedPacketInfo pocketInfo) {
        RPRedPacketCountyFragment fragment = new RPRedPacketCountyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("money_info", pocketInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected RPRedPacketPresenter createPresenter() {
        return new RPRedPacketPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_fragment_group_chat_packet;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        tvMoney.setText("￥" + money);
        if (getArguments() != null) {
            redPacketInfo = getArguments().getParcelable("money_info");
        }

        // A non-empty greeting list from the preference manager takes precedence over the built-in
        // resource array.
        if (RPPreferenceManager.getInstance().getGreetings().length == 0) {
            greetings = getResources().getStringArray(R.array.greetings);
        } else {
            greetings = RPPreferenceManager.getInstance().getGreetings();
        }
        position = 1;
        aCache = ACache.get(App.getContext());
        etMoneyAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty amount field resets the total to zero right away. Any other text goes
                // through setTvMoney, which reads both fields again.
                if (s.toString().trim().length() < 1) {
                    money = 0.00;
                    tvMoney.setText("￥0.00");
                } else {
                    setTvMoney();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etMoneyCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty count only clears the display in type 3, because only there does the
                // total depend on the count. In type 2 the amount alone is the total and the
                // display stays.
                if (s.toString().trim().length() < 1) {
                    if (TypeInfo == 3) {
                        tvMoney.setText("￥0.00");
                    }
                } else {
                    setTvMoney();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Recomputes the shown total from both fields. An empty field or a lone "." counts as 0,
     * because Double.valueOf(".") would throw. Example: amount "1.5" and count "4" show ￥6.00 in
     * type 3 and ￥1.50 in type 2. An empty count in type 3 gives ￥0.00.
     */
    private void setTvMoney() {
        String MoneyAmount = etMoneyAmount.getText().toString().trim();
        if (TextUtils.isEmpty(MoneyAmount) || MoneyAmount.equals(".")) {
            money = 0.00;
        } else {
            money = Double.valueOf(MoneyAmount);
        }

        if (TypeInfo == 3) {
            String MoneyCount = etMoneyCount.getText().toString().trim();
            if (TextUtils.isEmpty(MoneyCount)) {
                dCount = 0;
            } else {
                dCount = Integer.valueOf(MoneyCount);
            }
            money = money * dCount;
        }
        DecimalFormat df = new DecimalFormat("0.00");
        tvMoney.setText("￥" + df.format(money));
    }


    @OnClick({R.id.btn_layout, R.id.tv_change_type, R.id.btn_group_put_money})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_layout:
                // Cycles with wrap-around. With three greetings and position starting at 1, taps
                // show index 1, 2, 0, 1 and so on. position always ends one past the index just
                // shown.
                if (position < greetings.length) {
                    greeting = greetings[position];
                    ++position;
                } else {
                    position = 0;
                    greeting = greetings[position];
                    ++position;
                }
                etGreetings.setText(greeting);
                break;
            case R.id.tv_change_type:
                // Flips the type and its labels, then recomputes the total so the display matches
                // the new mode. Example: amount 2 and count 3 show ￥2.00 in type 2 and ￥6.00 after
                // switching to type 3.
                if (TypeInfo == 2) {
                    TypeInfo = 3;
                    tvTypeInfo.setText("当前为普通红包");
                    tvTotalMoney.setText("单个金额");
                    tvChangeType.setText("改为拼手气红包");
                    randomIcon.setVisibility(View.GONE);
                } else {
                    TypeInfo = 2;
                    tvTypeInfo.setText("当前为拼手气红包");
                    tvTotalMoney.setText("总金额");
                    tvChangeType.setText("改为普通红包");
                    randomIcon.setVisibility(View.VISIBLE);
                }
                String etAmounts = etMoneyAmount.getText().toString().trim();
                if (TextUtils.isEmpty(etAmounts)) {
                    tvMoney.setText("￥0.00");
                } else {
                    setTvMoney();
                }
                break;
            case R.id.btn_group_put_money:
                // Checks the count before the amount. Each failure shows a toast and returns
                // before any dialog opens. The count must be digits only, since any other text
                // makes Integer.valueOf throw.
                etCount = etMoneyCount.getText().toString().trim();
                if (TextUtils.isEmpty(etCount)) {
                    showToast("请输入红包个数");
                    return;
                }
                dCount = Integer.valueOf(etCount);
                if (dCount <= 0) {
                    showToast("请输入有效的红包个数");
                    return;
                }
                etAmount = etMoneyAmount.getText().toString().trim();
                if (TextUtils.isEmpty(etAmount)) {
                    showToast("请输入红包金额");
                    return;
                }
                // A lone "." is taken as 0 and rejected by the check below, rather than passed to
                // Double.valueOf.
                dAmount = etAmount.equals(".") ? 0 : Double.valueOf(etAmount);
                if (dAmount <= 0) {
                    showToast("请输入有效的红包金额");
                    return;
                }

                // Only gathers the password and hands it to the presenter. Nothing is sent here;
                // what follows depends on which view callback the presenter calls.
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
        }
    }

    @Override
    public void onPackSuccess(RPRedPacketInfo rpRedPacketInfo) {
        redPacketInfo.redPacketGreeting = rpRedPacketInfo.getRemarks();
        redPacketInfo.redPacketId = rpRedPacketInfo.getGrantId();
        if (RedPacket.getInstance().getRPSendPacketCallback() != null) {
            RedPacket.getInstance().getRPSendPacketCallback().onSendPacketSuccess(redPacketInfo);
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

    }

    @Override
    public void onSuccess(GuaIdInfo guaIdInfo) {
        // 判断用户是否设置支付密码
        if (guaIdInfo.getWhetherSetPassword()==1) {
            // Fingerprint payment needs API 23 or higher and a per-user flag in the "SmartFire"
            // preferences, keyed by BLUETOO_KEY plus the user id. In every other case the
            // pay-password dialog is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SharedPreferences sp = getActivity().getSharedPreferences("SmartFire", Context.MODE_PRIVATE);
                boolean bluetoo = sp.getBoolean(Constant.BLUETOO_KEY + Constant.userModel.getUserId(), false);
                if (bluetoo) {
                    // Creates the manager lazily, the first time the fingerprint path is taken,
                    // and reuses it after that.
                    if (mManager == null) {
                        mManager = BiometricPromptManager.from(getActivity());
                    }
                    //指纹支付
                    fingerLogin();
                } else {
                    payPwd();
                }
            }else {
                payPwd();
            }
        } else {
            MyAlertDialog myAlertDialog = new MyAlertDialog(getActivity()).builder().setTitle("去设置？").setMsg("你还没设置支付密码!").setPositiveButton("确认", new View.OnClickListener() {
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
        // The typed greeting wins only when it is not blank. Otherwise the default or the last
        // cycled greeting is used.
        String eGreetings = etGreetings.getText().toString().trim();
        if (!eGreetings.equalsIgnoreCase("")) {
            greeting = eGreetings;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", "群红包");

        bundle.putParcelable("money_info", redPacketInfo);
        double Amount;
        // Turns the stored entry into a total. Example: type 3 with amount 1.5 and count 4 sends
        // totalMoney=6.00, while type 2 with amount 1.5 sends 1.50 whatever the count is.
        if (TypeInfo == 2) {
            Amount = dAmount;
        } else {
            Amount = dAmount * dCount;
        }
        // The greeting is Uri.encode'd because it is free text that may hold non-ASCII or query
        // characters. The total goes in as shown, with two decimals. The other values go in as
        // they stand. redPackNum is the count text as typed, and type is 2 or 3.
        bundle.putString("url", BaseContent.sendRedEnvelope + Constant.userModel.getUserId() + "&companyId=" + Constant.companyId + "&projectId=" + Constant.projectId + "&totalMoney=" + new DecimalFormat("0.00").format(Amount) + "&type=" + TypeInfo + "&redPackNum=" + etCount + "&remarks=" + Uri.encode(greeting) + "&groupId=" + redPacketInfo.toGroupId);
        startActivity(WebViewActivity.class, bundle);
    }

    private void payPwd() {
        // Shows the pay-password dialog. When a result comes in, the dialog is dismissed before
        // the amount field is read as a double.
        final MyPayInputDialog myPayInputDialog = new MyPayInputDialog(getActivity()).Builder();
        myPayInputDialog.setResultListener(new MyPayInputDialog.ResultListener() {
            @Override
            public void onResult(String pwd) {
                myPayInputDialog.dismiss();
                double amount = Double.parseDouble(etMoneyAmount.getText().toString().trim());
            }
        }).setTitle("支付");
        myPayInputDialog.show();
    }

    /**
     * 按键指纹识别
     */
    private void fingerLogin() {
        // When the biometric prompt is not available, the pay-password dialog is shown instead of
        // any prompt.
        if (mManager.isBiometricPromptEnable()) {
            mManager.authenticate(true, new BiometricPromptManager.OnBiometricIdentifyCallback() {
                @Override
                public void onUsePassword() {
                    // The user chose to pay with the password instead of a fingerprint.
                    payPwd();
                    Log.i("test", "获取保存的加密密码++: ");
                }

                @Override
                public void onSucceeded(FingerprintManager.AuthenticationResult result) {
                    try {
                        Cipher cipher = result.getCryptoObject().getCipher();
                        //获取保存在ACache里的加密密码, 并转成byte[]
                        String pwdEncode = aCache.getAsString("pwdEncode");
                        Log.i("test", "获取保存的加密密码: " + pwdEncode);
                        byte[] pwdByte = Base64.decode(pwdEncode, Base64.URL_SAFE);
                        //解密
                        byte[] doFinal = cipher.doFinal(pwdByte);
                        Log.i("test", "解密得出的加密的登录密码");
                        double amount = Double.parseDouble(etMoneyAmount.getText().toString().trim());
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
                        //获取保存在ACache里的加密密码
                        String pwdEncode = aCache.getAsString("pwdEncode");
                        Log.i("test", "获取保存的加密密码: " + pwdEncode);
                        byte[] pwdByte = Base64.decode(pwdEncode, Base64.URL_SAFE);
                        //解密
                        byte[] doFinal = cipher.doFinal(pwdByte);
                        Log.i("test", "解密得出的原始密码");
                        double amount = Double.parseDouble(etMoneyAmount.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("指纹支付失败，请输入支付密码");
                        payPwd();
                    }
                }

                // onFailed, onError and onCancel do nothing in this fragment, so no payment dialog
                // follows any of them.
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

        } else {

            payPwd();

        }
    }
}
