/*
 * Wraps a one-argument click callback as a no-argument action by storing a row index; invoke calls
 * onClick, which hands that index to onItemClick and returns Unit.
 */
package app.daytime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class DayItemClickAction implements Function0 {
    final Function1<Integer, Unit> onItemClick;
    final int index;

    DayItemClickAction(Function1<? super Integer, Unit> onItemClick, int index) {
        this.onItemClick = (Function1<Integer, Unit>) onItemClick;
        this.index = index;
    }

    public final void onClick() {
        onItemClick.invoke(index);
    }

    @Override
    public Object invoke() {
        onClick();
        return Unit.INSTANCE;
    }
}
