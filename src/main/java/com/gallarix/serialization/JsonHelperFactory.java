/*
 * Stateless factory held as a lazily created singleton through the holder idiom; each get still
 * returns a new JsonHelper, so helpers are not shared.
 */
package com.gallarix.serialization;

public final class JsonHelperFactory implements dagger.internal.Factory  {

    private static final class SingletonHolder {
        private static final JsonHelperFactory INSTANCE = new JsonHelperFactory();
    }

    public static JsonHelperFactory getInstance() {
        return JsonHelperFactory.SingletonHolder.INSTANCE;
    }

    @Override
    public JsonHelper get() { return createJsonHelper(); }

    public static JsonHelper createJsonHelper() { return new JsonHelper(); }
}
