/*
 * Lets the user create a delivery address, or edit one when the launching Intent carries an
 * AddressModel under "persion". In edit mode the form and the province, city and district fields
 * are preloaded from that model. After that, those three fields change only through the city
 * picker callback. Saving runs checkData, which checks the inputs in order and stops with a toast
 * at the first failure. Otherwise it calls updateAddress or insertAddress on the presenter, and
 * the presenter's onSuccess callback closes the screen.
 */
package com.norbevo.baozhang.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.norbevo.baozhang.R;
import com.norbevo.baozhang.base.BaseActivity;
import com.norbevo.baozhang.base.mvp.BaseModel;
import com.norbevo.baozhang.model.AddressModel;
import com.norbevo.baozhang.mvp.presenter.AddAddressPresenter;
import com.norbevo.baozhang.mvp.view.AddAddressView;
import com.norbevo.baozhang.utils.FormatUtil;
import com.norbevo.baozhang.utils.KeyBoardUtils;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class AddAddressActivity extends BaseActivity<AddAddressPresenter> implements AddAddressView {

    @BindView(R.id.fallback)
    RelativeLayout fallback;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_postal_code)
    EditText etPostalCode;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_detailed_address)
    EditText etDetailedAddress;
    @BindView(R.id.ck_checkbox)
    CheckBox ckCheckbox;
    @BindView(R.id.tv_add_save)
    TextView tvAddSave;
    private CityPickerView mPicker;
    /**
     * Current area selection; it sets where the picker opens and is sent with the save request.
     */
    private String province, city, district;
    /**
     * Non-null only in edit mode; it makes checkData choose update over insert and supplies the
     * address id.
     */
    private AddressModel addressModel;
    private String addressId;

    @Override
    protected AddAddressPresenter createPresenter() {
        return new AddAddressPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initData() {
        fallback.setVisibility(View.VISIBLE);

        // getExtras() is read without a null check; AddressActivity always passes a bundle, with
        // null under "persion" for a new address.
        addressModel = (AddressModel) getIntent().getExtras().getSerializable("persion");
        if (addressModel != null) {
            title.setText("修改收货人");
            etName.setText(addressModel.getReceiver());
            etPhoneNumber.setText(addressModel.getReceiverPhone());
            etPostalCode.setText(addressModel.getZipCode());
            // The area is shown as province/city/district, so values A, B and C display as
            // "A/B/C".
            tvArea.setText(addressModel.getProvince() + "/" + addressModel.getCity() + "/" + addressModel.getArea());
            province = addressModel.getProvince();
            city = addressModel.getCity();
            district = addressModel.getArea();
            etDetailedAddress.setText(addressModel.getAddress());
            // An isDefault of 1 ticks the box; any other value leaves it clear.
            ckCheckbox.setChecked(addressModel.getIsDefault() == 1 ? true : false);

        } else {
            title.setText("新增收货人");
        }


        mPicker = new CityPickerView();
        mPicker.init(this);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //返回结果
                //ProvinceBean 省份信息
                //CityBean 城市信息
                //DistrictBean 区县信息
                if (province != null && city != null && district != null) {
                    // Each bean's toString() is stored as the name. The fields change only when
                    // all three levels came back non-null, so otherwise the previous selection
                    // stays.
                    AddAddressActivity.this.province = province.toString();
                    AddAddressActivity.this.city = city.toString();
                    AddAddressActivity.this.district = district.toString();
                    tvArea.setText(province.toString() + "/" + city.toString() + "/" + district.toString());
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    @OnClick({R.id.fallback, R.id.ll_area, R.id.tv_add_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fallback:
                finish();
                break;
            case R.id.ll_area:
                // Hides the soft keyboard so it does not stay over the picker.
                KeyBoardUtils.hideInputForce(this);
                //配置属性
                CityConfig cityConfig = new CityConfig.Builder()
                        .province(TextUtils.isEmpty(province) ? "北京" : province)//省份
                        .city(TextUtils.isEmpty(city) ? "" : city)//城市
                        .district(!TextUtils.isEmpty(district) ? district : "")//区县
                        .build();
                mPicker.setConfig(cityConfig);
                //显示
                mPicker.showCityPicker();
                break;
            case R.id.tv_add_save:
                checkData();
                break;

        }
    }

    private void checkData() {
        // Checks run in the order name, phone, postal code, area, detailed address, and only the
        // first failing one is reported.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, getResources().getString(R.string.name), Toast.LENGTH_SHORT).show();
            return;
        }
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        if (!FormatUtil.isMobileNO(phoneNumber) || phoneNumber.length() < 1) {
            Toast.makeText(this, getResources().getString(R.string.phonempty), Toast.LENGTH_SHORT).show();
            return;
        }
        String PostalCode = etPostalCode.getText().toString().trim();
        if (TextUtils.isEmpty(PostalCode)) {
            Toast.makeText(this, "请输入邮政编号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
            Toast.makeText(this, "请选择所在省份/城市/区县", Toast.LENGTH_SHORT).show();
            return;
        }

        String DetailedAddress = etDetailedAddress.getText().toString().trim();
        if (TextUtils.isEmpty(DetailedAddress)) {
            Toast.makeText(this, "请输入详细地址", Toast.LENGTH_SHORT).show();
            return;
        }


        if (addressModel != null) {
            // The id becomes a string by concatenation, and the default flag is sent as the text
            // "true" or "false".
            mPresenter.updateAddress(addressModel.getAddressId() + "", name, phoneNumber, province, city, district, DetailedAddress, PostalCode, ckCheckbox.isChecked() + "");
        } else {
            mPresenter.insertAddress(name, phoneNumber, province, city, district, DetailedAddress, PostalCode, ckCheckbox.isChecked() + "");

        }

    }

    @Override
    public void onSuccess() {
        // The presenter calls this after a save succeeds; AddressActivity reloads its list in
        // onResume, so the change shows once this screen closes.
        finish();

    }

    @Override
    public void onAddressSuccess(BaseModel<List<AddressModel>> model) {

    }
}
