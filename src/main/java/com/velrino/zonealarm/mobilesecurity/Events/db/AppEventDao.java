/*
 * DAO contract for the event table: bulk insert, deletion by composite key, and a read bounded by
 * time. The default methods add null checks and expand a list of ids into one deleteByHashAndPath
 * call per id.
 */
package com.velrino.zonealarm.mobilesecurity.Events.db;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public interface AppEventDao {

    void insert(List<? extends AppEvent> appEvents);

    default void insertAll(List<? extends AppEvent> appEvents) {
        Intrinsics.checkNotNullParameter(appEvents, "appEvents");
        this.insert(appEvents);
    }

    void deleteByHashAndPath(String hash, String path);

    default void deleteByIds(List<? extends AppEvent.EventId> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        // Deletes run one id at a time; a null hash or path throws NullPointerException, and the
        // ids handled before it have already been deleted.
        for (AppEvent.EventId id : ids) {
            String hash = id.getHash();
            Intrinsics.checkNotNullExpressionValue(hash, "getHash(...)");
            String path = id.getPath();
            Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
            this.deleteByHashAndPath(hash, path);
        }
    }

    List<AppEvent> getEventsSince(long timestamp);

}
