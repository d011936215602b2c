/*
 * Registers and unregisters ApkUpdateReceiver for package added, replaced and removed broadcasts,
 * and reads the current locale. The static methods delegate to a single ModernReceiverRegistrar,
 * which extends LocaleAwareRegistrar, which extends LegacyReceiverRegistrar. When DeviceInfo
 * reports a target SDK of 26 or higher, the receiver is registered at runtime with an intent
 * filter. Otherwise the manifest component is enabled through DeviceInfo. Unregistering removes
 * the runtime registration where one applies, then always disables the component.
 */
package app.core2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;

import app.log.LogCategory;
import app.log.Logger;

import com.gallarix.core.components.receivers.ApkUpdateReceiver;

import androidx.core.content.ContextCompat;

import java.util.Locale;

public final class ApkUpdateRegistrar {
    /**
     * Typed as the base class but built as the most derived one, so the overrides at each level of
     * the chain apply.
     */
    private static final LegacyReceiverRegistrar registrar = new ModernReceiverRegistrar();

    public static void registerApkUpdateReceiver(Context context, DeviceInfo deviceInfo) {
        registrar.registerReceiver(context, deviceInfo);
    }

    public static void unregisterApkUpdateReceiver(Context context, DeviceInfo deviceInfo) {
        registrar.unregisterReceiver(context, deviceInfo);
    }

    public static Locale getLocale(Context context) {
        return registrar.getLocale(context);
    }

    private static class LegacyReceiverRegistrar {
        private LegacyReceiverRegistrar() {
        }

        public void registerReceiver(Context context, DeviceInfo deviceInfo) {
            Logger.debug(LogCategory.APP_LIST, "registering ApkUpdateReceiver for target api lower than 26");
            // Switches the receiver's component, named for this context, on through DeviceInfo
            // instead of registering at runtime.
            deviceInfo.setComponentEnabled(new ComponentName(context, ApkUpdateReceiver.class), true);
        }

        public void unregisterReceiver(Context context, DeviceInfo deviceInfo) {
            Logger.debug(LogCategory.APP_LIST, "unregister ApkUpdateReceiver for target api lower than 26");
            deviceInfo.setComponentEnabled(new ComponentName(context, ApkUpdateReceiver.class), false);
        }

        public Locale getLocale(Context context) {
            throw null;
        }
    }

    private static class LocaleAwareRegistrar extends LegacyReceiverRegistrar {
        private LocaleAwareRegistrar() {
            super();
        }

        @Override
        public Locale getLocale(Context context) {
            // Configuration.getLocales needs API 24; index 0 is the top-priority locale of the
            // current configuration.
            return context.getResources().getConfiguration().getLocales().get(0);
        }
    }

    private static class ModernReceiverRegistrar extends LocaleAwareRegistrar {
        /**
         * One static instance, because unregisterReceiver must be given the same object that was
         * registered.
         */
        private static final BroadcastReceiver receiver = new ApkUpdateReceiver();

        private ModernReceiverRegistrar() {
            super();
        }

        @Override
        public void registerReceiver(Context context, DeviceInfo deviceInfo) {
            int targetSdkVersion = deviceInfo.getTargetSdkVersion();
            LogCategory logCategory = LogCategory.APP_LIST;
            Logger.debug(logCategory, "targetSdkVersion: " + targetSdkVersion);
            // API 26 is where apps targeting it stop receiving most implicit broadcasts through
            // manifest receivers. For example, a target of 25 takes the component path below, and
            // 26 registers at runtime.
            if (targetSdkVersion >= 26) {
                Logger.debug(logCategory, "registering ApkUpdateReceiver for target api >= 26");
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.PACKAGE_ADDED");
                filter.addAction("android.intent.action.PACKAGE_REPLACED");
                filter.addAction("android.intent.action.PACKAGE_REMOVED");
                // Package broadcasts carry a package: data URI; a filter with actions but no
                // scheme would not match them.
                filter.addDataScheme("package");
                // The receiver is not exported to other apps; system package broadcasts are still
                // delivered to it.
                ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
                // Returns early so the component path in the superclass is skipped.
                return;
            }
            super.registerReceiver(context, deviceInfo);
        }

        @Override
        public void unregisterReceiver(Context context, DeviceInfo deviceInfo) {
            if (deviceInfo.getTargetSdkVersion() >= 26) {
                // Context.unregisterReceiver throws IllegalArgumentException when the receiver is
                // not registered, so this must follow a matching registerReceiver.
                context.unregisterReceiver(receiver);
            }
            // Runs for both SDK cases, so the manifest component ends up disabled either way.
            super.unregisterReceiver(context, deviceInfo);
        }
    }
}
