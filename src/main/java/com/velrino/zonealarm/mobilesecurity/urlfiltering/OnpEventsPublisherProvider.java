/*
 * Injection provider whose one shared instance is created lazily, by the holder-class idiom, on
 * the first getInstance call. get returns a new OnpEventsPublisher on each call instead of reusing
 * one.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering;

import javax.inject.Provider;

public final class OnpEventsPublisherProvider implements Provider<OnpEventsPublisher> {

    private static final class SingletonHolder {
        static final OnpEventsPublisherProvider instance = new OnpEventsPublisherProvider();
    }

    public static OnpEventsPublisherProvider getInstance() {
        return OnpEventsPublisherProvider.SingletonHolder.instance;
    }

    public static OnpEventsPublisher createPublisher(){
        return new OnpEventsPublisher();
    }

    @Override
    public OnpEventsPublisher get() {
        return createPublisher();
    }
}
