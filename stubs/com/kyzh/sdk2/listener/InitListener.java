package com.kyzh.sdk2.listener;

/** Stand-in: a KyzhLib listener. */
public interface InitListener {
    void success();

    void error();
}
