package app.lifecycle.members;

import com.velrino.shared.lifecycle.foreground.ForegroundHandler;
import com.velrino.shared.lifecycle.foreground.ForegroundService;

/**
 * Field setter used by ForegroundComponent to fill ForegroundService's handler.
 */
public final class ForegroundServiceMembersInjector {
  private ForegroundServiceMembersInjector() {
  }

  public static void injectForegroundHandler(ForegroundService instance,
      ForegroundHandler foregroundHandler) {
    instance.foregroundHandler = foregroundHandler;
  }
}
