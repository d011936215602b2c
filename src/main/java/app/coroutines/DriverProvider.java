/*
 * Supplies an SQLiteConnection to callers through a single getter.
 */
package app.coroutines;

import androidx.sqlite.SQLiteConnection;

public interface DriverProvider {
    SQLiteConnection getDriver();
}
