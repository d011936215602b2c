/*
 * Renders a country selector: CountryPicker shows the selected country's flag and phone code in a
 * clickable row, and while a remembered open flag is true it also shows CountryPickerDialog. The
 * dialog owns a query string state and a derived country list. Its content, traced as
 * DialogSurface and DialogContent, lays out a title, SearchField and a LazyColumn of CountryItem
 * rows. Picking a row calls onCountrySelected and then sets open back to false, which drops the
 * dialog on the next recomposition. Each composable folds argument change checks into a dirty
 * mask, skips when nothing changed, and registers a restart lambda that calls it again with bit 0
 * forced.
 */
package country.picker;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.j5_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.foundation.lazy.LazyListScope;

import app.registration.sms.CountryInfo;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.layout.MeasurePolicy;

import ui.AppTheme;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.IconButtonKt;
import app.compose.internal.r2_2;
import app.compose.internal.r5_2;
import app.compose.internal.t6_2;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.filled.ArrowDropDownKt;

public final class CountryPickerKt {
    /**
     * A 140 dp value applied to the caller's modifier at the row's sizing step; every picker
     * shares it.
     */
    private static final float MinWidth = DpKt.getDp(140);

    /**
     * changed carries the caller's change state per argument in 3-bit slots after bit 0: mask 14
     * is selectedCountry, 112 is onCountrySelected and 896 is modifier. Bit value 4 in defaults
     * means modifier was omitted.
     */
    public static final void CountryPicker(CountryInfo selectedCountry, Function1<? super CountryInfo, Unit> onCountrySelected, Modifier modifier, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(selectedCountry, "selectedCountry");
        Intrinsics.checkNotNullParameter(onCountrySelected, "onCountrySelected");
        // The group key must stay fixed for this call site, and traceEventStart uses the same key
        // so traces line up with the group.
        Composer restartComposer = composer.startRestartGroup(-34030018);
        int dirty;
        // Zero in the slot's low two bits means the caller doesn't know whether the argument
        // changed, so this call compares it itself: 4 marks changed, 2 marks unchanged. Comparing
        // the ordinal means only a different enum constant counts as a change.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(selectedCountry.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Same scheme for the callback, compared by instance: 32 means changed, 16 means
        // unchanged.
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onCountrySelected) ? 32 : 16;
        }
        int modifierDefault = defaults & 4;
        Modifier currentModifier;
        // An omitted modifier gets 384, both low bits of its slot, which marks it static so it
        // never forces the body to run. The actual default is swapped in only inside the execute
        // branch.
        if (modifierDefault != 0) {
            dirty |= 384;
            currentModifier = modifier;
        } else if ((changed & 384) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 256 : 128;
        } else {
            currentModifier = modifier;
        }
        // 147 keeps bit 0 plus the low bit of each of the three slots. The body is skipped only
        // when the masked value equals 146, meaning every slot reports unchanged or static and no
        // restart forced it. Example: a changed country with the other two unchanged gives
        // 4|16|128 = 148, and 148 & 147 = 144, so the body runs.
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                // Substituted only when the body runs. The restart lambda still gets the untouched
                // defaults bits, so the default is applied again on every restart.
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-34030018, dirty, -1, "com.example.app.ui.registration.sms.phone.CountryPicker (CountryPicker.kt:52)");
            }
            // Keeping the open flag in a remembered slot lets it survive recomposition, and
            // starting it at false hides the dialog on first composition. rememberedValue hands
            // out slots by position, so these reads must happen in the same order on every pass.
            Object openValue = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (openValue == companion.getEmpty()) {
                openValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                restartComposer.updateRememberedValue(openValue);
            }
            MutableState open = (MutableState) openValue;
            // Applies the 140 dp MinWidth and a 56 dp value to the caller's modifier, so anything
            // the caller chained comes first, before the clip.
            Modifier sizedModifier = androidx.compose.foundation.layout.x_2.k(androidx.compose.foundation.layout.x_2.u(currentModifier, MinWidth), DpKt.getDp(56), 0.0F, 2, null);
            // Reused in the wrapping call below, so changing it changes both places.
            float cornerRadius = 8;
            Modifier clippedModifier = ClipKt.clip(sizedModifier, f0.g_2.c(DpKt.getDp(cornerRadius)));
            AppTheme theme = AppTheme.INSTANCE;
            // Reading theme colours through the composer picks up the current theme on each
            // composition.
            Modifier backgroundModifier = androidx.compose.foundation.b_2.d(clippedModifier, theme.getColors(restartComposer, 6).background(), null, 2, null);
            // One interaction source per picker. Keeping it across recompositions stops press
            // state from being lost.
            Object interactionValue = restartComposer.rememberedValue();
            if (interactionValue == companion.getEmpty()) {
                interactionValue = InteractionSourceKt.MutableInteractionSource();
                restartComposer.updateRememberedValue(interactionValue);
            }
            MutableInteractionSource interactionSource = (MutableInteractionSource) interactionValue;
            Role role = u2.j_2.j(u2.j_2.b.a());
            // The click action only captures the remembered open state, and that object never
            // changes, so it needs no key and is built once.
            Object openActionValue = restartComposer.rememberedValue();
            if (openActionValue == companion.getEmpty()) {
                openActionValue = new NestedSupplier(open);
                restartComposer.updateRememberedValue(openActionValue);
            }
            // The remembered open action, interaction source and role go into the inner call. The
            // 16 dp and cornerRadius values go into the outer call.
            Modifier rowModifier = androidx.compose.foundation.layout.s_2.r(androidx.compose.foundation.e_2.f(backgroundModifier,
                    interactionSource, null, false, null, role, (Function0) openActionValue, 12, null), DpKt.getDp(16), 0.0F, DpKt.getDp(cornerRadius), 0.0F, 10,
                    null);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, restartComposer, 48);
            // From here to endNode the row layout is built inline: it gathers the measure policy,
            // composite key hash, composition locals and materialized modifier, then creates or
            // reuses a layout node and writes each value into it.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
            // A missing applier means this isn't composing into a UI tree, and invalidApplier
            // reports that as an error.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            // A new node is created only on first insertion. Afterwards the existing node is
            // reused and only changed values are written.
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = j5_2.a(restartComposer);
            j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is cached in the updater's slot and reapplied only when inserting or
            // when it differs, which avoids needless writes to the node.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setHash);
            }
            j5_2.b(updater, materializedModifier, nodeCompanion.getSetModifier());
            // Weight 1 with fill true gives the label all the width the arrow leaves, which pushes
            // the arrow to the row's end.
            Modifier weightedModifier = RowScopeInstance.INSTANCE.weight(Modifier.Companion, 1.0F, true);
            TextStyle textStyle = theme.getTypography().body();
            long textColor = theme.getColors(restartComposer, 6).onBackground();
            // The label text is the flag emoji, a space and the phone code in parentheses. It is
            // passed with the weighted modifier, the onBackground colour and the body text style.
            t6_2.j(selectedCountry.getFlagEmoji() + " (" + selectedCountry.getPhoneCode() + ")", weightedModifier, textColor, null, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 1, 0, null, textStyle, restartComposer, 0, 12607488, 114680);
            // Passes the default ArrowDropDown icon and the theme's primary colour.
            r2_2.d(ArrowDropDownKt.getArrowDropDown(Icons.INSTANCE.getDefault()), null, null, theme.getColors(restartComposer, 6).primary(), restartComposer, 48, 4);
            // Closing the row node here keeps the dialog below out of the row's children.
            restartComposer.endNode();
            // Reading open here subscribes this restart scope, so a later write to open recomposes
            // the picker. The two branches use different replace-group keys so their slots never
            // mix.
            if (readOpen(open)) {
                restartComposer.startReplaceGroup(-174517150);
                Object closeValue = restartComposer.rememberedValue();
                if (closeValue == companion.getEmpty()) {
                    // Built once, since it only captures the remembered open state.
                    closeValue = new NestedSupplierOpen(open);
                    restartComposer.updateRememberedValue(closeValue);
                }
                Function0 onDismiss = (Function0) closeValue;
                // True only when the callback's slot reads 32, meaning it changed. Only then is
                // the selection handler rebuilt, so it never calls a stale callback. The handler
                // also captures open.
                boolean callbackChanged = (dirty & 112) == 32;
                Object pickedValue = restartComposer.rememberedValue();
                if (callbackChanged || pickedValue == companion.getEmpty()) {
                    pickedValue = new StateSlotScopeDialog(onCountrySelected, open);
                    restartComposer.updateRememberedValue(pickedValue);
                }
                // 6 sets both low bits of onDismiss's slot, marking it static so the dialog
                // doesn't compare it. That holds because the handler is remembered and never
                // replaced.
                CountryPickerDialog(onDismiss, (Function1) pickedValue, restartComposer, 6);
            } else {
                // The empty branch still opens a group, so endReplaceGroup below always has one to
                // close.
                restartComposer.startReplaceGroup(-178037820);
            }
            restartComposer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the composer moves past this group's slots untouched and keeps the
            // earlier output.
            restartComposer.skipToGroupEnd();
        }

        // endRestartGroup returns null when the body read no snapshot state. Otherwise the lambda
        // lets the runtime re-run this call alone with the same arguments. It is given the
        // caller's original changed value, not dirty.
        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new SupplierSlotContentPicker(selectedCountry, onCountrySelected, currentModifier, changed, defaults));
        }
    }

    /**
     * The text and its change handler both come from the caller, so this holds no text state of
     * its own. Mask 14 is the query slot and 112 the callback slot.
     */
    private static final void SearchField(String query, Function1<? super String, Unit> onQueryChange, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1984357088);
        int dirty;
        if ((changed & 6) == 0) {
            // composer.changed compares strings by equals, so a new String with the same text
            // counts as unchanged.
            dirty = changed | (restartComposer.changed(query) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onQueryChange) ? 32 : 16;
        }
        // 19 keeps bit 0 and the low bit of both slots. A value of 18 means both arguments are
        // unchanged and no restart was forced, so the field is left as it is.
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1984357088, dirty, -1, "com.example.app.ui.registration.sms.phone.SearchField (CountryPicker.kt:140)");
            }
            Modifier searchFieldModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            CountryPickerSingletons singletons = CountryPickerSingletons.instance;
            // query and onQueryChange pass straight through, so the shown text updates only when
            // the caller writes new state. The slot lambda is keyed -521575399, the same key
            // searchFieldTrailingIcon traces with. The flag word forwards this call's change bits
            // for both arguments from dirty.
            TextFieldKt.TextField(query, onQueryChange, searchFieldModifier, false, false, null, null, singletons.getSearchGoLambda(), singletons.getSearchIconLambda(),
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-521575399, true, new LabeledTextContent(query, onQueryChange), restartComposer, 54), null, null, null, false, null, null,
                    null, true, 0, 0, null, null, null, restartComposer, dirty & 14 | 0x36c00180 | dirty & 112, 12582912, 0, 8256632);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new LabeledTextWithFlagsContent(query, onQueryChange, changed));
        }
    }

    /**
     * One row per country: the flag, then the name with its code, then the phone code. Change
     * checks work as in CountryPicker, with the country compared by ordinal.
     */
    private static final void CountryItem(CountryInfo country, Function1<? super CountryInfo, Unit> onCountrySelected, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1896428414);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(country.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onCountrySelected) ? 32 : 16;
        }
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1896428414, dirty, -1, "com.example.app.ui.registration.sms.phone.CountryItem (CountryPicker.kt:163)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The click action captures both arguments, so either one marked changed (32 for the
            // callback, 4 for the country) rebuilds it. Otherwise the remembered action is reused.
            boolean keysChanged = ((dirty & 112) == 32) | ((dirty & 14) == 4);
            Object clickValue = restartComposer.rememberedValue();
            if (keysChanged || clickValue == Composer.Companion.getEmpty()) {
                clickValue = new CountryItemContentClick(onCountrySelected, country);
                restartComposer.updateRememberedValue(clickValue);
            }
            // The remembered click action goes into the first modifier of the chain. The 7 dp and
            // 10 dp values and the full width are layered on after it.
            Modifier clickableModifier = androidx.compose.foundation.e_2.h(modifierCompanion, false, null, null, null, (Function0) clickValue, 15,
                    null);
            float verticalPadding = DpKt.getDp(10);
            Modifier rowModifier = SizeKt.fillMaxWidth(androidx.compose.foundation.layout.s_2.o(clickableModifier,
                    DpKt.getDp(7), verticalPadding), 1.0F);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), restartComposer, 54);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, rowModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(factory);
            } else {
                restartComposer.useNode();
            }

            Composer updater = j5_2.a(restartComposer);
            j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setHash);
            }

            j5_2.b(updater, materializedModifier, nodeCompanion.getSetModifier());
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The flag is passed at 25 sp, larger than the 14 sp texts that follow it.
            long flagSize = TextUnitKt.getSp(25);
            t6_2.j(country.getFlagEmoji(), null, 0L, null, flagSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, restartComposer, 24576, 0, 262126);
            // Weighting the name lets it take the free space, which keeps the phone code at the
            // row's end. A 5 dp value is applied after the weight.
            Modifier nameModifier = androidx.compose.foundation.layout.s_2.r(rowScope.weight(modifierCompanion, 1.0F, true),
                    DpKt.getDp(5), 0.0F, 0.0F, 0.0F, 14, null);
            long nameSize = TextUnitKt.getSp(14);
            // The text is the name, two spaces, then the country code in parentheses.
            t6_2.j(country.getCountryName() + "  (" + country.getCountryCode() + ")", nameModifier, 0L, null, nameSize, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, restartComposer, 24576, 0, 262124);
            long phoneCodeSize = TextUnitKt.getSp(14);
            t6_2.j(country.getPhoneCode(), null, 0L, null, phoneCodeSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    null, restartComposer, 24576, 0, 262126);
            // Closes the row node; all three texts above are its children.
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new CountryWithFlagsContent(country, onCountrySelected, changed));
        }
    }

    /**
     * Reading through getValue inside composition or a derived state records a dependency on the
     * query.
     */
    private static final String readQuery(MutableState<String> $query$delegate) {
        return $query$delegate.getValue();
    }

    /**
     * Writing the state schedules recomposition of every scope that read it.
     */
    private static final void writeQuery(MutableState<String> $query$delegate, String value) {
        $query$delegate.setValue(value);
    }

    /**
     * An empty query returns CountryInfo's full list; any other text goes to CountryInfo.search.
     */
    private static final List filterCountries(MutableState $query$delegate) {
        if (readQuery($query$delegate).length() == 0) {
            return CountryInfo.Companion.all();
        }
        return CountryInfo.Companion.search(readQuery($query$delegate));
    }

    /**
     * The unchecked cast trusts that the State holds a List of CountryInfo.
     */
    private static final List<CountryInfo> currentCountries(State<? extends List<? extends CountryInfo>> $countries$delegate) {
        return (List<CountryInfo>) $countries$delegate.getValue();
    }

    /**
     * The trace key 1204684240 matches the key CountryPickerDialog gives its content lambda.
     * (changed & 3) != 2 skips only when bit 1 says unchanged and bit 0 isn't forced. Passes the
     * background colour and an inner lambda keyed 1184763285, the key DialogContent traces with.
     */
    private static final Unit DialogSurface(Function1 onCountrySelected, MutableState query, State countries, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1204684240, changed, -1, "com.example.app.ui.registration.sms.phone.CountryPickerDialog.<anonymous> (CountryPicker.kt:112)");
            }
            r5_2.c(null, null, AppTheme.INSTANCE.getColors(composer, 6).background(), 0L, 0.0F, 0.0F, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1184763285, true, new StateSlotScope(onCountrySelected, query, countries), composer, 54), composer, 12582912, 123);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Stores the typed text, which recomposes any scope that read the query, such as
     * DialogContent.
     */
    private static final Unit onQueryChange(MutableState $query$delegate, String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        writeQuery($query$delegate, it);
        return Unit.INSTANCE;
    }

    /**
     * Reads the list once and hands that same list to both ItemContent and the count, so indexed
     * lookups stay in range. The null argument is the key function, so items are keyed by
     * position. ItemKeyProvider sits in the content-type position and, wrapping NullItemKey,
     * yields null for every index.
     */
    private static final Unit countryListContent(State $countries$delegate, Function1 onCountrySelected, LazyListScope $this$LazyColumn) {
        Intrinsics.checkNotNullParameter($this$LazyColumn, "$this$LazyColumn");
        List<CountryInfo> countries = currentCountries($countries$delegate);
        NullItemKey nullItemKey = NullItemKey.INSTANCE;
        $this$LazyColumn.items(countries.size(), null, new ItemKeyProvider(nullItemKey, countries),
                (Function4) ComposableLambdaKt.composableLambdaInstance(802480018, true, new ItemContent(countries, onCountrySelected)));
        return Unit.INSTANCE;
    }

    /**
     * The caller's callback runs first, then open is set to false, so the dialog closes only after
     * the selection is delivered. A callback that throws leaves the dialog open.
     */
    private static final Unit onCountryPicked(Function1 onCountrySelected, MutableState $open$delegate, CountryInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
        onCountrySelected.invoke(it);
        writeOpen($open$delegate, false);
        return Unit.INSTANCE;
    }

    /**
     * Traced under key 1184763285. It lays out a column holding a spacer, a title, SearchField and
     * the LazyColumn, using the same skip rule as DialogSurface.
     */
    private static final Unit DialogContent(Function1 onCountrySelected, MutableState query, State countries, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1184763285, changed, -1, "com.example.app.ui.registration.sms.phone.CountryPickerDialog.<anonymous>.<anonymous> (CountryPicker.kt:113)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Full width, with a 5 dp value applied after it.
            Modifier columnModifier = androidx.compose.foundation.layout.s_2.n(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(5));
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            Composer updater = j5_2.a(composer);
            j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setHash);
            }

            j5_2.b(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // A 20 dp value followed by the 20 sp title text.
            SpacerKt.Spacer(androidx.compose.foundation.layout.x_2.i(modifierCompanion, DpKt.getDp(20)), composer, 6);
            t6_2.j("Select a country", null, 0L, null, TextUnitKt.getSp(20), null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 24582, 0, 262126);
            // Reading the query here subscribes this lambda's scope, so typing recomposes the
            // field with the new text.
            String queryText = readQuery(query);
            Object queryChangeValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // Built once, since it only captures the remembered query state.
            if (queryChangeValue == companion.getEmpty()) {
                queryChangeValue = new QueryChangeHandler(query);
                composer.updateRememberedValue(queryChangeValue);
            }
            // 48 marks the handler's slot static because the handler is remembered. The query slot
            // stays 0, so SearchField compares the text itself.
            SearchField(queryText, (Function1) queryChangeValue, composer, 48);
            // A new callback, compared by equals, rebuilds the list content so rows never call an
            // old one. countries needs no key because the State object itself is remembered.
            boolean callbackChanged = composer.changed(onCountrySelected);
            Object listContentValue = composer.rememberedValue();
            if (callbackChanged || listContentValue == companion.getEmpty()) {
                listContentValue = new CountryListContent(countries, onCountrySelected);
                composer.updateRememberedValue(listContentValue);
            }
            // Only the content lambda is supplied. 511 sets the default bit for each of the nine
            // arguments before it.
            LazyDslKt.LazyColumn(null, null, null, false, null, null, null, false, null, (Function1) listContentValue, composer, 0, 511);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Owns the search state. When CountryPicker leaves the open branch, these remembered values
     * are dropped, so each newly opened dialog starts with an empty query.
     */
    private static final void CountryPickerDialog(Function0<Unit> onDismiss, Function1<? super CountryInfo, Unit> onCountrySelected, Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(1726836871);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onDismiss) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= restartComposer.changedInstance(onCountrySelected) ? 32 : 16;
        }
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1726836871, dirty, -1, "com.example.app.ui.registration.sms.phone.CountryPickerDialog (CountryPicker.kt:99)");
            }
            Object queryValue = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (queryValue == companion.getEmpty()) {
                queryValue = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                restartComposer.updateRememberedValue(queryValue);
            }

            MutableState query = (MutableState) queryValue;
            // Filtered country list, recomputed whenever the query changes
            Object countriesValue = restartComposer.rememberedValue();
            if (countriesValue == companion.getEmpty()) {
                countriesValue = SnapshotStateKt.derivedStateOf(new StateTextSupplier(query));
                restartComposer.updateRememberedValue(countriesValue);
            }

            State countries = (State) countriesValue;
            // (dirty & 14) == 4 means onDismiss was marked changed, and only then is the dismiss
            // wrapper rebuilt.
            boolean dismissChanged = (dirty & 14) == 4;
            Object dismissValue = restartComposer.rememberedValue();
            if (dismissChanged || dismissValue == companion.getEmpty()) {
                dismissValue = new DismissAction(onDismiss);
                restartComposer.updateRememberedValue(dismissValue);
            }

            Function0 dismissAction = (Function0) dismissValue;
            // The content lambda captures the callback, query and countries.
            // rememberComposableLambda keeps one instance and refreshes what it captures on each
            // recomposition.
            Function2 dialogContent = (Function2) ComposableLambdaKt.rememberComposableLambda(1204684240, true, new StateSlotContent(onCountrySelected, query, countries), restartComposer, 54);
            // 384 marks the content slot static. 2 sets the default bit for the second argument,
            // the null properties.
            AndroidDialog_androidKt.Dialog(dismissAction, null, dialogContent, restartComposer, 384, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = restartComposer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new SupplierSlotContent(onDismiss, onCountrySelected, changed));
        }
    }

    /**
     * Passes the dismiss request to the caller's handler and changes no state itself.
     */
    private static final Unit invokeDismiss(Function0 onDismiss) {
        onDismiss.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Restart entry: OR-ing 1 into changed forces the body to run, and the result goes through
     * updateChangedFlags before the call.
     */
    private static final Unit restartCountryPickerDialog(Function0 onDismiss, Function1 onCountrySelected, int changed, Composer composer, int force) {
        CountryPickerDialog(onDismiss, onCountrySelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Traced under SearchField's slot lambda key -521575399, with the same skip rule as
     * DialogSurface.
     */
    private static final Unit searchFieldTrailingIcon(String query, Function1 onQueryChange, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-521575399, changed, -1, "com.example.app.ui.registration.sms.phone.SearchField.<anonymous> (CountryPicker.kt:153)");
            }
            // Clear button is only shown while there is text to clear
            if (query.length() > 0) {
                composer.startReplaceGroup(939007357);
                // A new onQueryChange rebuilds the clear action, so it never calls an old handler.
                boolean callbackChanged = composer.changed(onQueryChange);
                Object clearValue = composer.rememberedValue();
                if (callbackChanged || clearValue == Composer.Companion.getEmpty()) {
                    clearValue = new ClearQueryAction(onQueryChange);
                    composer.updateRememberedValue(clearValue);
                }
                // 1572864 marks the icon content slot (the seventh argument) static, since it is a
                // shared singleton lambda. 62 sets default bits for the five arguments between the
                // action and the icon.
                IconButtonKt.IconButton((Function0) clearValue, null, false, null, null, null, CountryPickerSingletons.instance.getClearIconLambda(), composer, 1572864, 62);
            } else {
                // The empty branch keeps the group structure balanced while the field is empty.
                composer.startReplaceGroup(933625385);
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    private static final Unit clearQuery(Function1 onQueryChange) {
        // Sends an empty string through the handler. Once the query state is empty, the length
        // check above stops showing the button.
        onQueryChange.invoke("");
        return Unit.INSTANCE;
    }

    private static final Unit restartSearchField(String query, Function1 onQueryChange, int changed, Composer composer, int force) {
        // Same restart pattern as the dialog: bit 0 forced, and changed is adjusted by
        // updateChangedFlags.
        SearchField(query, onQueryChange, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Hands the row's country to the selection callback; any closing of the dialog is left to that
     * callback.
     */
    private static final Unit selectCountry(Function1 onCountrySelected, CountryInfo country) {
        onCountrySelected.invoke(country);
        return Unit.INSTANCE;
    }

    private static final Unit restartCountryItem(CountryInfo country, Function1 onCountrySelected, int changed, Composer composer, int force) {
        // Restarts one row with the country and callback it was composed with.
        CountryItem(country, onCountrySelected, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Reading open during composition subscribes the current scope.
     */
    private static final boolean readOpen(MutableState<Boolean> $open$delegate) {
        return $open$delegate.getValue().booleanValue();
    }

    private static final void writeOpen(MutableState<Boolean> $open$delegate, boolean value) {
        $open$delegate.setValue(value);
    }

    /**
     * Setting true makes CountryPicker's next recomposition take the dialog branch.
     */
    private static final Unit openDialog(MutableState $open$delegate) {
        writeOpen($open$delegate, true);
        return Unit.INSTANCE;
    }

    /**
     * Setting false makes the next recomposition take the empty branch, which drops the dialog and
     * its remembered query.
     */
    private static final Unit closeDialog(MutableState $open$delegate) {
        writeOpen($open$delegate, false);
        return Unit.INSTANCE;
    }

    private static final Unit restartCountryPicker(CountryInfo selectedCountry, Function1 onCountrySelected, Modifier modifier, int changed, int defaults,
            Composer composer, int force) {
        // defaults is passed unchanged, so an omitted modifier is defaulted again on every
        // restart.
        CountryPicker(selectedCountry, onCountrySelected, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    // Bridges used by the generated lambda classes.

    public static final void access$CountryItem(CountryInfo country, Function1 onCountrySelected, Composer composer, int changed) {
        // ItemContent composes each row through this, passing 0 so the row runs its own change
        // checks.
        CountryItem(country, onCountrySelected, composer, changed);
    }

    public static Unit access$restartCountryPicker(CountryInfo selectedCountry, Function1 onCountrySelected, Modifier modifier, int changed, int defaults,
            Composer composer, int force) {
        // Public static forwarders like this one let other classes in the package reach the
        // private functions above.
        return restartCountryPicker(selectedCountry, onCountrySelected, modifier, changed, defaults, composer, force);
    }

    public static Unit access$onQueryChange(MutableState query, String value) {
        return onQueryChange(query, value);
    }

    public static Unit access$searchFieldTrailingIcon(String query, Function1 onQueryChange, Composer composer, int changed) {
        return searchFieldTrailingIcon(query, onQueryChange, composer, changed);
    }

    public static List access$filterCountries(MutableState query) {
        // Forwards to filterCountries; the query it reads must be the dialog's remembered state.
        return filterCountries(query);
    }

    public static Unit access$onCountryPicked(Function1 onCountrySelected, MutableState open, CountryInfo country) {
        // The order of callback and close is kept inside onCountryPicked.
        return onCountryPicked(onCountrySelected, open, country);
    }

    public static Unit access$openDialog(MutableState open) {
        return openDialog(open);
    }

    public static Unit access$closeDialog(MutableState open) {
        return closeDialog(open);
    }

    public static Unit access$clearQuery(Function1 onQueryChange) {
        return clearQuery(onQueryChange);
    }

    public static Unit access$selectCountry(Function1 onCountrySelected, CountryInfo country) {
        return selectCountry(onCountrySelected, country);
    }

    public static Unit access$restartCountryItem(CountryInfo country, Function1 onCountrySelected, int changed, Composer composer, int force) {
        return restartCountryItem(country, onCountrySelected, changed, composer, force);
    }

    public static Unit access$restartSearchField(String query, Function1 onQueryChange, int changed, Composer composer, int force) {
        return restartSearchField(query, onQueryChange, changed, composer, force);
    }

    public static Unit access$restartCountryPickerDialog(Function0 onDismiss, Function1 onCountrySelected, int changed, Composer composer, int force) {
        return restartCountryPickerDialog(onDismiss, onCountrySelected, changed, composer, force);
    }

    public static Unit access$countryListContent(State countries, Function1 onCountrySelected, LazyListScope lazyListScope) {
        // Forwards the lazy list scope unchanged, so rows are added to the caller's LazyColumn.
        return countryListContent(countries, onCountrySelected, lazyListScope);
    }

    public static Unit access$DialogSurface(Function1 onCountrySelected, MutableState query, State countries, Composer composer, int changed) {
        return DialogSurface(onCountrySelected, query, countries, composer, changed);
    }

    public static Unit access$DialogContent(Function1 onCountrySelected, MutableState query, State countries, Composer composer, int changed) {
        return DialogContent(onCountrySelected, query, countries, composer, changed);
    }

    public static Unit access$invokeDismiss(Function0 onDismiss) {
        return invokeDismiss(onDismiss);
    }
}
