/*
 * Collects the terms of a guarantee transfer (保账) before payment. On start it asks the presenter
 * for the available options, which arrive in onHariZhang and fill the picker label lists. Each
 * picker click stores the chosen position in type, nper or limit. nextStep checks the amount and
 * all three positions, then sends the ids and values found at those positions, together with the
 * user ids from the intent's RedPacketInfo, to the presenter. onSaveGuaranteeInfo opens the
 * details screen. The positions index hariZhangInfo's lists, so they only mean something after
 * onHariZhang has run.
 */
package com.norbevo.baozhang.redpacket;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.redpacket.bean.RedPacketInfo;
import com.hb.dialog.myDialog.MyAlertInputDialog;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.mvp.presenter.RPHariZhangPresenter;
import com.norbevo.baozhang.mvp.view.RPHariZhangView;
import com.norbevo.baozhang.redpacket.bean.HariZhangInfo;
import com.norbevo.baozhang.redpacket.bean.saveGuaranteeInfo;
import com.norbevo.baozhang.ui.PickerUiUtil;
import com.norbevo.baozhang.utils.KeyBoardUtils;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.OnClick;

public class RPHariZhangActivity extends BaseActivity<RPHariZhangPresenter> implements RPHariZhangView{


    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_transfer_money)
    EditText etTransferMoney;
    @BindView(R.id.tv_transfer_money)
    TextView tvTransferMoney;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_nper)
    TextView tvNper;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Type names in the same order as hariZhangInfo.getTypeList(), so a wheel position is also an
     * index into that list; stays null until onHariZhang fills it.
     */
    private ArrayList<String> typelise;
    /**
     * Time-limit labels in the same order as hariZhangInfo.getTimeList(); null until onHariZhang.
     */
    private ArrayList<String> limitlist;
    /**
     * -1 means nothing picked yet; nextStep refuses to go on while any of type, nper or limit is
     * negative.
     */
    private int type = -1;
    private int nper = -1;
    private int limit = -1;
    /**
     * Remark text, changed only by the remark dialog's confirm button and sent as is by nextStep.
     */
    private String mInstructions = "";

    HariZhangInfo hariZhangInfo;

    RedPacketInfo redPacketInfo;

    @Override
    protected RPHariZhangPresenter createPresenter() {
        return new RPHariZhangPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rp_hari_zhang;
    }

    @Override
    protected void initData() {
        // The sender and receiver ids from this object are sent in nextStep, and the whole object
        // is forwarded in onSaveGuaranteeInfo.
        redPacketInfo = getIntent().getParcelableExtra("red_packet_info");
        title.setText("发保账");
        fallback.setVisibility(View.VISIBLE);

        // The reply comes back through onHariZhang; until then the type and limit pickers only
        // show their "nothing to choose" toast, because their lists are still null.
        mPresenter.getInitiate();

    }


    @OnClick({R.id.fallback, R.id.rl_baozhang_type, R.id.rl_baozhang_nper, R.id.rl_baozhang_limit,
            R.id.rl_instructions, R.id.tv_login})
    public void onClick(View view) {
        // Closes the soft keyboard opened by the amount field before any picker or dialog appears.
        KeyBoardUtils.hideInputForce(this);
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.rl_baozhang_type://保账类型
                if (typelise!=null&&typelise.size()>0){
                    PickerUiUtil.alertBottomWheelOption(RPHariZhangActivity.this, typelise, new PickerUiUtil.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            // The position indexes typelise, which mirrors getTypeList, so the
                            // name shown is the entry that was picked.
                            type = postion;
                            tvType.setText(hariZhangInfo.getTypeList().get(type).getTypeName());
                        }
                    });
                }else {
                    showLongToast("当前无类型可选择");
                }


                break;
            case R.id.rl_baozhang_nper://保账分期

                // The periods picker shows getPeriodsList directly instead of a separate label
                // list.
                if (hariZhangInfo!=null&&hariZhangInfo.getPeriodsList().size()>0) {
                    PickerUiUtil.alertBottomWheelOption(RPHariZhangActivity.this, hariZhangInfo.getPeriodsList(), new PickerUiUtil.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            nper = postion;
                            tvNper.setText(""+String.valueOf(hariZhangInfo.getPeriodsList().get(nper)));
                        }
                    });
                }else {
                    showLongToast("当前无分期可选择");
                }
                break;
            case R.id.rl_baozhang_limit://保账期限
                if (limitlist!=null&&limitlist.size()>0) {

                    PickerUiUtil.alertBottomWheelOption(RPHariZhangActivity.this, limitlist, new PickerUiUtil.OnWheelViewClick() {
                        @Override
                        public void onClick(View view, int postion) {
                            limit = postion;

                            // Reads timeLimit at the same index as limitlist, which was built from
                            // the same values, so the label matches the wheel row.
                            tvLimit.setText(""+hariZhangInfo.getTimeList().get(limit).getTimeLimit());
                        }
                    });
                }else {
                    showLongToast("当前无期限可选择");
                }


                break;
            case R.id.rl_instructions://添加备注
                final MyAlertInputDialog myAlertInputDialog = new MyAlertInputDialog(this)
                        .builder()
                        .setTitle("请输入备注")
                        .setEditText("");
                myAlertInputDialog.setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replaces any earlier remark; confirming an empty input clears it.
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
            case R.id.tv_login://下一步
                nextStep();
                break;
        }
    }

    private void nextStep() {
        String money = etTransferMoney.getText().toString().trim();
        if (TextUtils.isEmpty(money)){
            showToast("请输入保账金额");
            return;
        }
        // A lone "." passes the empty check but is not a number, so it is rejected before parsing.
        // For example, "0.00" parses to 0 and is rejected, while "12.5" passes.
        if (money.equals(".") || Double.valueOf(money)<=0){
            showToast("请输入有效的保账金额");
            return;
        }
        // The selections are checked in the order type, limit, period, so only the first missing
        // one is reported.
        if (type < 0){
            showToast("请选择保账类型");
            return;
        }
        if (limit < 0){
            showToast("请选择保账期限");
            return;
        }
        if (nper < 0){
            showToast("请选择保账分期");
            return;
        }
        // All three positions are resolved against the current hariZhangInfo. The commission comes
        // from the same time entry as the limit. The amount is sent as the trimmed text, not as
        // the parsed double.
        mPresenter.saveGuaranteeInfo(
                ""+hariZhangInfo.getTypeList().get(type).getTypeId(),//保账类型id
                hariZhangInfo.getTypeList().get(type).getTypeName(),//保账类型名
                ""+hariZhangInfo.getTimeList().get(limit).getTimeId(),//保账期限id
                ""+hariZhangInfo.getTimeList().get(limit).getTimeLimit(),//保账期限值
                ""+hariZhangInfo.getTimeList().get(limit).getTimeCommission(),//利息
                ""+String.valueOf(hariZhangInfo.getPeriodsList().get(nper)),//分期数
                redPacketInfo.fromUserId,//转账人id
                redPacketInfo.toUserId,//被转账人id
                money,//保账金额
                mInstructions//备注

        );
    }

    @Override
    public void onHariZhang(HariZhangInfo hariZhangInfo) {
        this.hariZhangInfo = hariZhangInfo;

        // Both lists are rebuilt from scratch on each reply, so their order always equals the bean
        // lists that the picker positions index.
        typelise = new ArrayList<>();
        limitlist = new ArrayList<>();
        for (HariZhangInfo.TypeListBean typeListBean : this.hariZhangInfo.getTypeList()) {
            typelise.add(typeListBean.getTypeName());
        }
        for (HariZhangInfo.TimeListBean timeListBean : this.hariZhangInfo.getTimeList()) {


            // Appending "" turns each timeLimit value into a label string.
            limitlist.add(timeListBean.getTimeLimit()+"");
        }


    }

    @Override
    public void onSaveGuaranteeInfo(saveGuaranteeInfo saveGuarantee) {
        Bundle bundle = new Bundle();
        // The details screen reads both objects back under these same keys.
        bundle.putParcelable("red_packet_info", redPacketInfo);
        bundle.putSerializable("red_save_guarantee", saveGuarantee);
        startActivity(RPHariZhangDetailsActivity.class,bundle);

    }
}
