/*
 * States reported through onDeviceState; ServiceBinder maps the two Magisk values to result codes.
 */
package com.velrino.odd;

public enum DeviceState {
    NORMAL,
    TAMPERED,
    DEBUGGED,
    EMULATOR,
    EMULATOR_ENHANCED,
    INSTRUMENTED,
    MAGISK_FOUND,
    MAGISK_NOT_FOUND,
    REPACKAGE
}
