package com.kyzh.sdk2.listener;

/** Stand-in: a KyzhLib listener. */
public interface PayListener {
    void success(String orderNum);

    void error(String msg);
}
