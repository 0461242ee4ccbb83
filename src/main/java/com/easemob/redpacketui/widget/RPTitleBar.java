/*
 * Builds a title bar entirely in code. The constructor creates two fixed-width side boxes and a
 * centred vertical text column as children of this FrameLayout, then applies the default icons and
 * colours. It keeps references to those views so the public setters can later change text,
 * colours, the left image, visibility and click handling. Each side box is its own touch target,
 * so listeners and visibility apply to the whole box rather than just the icon.
 */
package com.easemob.redpacketui.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.redpacketui.R;

/**
 * Title row of the red-packet screens: a back area on the left, the title with a subtitle under
 * it in the middle, and an image button on the right (hidden until shown). Red style by default.
 */
public class RPTitleBar extends FrameLayout {

    private final FrameLayout leftLayout;
    private final ImageView leftImage;
    private final TextView titleView;
    private final TextView subTitleView;
    private final FrameLayout rightImageLayout;

    public RPTitleBar(Context context) {
        this(context, null);
    }

    public RPTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp converted to pixels for this display. At density 3.0, side is 144 px, so each side
        // box is 144 px wide and its icon 72 px square.
        int side = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftImage = new ImageView(context);
        // box also attaches the box to this layout, so children are added in the order left box,
        // right box, then the middle column.
        leftLayout = box(context, leftImage, side, Gravity.START);
        ImageView rightImage = new ImageView(context);
        rightImage.setImageResource(R.drawable.ic_success);
        rightImageLayout = box(context, rightImage, side, Gravity.END);
        // The right button starts GONE until setRightImageLayoutVisibility shows it.
        rightImageLayout.setVisibility(GONE);
        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(LinearLayout.VERTICAL);
        middle.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(11);
        middle.addView(titleView);
        middle.addView(subTitleView);
        // The column wraps its width and fills the height, so its CENTER gravity centres the title
        // and subtitle vertically, while the layout gravity centres the column horizontally.
        addView(middle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Defaults are applied after all children exist. The colour and image setters below can
        // overwrite them.
        leftImage.setImageResource(R.drawable.rp_back_arrow_yellow);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.rp_title_color));
        subTitleView.setTextColor(ContextCompat.getColor(context, R.color.rp_title_transparent_color));
        setBackgroundColor(ContextCompat.getColor(context, R.color.rp_top_red_color));
    }

    /**
     * Puts the image, sized to half of side and centred, into a new FrameLayout. It then adds that
     * box to this bar at the given horizontal gravity with width side and full height. The box is
     * returned so the caller can keep it for click and visibility control.
     */
    private FrameLayout box(Context context, ImageView image, int side, int gravity) {
        FrameLayout box = new FrameLayout(context);
        box.addView(image, new LayoutParams(side / 2, side / 2, Gravity.CENTER));
        addView(box, new LayoutParams(side, LayoutParams.MATCH_PARENT, gravity));
        return box;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }

    public void setSubTitleColor(int color) {
        subTitleView.setTextColor(color);
    }

    public void setSubTitleVisibility(int visibility) {
        subTitleView.setVisibility(visibility);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        // The listener is on the whole box, so taps around the arrow count as well.
        leftLayout.setOnClickListener(listener);
    }

    public void setRightImageLayoutVisibility(int visibility) {
        rightImageLayout.setVisibility(visibility);
    }

    public void setRightImageLayoutClickListener(View.OnClickListener listener) {
        rightImageLayout.setOnClickListener(listener);
    }
}
