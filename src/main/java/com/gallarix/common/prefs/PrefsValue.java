/*
 * Empty marker type for values that putValue and put accept, Prefs included.
 */
package com.gallarix.common.prefs;

public interface PrefsValue {
}
