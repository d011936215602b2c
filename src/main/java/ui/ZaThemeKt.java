package ui;

import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.h0_2;
import androidx.compose.runtime.i0_2;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.w_2;
import androidx.compose.runtime.y2_2;
import androidx.compose.runtime.y3_2;

import java.util.List;

import ji.j0_2;

import l2.c0_2;

import app.di4.BoolResources;
import app.di4.ColorResources;

import v1.l1_2;
import v1.m1_2;

import app.compose.internal.e3_2;
import app.compose.internal.g1_2;
import app.compose.internal.j1_2;
import app.compose.internal.n1_2;
import app.compose.internal.z2_2;

/**
 * Theme entry points: builds the light or dark palette, maps it onto the material color scheme and
 * exposes it through zaColorsLocal.
 */
public final class ZaThemeKt {

    /**
     * Wraps content in the material theme, then in a background box that provides ZaColors. Bits 1
     * and 2 of changed describe content as the caller knows it.
     */
    public static final void ZaMainTheme(zi.p_2<? super androidx.compose.runtime.m_2, ? super Integer, j0_2> content, androidx.compose.runtime.m_2 composer, int changed) {
        aj.t_2.f(content, "content");
        composer = composer.p(1788444990);
        int changed2 = changed;
        // When the caller left content's bits at 0, they are filled in here: 4 when composer.k
        // reports content as changed, 2 when it does not. The skip test below reads this merged
        // value, not the raw argument.
        if ((changed & 6) == 0) {
            int contentState;
            if (composer.k(content)) {
                contentState = 4;
            } else {
                contentState = 2;
            }
            changed2 |= contentState;
        }
        // The body runs unless the low two bits equal 2, which means content is known to be
        // unchanged. Otherwise composer.y() skips it and the earlier output stays.
        if (composer.B((changed2 & 3) != 2, changed2 & 1)) {
            if (w_2.P()) {
                w_2.Y(1788444990, changed2, -1, "com.velrino.za.ui.compose.ZaMainTheme (ZATheme.kt:227)");
            }
            // The palette is read once, so the same instance feeds both the material scheme and
            // the local provided inside the box.
            ZaColors getZaColors = getZaColors(composer, 0);
            e3_2.g(toMaterialColors(getZaColors), null, TypographyKt.toMaterialTypography(ZaTheme.INSTANCE.getTypography()), (zi.p_2) j1.h_2.d(332195346, true, new ContentLambda(getZaColors, content), composer, 54), composer, 3072, 2);
            if (w_2.P()) {
                w_2.X();
            }
        } else {
            composer.y();
        }
        // The restart lambda gets the original changed, not changed2. A re-run then derives
        // content's bits again instead of reusing this pass's result.
        final y3_2 x = composer.x();
        if (x != null) {
            x.a(new FlaggedComposableLambda(content, changed));
        }
    }

    /**
     * Theme body: a box filled with z2_2's a() color that provides the text color local and
     * zaColorsLocal around content.
     */
    private static final j0_2 themedBoxContent(ZaColors getZaColors, zi.p_2 content, androidx.compose.runtime.m_2 composer, int changed) {
        if (composer.B((changed & 3) != 2, changed & 1)) {
            if (w_2.P()) {
                w_2.Y(332195346, changed, -1, "com.velrino.za.ui.compose.ZaMainTheme.<anonymous> (ZATheme.kt:231)");
            }
            androidx.compose.ui.d_2 backgroundModifier = androidx.compose.foundation.b_2.d(androidx.compose.ui.d_2.a_5, z2_2.a.a(composer, z2_2.b).a(), null, 2, null);
            c0_2 measurePolicy = androidx.compose.foundation.layout.f_2.i(o1.e_2.a.o(), false);
            int hashCode = Long.hashCode(androidx.compose.runtime.h_2.b(composer, 0));
            i0_2 compositionLocalMap = composer.E();
            androidx.compose.ui.d_2 composedModifier = androidx.compose.ui.c_2.e(composer, backgroundModifier);
            n2.g_2.a_2 nodeCompanion = n2.g_2.C0;
            zi.a_2<n2.g_2> constructorLambda = nodeCompanion.a();
            // Emitting a node needs an applier. When composer.u() is null, the h_2.d() call runs
            // before the node is opened.
            if (composer.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            composer.r();
            // While inserting, a new node is built from constructorLambda. On later passes the
            // existing node is reused and only its properties are updated.
            if (composer.m()) {
                composer.v(constructorLambda);
            } else {
                composer.G();
            }
            androidx.compose.runtime.m_2 updaterComposer = j5_2.a(composer);
            j5_2.b(updaterComposer, measurePolicy, nodeCompanion.c());
            j5_2.b(updaterComposer, compositionLocalMap, nodeCompanion.e());
            zi.p_2 setCompositeKeyHash = nodeCompanion.b();
            // The key hash is written only when inserting or when the stored value differs from
            // hashCode. An unchanged node gets no redundant write.
            if (updaterComposer.m() || !aj.t_2.b(updaterComposer.f(), hashCode)) {
                updaterComposer.K(hashCode);
                updaterComposer.I(hashCode, setCompositeKeyHash);
            }
            j5_2.b(updaterComposer, composedModifier, nodeCompanion.d());
            androidx.compose.foundation.layout.k_2 boxScope = androidx.compose.foundation.layout.k_2.a;
            // Both locals are provided in one call, so content sees the themed text color and
            // getZaColors together.
            h0_2.d(new androidx.compose.runtime.z2_2[]{n1_2.a().d(l1_2.h(z2_2.a.a(composer, z2_2.b).t())), zaColorsLocal.d(getZaColors)}, (zi.p_2) j1.h_2.d(1602213772, true, new ComposableLambda(content), composer, 54), composer, androidx.compose.runtime.z2_2.i | 48);
            // Closes the node opened by composer.r(). Every path that calls r() must reach exactly
            // one Q().
            composer.Q();
            if (!w_2.P()) {
                return j0_2.a;
            }
            w_2.X();
            return j0_2.a;
        }
        composer.y();
        return j0_2.a;
    }

    /**
     * Innermost layer. Content is called with changed 0, so it decides on its own whether to skip.
     */
    private static final j0_2 themedInnerContent(zi.p_2 content, androidx.compose.runtime.m_2 composer, int changed) {
        if (composer.B((changed & 3) != 2, changed & 1)) {
            if (w_2.P()) {
                w_2.Y(1602213772, changed, -1, "com.velrino.za.ui.compose.ZaMainTheme.<anonymous>.<anonymous>.<anonymous> (ZATheme.kt:237)");
            }
            content.r(composer, 0);
            if (!w_2.P()) {
                return j0_2.a;
            }
            w_2.X();
            return j0_2.a;
        }
        composer.y();
        return j0_2.a;
    }

    /**
     * Restart entry for ZaMainTheme. d3_2.a(changed | 1) sets bit 0, the bit ZaMainTheme passes as
     * the second argument of composer.B.
     */
    private static final j0_2 ZaMainThemeWithIntImpl(zi.p_2 content, int changed, androidx.compose.runtime.m_2 composer, int changed1) {
        ZaMainTheme(content, composer, d3_2.a(changed | 1));
        return j0_2.a;
    }

    /**
     * Holds the palette that themedBoxContent provides. When no value is provided, the default
     * comes from PrimaryIconFactory.
     */
    private static final y2_2<ZaColors> zaColorsLocal = h0_2.j(new PrimaryIconFactory());
    /**
     * Each mode table is built once, on first read, and every later call shares that instance.
     */
    private static final ji.k_2 darkModeColorsLazy = ji.l_2.b(new SecondaryIconFactory());
    private static final ji.k_2 lightModeColorsLazy = ji.l_2.b(new TertiaryIconFactory());

    private static final ZaModeColors getDarkModeColors() {
        return (ZaModeColors) darkModeColorsLazy.getValue();
    }

    private static final ZaModeColors getLightModeColors() {
        return (ZaModeColors) lightModeColorsLazy.getValue();
    }

    /**
     * The order is positional and follows ZaModeColors: surface, onSurface, cardBorder, outline,
     * subText, iconTint, statusHalo, tooltipBackground, outlinedButtonStroke,
     * outlinedButtonPressedBackground. statusHalo holds exactly two stops.
     */
    private static final ZaModeColors buildDarkModeColors() {
        return new ZaModeColors(m1_2.d(4280427045L), l1_2.b.c(), m1_2.d(4285558896L), m1_2.d(4284310404L), m1_2.d(4290626001L), l1_2.b.g(), ki.t_2.o(new l1_2[]{l1_2.h(m1_2.d(4284310404L)), l1_2.h(m1_2.b(1382174))}), m1_2.d(4284310404L), l1_2.b.f(), m1_2.d(4281349189L), null);
    }

    private static final ZaModeColors buildLightModeColors() {
        return new ZaModeColors(l1_2.b.g(), m1_2.d(4279966494L), m1_2.d(4289703855L), m1_2.d(4291810013L), m1_2.d(4284310404L), m1_2.d(4284310404L), ki.t_2.o(new l1_2[]{l1_2.h(m1_2.d(4291414998L)), l1_2.h(m1_2.b(15987958))}), l1_2.b.f(), m1_2.d(4290626001L), m1_2.d(4292994026L), null);
    }

    public static final y2_2<ZaColors> getZaColorsLocal() {
        return zaColorsLocal;
    }

    public static ZaColors uninitializedColors() {
        return colorsNotInitialized();
    }

    /**
     * Always throws, so uninitializedColors never returns a palette.
     */
    private static final ZaColors colorsNotInitialized() {
        throw new IllegalStateException("za colors is not initialized");
    }

    /**
     * Builds a new ZaColors on every call. Brand, button, status and background entries come from
     * color resources. The rest come from the light or dark table, chosen by za_is_light_theme.
     */
    public static final ZaColors getZaColors(androidx.compose.runtime.m_2 composer, int changed) {
        if (w_2.P()) {
            w_2.Y(1898281750, changed, -1, "com.velrino.za.ui.compose.getZaColors (ZATheme.kt:118)");
        }
        boolean isLight = s2.e_2.a(BoolResources.za_is_light_theme, composer, 0);
        ZaModeColors modeColors = isLight ? getLightModeColors() : getDarkModeColors();
        long accent = s2.a_2.a(ColorResources.accent, composer, 0);
        // The color drawn on the accent is chosen by a 0.5 threshold on m1_2.i(accent). For
        // example, 0.7 selects l1_2.b.a() and 0.3 selects l1_2.b.g().
        long onAccent = m1_2.i(accent) > 0.5f ? l1_2.b.a() : l1_2.b.g();
        List progressGradient = ki.t_2.o(new l1_2[]{l1_2.h(s2.a_2.a(ColorResources.main_prg_gradient1, composer, 0)), l1_2.h(s2.a_2.a(ColorResources.main_prg_gradient2, composer, 0))});
        long linkColor = s2.a_2.a(ColorResources.link_color, composer, 0);
        long filledButtonColor = s2.a_2.a(ColorResources.filled_button_color, composer, 0);
        long filledButtonTextColor = s2.a_2.a(ColorResources.filled_button_text_color, composer, 0);
        long filledButtonPressedColor = s2.a_2.a(ColorResources.filled_button_pressed_color, composer, 0);
        long filledButtonStroke = s2.a_2.a(ColorResources.filled_button_stroke_color, composer, 0);
        // The conditional resource read sits in its own group, so the slot layout stays the same
        // whether or not the fallback runs. T and J must stay paired.
        composer.T(-1112298819);
        long outlinedButtonStroke = modeColors.getOutlinedButtonStroke();
        // an unspecified color falls back to the color resource
        if (outlinedButtonStroke == 16) {
            outlinedButtonStroke = s2.a_2.a(ColorResources.outlined_button_stroke_color, composer, 0);
        }
        composer.J();
        long safe = s2.a_2.a(ColorResources.safe, composer, 0);
        long risk = s2.a_2.a(ColorResources.risk, composer, 0);
        long threat = s2.a_2.a(ColorResources.threat, composer, 0);
        long background = s2.a_2.a(ColorResources.main_background, composer, 0);
        // backgroundGradient and cardBackground both read row_background, so they are always
        // equal.
        long backgroundGradient = s2.a_2.a(ColorResources.row_background, composer, 0);
        long cardBackground = s2.a_2.a(ColorResources.row_background, composer, 0);
        long text = s2.a_2.a(ColorResources.main_screen_text_color, composer, 0);
        long surface = modeColors.getSurface();
        long onSurface = modeColors.getOnSurface();
        long cardBorder = modeColors.getCardBorder();
        long outline = modeColors.getOutline();
        long subText = modeColors.getSubText();
        long iconTint = modeColors.getIconTint();
        List statusHalo = modeColors.getStatusHalo();
        composer.T(-1112270097);
        long tooltipBackground = modeColors.getTooltipBackground();
        // an unspecified color falls back to the color resource
        if (tooltipBackground == 16) {
            tooltipBackground = s2.a_2.a(ColorResources.row_background, composer, 0);
        }
        composer.J();
        long outlinedButtonPressedBackground = modeColors.getOutlinedButtonPressedBackground();
        // The arguments are positional and must follow the ZaColors constructor: isLight first,
        // then the colors, with null as the trailing marker.
        ZaColors zaColors = new ZaColors(isLight, accent, onAccent, progressGradient, linkColor, filledButtonColor, filledButtonTextColor, filledButtonPressedColor, filledButtonStroke, outlinedButtonStroke, safe, risk, threat, background, backgroundGradient, cardBackground, text, surface, onSurface, cardBorder, outline, subText, iconTint, statusHalo, tooltipBackground, outlinedButtonPressedBackground, null);
        if (w_2.P()) {
            w_2.X();
        }
        return zaColors;
    }

    /**
     * Light and dark schemes come from different builders, j1_2.n and j1_2.i. Light puts
     * cardBackground and text in the second surface pair and uses threat for the error slot. Dark
     * reuses surface and onSurface there and uses fixed literals instead. The trailing int pairs
     * differ between the branches, so keep every argument in its position.
     */
    private static final g1_2 toMaterialColors(ZaColors getZaColors) {
        if (getZaColors.isLight()) {
            return j1_2.n(getZaColors.getBrandPrimary(), getZaColors.getOnBrandPrimary(), getZaColors.getBrandPrimary(), getZaColors.getOnBrandPrimary(), 0L, getZaColors.getBrandPrimary(), getZaColors.getOnBrandPrimary(), getZaColors.getBrandPrimary(), getZaColors.getOnBrandPrimary(), getZaColors.getBrandPrimary(), getZaColors.getOnBrandPrimary(), getZaColors.getBrandPrimary(), getZaColors.getOnBrandPrimary(), getZaColors.getBackground(), getZaColors.getText(), getZaColors.getSurface(), getZaColors.getOnSurface(), getZaColors.getCardBackground(), getZaColors.getText(), 0L, 0L, 0L, getZaColors.getThreat(), l1_2.b.g(), 0L, 0L, getZaColors.getOutline(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -80216048, 65535, null);
        }
        return j1_2.i(getZaColors.getBrandPrimary(), getZaColors.getOnBrandPrimary(), getZaColors.getBrandPrimary(), getZaColors.getOnBrandPrimary(), 0L, getZaColors.getBrandPrimary(), getZaColors.getOnBrandPrimary(), getZaColors.getBrandPrimary(), getZaColors.getOnBrandPrimary(), getZaColors.getBrandPrimary(), getZaColors.getOnBrandPrimary(), getZaColors.getBrandPrimary(), getZaColors.getOnBrandPrimary(), getZaColors.getBackground(), getZaColors.getText(), getZaColors.getSurface(), getZaColors.getOnSurface(), getZaColors.getSurface(), getZaColors.getOnSurface(), 0L, 0L, 0L, m1_2.d(4293601577L), l1_2.b.a(), m1_2.d(4287823882L), m1_2.d(4294957782L), getZaColors.getOutline(), 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -130547696, 65535, null);
    }

    public static j0_2 themedSurface(ZaColors getZaColors, zi.p_2 content, androidx.compose.runtime.m_2 composer, int changed) {
        return themedBoxContent(getZaColors, content, composer, changed);
    }

    public static j0_2 themedContent(zi.p_2 content, androidx.compose.runtime.m_2 composer, int changed) {
        return themedInnerContent(content, composer, changed);
    }

    public static ZaModeColors createDarkModeColors() {
        return buildDarkModeColors();
    }

    public static ZaModeColors createLightModeColors() {
        return buildLightModeColors();
    }

    public static j0_2 ZaMainThemeWithInt(zi.p_2 content, int changed, androidx.compose.runtime.m_2 composer, int changed1) {
        return ZaMainThemeWithIntImpl(content, changed, composer, changed1);
    }
}
