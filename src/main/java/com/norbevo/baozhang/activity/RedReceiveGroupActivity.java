/*
 * Shows who has claimed a group red packet. On creation it colours the status bar and asks the
 * presenter to claim the packet. It uses the "grantId" and "groupId" extras with type "2". The
 * presenter answers through onRedReceiveModel, which fills the header and the claim list, or
 * through onFinish, which closes the screen. showRedPacketDialog builds a single dialog on first
 * use and reuses it. Closing it also closes the screen.
 */
package com.norbevo.baozhang.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.RedReceiveAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.listener.OnRedPacketDialogClickListener;
import com.norbevo.baozhang.model.RedReceiveModel;
import com.norbevo.baozhang.mvp.presenter.RedReceivePresenter;
import com.norbevo.baozhang.mvp.view.RedReceiveView;
import com.norbevo.baozhang.ui.CustomDialog;
import com.norbevo.baozhang.ui.RedPacketEntity;
import com.norbevo.baozhang.ui.RedPacketViewHolder;
import com.norbevo.baozhang.utils.Constant;
import com.norbevo.baozhang.utils.RequestUtils;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class RedReceiveGroupActivity extends BaseActivity<RedReceivePresenter> implements RedReceiveView {


    @BindView(R.id.rv_guess_you)
    RecyclerView rvGuessYou;

    RedReceiveAdapter redReceiveAdapter;
    private CustomDialog mRedPacketDialog;
    private View mRedPacketDialogView;
    /**
     * 红包对话框
     */
    private RedPacketViewHolder mRedPacketViewHolder;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.tv_amounta)
    TextView tvAmounta;
    @BindView(R.id.tv_htin)
    TextView tvHtin;


    @BindView(R.id.navigationBar)
    RelativeLayout navigationBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_receive_group;
    }

    @Override
    protected RedReceivePresenter createPresenter() {
        return new RedReceivePresenter(this);
    }

    @Override
    protected void initData() {
        Window window = getWindow();
            // The translucent-status flag must be cleared and the draw-system-bar-backgrounds flag
            // set, or setStatusBarColor has no visible effect. setStatusBarColor itself needs API
            // 21.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorFF604D));

        fallback.setVisibility(View.VISIBLE);
        title.setText("红包");
        save.setText("红包记录");
        navigationBar.setBackgroundColor(getResources().getColor(R.color.colorFF604D));


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuessYou.setLayoutManager(layoutManager);

        // Starts with an empty list. The entries are supplied later in onRedReceiveModel.
        redReceiveAdapter = new RedReceiveAdapter(this, R.layout.invite_msg, new ArrayList<RedReceiveModel.GetListBean>());

        rvGuessYou.setAdapter(redReceiveAdapter);

        // Both ids must be present in the Intent extras, which must not be null. The request type
        // is fixed to "2" for this group screen.
        mPresenter.saveReceive(getIntent().getExtras().getString("grantId"),getIntent().getExtras().getString("groupId"),"2");

    }


    /**
     * 中央红包对话框
     */
    public void showRedPacketDialog(final RedPacketEntity redPacketEntity) {
        // The view, holder and dialog are created together on the first call, so later calls only
        // refresh the data and show the same dialog again.
        if (mRedPacketDialogView == null) {

            mRedPacketDialogView = View.inflate(this, R.layout.dialog_red_packet, null);
            mRedPacketViewHolder = new RedPacketViewHolder(this, mRedPacketDialogView);
            mRedPacketDialog = new CustomDialog(this, mRedPacketDialogView, R.style.custom_dialog);
            mRedPacketDialog.setCancelable(false);
        }
        mRedPacketViewHolder.setData(redPacketEntity);
        // A new listener is set on each call and replaces the previous one.
        mRedPacketViewHolder.setOnRedPacketDialogClickListener(new OnRedPacketDialogClickListener() {
            @Override
            public void onCloseClick() {
                mRedPacketDialog.dismiss();
                // Closing the dialog also leaves the screen, because it cannot be cancelled by
                // Back or an outside tap.
                finish();

            }

            @Override
            public void onOpenClick() {


            }
        });
        mRedPacketDialog.show();

    }

    /**
     * 监听点击事件
     */
    @OnClick({R.id.save, R.id.fallback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.save: {
                Bundle bundles = new Bundle();
                bundles.putString("title", "红包记录");
                bundles.putString("type", "9");
                startActivity(DetailRecordActivity.class, bundles);
                // Finishes after starting the record list, so Back from there does not return
                // here.
                finish();

            }
            break;

        }
    }

    @Override
    public void onRedReceiveModel(RedReceiveModel redReceiveModel) {

        llTop.setVisibility(View.VISIBLE);

        // For example, 3 entries, a count of 5, rob "2.50" and total "10" give
        // "已领取3/5个,共2.50/10元".
        tvAmount.setText("已领取" + redReceiveModel.getGetList().size() + "/" + redReceiveModel.getCount() + "个,共" + redReceiveModel.getRob() + "/" + redReceiveModel.getTotalMoney() + "元");
        tvName.setText(redReceiveModel.getFromNickname() + "的红包");
        tvRemarks.setText(redReceiveModel.getRemarks());
        RequestUtils.setImageView(redReceiveModel.getFromAvatar(), R.mipmap.mine_head_default, ivIcon);
        tvAmounta.setVisibility(View.VISIBLE);
        switch (redReceiveModel.getStatus()) {
            case "1":
                // With status "1", only the current user's entry sets the amount and shows tvHtin.
                // If the user is not in the list, tvAmounta keeps its previous text.
                for (RedReceiveModel.GetListBean getListBean : redReceiveModel.getGetList()) {
                    if(getListBean.getUserId().equalsIgnoreCase(Constant.userModel.getUserId())){
                        tvAmounta.setText("￥" + getListBean.getMoney());
                        tvHtin.setVisibility(View.VISIBLE);
                    }
                }

                break;

            case "2":
                // With statuses "2" and "3", the hint is hidden and the status text is shown
                // instead of an amount. Other status values leave both views unchanged.
                tvAmounta.setText("红包已抢完");
                tvHtin.setVisibility(View.GONE);
                break;
            case "3":
                tvAmounta.setText("红包已过期");
                tvHtin.setVisibility(View.GONE);
                break;

        }


        // The "红包记录" button is shown only when the model's isShow flag is set.
        save.setVisibility(redReceiveModel.isShow()?View.VISIBLE:View.GONE);
        redReceiveAdapter.setNewData(redReceiveModel.getGetList());


    }

    @Override
    public void onFinish() {
        // Called from the presenter to close the screen without showing any data.
        finish();
    }
}
