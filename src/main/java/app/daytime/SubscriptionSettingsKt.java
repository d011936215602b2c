/*
 * Composes a titled subscription section. SubscriptionSettingsView opens a restart group and
 * records which of its three arguments changed in a dirty bit set. If anything changed, it builds
 * the section with a remembered lambda around SettingsSectionContent. That lambda calls
 * settingsSectionBody, which adds a subscribe row and then, only when present, an activation-code
 * row and a licence-expiry row, each after a divider. At the end of the group the view registers
 * SettingsSectionWrapper, so a restart runs the view again with the same arguments and the force
 * bit set.
 */
package app.daytime;

import androidx.compose.runtime.ScopeUpdateScope;
import app.di4.StringResources2;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRightKt;
import androidx.compose.material.icons.outlined.ContentCopyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionSettingsKt {

    /**
     * Entry point for SettingsSectionContent.invoke into the private section body.
     */
    public static Unit subscriptionSettingsContent(final SubscriptionUiState state, final Function0 onSubscribeClick, final Function0 onCopyActivationCodeClick, final ColumnScope columnScope, final Composer composer, final int changed) {
        return settingsSectionBody(state, onSubscribeClick, onCopyActivationCodeClick, columnScope, composer, changed);
    }

    /**
     * Entry point for SettingsSectionWrapper.invoke into the private restart body.
     */
    public static Unit subscriptionSettingsWrapper(final SubscriptionUiState state, final Function0 onSubscribeClick, final Function0 onCopyActivationCodeClick, final int changedFlags, final Composer composer, final int changed) {
        return settingsSectionWrapperBody(state, onSubscribeClick, onCopyActivationCodeClick, changedFlags, composer, changed);
    }

    /**
     * Must be called inside a composition. A null argument fails at the first three checks, before
     * any group is started.
     */
    public static final void SubscriptionSettingsView(final SubscriptionUiState state, final Function0<Unit> onSubscribeClick, final Function0<Unit> onCopyActivationCodeClick, Composer composer, final int i) {
        Intrinsics.checkNotNullParameter((Object)state, "state");
        Intrinsics.checkNotNullParameter((Object)onSubscribeClick, "onSubscribeClick");
        Intrinsics.checkNotNullParameter((Object)onCopyActivationCodeClick, "onCopyActivationCodeClick");
        final Composer startRestartGroup = composer.startRestartGroup(607371367);
        // Mark each argument as changed or unchanged unless the caller already knows.
        int dirty;
        // changedFlags keeps the caller's value for the restart lambda, while dirty collects this
        // call's own comparison results.
        final int changedFlags = dirty = i;
        // Bits 0x6 describe state, and the comparison runs only when the caller set neither.
        // Example: i 0 with a changed state gives dirty 0x4; an equal state gives 0x2.
        if ((i & 0x6) == 0x0) {
            int stateBits;
            if (startRestartGroup.changed((Object)state)) {
                stateBits = 4;
            }
            else {
                stateBits = 2;
            }
            dirty = (stateBits | i);
        }
        int subscribeBits;
        // Bits 0x30 describe onSubscribeClick and are compared by instance identity: 32 means a
        // new instance, 16 means the same one.
        if ((i & 0x30) == 0x0) {
            if (startRestartGroup.changedInstance((Object)onSubscribeClick)) {
                subscribeBits = 32;
            }
            else {
                subscribeBits = 16;
            }
            dirty |= subscribeBits;
        }
        int copyBits;
        // Bits 0x180 do the same for onCopyActivationCodeClick: 256 means changed, 128 means
        // unchanged.
        if ((i & 0x180) == 0x0) {
            if (startRestartGroup.changedInstance((Object)onCopyActivationCodeClick)) {
                copyBits = 256;
            }
            else {
                copyBits = 128;
            }
            dirty |= copyBits;
        }
        // 0x93 tests the three unchanged bits and the force bit. Example: all unchanged gives
        // 2|16|128 = 0x92, so the view may skip. A changed state gives 4|16|128 = 0x94, and 0x94 &
        // 0x93 = 0x90, so it runs.
        if (!startRestartGroup.shouldExecute((dirty & 0x93) != 0x92, dirty & 0x1)) {
            startRestartGroup.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(607371367, dirty, -1, "com.example.za.ui.settings.ZaSubscriptionSettingsView (ZaSubscriptionSettingsView.kt:25)");
            }
            // rememberComposableLambda keeps one wrapper for this call site across recompositions
            // and updates the captured values. Its key matches the trace key in
            // settingsSectionBody.
            SettingsScreenKt.settingsSection(StringResources_androidKt.stringResource(StringResources2.subscription, startRestartGroup, 0), (Function3)ComposableLambdaKt.rememberComposableLambda(434513409, true, new SettingsSectionContent(state, onSubscribeClick, onCopyActivationCodeClick), startRestartGroup, 54), startRestartGroup, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when there is no scope to update, and the null check covers
        // that case.
        final ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the original changedFlags, not dirty, so a restart starts from the caller's
            // flags.
            endRestartGroup.updateScope((Function2)new SettingsSectionWrapper(state, onSubscribeClick, onCopyActivationCodeClick, changedFlags));
        }
    }

    private static final Unit settingsSectionBody(final SubscriptionUiState subscriptionUiState, final Function0 onSubscribeClick, final Function0 onCopyActivationCodeClick, final ColumnScope columnScope, final Composer composer, final int changed) {
        // Fails with a message naming the receiver if the column scope is null.
        Intrinsics.checkNotNullParameter((Object)columnScope, "$this$SettingsSection");
        // Example: changed 0x10 alone may skip, while 0x11 carries the force bit and runs the
        // body.
        if (!composer.shouldExecute((changed & 0x11) != 0x10, changed & 0x1)) {
            composer.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(434513409, changed, -1, "com.example.za.ui.settings.ZaSubscriptionSettingsView.<anonymous> (ZaSubscriptionSettingsView.kt:29)");
            }
            // The two branches use different replace-group keys, so Compose treats a switch
            // between them as replacing the row rather than updating it.
            if (subscriptionUiState.canChangeSubscription()) {
                composer.startReplaceGroup(-442213941);
                // Subscribe row with a trailing arrow icon and onSubscribeClick attached.
                SettingsScreenKt.settingsRow(subscriptionUiState.getSubscribeText(), null, false, KeyboardArrowRightKt.getKeyboardArrowRight(Icons.AutoMirrored.Filled.INSTANCE), null, null, onSubscribeClick, composer, 0, 54);
                composer.endReplaceGroup();
            }
            else {
                composer.startReplaceGroup(-442000382);
                // Same text, but with no icon and no callbacks, so the row does not respond to
                // clicks.
                SettingsScreenKt.settingsRow(subscriptionUiState.getSubscribeText(), null, false, null, null, null, null, composer, 0, 126);
                composer.endReplaceGroup();
            }
            final String activationCode = subscriptionUiState.getActivationCode();
            // A null code still opens a group under a key that differs by one from the present
            // case. Both paths close at the shared endReplaceGroup below.
            if (activationCode == null) {
                composer.startReplaceGroup(-441894022);
            }
            else {
                composer.startReplaceGroup(-441894021);
                SettingsScreenKt.settingsDivider(composer, 0);
                // The activation code is the row title and the copy_activation_code string is its
                // subtitle. Only this row receives onCopyActivationCodeClick.
                SettingsScreenKt.settingsRow(activationCode, null, true, ContentCopyKt.getContentCopy(Icons.Outlined.INSTANCE), StringResources_androidKt.stringResource(StringResources2.copy_activation_code, composer, 0), onCopyActivationCodeClick, null, composer, 384, 66);
            }
            composer.endReplaceGroup();
            final String licenceExpiryText = subscriptionUiState.getLicenceExpiryText();
            // Same pattern as the activation code: a null expiry text produces an empty group,
            // with no divider and no row.
            if (licenceExpiryText == null) {
                composer.startReplaceGroup(-441513776);
            }
            else {
                composer.startReplaceGroup(-441513775);
                SettingsScreenKt.settingsDivider(composer, 0);
                SettingsScreenKt.settingsRow(licenceExpiryText, null, false, null, null, null, null, composer, 0, 126);
            }
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    private static final Unit settingsSectionWrapperBody(final SubscriptionUiState subscriptionUiState, final Function0 onSubscribeClick, final Function0 onCopyActivationCodeClick, final int changedFlags, final Composer composer, final int changed) {
        // Restarts the view with the caller's flags plus bit 0x1. That bit reaches the dirty & 0x1
        // argument of shouldExecute after passing through updateChangedFlags.
        SubscriptionSettingsKt.SubscriptionSettingsView(subscriptionUiState, onSubscribeClick, onCopyActivationCodeClick, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
        return Unit.INSTANCE;
    }
}
