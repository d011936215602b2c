/*
 * Binds a SettingsAction named header, a one-argument click callback, a no-argument long-click
 * callback and an int count. On invoke with a Composer and an Integer it calls
 * DayTimePickerDialogKt.showPickerDialog with all of them and returns the result.
 */
package app.daytime;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import model.SettingsAction;

public final class SettingsSectionComposable implements Function2 {
public final SettingsAction header;
public final Function1 onClick;
public final Function0 onLongClick;
public final int count;

public SettingsSectionComposable(final SettingsAction header,final Function1 onClick,final Function0 onLongClick,final int count) {
   this.header=header;
   this.onClick=onClick;
   this.onLongClick=onLongClick;
   this.count=count;
}
@Override
public final Object invoke(final Object object,final Object object2) {
   return DayTimePickerDialogKt.showPickerDialog(this.header,this.onClick,this.onLongClick,this.count,(Composer)object,(Integer)object2);
  }
}
