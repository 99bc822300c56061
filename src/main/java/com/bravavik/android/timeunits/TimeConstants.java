/*
 * Defines second-based conversion factors; interface fields are implicitly public static final,
 * and SECONDS_PER_HOUR, for example, is 3600.
 */
package com.bravavik.android.timeunits;

public interface TimeConstants {

    /** 换算系数：秒/天  */
    int SECONDS_PER_DAY = 60 * 60 * 24;  // 60 * 60 * 24 = 86400
    /** 换算系数：秒/小时  */
    int SECONDS_PER_HOUR = 60 * 60;
    /** 换算系数：秒/分钟  */
    int SECONDS_PER_MINUTE = 60;
    /** 换算系数：秒/秒  */
    int ONE_SECOND = 1;

}
