/*
 * Shows the profile tab: a header with account, username and avatar, and a list of entries that
 * each open another screen. The header is filled in onResume from the shared Constant.userModel,
 * so it is refreshed every time the tab resumes. onClick maps each clicked view to an activity,
 * passing extras where the target needs them. No presenter is created and initData does nothing.
 */
package com.norbevo.baozhang.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.activity.AddressActivity;
import com.norbevo.baozhang.activity.BaoZhangActivity;
import com.norbevo.baozhang.activity.CollectionActivity;
import com.norbevo.baozhang.activity.MessageActivity;
import com.norbevo.baozhang.activity.OrdeActivity;
import com.norbevo.baozhang.activity.SystemSettingActivity;
import com.norbevo.baozhang.activity.UesrActivity;
import com.norbevo.baozhang.activity.WebViewActivity;
import com.norbevo.baozhang.base.BaseContent;
import com.norbevo.baozhang.base.BaseFragment;
import com.norbevo.baozhang.base.mvp.BasePresenter;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.RequestUtils;

import butterknife.BindView;
import butterknife.OnClick;

public class MyFragment extends BaseFragment {
    @BindView(R.id.avatar_tv)
    TextView avatarTv;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.rv_uesr)
    RelativeLayout rvUesr;
    @BindView(R.id.tv_stay)
    TextView tvStay;
    @BindView(R.id.tv_oblgtion)
    TextView tvOblgtion;
    @BindView(R.id.tv_stocks)
    TextView tvStocks;
    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;
    @BindView(R.id.rv_address)
    RelativeLayout rvAddress;
    @BindView(R.id.rv_my_wallet)
    RelativeLayout rvMyWallet;
    @BindView(R.id.my_collection)
    RelativeLayout myCollection;
    @BindView(R.id.rv_zhang)
    RelativeLayout rvZhang;
    @BindView(R.id.rv_serivce)
    RelativeLayout rvSerivce;
    @BindView(R.id.rv_system)
    RelativeLayout rvSystem;

    /**
     * Returning null means this fragment has no presenter; its work is done from
     * Constant.userModel and click handling.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initToolbar(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // Constant.userModel must be set before this tab resumes, as every header field is read
        // from it without a null check; a null username is shown as empty text.
        tvPhoneNumber.setText(Constant.userModel.getAccount());
        tvUser.setText(Constant.userModel.getUsername() == null ? "" : Constant.userModel.getUsername());
        RequestUtils.setImageView(Constant.userModel.getAvatar(),R.mipmap.mine_head_default, ivUserIcon);
        // The icon is made visible before the branch, so it shows in every case, and the branch
        // below only decides whether avatarTv is shown as well.
        ivUserIcon.setVisibility(View.VISIBLE);

        // Without an avatar, the first character of the nickname is shown in avatarTv. isEmpty
        // guards substring(0, 1) against an empty nickname. When the nickname is also empty, or
        // there is an avatar, only the icon stays visible.
        if (TextUtils.isEmpty(Constant.userModel.getAvatar())) {
            if (!TextUtils.isEmpty(Constant.userModel.getNickname())) {
                avatarTv.setVisibility(View.VISIBLE);
                avatarTv.setText(Constant.userModel.getNickname().substring(0, 1));
            } else {
                avatarTv.setVisibility(View.GONE);
                ivUserIcon.setVisibility(View.VISIBLE);
            }
        } else {
            avatarTv.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {


    }

    /**
     * The five order entries differ only in the int "type" extra sent to OrdeActivity: tv_my_order
     * 0, tv_oblgtion 1, tv_stay 2, tv_enetertain 3, tv_stocks 4. tv_enetertain has no bound field
     * and gets its listener only from this list.
     */
    @OnClick({R.id.tv_stay, R.id.tv_oblgtion, R.id.tv_stocks, R.id.tv_enetertain, R.id.tv_my_order, R.id.rv_address, R.id.my_collection, R.id.rv_serivce, R.id.rv_system, R.id.rv_zhang, R.id.rv_uesr,R.id.rv_my_wallet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_stay:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                startActivity(OrdeActivity.class, bundle);
                break;
            case R.id.tv_oblgtion:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                startActivity(OrdeActivity.class, bundle1);
                break;
            case R.id.tv_stocks:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("type", 4);
                startActivity(OrdeActivity.class, bundle2);
                break;
            case R.id.tv_enetertain:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 3);
                startActivity(OrdeActivity.class, bundle3);
                break;
            case R.id.tv_my_order://我的订单
                Bundle bundle4 = new Bundle();
                bundle4.putInt("type", 0);
                startActivity(OrdeActivity.class, bundle4);
                break;
            case R.id.rv_address://地址
                Bundle bundle5 = new Bundle();
                // Here "type" holds a String, unlike the int used by the order entries, so the
                // receiving screen must read it with the matching getter.
                bundle5.putString("type", Constant.TYPE_ADDRESS);
                startActivity(AddressActivity.class, bundle5);
                break;
            case R.id.rv_my_wallet://我的收益
                Bundle bundle6 = new Bundle();
                bundle6.putString("title", "我的收益");
                // The user id is appended straight to BaseContent.wallet, with no separator added
                // here, so the base string must already end where the id belongs.
                bundle6.putString("url", BaseContent.wallet + Constant.userModel.getUserId());
                startActivity(WebViewActivity.class, bundle6);
                break;
            case R.id.my_collection://我的收藏
                startActivity(CollectionActivity.class);
                break;
            case R.id.rv_serivce://消息
                startActivity(MessageActivity.class);
                break;
            case R.id.rv_system://系统
                startActivity(SystemSettingActivity.class);
                break;
            case R.id.rv_zhang:
                startActivity(BaoZhangActivity.class);
                break;
            case R.id.rv_uesr://个人资料
                Bundle bundle7 = new Bundle();
                bundle7.putString("userId", "");
                startActivity(UesrActivity.class,bundle7);
                break;
        }
    }
}
