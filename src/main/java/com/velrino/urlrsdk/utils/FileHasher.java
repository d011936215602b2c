/*
 * Computes the SHA-256 of a file path or content URI as a lowercase hex string; null means the
 * source could not be opened or read. Both public entry points open a stream and pass it to
 * computeStreamSha256, which reads it in 64 KiB chunks, hex-encodes the digest and closes the
 * stream itself.
 */
package com.velrino.urlrsdk.utils;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileHasher {
    private static final byte[] keyBytes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static String computeUriSha256(Context context, Uri uri) {
        try {
            // Opening goes through the ContentResolver, so any URI it can resolve works. A URI it
            // cannot open ends in null.
            InputStream stream = context.getContentResolver().openInputStream(uri);
            return computeStreamSha256(stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String computeStreamSha256(InputStream stream) {
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-256");
            int n = 0;
            byte[] buffer = new byte[64 * 1024];

            // Stops at end of stream. Each chunk goes straight into the digest, so memory use
            // stays at the buffer size whatever the file size.
            while ((n = stream.read(buffer)) > 0) {
                digester.update(buffer, 0, n);
            }

            return toHexString(digester.digest());

        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // The stream is closed here, so callers must not reuse it after the call.
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String computeFileSha256(String path) {
        try {
            InputStream stream = new FileInputStream(path);
            return computeStreamSha256(stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String toHexString(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();

        for (int i = 0; i < bytes.length; ++i) {
            // Formatter treats a negative byte as unsigned, so 0xAB gives "ab" and 0x05 gives
            // "05". A 32-byte SHA-256 digest becomes 64 characters.
            hexString.append(String.format("%02x", bytes[i]));
        }

        return hexString.toString();
    }
}
