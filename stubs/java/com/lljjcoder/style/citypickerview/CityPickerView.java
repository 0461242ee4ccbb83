// Stand-in for the citypicker library (com.lljjcoder): a dialog with NumberPicker columns for
// province, city and district (tags "province", "city", "district") over a small built-in table,
// opening on the configured names. 确定 reports the chosen beans (null for a hidden column),
// 取消 or back reports onCancel.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {

    private static final String[] PROVINCES = {"北京", "上海", "广东", "浙江", "四川"};
    private static final String[][] CITIES = {
            {"北京市"},
            {"上海市"},
            {"广州市", "深圳市", "珠海市"},
            {"杭州市", "宁波市", "温州市"},
            {"成都市", "绵阳市"}
    };
    private static final String[][][] DISTRICTS = {
            {{"东城区", "西城区", "朝阳区", "海淀区"}},
            {{"黄浦区", "徐汇区", "静安区", "浦东新区"}},
            {{"天河区", "越秀区", "海珠区"},
                    {"福田区", "罗湖区", "南山区"},
                    {"香洲区", "斗门区", "金湾区"}},
            {{"上城区", "拱墅区", "西湖区"},
                    {"海曙区", "江北区", "鄞州区"},
                    {"鹿城区", "龙湾区", "瓯海区"}},
            {{"锦江区", "青羊区", "武侯区"},
                    {"涪城区", "游仙区", "安州区"}}
    };

    private Context context;
    private CityConfig config;
    private OnCityItemClickListener listener;

    public CityPickerView() {
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        CityConfig.WheelType type = config == null ? CityConfig.WheelType.PRO_CITY_DIS : config.getWheelType();
        final boolean showCity = type != CityConfig.WheelType.PRO;
        final boolean showDistrict = type == CityConfig.WheelType.PRO_CITY_DIS;

        final NumberPicker provincePicker = new NumberPicker(context);
        final NumberPicker cityPicker = new NumberPicker(context);
        final NumberPicker districtPicker = new NumberPicker(context);
        provincePicker.setTag("province");
        cityPicker.setTag("city");
        districtPicker.setTag("district");

        int p = indexOf(PROVINCES, config == null ? null : config.getProvince());
        int c = indexOf(CITIES[p], config == null ? null : config.getCity());
        int d = indexOf(DISTRICTS[p][c], config == null ? null : config.getDistrict());
        fill(provincePicker, PROVINCES, p);
        fill(cityPicker, CITIES[p], c);
        fill(districtPicker, DISTRICTS[p][c], d);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityPicker, CITIES[newVal], 0);
                fill(districtPicker, DISTRICTS[newVal][0], 0);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtPicker, DISTRICTS[provincePicker.getValue()][newVal], 0);
            }
        });
        cityPicker.setVisibility(showCity ? View.VISIBLE : View.GONE);
        districtPicker.setVisibility(showDistrict ? View.VISIBLE : View.GONE);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button ok = new Button(context);
        ok.setText("确定");
        View gap = new View(context);
        bar.addView(cancel, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(gap, new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(ok, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(districtPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        // Back or a touch outside cancels the dialog too.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Indices are clamped against the table, so a column that was not refilled still
                // gives a valid pick.
                int pi = provincePicker.getValue();
                int ci = Math.min(cityPicker.getValue(), CITIES[pi].length - 1);
                int di = Math.min(districtPicker.getValue(), DISTRICTS[pi][ci].length - 1);
                if (listener != null) {
                    listener.onSelected(new ProvinceBean(PROVINCES[pi]),
                            showCity ? new CityBean(CITIES[pi][ci]) : null,
                            showDistrict ? new DistrictBean(DISTRICTS[pi][ci][di]) : null);
                }
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static void fill(NumberPicker picker, String[] values, int selected) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(false);
    }

    /** Index of the name, also matching without a trailing 省 or 市; 0 when absent. */
    private static int indexOf(String[] names, String wanted) {
        if (TextUtils.isEmpty(wanted)) {
            return 0;
        }
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(wanted) || strip(names[i]).equals(strip(wanted))) {
                return i;
            }
        }
        return 0;
    }

    private static String strip(String name) {
        return name.endsWith("省") || name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }
}
