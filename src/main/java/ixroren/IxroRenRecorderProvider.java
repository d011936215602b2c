/*
 * Holder-class singleton factory whose get() builds a new IxroRenRecorder on each call, so the
 * provider is shared but the recorders are not.
 */
package ixroren;

import dagger.internal.Factory;

public final class IxroRenRecorderProvider implements Factory {


  public static IxroRenRecorderProvider getInstance(){
    return InstanceHolder.instance;
  }

  public static IxroRenRecorder  createNew() {
    return new IxroRenRecorder();
  }

  @Override
  public IxroRenRecorder get() {
    return createNew();
  }

  private static final class InstanceHolder {
    private static final IxroRenRecorderProvider instance = new IxroRenRecorderProvider();
  }
}
