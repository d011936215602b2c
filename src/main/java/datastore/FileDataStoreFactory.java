/*
 * Builds a FileStorage for the given path and returns it as DataStoreOperations.
 */
package datastore;

import aj.Intrinsics;

public final class FileDataStoreFactory {
    public static final DataStoreOperations create(String filePath) {
        Intrinsics.f(filePath, "filePath");
        return new FileStorage(filePath);
    }
}
