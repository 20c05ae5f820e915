package com.kyzh.sdk2.listener;

/** Stand-in: a KyzhLib listener. */
public interface LogoutListener {
    void success();

    void error(String msg);
}
