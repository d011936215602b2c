/*
 * Statements bind parameters, step through rows and read columns by index. getBoolean treats any
 * nonzero long as true, so 2 and -1 both read as true.
 */
package sqlite.bridge;

public interface SQLiteStatement extends AutoCloseable {
   void bindNull(int index);

   void bindLong(int index, long value);

   void bindText(int index, String value);

   boolean step();

   long getLong(int index);

   String getText(int index);

   default boolean getBoolean(int index) {
      return this.getLong(index) != 0L;
   }

   boolean isNull(int index);

   void reset();

   void clearBindings();

   @Override
   void close();

   int getColumnCount();

   String getColumnName(int index);
}
