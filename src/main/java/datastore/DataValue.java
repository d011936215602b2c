package datastore;

/** Holds the current data together with the hash code it had when it was stored. */
public final class DataValue<T> extends StateRank<T> {

    private final T value;
    private final int hash;

    public DataValue(T value, int hashCode, int rank) {
        super(rank, null);
        this.value = value;
        this.hash = hashCode;
    }

    /**
     * Throws when the hash of the value now differs from the hash given at construction; a null
     * value counts as hash 0.
     */
    public final void verifyUnchanged() {
        T value1 = value;
        if (hash == ((value1 != null) ? value1.hashCode() : 0)) {
            return;
        }
        throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.");
    }

    public final T getValue() {
        return value;
    }
}
