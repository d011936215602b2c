/*
 * Kotlin no-argument lambda that, when invoked, stores the result of the focus node's d0() into
 * the shared ObjectRef so the caller can read it back after the callback has run.
 */
package androidx.compose.ui.focus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class FocusTargetModifierNode$a extends Lambda implements Function0 {
    final /* synthetic */ Ref.ObjectRef<f_2> val$b;
    final /* synthetic */ FocusTargetModifierNode val$c;

    FocusTargetModifierNode$a(Ref.ObjectRef<f_2> objectRef, FocusTargetModifierNode focusTargetModifierNode) {
        super(0);
        this.val$b = objectRef;
        this.val$c = focusTargetModifierNode;
    }

    @Override
    public Object invoke() {
        a();
        return Unit.INSTANCE;
    }

    public final void a() {
        // The result goes into the ref because invoke itself must return Unit.
        this.val$b.element = this.val$c.d0();
    }
}
