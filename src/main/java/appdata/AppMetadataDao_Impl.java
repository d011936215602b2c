/*
 * Stores and reads AppMetadata rows in the app_metadata SQLite table through Room, implementing
 * the abstract DAO. The constructor prepares reusable statements once: an insert adapter, an
 * update adapter and shared SQL statements, all bound to the same RoomDatabase. Each write runs
 * inside a begin, mark-successful, end transaction, so a thrown exception rolls the change back.
 * Each read borrows a pooled query, walks a cursor and maps each row column by column into a new
 * AppMetadata. The fingerprints list crosses the database boundary as JSON text through
 * ListJsonConverter on both the write and the read paths.
 */
package appdata;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.metadata.AppMetadata;
import app.serialization.ListJsonConverter;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppMetadataDao_Impl extends AppMetadataDao {
    // Shared by every statement and query here; it supplies the transactions and the connection
    // each call runs on.
    private final RoomDatabase database;

    // Holds one compiled INSERT that is re-bound for each entity; it is used only by insert.
    private final EntityInsertionAdapter<AppMetadata> insertAdapter;

    // Holds the compiled UPDATE keyed on app_id; it is used only by update.
    private final EntityDeletionOrUpdateAdapter<AppMetadata> updateAdapter;

    private final SharedSQLiteStatement updateStatusByAppIdStatement;

    private final SharedSQLiteStatement updateAllStatusStatement;

    // A single compiled DELETE reused across calls; each acquire must be paired with a release so
    // the statement can be handed out again.
    private final SharedSQLiteStatement deleteStatement;

    public AppMetadataDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<AppMetadata>(database) {
            @Override
            public String createQuery() {
                // If a row conflicts with an existing row over a unique or primary key, SQLite
                // deletes the old row and inserts this one, so insert also acts as an overwrite.
                // The eight placeholders are bound by position in bind, in the column order listed
                // here.
                return "INSERT OR REPLACE INTO `app_metadata` (`app_id`,`package_name`,`name`,`version`,`fingerprints`,`path`,`report_time`,`upload_status`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AppMetadata entity) {
                // Each nullable field is checked first because bindString expects a non-null
                // value; a null field is stored as SQL NULL instead.
                if (entity.appId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.appId);
                }
                if (entity.packageName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.packageName);
                }
                if (entity.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.name);
                }
                if (entity.version == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.version);
                }
                // The fingerprints list is stored as a single JSON text value; if the converter
                // returns null, the column gets NULL.
                final String _tmp = ListJsonConverter.toJson(entity.fingerprints);
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                if (entity.apkPath == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.apkPath);
                }
                // reportTime is a primitive long, so this column is always bound as a number and
                // is never NULL on write.
                statement.bindLong(7, entity.reportTime);
                if (entity.uploadStatus == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.uploadStatus);
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AppMetadata>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation cancel this statement and throw, so
                // update's finally block ends the transaction without marking it successful and
                // the change is rolled back. Positions 1 to 8 set every column, and position 9
                // picks the row.
                return "UPDATE OR ABORT `app_metadata` SET `app_id` = ?,`package_name` = ?,`name` = ?,`version` = ?,`fingerprints` = ?,`path` = ?,`report_time` = ?,`upload_status` = ? WHERE `app_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final AppMetadata entity) {
                if (entity.appId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.appId);
                }
                if (entity.packageName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.packageName);
                }
                if (entity.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.name);
                }
                if (entity.version == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.version);
                }
                final String _tmp = ListJsonConverter.toJson(entity.fingerprints);
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                if (entity.apkPath == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.apkPath);
                }
                statement.bindLong(7, entity.reportTime);
                if (entity.uploadStatus == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.uploadStatus);
                }
                // The WHERE key comes from the same appId as the new value, so the row is found by
                // its current app_id and that key is rewritten unchanged. A null appId makes the
                // clause app_id = NULL, which matches no row in SQL, so nothing is updated.
                if (entity.appId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.appId);
                }
            }
        };
        this.updateStatusByAppIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE app_metadata SET upload_status = ? WHERE app_id = ?";
            }
        };
        this.updateAllStatusStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE app_metadata SET upload_status = ? WHERE upload_status IS NULL";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM app_metadata WHERE app_id=?";
            }
        };
    }

    // Returns an empty list, declaring no converter classes; the fingerprints column is instead
    // converted by direct ListJsonConverter calls in the binders and readers here.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<AppMetadata> getAll() {
        // Reads every row with no ORDER BY, so the list order is whatever SQLite returns; an empty
        // table yields an empty list, never null.
        final String _sql = "SELECT * FROM app_metadata";
        // Borrows a pooled query object sized for zero arguments; it is released in the finally
        // block so the pool can reuse it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Fails fast if this blocking call is made while a suspending Room transaction is active.
        database.assertNotSuspendingTransaction();
        // Runs the query on the calling thread with no cancellation signal; the false flag asks
        // for the cursor as returned rather than a copy.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are found by name, so the mapping does not depend on the column order of
            // SELECT *; a missing column throws before any row is read.
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfFingerprints = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprints");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
            // Presized from the row count, which is an exact fit since each row adds one item.
            final List<AppMetadata> _result = new ArrayList<AppMetadata>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final AppMetadata _item;
                final String _tmpAppId;
                // Each TEXT column is tested with isNull so that SQL NULL maps to Java null rather
                // than being read as a string.
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                }
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final List<String> _tmpFingerprints;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFingerprints)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFingerprints);
                }
                // The JSON text, or null for a NULL column, is passed to the converter to rebuild
                // the list; what comes back for null is decided there.
                _tmpFingerprints = ListJsonConverter.fromJson(_tmp);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final long _tmpReportTime;
                // Read without a NULL check; the write paths always bind this column as a long.
                _tmpReportTime = _cursor.getLong(_cursorIndexOfReportTime);
                final String _tmpUploadStatus;
                if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
                    _tmpUploadStatus = null;
                } else {
                    _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
                }
                // The eight values must stay in AppMetadata's constructor order; six of them are
                // Strings, so swapping two would still compile and silently mix up fields.
                _item = new AppMetadata(_tmpAppId, _tmpPackageName, _tmpName, _tmpVersion, _tmpFingerprints, _tmpPath, _tmpReportTime, _tmpUploadStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Deletes every row whose app_id equals the argument; if none match, the statement changes
    // nothing and no error is raised.
    @Override
    public void deleteByAppId(final String appId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        // A null id binds NULL, and app_id = NULL is never true in SQL, so no row is deleted.
        if (appId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, appId);
        }
        // The delete is committed only if setTransactionSuccessful runs; an exception skips that
        // call, and endTransaction rolls back.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Handed back to the shared statement after the transaction ends, on both success and
            // failure, so the next caller can acquire it.
            deleteStatement.release(_stmt);
        }
    }

    // Adds the entity, replacing any row it conflicts with, inside its own transaction so a failed
    // insert leaves the table unchanged.
    @Override
    public void insert(final AppMetadata appMetadata) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(appMetadata);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public AppMetadata getByPackageName(final String packageName) {
        final String _sql = "SELECT * FROM app_metadata WHERE package_name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null argument binds NULL; since package_name = NULL never matches, the method then
        // returns null.
        if (packageName == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, packageName);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfFingerprints = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprints");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
            final AppMetadata _result;
            // Only the first row is read; any further matches are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpAppId;
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                }
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final List<String> _tmpFingerprints;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFingerprints)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFingerprints);
                }
                _tmpFingerprints = ListJsonConverter.fromJson(_tmp);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final long _tmpReportTime;
                _tmpReportTime = _cursor.getLong(_cursorIndexOfReportTime);
                final String _tmpUploadStatus;
                if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
                    _tmpUploadStatus = null;
                } else {
                    _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
                }
                _result = new AppMetadata(_tmpAppId, _tmpPackageName, _tmpName, _tmpVersion, _tmpFingerprints, _tmpPath, _tmpReportTime, _tmpUploadStatus);
            } else {
                // When no row matches, the caller receives null, not an exception.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Writes every column of the entity over the row with the same app_id, in one transaction; if
    // no row has that id, handle changes nothing and no error is raised.
    @Override
    public void update(final AppMetadata appMetadata) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(appMetadata);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public AppMetadata getByAppId(final String appId) {
        final String _sql = "SELECT * FROM app_metadata WHERE app_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (appId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, appId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfFingerprints = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprints");
            final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
            final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "report_time");
            final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
            final AppMetadata _result;
            if (_cursor.moveToFirst()) {
                final String _tmpAppId;
                if (_cursor.isNull(_cursorIndexOfAppId)) {
                    _tmpAppId = null;
                } else {
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                }
                final String _tmpPackageName;
                if (_cursor.isNull(_cursorIndexOfPackageName)) {
                    _tmpPackageName = null;
                } else {
                    _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                    _tmpVersion = null;
                } else {
                    _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                final List<String> _tmpFingerprints;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFingerprints)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFingerprints);
                }
                _tmpFingerprints = ListJsonConverter.fromJson(_tmp);
                final String _tmpPath;
                if (_cursor.isNull(_cursorIndexOfPath)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = _cursor.getString(_cursorIndexOfPath);
                }
                final long _tmpReportTime;
                _tmpReportTime = _cursor.getLong(_cursorIndexOfReportTime);
                final String _tmpUploadStatus;
                if (_cursor.isNull(_cursorIndexOfUploadStatus)) {
                    _tmpUploadStatus = null;
                } else {
                    _tmpUploadStatus = _cursor.getString(_cursorIndexOfUploadStatus);
                }
                _result = new AppMetadata(_tmpAppId, _tmpPackageName, _tmpName, _tmpVersion, _tmpFingerprints, _tmpPath, _tmpReportTime, _tmpUploadStatus);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
