/*
 * Modes that AppProtectImpl maps to receivers, periodic jobs, both, or neither.
 */
package app.protect.api;

public enum BackgroundMode {
    BACKGROUND_ALL,
    BACKGROUND_OFF,
    BACKGROUND_SCHEDULED,
    BACKGROUND_EVENTS,
    BACKGROUND_NO_SCANS
}
