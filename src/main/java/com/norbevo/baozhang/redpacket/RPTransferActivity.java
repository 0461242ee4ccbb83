/*
 * Transfers money to one chat user. The user enters an amount and an optional note, then a
 * password, which goes to the presenter through verifyPassword. onSuccess(GuaIdInfo) then picks
 * fingerprint/biometric or pay-password entry. Both end in mPresenter.transferAccounts: the
 * pay-password path passes MD5Utils.encode of the entered value with flag "0", and the biometric
 * path passes the decrypted stored password with flag "1". A completed transfer fills
 * redPacketInfo and passes it to the RedPacket send callback, either through onTransferSuccess or
 * through the web page opened by onSuccess() with request code 9089. The fields transfers and
 * mInstructions carry the amount and note across these steps.
 */
package com.norbevo.baozhang.redpacket;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.redpacketsdk.RedPacket;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.hb.dialog.myDialog.MyAlertInputDialog;
import com.hb.dialog.myDialog.MyPayInputDialog;
import com.hb.dialog.myDialog.MyPwdInputDialog;
import com.norbevo.baozhang.App;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.activity.PayPwdSetupActivity;
import com.norbevo.baozhang.activity.WebViewActivity;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.BaseContent;
import com.norbevo.baozhang.biometric.ACache;
import com.norbevo.baozhang.biometric.BiometricPromptManager;
import com.norbevo.baozhang.model.TransferModel;
import com.norbevo.baozhang.mvp.presenter.RPTransferPresenter;
import com.norbevo.baozhang.mvp.view.RPTransferView;
import com.norbevo.baozhang.redpacket.bean.GuaIdInfo;
import com.norbevo.baozhang.ui.PayPwdPopupWindow;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.KeyBoardUtils;
import com.norbevo.baozhang.utils.MD5Utils;

import javax.crypto.Cipher;


public class RPTransferActivity extends BaseActivity<RPTransferPresenter> implements RPTransferView {

    TextView title;
    RelativeLayout fallback;
    TextView tvInstructions;
    LinearLayout llTransferCaption;
    EditText etTransferMoney;
    TextView tvTransferMoney;

    private PayPwdPopupWindow payPwdPopupWindow;

    private BiometricPromptManager mManager;
    private ACache aCache;

    /**
     * Comes from the "red_packet_info" intent extra. fromUserId and toUserId are read from it on
     * every transfer path, so the extra must be present.
     */
    RedPacketInfo redPacketInfo;

    @Override
    protected RPTransferPresenter createPresenter() {
        return new RPTransferPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_activity_transfer;
    }

    @Override
    protected void initData() {
        aCache = ACache.get(App.getContext());
        redPacketInfo = getIntent().getParcelableExtra("red_packet_info");
        fallback.setVisibility(View.VISIBLE);
        title.setText("转账");
    }
    /**
     * Starts as an empty string, so the note is passed as blank rather than null if the user never
     * sets one.
     */
    String mInstructions="";
    public void onClick(View view) {
        // The keyboard is hidden for every click before the switch runs.
        KeyBoardUtils.hideInputForce(RPTransferActivity.this);
        switch (view.getId()){
            case R.id.fallback:
                finish();
                break;
            case R.id.tv_login:
                transfer();
                break;
            case R.id.ll_instructions:
                // The note dialog stores its text in mInstructions and shows it in tvInstructions.
                // Cancel leaves the previous note unchanged.
                final MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(this).builder()
                        .setTitle("请输入备注").setEditText("");
                myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mInstructions = myAlertInputDialog.getResult();
                        tvInstructions.setText(mInstructions);
                        myAlertInputDialog.dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        myAlertInputDialog.dismiss();
                    }
                });
                myAlertInputDialog.show();
                break;
        }
    }
    /**
     * Amount captured at validation time. Every later step (transferAccounts, the web URL and the
     * completion handlers) reuses this value rather than rereading the field.
     */
    String transfers;
    private void transfer(){
        transfers = etTransferMoney.getText().toString().trim();
        if (TextUtils.isEmpty(transfers)) {
            showToast("请输入转账金额");
            return;
        }
        // The lone "." is checked first because Double.valueOf throws on it. Zero or negative
        // amounts stop here with a toast.
        if (transfers.equals(".") || Double.valueOf(transfers.toString()) <= 0) {
            showToast("请输入有效的转账金额");
            return;
        }
        // The password goes to mPresenter.verifyPassword; the reply arrives through
        // onSuccess(GuaIdInfo) or onSuccess().
        final MyPwdInputDialog pwdDialog = new MyPwdInputDialog(this).builder().setTitle("请输入密码");
        pwdDialog.setPasswordListener(new MyPwdInputDialog.OnPasswordResultListener() {
            @Override
            public void onPasswordResult(String password) {
                mPresenter.verifyPassword(password);
                pwdDialog.dismiss();
            }
        });
        pwdDialog.show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9089 matches the request code used in onSuccess(). The result code must be exactly 1,
        // which differs from Activity.RESULT_OK (-1). The TransferId extra goes into transferTime,
        // and the greeting becomes "￥" plus the typed amount, e.g. "￥50".
        if (resultCode == 1 && requestCode == 9089) {
            if (RedPacket.getInstance().getRPSendPacketCallback() != null) {
                redPacketInfo.takenMoney = transfers;
                redPacketInfo.redPacketGreeting = "￥" + etTransferMoney.getText().toString().trim();
                redPacketInfo.redPacketId = "";
                redPacketInfo.transferTime = data.getStringExtra("TransferId");
                RedPacket.getInstance().getRPSendPacketCallback().onSendPacketSuccess(redPacketInfo);
                finish();
            }
        }
    }

    /**
     * The typed pay password is passed as MD5Utils.encode(result) with flag "0", together with the
     * amount, both user ids and the note.
     */
    private void payPwd() {
        final MyPayInputDialog myPayInputDialog = new MyPayInputDialog(this).Builder();
        myPayInputDialog.setResultListener(new MyPayInputDialog.ResultListener() {
            @Override
            public void onResult(String result) {
                myPayInputDialog.dismiss();
                mPresenter.transferAccounts(transfers,redPacketInfo.fromUserId,redPacketInfo.toUserId,MD5Utils.encode(result),mInstructions,"0");
            }
        }).setTitle("支付");
        myPayInputDialog.show();
    }

    /**
     * 指纹解锁
     */
    private void fingerLogin() {
        // Without an enabled biometric prompt, or when the user picks the password option, this
        // falls back to payPwd.
        if (mManager.isBiometricPromptEnable()) {
            mManager.authenticate(true, new BiometricPromptManager.OnBiometricIdentifyCallback() {
                @Override
                public void onUsePassword() {
                    payPwd();
                }

                @Override
                public void onSucceeded(FingerprintManager.AuthenticationResult result) {
                    // The cipher from the authenticated CryptoObject decrypts the URL-safe Base64
                    // value stored under "pwdEncode". The bytes become a String with the platform
                    // default charset and are sent with flag "1".
                    try {
                        //解密刷脸后的密码
                        Cipher cipher = result.getCryptoObject().getCipher();
                        String pwdEncode = aCache.getAsString("pwdEncode");
                        Log.i("test", "获取保存的加密密码: " + pwdEncode);
                        byte[] base64 = Base64.decode(pwdEncode, Base64.URL_SAFE);
                        byte[] bytes = cipher.doFinal(base64);
                        mPresenter.transferAccounts(transfers,redPacketInfo.fromUserId,redPacketInfo.toUserId,new String(bytes),mInstructions,"1");
                    } catch (Exception e) {
                        // A missing stored value or a decode or cipher error shows a toast and
                        // switches to the pay-password dialog.
                        e.printStackTrace();
                        showToast("指纹支付失败，请输入支付密码");
                        payPwd();
                    }
                }

                @Override
                public void onSucceeded(BiometricPrompt.AuthenticationResult result) {
                    // Same steps as the FingerprintManager overload, for results delivered by
                    // BiometricPrompt.
                    try {
                        //解密刷脸后的密码
                        Cipher cipher = result.getCryptoObject().getCipher();
                        String pwdEncode = aCache.getAsString("pwdEncode");
                        Log.i("test", "获取保存的加密密码: " + pwdEncode);
                        byte[] base64 = Base64.decode(pwdEncode, Base64.URL_SAFE);
                        byte[] bytes = cipher.doFinal(base64);
                        mPresenter.transferAccounts(transfers,redPacketInfo.fromUserId,redPacketInfo.toUserId,new String(bytes),mInstructions,"1");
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

    @Override
    public void onSuccess(GuaIdInfo model) {
        // A value of 1 means a pay password exists. On API 23 and later, the per-user flag under
        // BLUETOO_KEY plus the user id in the "SmartFire" preferences chooses biometric entry,
        // creating the manager lazily. Otherwise the pay-password dialog is used. Without a pay
        // password, the user is offered PayPwdSetupActivity.
        if (model.getWhetherSetPassword() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                SharedPreferences sp = RPTransferActivity.this.getSharedPreferences("SmartFire", Context.MODE_PRIVATE);
                boolean bluetoo = sp.getBoolean(Constant.BLUETOO_KEY + Constant.userModel.getUserId(), false);
                if (bluetoo) {
                    if (mManager == null) {
                        mManager = BiometricPromptManager.from(RPTransferActivity.this);
                    }
                    fingerLogin();
                } else {
                    payPwd();
                }
            }else payPwd();
        }else {
            MyAlertDialog myAlertDialog=new MyAlertDialog(this).builder().setTitle("去设置？").setMsg(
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
    public void onTransferSuccess(TransferModel model) {
        // Runs only when a send callback is registered; otherwise the activity stays open.
        // redPacketId is set to "" and transferTime holds the server's from-transfer id.
        if (RedPacket.getInstance().getRPSendPacketCallback() != null) {
            redPacketInfo.takenMoney = transfers;
            redPacketInfo.redPacketGreeting = "￥" + etTransferMoney.getText().toString().trim();
            redPacketInfo.redPacketId = "";
            redPacketInfo.transferTime = model.getFromTransferId();
            RedPacket.getInstance().getRPSendPacketCallback().onSendPacketSuccess(redPacketInfo);
            finish();
        }
    }

    @Override
    public void onSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("title","转账");
        // Only the note goes through Uri.encode. The amount and user ids are appended raw after
        // the transferAccounts prefix. Request code 9089 ties the result back to onActivityResult.
        bundle.putString("url", BaseContent.transferAccounts+transfers+"&fromId="+redPacketInfo.fromUserId+"&toId="+redPacketInfo.toUserId+"&remarks="+Uri.encode(mInstructions));
        startActivityForResult(WebViewActivity.class,bundle,9089);
    }
}
