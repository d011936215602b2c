/*
 * Three-argument callback that takes a ColumnScope, a Composer and an int and passes them, after
 * the captured OnBoardingUiState and handler, to PermissionsScreenKt.accessPermissionsCardContent.
 * It returns that call's result.
 */
package app.onboarding;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.ColumnScope;

// Lambda PermissionsScreen
public final class PermissionsScreenBinder implements Function3 {
    public final OnBoardingUiState state;
    public final Function1 handler;

    public PermissionsScreenBinder(OnBoardingUiState state, Function1 handler) {
        this.state = state;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        return PermissionsScreenKt.accessPermissionsCardContent(state, handler, (ColumnScope) p0, (Composer) p1, ((Integer) p2).intValue());
    }
}
