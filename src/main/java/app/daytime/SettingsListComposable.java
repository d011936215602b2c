/*
 * Two-argument function over the dialog body's inputs: the item list, an m8_2 value, a back
 * callback, a one-argument refresh callback, colours, a d2_2 value and a b2_2 value. Invoking it
 * with a Composer and an Integer sends those seven plus the two arguments to showDialogBody and
 * returns its result. The bound values are final, so a changed input needs a new instance.
 */
package app.daytime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b2_2;
import androidx.compose.runtime.d2_2;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import model.SettingsColors;

import app.compose.internal.m8_2;

public final class SettingsListComposable implements Function2 {
public final List items;
public final m8_2 onItemClick;
public final Function0 onBack;
public final Function1 onRefresh;
public final SettingsColors colors;
public final d2_2 typography;
public final b2_2 shapes;

public SettingsListComposable(final List items,final m8_2 onItemClick,final Function0 onBack,final Function1 onRefresh,final SettingsColors colors,final d2_2 typography,final b2_2 shapes) {
   this.items=items;
   this.onItemClick=onItemClick;
   this.onBack=onBack;
   this.onRefresh=onRefresh;
   this.colors=colors;
   this.typography=typography;
   this.shapes=shapes;
}
@Override
public final Object invoke(final Object object,final Object object2) {
   return DayTimePickerDialogKt.showDialogBody(this.items,this.onItemClick,this.onBack,this.onRefresh,this.colors,this.typography,this.shapes,(Composer)object,(Integer)object2);
  }
}
