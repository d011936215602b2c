package com.velrino.zonealarm.mobilesecurity.Events.db;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.reflect.KClass;

/**
 * DAO implementation for app_history_event_table, in the form Room generates it: every call runs
 * on a connection of the database, with bound parameters.
 */
public final class AppEventDaoImpl implements AppEventDao {
    public static final Companion Companion = new Companion();

    private final RoomDatabase db;
    private final AppEventInsertAdapter insertAdapter = new AppEventInsertAdapter();

    public AppEventDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public void insert(List<? extends AppEvent> appEvents) {
        DBUtil.performBlocking(this.db, false, true, connection -> {
            this.insertAdapter.insert(connection, appEvents);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void deleteByHashAndPath(String hash, String path) {
        DBUtil.performBlocking(this.db, false, true, connection -> {
            try (SQLiteStatement statement = connection.prepare("DELETE FROM app_history_event_table WHERE hash = ? AND path = ?")) {
                statement.bindText(1, hash);
                statement.bindText(2, path);
                statement.step();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public List<AppEvent> getEventsSince(long timestamp) {
        return DBUtil.performBlocking(this.db, true, false, connection -> {
            try (SQLiteStatement statement = connection.prepare("SELECT * FROM app_history_event_table WHERE timestamp > ?")) {
                statement.bindLong(1, timestamp);
                List<AppEvent> events = new ArrayList<>();
                while (statement.step()) {
                    String name = statement.isNull(0) ? null : statement.getText(0);
                    events.add(new AppEvent(statement.getText(3), statement.getText(4), name, (int) statement.getLong(1), statement.getLong(2)));
                }
                return events;
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public List<KClass<?>> getRequiredConverters() {
            return Collections.emptyList();
        }
    }
}
