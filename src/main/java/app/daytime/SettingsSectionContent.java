/*
 * Captures the subscription state and its two click callbacks. On invoke it casts the column
 * scope, composer and changed flags and passes everything to
 * SubscriptionSettingsKt.subscriptionSettingsContent, which builds the section rows.
 */
package app.daytime;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SettingsSectionContent implements Function3 {
    public final SubscriptionUiState state;
    public final Function0 onSubscribeClick;
    /**
     * Forwarded unchanged; only the activation-code row receives it.
     */
    public final Function0 onCopyActivationCodeClick;

    public SettingsSectionContent(final SubscriptionUiState state, final Function0 onSubscribeClick, final Function0 onCopyActivationCodeClick) {
        this.state = state;
        this.onSubscribeClick = onSubscribeClick;
        this.onCopyActivationCodeClick = onCopyActivationCodeClick;
    }

    @Override
    public final Object invoke(final Object columnScope, final Object composer, final Object changed) {
        return SubscriptionSettingsKt.subscriptionSettingsContent(state, onSubscribeClick, onCopyActivationCodeClick, (ColumnScope)columnScope, (Composer)composer, (Integer)changed);
    }
}
