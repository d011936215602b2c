/*
 * Wraps a Statement as a Function0 that calls Statement.run on it and returns the result.
 */
package app.coroutines;

import kotlin.jvm.functions.Function0;

public final class StatementTask implements Function0 {
    public final Statement statement;

    public StatementTask(Statement statement) {
        this.statement = statement;
    }

    @Override
    public final Object invoke() {
        return Statement.run(statement);
    }
}
