/*
 * Checks whether a string is a mainland China mobile number; null is rejected rather than matched.
 */
package com.zyt.resources.util;

import java.util.regex.Pattern;

public class RegUtils {

    /** Mainland China mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
