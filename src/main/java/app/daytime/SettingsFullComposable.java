/*
 * Holds the picker state, items, selected index, title, navigation and selection callbacks, cancel
 * and confirm callbacks and a content function, all fixed at construction. Each invoke with a
 * Composer and an Integer passes them to showPickerContent in that order and returns its result.
 */
package app.daytime;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsFullComposable implements Function2 {
public final DayTimePickerState scaffoldState;
public final List items;
public final int selectedIndex;
public final String title;
public final Function0 onPrevious;
public final Function0 onNext;
public final Function1 onItemSelected;
public final Function0 onCancel;
public final Function0 onConfirm;
public final Function2 content;

public SettingsFullComposable(final DayTimePickerState scaffoldState,final List items,final int selectedIndex,final String title,final Function0 onPrevious,final Function0 onNext,final Function1 onItemSelected,final Function0 onCancel,final Function0 onConfirm,final Function2 content) {
   this.scaffoldState=scaffoldState;
   this.items=items;
   this.selectedIndex=selectedIndex;
   this.title=title;
   this.onPrevious=onPrevious;
   this.onNext=onNext;
   this.onItemSelected=onItemSelected;
   this.onCancel=onCancel;
   this.onConfirm=onConfirm;
   this.content=content;
}
@Override
public final Object invoke(final Object object,final Object object2) {
   // Content is passed last here and no padding is bound, unlike SettingsDetailComposable. That
   // class calls the entry variant, which also takes padding and expects content before the
   // callbacks.
   return DayTimePickerDialogKt.showPickerContent(this.scaffoldState,this.items,this.selectedIndex,this.title,this.onPrevious,this.onNext,this.onItemSelected,this.onCancel,this.onConfirm,this.content,(Composer)object,(Integer)object2);
  }
}
