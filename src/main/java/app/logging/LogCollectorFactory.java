/*
 * Dagger factory that builds LogCollector from six providers. get() resolves every provider on
 * each call and constructs a new LogCollector, so this class caches nothing. The static create
 * builds the factory from providers, and provideInstance builds the collector from values that are
 * already resolved. The order of parameters matches the LogCollector constructor: context, logcat
 * logger, file logger, metadata writer, request logger and URL-filtering manager.
 */
package app.logging;

import android.content.Context;

import app.diagnostics.LogMetadataWriter;
import app.diagnostics.RequestLogger;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import loggers.FileLogger;
import loggers.LogcatLogger;

public final class LogCollectorFactory implements Factory<LogCollector> {
    private final Provider<Context> contextProvider;
    private final Provider<FileLogger> fileLoggerProvider;
    private final Provider<LogcatLogger> logcatLoggerProvider;
    private final Provider<LogMetadataWriter> metadataLogCollectorProvider;
    private final Provider<RequestLogger> registrationLogCollectorProvider;
    private final Provider<UrlFilteringManager> urlFilteringManagerProvider;

    public LogCollectorFactory(Provider<Context> contextProvider, Provider<LogcatLogger> logcatLoggerProvider, Provider<FileLogger> fileLoggerProvider, Provider<LogMetadataWriter> metadataLogCollectorProvider, Provider<RequestLogger> registrationLogCollectorProvider, Provider<UrlFilteringManager> urlFilteringManagerProvider) {
        this.contextProvider = contextProvider;
        this.logcatLoggerProvider = logcatLoggerProvider;
        this.fileLoggerProvider = fileLoggerProvider;
        this.metadataLogCollectorProvider = metadataLogCollectorProvider;
        this.registrationLogCollectorProvider = registrationLogCollectorProvider;
        this.urlFilteringManagerProvider = urlFilteringManagerProvider;
    }

    @Override
    public LogCollector get() {
        // Each provider's get() runs in argument order every time, so whether a dependency is
        // shared depends on the providers passed in, not on this factory.
        return provideInstance(this.contextProvider.get(), this.logcatLoggerProvider.get(), this.fileLoggerProvider.get(), this.metadataLogCollectorProvider.get(), this.registrationLogCollectorProvider.get(), this.urlFilteringManagerProvider.get());
    }

    public static LogCollectorFactory create(Provider<Context> contextProvider, Provider<LogcatLogger> logcatLoggerProvider, Provider<FileLogger> fileLoggerProvider, Provider<LogMetadataWriter> metadataLogCollectorProvider, Provider<RequestLogger> registrationLogCollectorProvider, Provider<UrlFilteringManager> urlFilteringManagerProvider) {
        return new LogCollectorFactory(contextProvider, logcatLoggerProvider, fileLoggerProvider, metadataLogCollectorProvider, registrationLogCollectorProvider, urlFilteringManagerProvider);
    }

    /**
     * Because this method is static, other generated code can build a LogCollector directly
     * without going through providers.
     */
    public static LogCollector provideInstance(Context context, LogcatLogger logcatLogger, FileLogger fileLogger, LogMetadataWriter metadataLogCollector, RequestLogger registrationLogCollector, UrlFilteringManager urlFilteringManager) {
        return new LogCollector(context, logcatLogger, fileLogger, metadataLogCollector, registrationLogCollector, urlFilteringManager);
    }
}
