/*
 * One-argument function that casts its argument to Integer and passes it, with the captured b2_2
 * and d2_2 values, to setHourAndSelectTimeTab, returning that result.
 */
package app.daytime;

import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.d2_2;

import kotlin.jvm.functions.Function1;

public final class SettingsStateComposable implements Function1 {
public final b2_2 hour;
public final d2_2 selectedTab;

public SettingsStateComposable(final b2_2 hour,final d2_2 selectedTab) {
   this.hour=hour;
   this.selectedTab=selectedTab;
}
@Override
public final Object invoke(final Object object) {
   return DayTimePickerDialogKt.setHourAndSelectTimeTab(this.hour,this.selectedTab,(Integer)object);
  }
}
