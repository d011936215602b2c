/*
 * Binds an item list, the selected index and a selection callback. On invoke it passes them, with
 * its argument cast to k0_2, to showDayPickerList and returns the result.
 */
package app.daytime;

import c0.k0_2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class SettingsEventComposable implements Function1 {
public final List items;
public final int selectedIndex;
public final Function1 onSelect;

public SettingsEventComposable(final List items,final int selectedIndex,final Function1 onSelect) {
   this.items=items;
   this.selectedIndex=selectedIndex;
   this.onSelect=onSelect;
}
@Override
public final Object invoke(final Object object) {
   return DayTimePickerDialogKt.showDayPickerList(this.items,this.selectedIndex,this.onSelect,(k0_2)object);
}
}
