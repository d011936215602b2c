/*
 * Binds a navController, a view model and a fixed index. Each call passes them, with the Composer
 * and the unboxed Integer, to MainNavScreenKt.indexedItemContent.
 */
package app.mainnav;

import a5.j1_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class IndexedItemContent implements Function2 {
    public final j1_2 navController;
    public final MainNavViewModel viewModel;
    public final int index;

    public IndexedItemContent(j1_2 navController, MainNavViewModel mainNavViewModel, int i) {
        this.navController = navController;
        this.viewModel = mainNavViewModel;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null second argument throws NullPointerException on unboxing, and a first argument
        // that is not a Composer throws ClassCastException.
        return MainNavScreenKt.indexedItemContent(this.navController, this.viewModel, this.index, (Composer) obj, ((Integer) obj2).intValue());
    }
}
