/*
 * Dagger factory for AES256Cipher. get asks the SecretsApi provider for an instance on every call
 * and passes it to newInstance, so each get builds a new cipher object; create and newInstance are
 * static entry points.
 */
package com.gallarix.core.common.utils;

import com.gallarix.core.policy.SecretsApi;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AES256Cipher_Factory implements Factory<AES256Cipher> {
  private final Provider<SecretsApi> secretsApiProvider;

  public AES256Cipher_Factory(Provider<SecretsApi> secretsApiProvider) {
    this.secretsApiProvider = secretsApiProvider;
  }

  @Override
  public AES256Cipher get() {
    return newInstance(secretsApiProvider.get());
  }

  public static AES256Cipher_Factory create(Provider<SecretsApi> secretsApiProvider) {
    return new AES256Cipher_Factory(secretsApiProvider);
  }

  public static AES256Cipher newInstance(SecretsApi secretsApi) {
    return new AES256Cipher(secretsApi);
  }
}
