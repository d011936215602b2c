package app.subscription;

/**
 * Restart lambda. It keeps the original arguments, changed and defaults so a re-run repeats the
 * same default handling.
 */
public final class SubscriptionChooserContent implements zi.p_2 {
    public final SubscriptionUiState state;
    public final SubscriptionActions actions;
    public final androidx.compose.ui.d_2 modifier;
    public final int changed;
    public final int defaults;

    public SubscriptionChooserContent(SubscriptionUiState state, SubscriptionActions actions, androidx.compose.ui.d_2 modifier, int changed, int defaults) {
        this.state = state;
        this.actions = actions;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        // Goes through subscriptionChooserRestartEntry, which ORs bit 0 into changed before
        // calling SubscriptionChooser again.
        return SubscriptionChooserKt.subscriptionChooserRestartEntry(this.state, this.actions, this.modifier, this.changed, this.defaults, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
