/*
 * Shows bottom wheel pickers and turns the picked value into a simple callback: a list index for
 * the option picker, formatted text for the time picker. Each call builds and shows a new picker,
 * so nothing is kept between uses.
 */
package com.norbevo.baozhang.ui;

import android.app.Activity;
import android.view.View;

import com.lvfq.pickerview.OptionsPickerView;
import com.lvfq.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 底部滚轮选择：单列选项与日期时间
 */
public class PickerUiUtil {

    /**
     * 单列选项，确定后回调所选下标（从第一项开始，不循环）
     */
    public static void alertBottomWheelOption(Activity activity, ArrayList<String> list, final OnWheelViewClick click) {
        OptionsPickerView<String> picker = new OptionsPickerView<>(activity);
        picker.setPicker(list);
        picker.setCyclic(false);
        picker.setSelectOptions(0);
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first column is used. With a single list, options1 is the index into
                // that list, e.g. picking "B" from ["A","B","C"] gives 1.
                click.onClick(null, options1);
            }
        });
        picker.show();
    }

    /**
     * 日期时间选择，从当前时间开始，确定后按 format 格式化回调
     */
    public static void alertTimerPicker(Activity activity, TimePickerView.Type type, final String format, String title,
                                        final TimerPickerCallBack callBack) {
        TimePickerView picker = new TimePickerView(activity, type);
        picker.setTime(new Date());
        picker.setTitle(title);
        picker.setCancelable(true);
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A new SimpleDateFormat for each selection keeps it off shared state.
                // Locale.CHINA fixes how names such as weekdays are written, whatever the phone's
                // language.
                callBack.onTimeSelect(new SimpleDateFormat(format, Locale.CHINA).format(date));
            }
        });
        picker.show();
    }

    public interface OnWheelViewClick {
        /**
         * @param view 选择器没有对外的控件，为 null
         */
        void onClick(View view, int position);
    }

    public interface TimerPickerCallBack {
        void onTimeSelect(String time);
    }
}
