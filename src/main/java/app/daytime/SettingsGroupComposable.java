/*
 * Captures the item list, the selected index, a selection callback and an int named count.
 * Invoking it with a Composer and an Integer forwards these to showDayPicker and returns what that
 * call gives back.
 */
package app.daytime;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsGroupComposable implements Function2 {
public final List items;
public final int selectedIndex;
public final Function1 onSelect;
public final int count;

public SettingsGroupComposable(final List items,final int selectedIndex,final Function1 onSelect,final int count) {
   this.items=items;
   this.selectedIndex=selectedIndex;
   this.onSelect=onSelect;
   this.count=count;
}
@Override
public final Object invoke(final Object object,final Object object2) {
   return DayTimePickerDialogKt.showDayPicker(this.items,this.selectedIndex,this.onSelect,this.count,(Composer)object,(Integer)object2);
  }
}
