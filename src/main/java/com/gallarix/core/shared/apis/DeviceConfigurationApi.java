/*
 * Pairs a request holding one device hash with a response holding a BaseDeviceConfiguration. Each
 * class has a no-argument constructor that leaves its single field null, a one-argument
 * constructor, and a getter and setter over that field.
 */
package com.gallarix.core.shared.apis;

import com.gallarix.core.server.apis.VersionedObject;
import com.gallarix.core.shared.model.BaseDeviceConfiguration;

public class DeviceConfigurationApi {
    public static class Input implements VersionedObject {
        private static final long serialVersionUID = 7270708859354217293L;

        private String deviceHash;

        public Input() {
            // Do nothing
        }

        public Input(final String deviceHash) {
            this.deviceHash = deviceHash;
        }

        public String getDeviceHash() {
            return deviceHash;
        }

        public void setDeviceHash(final String deviceHash) {
            this.deviceHash = deviceHash;
        }
    }

    public static class Output implements VersionedObject {
        private static final long serialVersionUID = -7600889657406475436L;

        private BaseDeviceConfiguration deviceConfiguration;

        public Output() {
            // Do nothing
        }

        /**
         * Stores the configuration reference itself, not a copy, so later edits made through its
         * live config map also show up in this Output.
         */
        public Output(final BaseDeviceConfiguration deviceConfiguration) {
            this.deviceConfiguration = deviceConfiguration;
        }

        public BaseDeviceConfiguration getDeviceConfiguration() {
            return deviceConfiguration;
        }

        public void setDeviceConfiguration(final BaseDeviceConfiguration deviceConfiguration) {
            this.deviceConfiguration = deviceConfiguration;
        }
    }
}
