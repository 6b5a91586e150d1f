/*
 * Dagger factory for DeviceModel. Each get builds a new DeviceModel from a repository manager
 * taken from its provider, so any one-per-component reuse must come from outside this class.
 */
package com.jaldetra.surfaceprecision.mvp.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DeviceModel_Factory implements Factory<DeviceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public DeviceModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public DeviceModel get() {
    return new DeviceModel(repositoryManagerProvider.get());
  }

  public static DeviceModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new DeviceModel_Factory(repositoryManagerProvider);
  }
}
