package app.mainnav;

import a5.z_2;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;

import r.b_2;

public final class ParentCategoryScreenFunction implements Function4 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Holds no state. The arguments must arrive as b_2, z_2, Composer and Integer, or a cast
        // fails.
        return MainNavComposables.parentCategoryScreen((b_2) obj, (z_2) obj2, (Composer) obj3, ((Integer) obj4).intValue());
    }
}
