/*
 * Seven threat kinds, with NONE standing for none of the others.
 */
package com.gallarix.common.threat;

public enum ThreatType {

    NONE, SELF_REDIRECT, CAPTIVE, STRIPPING, PINNING, INVALID_CERT, PROTOCOL_DOWNGRADE

}
