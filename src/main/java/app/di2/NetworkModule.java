/*
 * Builds the networking, storage and crash-reporting objects that the provider classes in this
 * package hand out. The TLS chain runs createTrustManagers, then createSslSocketFactory from those
 * managers, then createOkHttpClient with an interceptor; createPlainOkHttpClient skips the TLS
 * setup. Built clients are inputs to createRetrofit, createScanService and provideScanClient, and
 * the Retrofit backs LicenseApi and ErrorConverter. The three TLS steps log any exception and
 * return null, which the matching provider's checkNotNullFromProvides turns into
 * NullPointerException.
 */
package app.di2;

import android.content.Context;

import androidx.room.Room;

import app.account.signup.ZcloudClient;
import app.licensing.ErrorConverter;
import app.licensing.LicenseApi;
import app.obvetro.ContextListener;
import app.core.LicenseManager;
import app.diagnostics.RequestLogger;
import app.foreground.ForegroundNotificationHelper;
import app.log.Logger;
import app.mitm.MitmDetector;
import app.net.JsonPoster;
import app.net.LoggingInterceptor;
import app.net.PinningTrustManager;
import app.net.PublicKeyPinning;
import app.notifications.ZaNotificationManager;
import app.security.SdkManager;
import app.serverconfig.BaseUrlConfig;

import com.velrino.zonealarm.mobilesecurity.Events.db.AppEventDB;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkModule {
    private void configureTimeouts(OkHttpClient.Builder builder) {
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write each get 20 seconds; both client builders call this, so a change
        // here affects both.
        builder.connectTimeout(20L, unit).readTimeout(20L, unit).writeTimeout(20L, unit);
    }

    ErrorConverter provideServiceA(Retrofit retrofit) {
        return new ErrorConverter(retrofit);
    }

    FirebaseCrashlytics provideCrashlytics() {
        return FirebaseCrashlytics.getInstance();
    }

    LicenseApi provideServiceB(Retrofit retrofit) {
        return retrofit.create(LicenseApi.class);
    }

    AppEventDB provideAppEventDb(Context context) {
        // fallbackToDestructiveMigration drops and recreates the tables when the schema version
        // changes without a migration, losing stored events rather than failing to open.
        return Room.databaseBuilder(context, AppEventDB.class, "app_event_db").fallbackToDestructiveMigration().build();
    }

    JsonPoster provideScanClient(OkHttpClient okHttpClient) {
        return new JsonPoster(okHttpClient);
    }

    Interceptor provideApiClient(RequestLogger requestLogger) {
        return new LoggingInterceptor(requestLogger);
    }

    OkHttpClient createOkHttpClient(Interceptor interceptor, SSLSocketFactory sSLSocketFactory, TrustManager[] trustManagerArr) {
        try {
            // Only element 0 of the trust-manager array is used and it must be an
            // X509TrustManager; an empty array, a null array or another type throws and is caught
            // below.
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(interceptor).sslSocketFactory(sSLSocketFactory, (X509TrustManager) trustManagerArr[0]);
            configureTimeouts(builder);
            return builder.build();
        } catch (Exception e) {
            Logger.error("Couldn't create OkHttpClient, exception was thrown: " + e);
            return null;
        }
    }

    OkHttpClient createPlainOkHttpClient(Interceptor interceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addInterceptor(interceptor);
        configureTimeouts(builder);
        return builder.build();
    }

    ZcloudClient createScanService(OkHttpClient okHttpClient, BaseUrlConfig baseUrlConfig) {
        return new ZcloudClient(okHttpClient, baseUrlConfig);
    }

    SSLSocketFactory createSslSocketFactory(TrustManager[] trustManagerArr) {
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered, and a null SecureRandom
            // lets the platform pick its default; the given trust managers decide which server
            // certificates pass.
            instance.init(null, trustManagerArr, null);
            return instance.getSocketFactory();
        } catch (Exception e) {
            Logger.error("Couldn't create SslSocketFactory, exception was thrown: " + e);
            return null;
        }
    }

    TrustManager[] createTrustManagers() {
        try {
            // Returns a one-element array, which is what createOkHttpClient's use of index 0
            // relies on.
            return new TrustManager[]{new PinningTrustManager(PublicKeyPinning.pinnedKeys())};
        } catch (Exception e) {
            Logger.error("Couldn't create TrustManager, exception was thrown: " + e);
            return null;
        }
    }

    List<ContextListener> createServiceList(MitmDetector mitmDetector, SdkManager sdkManager) {
        // Order is fixed: the MITM detector first, then the SDK manager.
        ArrayList arrayList = new ArrayList();
        arrayList.add(mitmDetector);
        arrayList.add(sdkManager);
        return arrayList;
    }

    Retrofit createRetrofit(OkHttpClient okHttpClient, BaseUrlConfig baseUrlConfig) {
        // With this policy a Java field like licenseKey maps to the JSON key license_key in both
        // directions.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        Retrofit.Builder builder = new Retrofit.Builder();
        // Each call creates a new cached thread pool for Retrofit callbacks, and the base URL is
        // read once here, so later changes to BaseUrlConfig do not reach an already-built
        // Retrofit.
        return builder.baseUrl(baseUrlConfig.getBaseUrl()).client(okHttpClient).addConverterFactory(GsonConverterFactory.create(gson)).callbackExecutor(Executors.newCachedThreadPool()).build();
    }

    ForegroundNotificationHelper createScanner(Context context, ZaNotificationManager zaNotificationManager, LicenseManager licenseManager) {
        return new ForegroundNotificationHelper(context, zaNotificationManager, licenseManager);
    }
}
