/*
 * Masks phone numbers for display.
 */
package com.easemob.redpacketui.utils;

public class StringUtils {

    /**
     * Hides the middle four digits of a mobile number: 13812345678 gives 138****5678. Shorter
     * numbers are returned as they are.
     */
    public static String formatPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Input longer than 11 characters keeps everything from index 7. For example, 12
        // characters give 3 kept, 4 stars, then 5 kept.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
