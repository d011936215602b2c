/*
 * Defines the request and response payloads of one app-list exchange. Input carries a device hash
 * with a list of app summaries, and Output returns a collection of strings under appsToUpload.
 * Input has no getters or setters, so its three fields are fixed by the constructor and the field
 * initializer.
 */
package com.gallarix.core.shared.apis;

import com.gallarix.core.server.apis.VersionedObject;
import com.gallarix.core.shared.model.AppBasicInfo;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class AppListApi {
    public static class Input implements VersionedObject {
        private static final long serialVersionUID = 8618222594778438612L;

        private String deviceHash;
        private List<AppBasicInfo> appBasicInfos;
        /**
         * Every Input starts with this set to true, and no constructor or method in the class
         * changes it.
         */
        private boolean detectedOnDevice = true;

        public Input(final String deviceHash, List<AppBasicInfo> appBasicInfos) {
            this.deviceHash = deviceHash;
            this.appBasicInfos = appBasicInfos;
        }
    }

    public static class Output implements VersionedObject {
        private static final long serialVersionUID = -2045702722955294106L;
        private Collection<String> appsToUpload;
        private String test = "test default value";

        /**
         * Starts with an empty LinkedList, so getAppsToUpload returns an empty collection rather
         * than null until a setter replaces it.
         */
        public Output() {
            appsToUpload = new LinkedList<>();
        }

        /**
         * Keeps the caller's collection reference as given; passing null leaves getAppsToUpload
         * returning null.
         */
        public Output(final Collection<String> appsToUpload) {
            this.appsToUpload = appsToUpload;
        }

        public Collection<String> getAppsToUpload() {
            return appsToUpload;
        }

        public String getTest() {
            return test;
        }

        public void setAppsToUpload(final Collection<String> appsToUpload) {
            this.appsToUpload = appsToUpload;
        }

        public void setTest(final String test) {
            this.test = test;
        }
    }
}
