package app.migration;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Implementers may override migrate; the default only passes db to t_2.f.
 */
public interface MigrationStep {
    // Hook on the database; does nothing by default.
    default void migrate(SupportSQLiteDatabase db){
        Intrinsics.checkNotNullParameter(db, "db");
    }
}
