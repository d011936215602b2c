/*
 * Dagger factory for SchedulingUtils. create() always returns one shared factory, and its get()
 * builds a new SchedulingUtils on each call, since the class needs no dependencies.
 */
package com.gallarix.core.common.utils;

import dagger.internal.Factory;

public final class SchedulingUtils_Factory implements Factory<SchedulingUtils> {
  private static final SchedulingUtils_Factory INSTANCE = new SchedulingUtils_Factory();

  @Override
  public SchedulingUtils get() {
    return new SchedulingUtils();
  }

  public static SchedulingUtils_Factory create() {
    return INSTANCE;
  }
}
