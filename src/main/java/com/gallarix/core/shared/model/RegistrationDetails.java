/*
 * Data object describing one device registration: a tracking id, an MDM UUID, an optional hashed
 * tenant id, sets of serial numbers and IMEIs, and an ignore-if-exists flag. Each field carries a
 * Gson @SerializedName, so JSON produced or parsed by Gson uses exactly these key names whatever
 * the Java field names become. Instances are mutable and have no validation; any field may be
 * null.
 */
package com.gallarix.core.shared.model;

import com.google.gson.annotations.SerializedName;

import java.util.Set;

/**
 * Holds the details of a device registration.
 */
public class RegistrationDetails {

    /**
     * The explicit key pins the JSON name, so renaming this field does not change the wire format.
     */
    @SerializedName("trackingId")
    private String trackingId = null;

    @SerializedName("mdmUUID")
    private String mdmUUID = null;

    // optional hashed tenant id
    @SerializedName("hashedTenantId")
    private String hashedTenantId = null;

    @SerializedName("serialNumbers")
    private Set<String> serialNumbers = null;

    @SerializedName("imeis")
    private Set<String> imeis = null;

    /**
     * A primitive, so it defaults to false when the JSON omits the key or the no-arg constructor
     * is used.
     */
    @SerializedName("ignoreIfExists")
    private boolean ignoreIfExists;

    /**
     * Leaves every reference field null and ignoreIfExists false; callers fill it in through the
     * setters.
     */
    public RegistrationDetails() {

    }

    /**
     * Stores the given sets by reference, so later changes to them show through this object;
     * mdmUUID and hashedTenantId stay null and ignoreIfExists stays false.
     */
    public RegistrationDetails(String trackingId, Set<String> serialNumbers, Set<String> imeis) {

        this.trackingId = trackingId;
        this.serialNumbers = serialNumbers;
        this.imeis = imeis;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public String getMdmUUID() {
        return mdmUUID;
    }

    public void setMdmUUID(String mdmUUID) {
        this.mdmUUID = mdmUUID;
    }

    public Set<String> getSerialNumbers() {
        return serialNumbers;
    }

    public void setSerialNumbers(Set<String> serialNumbers) {
        this.serialNumbers = serialNumbers;
    }

    public Set<String> getImeis() {
        return imeis;
    }

    public void setImeis(Set<String> imeis) {
        this.imeis = imeis;
    }

    public boolean isIgnoreIfExists() {
        return ignoreIfExists;
    }

    public void setIgnoreIfExists(boolean ignoreIfExists) {
        this.ignoreIfExists = ignoreIfExists;
    }

    public String getHashedTenantId() {
        return hashedTenantId;
    }

    public void setHashedTenantId(String hashedTenantId) {
        this.hashedTenantId = hashedTenantId;
    }

    /**
     * String fields are wrapped in single quotes, so a null one prints as 'null'; the sets print
     * through their own toString.
     */
    @Override
    public String toString() {
        return "RegistrationDetails{" +
                "trackingId='" + trackingId + '\'' +
                ", mdmUUID='" + mdmUUID + '\'' +
                ", hashedTenantId='" + hashedTenantId + '\'' +
                ", serialNumbers=" + serialNumbers +
                ", imeis=" + imeis +
                ", ignoreIfExists=" + ignoreIfExists +
                '}';
    }
}
