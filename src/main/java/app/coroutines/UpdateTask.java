/*
 * Holds a driver and SQL text until invoke, then runs DatabaseImpl.update with them and passes its
 * result back as an Object.
 */
package app.coroutines;

import androidx.sqlite.SQLiteDriver;

import kotlin.jvm.functions.Function0;

public final class UpdateTask implements Function0 {
    public final SQLiteDriver driver;
    public final String sql;

    public UpdateTask(SQLiteDriver driver, String sql) {
        this.driver = driver;
        this.sql = sql;
    }

    @Override
    public final Object invoke() {
        return DatabaseImpl.update(driver, sql);
    }
}
