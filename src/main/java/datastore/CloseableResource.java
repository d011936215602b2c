/*
 * Declares a single close operation, extended by both ReadableDataStore and StorageConnection.
 */
package datastore;

public interface CloseableResource {

    public abstract void close();

}
