/*
 * Binds a device name, an enabled flag, a one-argument action callback, a dismiss callback and an
 * int named titleRes. Each invoke with a Composer and an Integer passes those five plus the two
 * arguments to weeklySummaryRowEntry and returns its result.
 */
package app.daytime;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenComposable implements Function2 {
public final String deviceName;
public final boolean enabled;
public final Function1 onAction;
public final Function0 onDismiss;
public final int titleRes;

public SettingsScreenComposable(final String deviceName,final boolean enabled,final Function1 onAction,final Function0 onDismiss,final int titleRes) {
   this.deviceName=deviceName;
   this.enabled=enabled;
   this.onAction=onAction;
   this.onDismiss=onDismiss;
   this.titleRes=titleRes;
}
@Override
public final Object invoke(final Object object,final Object object2) {
   return SettingsScreenKt.weeklySummaryRowEntry(this.deviceName,this.enabled,this.onAction,this.onDismiss,this.titleRes,(Composer)object,(Integer)object2);
  }
}
