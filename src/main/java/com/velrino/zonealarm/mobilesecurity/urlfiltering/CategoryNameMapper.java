/*
 * Adapts UrlFilteringManager.logCategoryId into a raw Function for stream mapping: each
 * BlockedCategory is debug-logged with its localized label from the given Resources and mapped to
 * its integer id.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering;

import android.content.res.Resources;

import app.blocking.BlockedCategory;

import java.util.function.Function;

public final class CategoryNameMapper implements Function {
    public final UrlFilteringManager manager;
    public final Resources resources;

    public CategoryNameMapper(UrlFilteringManager manager, Resources resources) {
        this.manager = manager;
        this.resources = resources;
    }

    @Override
    public final Object apply(Object o) {
        return UrlFilteringManager.logCategoryId(manager, resources, (BlockedCategory) o);
    }
}
