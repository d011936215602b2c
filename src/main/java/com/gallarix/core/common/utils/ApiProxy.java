/*
 * Picks one API-level implementation when the class loads, then routes locale lookup and the
 * register and unregister calls for the package-change and connectivity receivers through it.
 * Below Android N, the receiver's ComponentName goes to Utils.setComponent with true to register
 * and false to unregister. From N the connectivity receiver, and from O the package receiver, are
 * registered at runtime on the given Context, but only when the app's target SDK is at least that
 * level; otherwise the base path runs. Runtime receivers are held in static fields, so one
 * registration serves the whole process.
 */
package com.gallarix.core.common.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.gallarix.core.components.receivers.ApkUpdateReceiver;
import com.gallarix.core.components.receivers.ConnectivityChangeReceiver;

import app.log.Logger;

import java.util.Locale;

public final class ApiProxy {

    /**
     * Assigned once in the static block. Subclasses override only what changed, so OreoImpl
     * inherits NougatImpl's locale and connectivity handling.
     */
    private static BaseImpl Impl;
    static {
        // Checked from newest to oldest so each device gets the most specific class, e.g. SDK 28
        // gives OreoImpl, SDK 25 gives NougatImpl and SDK 23 gives BaseImpl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Impl = new OreoImpl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Impl = new NougatImpl();
        } else {
            Impl = new BaseImpl();
        }
    }

    public static Locale getLocale(Context context) {
        return Impl.getLocale(context);
    }

    public static void registerApkUpdateReceiver(Context context, Utils utils) {
        Impl.registerApkUpdateReceiver(context, utils);
    }

    public static void registerConnectivityListeners(Context context, Utils utils) {
        Impl.registerConnectivityListeners(context, utils);
    }

    public static void unRegisterApkUpdateReceiver(Context context, Utils utils) {
        Impl.unRegisterApkUpdateReceiver(context, utils);
    }

    public static void unregisterConnectivityListeners(Context context, Utils utils) {
        Impl.unregisterConnectivityListeners(context, utils);
    }

    @TargetApi(1)
    private static class BaseImpl {

        /**
         * The single-locale field is the only form available before N.
         */
        public Locale getLocale(Context context) {
            //noinspection deprecation
            return context.getResources().getConfiguration().locale;
        }

        public void registerApkUpdateReceiver(Context context, Utils utils) {
            Logger.info("registering ApkUpdateReceiver for target api lower than 26");
            ComponentName component = new ComponentName(context, ApkUpdateReceiver.class);
            // Nothing is registered at runtime here; the component is passed to Utils.setComponent
            // with true, and the matching unregister passes false.
            utils.setComponent(component, true);
        }

        public void registerConnectivityListeners(Context context, Utils utils) {
            Logger.info("registering ConnectivityChangeReceiver for target api lower than 21");
            ComponentName component = new ComponentName(context, ConnectivityChangeReceiver.class);
            utils.setComponent(component, true);
        }

        public void unRegisterApkUpdateReceiver(Context context, Utils utils) {
            Logger.info("unregister ApkUpdateReceiver for target api lower than 26");
            ComponentName component = new ComponentName(context, ApkUpdateReceiver.class);
            utils.setComponent(component, false);
        }

        public void unregisterConnectivityListeners(Context context, Utils utils) {
            Logger.info("unregister ConnectivityChangeReceiver for target api lower than 21");
            ComponentName component = new ComponentName(context, ConnectivityChangeReceiver.class);
            utils.setComponent(component, false);
        }
    }

    @TargetApi(24)
    private static class NougatImpl extends BaseImpl {

        @SuppressLint("StaticFieldLeak")
        private static ConnectivityChangeReceiver sConnectivityChangeReceiver;
        private static final Object connectivityChangeReceiverLock = new Object();

        @Override
        public Locale getLocale(Context context) {
            // The first entry of the locale list is the user's top preference.
            return context.getResources().getConfiguration().getLocales().get(0);
        }

        @Override
        public void registerConnectivityListeners(Context context, Utils utils) {
            // The runtime path depends on the app's target SDK, not only on the device, e.g. a
            // device on SDK 26 with target 23 falls back to BaseImpl.
            int targetApi = utils.getTargetSdkVersion();
            Logger.info("targetSdkVersion: " + targetApi);

            // Apps targeting N or later do not get this broadcast through a manifest receiver,
            // which is why the receiver is registered at runtime.
            if (targetApi >= Build.VERSION_CODES.N) {
                Logger.info("registering ConnectivityChangeReceiver for target api >= 24");
                // The null check makes repeated calls register only once. The field is set only
                // after registerReceiver returns, so a failed registration leaves it null.
                if (sConnectivityChangeReceiver == null) {
                    ConnectivityChangeReceiver newConnectivityChangeReceiver =
                            new ConnectivityChangeReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    context.registerReceiver(newConnectivityChangeReceiver, intentFilter);
                    sConnectivityChangeReceiver = newConnectivityChangeReceiver;
                } else {
                    Logger.info("ConnectivityChangeReceiver already registered");
                }
            } else {
                super.registerConnectivityListeners(context, utils);
            }
        }

        @Override
        public void unregisterConnectivityListeners(Context context, Utils utils) {
            Logger.info("Unregistering ConnectivityChangeReceiver for target api >= 24");
            if (sConnectivityChangeReceiver != null) {
                // The lock and the second null check make concurrent unregister calls reach
                // unregisterReceiver only once before the field is cleared.
                synchronized (connectivityChangeReceiverLock) {
                    if (sConnectivityChangeReceiver != null) {
                        context.unregisterReceiver(sConnectivityChangeReceiver);
                        sConnectivityChangeReceiver = null;
                    }
                }
            }
            // Always runs the base path as well, so setComponent is called with false even when
            // the receiver was registered at runtime.
            super.unregisterConnectivityListeners(context, utils);
        }
    }

    @TargetApi(26)
    private static class OreoImpl extends NougatImpl {

        @SuppressLint("StaticFieldLeak")
        private static BroadcastReceiver apkUpdateReceiver;
        private static final Object apkUpdateReceiverLock = new Object();

        @Override
        public void registerApkUpdateReceiver(Context context, Utils utils) {
            int targetApi = utils.getTargetSdkVersion();
            Logger.info("targetSdkVersion: " + targetApi);
            // Apps targeting O or later do not get these implicit package broadcasts through
            // manifest receivers, so the receiver is registered at runtime.
            if (targetApi >= Build.VERSION_CODES.O) {
                // The null check keeps a single runtime registration across repeated calls.
                if (apkUpdateReceiver == null) {
                    Logger.info("registering ApkUpdateReceiver for target api >= 26");
                    apkUpdateReceiver = new ApkUpdateReceiver();
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                    intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                    intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                    // Package broadcasts carry a package: URI, and a filter with no data scheme
                    // only matches intents with no data, so without this line none of the three
                    // actions would match.
                    intentFilter.addDataScheme("package");
                    context.registerReceiver(apkUpdateReceiver, intentFilter);
                } else {
                    Logger.info("ApkUpdateReceiver already registered");
                }
            } else {
                super.registerApkUpdateReceiver(context, utils);
            }
        }

        @Override
        public void unRegisterApkUpdateReceiver(Context context, Utils utils) {
            if (apkUpdateReceiver != null) {
                synchronized (apkUpdateReceiverLock) {
                    if (apkUpdateReceiver != null) {
                        context.unregisterReceiver(apkUpdateReceiver);
                        apkUpdateReceiver = null;
                    }
                }
            }
            // After the runtime receiver is cleared, the component still goes to setComponent with
            // false through BaseImpl.
            super.unRegisterApkUpdateReceiver(context, utils);
        }
    }
}
