/*
 * A text view that renders an HTML string as styled text with clickable links.
 */
package com.norbevo.baozhang.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

/**
 * 显示 HTML 富文本的 TextView
 */
public class HtmlView extends AppCompatTextView {

    public HtmlView(Context context) {
        super(context);
    }

    public HtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtml(String html) {
        // A null string clears the view instead of being parsed.
        setText(html == null ? "" : Html.fromHtml(html));
        // Set on every call so taps on link spans in the new text open their targets.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
