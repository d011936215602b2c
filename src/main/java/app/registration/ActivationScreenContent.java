/*
 * Captures the arguments of one ActivationViewModel.renderContent call: the view model, two
 * Function1 listeners, a flag, and the changed and defaults ints. It replays them with the
 * composer and an Integer whenever invoke runs.
 */
package app.registration;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActivationScreenContent implements Function2 {
    public final ActivationViewModel viewModel;
    public final Function1 firstListener;
    public final Function1 secondListener;
    public final boolean flag;
    public final int changed;
    public final int defaults;

    public ActivationScreenContent(ActivationViewModel viewModel, Function1 firstListener, Function1 secondListener, boolean flag, int changed, int defaults) {
        this.viewModel = viewModel;
        this.firstListener = firstListener;
        this.secondListener = secondListener;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // changed and defaults go through exactly as captured; no bit is added here, unlike
        // ConsentLinksWithDefaults, which ORs 1 into changed.
        return ActivationViewModel.renderContent(this.viewModel, this.firstListener, this.secondListener, this.flag, this.changed, this.defaults, (Composer) obj, (Integer) obj2);
    }
}
