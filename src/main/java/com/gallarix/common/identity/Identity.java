/*
 * Exposes a name and a version string, both read-only here.
 */
package com.gallarix.common.identity;

public interface Identity {

    String getName();

    String getVersion();

}
