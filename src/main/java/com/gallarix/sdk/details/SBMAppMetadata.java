/*
 * Read-only copy of an app's identity: the constructor copies package name, app name, app id and
 * path from PolicyAppDetailsMetadata into final fields once, and toString prints them for logging.
 */
package com.gallarix.sdk.details;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.gallarix.core.model.policy.details.PolicyAppDetailsMetadata;

@Keep
public class SBMAppMetadata {

    public final String packageName;

    public final String appName;

    public final String appId;

    public final String path;

    /**
     * Values are copied as they are, so a null field in the source stays null here.
     */
    public SBMAppMetadata(@NonNull PolicyAppDetailsMetadata appDetails) {
        packageName = appDetails.packageName;
        appName = appDetails.appName;
        appId = appDetails.appId;
        path = appDetails.path;
    }

    @Override
    public String toString() {
        return "SBMAppMetadata(" +
                "packageName=" + packageName +
                ", appName=" + appName +
                ", appId=" + appId +
                ", path=" + path +
                ')';
    }
}
