package com.norbevo.baozhang.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.model.VersionUpdateModel;
import com.norbevo.baozhang.mvp.presenter.MainPresenter;
import com.norbevo.baozhang.mvp.view.MainView;
import com.norbevo.baozhang.utils.Constant;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 主页：底部标签切换各模块，启动时检查新版本、加载好友与群组、上报位置
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {
    @BindView(R.id.rb_mall)
    RadioButton rbMall;
    @BindView(R.id.rb_my)
    RadioButton rbMy;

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
        mPresenter.checkVersion();
        mPresenter.getFriendRelation();
        mPresenter.groupList(Constant.userModel.getUserId());
        reportLocation();
    }

    @OnClick({R.id.rb_mall, R.id.rb_my})
    public void onClick(View view) {
        rbMall.setChecked(view.getId() == R.id.rb_mall);
        rbMy.setChecked(view.getId() == R.id.rb_my);
    }

    /**
     * 取系统最近一次定位，有定位时记下并上报给附近的人
     */
    private void reportLocation() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            return;
        }
        if (location != null) {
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
        backLong();
    }
}
