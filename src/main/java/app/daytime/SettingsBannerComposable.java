/*
 * Captures cancel and confirm callbacks and an int padding. When invoked with a Composer and an
 * Integer, it hands all of them to DayTimePickerDialogKt.showPickerFooter and returns its result.
 */
package app.daytime;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsBannerComposable implements Function2 {
public final Function0 onCancel;
public final Function0 onConfirm;
public final int padding;

public SettingsBannerComposable(final Function0 onCancel,final Function0 onConfirm,final int padding) {
   this.onCancel=onCancel;
   this.onConfirm=onConfirm;
   this.padding=padding;
}
@Override
public final Object invoke(final Object object,final Object object2) {
   return DayTimePickerDialogKt.showPickerFooter(this.onCancel,this.onConfirm,this.padding,(Composer)object,(Integer)object2);
  }
}
