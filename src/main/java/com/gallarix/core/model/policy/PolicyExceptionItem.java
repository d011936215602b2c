/*
 * Describes one policy exception entry by item type, sha, package name and certificate list,
 * mapped to and from JSON through Gson's field annotations. The owning policy name is not part of
 * the constructor and is filled in afterwards through setPolicy. Equality and hashing take in all
 * five fields, policy included.
 */
package com.gallarix.core.model.policy;

import com.google.gson.annotations.SerializedName;
import com.gallarix.core.policy.enums.PolicyItemType;

import java.util.List;
import java.util.Objects;

public class PolicyExceptionItem {

    /**
     * Has no SerializedName, so Gson applies its default naming to this field rather than an
     * explicit key like the others.
     */
    private String policy;

    @SerializedName("type")
    private PolicyItemType type;

    @SerializedName("sha")
    private String sha;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("certificates")
    private List<String> certificates;

    public PolicyExceptionItem(PolicyItemType type, String sha, String packageName, List<String> certificates) {
        this.type = type;
        this.sha = sha;
        this.packageName = packageName;
        this.certificates = certificates;
    }

    /**
     * The enum type is compared by identity; the rest go through Objects.equals, which treats two
     * nulls as equal and compares the certificate lists element by element in order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PolicyExceptionItem policyDashboardListItem = (PolicyExceptionItem) o;
        return Objects.equals(policy, policyDashboardListItem.policy) &&
                type == policyDashboardListItem.type &&
                Objects.equals(sha, policyDashboardListItem.sha) &&
                Objects.equals(packageName, policyDashboardListItem.packageName) &&
                Objects.equals(certificates, policyDashboardListItem.certificates);
    }

    public List<String> getCertificates() {
        return certificates;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSha() {
        return sha;
    }

    public PolicyItemType getType() {
        return type;
    }

    /**
     * Hashes the same five fields that equals compares; changing any of them after storing the
     * item in a hash-based collection makes it unfindable there.
     */
    @Override
    public int hashCode() {
        return Objects.hash(policy, type, sha, packageName, certificates);
    }

    public void setCertificates(List<String> certificates) {
        this.certificates = certificates;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSha(String sha) {
        this.sha = sha;
    }

    public void setType(PolicyItemType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PolicyDashboardListItem{" +
                "policy='" + policy + '\'' +
                ", type=" + type +
                ", sha='" + sha + '\'' +
                ", packageName='" + packageName + '\'' +
                ", certificates=" + certificates +
                '}';
    }
}
