package com.zyt.resources.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Today as an int of the form yyyyMMdd, e.g. 20240131.
     */
    public static int getCurDateInt() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }
}
