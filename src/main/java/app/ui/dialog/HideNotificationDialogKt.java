/*
 * Composes a dialog through a chain of composable functions. HideNotificationDialog opens a Dialog
 * whose content, HideNotificationLambda, reaches renderDialogScaffold, which passes the ZaTheme
 * surface colour and HideNotificationDialogContentLambda to r5_2.c; that lambda reaches
 * renderDialogSurface and then HideNotificationDialogContent. The content builds an outer column
 * holding a weighted, vertically scrollable inner column (image, description text, two
 * HideNotificationStep rows), with a filled button below it wired to onNotificationSettingsClick.
 * HideNotificationDialog, HideNotificationDialogContent and HideNotificationStep each compare
 * their parameters with the composer, skip their body when nothing changed, and register a restart
 * lambda. The five public static bridges are what the lambda classes call, and each one only
 * forwards to a private body.
 */
package app.ui.dialog;

import androidx.compose.ui.unit.DpKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SpacerKt;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.j5_2;
import androidx.compose.runtime.ScopeUpdateScope;

import app.di4.ColorResources;
import app.di4.DrawableResources;
import app.di4.StringResources2;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;

import ui.ZaTheme;
import ui.compose.custom.ButtonKt;

import app.compose.internal.r5_2;
import app.compose.internal.t6_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * "Hide notifications" dialog: an image, a description, two numbered steps
 * and a button that opens the notification settings.
 */
public final class HideNotificationDialogKt {

    /**
     * Called by HideNotificationDialogContentLambda.invoke; the Integer given to that lambda
     * arrives here as $changed and is passed on untouched.
     */
    public static Unit renderDialogLambda(Function0 onNotificationSettingsClick,
                                          Composer $composer,
                                          int $changed) {
        return renderDialogSurface(onNotificationSettingsClick, $composer, $changed);
    }

    /**
     * Called by HideNotificationDialogContentWrapper.invoke; $dirty is the Integer handed to that
     * lambda, and renderDialogContentWrapper never reads it, using only the stored $changed.
     */
    public static Unit renderDialogContentLambda(Function0 onNotificationSettingsClick,
                                                 int $changed,
                                                 Composer $composer,
                                                 int $dirty) {
        return renderDialogContentWrapper(onNotificationSettingsClick, $changed, $composer, $dirty);
    }

    /**
     * Called by HideNotificationLambda.invoke, the Dialog's content, and forwards to
     * renderDialogScaffold.
     */
    public static Unit renderDialogScaffoldLambda(Function0 onNotificationSettingsClick,
                                                  Composer $composer,
                                                  int $changed) {
        return renderDialogScaffold(onNotificationSettingsClick, $composer, $changed);
    }

    /**
     * Called by HideNotificationDialogLambda.invoke; as with the other restart bridges, the
     * private body ignores $dirty.
     */
    public static Unit renderDialogWithSettings(Function0 onDismiss,
                                                Function0 onNotificationSettingsClick,
                                                int $changed, Composer $composer, int $dirty) {
        return renderDialogInner(onDismiss, onNotificationSettingsClick, $changed, $composer, $dirty);
    }

    /**
     * Called by HideNotificationStepLambda.invoke to rerun one step with its two resource ids.
     */
    public static Unit renderStepWrapper(int titleRes,
                                         int descriptionRes,
                                         int $changed, Composer $composer, int $dirty) {
        return renderStepInner(titleRes, descriptionRes, $changed, $composer, $dirty);
    }

    /* ====================================================================
     * Public dialog — shows a dialog window whose content is the dialog
     * surface; dismissing it calls onDismiss.
     * ==================================================================== */
    public static final void HideNotificationDialog(
            Function0<Unit> onDismiss,
            Function0<Unit> onNotificationSettingsClick,
            Composer $composer,
            int $changed) {
        // Both callbacks are checked before startRestartGroup, so a null throws without leaving an
        // open group behind.
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(onNotificationSettingsClick, "onNotificationSettingsClick");

        // Every path below reaches endRestartGroup, which closes this group whether the body ran
        // or was skipped.
        Composer _composer = $composer.startRestartGroup(1630265486);

        int localChanged;
        // Bits 1–2 (mask 6) describe onDismiss. When the caller left them 0, changedInstance
        // decides, giving 4 if it reports a change and 2 if not; otherwise the caller's bits are
        // kept.
        if ((($changed & 6) == 0)) {
            localChanged = (_composer.changedInstance(onDismiss) ? 4 : 2) | $changed;
        } else {
            localChanged = $changed;
        }
        // onNotificationSettingsClick uses the same scheme one field higher, with mask 0x30: 32
        // for a change and 16 for none.
        if ((($changed & 0x30) == 0)) {
            localChanged |= _composer.changedInstance(onNotificationSettingsClick) ? 32 : 16;
        }
        // With neither callback changed and bit 0 clear, localChanged is 2 | 16 = 18 and the test
        // is false, which lets shouldExecute skip. A changed onDismiss gives 4 | 16 = 20, which
        // masks to 16, so the test is true. Any value with bit 0 set also makes it true.
        boolean hadAnyChange = (localChanged & 0x13) != 18;
        // The low bit goes to shouldExecute separately, as its second argument.
        boolean shouldRecompose = _composer.shouldExecute(hadAnyChange, localChanged & 1);
        if (shouldRecompose) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1630265486, localChanged, -1, "com.velrino.za.ui.dialog.HideNotificationDialog (HideNotificationDialog.kt:35)");
            }

            // rememberComposableLambda keeps one lambda object under key 506757719, the key traced
            // in renderDialogScaffold, and updates it with the freshly built
            // HideNotificationLambda, so the Dialog renders the current callback. (0xE &
            // localChanged) forwards the onDismiss state bits, since onDismiss is Dialog's first
            // argument; for example, localChanged 18 gives 2 | 0x180 = 386.
            AndroidDialog_androidKt.Dialog(
                    onDismiss,
                    null,
                    (Function2)
                            ComposableLambdaKt.rememberComposableLambda(
                                    506757719,
                                    true,
                                    new HideNotificationLambda(onNotificationSettingsClick),
                                    _composer,
                                    54
                            ),
                    _composer,
                    (0xE & localChanged) | 0x180,
                    2
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the Dialog composed earlier is kept as it was.
            _composer.skipToGroupEnd();
        }

        // endRestartGroup can return null, and in that case no restart lambda is stored.
        ScopeUpdateScope scope = _composer.endRestartGroup();
        if (scope != null) {
            // The lambda stores the incoming $changed, not localChanged, so the rerun recomputes
            // the change bits from the caller's flags.
            scope.updateScope(
                    new HideNotificationDialogLambda(
                            onDismiss,
                            onNotificationSettingsClick,
                            $changed
                    )
            );
        }
    }

    /* ====================================================================
     * Dialog window content: a surface in the theme's dialog colour
     * holding the dialog content.
     * ==================================================================== */
    private static final Unit renderDialogScaffold(Function0 onNotificationSettingsClick,
                                                    Composer $composer,
                                                    int $changed) {
        // $changed comes from whoever invokes the content lambda: 2 masks to 2 and allows a skip,
        // while 0 or any odd value runs the body.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(506757719, $changed, -1, "com.velrino.za.ui.dialog.HideNotificationDialog.<anonymous> (HideNotificationDialog.kt:37)");
            }

            // Read on every executed pass and passed as the third argument of r5_2.c.
            long containerColor = ZaTheme.INSTANCE.getColors($composer, 6).getSurface();

            // rememberComposableLambda keeps one lambda object under key -2099170148, the key
            // traced in renderDialogSurface, and updates it with the new
            // HideNotificationDialogContentLambda on each pass.
            r5_2.c(
                    null,
                    null,
                    containerColor,
                    0L,
                    0.0F,
                    0.0F,
                    null,
                    (Function2)
                            ComposableLambdaKt.rememberComposableLambda(
                                    -2099170148,
                                    true,
                                    new HideNotificationDialogContentLambda(
                                            onNotificationSettingsClick
                                    ),
                                    $composer,
                                    54
                            ),
                    $composer,
                    12582912,
                    123
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }

    /* ====================================================================
     * Surface content — renders {@link #HideNotificationDialogContent}.
     * ==================================================================== */
    private static final Unit renderDialogSurface(Function0 onNotificationSettingsClick,
                                                   Composer $composer,
                                                   int $changed) {
        // Same mask-3 skip test as renderDialogScaffold.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2099170148, $changed, -1, "com.velrino.za.ui.dialog.HideNotificationDialog.<anonymous>.<anonymous> (HideNotificationDialog.kt:38)");
            }
            // Passing 0 as $changed leaves HideNotificationDialogContent to decide through
            // changedInstance whether the callback changed.
            HideNotificationDialogContent(onNotificationSettingsClick, $composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /* ====================================================================
     * Restarts {@link #HideNotificationDialog} in its recompose scope.
     * ==================================================================== */
    private static final Unit renderDialogInner(Function0 onDismiss,
                                                 Function0 onNotificationSettingsClick,
                                                 int $changed, Composer $composer, int $dirty) {
        // Reruns HideNotificationDialog with the stored callbacks and with bit 0 ORed into the
        // stored $changed before updateChangedFlags; the Integer that arrives as $dirty is not
        // used.
        HideNotificationDialog(onDismiss, onNotificationSettingsClick,
                $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Dialog content: a scrollable column with the welcome image, the
     * description and two {@link #HideNotificationStep HideNotificationStep}
     * entries, followed by a button wired to the settings click.
     */
    public static final void HideNotificationDialogContent(
            Function0<Unit> onNotificationSettingsClick,
            Composer $composer,
            int $changed) {
        // Checked before startRestartGroup, so a null callback throws without leaving an open
        // group.
        Intrinsics.checkNotNullParameter(onNotificationSettingsClick, "onNotificationSettingsClick");

        // Paired with endRestartGroup at the end; the two startReusableNode calls inside it are
        // closed by the two endNode calls in reverse order.
        Composer root = $composer.startRestartGroup(1311227189);

        // With only one parameter, only bits 1–2 matter: 4 when changedInstance sees a new
        // callback and 2 when it does not, unless the caller already set them.
        int localChanged = ($changed & 6) == 0
                ? (root.changedInstance(onNotificationSettingsClick) ? 4 : 2) | $changed
                : $changed;

        // For example, $changed 0 with an unchanged callback gives 2, which masks to 2, so the
        // body may be skipped. $changed 0 with a new callback gives 4, which masks to 0, so the
        // body runs.
        boolean hadAnyChange = (localChanged & 3) != 2;
        boolean shouldRecompose = root.shouldExecute(hadAnyChange, localChanged & 1);
        if (shouldRecompose) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1311227189, localChanged, -1, "com.velrino.za.ui.dialog.HideNotificationDialogContent (HideNotificationDialog.kt:44)");
            }

            // Read once here for the description; each step resolves the same colour resource on
            // its own.
            long textColor = ColorResources_androidKt.colorResource(ColorResources.main_screen_text_color, root, 0);

            Modifier.Companion contentModifier = Modifier.Companion;

            // hMargin feeds the outer column's first three padding values and is reused as the
            // button's second padding value, so changing it moves both.
            float hMargin = 20;
            float startPadding = DpKt.getDp(hMargin);
            float endPadding = DpKt.getDp(hMargin);
            // startPadding, hMargin again and endPadding go to s_2.r, with 0 as the fourth value.
            Modifier paddedModifier = androidx.compose.foundation.layout.s_2.r(contentModifier,
                    startPadding, DpKt.getDp(hMargin), endPadding, 0.0F, 8, null);

            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Horizontal horizontalAlign = alignments.getCenterHorizontally();
            Arrangement arrangements = Arrangement.INSTANCE;

            // Children stack from the top and are centred horizontally; the inner column uses the
            // same arrangement.
            MeasurePolicy colPolicy = ColumnKt.columnMeasurePolicy(arrangements.getTop(), horizontalAlign, root, 48);
            // The composite key hash is folded to an int so it can be remembered and compared on
            // later passes.
            int slotId = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(root, 0));
            CompositionLocalMap compositionLocalScope = root.getCurrentCompositionLocalMap();

            // materializeModifier resolves the padded modifier in this composer's context before
            // it is set on the node.
            Modifier contentPropagated = ComposedModifierKt.materializeModifier(root, paddedModifier);

            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0<ComposeUiNode> supplying = nodeFactory.getConstructor();
            // invalidApplier is called when the composer has no applier, before any node is
            // created.
            if (root.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the outer column node, which stays open until the final endNode, so everything
            // composed in between becomes its child.
            root.startReusableNode();
            // A new node is created on first composition; on later passes the existing node is
            // reused.
            if (root.getInserting()) {
                root.createNode(supplying);
            } else {
                root.useNode();
            }
            // The composer returned by j5_2.a receives the measure policy, the composition locals,
            // the key hash and the modifier, in that order.
            Composer cSlotNode = j5_2.a(root);
            j5_2.b(cSlotNode, colPolicy, nodeFactory.getSetMeasurePolicy());
            j5_2.b(cSlotNode, compositionLocalScope, nodeFactory.getSetResolvedCompositionLocals());
            Function2 info = nodeFactory.getSetCompositeKeyHash();
            // The key hash is applied only on insert or when it differs from the remembered value,
            // so passes with an unchanged hash do not set it again.
            if (cSlotNode.getInserting() || !Intrinsics.areEqual(cSlotNode.rememberedValue(), slotId)) {
                cSlotNode.updateRememberedValue(slotId);
                cSlotNode.apply(slotId, info);
            }
            j5_2.b(cSlotNode, contentPropagated, nodeFactory.getSetModifier());

            // === Inner column (weight 1, vertically scrollable): image + spacer + description + steps ===

            Modifier innerScrolled =
                    ScrollKt.verticalScroll(ColumnScopeInstance.INSTANCE.weight(contentModifier, 1.0F, false), ScrollKt.rememberScrollState(0, root, 0, 1), false, null, false);

            Alignment.Horizontal innerHorizontalAlignment = alignments.getCenterHorizontally();

            MeasurePolicy innerPolicy = ColumnKt.columnMeasurePolicy(arrangements.getTop(), innerHorizontalAlignment, root, 48);
            int innerSlotId = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(root, 0));
            CompositionLocalMap innerCompositionScope = root.getCurrentCompositionLocalMap();

            Modifier innerPropagated = ComposedModifierKt.materializeModifier(root, innerScrolled);

            Function0<ComposeUiNode> innerSupplying = nodeFactory.getConstructor();
            if (root.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the inner column as a child of the outer one; the first endNode closes it
            // before the button is composed.
            root.startReusableNode();
            if (root.getInserting()) {
                root.createNode(innerSupplying);
            } else {
                root.useNode();
            }
            Composer innerSlot = j5_2.a(root);
            j5_2.b(innerSlot, innerPolicy, nodeFactory.getSetMeasurePolicy());
            j5_2.b(innerSlot, innerCompositionScope, nodeFactory.getSetResolvedCompositionLocals());
            Function2 innerInfo = nodeFactory.getSetCompositeKeyHash();
            // Same insert-or-changed rule as for the outer node's key hash.
            if (innerSlot.getInserting() || !Intrinsics.areEqual(innerSlot.rememberedValue(), innerSlotId)) {
                innerSlot.updateRememberedValue(innerSlotId);
                innerSlot.apply(innerSlotId, innerInfo);
            }
            j5_2.b(innerSlot, innerPropagated, nodeFactory.getSetModifier());

            // === Image(drawable "welcome", size 90dp) ===

            ImageKt.Image(
                    PainterResources_androidKt.painterResource(DrawableResources.welcome, root, 0),
                    null,
                    androidx.compose.foundation.layout.x_2.p(
                            contentModifier,
                            DpKt.getDp(90)
                    ),
                    null,
                    null,
                    0.0F,
                    null,
                    root,
                    432,
                    120
            );

            // === Spacer(height=35dp) ===

            SpacerKt.Spacer(androidx.compose.foundation.layout.x_2.i(contentModifier, DpKt.getDp(35)), root, 6);

            // description paragraph
            {
                // Resolved from StringResources2.hide_notifications_fragment_description on every
                // executed pass.
                String descriptionValue = StringResources_androidKt.stringResource(
                        StringResources2.hide_notifications_fragment_description,
                        root,
                        0
                );
                // The 15 sp size and medium weight apply to the description only; the step rows
                // set their own size.
                long descFontSize = TextUnitKt.getSp(15);
                FontWeight descFontWeight = FontWeight.Companion.getMedium();

                // Passed with a full-width modifier and textColor; the other arguments stay null,
                // zero or false.
                t6_2.j(
                        descriptionValue,
                        SizeKt.fillMaxWidth(contentModifier, 1.0f),
                        textColor,
                        null,
                        descFontSize,
                        null,
                        descFontWeight,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        root,
                        1597488,
                        0,
                        262056
                );
            }

            // === Spacer(height=15dp) ===

            SpacerKt.Spacer(androidx.compose.foundation.layout.x_2.i(contentModifier, DpKt.getDp(15)), root, 6);

            // === HideNotificationStep(titleRes=step_1, descriptionRes=hide_notifications_step_1) ===

            HideNotificationStep(StringResources2.step_1, StringResources2.hide_notifications_step_1, root, 0);

            // === HideNotificationStep(titleRes=step_2, descriptionRes=hide_notifications_step_2) ===

            HideNotificationStep(StringResources2.step_2, StringResources2.hide_notifications_step_2, root, 0);

            // Closes the inner column, so the button below goes into the outer column after the
            // scrollable area rather than inside it.
            root.endNode();

            // === Button: padding(start=30, top=20, end=30, bottom=25), full width ===

            {
                // The button gets 30 dp on its start and end, against the 20 dp hMargin used for
                // the column.
                float buttonMargin = 30;
                float buttonStart = DpKt.getDp(buttonMargin);
                float buttonEnd = DpKt.getDp(buttonMargin);

                int buttonText = StringResources2.notification_settings;

                // The flag expression shifts bits 1–3 of localChanged up six places into mask 896,
                // carrying the callback's change state with it; for example, localChanged 4 gives
                // 256.
                ButtonKt.filledButton(
                        SizeKt.fillMaxWidth(androidx.compose.foundation.layout.s_2.q(
                                        contentModifier,
                                        buttonStart,
                                        DpKt.getDp(hMargin),
                                        buttonEnd,
                                        DpKt.getDp(25)
                                ), 1.0f),
                        false,
                        onNotificationSettingsClick,
                        StringResources_androidKt.stringResource(buttonText, root, 0),
                        root,
                        ((localChanged << 6) & 896),
                        2
                );
            }

            // Closes the outer column opened by the first startReusableNode.
            root.endNode();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the whole column, button included, keeps its earlier composition.
            root.skipToGroupEnd();
        }

        // HideNotificationDialogContentWrapper is registered only when a scope is returned, and it
        // stores the caller's $changed, not localChanged.
        ScopeUpdateScope scope = root.endRestartGroup();
        if (scope != null) {
            scope.updateScope(
                    new HideNotificationDialogContentWrapper(
                            onNotificationSettingsClick,
                            $changed
                    )
            );
        }
    }

    /* ====================================================================
     * Restarts {@link #HideNotificationDialogContent} in its recompose scope.
     * ==================================================================== */
    private static final Unit renderDialogContentWrapper(Function0 onNotificationSettingsClick,
                                                          int $changed,
                                                          Composer $composer,
                                                          int $dirty) {
        // Reruns the content with bit 0 ORed into the stored $changed before updateChangedFlags;
        // $dirty is not read.
        HideNotificationDialogContent(onNotificationSettingsClick, $composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }

    /**
     * Renders one instruction step: the step title followed by its
     * description, which takes the remaining width of the row.
     */
    private static final void HideNotificationStep(
            int titleRes,
            int descriptionRes,
            Composer $composer,
            int $changed) {
        // Paired with endRestartGroup below; the single row node opened inside is closed by the
        // one endNode.
        Composer root = $composer.startRestartGroup(-115028224);

        // titleRes occupies bits 1–2: root.changed gives 4 when the id differs from the last pass
        // and 2 when it is equal, unless the caller already set those bits.
        int localChanged = (($changed & 6) == 0)
                ? (root.changed(titleRes) ? 4 : 2) | $changed
                : $changed;
        // descriptionRes uses the next field, mask 0x30: 32 when changed and 16 when not.
        if ((($changed & 0x30) == 0)) {
            localChanged |= root.changed(descriptionRes) ? 32 : 16;
        }
        // For example, both ids unchanged with bit 0 clear gives 2 | 16 = 18, so the body may be
        // skipped. A new titleRes gives 4 | 16 = 20, which masks to 16, so the body runs.
        boolean composeNode = (localChanged & 0x13) != 18;
        boolean shouldComposeBody = root.shouldExecute(composeNode, localChanged & 1);

        if (shouldComposeBody) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-115028224, localChanged, -1, "com.velrino.za.ui.dialog.HideNotificationStep (HideNotificationDialog.kt:90)");
            }

            // Each step resolves the text colour itself, and both texts in the row use it.
            long color = ColorResources_androidKt.colorResource(ColorResources.main_screen_text_color, root, 0);

            Modifier.Companion fillMaxW = Modifier.Companion;
            // The row spans the full width available from its parent column.
            Modifier fillWidth = SizeKt.fillMaxWidth(fillMaxW, 1.0f);

            // Children are placed from the start and aligned to the top of the row.
            MeasurePolicy policy = RowKt.rowMeasurePolicy(
                    Arrangement.INSTANCE.getStart(),
                    Alignment.Companion.getTop(),
                    root,
                    0
            );

            // Same remembered key-hash scheme as the columns in HideNotificationDialogContent.
            int layoutSelect = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(root, 0));
            CompositionLocalMap lookups = root.getCurrentCompositionLocalMap();

            Modifier fillModifier = ComposedModifierKt.materializeModifier(root, fillWidth);

            ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
            Function0<ComposeUiNode> ctor = nodeFactory.getConstructor();
            if (root.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // Opens the row node; the title and description below are its children until endNode.
            root.startReusableNode();
            if (root.getInserting()) {
                root.createNode(ctor);
            } else {
                root.useNode();
            }
            Composer finalizedComposer = j5_2.a(root);
            j5_2.b(finalizedComposer, policy, nodeFactory.getSetMeasurePolicy());
            j5_2.b(finalizedComposer, lookups, nodeFactory.getSetResolvedCompositionLocals());
            Function2 afterMeasure = nodeFactory.getSetCompositeKeyHash();
            if (finalizedComposer.getInserting() || !Intrinsics.areEqual(finalizedComposer.rememberedValue(), layoutSelect)) {
                finalizedComposer.updateRememberedValue(layoutSelect);
                finalizedComposer.apply(layoutSelect, afterMeasure);
            }
            j5_2.b(finalizedComposer, fillModifier, nodeFactory.getSetModifier());

            // Row children: title text + description text

            RowScopeInstance stepsScope = RowScopeInstance.INSTANCE;

            // === title text === (end padding 5dp)
            {
                float spacerH = 5;
                // Only the end side gets 5 dp, with the other three values 0, which leaves a gap
                // between the title and the description.
                Modifier modifier = androidx.compose.foundation.layout.s_2.r(fillMaxW, 0.0F, 0.0F, DpKt.getDp(spacerH), 0.0F, 11, null);
                // localChanged & 0x0E passes the state bits of titleRes, which is stringResource's
                // first argument.
                String value = StringResources_androidKt.stringResource(titleRes, root, localChanged & 0x0E);
                t6_2.j(
                        value,
                        modifier,
                        color,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L, 0, false, 0, 0,
                        null,
                        null,
                        root, 48, 0,
                        262136
                );
            }

            // === description text === (weight=1)
            {
                // The description is given 15 sp, while the title receives 0L in this position.
                long size = TextUnitKt.getSp(15);
                // Weight 1 with fill true makes the description take all the width left in the row
                // after the title.
                Modifier modifier = stepsScope.weight(fillMaxW, 1.0F, true);
                // Shifting right by 3 moves the descriptionRes bits into the first-argument
                // position; for example, localChanged 36 (new title and new description) gives 36
                // >> 3 = 4, which masks to 4.
                String value = StringResources_androidKt.stringResource(descriptionRes, root, (localChanged >> 3) & 0x0E);
                t6_2.j(
                        value,
                        modifier,
                        color,
                        null,
                        size,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L, 0, false, 0, 0,
                        null,
                        null,
                        root, 24576, 0,
                        262120
                );
            }

            // Closes the row, whose only children are the two texts.
            root.endNode();

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            root.skipToGroupEnd();
        }

        // The restart lambda stores the two ids and the caller's $changed.
        ScopeUpdateScope scope = root.endRestartGroup();
        if (scope != null) {
            scope.updateScope(
                    new HideNotificationStepLambda(
                            titleRes,
                            descriptionRes,
                            $changed
                    )
            );
        }
    }

    /* ====================================================================
     * Restarts {@link #HideNotificationStep} in its recompose scope.
     * ==================================================================== */
    private static final Unit renderStepInner(int titleRes,
                                               int descriptionRes,
                                               int $changed, Composer $composer, int $dirty) {
        // Reruns the step with bit 0 ORed into the stored $changed before updateChangedFlags;
        // $dirty is not read.
        HideNotificationStep(titleRes, descriptionRes, $composer,
                RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return Unit.INSTANCE;
    }
}
