/*
 * Thread factory that hands each thread creation to ThreadUtils.newPriorityBackThread, which
 * raises the priority and names the thread.
 */
package com.velrino.vpnsdk.utils;

import java.util.concurrent.ThreadFactory;

public final class PriorityBackThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        return ThreadUtils.newPriorityBackThread(r);
    }
}
