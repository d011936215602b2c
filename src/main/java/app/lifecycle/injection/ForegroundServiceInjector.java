package app.lifecycle.injection;

import androidx.annotation.NonNull;

import com.velrino.shared.lifecycle.foreground.ForegroundService;

/**
 * Implemented by ForegroundComponent; inject sets the service's foreground handler.
 */
public interface ForegroundServiceInjector {
  /**
   * Field injection
   * @param foregroundService the foreground service
   */
  void inject(@NonNull final ForegroundService foregroundService);
}
