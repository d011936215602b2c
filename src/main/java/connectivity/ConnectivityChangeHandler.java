/*
 * Reacts to a settled network change by re-reading the active network type, storing the checker's
 * description under the last-wifi-gateway key when on wifi, invalidating the detector and
 * reporting whether the wifi is unsecured. The previous type is kept in a field between calls, so
 * the listener is told, and the active NetworkInfo recorded, only when the type actually differs.
 * NetworkChangeDebouncer calls onConnectivityChanged once per quiet period, and every failure is
 * logged and swallowed.
 */
package connectivity;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Arrays;
import java.util.List;

import com.gallarix.check.CheckResult;
import com.gallarix.detection.NetworkThreat;
import config.ConfigStore;
import app.log.LogCategory;
import app.log.Logger;
import app.mitm.detection.MitmDetectorBase;
import app.network.BaseNetworkChecker;
import app.network.NetworkType;
import properties.PropertyReporter;

public class ConnectivityChangeHandler {

    private final ConfigStore settings;
    private final BaseNetworkChecker connectivityProvider;
    private final ConnectivityChangeListener listener;
    private final MitmDetectorBase eventReporter;
    private final ConnectivityManager connectivityManager;
    private final PropertyReporter propertyReporter;

    /**
     * Seeded in the constructor and replaced at the start of each onConnectivityChanged;
     * checkUnsecuredWifi reads it, so it must be updated before that check runs.
     */
    private NetworkType currentConnectivityType;

    public ConnectivityChangeHandler(ConfigStore settings,
            BaseNetworkChecker connectivityProvider,
            ConnectivityManager connectivityManager,
            MitmDetectorBase eventReporter,
            ConnectivityChangeListener listener,
            PropertyReporter propertyReporter) {
        this.settings = settings;
        this.connectivityProvider = connectivityProvider;
        this.connectivityManager = connectivityManager;
        this.eventReporter = eventReporter;
        this.listener = listener;
        this.propertyReporter = propertyReporter;
        // Taking the type now means the first change event compares against the type at
        // construction time instead of null.
        currentConnectivityType = connectivityProvider.getActiveNetworkType();
    }

    private void checkUnsecuredWifi() {
        // The wifi security type is only checked from API 31 on.
        if (Build.VERSION.SDK_INT < 31) {
            LogCategory legacyCategory = LogCategory.LEGACY;
            return;
        }

        try {
            // Any non-wifi type reports false, which clears an earlier unsecured result once the
            // device leaves wifi.
            if (currentConnectivityType == NetworkType.WIFI) {
                List<Integer> unsecuredWifiTypes = Arrays.asList(0, 1, -1);
                int wifiSecurityType = connectivityProvider.getWifiSecurityType();
                Logger.debug(LogCategory.WIFI, "Detecting unsecure wifi [wifiSecurityType=" + wifiSecurityType + "]");
                // The int from the checker is boxed, so contains compares it by value against the
                // listed codes.
                reportUnsecuredWifi(unsecuredWifiTypes.contains(wifiSecurityType));
            } else {
                Logger.debug(LogCategory.WIFI, "Reporting no unsecure wifi since connectivity type is not wifi");
                reportUnsecuredWifi(false);
            }
        } catch (Exception e) {
            Logger.info(LogCategory.WIFI, "Problem detecting unsecure wifi", e);
        }
    }

    private void reportUnsecuredWifi(boolean isWifiUnsecured) {
        // The property is sent as a one-element array keyed by the name of the WifiInsecureStatus
        // constant.
        CheckResult[] results = new CheckResult[1];
        results[0] = new CheckResult(
                NetworkThreat.WifiInsecureStatus.name(),
                isWifiUnsecured,
                null
        );
        propertyReporter.report("reportUnsecuredWifiProperty", results);
    }

    public void onConnectivityChanged() {
        try {
            NetworkType lastConnectivityType = currentConnectivityType;
            // If anything below throws, this new value is already stored, so the next call
            // compares against it.
            currentConnectivityType = connectivityProvider.getActiveNetworkType();
            Logger.debug(LogCategory.NETWORK, "handling network change from: " + lastConnectivityType + " to: " + currentConnectivityType);
            if (NetworkType.WIFI == currentConnectivityType) {
                settings.writeString(ConfigStore.StringKey.LAST_WIFI_DEFAULT_GATEWAY_IP, connectivityProvider.getDescription());
            }

            // Runs on every event, including ones that leave the type unchanged, such as moving
            // from one wifi network to another.
            eventReporter.invalidate("onConnectivityChange", null);
            checkUnsecuredWifi();

            // For example WIFI to WIFI skips the listener, while WIFI to any other type calls it
            // with WIFI as the previous type.
            if (currentConnectivityType != lastConnectivityType) {
                Logger.debug(LogCategory.NETWORK, "new connectivity change");
                listener.onConnectivityTypeChanged(lastConnectivityType, currentConnectivityType);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                connectivityProvider.recordWifiNetwork(networkInfo);
            }

        } catch (Exception e) {
            Logger.info(LogCategory.NETWORK, "error handling network change", e);
        }
    }
}
