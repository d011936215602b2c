/*
 * Dagger-style factory that builds a new RetryingExecutor on each get(). It stores six providers
 * and resolves them late. The request-executor and pinned-client providers are handed over
 * unresolved, so RetryingExecutor can fetch them per call. The event source, backoff, server gate
 * and network checker are resolved on each get() and passed as instances. create and the
 * constructor only store providers. createRetrying builds the executor directly from dependencies
 * that are already resolved.
 */
package httpclient;

import backoff.Backoff;
import app.event.EventSource;
import app.network.BaseNetworkChecker;

public final class ClientFactory implements dagger.internal.Factory<RetryingExecutor> {
    private final javax.inject.Provider<RequestExecutor> executorProvider;
    private final javax.inject.Provider<PinnedHttpClient> pinnedProvider;
    private final javax.inject.Provider<EventSource> reporterProvider;
    private final javax.inject.Provider<Backoff> statusProvider;
    private final javax.inject.Provider<ServerGate> serverGateProvider;
    private final javax.inject.Provider<BaseNetworkChecker> networkProvider;

    public ClientFactory(
      final javax.inject.Provider<RequestExecutor> executorProvider,
      final javax.inject.Provider<PinnedHttpClient> pinnedProvider,
      final javax.inject.Provider<EventSource> reporterProvider,
      final javax.inject.Provider<Backoff> statusProvider,
      final javax.inject.Provider<ServerGate> serverGateProvider,
      final javax.inject.Provider<BaseNetworkChecker> networkProvider
    ) {

        this.executorProvider = executorProvider;
        this.pinnedProvider = pinnedProvider;
        this.reporterProvider = reporterProvider;
        this.statusProvider = statusProvider;
        this.serverGateProvider = serverGateProvider;
        this.networkProvider = networkProvider;
    }

    /**
     * Only the first two arguments are providers; the other four are instances, whatever their
     * names say.
     */
    public static RetryingExecutor createRetrying(
      final javax.inject.Provider<RequestExecutor> executorProvider,
      final javax.inject.Provider<PinnedHttpClient> pinnedProvider,
      final EventSource reporterProvider,
      final Backoff statusProvider,
      final ServerGate serverGateProvider,
      final BaseNetworkChecker networkProvider
    ) {
        return new RetryingExecutor(
            executorProvider,
            pinnedProvider,
            reporterProvider,
            statusProvider,
            serverGateProvider,
            networkProvider
        );
    }

    public static ClientFactory create(
      final javax.inject.Provider<RequestExecutor> executorProvider,
      final javax.inject.Provider<PinnedHttpClient> pinnedProvider,
      final javax.inject.Provider<EventSource> reporterProvider,
      final javax.inject.Provider<Backoff> statusProvider,
      final javax.inject.Provider<ServerGate> serverGateProvider,
      final javax.inject.Provider<BaseNetworkChecker> networkProvider
    ) {
        return new ClientFactory(
            executorProvider,
            pinnedProvider,
            reporterProvider,
            statusProvider,
            serverGateProvider,
            networkProvider
        );
    }

    /**
     * Each call asks the four providers again, so whether successive executors share those objects
     * depends on how the providers are scoped.
     */
    @Override
    public RetryingExecutor get() {
      return createRetrying(
          this.executorProvider,
          this.pinnedProvider,
          this.reporterProvider.get(),
          this.statusProvider.get(),
          this.serverGateProvider.get(),
          this.networkProvider.get()
      );
    }
}
