/*
 * Reads apks_table for ApkDbHelper and turns each matching row into ThreatResult records. It keeps
 * only the records whose files still exist on disk. ApkRecordMapper maps the rows, and it may
 * split one row into several results.
 */
package app.storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velrino.zonealarm.mobilesecurity.Apps.ThreatResult;

import java.util.ArrayList;
import java.util.List;

import app.log.Logger;

class ApkQuery {
    private long retentionMillis = 172800000L;
    private SQLiteOpenHelper dbHelper;

    ApkQuery(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    List<ThreatResult> queryApks(boolean isStaging) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        List<ThreatResult> searchResults = new ArrayList<>();
        // By default this selects rows with analysis 0; isStaging true selects analysis 1 or 2
        // instead. The value is compared as a quoted literal.
        String query = "SELECT * FROM " + "apks_table" + " WHERE "
                + 
                "analysis" + " = "
                + "'" + Integer.toString(0) + "'";
        if (isStaging) {
            query = "SELECT * FROM " + "apks_table" + " WHERE "
                    + 
                    "analysis" + " = "
                    + "'" + Integer.toString(1) + "'" + " OR " +
                    "analysis" + " = "
                    + "'" + Integer.toString(2) + "'";
        }
        Cursor c = db.rawQuery(query, null);
        try {
            // moveToFirst returns false on an empty result, so the loop body never runs and the
            // empty list is returned.
            if (c.moveToFirst()) {
                do {
                    ThreatResult record = ApkRecordMapper.fromCursor(c);
                    // One row can add zero, one or several results, so the result count can differ
                    // from the row count.
                    for (ThreatResult file : ApkRecordMapper.existingFiles(record)) {
                        searchResults.add(file);
                        Logger.debug("The path: " + file.getPath());
                    }
                }
                while (c.moveToNext());
            }
        } finally {
            // The finally block closes the cursor even when mapping throws, for example on a
            // non-numeric scan_type.
            if (c != null)
                c.close();
        }
        return searchResults;
    }

    @Override
    protected void finalize() throws Throwable {
        this.dbHelper = null;

        super.finalize();
    }
}
