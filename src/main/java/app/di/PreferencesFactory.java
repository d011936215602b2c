package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import internal.ProvisionChecks;

public final class PreferencesFactory {
  /**
   * Opens the first private preferences file of AppModule. It is static only, with no Factory
   * instance.
   */
  public static SharedPreferences providePreferences(AppModule instance, Context context) {
    return ProvisionChecks.checkNotNull(instance.getPreferences(context));
  }
}
