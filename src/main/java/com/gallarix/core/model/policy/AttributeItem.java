/*
 * Plain holder for a name, a sha string and a threat factor, all public fields filled by the
 * single constructor.
 */
package com.gallarix.core.model.policy;

public class AttributeItem {

    public String name;
    public String sha;
    public String threatFactor;

    public AttributeItem(String name, String sha, String threatFactor) {
        this.name = name;
        this.sha = sha;
        this.threatFactor = threatFactor;
    }

    @Override
    public String toString() {
        return String.format("Name: %s, Sha: %s, TF: %s", name, sha, threatFactor);
    }
}
