/*
 * Drivers open connections by file name and report no pooling unless they override it.
 */
package sqlite.bridge;

public interface SQLiteDriver {
   SQLiteConnection open(String fileName);

   default boolean isPooled() {
      return false;
   }
}
