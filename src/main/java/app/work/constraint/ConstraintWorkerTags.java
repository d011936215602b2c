/*
 * Holds a log tag built once from the prefixed worker name, plus two checks on a future. isFailure
 * and isSuccess each return the future's q result for one of the two values a_2 provides.
 */
package app.work.constraint;

import support.Checks;

import work.WorkLogger;

public final class ConstraintWorkerTags {

    private static final String TAG;

    static {
        // The tag is computed in the static initializer, so every getTag call returns the same
        // string. The result goes through Checks.checkExpressionNotNull, with the expression text
        // as its label, before it is stored.
        String tagWithPrefix = WorkLogger.tagWithPrefix("ConstraintTrkngWrkr");
        Checks.checkExpressionNotNull(tagWithPrefix, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tagWithPrefix;
    }

    public static final String getTag() {
        return TAG;
    }

    private static final boolean hasFailed(androidx.work.impl.utils.futures.c_2<androidx.work.c_2.a_2> future) {
        return future.q(androidx.work.c_2.a_2.b());
    }

    private static final boolean hasSucceeded(androidx.work.impl.utils.futures.c_2<androidx.work.c_2.a_2> future) {
        return future.q(androidx.work.c_2.a_2.a());
    }

    /**
     * These public raw-type entry points forward to the private generic versions, so callers
     * holding an unparameterized c_2 need no cast.
     */
    public static final boolean isFailure(androidx.work.impl.utils.futures.c_2 future) {
        return hasFailed(future);
    }

    public static final boolean isSuccess(androidx.work.impl.utils.futures.c_2 future) {
        return hasSucceeded(future);
    }
}
