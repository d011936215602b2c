/*
 * Runnable that calls RootChecker.onMuteTask on the captured checker; scanIfAllowed starts it on a
 * new thread.
 */
package app.security.root;

public final class RootMuteTask implements Runnable {
  public final RootChecker checker;

  public RootMuteTask(RootChecker checker) {
    this.checker = checker;
  }

  @Override
  public final void run() {
    RootChecker.onMuteTask(this.checker);
  }
}
