// Stand-in for the EaseUI kit (com.hyphenate.easeui.utils.EaseUserUtils): picks a background colour
// for a letter avatar.
package com.hyphenate.easeui.utils;

public class EaseUserUtils {

    private static final int[] COLORS = {
            android.R.color.holo_red_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light,
            android.R.color.holo_blue_light,
            android.R.color.holo_purple,
    };

    private EaseUserUtils() {
    }

    /**
     * A colour resource id (usable with setBackgroundResource) chosen from the first character,
     * so the same name always gets the same colour.
     */
    public static int getHeadViewColor(String text) {
        if (text == null || text.isEmpty()) {
            return COLORS[0];
        }
        return COLORS[text.charAt(0) % COLORS.length];
    }
}
