package ixroren;

import mg.d_2;

public final class IxroRenRecorderProvider implements d_2 {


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
