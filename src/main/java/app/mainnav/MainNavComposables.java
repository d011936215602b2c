/*
 * Holds six Compose content functions, each built once when the class loads and exposed through
 * instance getters on the INSTANCE singleton. Every function goes through a public static wrapper
 * to a private body. The body null-checks its receiver and back-stack entry, opens a trace section
 * only while tracing is active, renders one screen composable and closes the section. Two bodies
 * read navigation arguments from the entry's Bundle before rendering: one turns a stored name into
 * a ParentCategoryEnum, and the other splits a comma-separated package list. Each function uses
 * the same integer key for composableLambdaInstance and traceEventStart.
 */
package app.mainnav;

import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavBackStackEntry;

import app.about.AboutScreenKt;
import app.devicesecurity.DeviceSecurityScreenKt;
import app.filtering.blockedcategories.BlockedCategoriesChooserScreenKt;
import categories.network.NetworkScreenKt;
import applist.PermissionAppListScreenKt;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.blocked_categories.miscellaneous.ParentCategoryEnum;

import history.HistoryScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class MainNavComposables {
    /**
     * Assigned first in the static initializer; the getters are instance methods, so callers reach
     * the stored functions through this object.
     */
    public static final MainNavComposables INSTANCE;
    /**
     * These six fields are private and assigned only in the static initializer, so each keeps the
     * same wrapped function for the life of the class.
     */
    private static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> aboutScreenLambda;
    private static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> networkScreenLambda;
    private static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> parentCategoryScreenLambda;
    private static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> historyScreenLambda;
    private static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> permissionAppListScreenLambda;
    private static Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> deviceSecurityScreenLambda;

    /**
     * Body behind aboutScreenLambda; the receiver and entry are only null-checked, and nothing is
     * read from the entry.
     */
    private static Unit aboutScreenContent(AnimatedContentScope composable, NavBackStackEntry entry, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        // The start call runs only while a trace is in progress, and the end call below is guarded
        // by the same check.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1079216829, $changed, -1, "com.velrino.za.ui.main.activity.ComposableSingletons$MainNavScreenKt.lambda$-1079216829.<anonymous> (MainNavScreen.kt:175)");
        }
        AboutScreenKt.AboutScreen(null, $composer, 0, 1);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body behind networkScreenLambda; nothing is read from the entry, and the screen gets only
     * the composer and a zero flag.
     */
    private static Unit networkScreenContent(AnimatedContentScope composable, NavBackStackEntry entry, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1684991611, $changed, -1, "com.velrino.za.ui.main.activity.ComposableSingletons$MainNavScreenKt.lambda$-1684991611.<anonymous> (MainNavScreen.kt:163)");
        }
        NetworkScreenKt.NetworkCategoryScreen($composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body behind parentCategoryScreenLambda. The entry must carry an arguments Bundle that holds
     * a "parentCategory" string; if either is null, Intrinsics.checkNotNull throws before anything
     * is drawn.
     */
    private static Unit parentCategoryScreenContent(AnimatedContentScope composable, NavBackStackEntry entry, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "entry");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-170554656, $changed, -1, "com.velrino.za.ui.main.activity.ComposableSingletons$MainNavScreenKt.lambda$-170554656.<anonymous> (MainNavScreen.kt:196)");
        }
        Bundle arguments = entry.getArguments();
        Intrinsics.checkNotNull(arguments);
        String string = arguments.getString("parentCategory");
        Intrinsics.checkNotNull(string);
        // valueOf needs the exact, case-sensitive constant name; a stored string that names no
        // ParentCategoryEnum constant throws IllegalArgumentException.
        BlockedCategoriesChooserScreenKt.BlockedCategoriesChooserScreen(ParentCategoryEnum.valueOf(string), $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body behind historyScreenLambda; nothing is read from the entry.
     */
    private static Unit historyScreenContent(AnimatedContentScope composable, NavBackStackEntry entry, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-776329438, $changed, -1, "com.velrino.za.ui.main.activity.ComposableSingletons$MainNavScreenKt.lambda$-776329438.<anonymous> (MainNavScreen.kt:179)");
        }
        HistoryScreenKt.HistoryScreen($composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body behind permissionAppListScreenLambda. Both "permissionName" and "packageNames" must be
     * in the entry's arguments Bundle; a missing Bundle or value fails its checkNotNull.
     */
    private static Unit permissionAppListContent(AnimatedContentScope composable, NavBackStackEntry entry, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "entry");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1362389298, $changed, -1, "com.velrino.za.ui.main.activity.ComposableSingletons$MainNavScreenKt.lambda$1362389298.<anonymous> (MainNavScreen.kt:224)");
        }
        Bundle arguments = entry.getArguments();
        Intrinsics.checkNotNull(arguments);
        String string = arguments.getString("permissionName");
        Intrinsics.checkNotNull(string);
        // getArguments is read a second time from the same entry, and that Bundle gets its own
        // null check.
        Bundle arguments2 = entry.getArguments();
        Intrinsics.checkNotNull(arguments2);
        String string2 = arguments2.getString("packageNames");
        Intrinsics.checkNotNull(string2);
        // Package names arrive as one comma-separated argument; empty parts are skipped.
        Iterable<String> parts = StringsKt.split$default(string2, new String[]{","}, false, 0, 6, (Object) null);
        // For "a,,b," the split yields "a", "", "b", "" and the list becomes [a, b]; an empty
        // argument "" yields one empty part, so the list ends up empty and the call still
        // succeeds.
        ArrayList<String> packageNames = new ArrayList<>();
        for (String part : parts) {
            if (part.length() > 0) {
                packageNames.add(part);
            }
        }
        // The permission name passes through as read; only the package list is parsed.
        PermissionAppListScreenKt.PermissionAppList(string, packageNames, $composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Body behind deviceSecurityScreenLambda; nothing is read from the entry.
     */
    private static Unit deviceSecurityContent(AnimatedContentScope composable, NavBackStackEntry entry, Composer $composer, int $changed) {
        Intrinsics.checkNotNullParameter(composable, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2004200903, $changed, -1, "com.velrino.za.ui.main.activity.ComposableSingletons$MainNavScreenKt.lambda$2004200903.<anonymous> (MainNavScreen.kt:140)");
        }
        DeviceSecurityScreenKt.renderDeviceSecurity($composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * The public wrappers below only forward to the private bodies, and the static initializer
     * takes method references to these wrappers.
     */
    public static Unit deviceSecurityScreen(AnimatedContentScope animatedComposable, NavBackStackEntry entry, Composer $composer, int $changed) {
        return deviceSecurityContent(animatedComposable, entry, $composer, $changed);
    }

    public static Unit permissionAppListScreen(AnimatedContentScope animatedComposable, NavBackStackEntry entry, Composer $composer, int $changed) {
        return permissionAppListContent(animatedComposable, entry, $composer, $changed);
    }

    public static Unit aboutScreen(AnimatedContentScope animatedComposable, NavBackStackEntry entry, Composer $composer, int $changed) {
        return aboutScreenContent(animatedComposable, entry, $composer, $changed);
    }

    public static Unit networkScreen(AnimatedContentScope animatedComposable, NavBackStackEntry entry, Composer $composer, int $changed) {
        return networkScreenContent(animatedComposable, entry, $composer, $changed);
    }

    public static Unit parentCategoryScreen(AnimatedContentScope animatedComposable, NavBackStackEntry entry, Composer $composer, int $changed) {
        return parentCategoryScreenContent(animatedComposable, entry, $composer, $changed);
    }

    public static Unit historyScreen(AnimatedContentScope animatedComposable, NavBackStackEntry entry, Composer $composer, int $changed) {
        return historyScreenContent(animatedComposable, entry, $composer, $changed);
    }

    /**
     * Returns the function built at class load; every getter below works the same way for its own
     * field.
     */
    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getAboutScreenLambda() {
        return aboutScreenLambda;
    }

    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getNetworkScreenLambda() {
        return networkScreenLambda;
    }

    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getParentCategoryScreenLambda() {
        return parentCategoryScreenLambda;
    }

    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getHistoryScreenLambda() {
        return historyScreenLambda;
    }

    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getPermissionAppListScreenLambda() {
        return permissionAppListScreenLambda;
    }

    public final Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit> getDeviceSecurityScreenLambda() {
        return deviceSecurityScreenLambda;
    }

    static {
        INSTANCE = new MainNavComposables();
        // composableLambdaInstance wraps each reference with its integer key and false as the
        // tracked flag. The key matches the one passed to traceEventStart inside the matching
        // body.
        aboutScreenLambda = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1079216829, false,
                (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) MainNavComposables::aboutScreen);
        networkScreenLambda = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-1684991611, false,
                (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) MainNavComposables::networkScreen);
        historyScreenLambda = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-776329438, false,
                (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) MainNavComposables::historyScreen);
        parentCategoryScreenLambda = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(-170554656, false,
                (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) MainNavComposables::parentCategoryScreen);
        permissionAppListScreenLambda = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(1362389298, false,
                (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) MainNavComposables::permissionAppListScreen);
        deviceSecurityScreenLambda = (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (Function4) ComposableLambdaKt.composableLambdaInstance(2004200903, false,
                (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) MainNavComposables::deviceSecurityScreen);
    }
}
