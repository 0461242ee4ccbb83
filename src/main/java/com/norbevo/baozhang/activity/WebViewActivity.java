/*
 * Shows a web page whose URL and title come from the starting intent, and turns the page's
 * JavaScript callbacks into native screens and results. initData sets up the WebView and exposes
 * the gnetpg bridge (Confirm) only when the start URL is a platform page. It also routes links:
 * payment-app schemes go to the system, other sites open in a new instance of this activity, and
 * everything else loads in place. Each bridge method parses its JSON with Gson into one of the
 * inner beans, then shows a toast, opens a result screen or sets a result, and finishes. The back
 * key and the fallback button walk the WebView history, except on the wallet pages flagged by
 * isNoBackUrl.
 */
package com.norbevo.baozhang.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.redpacketsdk.RedPacket;
import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;
import com.google.gson.Gson;
import com.norbevo.baozhang.App;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.BaseContent;
import com.norbevo.baozhang.model.EstimateModel;
import com.norbevo.baozhang.model.TransferModel;
import com.norbevo.baozhang.mvp.presenter.WebViewPresenter;
import com.norbevo.baozhang.mvp.view.WebViewView;
import com.norbevo.baozhang.redpacket.RPRedPacketActivity;
import com.norbevo.baozhang.redpacket.bean.RPRedPacketInfo;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.LogUtils;

import java.io.Serializable;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 包装 Html5
 */

public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewView {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    /**
     * Start URL from the "url" extra; the bridge decision and link routing are both judged against
     * it, not against the page currently shown.
     */
    private String mUrl = "";
    private String orderId = "";//从确认订单调 待支付时候会传
    /**
     * Filled only in sendRedEnvelope, from the intent's "money_info" extra.
     */
    RedPacketInfo redPacketInfo;
    /**
     * True for wallet payment pages; there the back key and the fallback button close the activity
     * instead of going back in history.
     */
    private boolean isNoBackUrl = false;
    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    @Override
    protected void initData() {

        // The intent must carry extras with a "title" string, because the next line dereferences
        // it.
        String sTitle = getIntent().getExtras().getString("title");
        title.setText(sTitle);
        // The fallback button is hidden only when the title equals the order-payment title; any
        // other title, including the empty one used for links to other sites, shows it.
        fallback.setVisibility(sTitle.equalsIgnoreCase("订单支付") ? View.GONE : View.VISIBLE);
        mUrl = getIntent().getExtras().getString("url");
        //是否是使用统一支付的不处理返回键的URL
        isNoBackUrl = !TextUtils.isEmpty(mUrl) && (mUrl.contains("/npay/wallet/toBank") || mUrl.contains("/platform-api/npay/wallet/"));
        LogUtils.e("h5" + mUrl);
        // May be null when the caller passes no order id; it is only forwarded to
        // PayResultsActivity.
        orderId = getIntent().getExtras().getString("orderId");
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.clearCache(true);
        // Clearing history before the first load means canGoBack only sees pages visited inside
        // this activity.
        webView.clearHistory();
        WebSettings webSettings = webView.getSettings();
        // 设置与JS交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置不用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启database storage API功能
        webSettings.setDatabaseEnabled(true);
        //开启缓存
        webSettings.setAppCacheEnabled(true);
        //设置在Webview内部是否允许访问文件。
        webSettings.setAllowFileAccess(true);
        //保存密码
        webSettings.setSavePassword(true);
        //support zoom 是否可以缩放
        webSettings.setSupportZoom(true);
        //是否显示缩放按钮
        webSettings.setBuiltInZoomControls(true);
        // 设置webview布局大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // 设置使其适合屏幕
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置文本可缩放比例
        webSettings.setTextZoom(100);
        // gnetpg pays, transfers and sends red packets: only the platform's own pages get it.
        if (fromPlatform(mUrl)) {
            // The check runs once, on the start URL, so the bridge stays for the whole session;
            // this is why links to other sites are moved to a separate activity below.
            webView.addJavascriptInterface(new Confirm(), "gnetpg");
        }
        webView.setWebViewClient(new WebViewClient() {
            /**
             * 处理页面内跳转
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Payment-app schemes are handed to the system; if no app handles them, the
                // exception is printed and swallowed. Returning true keeps the WebView from trying
                // to load the scheme itself.
                if (url.startsWith("weixin:") || url.startsWith("alipayqr:") || url.startsWith("alipays:") || url.startsWith("upwrp:")) {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("tonewweb:") || fromPlatform(mUrl) && !fromPlatform(url)) {
                    // Another site opens on a page of its own, which has no bridge.
                    String data = url.replace("tonewweb:", "");
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "");
                    bundle.putString("url", data);
                    startActivity(WebViewActivity.class, bundle);
                    return true;
                }
                // Loading in the same WebView adds the page to its history, which the back key and
                // the fallback button then use.
                view.loadUrl(url);//使用当前WebView处理跳转
                return true;//true表示此事件在此处被处理，不需要再广播
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with certificate errors are not loaded.
                handler.cancel();
            }
        });
        webView.loadUrl(mUrl);//加载

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /** A page of the platform (BaseContent.baseUrl). */
    private static boolean fromPlatform(String url) {
        // Null gives false. Requiring "/" right after baseUrl means a longer host name that merely
        // begins with the same text does not match.
        return url != null && url.startsWith(BaseContent.baseUrl + "/");
    }


    /**
     * Object exposed to page JavaScript as "gnetpg". Each method receives the page's result as a
     * JSON string and, apart from createPay, ends by finishing this activity.
     */
    public class Confirm {//支付回调

        // 支付点击购买
        @JavascriptInterface
        public void onPayResult(String json) {
            LogUtils.e("h5", json);
            // The parsed bean is passed on as a Serializable; the order-confirmation screen and
            // this page are both closed, so going back from the result screen skips them.
            JsonRootBean jsonRootBean = new Gson().fromJson(json, JsonRootBean.class);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putSerializable("persion", jsonRootBean);
            startActivity(PayResultsActivity.class, bundle);
            App.appManager.finishActivity(ConfirmOrdeActivity.class);
            finish();
        }

        @JavascriptInterface
        public void createPay(String json) {
            // The JSON is ignored; the presenter's answer arrives in onSuccess(EstimateModel),
            // which finishes the page.
            mPresenter.estimate();
        }


        @JavascriptInterface
        public void bindingRet(String json) {
            LogUtils.e("h5", json);
            JsonRootBean jsonRootBean = new Gson().fromJson(json, JsonRootBean.class);
            // The JSON must contain "code", since it is compared as the string "0"; any other
            // value shows the failure toast.
            showToast(jsonRootBean.code.equalsIgnoreCase("0") ? "绑定成功" : "绑定失败");
            finish();
        }

        @JavascriptInterface
        public void walletRecharge(String json) {
            LogUtils.e("h5", json);
            JsonRootBean jsonRootBean = new Gson().fromJson(json, JsonRootBean.class);
            showToast(jsonRootBean.code.equalsIgnoreCase("0") ? "充值成功" : "充值失败");
            // Also closes the top-up screen that opened this page.
            App.appManager.finishActivity(ToupActivity.class);
            finish();
        }

        @JavascriptInterface
        public void transferAccounts(String json) {
            LogUtils.e("h5余额转账", json);
            // Parsed twice: first as Code to read the status, then as Transfer for the data only
            // on success.
            Code code = new Gson().fromJson(json, Code.class);
            if (code.code == 0) {
                Transfer transfer = new Gson().fromJson(json, Transfer.class);
                Intent intent = new Intent();
                intent.putExtra("TransferId", transfer.getData().getFromTransferId());
                // Result code 1 with "TransferId" signals a completed transfer to the caller; on
                // failure no result is set.
                setResult(1, intent);
            } else showToast(TextUtils.isEmpty(code.getMessage()) ? "转账失败" : code.getMessage());

            finish();
        }

        //修改支付密码
        @JavascriptInterface
        public void forgetPwd(String json) {
            LogUtils.e("h5修改支付密码", json);
            // Only the status is read; a missing code field leaves the int at 0, which counts as
            // success here and in the other Code-based callbacks.
            Code code = new Gson().fromJson(json, Code.class);
            if (code.code == 0)
                showToast("修改成功");
            else
                showToast("修改失败");
            finish();
        }

        //余额支付
        @JavascriptInterface
        public void orderPayment(String json) {
            LogUtils.e("h5订单余额支付", json);
            JsonRootBean jsonRootBean = new Gson().fromJson(json, JsonRootBean.class);
            // A missing payMethod is treated as failure and the server message is shown; the JSON
            // must contain a data object, otherwise getData() is null.
            if (jsonRootBean.getData().getPayMethod() == null) {
                showToast(jsonRootBean.getMessage());
                finish();
                App.appManager.finishActivity(ConfirmOrdeActivity.class);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putSerializable("persion", jsonRootBean);
                startActivity(PayResultsActivity.class, bundle);
                App.appManager.finishActivity(ConfirmOrdeActivity.class);
                finish();
            }
        }

        //发红包
        @JavascriptInterface
        public void sendRedEnvelope(String json) {
            LogUtils.e("h5发红包", json);
            Code code = new Gson().fromJson(json, Code.class);
            if (code.code == 0) {
                RedEnvelope redEnvelope = new Gson().fromJson(json, RedEnvelope.class);
                // The red-packet info comes from the "money_info" extra of the opening intent; its
                // greeting and id are overwritten with the remarks and grant id the page returned.
                redPacketInfo = getIntent().getExtras().getParcelable("money_info");
                redPacketInfo.redPacketGreeting = redEnvelope.getData().getRemarks();
                redPacketInfo.redPacketId = redEnvelope.getData().getGrantId();
                // Without a registered send callback nothing is reported and the red-packet screen
                // stays open; this page still finishes.
                if (RedPacket.getInstance().getRPSendPacketCallback() != null) {
                    RedPacket.getInstance().getRPSendPacketCallback().onSendPacketSuccess(redPacketInfo);
                    App.appManager.finishActivity(RPRedPacketActivity.class);
                }
            } else showToast(code.getMessage());
            finish();
        }

    }


    @Override
    public void onSuccess(EstimateModel estimateModel) {
        // Only an open wallet (flag 1) is recorded on the shared user model and leads to the
        // wallet screen; the page closes either way.
        if (estimateModel.getIsOpenWallet() == 1) {
            Constant.userModel.setIsOpenWallet(1);
            startActivity(MyWalletActivity.class);
        }
        finish();
    }

    //监听返回按键
    @Override
    public void onBackPressed() {
        // 统一支付页直接退出，否则历史记录不为空时返回上一页面
        if (isNoBackUrl) {
            // Wallet pages close at once and never walk history.
            finish();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }


    @OnClick({R.id.fallback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                // Same rule as the back key: history first, unless on a wallet page.
                if (!isNoBackUrl && webView != null && webView.canGoBack()) {
                    webView.goBack();
                    return;
                }
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Gson target for the status-only replies; code is an int, so an absent field reads as 0.
     */
    class Code {

        /**
         * message : string
         * code : 0
         */

        private String message;
        private int code;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * Gson target for the transfer reply; only data's from-transfer id is used.
     */
    class Transfer {

        /**
         * code : 0
         * message : String
         * error : String
         * data : {"toTransferId":0,"fromTransferId":0}
         */
        private String message;
        private String error;
        private int code;
        private TransferModel data;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public TransferModel getData() {
            return data;
        }

        public void setData(TransferModel data) {
            this.data = data;
        }
    }

    /**
     * Gson target for the red-packet reply; only data's remarks and grant id are used.
     */
    class RedEnvelope {
        private int code;
        private String message;
        private String error;
        private RPRedPacketInfo data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public RPRedPacketInfo getData() {
            return data;
        }

        public void setData(RPRedPacketInfo data) {
            this.data = data;
        }
    }

    //     * code : 0
//     * message : 充值成功
    class JsonRootBean implements Serializable {
        /**
         * Kept as a String, so callers compare it with "0" rather than 0.
         */
        private String code;
        private String message;
        private RooBean data;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public RooBean getData() {
            return data;
        }

        public void setData(RooBean data) {
            this.data = data;
        }
    }

    //     * payMethod : zhifubao
//     * payPrice : 2000
    class RooBean implements Serializable {
        /**
         * payMethod : string
         * payPrice : 0
         */

        private String payMethod;
        /**
         * Stored as text; orderPayment checks only whether payMethod is null.
         */
        private String payPrice;

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }
    }
}
