package app.compose.internal;

// Shared no-op composable slot lambdas, created once and reused.
public final class AppBarSingletons {
    /**
     * Holds no state of its own. The lambdas live in static fields that are built once, in
     * declaration order, when the class initializes.
     */
    public static final AppBarSingletons INSTANCE = new AppBarSingletons();

    /**
     * Each int passed here equals the key that the lambda gives traceEventStart, so change both
     * together to keep traces matched to the same instance. If any field's initializer throws, the
     * whole class fails to load.
     */
    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot162 = (zi.p_2) j1.h_2.b(-944449303, false, NoOpSlot162.INSTANCE);

    /**
     * Scope-taking lambdas are stored under the three-argument type and the others under the
     * two-argument type. A cast that does not match throws during class initialization.
     */
    private static zi.q_2<layout.Scope, androidx.compose.runtime.Composer, Integer, ji.j0_2> slot163 = (zi.q_2) j1.h_2.b(917296843, false, NoOpSlot163.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot218 = (zi.p_2) j1.h_2.b(657782987, false, NoOpSlot218.INSTANCE);

    private static zi.q_2<layout.Scope, androidx.compose.runtime.Composer, Integer, ji.j0_2> slot219 = (zi.q_2) j1.h_2.b(-1270442071, false, NoOpSlot219.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot285 = (zi.p_2) j1.h_2.b(1866429650, false, NoOpSlot285.INSTANCE);

    private static zi.q_2<layout.Scope, androidx.compose.runtime.Composer, Integer, ji.j0_2> slot286 = (zi.q_2) j1.h_2.b(-541682128, false, NoOpSlot286.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot342 = (zi.p_2) j1.h_2.b(575301698, false, NoOpSlot342.INSTANCE);

    private static zi.q_2<layout.Scope, androidx.compose.runtime.Composer, Integer, ji.j0_2> slot343 = (zi.q_2) j1.h_2.b(-643931612, false, NoOpSlot343.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot375 = (zi.p_2) j1.h_2.b(-1168245838, false, NoOpSlot375.INSTANCE);

    private static zi.q_2<layout.Scope, androidx.compose.runtime.Composer, Integer, ji.j0_2> slot376 = (zi.q_2) j1.h_2.b(-1401945836, false, NoOpSlot376.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot445 = (zi.p_2) j1.h_2.b(1152131198, false, NoOpSlot445.INSTANCE);

    private static zi.q_2<layout.Scope, androidx.compose.runtime.Composer, Integer, ji.j0_2> slot446 = (zi.q_2) j1.h_2.b(-1707954976, false, NoOpSlot446.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot510 = (zi.p_2) j1.h_2.b(-229000834, false, NoOpSlot510.INSTANCE);

    private static zi.q_2<layout.Scope, androidx.compose.runtime.Composer, Integer, ji.j0_2> slot511 = (zi.q_2) j1.h_2.b(-1276513184, false, NoOpSlot511.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot599 = (zi.p_2) j1.h_2.b(-185842620, false, NoOpSlot599.INSTANCE);

    private static zi.q_2<layout.Scope, androidx.compose.runtime.Composer, Integer, ji.j0_2> slot600 = (zi.q_2) j1.h_2.b(1113419554, false, NoOpSlot600.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot620 = (zi.p_2) j1.h_2.b(-790317886, false, NoOpSlot620.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot622 = (zi.p_2) j1.h_2.b(-1926007989, false, NoOpSlot622.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot690 = (zi.p_2) j1.h_2.b(-699106370, false, NoOpSlot690.INSTANCE);

    private static zi.q_2<layout.Scope, androidx.compose.runtime.Composer, Integer, ji.j0_2> slot691 = (zi.q_2) j1.h_2.b(1702484764, false, NoOpSlot691.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot755 = (zi.p_2) j1.h_2.b(-1230986050, false, NoOpSlot755.INSTANCE);

    private static zi.q_2<layout.Scope, androidx.compose.runtime.Composer, Integer, ji.j0_2> slot756 = (zi.q_2) j1.h_2.b(1921811868, false, NoOpSlot756.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot844 = (zi.p_2) j1.h_2.b(-780193532, false, NoOpSlot844.INSTANCE);

    private static zi.q_2<layout.Scope, androidx.compose.runtime.Composer, Integer, ji.j0_2> slot845 = (zi.q_2) j1.h_2.b(-1846660506, false, NoOpSlot845.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot865 = (zi.p_2) j1.h_2.b(-661145402, false, NoOpSlot865.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot867 = (zi.p_2) j1.h_2.b(-1113422563, false, NoOpSlot867.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot954 = (zi.p_2) j1.h_2.b(1767216677, false, NoOpSlot954.INSTANCE);

    private static zi.q_2<layout.Scope, androidx.compose.runtime.Composer, Integer, ji.j0_2> slot955 = (zi.q_2) j1.h_2.b(-470693625, false, NoOpSlot955.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot2847 = (zi.p_2) j1.h_2.b(-2101264077, false, NoOpSlot2847.INSTANCE);

    private static zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> slot2848 = (zi.p_2) j1.h_2.b(37575796, false, NoOpSlot2848.INSTANCE);

    /**
     * Returns the shared Scope-taking slot, the same instance on every call.
     */
    public final zi.q_2<layout.Scope, androidx.compose.runtime.Composer, Integer, ji.j0_2> getSlot219() {
        return slot219;
    }

    /**
     * Returns the shared composer-only slot. Callers get the same lambda each time, never a fresh
     * one.
     */
    public final zi.p_2<androidx.compose.runtime.Composer, Integer, ji.j0_2> getSlot218() {
        return slot218;
    }
}
