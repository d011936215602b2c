/*
 * Creates four composable lambdas once, when the class loads, and keeps them in static fields so
 * every caller gets the same objects. A call runs from a small Function2 class, such as
 * SearchGoContentLambda, through a public static entry point into a private builder that emits the
 * content. That content is a search-go text, a Search icon, a Clear icon, or a CountryPicker
 * preview showing the first country. Each builder follows the same order: it checks
 * composer.shouldExecute, opens a trace event only when tracing is on, emits, and closes the trace
 * under the same check; otherwise it calls skipToGroupEnd. Getters on instance expose three of the
 * lambdas.
 */
package country.picker;

import kotlin.Unit;

import app.compose.internal.r2_2;
import app.compose.internal.t6_2;
import app.registration.sms.CountryInfo;
import androidx.compose.material.icons.Icons;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.material.icons.outlined.ClearKt;
import androidx.compose.material.icons.outlined.SearchKt;

public final class CountryPickerSingletons {

    /**
     * The getters are instance methods, so callers reach the static lambdas through this single
     * object.
     */
    public static final CountryPickerSingletons instance = new CountryPickerSingletons();

    /**
     * Each body is wrapped with the same number its build method passes to ComposerKt.traceEventStart, e.g. -1468613285
     * for buildSearchGo.
     */
    private static Function2<Composer, Integer, Unit> searchGoLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-1468613285, false, new SearchGoContentLambda());
    private static Function2<Composer, Integer, Unit> searchIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-995094342, false, new SearchIconContentLambda());
    private static Function2<Composer, Integer, Unit> clearIconLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(-14287552, false, new ClearIconContentLambda());
    private static Function2<Composer, Integer, Unit> countryPickerLambda = (Function2<Composer, Integer, Unit>) (Function2) ComposableLambdaKt.composableLambdaInstance(1819647086, false, new CountryPickerContentLambda());

    /**
     * Public entry points for the Function2 adapter classes. Each one only delegates to its
     * private builder and returns Unit.INSTANCE.
     */
    public static Unit searchGoContent(Composer composer, int changed) {
        return buildSearchGo(composer, changed);
    }

    public static Unit countryPickerContent(Composer composer, int changed) {
        return buildCountryPicker(composer, changed);
    }

    public static Unit searchIconContent(Composer composer, int changed) {
        return buildSearchIcon(composer, changed);
    }

    public static Unit clearIconContent(Composer composer, int changed) {
        return buildClearIcon(composer, changed);
    }

    public static Unit ignoreCountry(CountryInfo countryInfo) {
        return noOpCountryAction(countryInfo);
    }

    // Preview content: the picker showing the first country, with a selection callback that does nothing
    private static final Unit buildCountryPicker(Composer composer, int changed) {
        // The first argument is true unless the low two bits of changed equal 2, and changed & 1
        // is passed as the second. When shouldExecute returns false, the else branch calls
        // skipToGroupEnd so the earlier output is kept.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Start and end are gated by the same isTraceInProgress check, so with tracing on the
            // body sits between one start and one end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1819647086, changed, -1,
                        "com.velrino.za.ui.registration.sms.phone.ComposableSingletons$CountryPickerKt.lambda$1819647086.<anonymous> (CountryPicker.kt:194)");
            }
            // CollectionsKt.first throws NoSuchElementException if CountryInfo.getEntries() is
            // empty, so the preview needs at least one entry.
            CountryInfo firstCountry = CollectionsKt.first(CountryInfo.getEntries());
            // A new IgnoreCountryLambda is made only when rememberedValue returns Composer.Companion.getEmpty(); otherwise
            // the stored object is passed on unchanged.
            Object remembered = composer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new IgnoreCountryLambda();
                composer.updateRememberedValue(remembered);
            }
            // The remembered callback is passed rather than a fresh IgnoreCountryLambda, so
            // CountryPicker receives the same object on every recomposition.
            CountryPickerKt.CountryPicker(firstCountry, (Function1) remembered, null, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Discards the country; its only effect is the Intrinsics.checkNotNullParameter call on it.
     */
    private static final Unit noOpCountryAction(CountryInfo countryInfo) {
        Intrinsics.checkNotNullParameter(countryInfo, "it");
        return Unit.INSTANCE;
    }

    private static final Unit buildClearIcon(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-14287552, changed, -1,
                        "com.velrino.za.ui.registration.sms.phone.ComposableSingletons$CountryPickerKt.lambda$-14287552.<anonymous> (CountryPicker.kt:155)");
            }
            // Draws the outlined Clear icon with the content description "Clear"; the remaining
            // arguments are passed as given.
            r2_2.d(ClearKt.getClear(Icons.Outlined.INSTANCE), "Clear", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit buildSearchGo(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1468613285, changed, -1,
                        "com.velrino.za.ui.registration.sms.phone.ComposableSingletons$CountryPickerKt.lambda$-1468613285.<anonymous> (CountryPicker.kt:147)");
            }
            // stringResource resolves android.R.string.search_go through the composer, so the text
            // follows the current configuration; every other argument is passed as given.
            t6_2.j(StringResources_androidKt.stringResource(android.R.string.search_go, composer, 6), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit buildSearchIcon(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-995094342, changed, -1,
                        "com.velrino.za.ui.registration.sms.phone.ComposableSingletons$CountryPickerKt.lambda$-995094342.<anonymous> (CountryPicker.kt:150)");
            }
            // Same call shape as buildClearIcon, but with the outlined Search icon and the
            // description "Search".
            r2_2.d(SearchKt.getSearch(Icons.Outlined.INSTANCE), "Search", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the object created at class load, so repeated calls give the identical lambda.
     */
    public final Function2<Composer, Integer, Unit> getClearIconLambda() {
        return clearIconLambda;
    }

    public final Function2<Composer, Integer, Unit> getSearchGoLambda() {
        return searchGoLambda;
    }

    public final Function2<Composer, Integer, Unit> getSearchIconLambda() {
        return searchIconLambda;
    }
}
