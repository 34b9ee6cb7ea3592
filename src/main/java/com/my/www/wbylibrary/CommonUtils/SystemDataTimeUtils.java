package com.my.www.wbylibrary.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 系统当前时间
 */
public class SystemDataTimeUtils {

    public static String getDateTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
