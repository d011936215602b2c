/*
 * A PrefsValue that other PrefsValue items can be put into.
 */
package com.gallarix.common.prefs;

public interface MutablePrefs extends PrefsValue {

    void put(PrefsValue prefsValue);

}
