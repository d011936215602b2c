/*
 * Closure over eleven values for the picker content: the DayTimePickerState, the item list, the
 * selected index, the title, a content function, previous, next, select, cancel and confirm
 * callbacks, and padding. Invoking it with a Composer and an Integer forwards the captured values
 * in that order, followed by the two arguments, to showPickerContentEntry.
 */
package app.daytime;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsDetailComposable implements Function2 {
public final DayTimePickerState scaffoldState;
public final List items;
public final int selectedIndex;
public final String title;
public final Function2 content;
public final Function0 onPrevious;
public final Function0 onNext;
public final Function1 onItemSelected;
public final Function0 onCancel;
public final Function0 onConfirm;
public final int padding;

public SettingsDetailComposable(final DayTimePickerState scaffoldState,final List items,final int selectedIndex,final String title,final Function2 content,final Function0 onPrevious,final Function0 onNext,final Function1 onItemSelected,final Function0 onCancel,final Function0 onConfirm,final int padding) {
   this.scaffoldState=scaffoldState;
   this.items=items;
   this.selectedIndex=selectedIndex;
   this.title=title;
   this.content=content;
   this.onPrevious=onPrevious;
   this.onNext=onNext;
   this.onItemSelected=onItemSelected;
   this.onCancel=onCancel;
   this.onConfirm=onConfirm;
   this.padding=padding;
}
@Override
public final Object invoke(final Object object,final Object object2) {
   // The arguments are positional and must line up with showPickerContentEntry's parameters. Here
   // content comes before the navigation callbacks and padding comes last, while
   // SettingsFullComposable binds no padding and passes content last.
   return DayTimePickerDialogKt.showPickerContentEntry(this.scaffoldState,this.items,this.selectedIndex,this.title,this.content,this.onPrevious,this.onNext,this.onItemSelected,this.onCancel,this.onConfirm,this.padding,(Composer)object,(Integer)object2);
  }
}
