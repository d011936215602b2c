/*
 * Base for internal states ordered by an integer rank fixed at construction; Unspecified uses -1
 * and FinalException uses Integer.MAX_VALUE, so they sit at opposite ends.
 */
package datastore;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** State hierarchy for internal operations */
public abstract class StateRank<T> {
    private final int rank;

    /**
     * Subclasses pass null for the marker; it only routes to the private constructor.
     */
    public StateRank(int rank, DefaultConstructorMarker marker) {
        this(rank);
    }

    private StateRank(int rank) {
        this.rank = rank;
    }

    public final int getRank() {
        return rank;
    }
}
