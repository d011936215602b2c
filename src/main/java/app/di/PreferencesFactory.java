/*
 * Static helper with no Factory instance: it returns AppModule's main SharedPreferences for a
 * Context and throws on null.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public final class PreferencesFactory {
  public static SharedPreferences providePreferences(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.getPreferences(context));
  }
}
