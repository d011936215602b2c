/*
 * Pairs a request carrying one device hash with a response carrying a list of strings named
 * threatsList. Each class wraps its single field with a no-argument constructor that leaves the
 * field null, a one-argument constructor, a getter and a setter.
 */
package com.gallarix.core.shared.apis;

import com.gallarix.core.server.apis.VersionedObject;

import java.util.List;

public class GetServerDetectedAttributesApi {

    public static class Input implements VersionedObject {
        private static final long serialVersionUID = 3201107433812320195L;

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
        private static final long serialVersionUID = 6253225606515665080L;
        private List<String> threatsList;

        public Output() {
            // Do nothing
        }
        /**
         * The list is kept by reference, not copied, so later changes to the caller's list are
         * visible through getThreatsList.
         */
        public Output(List<String> threatsList) {
            this.threatsList = threatsList;
        }

        public List<String> getThreatsList() {
            return threatsList;
        }

        public void setThreatsList(List<String> threatsList) {
            this.threatsList = threatsList;
        }
    }
}
