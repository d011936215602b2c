/*
 * Pairs an action name with a string-to-string map of its parameters, which can be read through
 * getParameterValue and printed by toString.
 */
package com.gallarix.core.model.policy;

import java.util.Map;

import collections.MapUtils;

import strings.StringUtils;

public class PolicyActionParam {
    public String mAction;
    public Map<String, String> mActionsParameters;

    public PolicyActionParam() {
        // empty constructor
    }

    public PolicyActionParam(String action, Map<String, String> params) {
        this.mAction = action;
        this.mActionsParameters = params;
    }

    public String getAction() {
        return mAction;
    }

    public Map<String, String> getActionsParameters() {
        return mActionsParameters;
    }

    /**
     * Returns null without touching the map when the name fails StringUtils.isNotEmpty or no map
     * is set; otherwise returns the map's value for that key, which is also null when the key is
     * absent.
     */
    public String getParameterValue(final String parameter) {
        return (StringUtils.isNotEmpty(parameter) && mActionsParameters != null) ? mActionsParameters.get(parameter) : null;
    }

    public void setAction(final String action) {
        mAction = action;
    }

    public void setActionsParameters(final Map<String, String> actionsParameters) {
        mActionsParameters = actionsParameters;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("PolicyActionParam: ").append(mAction == null ? "null" : mAction)
                .append("\nParams: ");

        // A map that MapUtils.isEmpty reports as empty prints as "[]"; otherwise each entry goes
        // on its own line as key: value, in the map's iteration order.
        if (MapUtils.isEmpty(mActionsParameters)) {
            builder.append("[]");
        } else {
            for (Map.Entry<String, String> kv : mActionsParameters.entrySet()) {
                builder.append(kv.getKey()).append(": ").append(kv.getValue()).append("\n");
            }
        }

        return builder.toString();
    }
}
