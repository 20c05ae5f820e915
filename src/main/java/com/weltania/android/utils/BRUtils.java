package com.weltania.android.utils;

/** Formats the values handed to the channel's SDK. */
public class BRUtils {
    public static String fmtNull(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static float fmtFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
