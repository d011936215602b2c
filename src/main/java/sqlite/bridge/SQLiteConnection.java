/*
 * Connections prepare statements and close; inTransaction throws NotImplementedError unless an
 * implementation overrides it.
 */
package sqlite.bridge;

import kotlin.NotImplementedError;

public interface SQLiteConnection extends AutoCloseable {
   SQLiteStatement prepare(String sql);

   @Override
   void close();

   default boolean inTransaction() {
      throw new NotImplementedError(this + " does not implement inTransaction().");
   }
}
