package app.registration;

/**
 * Two-argument callback that captures everything renderContent needs. changed and defaults are
 * passed through untouched, so every call reuses the bitmasks fixed at construction.
 */
public final class ActivationScreenContent implements zi.p_2 {
    public final ActivationViewModel viewModel;
    public final zi.l_2 firstListener;
    public final zi.l_2 secondListener;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public ActivationScreenContent(ActivationViewModel viewModel, zi.l_2 firstListener, zi.l_2 secondListener, boolean flag, int changed, int defaults) {
        this.viewModel = viewModel;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object r(Object obj, Object obj2) {
        return ActivationViewModel.renderContent(this.viewModel, this.firstListener, this.secondListener, this.flag, this.changed, this.defaults, (androidx.compose.runtime.m_2) obj, (Integer) obj2);
    }
}
