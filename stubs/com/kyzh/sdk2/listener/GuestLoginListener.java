package com.kyzh.sdk2.listener;

/** Stand-in: a KyzhLib listener. */
public interface GuestLoginListener {
    void success();

    void error(String msg);
}
