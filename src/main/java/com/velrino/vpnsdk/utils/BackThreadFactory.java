/*
 * Thread factory that hands each thread creation to ThreadUtils.newBackThread, which names it
 * "BackThread".
 */
package com.velrino.vpnsdk.utils;

import java.util.concurrent.ThreadFactory;

public final class BackThreadFactory  implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        return ThreadUtils.newBackThread(r);
    }
}
