/*
 * Lists the user's delivery addresses, either to manage them or to pick one for the caller, as
 * chosen by the "type" extra. The list is fetched again on every onResume, so returning from
 * AddAddressActivity shows the change. The onAddressSuccess callback fills the RecyclerView. Row
 * actions from AddressAdapter open the edit screen or ask the presenter to set a default or
 * delete. When picking, a row returns the chosen address to the caller with RESULT_OK.
 */
package com.norbevo.baozhang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norbevo.baozhang.R;
import com.norbevo.baozhang.adapter.AddressAdapter;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.model.AddressModel;
import com.norbevo.baozhang.mvp.presenter.AddressPresenter;
import com.norbevo.baozhang.mvp.view.AddAddressView;
import com.norbevo.baozhang.utils.Constant;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class AddressActivity extends BaseActivity<AddressPresenter> implements AddAddressView {

    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.rv_guess_you)
    RecyclerView rvGuessYou;

    EmptyWrapper mEmptyWrapper;
    /**
     * Mode from the launching Intent: Constant.TYPE_ADDRESS, compared ignoring case, means
     * management, and any other value means picking. The adapter gets it too.
     */
    String type;
    List<AddressModel> addressModel;
    private AddressAdapter addressAdapter;

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initData() {
        type = getIntent().getExtras().getString("type");
        fallback.setVisibility(View.VISIBLE);
        title.setText(type.equalsIgnoreCase(Constant.TYPE_ADDRESS) ? "地址管理" : "选择收货人");

    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getAddressList();

    }

    @OnClick({R.id.fallback, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                Intent data = new Intent().putExtra("mytv", "1");
                // The result is RESULT_CANCELED, with "mytv" set to "1" as the extra.
                setResult(RESULT_CANCELED, data);
                finish();
                break;
            case R.id.tv_add:
                Bundle bundle = new Bundle();
                // A null under "persion" is what puts AddAddressActivity into new-address mode.
                bundle.putSerializable("persion", null);
                startActivity(AddAddressActivity.class, bundle);
                break;

        }
    }

    @Override
    public void onAddressSuccess(BaseModel<List<AddressModel>> model) {
        // The adapter and wrapper are built once, on the first result; later results only swap the
        // data. The notify goes to mEmptyWrapper because the wrapper, not the inner adapter, is
        // attached to the RecyclerView. The wrapper also shows empty_view when the list has no
        // items.
        if (addressAdapter != null) {
            addressAdapter.setNewData(model.getData());
            mEmptyWrapper.notifyDataSetChanged();

        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvGuessYou.setLayoutManager(layoutManager);
            addressAdapter = new AddressAdapter(this, R.layout.item_address, model.getData(), type);
            mEmptyWrapper = new EmptyWrapper(addressAdapter);
            mEmptyWrapper.setEmptyView(R.layout.empty_view);
            rvGuessYou.setAdapter(mEmptyWrapper);

            addressAdapter.setOnItemOnClick(new AddressAdapter.OnItemOnClick() {
                @Override
                public void onEditor(AddressModel model) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("persion", model);
                    startActivity(AddAddressActivity.class, bundle);
                }

                @Override
                public void onAddressDefault(String addressId) {
                    mPresenter.setAddressDefault(addressId);

                }

                @Override
                public void onSelected(AddressModel model) {
                    Intent intent = new Intent();
                    intent.putExtra("addressId", model.getAddressId() + "");
                    // The parts are joined without separators, so province P, city C, area A and
                    // address D give "PCAD"; receiver name and phone are joined the same way.
                    intent.putExtra("address", model.getProvince() + model.getCity() + model.getArea() + model.getAddress());
                    intent.putExtra("nameNumber", model.getReceiver() + model.getReceiverPhone());
                    setResult(RESULT_OK, intent);
                    finish();

                }

                @Override
                public void onDeleteAddress(String addressId) {
                    mPresenter.deleteAddress(addressId);
                }
            });

        }


    }

    @Override
    public void onSuccess() {

    }
}
