package com.kyzh.sdk2.listener;

/** Stand-in: a KyzhLib listener. */
public interface AccountListener {
    void success(String account, String token);

    void error(String msg);
}
