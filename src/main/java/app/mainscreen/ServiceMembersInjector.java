/*
 * Fills a MainScreenViewModel's fields after it is constructed. Each static method takes the
 * instance and one dependency and assigns the field directly, so those fields must be reachable
 * from this package. A field whose setter has not run keeps its prior value. No setter reads
 * another field, so the calls can come in any order.
 */
package app.mainscreen;

import android.content.SharedPreferences;

import app.apps.AppsStore;

import com.velrino.zonealarm.mobilesecurity.Apps.AppThreatScanner;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.OnpEventsPublisher;
import com.velrino.zonealarm.mobilesecurity.urlfiltering.UrlFilteringManager;

import app.core.AppUtils;

import app.mitm.MitmDetector;

import network2.ConnectivityChecker;

import app.security.root.RootChecker;

import app.security.DeviceSettingsChecker;
import app.security.SdkManager;

import app.storage.EventDatabase;

/**
 * Static setters that each write one dependency into a MainScreenViewModel field. Method names do
 * not always match the field set: injectStatus sets eventDBHandler, injectAnalytics sets
 * threatFactorUtils and injectDatabase sets utils, so go by the assignment. Each overwrites the
 * field as given, and nothing here checks that every setter was called.
 */
public final class ServiceMembersInjector {

    /**
     * Parameter names also differ from field names: appsScanner goes to appThreatManager,
     * mitmHandler to mitmManager, and deviceSettingsHandler to deviceSettingsChecker.
     */
    public static void injectApps(MainScreenViewModel instance, AppThreatScanner appsScanner) {
        instance.appThreatManager = appsScanner;
    }

    public static void injectSettings(MainScreenViewModel instance, DeviceSettingsChecker deviceSettingsHandler) {
        instance.deviceSettingsChecker = deviceSettingsHandler;
    }

    public static void injectStatus(MainScreenViewModel instance, EventDatabase eventsDBHelper) {
        instance.eventDBHandler = eventsDBHelper;
    }

    public static void injectReports(MainScreenViewModel instance, MitmDetector mitmHandler) {
        instance.mitmManager = mitmHandler;
    }

    public static void injectNotifications(MainScreenViewModel instance, ConnectivityChecker networkUtils) {
        instance.networkUtils = networkUtils;
    }

    public static void injectUrlFilter(MainScreenViewModel instance, OnpEventsPublisher publisher) {
        instance.onpEventsPublisher = publisher;
    }

    public static void injectPreferences(MainScreenViewModel instance, SharedPreferences preferences) {
        instance.preferences = preferences;
    }

    /**
     * injectCallbacks carries a RootChecker, and injectEvents stores an SdkManager into
     * sdkClientWrapper. Find a setter by the field or type it writes, not by its method name.
     */
    public static void injectCallbacks(MainScreenViewModel instance, RootChecker rootChecker) {
        instance.rootChecker = rootChecker;
    }

    public static void injectEvents(MainScreenViewModel instance, SdkManager sdkClientWrapper) {
        instance.sdkClientWrapper = sdkClientWrapper;
    }

    public static void injectAnalytics(MainScreenViewModel instance, AppsStore appsStoreManager) {
        instance.threatFactorUtils = appsStoreManager;
    }

    public static void injectUrlFilteringManager(
            MainScreenViewModel instance, UrlFilteringManager urlFilteringManager) {
        instance.urlFilteringManager = urlFilteringManager;
    }

    public static void injectDatabase(MainScreenViewModel instance, AppUtils utils) {
        instance.utils = utils;
    }
}
