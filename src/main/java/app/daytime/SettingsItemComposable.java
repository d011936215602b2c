/*
 * Holds a content function and a padding int, and forwards both, together with the Composer and
 * Integer it is invoked with, to settingsScreenEntry.
 */
package app.daytime;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsItemComposable implements Function2 {
public final Function0 content;
public final int padding;

public SettingsItemComposable(final Function0 content,final int padding) {
   this.content=content;
   this.padding=padding;
}
@Override
public final Object invoke(final Object object,final Object object2) {
   return SettingsScreenKt.settingsScreenEntry(this.content,this.padding,(Composer)object,(Integer)object2);
  }
}
