/*
 * Holds one prebuilt composable lambda per field. Each lambda wraps a stateless singleton body
 * whose traced section is empty, so the same empty slot content object is reused on every
 * composition. The lambdas are built by static initializers in field order when the class loads,
 * and each one is keyed by the number that its body also passes to traceEventStart. Function2
 * fields take a Composer and a changed-bit int, and Function3 fields take a RowScope receiver
 * before those two. Callers reach the content through the INSTANCE singleton's getters, which
 * return the same shared objects every time.
 */
package app.compose.internal;

// Shared no-op composable slot lambdas, created once and reused.
public final class AppBarSingletons {
    /**
     * Sole instance used by callers. The getters read static fields, so every instance of this
     * class returns the same shared lambdas.
     */
    public static final AppBarSingletons INSTANCE = new AppBarSingletons();

    /**
     * composableLambdaInstance wraps NoOpSlot162.INSTANCE in a runtime lambda under this key.
     * Passing false for tracked means the wrapper records no invalidation scopes, which suits a
     * body that captures no state and never changes. The raw cast narrows the returned wrapper to
     * the two-argument function type this field declares.
     */
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot162 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-944449303, false, NoOpSlot162.INSTANCE);

    /**
     * Same pattern with a Function3 shape, for content that runs inside a RowScope. It must be
     * invoked with the scope first, then the Composer, then the changed bits.
     */
    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot163 = (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(917296843, false, NoOpSlot163.INSTANCE);

    /**
     * Backing field for getSlot218. Its key matches the one NoOpSlot218 passes to traceEventStart,
     * which ties the trace section to this wrapper.
     */
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot218 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(657782987, false, NoOpSlot218.INSTANCE);

    /**
     * Backing field for getSlot219, the row-scoped partner of slot218. Static initialization
     * completes before any getter can return it, so the field is never seen unset from outside.
     */
    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot219 = (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1270442071, false, NoOpSlot219.INSTANCE);

    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot285 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1866429650, false, NoOpSlot285.INSTANCE);

    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot286 = (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-541682128, false, NoOpSlot286.INSTANCE);

    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot342 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(575301698, false, NoOpSlot342.INSTANCE);

    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot343 = (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-643931612, false, NoOpSlot343.INSTANCE);

    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot375 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1168245838, false, NoOpSlot375.INSTANCE);

    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot376 = (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1401945836, false, NoOpSlot376.INSTANCE);

    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot445 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1152131198, false, NoOpSlot445.INSTANCE);

    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot446 = (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1707954976, false, NoOpSlot446.INSTANCE);

    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot510 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-229000834, false, NoOpSlot510.INSTANCE);

    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot511 = (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1276513184, false, NoOpSlot511.INSTANCE);

    /**
     * Each body reached through these wrappers either skips its group or runs an empty traced
     * section, so invoking any slot here adds nothing to the UI tree.
     */
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot599 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-185842620, false, NoOpSlot599.INSTANCE);

    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot600 = (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1113419554, false, NoOpSlot600.INSTANCE);

    /**
     * slot620 and slot622 are both two-argument lambdas with no row-scoped field between them,
     * unlike the alternating pairs above.
     */
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot620 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-790317886, false, NoOpSlot620.INSTANCE);

    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot622 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1926007989, false, NoOpSlot622.INSTANCE);

    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot690 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-699106370, false, NoOpSlot690.INSTANCE);

    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot691 = (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1702484764, false, NoOpSlot691.INSTANCE);

    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot755 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1230986050, false, NoOpSlot755.INSTANCE);

    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot756 = (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1921811868, false, NoOpSlot756.INSTANCE);

    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot844 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-780193532, false, NoOpSlot844.INSTANCE);

    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot845 = (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1846660506, false, NoOpSlot845.INSTANCE);

    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot865 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-661145402, false, NoOpSlot865.INSTANCE);

    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot867 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1113422563, false, NoOpSlot867.INSTANCE);

    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot954 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1767216677, false, NoOpSlot954.INSTANCE);

    private static kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot955 = (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-470693625, false, NoOpSlot955.INSTANCE);

    /**
     * The keys differ across all fields in this class, including these last two, so no two
     * wrappers share a key.
     */
    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot2847 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-2101264077, false, NoOpSlot2847.INSTANCE);

    private static kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> slot2848 = (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(37575796, false, NoOpSlot2848.INSTANCE);

    /**
     * Returns the same object on every call, so a parameter holding it compares equal across
     * recompositions and does not by itself mark the caller's slot as changed.
     */
    public final kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, androidx.compose.runtime.Composer, Integer, kotlin.Unit> getSlot219() {
        return slot219;
    }

    /**
     * Two-argument counterpart of getSlot219. It likewise hands out the one shared wrapper built
     * when the class initialised.
     */
    public final kotlin.jvm.functions.Function2<androidx.compose.runtime.Composer, Integer, kotlin.Unit> getSlot218() {
        return slot218;
    }
}
