/*
 * Stores one boolean per BlockedCategory in SharedPreferences, under a key built from the category
 * name, and reconciles those flags with the default set that the Flavorable supplies through
 * getVendors. The read paths (filterEnabled, getBlockedCategories, matchesDefaults) treat a
 * missing key as disabled. Of the write paths, initDefaults only fills absent keys, while
 * saveCategoryStates overwrites every category. The static helpers and the nested Companion map
 * categories to keys and group them under a ParentCategoryEnum without touching any stored state.
 */
package app.blocking;

import android.content.SharedPreferences;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.miscellaneous.ParentCategoryEnum;

import app.obvetro.Flavorable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import app.log.Logger;

/**
 * Reads and writes the blocked-category settings kept in SharedPreferences.
 */
public final class BlockedCategoryPrefs {

    public static final Companion Companion = new Companion();
    private final SharedPreferences prefs;
    /**
     * Decides whether stored flags are consulted at all (isEnabledByDefault) and which categories
     * count as defaults (getVendors).
     */
    private final Flavorable flavorApi;

    public BlockedCategoryPrefs(SharedPreferences sp, Flavorable flavorApi) {
        this.prefs = sp;
        this.flavorApi = flavorApi;
    }

    /** The Companion's members as statics, the form Kotlin callers write (BlockedCategoryPrefs.prefKey(..)). */
    public static String prefKey(BlockedCategory category) {
        return Companion.prefKey(category);
    }

    public static List<BlockedCategory> categoriesFor(ParentCategoryEnum category) {
        return Companion.categoriesFor(category);
    }

    /**
     * Returns exactly what categoriesFor returns for the same parent.
     */
    public static List<BlockedCategory> childCategoriesOf(ParentCategoryEnum category) {
        return Companion.categoriesFor(category);
    }

    public static final class Companion {
        private Companion() {}

        public final String prefKey(BlockedCategory category) {
            Intrinsics.checkNotNullParameter(category, "category");
            // Locale.ROOT keeps the lowercase form independent of the device language, so keys
            // written under one locale are still found under another.
            String key = category.name().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(key, "toLowerCase(...)");
            // The lowered name is the only placeholder, so INACTIVE_SITES, for example, becomes a
            // key ending in -block-inactive_sites-sites.
            String format = String.format("com.velrino.zonealarm.mobilesecurity-block-%s-sites", Arrays.copyOf(new Object[]{key}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
            return format;
        }

        public final List<BlockedCategory> categoriesFor(ParentCategoryEnum category) {
            Intrinsics.checkNotNullParameter(category, "category");
            // Cases are ParentCategoryEnum ordinals.
            switch (category.ordinal()) {
                case 1:
                    return BlockedCategory.Companion.inappropriateContentCategories();
                case 3:
                    return BlockedCategory.Companion.socialAndGamingCategories();
                case 4:
                    return BlockedCategory.Companion.streamingAndFileSharingCategories();
                case 2:
                    return BlockedCategory.Companion.securityCategories();
                case 0:
                    return BlockedCategory.Companion.otherWebContentCategories();
                // Reached only by an ordinal outside 0 to 4.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    public final void disableInactiveSites() {
        String prefKey = Companion.prefKey(BlockedCategory.INACTIVE_SITES);
        // Writes nothing when the flag is already off or has never been stored.
        if (!this.prefs.getBoolean(prefKey, false)) {
            return;
        }
        Logger.info("disabling inactive sites");
        SharedPreferences.Editor edit = this.prefs.edit();
        edit.putBoolean(prefKey, false);
        edit.apply();
    }

    /**
     * When the flavor is not enabled by default, the vendor list is returned as is and the stored
     * flags are ignored.
     */
    public final List<BlockedCategory> getBlockedCategories() {
        if (this.flavorApi.isEnabledByDefault()) {
            return filterEnabled(BlockedCategory.Companion.all());
        }
        return this.flavorApi.getVendors();
    }

    /**
     * Keeps the input order, and a category whose key is missing counts as disabled, so a category
     * appears only once its flag has been set to true.
     */
    public final List<BlockedCategory> filterEnabled(List<? extends BlockedCategory> list) {
        Intrinsics.checkNotNullParameter(list, "categories");
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (this.prefs.getBoolean(Companion.prefKey((BlockedCategory) obj), false)) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }

    public final void initDefaults() {
        for (BlockedCategory blockedCategory : this.flavorApi.getVendors()) {
            String prefKey = Companion.prefKey(blockedCategory);
            // Existing keys are left alone, so flags the user already set survive repeated calls;
            // each missing key is written with its own asynchronous apply.
            if (!this.prefs.contains(prefKey)) {
                Logger.info("init default category: [" + blockedCategory.name() + "]");
                SharedPreferences.Editor edit = this.prefs.edit();
                edit.putBoolean(prefKey, true);
                edit.apply();
            }
        }
    }

    /**
     * Compares as sets, so order and duplicates in either list do not matter; a default whose key
     * was never written makes this false.
     */
    public final boolean matchesDefaults() {
        Set<BlockedCategory> enabled = CollectionsKt.toSet(filterEnabled(BlockedCategory.Companion.all()));
        Set<BlockedCategory> defaults = CollectionsKt.toSet(this.flavorApi.getVendors());
        return Intrinsics.areEqual(enabled, defaults);
    }

    /**
     * Resets every category in all() to true if it is among the defaults and false otherwise, and
     * returns those values keyed by category id in all() order.
     */
    public final Map<Integer, Boolean> saveCategoryStates() {
        Set<BlockedCategory> defaults = CollectionsKt.toSet(this.flavorApi.getVendors());
        BlockedCategory.Companion companion = BlockedCategory.Companion;
        Iterable allCategories = companion.all();
        // Sizes the map for the category count, never below 16, so filling it needs no resize.
        Map linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(allCategories, 10)), 16));
        for (Object obj : allCategories) {
            Pair entry = TuplesKt.to(Integer.valueOf(((BlockedCategory) obj).getId()), Boolean.valueOf(defaults.contains(obj)));
            linkedHashMap.put(entry.getFirst(), entry.getSecond());
        }
        SharedPreferences.Editor edit = this.prefs.edit();
        for (BlockedCategory blockedCategory : companion.all()) {
            edit.putBoolean(Companion.prefKey(blockedCategory), defaults.contains(blockedCategory));
        }
        // commit writes synchronously, so the reset is stored before the map is returned, unlike
        // the apply calls elsewhere.
        edit.commit();
        return linkedHashMap;
    }
}
