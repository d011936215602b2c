/*
 * Opens the "appsInfo" SQLite database at version 11. It holds a table of scanned APK records
 * keyed by md5, and a table that maps app hashes to md5 values and file types. Reads go through an
 * ApkQuery that wraps this same helper, so the database opens only when a query first asks for it.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrino.zonealarm.mobilesecurity.Apps.ThreatResult;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

public class ApkDbHelper extends SQLiteOpenHelper {

    /**
     * Holds this helper and calls getReadableDatabase on it for each query.
     */
    private ApkQuery apkQuery;

    ApkDbHelper(Context context) {
        super(context, "appsInfo", null, 11);
        initQuery(this);
    }

    private void initQuery(ApkDbHelper dbHelper) {
        apkQuery = new ApkQuery(dbHelper);
    }

    /**
     * Only analysis 2 runs a query, and it passes isMultipleTypes on as the query's staging
     * choice. Any other value logs a warning and returns the empty list.
     */
    public List<ThreatResult> getApksByAnalysis(boolean isMultipleTypes, int analysis) {
        List<ThreatResult> searchResults = new ArrayList<>();
        switch (analysis) {
            case 2:
                searchResults = apkQuery.queryApks(isMultipleTypes);
                break;
            default:
                Logger.warning("No valid app type - get all records with analysis of one type");
        }
        return searchResults;
    }

    @Override
    protected void finalize() throws Throwable {
        this.apkQuery = null;
        this.close();
        super.finalize();
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        Logger.debug("ApkFileDBHandler - OnCreate");
        // The column order here fixes the positions ApkRecordMapper reads: md5 0, path 1, analysis
        // 2, threat_factors 3, scan_type 4, timestamp 5.
        database.execSQL(
                "CREATE TABLE " + "apks_table" + "(" + "md5" + " TEXT PRIMARY KEY," + 
                "path" + " TEXT," +
                        "analysis" + " INTEGER," + 
                        "threat_factors" + " TEXT," 
                        + 
                        "scan_type" + " TEXT," + 
                        "timestamp" + " TEXT" + ")");

        database.execSQL(
                "CREATE TABLE " + "md5_table" + "(" + "app_hash" + " TEXT PRIMARY KEY,"+ 
                        "md5" + " TEXT," + 
                        "timestamp" + " TEXT,"
                        + 
                        "file_type" + " INTEGER NOT NULL" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change drops both tables and their rows, then rebuilds the empty schema; no
        // data is migrated.
        database.execSQL("DROP TABLE IF EXISTS " + "apks_table");
        database.execSQL("DROP TABLE IF EXISTS " + "md5_table");
        onCreate(database);
    }
}
