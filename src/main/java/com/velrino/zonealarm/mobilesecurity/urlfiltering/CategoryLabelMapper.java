package com.velrino.zonealarm.mobilesecurity.urlfiltering;

import app.blocking.BlockedCategory;

import java.util.function.Function;

/**
 * The name of a blocked category for the diagnostics report (UrlFilteringManager.getLogData).
 */
public final class CategoryLabelMapper implements Function<BlockedCategory, String> {
    @Override
    public String apply(BlockedCategory category) {
        return UrlFilteringManager.categoryName(category);
    }
}
