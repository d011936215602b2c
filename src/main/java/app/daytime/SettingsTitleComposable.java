/*
 * Keeps one int, dividerHeight, and passes it with the Composer and Integer it receives to
 * settingsDividerEntry, returning that call's result.
 */
package app.daytime;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SettingsTitleComposable implements Function2 {
public final int dividerHeight;

public SettingsTitleComposable(final int dividerHeight) {
   this.dividerHeight=dividerHeight;
}
@Override
public final Object invoke(final Object object,final Object object2) {
   return SettingsScreenKt.settingsDividerEntry(this.dividerHeight,(Composer)object,(Integer)object2);
  }
}
