package httpclient;

import backoff.Backoff;
import app.event.EventSource;
import app.network.BaseNetworkChecker;

public final class ClientFactory implements mg.d_2<RetryingExecutor> {
    private final ii.a_2<RequestExecutor> executorProvider;
    private final ii.a_2<PinnedHttpClient> pinnedProvider;
    private final ii.a_2<EventSource> reporterProvider;
    private final ii.a_2<Backoff> statusProvider;
    private final ii.a_2<ServerGate> serverGateProvider;
    private final ii.a_2<BaseNetworkChecker> networkProvider;

    public ClientFactory(
      final ii.a_2<RequestExecutor> executorProvider,
      final ii.a_2<PinnedHttpClient> pinnedProvider,
      final ii.a_2<EventSource> reporterProvider,
      final ii.a_2<Backoff> statusProvider,
      final ii.a_2<ServerGate> serverGateProvider,
      final ii.a_2<BaseNetworkChecker> networkProvider
    ) {

        this.executorProvider = executorProvider;
        this.pinnedProvider = pinnedProvider;
        this.reporterProvider = reporterProvider;
        this.statusProvider = statusProvider;
        this.serverGateProvider = serverGateProvider;
        this.networkProvider = networkProvider;
    }

    public static RetryingExecutor createRetrying(
      final ii.a_2<RequestExecutor> executorProvider,
      final ii.a_2<PinnedHttpClient> pinnedProvider,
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
      final ii.a_2<RequestExecutor> executorProvider,
      final ii.a_2<PinnedHttpClient> pinnedProvider,
      final ii.a_2<EventSource> reporterProvider,
      final ii.a_2<Backoff> statusProvider,
      final ii.a_2<ServerGate> serverGateProvider,
      final ii.a_2<BaseNetworkChecker> networkProvider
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
