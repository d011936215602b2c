/*
 * Two-argument callback that passes the state, handler, action and int captured at construction,
 * then the Composer and int it receives, to PermissionsScreenKt.accessRecomposePermissionsScreen.
 * The captured values are fixed, so a different state needs a new instance.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Lambda PermissionsScreen
public final class PermissionsFooterBinder implements Function2 {
    public final OnBoardingUiState state;
    public final Function1 handler;
    public final Function0 action;
    public final int step;

    public PermissionsFooterBinder(OnBoardingUiState state, Function1 handler, Function0 action, int step) {
        this.state = state;
        this.handler = handler;
        this.action = action;
        this.step = step;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return PermissionsScreenKt.accessRecomposePermissionsScreen(state, handler, action, step, (Composer) p0, ((Integer) p1).intValue());
    }
}
