/*
 * Represents one mitigation rule: a named threat with a risk level, the threat actions under
 * actions_on and actions_off, and a group, mapped to JSON by Gson. Items can also be built from a
 * PolicyMitigationModel, whose action fields are comma-separated strings. stringToList turns those
 * strings into enum lists, and listToString joins lists back into comma-separated text. A
 * ThreatFactorDescriptionModel can supply the title and description. Sorting uses the risk level's
 * order, while equality looks at name, risk level, both action lists and description.
 */
package com.gallarix.core.model.policy;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.gallarix.core.model.PolicyMitigationModel;
import com.gallarix.core.model.ThreatFactorDescriptionModel;
import com.gallarix.core.policy.enums.RiskLevel;
import com.gallarix.core.policy.enums.ThreatAction;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

public class PolicyMitigationItem implements Comparable<PolicyMitigationItem> {

    public static final String JSON_RISK_LEVEL = "risk_level";
    public static final String JSON_ACTIONS_ON = "actions_on";
    public static final String JSON_ACTIONS_OFF = "actions_off";
    public static final String JSON_GROUP = "group";

    /**
     * Has no SerializedName, so Gson applies its default naming to it, unlike the four annotated
     * fields.
     */
    public String mName;

    @SerializedName(JSON_RISK_LEVEL)
    public RiskLevel mRiskLevel;

    @SerializedName(JSON_ACTIONS_ON)
    public List<ThreatAction> mActionsOn;

    @SerializedName(JSON_ACTIONS_OFF)
    public List<ThreatAction> mActionsOff;

    @SerializedName(JSON_GROUP)
    public String mGroup;

    // Transient, so Gson neither reads nor writes these fields.
    public transient String mTitle;
    public transient String description;


    public PolicyMitigationItem() {
    }

    public PolicyMitigationItem(String name, RiskLevel riskLevel, List<ThreatAction> actionsOn, List<ThreatAction> actionsOff, String group) {
        this.mName = name;
        this.mRiskLevel = riskLevel;
        this.mActionsOn = actionsOn;
        this.mActionsOff = actionsOff;
        this.mGroup = group;
    }

    /**
     * Leaves the risk level and both action lists null; the string getters then return an empty
     * string, but compareTo needs a risk level.
     */
    public PolicyMitigationItem(String name, String group) {
        this.mName = name;
        this.mGroup = group;
    }

    public PolicyMitigationItem(PolicyMitigationModel model) {
        mName = model.name;
        mRiskLevel = model.riskLevel;
        mActionsOn = stringToList(model.actionsOn);
        mActionsOff = stringToList(model.actionsOff);
        mGroup = model.group;
    }

    /**
     * Takes title and description from the description model but sets no group, so mGroup stays
     * null; stringToList still yields non-null, possibly empty, lists.
     */
    public PolicyMitigationItem(PolicyMitigationModel model, ThreatFactorDescriptionModel descriptionModel) {
        mName = model.name;
        mRiskLevel = model.riskLevel;
        mActionsOn = stringToList(model.actionsOn);
        mActionsOff = stringToList(model.actionsOff);
        description = descriptionModel.description;
        mTitle = descriptionModel.title;

    }

    /**
     * Joins the elements with commas using each one's string form; a null list and an empty list
     * both give an empty string.
     */
    private String listToString(List<ThreatAction> list) {
        return (list == null) ? "" : TextUtils.join(",", list);
    }

    /**
     * Returns a new list even for null input. It splits on commas without trimming, skips empty
     * pieces and resolves each piece with ThreatAction.valueOf, which needs the exact constant
     * name. A piece that is not a valid name, such as one with a leading space, is logged and
     * dropped without stopping the rest of the parse.
     */
    private List<ThreatAction> stringToList(String strList) {
        List<ThreatAction> list = new ArrayList<>();
        if (strList != null) {
            String[] split = strList.split(",");
            for (String str : split) {
                try {
                    if (!TextUtils.isEmpty(str)) {
                        list.add(ThreatAction.valueOf(str));
                    }
                } catch (IllegalArgumentException e) {
                    Logger.log(String.format("Wrong ThreatAction: %s", str));
                }
            }
        }
        return list;
    }

    /**
     * Orders ascending by RiskLevel.getOrder: orders 1 and 3 give 1 - 3 = -2, so this item sorts
     * first. A null argument returns 1, placing this item after it. Both items need a non-null
     * risk level.
     */
    @Override
    public int compareTo(PolicyMitigationItem another) {
        if (another == null) {
            return 1;
        }

        return mRiskLevel.getOrder() - another.getRiskLevel().getOrder();
    }

    /**
     * Leaves out mGroup and mTitle, so two items that differ only in group or title are equal;
     * hashCode uses the same five fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PolicyMitigationItem mitigation = (PolicyMitigationItem) o;
        if (mName != null ? !mName.equals(mitigation.mName) : mitigation.mName != null) return false;
        if (mRiskLevel != mitigation.mRiskLevel) return false;
        if (mActionsOn != null ? !mActionsOn.equals(mitigation.mActionsOn) : mitigation.mActionsOn != null)
            return false;
        if (mActionsOff != null ? !mActionsOff.equals(mitigation.mActionsOff) : mitigation.mActionsOff != null)
            return false;
        return description != null ? description.equals(mitigation.description) : mitigation.description == null;

    }

    public List<ThreatAction> getActionsOff() {
        return mActionsOff;
    }

    public String getActionsOffString() {
        return listToString(mActionsOff);
    }

    public List<ThreatAction> getActionsOn() {
        return mActionsOn;
    }

    public String getActionsOnString() {
        return listToString(mActionsOn);
    }

    public String getDescription() {
        return description;
    }

    public String getGroup() {
        return mGroup;
    }

    public String getName() {
        return mName;
    }

    public RiskLevel getRiskLevel() {
        return mRiskLevel;
    }

    public String getTitle() {
        return mTitle;
    }


    @Override
    public int hashCode() {
        int result = mName != null ? mName.hashCode() : 0;
        result = 31 * result + (mRiskLevel != null ? mRiskLevel.hashCode() : 0);
        result = 31 * result + (mActionsOn != null ? mActionsOn.hashCode() : 0);
        result = 31 * result + (mActionsOff != null ? mActionsOff.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    public void setActionsOff(final List<ThreatAction> actionsOff) {
        mActionsOff = actionsOff;
    }

    public void setActionsOn(final List<ThreatAction> actionsOn) {
        mActionsOn = actionsOn;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setGroup(final String group) {
        mGroup = group;
    }

    public void setName(final String name) {
        mName = name;
    }

    public void setRiskLevel(final RiskLevel riskLevel) {
        mRiskLevel = riskLevel;
    }

    public void setTitle(final String title) {
        mTitle = title;
    }

    /**
     * Builds multi-line text with one label per line; null fields other than the name print as
     * empty strings, while a null name prints as "null".
     */
    @Override
    public String toString() {
        return "MitigationItem: " + (mName == null ? "null" : mName) +
                "\nrisk_level: " + ((mRiskLevel == null) ? "" : mRiskLevel.name()) +
                "\nactions_on: " + listToString(mActionsOn) +
                "\nactions_off: " + listToString(mActionsOff) +
                "\ndescription: " + (description == null ? "" : description) +
                "\ntitle: " + (mTitle == null ? "" : mTitle) +
                "\ngroup: " + (mGroup == null ? "" : mGroup);
    }
}
