package datastore;

/** Data starts in an unspecified state. */
public final class Unspecified extends StateRank<Object> {
    public static final Unspecified INSTANCE = new Unspecified();

    private Unspecified() {
        // Single shared instance with rank -1; typed on Object so it can stand in any state
        // position.
        super(-1, null);
    }
}
