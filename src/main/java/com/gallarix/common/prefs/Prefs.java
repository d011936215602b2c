/*
 * A named-value store that is itself a PrefsValue, so stores can nest through putValue. Typed put
 * methods add entries, and remove returns a Prefs.
 */
package com.gallarix.common.prefs;

import java.math.BigInteger;

public interface Prefs extends PrefsValue {

    void putInt(String name, int value);

    void putValue(String name, PrefsValue value);

    void putString(String name, String value);

    void putBigInteger(String name, BigInteger value);

    void putBoolean(String name, boolean value);

    int size();

    boolean contains(String name);

    Prefs remove(String name);

}
