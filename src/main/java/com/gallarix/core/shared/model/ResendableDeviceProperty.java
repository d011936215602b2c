/*
 * Extends DeviceProperty with a resend flag. The flag is transient, so it is not written by Java
 * serialization and reads back as false.
 */
package com.gallarix.core.shared.model;

public class ResendableDeviceProperty extends DeviceProperty {
    private transient boolean isResend;

    public ResendableDeviceProperty() {
    }

    /**
     * Copies only key, value and extra, so eventTimestamp is stamped anew and lastSigTime and
     * source take their defaults.
     */
    public ResendableDeviceProperty(DeviceProperty property) {
        this(property.getKey(), property.getValue(), property.getExtra());
    }

    public ResendableDeviceProperty(final String key, final String value, final String extra) {
        super(key, value, extra);
        // Only the argument constructors set the flag; the no-arg constructor leaves it false.
        this.isResend = true;
    }

    public boolean isResend() {
        return this.isResend;
    }

    public void setResend(boolean resend) {
        this.isResend = resend;
    }

    @Override
    public String toString() {
        return String.format("ResendableDeviceProperty: isResend:[%s], %s", isResend, super.toString());
    }
}
