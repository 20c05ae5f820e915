package com.weltania.android.event;

/** The game's listener of the channel's outcomes. */
public interface WeltaNiaListener {
    void onResult(String callback, Object data);
}
