package com.weltania.android.utils;

import android.util.Log;

/** The platform's debug log, under one tag. */
public class BRLogger {
    public static final String TAG = "WeltaNia";

    public static void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
