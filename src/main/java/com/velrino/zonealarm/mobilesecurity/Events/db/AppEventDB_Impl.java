/*
 * Concrete Room database for the single app_history_event_table: it creates, validates and drops
 * that table, lazily builds the DAO, and starts invalidation tracking when a connection opens.
 * createOpenDelegate supplies the schema callbacks that Room calls on create, open and migration.
 * The remaining overrides report no auto-migrations and register the DAO's required converters.
 */
package com.velrino.zonealarm.mobilesecurity.Events.db;

import androidx.room.InvalidationTracker;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.LazyKt;
import kotlin.Lazy;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import kotlin.reflect.KClass;

import androidx.room.RoomOpenDelegate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLite;

public final class AppEventDB_Impl extends AppEventDB {

    /**
     * Public bridge to the private factory, so the lazy initializer below can construct a DAO
     * bound to this database.
     */
    public static AppEventDaoImpl buildEventDao(AppEventDB_Impl db) {
        return createEventDao(db);
    }

    private static AppEventDaoImpl createEventDao(AppEventDB_Impl db) {
        return new AppEventDaoImpl(db);
    }

    /**
     * Called from the delegate's onOpen, so the invalidation tracker is initialised on the opened
     * connection.
     */
    public static final void onOpenInternal(AppEventDB_Impl database,
                                            SQLiteConnection connection) {
        database.internalInitInvalidationTracker(connection);
    }

    /**
     * Built on the first getDao call and reused afterwards, so every caller shares one
     * AppEventDaoImpl.
     */
    private final Lazy<AppEventDao> appEventDao = LazyKt.lazy(() -> buildEventDao(this));

    @Override
    public AppEventDao getDao() {
        return this.appEventDao.getValue();
    }

    @Override
    protected RoomOpenDelegate createOpenDelegate() {
        // Schema version 1. The first string is the identity hash that createAllTables also writes
        // into room_master_table, and Room compares the two on open.
        return new RoomOpenDelegate(1, "ffaa5c709d876389c1ad9121e3df3cd2", "b8075f446dd1978368b0bcc4969d2f60") {
            @Override
            public void createAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // hash and path form a composite primary key, so at most one row exists per pair;
                // name is the only nullable column.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `app_history_event_table` (`name` TEXT, `type` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `hash` TEXT NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`hash`, `path`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single identity row even if table creation runs again.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ffaa5c709d876389c1ad9121e3df3cd2')");
            }

            @Override
            public void dropAllTables(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Drops only the event table and leaves room_master_table in place.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `app_history_event_table`");
            }

            @Override
            public void onCreate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override
            public void onOpen(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                AppEventDB_Impl.onOpenInternal(AppEventDB_Impl.this, connection);
            }

            @Override
            public void onPostMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
            }

            @Override
            public void onPreMigrate(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // Removes FTS sync triggers before migrating, although this schema declares no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
                Intrinsics.checkNotNullParameter(connection, "connection");
                // The expected columns mirror the CREATE TABLE statement: type, timestamp, hash
                // and path are not null, hash is at primary key position 1 and path at 2. Any
                // difference from the table read from disk fails validation, and the message shows
                // both the expected and the found descriptions.
                Map columns = new LinkedHashMap();
                columns.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                columns.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                columns.put("hash", new TableInfo.Column("hash", "TEXT", true, 1, null, 1));
                columns.put("path", new TableInfo.Column("path", "TEXT", true, 2, null, 1));
                Set foreignKeys = new LinkedHashSet();
                Set indices = new LinkedHashSet();
                TableInfo expected = new TableInfo("app_history_event_table", columns, foreignKeys, indices);
                TableInfo existing = TableInfo.Companion.read(connection, "app_history_event_table");
                return !expected.equals(existing) ? new RoomOpenDelegate.ValidationResult(false, "app_history_event_table(com.velrino.zonealarm.mobilesecurity.Events.db.AppEvent).\n Expected:\n" + expected + "\n Found:\n" + existing) : new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
    }

    @Override
    public void clearAllTables() {
        // Empties the one table; the false flag matches a schema that declares no foreign keys.
        performClear(false, "app_history_event_table");
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        // No auto-migrations are defined, so an empty list is returned whatever specs are passed
        // in.
        return new ArrayList<>();
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        LinkedHashMap<String, String> shadowTables = new LinkedHashMap<>();
        LinkedHashMap<String, Set<String>> viewTables = new LinkedHashMap<>();
        // Tracks only app_history_event_table, with no shadow or view tables.
        return new InvalidationTracker(this, shadowTables, viewTables, "app_history_event_table");
    }

    @Override
    public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet<>();
    }

    @Override
    protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        Map converters = new LinkedHashMap();
        // Maps the DAO interface to whatever converters AppEventDaoImpl reports as required.
        converters.put(Reflection.getOrCreateKotlinClass(AppEventDao.class), AppEventDaoImpl.Companion.getRequiredConverters());
        return converters;
    }
}
