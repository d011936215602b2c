package datastore;

/**
 * Layer for creating a storage connection
 */
public interface Storage<T> {
    /**
     * Create a new storage connection
     * @return the connection to a storage object
     */
    public abstract StorageConnection<T> createConnection();
}
