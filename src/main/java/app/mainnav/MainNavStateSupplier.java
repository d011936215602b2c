/*
 * Defers MainNavScreenKt.openParentBlockedCategoriesEntry until invoke, calling it each time with
 * the captured view model and returning its result as Object.
 */
package app.mainnav;

import kotlin.jvm.functions.Function0;

public final class MainNavStateSupplier implements Function0<Object> {
    public final MainNavViewModel uiState;

    public MainNavStateSupplier(MainNavViewModel uiState) {
        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        return MainNavScreenKt.openParentBlockedCategoriesEntry(this.uiState);
    }
}
