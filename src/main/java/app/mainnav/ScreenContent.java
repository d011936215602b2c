/*
 * Binds a view model and forwards the four call arguments, cast to b_2, z_2, Composer and an
 * unboxed Integer, to MainNavScreenKt.screenContent. A wrong type or a null Integer makes the call
 * throw.
 */
package app.mainnav;

import a5.z_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

import r.b_2;

public final class ScreenContent implements Function4 {
    public final MainNavViewModel viewModel;

    public ScreenContent(MainNavViewModel mainNavViewModel) {
        this.viewModel = mainNavViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        return MainNavScreenKt.screenContent(this.viewModel, (b_2) obj, (z_2) obj2, (Composer) obj3, ((Integer) obj4).intValue());
    }
}
