package app.logging;

import android.content.Context;

import app.diagnostics.LogMetadataWriter;
import app.diagnostics.RequestLogger;

import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import fi.c_2;

import loggers.FileLogger;
import loggers.LogcatLogger;

/**
 * Every get call resolves all six providers afresh and builds a new LogCollector; no instance is
 * cached.
 */
public final class LogCollectorFactory implements c_2 {
    private final c_2<Context> contextProvider;
    private final c_2<FileLogger> fileLoggerProvider;
    private final c_2<LogcatLogger> logcatLoggerProvider;
    private final c_2<LogMetadataWriter> metadataLogCollectorProvider;
    private final c_2<RequestLogger> registrationLogCollectorProvider;
    private final c_2<UrlFilteringManager> urlFilteringManagerProvider;

    /**
     * Parameter order (context, logcat, file logger, metadata, request, URL filtering) differs
     * from field order; keep callers matching this order.
     */
    public LogCollectorFactory(c_2<Context> contextProvider, c_2<LogcatLogger> logcatLoggerProvider, c_2<FileLogger> fileLoggerProvider, c_2<LogMetadataWriter> metadataLogCollectorProvider, c_2<RequestLogger> registrationLogCollectorProvider, c_2<UrlFilteringManager> urlFilteringManagerProvider) {
        this.contextProvider = contextProvider;
        this.logcatLoggerProvider = logcatLoggerProvider;
        this.fileLoggerProvider = fileLoggerProvider;
        this.metadataLogCollectorProvider = metadataLogCollectorProvider;
        this.registrationLogCollectorProvider = registrationLogCollectorProvider;
        this.urlFilteringManagerProvider = urlFilteringManagerProvider;
    }

    @Override
    public LogCollector get() {
        return provideInstance(this.contextProvider.get(), this.logcatLoggerProvider.get(), this.fileLoggerProvider.get(), this.metadataLogCollectorProvider.get(), this.registrationLogCollectorProvider.get(), this.urlFilteringManagerProvider.get());
    }

    /**
     * Static shortcut to the constructor with the same parameter order.
     */
    public static LogCollectorFactory create(c_2<Context> contextProvider, c_2<LogcatLogger> logcatLoggerProvider, c_2<FileLogger> fileLoggerProvider, c_2<LogMetadataWriter> metadataLogCollectorProvider, c_2<RequestLogger> registrationLogCollectorProvider, c_2<UrlFilteringManager> urlFilteringManagerProvider) {
        return new LogCollectorFactory(contextProvider, logcatLoggerProvider, fileLoggerProvider, metadataLogCollectorProvider, registrationLogCollectorProvider, urlFilteringManagerProvider);
    }

    /**
     * Builds a collector from already resolved values, skipping the providers; arguments go to
     * LogCollector in the same order.
     */
    public static LogCollector provideInstance(Context context, LogcatLogger logcatLogger, FileLogger fileLogger, LogMetadataWriter metadataLogCollector, RequestLogger registrationLogCollector, UrlFilteringManager urlFilteringManager) {
        return new LogCollector(context, logcatLogger, fileLogger, metadataLogCollector, registrationLogCollector, urlFilteringManager);
    }
}
