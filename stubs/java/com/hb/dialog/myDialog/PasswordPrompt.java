// Stand-in helper for the BaseDialog library (com.hb.dialog): the 6-digit password dialog that
// MyPayInputDialog and MyPwdInputDialog share: a title, a password EditText of at most 6 digits and
// the buttons 取消 / 确定. The password goes to onPassword once 6 digits are typed, or on 确定 when
// 6 digits are there; 取消 closes the dialog.
package com.hb.dialog.myDialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

abstract class PasswordPrompt extends DialogFrame {

    private final EditText edit;

    PasswordPrompt(Context context) {
        super(context);
        title.setTextSize(18);
        edit = add(new EditText(context));
        edit.setSingleLine(true);
        edit.setGravity(Gravity.CENTER);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 6) {
                    report();
                }
            }
        });
        Button[] buttons = addButtons("取消", "确定");
        buttons[0].setOnClickListener(closing(null));
        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report();
            }
        });
    }

    /** Called with the typed password once it is 6 digits. */
    abstract void onPassword(String password);

    private void report() {
        String password = edit.getText().toString();
        if (password.length() != 6 || !TextUtils.isDigitsOnly(password)) {
            edit.setError("请输入6位数字密码");
            return;
        }
        onPassword(password);
    }
}
