// Stand-in for the BaseDialog library (com.hb.dialog): an action sheet built in code on an
// android.app.Dialog at the bottom of the screen, with a title, one Button row per item and a
// 取消 row. Tapping an item closes the sheet and gives that item's listener its 1-based index.
package com.hb.dialog.myDialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public class ActionSheetDialog {

    private final DialogFrame frame;
    private final LinearLayout items;
    private int itemCount;

    public ActionSheetDialog(Context context) {
        frame = new DialogFrame(context);
        items = frame.add(new LinearLayout(context));
        items.setOrientation(LinearLayout.VERTICAL);
        Button cancel = frame.add(new Button(context));
        cancel.setText("取消");
        cancel.setOnClickListener(frame.closing(null));
        frame.dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    public ActionSheetDialog builder() {
        return this;
    }

    public ActionSheetDialog setTitle(String text) {
        frame.setTitle(text);
        return this;
    }

    public ActionSheetDialog addSheetItem(String text, SheetItemColor color,
                                          final OnSheetItemClickListener listener) {
        final int index = ++itemCount;
        Button row = new Button(frame.context);
        row.setText(text);
        row.setOnClickListener(frame.closing(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(index);
                }
            }
        }));
        items.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public void show() {
        frame.dialog.show();
    }

    /** Type of addSheetItem's colour argument; the app only passes null. */
    public enum SheetItemColor {
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
