/*
 * Dagger module whose methods build networking, threading, database-access and detection objects;
 * each factory in this package delegates to one of them. HTTP clients are built from an
 * OkHttpClient.Builder, the device user agent and an Interceptor, and the pinned variants also
 * receive the shared trustedPublicKeys set. Two detection objects are loaded by reflection through
 * a class loader from the DexLoader. Each is cached in a field after its first successful load,
 * under the module's monitor. Every client builder except createProxyClient logs a construction
 * exception and returns null.
 */
package app.di;

import androidx.work.WorkManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import app.core2.DeviceInfo;
import app.database2.AppDatabaseHolder;
import app.log.LogCategory;
import app.log.Logger;
import app.network.AppInfoProvider;
import app.network.BaseNetworkChecker;
import appdata.AppMetadataDao;
import com.gallarix.common.config.FlagStore;
import com.gallarix.common.config.MountInfoChecker;
import com.gallarix.common.config.NetworkChecker;
import com.gallarix.common.config.ScanPairs;
import com.gallarix.common.config.ThreatSource;
import com.gallarix.common.logging.LogSink;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Interceptor;
import config.ConfigStore;
import dexloader.DexLoader;
import httpclient.CorrelationIdInterceptor;
import httpclient.HttpTransport;
import httpclient.InsecureHttpClient;
import httpclient.PinnedHttpClient;
import httpclient.Scanner;
import malware.dao.AppThreatFactorsDao;
import malware.dao.ArpRecordDao;
import malware.dao.PolicyMitigationDaoBase;
import malware.dao.ThreatPolicySource;
import malware.dao.ThreatRecordDao;
import migration.MitmMock;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class SecurityModule {

    /**
     * Hex strings handed unchanged to every PinnedHttpClient and to the Scanner from
     * createMtpClient; as a HashSet, a repeated entry would be kept once.
     */
    private static final Set<String> trustedPublicKeys = new HashSet<String>(Arrays.asList(
            "30820122300d06092a864886f70d01010105000382010f003082010a0282010100c1d59923c11471e3007800e47c37a7479fe3b60521c9fe286c8d25640a12ae148d49e3e4a239a7ff467ebfd953e520cba07be5c97a5a6f8bdbe5d0e7643376fe05a2b4a410b96027a3f0ec5e8b3c6e12a252b82df14d7a142dab6d3e784e41e648b6dc1ae5b779f404f515a36f615e7641cf33119b5a2c09d53c27a9180396b7b26e1dc55e7b5f01964d2236e84713b5c1b3ea752e54b2461ee7cb60ccb24127e86b1f67c2c2a2c31db5eb9194bdb26d80469d580b6b28aa148e30f15cbb9267814129031b2a1952ca65725b7d9b0f6436ea370cb315b939d9df5f4f97c63352116a90fa3e0d2226c54fe1bd8cec491e1163d5588b3227d7ec716c7c49cba46d0203010001",
            "30820122300d06092a864886f70d01010105000382010f003082010a0282010100bd48550001fd4936d3c565148d1069fba3e774d05fc4ff68558d3450abfb217dbaa6ddea986b3b9e58c3d38aa8248c8a6008cf73d541db1661ab21f7ea9409af7c926a4e7f8985d62a8504a5a700415edfae178cab66713cd9449863c3656738e6a0abbee5b8bd55d8b63cfec9056c42c13a78cd18472998a860c6328f1bf1bdf53c8b7538d7d7a50b4a6447a5a6330685dac8ec1820107c6b944e02808d819f064d36093b7d4ff12bfc535cdf3ee27dbdcde717982442056b218d6cf041502f86defe5f340dab364678528b588adb13477238f7e51a0da3f658ac4743a90ae2cb2e97353dddd3c3203b766087ee7016d402c55345d0e27cc22f111c78d108c70203010001",
            "30820122300d06092a864886f70d01010105000382010f003082010a02820101008f130d28b23ebbc554186aba37a99cfcb7b25fd7b6dfb76073eaccaac209b383c17fb9e8b85dccf851d162b1b79473edede58a2d529c9606ec4d114a2a2a1bf8de8c8db0c7e52ad782a19314ebf220715cd94e0140fc39d037d2637e9b55ccf6d58d63ae1f3ffed320373db6db8554be8f62e02673775a57108e99460d66286433fc6efa7603f1976c4b4467e93efe27ea2210e5eb49ee1ca46ce2f9e95222364da3f7e288a8a1516da39051d81531cd60b68e721be49c5bd722d3ec22adb64250d864c643fab6ab4b5fdd75aabdaac4ca882a34fc2a959347837f4865bf2fe308aa9952d500af76639a27e8a4dc20c813b7faa571f11ea390111e25e40b90ad0203010001"
    ));

    // Forwards the library's log output to the app logger; trace and verbose output is dropped.
    private LogSink createLogger(final LogCategory category) {
        // A new sink is built per call and captures the category, so each library's messages land
        // under its own LogCategory; the throwable variants pass the Throwable on to Logger.
        return new LogSink() {
            @Override
            public void trace(String s) {
                // ignore
            }

            @Override
            public void trace(String s, Throwable t) {
                // ignore
            }

            @Override
            public void verbose(String s) {
                // ignore
            }

            @Override
            public void verbose(String s, Throwable t) {
                // ignore
            }

            @Override
            public void debug(String s) {
                Logger.debug(category, s);
            }

            @Override
            public void debug(String s, Throwable t) {
                Logger.debug(category, s, t);
            }

            @Override
            public void info(String s) {
                Logger.info(category, s);
            }

            @Override
            public void info(String s, Throwable t) {
                Logger.info(category, s, t);
            }

            @Override
            public void warn(String s) {
                Logger.warn(category, s);
            }

            @Override
            public void warn(String s, Throwable t) {
                Logger.warn(category, s, t);
            }
        };
    }

    /**
     * Returns WorkManager's shared instance for the context rather than creating a new one.
     */
    WorkManager createConfig(Context context) {
        return WorkManager.getInstance(context);
    }

    /**
     * Each call builds a new Handler on the main looper, so anything posted through it runs on the
     * main thread.
     */
    Handler createMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
    /**
     * Cache for the loaded MITM library; it is read and written only inside the synchronized
     * loadMitmLib, which keeps the non-volatile field consistent across threads.
     */
    private ScanPairs mitmLib = null;
    /**
     * Loads the encrypted mitm detection library and returns an
     * instance of its {@link ScanPairs} implementation
     *
     * @param dexLoader Loader of the encrypted library
     * @param networkChecker Network checker instance
     * @param connectivityManager Connectivity manager instance
     * @param configStore Config store instance
     * @param flagStore Flag store instance
     * @return Return the object
     *          Returns instance of {@link ScanPairs} - if the lib is available and could be loaded
     *          Returns instance of {@link MitmMock} - if the lib is not available or could not be loaded
     */
    synchronized ScanPairs loadMitmLib(
            final DexLoader dexLoader,
            final BaseNetworkChecker networkChecker,
            final ConnectivityManager connectivityManager,
            final ConfigStore configStore,
            final AppInfoProvider flagStore) {

        // The cache is checked only inside this branch, so once the loader reports not loaded the
        // mock is returned even if an instance was cached earlier.
        if (dexLoader.isLoaded()) {
            final LogCategory CATEGORY = LogCategory.MITM_DETECTION;
            if (mitmLib != null) {
                return mitmLib;
            }
            // A new class loader is created on each attempt that reaches here, until one load
            // succeeds.
            ClassLoader classLoaderMitmLib = dexLoader.createClassLoader();
            try {
                Logger.debug(CATEGORY, "Loading library M");
                final Class mitmLibClazz = classLoaderMitmLib.loadClass("com.gallarix.encrypted.mitm.MitmUtilsImpl");
                // Looks up the static getInstance by its exact five parameter types; invoke
                // ignores its first argument for a static method. configStore fills the FlagStore
                // parameter and flagStore fills ThreatSource, so the arguments must follow the
                // type list.
                final Object mitmObj = mitmLibClazz.getMethod("getInstance",
                        NetworkChecker.class,
                        ConnectivityManager.class,
                        LogSink.class,
                        FlagStore.class,
                        ThreatSource.class)
                        .invoke(mitmLibClazz,
                                networkChecker,
                                connectivityManager,
                                createLogger(CATEGORY),
                                configStore,
                                flagStore);
                // A wrong return type throws ClassCastException here, which the catch below
                // handles like any other load failure.
                mitmLib = (ScanPairs) mitmObj;
                return mitmLib;

            } catch (Exception e) {
                Logger.warn(LogCategory.MITM_DETECTION, "Could not load M: " + e.getMessage());
            }
        } else {
            final LogCategory CATEGORY = LogCategory.MITM_DETECTION;
            Logger.debug(CATEGORY, "lib M is not loaded");
        }

        // Reached when the library is not loaded and when loading threw; the mock is never stored
        // in mitmLib, so a later call can still pick up the real library.
        return MitmMock.getInstance();
    }


    /**
     * Cached root helper, set only after a successful load and accessed inside the synchronized
     * loadRootLib.
     */
    private volatile MountInfoChecker rootLib = null;

    // Loads the root detection helper from the encrypted library; null if the library is unavailable or fails to load.
    synchronized MountInfoChecker loadRootLib(final Context context, final DexLoader dexLoader, final ConfigStore configStore, final AppInfoProvider flagStore) {

        // Checked before the cache, so a cached helper is not returned while the loader reports
        // not loaded.
        if (!dexLoader.isLoaded()) {
            return null;
        }

        MountInfoChecker result;
        if (rootLib == null) {
            ClassLoader classLoader = dexLoader.createClassLoader();
            // Slot order must match the types in getMethod below: Context, FlagStore (the config
            // store), ThreatSource (the flag store), LogSink.
            Object[] args = new Object[4];
            args[0]= context;
            args[1] = configStore;
            args[2] = flagStore;

            final LogCategory CATEGORY =LogCategory.ROOT_DETECTION;
            Logger.debug(CATEGORY, "Loading class R");
            try {
                Class clazz = classLoader.loadClass("com.gallarix.encrypted.root.RootDetectionsHelper");
                Method method = clazz.getMethod("getInstance", Context.class, FlagStore.class, ThreatSource.class, LogSink.class);
                args[3] = createLogger(CATEGORY);
                // The array is passed as invoke's varargs array, so its four elements become the
                // four arguments.
                result = (MountInfoChecker) method.invoke(clazz, args);
                rootLib = result;
            } catch (Exception e) {
                Logger.warn(LogCategory.ROOT_DETECTION, "Could not load detection class: " + e.getMessage());
                // Nothing is cached on failure, so each later call retries with a new class
                // loader.
                result = null;
            }
        } else {
            result = rootLib;
        }

        return result;
    }

    /**
     * Each call creates a new CorrelationIdInterceptor over the given ConnectivityManager.
     */
    Interceptor createNetworkHelper(ConnectivityManager connectivityManager) {
        return new CorrelationIdInterceptor(connectivityManager);
    }

    /**
     * Mutates and returns the same builder, leaving MODERN_TLS as the only connection spec; OkHttp
     * then refuses cleartext http URLs on clients built from it.
     */
    OkHttpClient.Builder withDefaultHeaders(OkHttpClient.Builder builder) {
        return builder.connectionSpecs(Collections.singletonList(ConnectionSpec.MODERN_TLS));
    }

    /**
     * OkHttp's newBuilder starts from the given client's settings and shares its connection pool
     * and dispatcher, so clients built from it reuse those resources.
     */
    OkHttpClient.Builder createBuilder(OkHttpClient scanConfig) {
        return scanConfig.newBuilder();
    }

    /**
     * Returns null when construction throws, including a null deviceInfo, because getUserAgent
     * runs inside the try.
     */
    HttpTransport createInsecureClient(OkHttpClient.Builder urlBuilder, DeviceInfo deviceInfo, Interceptor scanRequest) {
        HttpTransport client = null;
        try {
            client = new HttpTransport(urlBuilder, deviceInfo.getUserAgent(), scanRequest);
        } catch (Exception ex) {
            Logger.info("Error occurred while creating mtp insecure client", ex);
        }
        return client;
    }

    /**
     * Builds a pinned client with the shared key set and the constant 20 in the slot where
     * createUploadClient passes its timeout in seconds; returns null if construction throws.
     */
    PinnedHttpClient createClient(OkHttpClient.Builder urlBuilder, BaseNetworkChecker networkChecker, DeviceInfo deviceInfo, Interceptor scanRequest) {
        PinnedHttpClient client = null;
        try {
            client = new PinnedHttpClient(urlBuilder, deviceInfo.getUserAgent(), trustedPublicKeys, networkChecker, 20L, scanRequest);
        } catch (Exception ex) {
            Logger.info("Error occurred while creating mtp client", ex);
        }
        return client;
    }

    PinnedHttpClient createUploadClient(OkHttpClient.Builder urlBuilder, ConfigStore configStore, BaseNetworkChecker networkChecker, DeviceInfo deviceInfo, Interceptor scanRequest) {
        PinnedHttpClient client = null;
        try {
            // The config value is in milliseconds, and toSeconds truncates: 90000 becomes 90, 1500
            // becomes 1, and anything below 1000 becomes 0.
            long uploadTimeout = configStore.getLong(ConfigStore.LongKey.FILE_UPLOAD_TIMEOUT_MILLIS);
            long timeoutSeconds = TimeUnit.MILLISECONDS.toSeconds(uploadTimeout);
            Logger.debug("file upload timeout in seconds: " + timeoutSeconds);
            client = new PinnedHttpClient(urlBuilder, deviceInfo.getUserAgent(), trustedPublicKeys, networkChecker, timeoutSeconds, scanRequest);
        } catch (Exception ex) {
            // Any failure, including the config read, yields null rather than a client.
            Logger.info("error", ex);
        }
        return client;
    }

    /**
     * This DAO accessor and those below each return one AppDatabaseHolder getter's result with no
     * null check; the factories that use them add checkNotNull.
     */
    AppMetadataDao getRiskModule(AppDatabaseHolder holder) {
        return holder.getDeviceDao();
    }

    /**
     * Each call builds an OkHttpClient with OkHttp defaults and its own connection pool and
     * dispatcher.
     */
    OkHttpClient createBuilderInstance() {
        return new OkHttpClient();
    }

    /**
     * Unlike the other client builders, this one has no try/catch, so an exception from
     * InsecureHttpClient.create or a null deviceInfo propagates to the caller.
     */
    InsecureHttpClient createProxyClient(OkHttpClient.Builder urlBuilder, DeviceInfo deviceInfo, Interceptor scanRequest) {
        return InsecureHttpClient.create(urlBuilder, deviceInfo.getUserAgent(), scanRequest);
    }

    /**
     * Like createClient but yields a Scanner and takes no timeout argument; returns null on
     * failure.
     */
    Scanner createMtpClient(OkHttpClient.Builder urlBuilder, BaseNetworkChecker networkChecker, DeviceInfo deviceInfo, Interceptor scanRequest) {
        Scanner client = null;
        try {
            client = new Scanner(urlBuilder, deviceInfo.getUserAgent(), trustedPublicKeys, networkChecker, scanRequest);
        } catch (Exception e) {
            Logger.info("error", e);
        }
        return client;
    }

    AppThreatFactorsDao getScanModule(AppDatabaseHolder holder) {
        return holder.getAppThreatDao();
    }

    /**
     * Passes null where createMtpClient passes trustedPublicKeys, so this Scanner receives no key
     * set; returns null on failure.
     */
    Scanner createMtpClientNoProxy(OkHttpClient.Builder urlBuilder, BaseNetworkChecker networkChecker, DeviceInfo deviceInfo, Interceptor scanRequest) {
        Scanner client = null;
        try {
            client = new Scanner(urlBuilder, deviceInfo.getUserAgent(), null, networkChecker, scanRequest);
        } catch (Exception ex) {
            Logger.info("error", ex);
        }
        return client;
    }

    ArpRecordDao getNetworkModule(AppDatabaseHolder holder) {
        return holder.getMalwareDao();
    }

    ThreatRecordDao getReportModule(AppDatabaseHolder holder) {
        return holder.getEventDao();
    }

    PolicyMitigationDaoBase getSettingsModule(AppDatabaseHolder holder) {
        return holder.getScanDao();
    }

    ThreatPolicySource getStorageModule(AppDatabaseHolder holder) {
        return holder.getMessageDao();
    }
}
