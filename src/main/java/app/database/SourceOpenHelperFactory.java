package app.database;

import aj.t_2;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Open helper factory that wraps the helper created by a delegate factory
 */
public final class SourceOpenHelperFactory implements s5.d_2.c_2 {
    /**
     * Passed unchanged to every helper this factory creates; the constructor stores them as given.
     */
    private final String name;
    private final File file;
    private final Callable<InputStream> inputStreamCallable;
    private final s5.d_2.c_2 delegate;

    /**
     * Constructor
     * @param name the name
     * @param file the file
     * @param inputStreamCallable the input stream callable
     * @param delegate the delegate factory
     */
    public SourceOpenHelperFactory(String name, File file, Callable<InputStream> inputStreamCallable, s5.d_2.c_2 delegate) {
        t_2.f(delegate, "delegate");
        this.name = name;
        this.file = file;
        this.inputStreamCallable = inputStreamCallable;
        this.delegate = delegate;
    }

    /**
     * Create an open helper around the one created by the delegate factory
     * @param configuration the configuration
     * @return the open helper
     */
    @Override
    public s5.d_2 a(s5.d_2.b_2 configuration) {
        t_2.f(configuration, "configuration");
        // A new delegate helper is built from the same configuration on every call and wrapped, so
        // this factory keeps no helper of its own.
        return new SourceOpenHelper(
            configuration.a,
            name,
            file,
            inputStreamCallable,
            configuration.c.a,
            delegate.a(configuration)
        );
    }
}
