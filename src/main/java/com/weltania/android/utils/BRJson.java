package com.weltania.android.utils;

import com.google.gson.Gson;

/** JSON of the platform's beans, for the log. */
public class BRJson {
    public static String toJson(Object value) {
        return new Gson().toJson(value);
    }
}
