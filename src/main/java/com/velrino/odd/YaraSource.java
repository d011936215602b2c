package com.velrino.odd;

import java.io.FileNotFoundException;

/**
 * YaraSource is the interface of how we can get Yara Files for the ODD analysis and save their version.
 */
public interface YaraSource {

    /**
     * Check if the yara file exists. filename is just the name without full path. for example:
     * "base.yar"
     * "apk.yar"
     * @return true if exists
     */
    boolean exists(String filename);

    /**
     * Save the version of the files.
     */
    void saveVersion(String versionOfFiles);

    /**
     * Get the encryption key of the Yara files we need to decrypt them.
     * @return the key, or null or empty if it is not available.
     */
    String getEncryptionKey();

    /**
     * Read the file content.
     *
     * @param filename just the file name without the full path, for example, "base.yar", "apk.yar"
     *
     * @return the bytes of the file content
     */
    byte[] readFile(String filename) throws FileNotFoundException;
}
