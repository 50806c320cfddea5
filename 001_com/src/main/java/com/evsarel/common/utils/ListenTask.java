/*
 * Runnable that gives its thread to the UDPUtil receive loop, which never returns, so that thread
 * stays occupied.
 */
package com.evsarel.common.utils;

/**
 * 监听线程
 */
public final class ListenTask implements Runnable {

    public final UDPUtil udpUtil;

    public ListenTask(UDPUtil udpUtil) {
        this.udpUtil = udpUtil;
    }

    @Override
    public final void run() {
        this.udpUtil.runListenLoop();
    }
}
