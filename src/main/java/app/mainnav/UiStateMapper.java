/*
 * Stateless adapter that casts its single argument to w_2 and passes it to
 * MainNavScreenKt.configureArgument.
 */
package app.mainnav;

import a5.w_2;

import kotlin.jvm.functions.Function1;

public final class UiStateMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        return MainNavScreenKt.configureArgument((w_2) obj);
    }
}
