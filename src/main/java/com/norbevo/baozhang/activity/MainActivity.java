/*
 * Hosts four tab fragments created with the activity and swaps them into main_container by index;
 * the radio buttons and the plus button route through onClick. initData opens tab 0, asks the
 * presenter for the version, friend relations and group list, and reports the last known location.
 * The presenter answers through checkVersion, which offers a download only when the server's
 * version code is higher. A scan from the plus menu returns in onActivityResult, which sends a
 * friend request on a worker thread and posts the result back to the UI thread.
 */
package com.norbevo.baozhang.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.chatui.ui.activity.AddContactActivity;
import com.norbevo.baozhang.fragment.ContactListFragment;
import com.norbevo.baozhang.fragment.ConversationFragment;
import com.norbevo.baozhang.fragment.MallFragment;
import com.norbevo.baozhang.fragment.MyFragment;
import com.norbevo.baozhang.model.VersionUpdateModel;
import com.norbevo.baozhang.mvp.presenter.MainPresenter;
import com.norbevo.baozhang.mvp.view.MainView;
import com.norbevo.baozhang.ui.AddPopupWindow;
import com.norbevo.baozhang.utils.Constant;
import com.yzq.zxinglibrary.android.CaptureActivity;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 主页：底部标签切换各模块，启动时检查新版本、加载好友与群组、上报位置
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    @BindView(R.id.rb_mall)
    RadioButton rbMall;
    @BindView(R.id.rl_chat_title)
    View rlChatTitle;
    @BindView(R.id.tv_main_title)
    TextView tvMainTitle;
    /**
     * Request code that lets onActivityResult recognise the scanner's result.
     */
    private static final int REQUEST_CODE_SCAN = 1098;
    /** 商城、消息、通讯录、我的 */
    private final Fragment[] tabs = {new MallFragment(), new ConversationFragment(), new ContactListFragment(), new MyFragment()};

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        rbMall.setChecked(true);
        showTab(0);
        mPresenter.checkVersion();
        mPresenter.getFriendRelation();
        // Reads the user id from Constant.userModel, which must already be non-null when this
        // screen starts.
        mPresenter.groupList(Constant.userModel.getUserId());
        reportLocation();
    }

    @OnClick({R.id.rb_mall, R.id.rb_msg, R.id.rb_contact, R.id.rb_my, R.id.iv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                AddPopupWindow popup = new AddPopupWindow(this, view);
                popup.setOnClickListeners(this::onAdd);
                popup.showPopupWindow();
                break;
            case R.id.rb_mall:
                showTab(0);
                break;
            case R.id.rb_msg:
                showTab(1);
                break;
            case R.id.rb_contact:
                showTab(2);
                break;
            // Any remaining id, which is rb_my, opens tab 3.
            default:
                showTab(3);
        }
    }

    /** 消息、通讯录带标题栏和“+” */
    private void showTab(int tab) {
        // Tab 1 gets the messages title and every other tab the contacts title. That text is only
        // seen on tab 2, because every tab other than 1 and 2 hides the bar.
        rlChatTitle.setVisibility(tab == 1 || tab == 2 ? View.VISIBLE : View.GONE);
        tvMainTitle.setText(tab == 1 ? "消息" : "通讯录");
        // replace drops whichever tab fragment is in the container. The same instance from tabs is
        // re-added each time rather than a new one being created.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, tabs[tab]).commit();
    }

    /** “+”菜单：1 添加好友，3 扫一扫；2 发起群聊只关闭菜单 */
    private void onAdd(int type) {
        if (type == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "1");
            startActivity(AddContactActivity.class, bundle);
        } else if (type == 3) {
            startActivityForResult(new Intent(this, CaptureActivity.class), REQUEST_CODE_SCAN);
        }
    }

    /** 扫到的二维码与添加好友页一样：分享链接里 userId= 之后是要加的好友 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_SCAN || resultCode != RESULT_OK || data == null) {
            return;
        }
        String content = data.getStringExtra("codedContent");
        // A length check only: scanned text shorter than 70 characters is rejected before any
        // parsing.
        if (content.length() < 70) {
            showToast("请扫描正确的二维码!");
            return;
        }
        showLoadingDialog("发送请求");
        new Thread(() -> {
            boolean sent = true;
            try {
                // addContact is a blocking network call, hence the worker thread. Any exception it
                // throws becomes the failure toast.
                EMClient.getInstance().contactManager().addContact(content.substring(content.indexOf("userId=") + 7), getString(R.string.Add_a_friend));
            } catch (Exception e) {
                sent = false;
            }
            int msg = sent ? R.string.send_successful : R.string.Request_add_buddy_failure;
            // hideLoading and showToast touch views, so they are posted to the UI thread.
            runOnUiThread(() -> {
                hideLoading();
                showToast(getString(msg));
            });
        }).start();
    }

    /**
     * 取系统最近一次定位，有定位时记下并上报给附近的人
     */
    private void reportLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // Only enabled providers are asked, and the newest fix by getTime wins. For example, a
            // network fix from a minute ago beats a GPS fix from an hour ago.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            // Thrown when location permission is missing. In that case nothing is stored or
            // reported.
            return;
        }
        if (location != null) {
            // Stored globally before reporting. The presenter receives longitude first, then
            // latitude, both as strings.
            Constant.latitude = location.getLatitude();
            Constant.longitude = location.getLongitude();
            mPresenter.updateLocation(String.valueOf(Constant.longitude), String.valueOf(Constant.latitude));
        }
    }

    @Override
    public void checkVersion(VersionUpdateModel model) {
        int localCode;
        try {
            localCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // No dialog when the model is null or its version code is not above the installed one. For
        // example, server 12 against installed 12 shows nothing.
        if (model == null || model.getVersionCode() <= localCode) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 V" + model.getVersionName())
                .setMessage(model.getModifyContent())
                .setPositiveButton("立即更新", (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(model.getDownloadUrl()))))
                .setNegativeButton("以后再说", null)
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back is routed to backLong instead of the default handling.
        backLong();
    }
}
