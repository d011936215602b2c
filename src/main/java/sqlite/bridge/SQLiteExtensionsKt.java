/*
 * execSQL runs one statement on a connection, and throwSqlError raises an SQLException built from
 * a code and an optional message.
 */
package sqlite.bridge;

import android.database.SQLException;

import kotlin.jdk7.AutoCloseableKt;

public final class SQLiteExtensionsKt {
   public static final void execSQL(SQLiteConnection connection, String sql) {
      SQLiteStatement stmt = connection.prepare(sql);

      try {
         // Only one step runs, so any result rows are ignored. The statement is closed after
         // success or failure, and a close failure is attached to the original error.
         stmt.step();
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            AutoCloseableKt.closeFinally(stmt, e);
         }
      }

      AutoCloseableKt.closeFinally(stmt, null);
   }

   public static final Void throwSqlError(int code, String msg) {
      StringBuilder builder = new StringBuilder();
      // Example: code 1 with message "x" gives "Error code: 1, message: x"; a null message leaves
      // just "Error code: 1".
      builder.append("Error code: " + code);
      if (msg != null) {
         builder.append(", message: " + msg);
      }

      String message = builder.toString();
      throw new SQLException(message);
   }
}
