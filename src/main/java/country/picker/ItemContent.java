/*
 * For each index the lazy list requests, looks up the country in the list captured at construction
 * and composes its row with the selection callback. The runtime enters through the boxed Function4
 * invoke, which unboxes the arguments for the typed one. That method checks whether the item scope
 * or index changed before composing.
 */
package country.picker;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.registration.sms.CountryInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyItemScope;

/**
 * Item content of the country list: composes a CountryItem for each index.
 */
public final class ItemContent implements Function4 {
    /**
     * The list this instance was built with; every index the lazy list passes must fall inside it.
     */
    final List items;
    final Function1 onCountrySelected;

    public ItemContent(List list, Function1 onCountrySelected) {
        this.items = list;
        this.onCountrySelected = onCountrySelected;
    }

    public final void invoke(LazyItemScope itemScope, int index, Composer composer, int changed) {
        int dirty;
        if ((changed & 6) == 0) {
            // The scope gets 4 when changed and 2 when unchanged; the index below gets 32 or 16.
            dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // An index past the list end throws here, so the count given to items must come from
            // this same list.
            CountryInfo country = (CountryInfo) items.get(index);
            composer.startReplaceGroup(-105989117);
            // 0 leaves every argument unknown, so CountryItem compares the country and callback
            // itself.
            CountryPickerKt.access$CountryItem(country, onCountrySelected, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
        invoke((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
