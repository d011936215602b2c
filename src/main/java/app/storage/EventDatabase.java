/*
 * Logs app, web, network and protection events as rows in the "events" table of the "events_info"
 * database. Each public log method picks a numeric event type and passes text to insertEvent,
 * which stamps the row with the current time. Two toggle methods first compare against saved
 * shared preferences to decide whether to log. Scan results come from AlertedAppsStore, AppEventDB
 * turns them into app events, and EventSaver stores them one by one. That work runs inline, or on
 * a worker thread when called from the main thread. getEvents reads rows back as ScanEvent
 * objects, and deleteObsoleteEvents prunes rows older than thirty days.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrino.zonealarm.mobilesecurity.Apps.InstalledAppsHelper;
import com.velrino.zonealarm.mobilesecurity.Apps.ThreatResult;
import com.velrino.zonealarm.mobilesecurity.Events.db.AppEvent;
import com.velrino.zonealarm.mobilesecurity.Events.db.AppEventDB;

import app.core.AlertedAppsStore;
import app.core.AppUtils;

import scanresult.ScanEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.log.Logger;

public class EventDatabase extends SQLiteOpenHelper {
    private final Context appContext;
    private final AppEventDB appEventDb;
    private final InstalledAppsHelper appRepository;
    private final AlertedAppsStore apkScanner;

    /**
     * Static entry point that EventSaver uses. It stores the event name as both info and hash
     * under type 2.
     */
    public static void saveEvent(EventDatabase eventDatabase, AppEvent appEvent) {
        eventDatabase.insertHashedEvent(appEvent.getName());
    }

    /**
     * EventDatabaseFactory.newEventDatabase calls this package-private constructor.
     */
    EventDatabase(Context context, InstalledAppsHelper appRepository,
            AlertedAppsStore apkScanner, AppEventDB appEventDb) {
        super(context, "events_info", null, 1);
        this.appContext = context;
        this.appRepository = appRepository;
        this.apkScanner = apkScanner;
        this.appEventDb = appEventDb;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createTable(database);
    }

    private void createTable(SQLiteDatabase database) {
        // getEvents reads this table by position: timestamp at index 1, type at 2, info at 3. It
        // skips id at 0 and hash at 4.
        String sqlCreateEvents = "CREATE TABLE events(id INTEGER PRIMARY KEY AUTOINCREMENT,event_timestamp INTEGER,event_type INTEGER,event_info TEXT,event_hash TEXT)";
        database.execSQL(sqlCreateEvents);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change discards every stored event.
        database.execSQL("DROP TABLE IF EXISTS events");
        onCreate(database);
    }

    public void logAppEvent(String packageName) {
        insertEvent(0, packageName, null);
    }

    public void logMarker() {
        insertEvent(13, "", null);
    }

    public void logOptionChange(boolean newState, boolean force) {
        // The preference key is the name of event type 10, so each toggle type keeps its own saved
        // state.
        if (checkAndMarkFlag(force, newState, ScanEvent.EventNames.eventName(
                10))) {
            insertEvent(10, String.valueOf(newState), null);
        }
    }

    public void logProtectionChange(boolean enabled) {
        insertEvent(8, String.valueOf(enabled), null);
    }

    // Stores the new state when it differs from the saved one; proceeds if changed or not forced
    private boolean checkAndMarkFlag(boolean force, boolean newState, String prefKey) {
        // Example: saved true and newState false gives canProceed true, so false is saved and the
        // event is logged.
        boolean canProceed = readStoredFlag(prefKey, newState);
        if (canProceed) {
            writeFlag(prefKey, newState);
        }
        return !force || canProceed;
    }

    private boolean readStoredFlag(String key, boolean expected) {
        SharedPreferences prefs = appContext.getSharedPreferences(
                "event_Shared_Preferences_name", 0);
        // The default equals expected, so a key that was never saved reads as unchanged. The first
        // call then returns false and nothing is written.
        return prefs.getBoolean(key, expected) != expected;
    }

    private void writeFlag(String key, boolean value) {
        // commit writes synchronously, so the next readStoredFlag sees the new value.
        appContext.getSharedPreferences("event_Shared_Preferences_name", 0)
                .edit()
                .putBoolean(key, value)
                .commit();
    }

    public void logFlagChange(boolean newState, boolean force) {
        if (checkAndMarkFlag(force, newState, ScanEvent.EventNames.eventName(
                7))) {
            insertEvent(7, String.valueOf(newState), null);
        }
    }

    public void logWebEvent(String url) {
        insertEvent(4, url, null);
    }

    public void logBlockedSite(String url) {
        Logger.info("Add harmful site blocked...");
        insertEvent(6, url, null);
    }

    public void logNetworkThreat(int severity, String detail) {
        Logger.info("Add network threat...");
        // The info is the detail, a comma, then the severity: detail "wifi" with severity 3 gives
        // "wifi,3".
        StringBuilder infoBuilder = new StringBuilder();
        infoBuilder.append(detail);
        infoBuilder.append(",");
        infoBuilder.append(severity);
        String combinedInfo = infoBuilder.toString();
        insertEvent(5, combinedInfo, null);
    }

    public void logInfo(String info) {
        insertEvent(1, info, null);
    }

    public void recordScanResultsAsync(int scanMode) {
        // On the main thread, a new single-thread executor runs the task; shutdown lets that task
        // finish but accepts no more. Off the main thread, the work runs on the caller's thread.
        if (AppUtils.isMainThread()) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new RecordScanResultsTask(this, scanMode));
            executor.shutdown();
        } else {
            recordScanResultsNow(scanMode);
        }
    }

    private void recordScanResultsNow(int scanMode) {
        List<ThreatResult> totalApps = apkScanner.getAppsToCheck(scanMode);
        // EventSaver stores each event that recordNewAppEvents returns as a type 2 row.
        appEventDb.recordNewAppEvents(totalApps)
                .forEach(new EventSaver(this));
    }

    private void insertHashedEvent(String name) {
        String value = name;
        int eventType = 2;
        insertEvent(eventType, value, value);
    }

    public static void recordScanResults(EventDatabase eventDatabase, int scanMode) {
        eventDatabase.recordScanResultsNow(scanMode);
    }

    private void insertEvent(int type, String details, String hash) {
        SQLiteDatabase eventDatabase = getWritableDatabase();
        ContentValues row = new ContentValues();
        long timestamp = System.currentTimeMillis();
        row.put("event_timestamp", timestamp);
        row.put("event_type", type);
        row.put("event_info", details);
        // A null hash is stored as an empty string, so this method never writes NULL into
        // event_hash.
        String calculatedHash = hash == null ? "" : hash;
        row.put("event_hash", calculatedHash);
        // SQLiteDatabase.insert reports failure by returning -1 rather than by throwing.
        eventDatabase.insert("events", null, row);
    }

    public Void deleteObsoleteEvents() {
        // The L suffix keeps the product in long: 86400000 × 30 = 2,592,000,000, which is beyond
        // int range.
        long millis30Days = 86400000L * 30L;
        long currentTimestamp = System.currentTimeMillis();
        // Removes rows whose timestamp is before the current time minus thirty days. The cutoff is
        // written into the where clause as a literal number.
        int deletedRows = getReadableDatabase().delete("events",
                "event_timestamp < " + (currentTimestamp - millis30Days),
                null);

        Logger.info(
                deletedRows + " Events where deleted, as its were obsolete");
        // Returns null because the Void type admits no other value.
        return null;
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }

    public ArrayList<ScanEvent> getEvents() {
        ArrayList<ScanEvent> collectedEvents = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();
        try {
            String query = "SELECT * FROM " + "events";
            // try-with-resources closes the cursor even when building a ScanEvent throws.
            try (Cursor cursor = db.rawQuery(query, null)) {
                if (cursor.moveToFirst()) {
                    do {
                        long timestamp = cursor.getLong(1);
                        int eventType = cursor.getInt(2);
                        String details = cursor.getString(3);
                        ScanEvent scanEvent = new ScanEvent(timestamp,
                                details, eventType, appContext, appRepository);
                        collectedEvents.add(scanEvent);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception ex) {
            // An exception during the read is logged and the events gathered so far are returned,
            // so the list can be partial.
            Logger.error("error loading events", ex);
        }

        return collectedEvents;
    }
}
