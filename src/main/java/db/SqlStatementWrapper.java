/*
 * Adapts an Android SQLiteStatement to the s5.g_2 interface, mapping H to executeUpdateDelete, k1
 * to executeInsert and r to execute, while also handing the same statement to the SqlStatement
 * superclass.
 */
package db;

import aj.t_2;

import android.database.sqlite.SQLiteStatement;

public final class SqlStatementWrapper extends SqlStatement implements s5.g_2 {

    private final SQLiteStatement statement;

    public SqlStatementWrapper(SQLiteStatement delegate) {
        super(delegate);
        t_2.f(delegate, "delegate");
        statement = delegate;
    }

    @Override
    public int H() {
        return statement.executeUpdateDelete();
    }

    @Override
    public long k1() {
        return statement.executeInsert();
    }

    @Override
    public void r() {
        statement.execute();
    }
}
