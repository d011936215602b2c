/*
 * Two-argument callback that captures a screen state, its actions, a one-argument block, flags and
 * a key, and on each call passes them with the given Composer and Integer to
 * SmsRegistrationScreenKt.recompose, returning its result.
 */
package app.registration.sms;

import lambdas.OneArgFunction;
import lambdas.TwoArgFunction;

public final class ComposeBlock implements TwoArgFunction {
    public final OneArgFunction block;
    public final SmsRegistrationActions content;
    public final int flags;
    public final int key;
    public final SmsRegistrationUiState state;

    public ComposeBlock(SmsRegistrationUiState state, SmsRegistrationActions content, OneArgFunction block, int flags, int key) {
        this.state = state;
        this.content = content;
        this.block = block;
        this.flags = flags;
        this.key = key;
    }

    @Override
    public final Object call(Object obj, Object obj2) {
        // Both arguments are cast, so a non-null value that is not a Composer or an Integer throws
        // ClassCastException.
        return SmsRegistrationScreenKt.recompose(state, content, block, flags, key, (androidx.compose.runtime.Composer) obj, (Integer) obj2);
    }
}
