/*
 * Defines the top-level groups of blocked URL categories, each holding a string resource id for
 * its label. A lookup object, reached through the static Companion field, returns every constant
 * as a new mutable ArrayList in declaration order.
 */
package com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.miscellaneous;

import androidx.annotation.Keep;

import com.velrino.zonealarm.mobilesecurity.R;

import kotlin.collections.ArraysKt;

import java.util.ArrayList;

/**
 * Stops code shrinking from removing or renaming the enum constants.
 */
@Keep
public enum ParentCategoryEnum {
    /**
     * Declaration order fixes each ordinal and the order in which values() returns the constants,
     * so reordering changes allCategories output.
     */
    OTHER_WEB_CONTENT(R.string.block_categories_other_web_content),
    INAPPROPRIATE_CONTENT(R.string.block_categories_inappropriate_content),
    SECURITY(R.string.block_categories_security),
    SOCIAL_AND_GAMING(R.string.block_categories_social_and_gaming),
    STREAMING_AND_FILE_SHARING(R.string.block_categories_streaming_and_file_sharing);

    private final int textRes;
    public final int getTextRes() { return textRes; }
    ParentCategoryEnum(int textRes) {
        this.textRes = textRes;
    }

    /**
     * The private constructor makes this the only instance.
     */
    public static final ParentCategoryLookup Companion = new ParentCategoryLookup();
    public static final class ParentCategoryLookup {
        private ParentCategoryLookup() { }
        // Copies every category into a new list
        public final ArrayList<ParentCategoryEnum> allCategories() {
            // values() returns a fresh array on each call, so callers can change the list without
            // affecting other callers.
            return ArraysKt.toCollection(ParentCategoryEnum.values(), new ArrayList<ParentCategoryEnum>());
        }
    }
}
