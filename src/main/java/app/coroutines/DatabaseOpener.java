/*
 * Static entry points that check the driver and file name for null, then build a DatabaseImpl
 * exposed as a DatabaseSession.
 */
package app.coroutines;

import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseOpener {

    /**
     * Passes pool size, base wait time in milliseconds and retry limit straight through, with no
     * range checks here.
     */
    public static final DatabaseSession createDatabase(SQLiteDriver driver, String fileName, int poolSize, int baseWaitTimeMs, int maxRetries) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return new DatabaseImpl(driver, fileName, poolSize, baseWaitTimeMs, maxRetries);
    }

    /**
     * Uses the shorter DatabaseImpl constructor, so wait and retry settings come from that class.
     */
    public static final DatabaseSession createSimpleDatabase(SQLiteDriver driver, String fileName, int poolSize) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return new DatabaseImpl(driver, fileName, poolSize);
    }
}
