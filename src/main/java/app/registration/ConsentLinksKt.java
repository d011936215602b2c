/*
 * Renders a centered column with a prefix line and a consent sentence in which the
 * license-agreement and privacy-policy phrases are underlined, clickable links; a click reports
 * UrlType.Eula or UrlType.PrivacyPolicy through onConsentLinkClick. ConsentLinks builds the
 * sentence from string resources and attaches EulaLinkListener and PrivacyLinkListener, which call
 * back into handleEulaClick and handlePrivacyClick. It skips its work when the restart bits show
 * nothing changed. On exit it registers a ConsentLinksLayout, whose rerun comes back through
 * ConsentLinksComposable and ConsentLinksWithDefaults.
 */
package app.registration;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.ScopeUpdateScope;

import app.di4.StringResources2;

import g0.i3_2;

import app.locale.UrlType;

import ui.ZaTheme;

import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextLinkStyles;
import androidx.compose.ui.text.TextStyle;

import app.compose.internal.t6_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConsentLinksKt {
    /**
     * Entry point for EulaLinkListener; the clicked annotation is only null-checked, and the
     * callback always receives UrlType.Eula.
     */
    public static void handleEulaClick(Function1 onConsentLinkClick, LinkAnnotation link) {
        notifyEulaClicked(onConsentLinkClick, link);
    }

    /**
     * Target of ConsentLinksLayout when the runtime reruns the composable; it returns Unit so the
     * result fits Function2's Object return.
     */
    public static Unit ConsentLinksComposable(Function1 onConsentLinkClick, Modifier modifier, int changed, int defaults,
            Composer composer, int updatedChanged) {
        return ConsentLinksWithDefaults(onConsentLinkClick, modifier, changed, defaults, composer, updatedChanged);
    }

    public static void handlePrivacyClick(Function1 onConsentLinkClick, LinkAnnotation link) {
        notifyPrivacyClicked(onConsentLinkClick, link);
    }

    /**
     * defaults passes through unchanged, so an omitted modifier is again replaced by
     * Modifier.Companion on the rerun.
     */
    private static final Unit ConsentLinksWithDefaults(Function1 onConsentLinkClick, Modifier modifier, int changed, int defaults,
            Composer composer, int updatedChanged) {
        // changed | 1 forces bit 0 on for the rerun; for example, changed 4 becomes 5.
        ConsentLinks(onConsentLinkClick, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    /**
     * Intrinsics.checkNotNullParameter throws when the annotation is null, before the callback
     * runs.
     */
    private static final void notifyEulaClicked(Function1 onConsentLinkClick, LinkAnnotation it) {
        Intrinsics.checkNotNullParameter(it, "it");
        onConsentLinkClick.invoke(UrlType.Eula);
    }

    private static final void notifyPrivacyClicked(Function1 onConsentLinkClick, LinkAnnotation it) {
        Intrinsics.checkNotNullParameter(it, "it");
        onConsentLinkClick.invoke(UrlType.PrivacyPolicy);
    }

    /**
     * onConsentLinkClick must be non-null. In defaults, the value 2 means the caller left out
     * modifier. In changed, masks 6 and 14 hold the callback's status, 48 holds the modifier's,
     * and the value 1 forces a run.
     */
    public static final void ConsentLinks(Function1<? super UrlType, Unit> onConsentLinkClick, Modifier modifier,
            Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(onConsentLinkClick, "onConsentLinkClick");
        // Opens the restart group that endRestartGroup closes below; both the executing and the
        // skipping branch reach that close, so no path may return early.
        Composer restartComposer = composer.startRestartGroup(-186886503);
        int dirty;
        // Mask 6 holds the callback's status bits. When they are clear, they are filled here with
        // 4 or 2, depending on a check of onConsentLinkClick.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changedInstance(onConsentLinkClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // When the caller omitted modifier, its slot is marked 48 so the passed value is never
        // compared; it is replaced by Modifier.Companion only if the body runs.
        int modifierDefault = defaults & 2;
        Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            currentModifier = modifier;
        } else if ((changed & 48) == 0) {
            currentModifier = modifier;
            dirty |= restartComposer.changed(modifier) ? 32 : 16;
        } else {
            currentModifier = modifier;
        }
        // Mask 19 keeps the force value 1, the callback-same value 2 and the modifier-same value
        // 16. The result is 18 only when nothing is forced and both parameters are unchanged. For
        // example, dirty 18 may skip; dirty 20 (callback changed) gives 16 and runs; any dirty
        // with the value 1 set runs.
        if (restartComposer.shouldExecute((dirty & 19) != 18, dirty & 1)) {
            if (modifierDefault != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-186886503, dirty, -1, "com.velrino.za.ui.registration.ConsentLinks (ConsentLinks.kt:26)");
            }
            // The two link phrases are resolved first and substituted into consent_links; the same
            // strings are then searched for in the result to place the link spans.
            Object[] formatArgs = new Object[2];
            String licenseText = StringResources_androidKt.stringResource(StringResources2.license_agreement, restartComposer, 0);
            formatArgs[0] = licenseText;
            String privacyText = StringResources_androidKt.stringResource(StringResources2.privacy_policy, restartComposer, 0);
            formatArgs[1] = privacyText;
            String consentText = StringResources_androidKt.stringResource(StringResources2.consent_links, formatArgs, restartComposer, 0);
            SpanStyle linkStyle = x2.j2_2.create(ZaTheme.INSTANCE.getColors(restartComposer, 6).getLinkColor(), TextUnitKt.getSp(15), null, null, null, null, null, 0L, null, null, null, 0L, TextDecoration.Companion.getUnderline(), null, null, null, 61436, null);
            restartComposer.startReplaceGroup(790713972);
            AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
            builder.append(consentText);
            int licenseStart = StringsKt.indexOf(consentText, licenseText, 0, false);
            TextLinkStyles licenseStyles = new TextLinkStyles(linkStyle, null, null, null);
            // Mask 14 keeps the callback's status bits; only the value 4 (callback reported
            // changed) forces new listeners. For example, dirty 5 gives 4 and rebuilds them, while
            // dirty 3 gives 2 and keeps the remembered ones.
            int listenerChanged = dirty & 14;
            int licenseInvalid = listenerChanged == 4 ? 1 : 0;
            // Remembered slots are read in call order, so the EULA listener must stay before the
            // privacy listener; swapping them would hand each link the other's remembered listener
            // on recomposition.
            Object eulaListener = restartComposer.rememberedValue();
            if (licenseInvalid != 0 || eulaListener == Composer.Companion.getEmpty()) {
                eulaListener = new EulaLinkListener(onConsentLinkClick);
                restartComposer.updateRememberedValue(eulaListener);
            }
            LinkInteractionListener eulaLinkListener = (LinkInteractionListener) eulaListener;
            builder.addLink(new LinkAnnotation.Clickable(licenseText, licenseStyles, eulaLinkListener), licenseStart, licenseStart + licenseText.length());
            int privacyStart = StringsKt.indexOf(consentText, privacyText, 0, false);
            TextLinkStyles privacyStyles = new TextLinkStyles(linkStyle, null, null, null);
            int privacyInvalid = listenerChanged == 4 ? 1 : 0;
            Object privacyListener = restartComposer.rememberedValue();
            if (privacyInvalid != 0 || privacyListener == Composer.Companion.getEmpty()) {
                privacyListener = new PrivacyLinkListener(onConsentLinkClick);
                restartComposer.updateRememberedValue(privacyListener);
            }
            LinkInteractionListener privacyLinkListener = (LinkInteractionListener) privacyListener;
            builder.addLink(new LinkAnnotation.Clickable(privacyText, privacyStyles, privacyLinkListener), privacyStart, privacyText.length() + privacyStart);
            AnnotatedString annotatedText = builder.toAnnotatedString();
            restartComposer.endReplaceGroup();
            // One text style, built from the Material colour scheme at 15sp, is shared by both
            // texts in the column.
            TextStyle textStyle = x2.z2_2.create(app.compose.internal.g1_2.t(MaterialTheme.INSTANCE.getColorScheme(restartComposer, MaterialTheme.$stable)), TextUnitKt.getSp(15), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, i3.j_2.b.a(), 0, 0L, null, null, null, 0, 0, null, 16744444, null);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            // Top arrangement with centered horizontal alignment places the prefix above the
            // sentence, with both centered.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, restartComposer, 48);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(restartComposer, 0));
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(restartComposer, currentModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> nodeFactory = nodeCompanion.getConstructor();
            // The node is created on first composition and reused afterwards; invalidApplier is
            // called if the composer has no applier.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(nodeFactory);
            } else {
                restartComposer.useNode();
            }
            Composer updater = j5_2.a(restartComposer);
            j5_2.b(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The composite key hash is pushed to the node only when inserting or when it differs
            // from the remembered hash.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            j5_2.b(updater, materializedModifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            t6_2.j(StringResources_androidKt.stringResource(StringResources2.consent_links_prefix, restartComposer, 0), null, 0L, i3_2.a.a(TextUnitKt.getSp(11), TextUnitKt.getSp(15), TextUnitKt.getSp(1)), 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, textStyle, restartComposer, 0, 24576, 114678);
            t6_2.k(annotatedText, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, textStyle, restartComposer, 0, 0, 262142);
            restartComposer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When nothing changed, the previously emitted column, links and listeners are kept as
            // they are.
            restartComposer.skipToGroupEnd();
        }
        // endRestartGroup may return null. When it returns a scope, that scope stores the original
        // changed and defaults (not dirty), and currentModifier, which in the skip branch is still
        // the passed value.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ConsentLinksLayout(onConsentLinkClick, currentModifier, changed, defaults));
        }
    }
}
