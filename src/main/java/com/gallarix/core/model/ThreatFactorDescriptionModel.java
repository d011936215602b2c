/*
 * Holds one threat factor's name, title and description as a row of the table named by TABLE_NAME.
 * It can be built empty, from three strings, or from a ThreatFactorDescription. None of the
 * constructors sets id, and clone leaves it untouched.
 */
package com.gallarix.core.model;

import com.gallarix.core.model.policy.ThreatFactorDescription;

public class ThreatFactorDescriptionModel {
    public static final String TABLE_NAME = "threat_factors_description";

    public Long id;
    public String name;
    public String title;
    public String description;

    public ThreatFactorDescriptionModel() {
    }

    public ThreatFactorDescriptionModel(final String name, final String title, final String description) {
        this.name = name;
        this.title = title;
        this.description = description;
    }

    public ThreatFactorDescriptionModel(ThreatFactorDescription description) {
        this.name = description.getName();
        this.title = description.getTitle();
        this.description = description.getDescription();
    }

    /**
     * Copies the other model's three text fields into this instance, the reverse direction of
     * Object.clone, and keeps this instance's own id.
     */
    public void clone(ThreatFactorDescriptionModel descriptionModel) {
        name = descriptionModel.name;
        title = descriptionModel.title;
        description = descriptionModel.description;
    }

    @Override
    public String toString() {
        return String.format("name: %s title: %s description: %s", name, title, description);
    }
}
