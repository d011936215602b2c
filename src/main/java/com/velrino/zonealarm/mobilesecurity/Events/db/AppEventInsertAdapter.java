/*
 * Binds one AppEvent to an insert statement for app_history_event_table. Positions 1 to 5 follow
 * the column order name, type, timestamp, hash, path given in createQuery.
 */
package com.velrino.zonealarm.mobilesecurity.Events.db;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

public final class AppEventInsertAdapter extends EntityInsertAdapter<AppEvent> {
    AppEventInsertAdapter() {}

    @Override
    protected String createQuery() {
        // OR REPLACE means that an event whose hash and path already exist overwrites that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `app_history_event_table` (`name`,`type`,`timestamp`,`hash`,`path`) VALUES (?,?,?,?,?)";
    }

    @Override
    protected void bind(SQLiteStatement statement, AppEvent entity) {
        Intrinsics.checkNotNullParameter(statement, "statement");
        Intrinsics.checkNotNullParameter(entity, "entity");
        String name = entity.getName();
        // A null name is bound as SQL NULL; a null hash or path below throws NullPointerException
        // before that column is bound.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, name);
        }
        statement.bindLong(2, entity.getType());
        statement.bindLong(3, entity.getTimestamp());
        AppEvent.EventId id = entity.getId();
        Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
        String hash = id.getHash();
        Intrinsics.checkNotNullExpressionValue(hash, "getHash(...)");
        statement.bindText(4, hash);
        String path = id.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
        statement.bindText(5, path);
    }
}
