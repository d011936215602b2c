/*
 * Base class for a step between a start and an end version. The connection overload hands a
 * SupportSQLiteConnection's database to the SupportSQLiteDatabase overload. That overload throws
 * NotImplementedError unless a subclass overrides it, so a subclass must override at least one of
 * the two.
 */
package app.migration;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NotImplementedError;

import androidx.sqlite.SQLiteConnection;

import androidx.sqlite.db.SupportSQLiteDatabase;

import androidx.sqlite.driver.SupportSQLiteConnection;

public abstract class Migration {
   public final int startVersion;
   public final int endVersion;
   /**
    * Both versions are stored as given; nothing here checks their order or range.
    */
   public Migration(int startVersion, int endVersion) {
      this.startVersion = startVersion;
      this.endVersion = endVersion;
   }

   public void migrate(SQLiteConnection connection) {
      Intrinsics.checkNotNullParameter(connection, "connection");
      // Only SupportSQLiteConnection connections are handed on to the SupportSQLiteDatabase overload. Any other type throws NotImplementedError
      // unless this method is overridden.
      if (!(connection instanceof SupportSQLiteConnection)) throw new NotImplementedError("Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.");
      // The call below dispatches to a subclass override of the database overload, if one exists.
      SupportSQLiteDatabase db = ((SupportSQLiteConnection) connection).getDb();
      this.migrate(db);
   }

   public void migrate(SupportSQLiteDatabase db) {
      Intrinsics.checkNotNullParameter(db, "db");
      // Reached on every call that is not overridden, including calls forwarded from the
      // connection overload.
      throw new NotImplementedError("Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.");
   }
}
