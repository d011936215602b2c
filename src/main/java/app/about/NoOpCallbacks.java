/*
 * Implements AboutScreenCallbacks with every action left empty and both queries returning false.
 * AboutScreenSingletons passes it to the about-screen content, so any callback fired from there
 * does nothing.
 */
package app.about;

public final class NoOpCallbacks implements AboutScreenCallbacks {
  NoOpCallbacks() {}

  @Override
  public boolean isSendLogsEnabled() {
    return false;
  }

  @Override
  public boolean isDebugEnabled() {
    return false;
  }

  @Override
  public void onOpenActivationCode() {}

  @Override // app.about.AboutScreenCallbacks
  public void onResetApp() {}

  @Override // app.about.AboutScreenCallbacks
  public void onSendLogs() {}

  @Override // app.about.AboutScreenCallbacks
  public void onDismiss() {}

  @Override
  public void setDebugShowCodeReg(boolean show) {}
}
