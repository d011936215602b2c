/*
 * Base for indicator generators. Subclasses supply a name and a data map for one app, and generate
 * wraps both with the agent version into an Indicator.
 */
package com.gallarix.core.indicators.generator;

import indicator.Indicator;

import com.gallarix.core.shared.model.AppBasicInfo;

import java.util.Map;

public abstract class BasicIndicatorGenerator {

    public static final String UNKNOWN = "";

    public abstract Map<String, Object> getData(AppBasicInfo appBasicInfo);

    public abstract String getName();

    public final Indicator generate(String agentVersion, AppBasicInfo appBasicInfo) {

        return new Indicator(getName(), getData(appBasicInfo), agentVersion);
    }
}
