/*
 * Holds a d2_2 value and, each time it is invoked, returns what DayTimePickerDialogKt.selectDayTab
 * gives for it.
 */
package app.daytime;

import androidx.compose.runtime.d2_2;

import kotlin.jvm.functions.Function0;

public final class WeeklySummaryStateGetter implements Function0 {
public final d2_2 state;

public WeeklySummaryStateGetter(final d2_2 state) {
   this.state=state;
}
@Override
public final Object invoke() {
   return DayTimePickerDialogKt.selectDayTab(this.state);
}
}
