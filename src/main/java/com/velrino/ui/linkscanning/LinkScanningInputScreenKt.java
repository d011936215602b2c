package com.velrino.ui.linkscanning;

import a0.r0_2;

import android.content.Context;
import android.content.Intent;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.activity.result.ActivityResult;
import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.d3_2;
import androidx.compose.runtime.f5_2;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.s4_2;
import androidx.compose.runtime.y3_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import button.ButtonsKt;

import com.velrino.shared.ui.barcode.BarcodeCaptureActivity;

import g0.l2_2;
import g0.m2_2;
import g0.n2_2;

import layout.EqualWidthButtonsKt;

import app.di4.ColorResources;
import app.di4.DrawableResources;
import app.di4.StringResources2;

import s.f1_2;
import s.n0_2;
import s.p0_2;
import s.u0_2;

import theme.AppTheme;

import u.m0_2;

import v1.l1_2;

import app.compose.internal.a6_2;
import app.compose.internal.e6_2;
import app.compose.internal.r5_2;
import app.compose.internal.t6_2;
import app.compose.internal.x5_2;

/**
 * Compose screen for entering or scanning a link. It is a dialog holding a pulsing QR button, an
 * error line shown on demand, a url field and Cancel and Scan buttons.
 */
public final class LinkScanningInputScreenKt {
    /**
     * Stateless body of the dialog. url and showError come from the caller, and every user action
     * is reported through the callbacks.
     */
    public static final void LinkScanningInputDialogContent(String url, boolean showError, zi.l_2<? super String, ji.j0_2> onUrlChange, zi.a_2<ji.j0_2> onQrClick, zi.a_2<ji.j0_2> onScanClick, zi.a_2<ji.j0_2> onCancelClick, androidx.compose.runtime.m_2 composer, int changed) {
        int dirty;
        aj.t_2.f(url, "url");
        aj.t_2.f(onUrlChange, "onUrlChange");
        aj.t_2.f(onQrClick, "onQrClick");
        aj.t_2.f(onScanClick, "onScanClick");
        aj.t_2.f(onCancelClick, "onCancelClick");
        androidx.compose.runtime.m_2 startRestartGroup = composer.p(1913109628);
        // Each parameter owns three bits of changed, starting at bit 1: url 6, showError 48,
        // onUrlChange 384, onQrClick 3072, onScanClick 24576, onCancelClick 196608. Only a slot
        // the caller left at 0 is compared here; a nonzero slot is kept as given.
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.S(url) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.c(showError) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.k(onUrlChange) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= startRestartGroup.k(onQrClick) ? 2048 : 1024;
        }
        if ((changed & 24576) == 0) {
            dirty |= startRestartGroup.k(onScanClick) ? 16384 : 8192;
        }
        if ((196608 & changed) == 0) {
            dirty |= startRestartGroup.k(onCancelClick) ? 131072 : 65536;
        }
        // The body runs unless bit 0 is clear and every parameter slot holds its unchanged code.
        // Those codes are 2+16+128+1024+8192+65536 = 74898, and adding bit 0 gives the mask 74899.
        // Any slot reading changed (4, 32, 256, 2048, 16384, 131072) forces a full pass.
        if (startRestartGroup.B((74899 & dirty) != 74898, dirty & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(1913109628, dirty, -1, "com.velrino.za.ui.linkscanning.LinkScanningInputDialogContent (LinkScanningInputScreen.kt:128)");
            }
            long colorResource = s2.a_2.a(ColorResources.main_screen_text_color, startRestartGroup, 0);
            androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 backgroundModifier = androidx.compose.foundation.b_2.d(androidx.compose.foundation.layout.x_2.h(companion, 0.0F, 1, null), s2.a_2.a(ColorResources.inner_screen_background, startRestartGroup, 0), null, 2, null);
            o1.e_2.b_2 horizontalAlignment = o1.e_2.a.g();
            l2.c0_2 measurePolicy = a0.g_2.a(a0.d_2.a.g(), horizontalAlignment, startRestartGroup, 48);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.h_2.b(startRestartGroup, 0));
            androidx.compose.runtime.i0_2 localMap = startRestartGroup.E();
            androidx.compose.ui.d_2 materializedModifier = androidx.compose.ui.c_2.e(startRestartGroup, backgroundModifier);
            n2.g_2.a_2 nodeCompanion = n2.g_2.C0;
            zi.a_2<n2.g_2> nodeFactory = nodeCompanion.a();
            if (startRestartGroup.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            startRestartGroup.r();
            if (startRestartGroup.m()) {
                startRestartGroup.v(nodeFactory);
            } else {
                startRestartGroup.G();
            }
            androidx.compose.runtime.m_2 constructor = j5_2.a(startRestartGroup);
            j5_2.b(constructor, measurePolicy, nodeCompanion.c());
            j5_2.b(constructor, localMap, nodeCompanion.e());
            zi.p_2 setCompositeKeyHash = nodeCompanion.b();
            if (constructor.m() || !aj.t_2.b(constructor.f(), compositeKeyHash)) {
                constructor.K(compositeKeyHash);
                constructor.I(compositeKeyHash, setCompositeKeyHash);
            }
            j5_2.b(constructor, materializedModifier, nodeCompanion.d());
            a0.k_2 columnScopeInstance = a0.k_2.a;
            r0_2.a(androidx.compose.foundation.layout.x_2.i(companion, j3.h_2.m(13)), startRestartGroup, 6);
            String label = s2.h_2.b(StringResources2.link_scanning_label, startRestartGroup, 0);
            long labelFontSize = j3.w_2.f(25);
            b3.a0_2.a_2 fontWeightCompanion = b3.a0_2.b;
            t6_2.j(label, null, colorResource, null, labelFontSize, null, fontWeightCompanion.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 1597440, 0, 262058);
            float padding = 20;
            // Shifting by 9 moves onQrClick's slot (bits 10 to 12) into QrButton's first slot,
            // e.g. 2048 >> 9 = 4. 48 fills the modifier slot so QrButton does not compare it.
            QrButton(onQrClick, androidx.compose.foundation.layout.s_2.n(companion, j3.h_2.m(padding)), startRestartGroup, dirty >> 9 & 14 | 48, 0);
            // The error text sits between the QR button and the field and only appears while
            // showError is true.
            if (showError) {
                startRestartGroup.T(1013401246);
                String errorMessage = s2.h_2.b(StringResources2.link_scanning_input_error_message, startRestartGroup, 0);
                long errorColor = s2.a_2.a(ColorResources.installer_title, startRestartGroup, 0);
                b3.a0_2 boldWeight = fontWeightCompanion.a();
                int textAlign = i3.j_2.b.a();
                t6_2.j(errorMessage, androidx.compose.foundation.layout.s_2.r(companion, 0.0F, 0.0F, 0.0F, j3.h_2.m(15), 7, null), errorColor, null, 0L, null, boldWeight, null, 0L, null, i3.j_2.h(textAlign), 0L, 0, false, 0, 0, null, null, startRestartGroup, 1572912, 0, 261048);
            } else {
                startRestartGroup.T(1007807420);
            }
            startRestartGroup.J();
            // Flags are remapped into UrlTextField's slots. url stays at dirty & 14, and
            // onUrlChange moves from the 384 range to 112 via >> 3. onScanClick moves from the
            // 24576 range to 896 via >> 6, so the keyboard action follows the Scan button. 3072
            // fills the modifier slot.
            UrlTextField(url, onUrlChange, onScanClick, androidx.compose.foundation.layout.s_2.r(androidx.compose.foundation.layout.x_2.h(companion, 0.0F, 1, null), j3.h_2.m(padding), 0.0F, j3.h_2.m(padding), j3.h_2.m(padding), 2, null), startRestartGroup, dirty >> 6 & 896 | (dirty & 14 | 3072 | dirty >> 3 & 112), 0);
            EqualWidthButtonsKt.layoutEqualWidthButtons(j3.h_2.m(15), androidx.compose.foundation.layout.s_2.r(androidx.compose.foundation.layout.s_2.p(companion, j3.h_2.m(padding), 0.0F, 2, null), 0.0F, j3.h_2.m(10), 0.0F, j3.h_2.m(25), 5, null), true, (zi.p_2) j1.h_2.d(1263849131, true, new LinkScanningInputScreenKt$LinkScanningInputDialogContent$1$1$1(onCancelClick, onScanClick), startRestartGroup, 54), startRestartGroup, 3510, 0);
            startRestartGroup.Q();
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            startRestartGroup.y();
        }
        y3_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            // The restart captures the caller's original changed, not dirty, so every slot
            // comparison is redone when it runs.
            endRestartGroup.a(new LinkScanningInputScreenKt$LinkScanningInputDialogContent$2(url, showError, onUrlChange, onQrClick, onScanClick, onCancelClick, changed));
        }
    }

    private static final ji.j0_2 dialogButtonsContent(zi.a_2 onCancelClick, zi.a_2 onScanClick, androidx.compose.runtime.m_2 composer, int changed) {
        if (composer.B((changed & 3) != 2, changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(1263849131, changed, -1, "com.velrino.za.ui.linkscanning.LinkScanningInputDialogContent.<anonymous>.<anonymous> (LinkScanningInputScreen.kt:177)");
            }
            // Cancel is placed before Scan. Each button calls the callback handed in for it.
            ButtonsKt.DialogButton(null, false, onCancelClick, s2.h_2.b(StringResources2.cancel, composer, 0), composer, 0, 3);
            ButtonsKt.DialogButton(null, false, onScanClick, s2.h_2.b(StringResources2.scan, composer, 0), composer, 0, 3);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 linkScanningInputDialogContentRestart(String url, boolean showError, zi.l_2 onUrlChange, zi.a_2 onQrClick, zi.a_2 onScanClick, zi.a_2 onCancelClick, int changed, androidx.compose.runtime.m_2 composer, int force) {
        // changed | 1 sets bit 0, which the skip check reads as dirty & 1. A restarted call
        // therefore always runs its body.
        LinkScanningInputDialogContent(url, showError, onUrlChange, onQrClick, onScanClick, onCancelClick, composer, d3_2.a(changed | 1));
        return ji.j0_2.a;
    }

    /**
     * Clickable QR icon inside an animated focus frame. A click calls onClick, which the dialog
     * uses to open the barcode scanner.
     */
    private static final void QrButton(zi.a_2<ji.j0_2> onClick, androidx.compose.ui.d_2 modifier, androidx.compose.runtime.m_2 composer, int changed, int defaults) {
        int dirty;
        androidx.compose.runtime.m_2 startRestartGroup = composer.p(-1772351664);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.k(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bit 2 of defaults marks the modifier as omitted. 48 then fills its slot, and the empty
        // modifier is substituted once the body runs.
        int modifierDefault = defaults & 2;
        androidx.compose.ui.d_2 modifier2;
        if (modifierDefault != 0) {
            dirty |= 48;
            modifier2 = modifier;
        } else if ((changed & 48) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.S(modifier) ? 32 : 16;
        } else {
            modifier2 = modifier;
        }
        // Same skip rule with two slots: 2+16 = 18, plus bit 0 gives 19.
        if (startRestartGroup.B((dirty & 19) != 18, dirty & 1)) {
            modifier2 = modifierDefault != 0 ? androidx.compose.ui.d_2.a_5 : modifier2;
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-1772351664, dirty, -1, "com.velrino.za.ui.linkscanning.QrButton (LinkScanningInputScreen.kt:193)");
            }
            // Scale runs from 1.0 to 1.33 over 1000. With Reverse it swings back each cycle
            // instead of snapping to 1.0, so the frame pulses around the QR icon.
            f5_2<Float> animateFloat = u0_2.c(u0_2.g("qr", startRestartGroup, 6, 0), 1.0F, 1.33F, s.l_2.e(s.l_2.l(1000, 0, null, 6, null), f1_2.Reverse, 0L, 4, null), "qr scale", startRestartGroup, p0_2.f | 25008 | n0_2.d << 9, 0);
            androidx.compose.ui.d_2 clickableModifier = androidx.compose.foundation.e_2.h(modifier2, false, null, null, null, onClick, 15, null);
            l2.c0_2 measurePolicy = androidx.compose.foundation.layout.f_2.i(o1.e_2.a.e(), false);
            int compositeKeyHash = Long.hashCode(androidx.compose.runtime.h_2.b(startRestartGroup, 0));
            androidx.compose.runtime.i0_2 localMap = startRestartGroup.E();
            androidx.compose.ui.d_2 materializedModifier = androidx.compose.ui.c_2.e(startRestartGroup, clickableModifier);
            n2.g_2.a_2 nodeCompanion = n2.g_2.C0;
            zi.a_2<n2.g_2> nodeFactory = nodeCompanion.a();
            if (startRestartGroup.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            startRestartGroup.r();
            if (startRestartGroup.m()) {
                startRestartGroup.v(nodeFactory);
            } else {
                startRestartGroup.G();
            }
            androidx.compose.runtime.m_2 constructor = j5_2.a(startRestartGroup);
            j5_2.b(constructor, measurePolicy, nodeCompanion.c());
            j5_2.b(constructor, localMap, nodeCompanion.e());
            zi.p_2 setCompositeKeyHash = nodeCompanion.b();
            if (constructor.m() || !aj.t_2.b(constructor.f(), compositeKeyHash)) {
                constructor.K(compositeKeyHash);
                constructor.I(compositeKeyHash, setCompositeKeyHash);
            }
            j5_2.b(constructor, materializedModifier, nodeCompanion.d());
            androidx.compose.foundation.layout.k_2 boxScopeInstance = androidx.compose.foundation.layout.k_2.a;
            // The frame passes null for its description and only the QR icon carries the label, so
            // the frame is not announced on its own.
            m0_2.c(s2.d_2.c(DrawableResources.ic_center_focus, startRestartGroup, 0), null, s1.l_2.a(androidx.compose.ui.d_2.a_5, getScaleValue(animateFloat)), null, null, 0.0F, null, startRestartGroup, 48, 120);
            m0_2.c(s2.d_2.c(DrawableResources.ic_qr_code, startRestartGroup, 0), s2.h_2.b(StringResources2.link_scanning_label, startRestartGroup, 0), null, null, null, 0.0F, null, startRestartGroup, 0, 124);
            startRestartGroup.Q();
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            startRestartGroup.y();
        }
        y3_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            endRestartGroup.a(new LinkScanningInputScreenKt$QrButton$2(onClick, modifier2, changed, defaults));
        }
    }

    private static final float getScaleValue(f5_2<Float> state) {
        return ((Number) state.getValue()).floatValue();
    }

    private static final ji.j0_2 qrButtonRestart(zi.a_2 onClick, androidx.compose.ui.d_2 modifier, int changed, int defaults, androidx.compose.runtime.m_2 composer, int force) {
        // Bit 0 forces the body to run on restart; defaults is passed through unchanged.
        QrButton(onClick, modifier, composer, d3_2.a(changed | 1), defaults);
        return ji.j0_2.a;
    }

    /**
     * Text field bound to url. The keyboard action calls onAction, and the trailing slot holds a
     * clear button while there is text.
     */
    private static final void UrlTextField(String url, zi.l_2<? super String, ji.j0_2> onChange, zi.a_2<ji.j0_2> onAction, androidx.compose.ui.d_2 modifier, androidx.compose.runtime.m_2 composer, int changed, int defaults) {
        int dirty;
        androidx.compose.runtime.m_2 startRestartGroup = composer.p(34587397);
        if ((changed & 6) == 0) {
            dirty = (startRestartGroup.S(url) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= startRestartGroup.k(onChange) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= startRestartGroup.k(onAction) ? 256 : 128;
        }
        // Bit 8 of defaults marks the modifier (fourth parameter) as omitted. Its slot is then
        // filled with 3072, and the empty modifier is substituted once the body runs.
        int modifierDefault = defaults & 8;
        androidx.compose.ui.d_2 modifier2;
        if (modifierDefault != 0) {
            dirty |= 3072;
            modifier2 = modifier;
        } else if ((changed & 3072) == 0) {
            modifier2 = modifier;
            dirty |= startRestartGroup.S(modifier) ? 2048 : 1024;
        } else {
            modifier2 = modifier;
        }
        // Same skip rule with four slots: 2+16+128+1024 = 1170, plus bit 0 gives 1171.
        if (startRestartGroup.B((dirty & 1171) != 1170, dirty & 1)) {
            modifier2 = modifierDefault != 0 ? androidx.compose.ui.d_2.a_5 : modifier2;
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(34587397, dirty, -1, "com.velrino.za.ui.linkscanning.UrlTextField (LinkScanningInputScreen.kt:222)");
            }
            long colorResource = s2.a_2.a(ColorResources.main_screen_text_color, startRestartGroup, 0);
            long colorResource2 = s2.a_2.a(ColorResources.unselected_tab, startRestartGroup, 0);
            n2_2 keyboardOptions = new n2_2(0, null, c3.a0_2.b.j(), c3.t_2.b.c(), null, null, null, 115, null);
            // The keyboard callback is rebuilt only when onAction's slot reads 256 (changed).
            // Otherwise the stored one is reused, so the field is not handed a new action on every
            // pass.
            boolean changed2 = (dirty & 896) == 256;
            Object rememberedValue = startRestartGroup.f();
            if (changed2 || rememberedValue == androidx.compose.runtime.m_2.a.a()) {
                rememberedValue = new LinkScanningInputScreenKt$UrlTextField$1$1(onAction);
                startRestartGroup.K(rememberedValue);
            }
            zi.l_2 onKeyboardAction = (zi.l_2) rememberedValue;
            m2_2 keyboardActions = new m2_2(null, onKeyboardAction, null, null, null, null, 61, null);
            a6_2 textFieldDefaults = a6_2.a;
            l1_2.a_2 colorCompanion = l1_2.b;
            x5_2 textFieldColors = textFieldDefaults.h(colorResource, colorResource, 0L, 0L, colorCompanion.e(), colorCompanion.e(), 0L, 0L, colorResource, 0L, null, colorResource, colorResource, 0L, 0L, 0L, 0L, 0L, 0L, colorResource2, colorResource2, 0L, 0L, colorResource2, colorResource2, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, startRestartGroup, 221184, 0, 0, 0, 3072, 2120738508, 4095);
            e6_2.d(url, onChange, modifier2, false, false, null, LinkScanningSingletons.INSTANCE.getInputHintComposable(), null, null, (zi.p_2) j1.h_2.d(-181939330, true, new LinkScanningInputScreenKt$UrlTextField$3(url, onChange), startRestartGroup, 54), null, null, null, false, null, keyboardOptions, keyboardActions, true, 0, 0, null, null, textFieldColors, startRestartGroup, dirty & 14 | 806879616 | dirty & 112 | dirty >> 3 & 896, 12779520, 0, 3964344);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            startRestartGroup.y();
        }
        y3_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            endRestartGroup.a(new LinkScanningInputScreenKt$UrlTextField$4(url, onChange, onAction, modifier2, changed, defaults));
        }
    }

    /**
     * onAction is what the dialog wires to onScanClick. Submitting from the keyboard runs the same
     * validation as the Scan button.
     */
    private static final ji.j0_2 onKeyboardAction(zi.a_2 onAction, l2_2 scope) {
        aj.t_2.f(scope, "$this$KeyboardActions");
        onAction.b();
        return ji.j0_2.a;
    }

    private static final ji.j0_2 UrlTrailingIcon(String url, zi.l_2 onChange, androidx.compose.runtime.m_2 composer, int changed) {
        if (composer.B((changed & 3) != 2, changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-181939330, changed, -1, "com.velrino.za.ui.linkscanning.UrlTextField.<anonymous> (LinkScanningInputScreen.kt:233)");
            }
            // A clear button is only shown while there is text to clear
            if (url.length() > 0) {
                composer.T(94188785);
                // The clear handler is rebuilt only when onChange changes.
                boolean onChangeChanged = composer.S(onChange);
                Object rememberedValue = composer.f();
                if (onChangeChanged || rememberedValue == androidx.compose.runtime.m_2.a.a()) {
                    rememberedValue = new LinkScanningInputScreenKt$UrlTrailingIcon$1(onChange);
                    composer.K(rememberedValue);
                }
                z0.n2_2.c((zi.a_2) rememberedValue, null, false, null, null, null, LinkScanningSingletons.INSTANCE.getIconComposable(), composer, 1572864, 62);
            } else {
                composer.T(85965508);
            }
            composer.J();
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 clearUrl(zi.l_2 onChange) {
        // Clearing goes through onChange rather than writing state directly. The owner's change
        // handling still runs; in this dialog that hides the error.
        onChange.i("");
        return ji.j0_2.a;
    }

    private static final ji.j0_2 urlTextFieldRestart(String url, zi.l_2 onChange, zi.a_2 onAction, androidx.compose.ui.d_2 modifier, int changed, int defaults, androidx.compose.runtime.m_2 composer, int force) {
        // Bit 0 forces the body to run on restart; defaults is passed through unchanged.
        UrlTextField(url, onChange, onAction, modifier, composer, d3_2.a(changed | 1), defaults);
        return ji.j0_2.a;
    }

    private static final boolean isValidUrl(String url) {
        return URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    // Returns the url itself or with an "https://" prefix, whichever is valid; null when neither is
    private static final String normalizeUrl(String url) {
        if (isValidUrl(url)) {
            return url;
        }
        String withScheme = "https://" + url;
        if (isValidUrl(withScheme)) {
            return withScheme;
        }
        return null;
    }

    /**
     * Public bridges to the private functions of the same name; each only forwards its arguments.
     */
    public static ji.j0_2 callClearUrl(zi.l_2 onChange) {
        return clearUrl(onChange);
    }

    public static ji.j0_2 callOnUrlChanged(d2_2 urlState, d2_2 showErrorState, String url) {
        return onUrlChanged(urlState, showErrorState, url);
    }

    public static ji.j0_2 callOnBarcodeResult(d2_2 urlState, ActivityResult result) {
        return onBarcodeResult(urlState, result);
    }

    public static ji.j0_2 callDialogContent(c.o_2 launcher, Context context, zi.l_2 onScan, zi.a_2 onDismiss, d2_2 urlState, d2_2 showErrorState, androidx.compose.runtime.m_2 composer, int changed) {
        return dialogContent(launcher, context, onScan, onDismiss, urlState, showErrorState, composer, changed);
    }

    public static ji.j0_2 callDialogSurfaceContent(c.o_2 launcher, Context context, zi.l_2 onScan, zi.a_2 onDismiss, d2_2 urlState, d2_2 showErrorState, androidx.compose.runtime.m_2 composer, int changed) {
        return dialogSurfaceContent(launcher, context, onScan, onDismiss, urlState, showErrorState, composer, changed);
    }

    public static ji.j0_2 callUrlTrailingIcon(String url, zi.l_2 onChange, androidx.compose.runtime.m_2 composer, int changed) {
        return UrlTrailingIcon(url, onChange, composer, changed);
    }

    public static ji.j0_2 callLaunchBarcodeScanner(c.o_2 launcher, Context context) {
        return launchBarcodeScanner(launcher, context);
    }

    public static ji.j0_2 callLinkScanningInputDialogRestart(zi.a_2 onDismiss, zi.l_2 onScan, int changed, androidx.compose.runtime.m_2 composer, int force) {
        return linkScanningInputDialogRestart(onDismiss, onScan, changed, composer, force);
    }

    public static ji.j0_2 callQrButtonRestart(zi.a_2 onClick, androidx.compose.ui.d_2 modifier, int changed, int defaults, androidx.compose.runtime.m_2 composer, int force) {
        return qrButtonRestart(onClick, modifier, changed, defaults, composer, force);
    }

    public static ji.j0_2 callDialogButtonsContent(zi.a_2 onCancelClick, zi.a_2 onScanClick, androidx.compose.runtime.m_2 composer, int changed) {
        return dialogButtonsContent(onCancelClick, onScanClick, composer, changed);
    }

    public static ji.j0_2 callUrlTextFieldRestart(String url, zi.l_2 onChange, zi.a_2 onAction, androidx.compose.ui.d_2 modifier, int changed, int defaults, androidx.compose.runtime.m_2 composer, int force) {
        return urlTextFieldRestart(url, onChange, onAction, modifier, changed, defaults, composer, force);
    }

    public static ji.j0_2 callOnScanClicked(zi.l_2 onScan, d2_2 urlState, d2_2 showErrorState) {
        return onScanClicked(onScan, urlState, showErrorState);
    }

    public static ji.j0_2 callOnKeyboardAction(zi.a_2 onAction, l2_2 scope) {
        return onKeyboardAction(onAction, scope);
    }

    public static ji.j0_2 callLinkScanningInputDialogContentRestart(String url, boolean showError, zi.l_2 onUrlChange, zi.a_2 onQrClick, zi.a_2 onScanClick, zi.a_2 onCancelClick, int changed, androidx.compose.runtime.m_2 composer, int force) {
        return linkScanningInputDialogContentRestart(url, showError, onUrlChange, onQrClick, onScanClick, onCancelClick, changed, composer, force);
    }

    /**
     * Stateful entry point. It owns the typed url, the error flag and the scanner launcher, and
     * calls onScan only with a url that passed normalizeUrl.
     */
    public static final void LinkScanningInputDialog(zi.a_2<ji.j0_2> onDismiss, zi.l_2<? super String, ji.j0_2> onScan, androidx.compose.runtime.m_2 composer, int changed) {
        int dismissDirty;
        aj.t_2.f(onDismiss, "onDismiss");
        aj.t_2.f(onScan, "onScan");
        androidx.compose.runtime.m_2 startRestartGroup = composer.p(-1809991348);
        if ((changed & 6) == 0) {
            dismissDirty = (startRestartGroup.k(onDismiss) ? 4 : 2) | changed;
        } else {
            dismissDirty = changed;
        }
        int dirty = (changed & 48) == 0 ? dismissDirty | (startRestartGroup.k(onScan) ? 32 : 16) : dismissDirty;
        if (startRestartGroup.B((dirty & 19) != 18, dirty & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-1809991348, dirty, -1, "com.velrino.za.ui.linkscanning.LinkScanningInputDialog (LinkScanningInputScreen.kt:69)");
            }
            Context context = startRestartGroup.z(AndroidCompositionLocals_androidKt.g());
            Object rememberedUrl = startRestartGroup.f();
            androidx.compose.runtime.m_2.a_2 composerCompanion = androidx.compose.runtime.m_2.a;
            if (rememberedUrl == composerCompanion.a()) {
                // Both states are remembered, so the url and error flag survive recomposition.
                // They start as "" and false each time the dialog enters composition.
                rememberedUrl = s4_2.i("", null, 2, null);
                startRestartGroup.K(rememberedUrl);
            }
            d2_2 urlState = (d2_2) rememberedUrl;
            Object rememberedShowError = startRestartGroup.f();
            if (rememberedShowError == composerCompanion.a()) {
                rememberedShowError = s4_2.i(Boolean.FALSE, null, 2, null);
                startRestartGroup.K(rememberedShowError);
            }
            d2_2 showErrorState = (d2_2) rememberedShowError;
            f.d_2 contract = new f.d_2();
            Object rememberedCallback = startRestartGroup.f();
            // The result callback is created once. It captures only urlState, which is itself
            // remembered, so it never needs rebuilding.
            if (rememberedCallback == composerCompanion.a()) {
                rememberedCallback = new LinkScanningInputScreenKt$LinkScanningInputDialog$launcher$1(urlState);
                startRestartGroup.K(rememberedCallback);
            }
            c.o_2 launcher = c.e_2.d(contract, (zi.l_2) rememberedCallback, startRestartGroup, 48);
            // onDismiss goes to the dialog window directly, and the same callback backs the Cancel
            // button. Dismissing the window and pressing Cancel therefore behave alike.
            androidx.compose.ui.window.a_2.a(onDismiss, null, (zi.p_2) j1.h_2.d(1018200597, true, new LinkScanningInputScreenKt$LinkScanningInputDialog$1(launcher, context, onScan, onDismiss, urlState, showErrorState), startRestartGroup, 54), startRestartGroup, dirty & 14 | 384, 2);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            startRestartGroup.y();
        }
        y3_2 endRestartGroup = startRestartGroup.x();
        if (endRestartGroup != null) {
            endRestartGroup.a(new LinkScanningInputScreenKt$LinkScanningInputDialog$2(onDismiss, onScan, changed));
        }
    }

    private static final String getUrl(d2_2<String> urlState) {
        return urlState.getValue();
    }

    private static final void setUrl(d2_2<String> urlState, String url) {
        urlState.setValue(url);
    }

    private static final boolean getShowError(d2_2<Boolean> showErrorState) {
        return showErrorState.getValue().booleanValue();
    }

    private static final void setShowError(d2_2<Boolean> showErrorState, boolean showError) {
        showErrorState.setValue(showError);
    }

    private static final ji.j0_2 onBarcodeResult(d2_2 urlState, ActivityResult result) {
        aj.t_2.f(result, "result");
        // -1 is Activity.RESULT_OK
        if (result.b() == -1) {
            Intent intent = result.a();
            String stringExtra;
            if (intent != null) {
                stringExtra = intent.getStringExtra("BARCODE_DATA");
            } else {
                stringExtra = null;
            }
            // Any other result code, a missing intent or an empty payload leaves the typed text as
            // it was. The error flag is not reset here, unlike a typed edit.
            if (stringExtra != null && stringExtra.length() != 0) {
                setUrl(urlState, stringExtra);
            }
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 dialogContent(c.o_2 launcher, Context context, zi.l_2 onScan, zi.a_2 onDismiss, d2_2 urlState, d2_2 showErrorState, androidx.compose.runtime.m_2 composer, int changed) {
        if (composer.B((changed & 3) != 2, changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(1018200597, changed, -1, "com.velrino.za.ui.linkscanning.LinkScanningInputDialog.<anonymous> (LinkScanningInputScreen.kt:86)");
            }
            r5_2.c(null, null, AppTheme.INSTANCE.getColors(composer, 6).getBackground(), 0L, 0.0F, 0.0F, null, (zi.p_2) j1.h_2.d(-1057153190, true, new LinkScanningInputScreenKt$LinkScanningInputDialog$1$1(launcher, context, onScan, onDismiss, urlState, showErrorState), composer, 54), composer, 12582912, 123);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 dialogSurfaceContent(c.o_2 launcher, Context context, zi.l_2 onScan, zi.a_2 onDismiss, d2_2 urlState, d2_2 showErrorState, androidx.compose.runtime.m_2 composer, int changed) {
        if (composer.B((changed & 3) != 2, changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-1057153190, changed, -1, "com.velrino.za.ui.linkscanning.LinkScanningInputDialog.<anonymous>.<anonymous> (LinkScanningInputScreen.kt:87)");
            }
            // Both states are read here, so typing or a scan result refreshes the dialog content.
            String url = getUrl(urlState);
            boolean showError = getShowError(showErrorState);
            Object rememberedOnUrlChange = composer.f();
            androidx.compose.runtime.m_2.a_2 composerCompanion = androidx.compose.runtime.m_2.a;
            // Created once, since it captures only the two remembered states.
            if (rememberedOnUrlChange == composerCompanion.a()) {
                rememberedOnUrlChange = new LinkScanningInputScreenKt$LinkScanningInputDialog$1$1$1(urlState, showErrorState);
                composer.K(rememberedOnUrlChange);
            }
            zi.l_2 onUrlChange = (zi.l_2) rememberedOnUrlChange;
            // The QR click handler is rebuilt whenever the launcher or context changes, so a click
            // never uses an outdated launcher.
            boolean launcherChanged = composer.k(launcher) | composer.k(context);
            Object rememberedOnQrClick = composer.f();
            if (launcherChanged || rememberedOnQrClick == composerCompanion.a()) {
                rememberedOnQrClick = new LinkScanningInputScreenKt$LinkScanningInputDialog$1$1$2(launcher, context);
                composer.K(rememberedOnQrClick);
            }
            zi.a_2 onQrClick = (zi.a_2) rememberedOnQrClick;
            // Rebuilt when onScan changes, so the current callback receives the url.
            boolean onScanChanged = composer.S(onScan);
            Object rememberedOnScanClick = composer.f();
            if (onScanChanged || rememberedOnScanClick == composerCompanion.a()) {
                rememberedOnScanClick = new LinkScanningInputScreenKt$LinkScanningInputDialog$1$1$3(onScan, urlState, showErrorState);
                composer.K(rememberedOnScanClick);
            }
            // 384 fills the onUrlChange slot because that callback is remembered without keys and
            // never rebuilt. The other slots are left at 0 so they are compared.
            LinkScanningInputDialogContent(url, showError, onUrlChange, onQrClick, (zi.a_2) rememberedOnScanClick, onDismiss, composer, 384);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 onUrlChanged(d2_2 urlState, d2_2 showErrorState, String it) {
        aj.t_2.f(it, "it");
        // Any edit hides the error, including clearing through the trailing button. The message
        // therefore only ever refers to text that was rejected.
        setUrl(urlState, it);
        setShowError(showErrorState, false);
        return ji.j0_2.a;
    }

    private static final ji.j0_2 launchBarcodeScanner(c.o_2 launcher, Context context) {
        // This only starts BarcodeCaptureActivity. The scanned text arrives later through the
        // callback registered with the launcher.
        launcher.a(new Intent(context, BarcodeCaptureActivity.class));
        return ji.j0_2.a;
    }

    private static final ji.j0_2 onScanClicked(zi.l_2 onScan, d2_2 urlState, d2_2 showErrorState) {
        // An invalid entry only raises the error and leaves the dialog open. A valid one goes to
        // onScan in normalized form, so onScan never sees text without a scheme. Nothing here
        // dismisses the dialog.
        String normalizedUrl = normalizeUrl(getUrl(urlState));
        if (normalizedUrl == null) {
            setShowError(showErrorState, true);
        } else {
            onScan.i(normalizedUrl);
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 linkScanningInputDialogRestart(zi.a_2 onDismiss, zi.l_2 onScan, int changed, androidx.compose.runtime.m_2 composer, int force) {
        // Bit 0 forces the body to run on restart.
        LinkScanningInputDialog(onDismiss, onScan, composer, d3_2.a(changed | 1));
        return ji.j0_2.a;
    }
}
