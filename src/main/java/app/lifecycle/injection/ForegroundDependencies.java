package app.lifecycle.injection;

import com.velrino.shared.lifecycle.foreground.ForegroundHandler;

/**
 * Supplies the handler injected into each ForegroundService, asked once per injection.
 */
public interface ForegroundDependencies {
  /**
   * Function to return the ForegroundHandler instance
   * @return the ForegroundHandler instance
   */
  ForegroundHandler getForegroundManager();
}
