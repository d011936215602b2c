/*
 * Pairs a request that names devices by hash with a response listing AppThreatFactorsDetails
 * entries. Input holds both a list of hashes and one separate hash. The two are independent
 * fields, and nothing here checks that the single hash appears in the list.
 */
package com.gallarix.core.shared.apis;

import com.gallarix.core.server.apis.VersionedObject;
import com.gallarix.core.shared.model.AppThreatFactorsDetails;

import java.util.List;

public class ThreatFactorApi {

    public static class Input implements VersionedObject {

        private List<String> deviceHashes;
        private String deviceHash;

        public Input() {
            // Do nothing
        }

        /**
         * Leaves deviceHash null; use the two-argument constructor or setDeviceHash when the
         * single hash is needed.
         */
        public Input(final List<String> deviceHashes) {
            this.deviceHashes = deviceHashes;
        }
        public Input(final List<String> deviceHashes, String deviceHash) {
            this.deviceHashes = deviceHashes;
            this.deviceHash = deviceHash;
        }
        public String getDeviceHash() {
            return deviceHash;
        }

        public List<String> getDeviceHashes() {
            return deviceHashes;
        }

        public void setDeviceHash(String deviceHash) {
            this.deviceHash = deviceHash;
        }

        public void setDeviceHashes(final List<String> deviceHashes) {
            this.deviceHashes = deviceHashes;
        }
    }

    public static class Output implements VersionedObject {
        private List<AppThreatFactorsDetails> threatsList;

        public Output() {
            // Do nothing
        }
        public Output(List<AppThreatFactorsDetails> threatsList) {
            this.threatsList = threatsList;
        }

        public List<AppThreatFactorsDetails> getThreatsList() {
            return threatsList;
        }

        /**
         * The parameter name differs from the field, but it assigns threatsList, the same list
         * that getThreatsList returns.
         */
        public void setThreatsList(List<AppThreatFactorsDetails> threatFactorsList) {
            this.threatsList = threatFactorsList;
        }
    }
}
