package com.velrino.ui.linkscanning;

import androidx.compose.runtime.j5_2;

import v1.l1_2;

import app.compose.internal.r2_2;
import app.compose.internal.r5_2;
import app.compose.internal.t6_2;

/**
 * Holds this screen's composable lambdas as static singletons, so each one is built once and
 * reused on every recomposition.
 */
public final class LinkScanningSingletons {
    public static final LinkScanningSingletons INSTANCE = new LinkScanningSingletons();
    /**
     * Each key passed to j1.h_2.b is the same number as the trace key in inputHint, inputIcon,
     * dialogPreview and dialogPreviewContainer. Keep the key and trace number equal when editing.
     */
    private static zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2> inputHintLambda = (zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2>) (zi.p_2) j1.h_2.b(-689370655, false, new LinkScanningPreviewComposable());
    private static zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2> inputIconLambda = (zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2>) (zi.p_2) j1.h_2.b(-211070171, false, new LinkScanningDividerComposable());
    /**
     * dialogPreviewContainer reads dialogPreviewLambda as its content, so that method renders
     * whatever this lambda holds.
     */
    private static zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2> dialogPreviewLambda = (zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2>) (zi.p_2) j1.h_2.b(416067359, false, new LinkScanningBodyComposable());
    private static zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2> dialogPreviewContainerLambda = (zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2>) (zi.p_2) j1.h_2.b(-160266016, false, new LinkScanningFooterComposable());

    /**
     * These invoke wrappers expose the private methods below. Each one returns the unit value
     * ji.j0_2.a.
     */
    public static ji.j0_2 invokeDialogPreview(androidx.compose.runtime.m_2 composer, int changed) {
        return dialogPreview(composer, changed);
    }

    public static ji.j0_2 invokeDialogPreviewContainer(androidx.compose.runtime.m_2 composer, int changed) {
        return dialogPreviewContainer(composer, changed);
    }

    public static ji.j0_2 invokePreviewOnDismiss() {
        return previewOnDismiss();
    }

    public static ji.j0_2 invokeInputHint(androidx.compose.runtime.m_2 composer, int changed) {
        return inputHint(composer, changed);
    }

    public static ji.j0_2 invokePreviewOnChange(String url) {
        return previewOnChange(url);
    }

    public static ji.j0_2 invokeInputIcon(androidx.compose.runtime.m_2 composer, int changed) {
        return inputIcon(composer, changed);
    }

    public static ji.j0_2 invokePreviewOnSubmit() {
        return previewOnSubmit();
    }

    public static ji.j0_2 invokePreviewOnAction() {
        return previewOnAction();
    }

    // Input dialog content with remembered no-op callbacks, used for the preview.
    private static final ji.j0_2 dialogPreview(androidx.compose.runtime.m_2 $composer, final int $changed) {
        // B receives whether the low two bits of changed differ from 2. When it returns false, the
        // else branch calls y() and nothing is emitted.
        if ($composer.B(($changed & 3) != 2, $changed & 1)) {
            // Y runs only while P() is true, and the matching X below is guarded the same way, so
            // the two stay paired.
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(416067359, $changed, -1, "com.velrino.za.ui.linkscanning.ComposableSingletons$LinkScanningInputScreenKt.lambda$416067359.<anonymous> (LinkScanningInputScreen.kt:275)");
            }
            // Each callback is read from the composer slot. It is created and stored with K only
            // when the slot holds companion.a(), so the same instance survives recomposition. The
            // four slots are positional, so their order must not change.
            Object value = $composer.f();
            androidx.compose.runtime.m_2.a_2 companion = androidx.compose.runtime.m_2.a;
            if (value == companion.a()) {
                value = new PreviewOnChange();
                $composer.K(value);
            }
            zi.l_2 onChange = (zi.l_2) value;
            Object value2 = $composer.f();
            if (value2 == companion.a()) {
                value2 = new PreviewOnSubmit();
                $composer.K(value2);
            }
            zi.a_2 onSubmit = (zi.a_2) value2;
            Object value3 = $composer.f();
            if (value3 == companion.a()) {
                value3 = new PreviewOnDismiss();
                $composer.K(value3);
            }
            zi.a_2 onDismiss = (zi.a_2) value3;
            Object value4 = $composer.f();
            if (value4 == companion.a()) {
                value4 = new PreviewOnAction();
                $composer.K(value4);
            }
            // The four remembered callbacks go in as onChange, onSubmit, onDismiss and the last
            // action, in that order.
            LinkScanningInputScreenKt.LinkScanningInputDialogContent("preview-link.example", true, onChange, onSubmit, onDismiss, (zi.a_2) value4, $composer, 224694);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            $composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 previewOnChange(String it) {
        aj.t_2.f(it, "it");
        return ji.j0_2.a;
    }

    private static final ji.j0_2 previewOnSubmit() {
        return ji.j0_2.a;
    }

    private static final ji.j0_2 previewOnDismiss() {
        return ji.j0_2.a;
    }

    private static final ji.j0_2 previewOnAction() {
        return ji.j0_2.a;
    }

    /**
     * Builds a full-size box with a background taken from l1_2.l and 24 of horizontal padding.
     * Inside it sits a 250-wide surface whose content is dialogPreviewLambda.
     */
    private static final ji.j0_2 dialogPreviewContainer(androidx.compose.runtime.m_2 $composer, final int $changed) {
        if ($composer.B(($changed & 3) != 2, $changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-160266016, $changed, -1, "com.velrino.za.ui.linkscanning.ComposableSingletons$LinkScanningInputScreenKt.lambda$-160266016.<anonymous> (LinkScanningInputScreen.kt:264)");
            }
            androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 boxModifier = androidx.compose.foundation.layout.s_2.p(androidx.compose.foundation.b_2.d(androidx.compose.foundation.layout.x_2.f(companion, 0.0f, 1, null), l1_2.l(l1_2.b.a(), 0.6f, 0.0f, 0.0f, 0.0f, 14, null), null, 2, null), j3.h_2.m(24), 0.0f, 2, null);
            l2.c0_2 maxMeasurePolicy = androidx.compose.foundation.layout.f_2.i(o1.e_2.a.e(), false);
            // The composer's long key from h_2.b is folded to an int with Long.hashCode.
            final int compositeKeyHash = Long.hashCode(androidx.compose.runtime.h_2.b($composer, 0));
            androidx.compose.runtime.i0_2 density = $composer.E();
            androidx.compose.ui.d_2 materialized = androidx.compose.ui.c_2.e($composer, boxModifier);
            n2.g_2.a_2 nodeCompanion = n2.g_2.C0;
            zi.a_2<n2.g_2> constructor = nodeCompanion.a();
            // h_2.d() is called when u() returns null, before any node is opened.
            if ($composer.u() == null) {
                androidx.compose.runtime.h_2.d();
            }
            $composer.r();
            // When m() is true a new node is built through constructor. Otherwise G() keeps the
            // existing node.
            if ($composer.m()) {
                $composer.v(constructor);
            } else {
                $composer.G();
            }
            androidx.compose.runtime.m_2 nodeComposer = j5_2.a($composer);
            j5_2.b(nodeComposer, maxMeasurePolicy, nodeCompanion.c());
            j5_2.b(nodeComposer, density, nodeCompanion.e());
            final zi.p_2 setKeyHash = nodeCompanion.b();
            // The key hash is written only when inserting or when the stored value differs, which
            // skips an identical update.
            if (nodeComposer.m() || !aj.t_2.b(nodeComposer.f(), Integer.valueOf(compositeKeyHash))) {
                nodeComposer.K(Integer.valueOf(compositeKeyHash));
                nodeComposer.I(Integer.valueOf(compositeKeyHash), setKeyHash);
            }
            j5_2.b(nodeComposer, materialized, nodeCompanion.d());
            androidx.compose.foundation.layout.k_2 boxScope = androidx.compose.foundation.layout.k_2.a;
            r5_2.c(androidx.compose.foundation.layout.x_2.u(companion, j3.h_2.m(250)), null, w7.r_2.a.a($composer, 6).d(), 0L, 0.0f, 0.0f, null, dialogPreviewLambda, $composer, 12582918, 122);
            // Q() closes the node opened by r() above, and the two must stay paired.
            $composer.Q();
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            $composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 inputIcon(androidx.compose.runtime.m_2 $composer, final int $changed) {
        if ($composer.B(($changed & 3) != 2, $changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-211070171, $changed, -1, "com.velrino.za.ui.linkscanning.ComposableSingletons$LinkScanningInputScreenKt.lambda$-211070171.<anonymous> (LinkScanningInputScreen.kt:235)");
            }
            r2_2.d(w0.b_2.a(t0.c_2.a_2.a), null, null, 0L, $composer, 48, 12);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            $composer.y();
        }
        return ji.j0_2.a;
    }

    private static final ji.j0_2 inputHint(androidx.compose.runtime.m_2 $composer, final int $changed) {
        if ($composer.B(($changed & 3) != 2, $changed & 1)) {
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.Y(-689370655, $changed, -1, "com.velrino.za.ui.linkscanning.ComposableSingletons$LinkScanningInputScreenKt.lambda$-689370655.<anonymous> (LinkScanningInputScreen.kt:231)");
            }
            // The text comes from the string resource link_scanning_input_dialog_input_hint.
            t6_2.j(s2.h_2.b(t8.k_2.link_scanning_input_dialog_input_hint, $composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 262142);
            if (androidx.compose.runtime.w_2.P()) {
                androidx.compose.runtime.w_2.X();
            }
        } else {
            $composer.y();
        }
        return ji.j0_2.a;
    }

    /**
     * Only the icon and hint lambdas have getters. The dialog lambdas are reached through the
     * invoke methods.
     */
    public final zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2> getInputIconLambda() {
        return inputIconLambda;
    }

    public final zi.p_2<androidx.compose.runtime.m_2, Integer, ji.j0_2> getInputHintLambda() {
        return inputHintLambda;
    }
}
