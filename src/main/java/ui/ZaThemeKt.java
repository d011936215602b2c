/*
 * Builds the Compose theme and exposes the palette to the content under it. ZaMainTheme asks
 * getZaColors for a ZaColors built from resources and one of two lazily created ZaModeColors sets.
 * It converts that palette with toMaterialColors and passes it to MaterialTheme together with
 * typography from ZaTheme. themedBoxContent traces under the key ZaMainTheme uses for its
 * remembered lambda. It emits a Box with a themed background and provides LocalContentColor and
 * zaColorsLocal. themedInnerContent then invokes the caller's content. The public static methods
 * at the end forward to private ones without change.
 */
package ui;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.List;

import kotlin.Unit;

import androidx.compose.ui.layout.MeasurePolicy;

import app.di4.BoolResources;
import app.di4.ColorResources;

import v1.l1_2;
import v1.m1_2;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.ColorScheme;
import app.compose.internal.j1_2;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PrimitiveResources_androidKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.compose.internal.g1_2;

public final class ZaThemeKt {

    /**
     * Composable entry point. changed carries the caller's change bits, and content must not be
     * null. Each executed pass re-reads every color through getZaColors.
     */
    public static final void ZaMainTheme(Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(content, "content");
        // Opens this call's restart group. Both branches of the if/else fall through to
        // endRestartGroup below, so the group is always closed.
        composer = composer.startRestartGroup(1788444990);
        int dirty = changed;
        // When the caller left content's bits at 0, they are filled in here: 4 when composer.changedInstance
        // reports content as changed, 2 when it does not. The skip test below reads this merged
        // value, not the raw argument.
        if ((changed & 6) == 0) {
            int contentState;
            if (composer.changedInstance(content)) {
                contentState = 4;
            } else {
                contentState = 2;
            }
            dirty |= contentState;
        }
        // The body runs unless the low two bits equal 2, which means content is known to be
        // unchanged. Otherwise composer.skipToGroupEnd() skips it and the earlier output stays.
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1788444990, dirty, -1, "com.velrino.za.ui.compose.ZaMainTheme (ZATheme.kt:227)");
            }
            // The same zaColors object feeds both the color scheme and the remembered lambda, so
            // MaterialTheme's colors and the provided local come from one palette.
            ZaColors zaColors = getZaColors(composer, 0);
            // The content lambda is remembered under key 332195346, the key themedBoxContent
            // traces with. The true flag marks it as tracked, so it can recompose on its own.
            MaterialThemeKt.MaterialTheme(toMaterialColors(zaColors), null, TypographyKt.toMaterialTypography(ZaTheme.INSTANCE.getTypography()), (Function2) ComposableLambdaKt.rememberComposableLambda(332195346, true, new ContentLambda(zaColors, content), composer, 54), composer, 3072, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // The restart lambda gets the original changed, not dirty. A re-run then derives
        // content's bits again instead of reusing this pass's result.
        final ScopeUpdateScope x = composer.endRestartGroup();
        // A null result means there is no scope to restart, so no restart lambda is registered.
        if (x != null) {
            x.updateScope(new FlaggedComposableLambda(content, changed));
        }
    }

    /**
     * Theme body: a box filled with the color scheme's background color that provides the text color local and
     * zaColorsLocal around content.
     */
    private static final Unit themedBoxContent(ZaColors zaColors, Function2 content, Composer composer, int changed) {
        // Uses the same skip test as ZaMainTheme, applied to the changed bits the lambda receives.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(332195346, changed, -1, "com.velrino.za.ui.compose.ZaMainTheme.<anonymous> (ZATheme.kt:231)");
            }
            // Reads the color scheme installed by the enclosing MaterialTheme, so the box follows
            // the output of toMaterialColors.
            Modifier backgroundModifier = androidx.compose.foundation.b_2.d(Modifier.Companion, g1_2.a(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)), null, 2, null);
            // Top-start alignment with propagateMinConstraints false. maybeCachedBoxMeasurePolicy
            // may return a shared cached policy for this combination.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            // The current composite key hash is written to the node below only when it changed.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier composedModifier = ComposedModifierKt.materializeModifier(composer, backgroundModifier);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructorLambda = nodeCompanion.getConstructor();
            // Emitting a node needs an applier. When composer.getApplier() is null, the ComposablesKt.invalidApplier() call runs
            // before the node is opened.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new node is created only while inserting. On later passes useNode reuses the
            // existing node, and only changed properties are set on it.
            if (composer.getInserting()) {
                composer.createNode(constructorLambda);
            } else {
                composer.useNode();
            }
            Composer updaterComposer = j5_2.a(composer);
            j5_2.b(updaterComposer, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            j5_2.b(updaterComposer, compositionLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // Inserting means a fresh node with no hash yet. Otherwise the remembered hash is
            // compared, so setCompositeKeyHash runs only when the hash differs and is skipped on a
            // recomposition with an unchanged key.
            if (updaterComposer.getInserting() || !Intrinsics.areEqual(updaterComposer.rememberedValue(), hashCode)) {
                updaterComposer.updateRememberedValue(hashCode);
                updaterComposer.apply(hashCode, setCompositeKeyHash);
            }
            j5_2.b(updaterComposer, composedModifier, nodeCompanion.getSetModifier());
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Both locals are provided in one call, so content sees the themed text color and
            // zaColors together.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{ContentColorKt.getLocalContentColor().provides(l1_2.h(g1_2.t(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable)))), zaColorsLocal.provides(zaColors)}, (Function2) ComposableLambdaKt.rememberComposableLambda(1602213772, true, new ComposableLambda(content), composer, 54), composer, ProvidedValue.$stable | 48);
            // Closes the node opened by composer.startReusableNode(). Every path that calls startReusableNode() must reach exactly
            // one endNode().
            composer.endNode();
            if (!ComposerKt.isTraceInProgress()) {
                return Unit.INSTANCE;
            }
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /**
     * Runs the caller's content inside the provided locals. Content gets changed = 0, so it
     * receives no change bits from here and decides on its own whether to skip.
     */
    private static final Unit themedInnerContent(Function2 content, Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1602213772, changed, -1, "com.velrino.za.ui.compose.ZaMainTheme.<anonymous>.<anonymous>.<anonymous> (ZATheme.kt:237)");
            }
            content.invoke(composer, 0);
            if (!ComposerKt.isTraceInProgress()) {
                return Unit.INSTANCE;
            }
            ComposerKt.traceEventEnd();
            return Unit.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }

    /**
     * Restart entry for ZaMainTheme. updateChangedFlags(changed | 1) sets bit 0, the bit ZaMainTheme passes as
     * the second argument of composer.shouldExecute.
     */
    private static final Unit ZaMainThemeWithIntImpl(Function2 content, int changed, Composer composer, int changed1) {
        // changed1 is not read; the composer comes from the restart scope.
        ZaMainTheme(content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * A static composition local: providing a different ZaColors recomposes everything under the
     * provider rather than only the readers. Reads without a provider get the PrimaryIconFactory
     * default.
     */
    private static final ProvidableCompositionLocal<ZaColors> zaColorsLocal = CompositionLocalKt.staticCompositionLocalOf(new PrimaryIconFactory());
    /**
     * Each set is built once, on first use, and is then shared by every later getZaColors call.
     * Kotlin's default lazy mode is synchronized, so concurrent first reads still build one
     * instance.
     */
    private static final Lazy darkModeColorsLazy = LazyKt.lazy(new SecondaryIconFactory());
    private static final Lazy lightModeColorsLazy = LazyKt.lazy(new TertiaryIconFactory());

    private static final ZaModeColors getDarkModeColors() {
        return (ZaModeColors) darkModeColorsLazy.getValue();
    }

    private static final ZaModeColors getLightModeColors() {
        return (ZaModeColors) lightModeColorsLazy.getValue();
    }

    private static final ZaModeColors buildDarkModeColors() {
        // Arguments follow the ZaModeColors constructor order. The literal 4284310404L appears
        // three times, so outline, the first halo color and tooltipBackground are one color in
        // dark mode.
        return new ZaModeColors(ColorKt.Color(4280427045L), l1_2.b.c(), ColorKt.Color(4285558896L), ColorKt.Color(4284310404L), ColorKt.Color(4290626001L), l1_2.b.g(), CollectionsKt.listOf(new Color[]{l1_2.h(ColorKt.Color(4284310404L)), l1_2.h(ColorKt.Color(1382174))}), ColorKt.Color(4284310404L), l1_2.b.f(), ColorKt.Color(4281349189L), null);
    }

    private static final ZaModeColors buildLightModeColors() {
        // In light mode subText and iconTint share one literal. outlinedButtonStroke uses the
        // literal that the dark set uses for subText.
        return new ZaModeColors(l1_2.b.g(), ColorKt.Color(4279966494L), ColorKt.Color(4289703855L), ColorKt.Color(4291810013L), ColorKt.Color(4284310404L), ColorKt.Color(4284310404L), CollectionsKt.listOf(new Color[]{l1_2.h(ColorKt.Color(4291414998L)), l1_2.h(ColorKt.Color(15987958))}), l1_2.b.f(), ColorKt.Color(4290626001L), ColorKt.Color(4292994026L), null);
    }

    public static final ProvidableCompositionLocal<ZaColors> getZaColorsLocal() {
        return zaColorsLocal;
    }

    /**
     * Always throws IllegalStateException and never returns a palette.
     */
    public static ZaColors uninitializedColors() {
        return colorsNotInitialized();
    }

    private static final ZaColors colorsNotInitialized() {
        throw new IllegalStateException("za colors is not initialized");
    }

    /**
     * Must run inside composition, since every colorResource and booleanResource call needs the
     * composer. It builds a new ZaColors on every call, and changed is passed only to tracing.
     */
    public static final ZaColors getZaColors(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1898281750, changed, -1, "com.velrino.za.ui.compose.getZaColors (ZATheme.kt:118)");
        }
        // This one boolean resource decides both isLight and which lazy ZaModeColors set supplies
        // the mode-specific fields.
        boolean isLight = PrimitiveResources_androidKt.booleanResource(BoolResources.za_is_light_theme, composer, 0);
        ZaModeColors modeColors = isLight ? getLightModeColors() : getDarkModeColors();
        long accent = ColorResources_androidKt.colorResource(ColorResources.accent, composer, 0);
        // Picks the on-accent color by a 0.5 threshold on m1_2.i(accent). A result of 0.7 gives
        // l1_2.b.a(); a result of exactly 0.5 or below gives l1_2.b.g().
        long onAccent = m1_2.i(accent) > 0.5f ? l1_2.b.a() : l1_2.b.g();
        // The order is fixed: main_prg_gradient1 first, then main_prg_gradient2.
        List progressGradient = CollectionsKt.listOf(new Color[]{l1_2.h(ColorResources_androidKt.colorResource(ColorResources.main_prg_gradient1, composer, 0)), l1_2.h(ColorResources_androidKt.colorResource(ColorResources.main_prg_gradient2, composer, 0))});
        long linkColor = ColorResources_androidKt.colorResource(ColorResources.link_color, composer, 0);
        long filledButtonColor = ColorResources_androidKt.colorResource(ColorResources.filled_button_color, composer, 0);
        long filledButtonTextColor = ColorResources_androidKt.colorResource(ColorResources.filled_button_text_color, composer, 0);
        long filledButtonPressedColor = ColorResources_androidKt.colorResource(ColorResources.filled_button_pressed_color, composer, 0);
        long filledButtonStroke = ColorResources_androidKt.colorResource(ColorResources.filled_button_stroke_color, composer, 0);
        // The replace group brackets the optional colorResource call, so the composition's group
        // layout stays consistent whether or not the resource is read. Dropping the group while
        // keeping the conditional call could misalign groups between passes.
        composer.startReplaceGroup(-1112298819);
        long outlinedButtonStroke = modeColors.getOutlinedButtonStroke();
        // an unspecified color falls back to the color resource
        if (outlinedButtonStroke == 16) {
            outlinedButtonStroke = ColorResources_androidKt.colorResource(ColorResources.outlined_button_stroke_color, composer, 0);
        }
        composer.endReplaceGroup();
        long safe = ColorResources_androidKt.colorResource(ColorResources.safe, composer, 0);
        long risk = ColorResources_androidKt.colorResource(ColorResources.risk, composer, 0);
        long threat = ColorResources_androidKt.colorResource(ColorResources.threat, composer, 0);
        long background = ColorResources_androidKt.colorResource(ColorResources.main_background, composer, 0);
        long backgroundGradient = ColorResources_androidKt.colorResource(ColorResources.row_background, composer, 0);
        // Same resource as backgroundGradient, so both fields get one color.
        long cardBackground = ColorResources_androidKt.colorResource(ColorResources.row_background, composer, 0);
        long text = ColorResources_androidKt.colorResource(ColorResources.main_screen_text_color, composer, 0);
        long surface = modeColors.getSurface();
        long onSurface = modeColors.getOnSurface();
        long cardBorder = modeColors.getCardBorder();
        long outline = modeColors.getOutline();
        long subText = modeColors.getSubText();
        long iconTint = modeColors.getIconTint();
        List statusHalo = modeColors.getStatusHalo();
        // A second replace group, for the same reason as the first, with its own key.
        composer.startReplaceGroup(-1112270097);
        long tooltipBackground = modeColors.getTooltipBackground();
        // an unspecified color falls back to the color resource
        if (tooltipBackground == 16) {
            tooltipBackground = ColorResources_androidKt.colorResource(ColorResources.row_background, composer, 0);
        }
        composer.endReplaceGroup();
        // Taken from the mode set with no fallback, unlike the two values checked against 16.
        long outlinedButtonPressedBackground = modeColors.getOutlinedButtonPressedBackground();
        // The trailing null is the marker that the public constructor requires.
        ZaColors zaColors = new ZaColors(isLight, accent, onAccent, progressGradient, linkColor, filledButtonColor, filledButtonTextColor, filledButtonPressedColor, filledButtonStroke, outlinedButtonStroke, safe, risk, threat, background, backgroundGradient, cardBackground, text, surface, onSurface, cardBorder, outline, subText, iconTint, statusHalo, tooltipBackground, outlinedButtonPressedBackground, null);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return zaColors;
    }

    /**
     * Both branches pass brandPrimary and onBrandPrimary alternately in the leading positions,
     * apart from one 0L. Next come background, text, surface and onSurface, and outline later.
     * Light then passes cardBackground and text where dark repeats surface and onSurface. Where
     * light passes getThreat(), l1_2.b.g() and two 0L, dark passes a fixed color, l1_2.b.a() and
     * two more fixed colors.
     */
    private static final ColorScheme toMaterialColors(ZaColors zaColors) {
        if (zaColors.isLight()) {
            return j1_2.n(zaColors.getBrandPrimary(), zaColors.getOnBrandPrimary(), zaColors.getBrandPrimary(), zaColors.getOnBrandPrimary(), 0L, zaColors.getBrandPrimary(), zaColors.getOnBrandPrimary(), zaColors.getBrandPrimary(), zaColors.getOnBrandPrimary(), zaColors.getBrandPrimary(), zaColors.getOnBrandPrimary(), zaColors.getBrandPrimary(), zaColors.getOnBrandPrimary(), zaColors.getBackground(), zaColors.getText(), zaColors.getSurface(), zaColors.getOnSurface(), zaColors.getCardBackground(), zaColors.getText(), 0L, 0L, 0L, zaColors.getThreat(), l1_2.b.g(), 0L, 0L, zaColors.getOutline(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80216048, 65535, null);
        }
        return j1_2.i(zaColors.getBrandPrimary(), zaColors.getOnBrandPrimary(), zaColors.getBrandPrimary(), zaColors.getOnBrandPrimary(), 0L, zaColors.getBrandPrimary(), zaColors.getOnBrandPrimary(), zaColors.getBrandPrimary(), zaColors.getOnBrandPrimary(), zaColors.getBrandPrimary(), zaColors.getOnBrandPrimary(), zaColors.getBrandPrimary(), zaColors.getOnBrandPrimary(), zaColors.getBackground(), zaColors.getText(), zaColors.getSurface(), zaColors.getOnSurface(), zaColors.getSurface(), zaColors.getOnSurface(), 0L, 0L, 0L, ColorKt.Color(4293601577L), l1_2.b.a(), ColorKt.Color(4287823882L), ColorKt.Color(4294957782L), zaColors.getOutline(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -130547696, 65535, null);
    }

    /**
     * Public forwarders that pass arguments and results through unchanged.
     */
    public static Unit themedSurface(ZaColors zaColors, Function2 content, Composer composer, int changed) {
        return themedBoxContent(zaColors, content, composer, changed);
    }

    public static Unit themedContent(Function2 content, Composer composer, int changed) {
        return themedInnerContent(content, composer, changed);
    }

    public static ZaModeColors createDarkModeColors() {
        return buildDarkModeColors();
    }

    public static ZaModeColors createLightModeColors() {
        return buildLightModeColors();
    }

    public static Unit ZaMainThemeWithInt(Function2 content, int changed, Composer composer, int changed1) {
        return ZaMainThemeWithIntImpl(content, changed, composer, changed1);
    }
}
