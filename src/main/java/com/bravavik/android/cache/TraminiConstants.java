/*
 * Groups fixed preference keys, level, state and result codes, and endpoint strings into nested
 * holder classes. The preference file name and the daily-count and area-code keys match the
 * literal strings that TraminiManager reads and writes.
 */
package com.bravavik.android.cache;

public final class TraminiConstants {

    public static final class LevelCodes {
        public static final int LEVEL_HIGH = 2;
        public static final int LEVEL_LOW = 0;
        public static final int LEVEL_MID = 1;
    }

    public static final class PrefKeys {
        public static final String KEY_AJS_ATT = "S_AJS_ATT";
        public static final String KEY_ASF_ATT = "S_ASF_ATT";
        public static final String KEY_CE_PE = "P_CE_PE";
        /**
         * TraminiManager uses this same key for its daily counter, stored as the date string, a
         * dash, and the count.
         */
        public static final String KEY_DAILY_COUNT = "P_IL_O";
        public static final String KEY_SY = "P_SY";
        public static final String KEY_UD_TE = "P_UD_TE";
    }

    public static final class Urls {
        public static final String API_VERSION = "1.0";
        public static final String D_API_URL = "https://aa.service.example/v1/d_api";
        public static final String PTK_URL = "https://pitk.service.example/v1/ptk";
    }

    public static final class AreaKeys {
        /**
         * The deprecated area-code methods in TraminiManager store and read an int under this key.
         */
        public static final String AREA_CODE_KEY = "area_code";
    }

    /**
     * These fields are not final, so they can be reassigned at runtime, and isAreaCodeFailed
     * compares against whatever values they hold when it runs.
     */
    public static final class ResultCodes {
        public static int CODE_FAILED = 2;
        public static int CODE_OK = 1;
    }

    public static final class StateCodes {
        public static final int STATE_A = 1;
        public static final int STATE_B = 2;
    }
    public static final boolean DEBUG = false;
    /**
     * Matches the preferences file name that TraminiManager passes to SpHelper and
     * getSharedPreferences.
     */
    public static final String TRAMINI_NAME = "tramini";
    public static final String VERSION = "1.0.2";
    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;
    public static final int MODE_ALWAYS = 2;
}
