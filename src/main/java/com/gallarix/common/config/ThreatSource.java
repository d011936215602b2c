/*
 * Gives a named threat source's Prefs store, its mutable threat-type value, and a text description
 * for a given context object.
 */
package com.gallarix.common.config;

import com.gallarix.common.prefs.MutablePrefs;
import com.gallarix.common.prefs.Prefs;

public interface ThreatSource {

    public String getName();

    public Prefs getStore();

    public MutablePrefs getThreatType();

    public String describe(Object context);

}
