/*
 * Dagger factory for ArpUtils. get builds a new ArpUtils from whatever ArpRecordModelDao the
 * provider returns on that call, so this factory does not reuse instances; create wraps the
 * provider, and newInstance builds one from a given DAO.
 */
package com.gallarix.core.common.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import dao.ArpRecordModelDao;

public final class ArpUtils_Factory implements Factory<ArpUtils> {
  private final Provider<ArpRecordModelDao> arpRecordModelDaoProvider;

  public ArpUtils_Factory(Provider<ArpRecordModelDao> arpRecordModelDaoProvider) {
    this.arpRecordModelDaoProvider = arpRecordModelDaoProvider;
  }

  @Override
  public ArpUtils get() {
    return newInstance(arpRecordModelDaoProvider.get());
  }

  public static ArpUtils_Factory create(Provider<ArpRecordModelDao> arpRecordModelDaoProvider) {
    return new ArpUtils_Factory(arpRecordModelDaoProvider);
  }

  public static ArpUtils newInstance(ArpRecordModelDao arpRecordModelDao) {
    return new ArpUtils(arpRecordModelDao);
  }
}
