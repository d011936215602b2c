/*
 * Captures a d2_2 value and, when invoked, returns the result of
 * DayTimePickerDialogKt.selectTimeTab applied to it.
 */
package app.daytime;

import androidx.compose.runtime.d2_2;

import kotlin.jvm.functions.Function0;

public final class SubscriptionStateGetter implements Function0 {
public final d2_2 state;

public SubscriptionStateGetter(final d2_2 state) {
   this.state=state;
}
@Override
public final Object invoke() {
   return DayTimePickerDialogKt.selectTimeTab(this.state);
}
}
