/*
 * Static, process-wide slot for the ServiceComponent. A second setCoreComponent call throws
 * RuntimeException, even with the same component, and getCoreComponent reads the slot through
 * app.core2.Preconditions.checkNotNull.
 */
package app.di;

import app.di3.ServiceComponent;
import app.core2.Preconditions;

public class CoreComponentHolder {

  private static ServiceComponent coreComponent;

  public static ServiceComponent getCoreComponent() {
    return Preconditions.checkNotNull(coreComponent, "coreComponent");
  }

  public static void setCoreComponent(ServiceComponent serviceComponent) {
    if (coreComponent != null) {
      throw new RuntimeException("CoreComponent should be created only once");
    }
    coreComponent = serviceComponent;
  }


}
