/*
 * Holder-class singleton provider whose get() builds a new FlagStore on each call, so stores are
 * never shared through it.
 */
package migration;

import mg.d_2;

public final class SingletonProvider implements d_2 {


  public static SingletonProvider getInstance(){
    return InstanceHolder.instance;
  }

  public static FlagStore createNew() {
    return new FlagStore();
  }

  @Override
  public FlagStore get() {
    return createNew();
  }

  private static final class InstanceHolder {
    private static final SingletonProvider instance = new SingletonProvider();
  }
}
