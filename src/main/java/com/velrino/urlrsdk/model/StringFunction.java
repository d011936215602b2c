/*
 * Wraps UrlFilter.parse as a raw Function; non-String arguments throw ClassCastException.
 */
package com.velrino.urlrsdk.model;

import java.util.function.Function;

public final class StringFunction implements Function {
    @Override
    public final Object apply(Object arg) {
        return Policy.GeneralSettings.UrlFilter.parse(((String) arg));
    }
}
