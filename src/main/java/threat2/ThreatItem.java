/*
 * Describes one threat for Gson: its name, risk level, the response actions for the on and off
 * states, and its group. It can be built from a MitigationItem, whose comma-separated action
 * strings are parsed into ResponseAction lists. Those lists are turned back into comma text for
 * display and for toString. Items sort by the value of their risk level, and equality compares the
 * name, the risk level, both action lists and the description.
 */
package threat2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.log.Logger;
import app.threat.MitigationItem;
import com.google.gson.annotations.SerializedName;
import risk.ResponseAction;
import risk.RiskLevel;

public class ThreatItem implements Comparable<ThreatItem>{

    @SerializedName("mName")
    public String name;
    @SerializedName("risk_level")
    public RiskLevel riskLevel;
    @SerializedName("actions_on")
    public List<ResponseAction> actionsOn;
    @SerializedName("actions_off")
    public List<ResponseAction> actionsOff;
    @SerializedName("group")
    public String group;
    /**
     * Marking these fields transient keeps description and title out of Gson serialization, so
     * they hold values only when set in code.
     */
    public transient String description;
    public transient String title;

    public ThreatItem() {
        super();
    }

    public ThreatItem(String name, String group) {
        this.name = name;
        this.group = group;
    }

    /**
     * Reads every field of item without a null check, so item must not be null.
     */
    public ThreatItem(MitigationItem item) {
        name = item.name;
        riskLevel = item.riskLevel;
        actionsOn = parseActions(item.actionsOn);
        actionsOff = parseActions(item.actionsOff);
        group = item.group;
    }

    /**
     * Splits on commas and keeps each piece whose exact text names a ResponseAction constant. For
     * "A,,B", where A and B are constant names, the empty middle piece is skipped. A piece that is
     * unknown or padded with spaces, such as " B", is logged and dropped. Null input gives an
     * empty list.
     */
    private List<ResponseAction> parseActions(String actions) {
        List<ResponseAction> result = new ArrayList<>();
        if (actions != null) {
            for (String action : actions.split(",")) {
                try {
                    if (!TextUtils.isEmpty(action))
                        result.add(ResponseAction.valueOf(action));
                } catch (IllegalArgumentException ex) {
                    Logger.info(String.format("Wrong ThreatAction: %s", action));
                }
            }
        }
        return result;
    }

    /**
     * Orders ascending by the numeric value of the risk level, so lower values sort first; a null
     * other counts as smaller than this item.
     */
    @Override
    public int compareTo(ThreatItem other) {
        if (other == null) {
            return 1;
        }
        return getRiskLevel().getValue() - other.getRiskLevel().getValue();
    }

    public List<ResponseAction> getActionsOff() {
        return actionsOff;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * group and title are left out of equality, and hashCode uses the same five fields, so the two
     * stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ThreatItem that = (ThreatItem) o;
        return Objects.equals(name, that.name) &&
                riskLevel == that.riskLevel &&
                Objects.equals(actionsOn, that.actionsOn) &&
                Objects.equals(actionsOff, that.actionsOff) &&
                Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, riskLevel, actionsOn, actionsOff, description);
    }

    public List<ResponseAction> getActionsOn() {
        return actionsOn;
    }

    /**
     * A null list renders as an empty string; otherwise the elements are joined with commas.
     */
    private String actionsToText(List<ResponseAction> list) {
        if (list == null) {
            return "";
        }
        return TextUtils.join(",", list);
    }

    public String getActionsOnText() {
        return actionsToText(actionsOn);
    }

    public String getActionsOffText() {
        return actionsToText(actionsOff);
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public RiskLevel getRiskLevel() {
        return riskLevel;
    }

    @Override
    public String toString() {
        return "MitigationItem: " + (name == null ? "null" : name)
                + "\nrisk_level: " + (riskLevel == null ? "" : riskLevel.name())
                + "\nactions_on: " + actionsToText(actionsOn)
                + "\nactions_off: " + actionsToText(actionsOff)
                + "\ndescription: " + (description == null ? "" : description)
                + "\ntitle: " + (title == null ? "" : title)
                + "\ngroup: " + (group == null ? "" : group);
    }

}
