/*
 * Reads, writes and deletes files for the SDK, mostly under the app's files directory. Named text
 * files are stored there as the name plus ".txt". Their content is plain UTF-8, bytes decoded from
 * Base64, or a string encrypted with an AES key that AesGcmCrypto derives from a caller secret,
 * and the read methods mirror these writes. Most methods catch every Throwable and report failure
 * as null or false, logging through UrlReputationSdk.LogE where a tag is given, so callers must
 * check the return value instead of expecting exceptions.
 */
package com.velrino.urlrsdk.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.utils.AesGcmCrypto;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.crypto.SecretKey;

public class FileUtils {
    /**
     * A null argument throws inside the try and is swallowed, so callers may pass a stream that
     * was never opened.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (Throwable ignore) {
        }
    }

    /**
     * Decodes with the platform default charset and adds a newline after every line. So "a\r\nb"
     * becomes "a\nb\n", and a non-empty result always ends in a newline. Closing the reader also
     * closes the stream.
     */
    private static String readAllLines(InputStream stream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        StringBuilder result = new StringBuilder();

        String line;
        while ((line = reader.readLine()) != null) {
            result.append(line).append("\n");
        }

        reader.close();
        return result.toString();
    }

    /**
     * Flushes after each 1 KiB chunk and returns the number of bytes copied. The count is an int,
     * so it only holds totals up to Integer.MAX_VALUE. Neither stream is closed here.
     */
    public static int copyStream(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[1024];
        int total = 0;

        int read;
        while ((read = input.read(buffer)) != -1) {
            output.write(buffer, 0, read);
            output.flush();
            total += read;
        }

        return total;
    }

    /**
     * A null folder counts as success. Children are deleted depth-first before their folder,
     * because a non-empty directory cannot be deleted.
     */
    public static boolean deleteFolderRecursively(String tag, File targetFolder) {
        if (targetFolder == null) {
            return true;
        } else {
            boolean result = true;

            try {
                File[] files = targetFolder.listFiles();
                // listFiles returns null for a plain file or an unreadable folder. The target
                // itself is still deleted below.
                if (files != null) {
                    for (File file : files) {
                        // The &= keeps going after a failed delete, so as much as possible is
                        // removed, and the result is false if any single delete failed.
                        result &= file.isDirectory() ? deleteFolderRecursively(tag, file) : file.delete();
                    }
                }

                result &= targetFolder.delete();
                return result;
            } catch (Throwable t) {
                UrlReputationSdk.LogE(tag, "deleteFolderRecursively: " + t.toString());
                return false;
            }
        }
    }

    public static String getFileExtensionLower(String filePath) {
        String result;
        try {
            // Takes the text after the last dot, so "Report.Final.PDF" gives "pdf". With no dot
            // the whole path is kept, so "README" gives "readme".
            int dotPos = filePath.lastIndexOf('.');
            if (dotPos != -1) {
                result = filePath.substring(dotPos + 1);
            } else {
                result = filePath;
            }
        } catch (Throwable t) {
            result = filePath;
        }

        return result.toLowerCase(Locale.getDefault());
    }

    /**
     * Any throw here, or an extension MimeTypeMap does not know, falls back to
     * application/octet-stream.
     */
    public static String getMimeType(String filePath) {
        try {
            String fileExtension = getFileExtensionLower(filePath);

            MimeTypeMap mime = MimeTypeMap.getSingleton();
            String type = mime.getMimeTypeFromExtension(fileExtension);
            if (!TextUtils.isEmpty(type)) {
                return type;
            }
        } catch (Throwable t) {
        }

        return "application/octet-stream";
    }

    public static byte[] readFile(String tag, String fullFilePath) {
        File file = new File(fullFilePath);
        if (!file.exists()) {
            return null;
        } else {
            long length = file.length();
            FileInputStream input = null;

            try {
                int offset = 0;
                input = new FileInputStream(file);
                // The whole file is held in one array, sized from the file's length at the moment
                // it was checked.
                byte[] buffer = new byte[(int) length];

                int n;
                // A single read may return fewer bytes than asked, so the loop advances offset
                // until it reaches length or the stream ends.
                while (offset < length && (n = input.read(buffer, offset, (int) (length - (long) offset))) > 0) {
                    offset += n;
                }

                // A shortfall is logged but is not treated as failure.
                if (offset < length) {
                    UrlReputationSdk.LogE(tag, "readFile: length = " + length + ", read = " + offset);
                }

                return buffer;
            } catch (Throwable t) {
                UrlReputationSdk.LogE(tag, "readFile: " + t.toString());
                return null;
            } finally {
                closeQuietly(input);
            }
        }
    }

    /**
     * Reads files written by writeTextFile: ".txt" is added to the name. Returns null when the
     * file is missing or reading fails.
     */
    public static String readTextFile(Context context, String fileName) {
        File filesDir = context.getFilesDir();
        File file = new File(filesDir, fileName + ".txt");
        if (!file.exists()) {
            return null;
        } else {
            try {
                FileInputStream stream = new FileInputStream(file);
                String data = readAllLines(stream);
                stream.close();
                return data;
            } catch (Throwable t) {
                return null;
            }
        }
    }

    public static String readEncryptedTextFile(Context context, String fileName, String secret) {
        // The key is derived from the secret before the file is checked, and a null key ends the
        // read with null.
        SecretKey key = AesGcmCrypto.generateAesKey(secret);
        if (key == null) {
            return null;
        } else {
            File filesDir = context.getFilesDir();
            File file = new File(filesDir, fileName + ".txt");
            if (!file.exists()) {
                return null;
            } else {
                try {
                    FileInputStream stream = new FileInputStream(file);
                    String encryptedData = readAllLines(stream);
                    stream.close();
                    // An empty file returns an empty string rather than null, so callers can tell
                    // an empty file from a missing one.
                    if (TextUtils.isEmpty(encryptedData)) {
                        return encryptedData;
                    } else {
                        String data = AesGcmCrypto.decryptString(encryptedData, key);
                        // Empty decryption output is reported as null, the same as a failed read.
                        return !TextUtils.isEmpty(data) ? data : null;
                    }
                } catch (Throwable t) {
                    return null;
                }
            }
        }
    }

    public static String readTempFileAsString(String filePath) {
        byte[] data = readFile("temp_file", filePath);
        File file = new File(filePath);
        // The file is deleted whether or not reading succeeded.
        file.delete();

        return data != null ? new String(data, StandardCharsets.UTF_8) : null;
    }

    public static boolean writeTextFile(Context context, String fileName, String data, boolean isBase64) {
        File filesDir = context.getFilesDir();
        File file = new File(filesDir, fileName + ".txt");
        // The old file is removed first, so a failed write leaves no file behind rather than stale
        // contents.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            byte[] rawData;
            if (isBase64) {
                // With isBase64 the data is decoded and the raw bytes are stored, so "aGk=" is
                // written as the two bytes of "hi".
                rawData = Base64.decode(data, Base64.DEFAULT);
            } else {
                rawData = data.getBytes(StandardCharsets.UTF_8);
            }

            stream.write(rawData);
            // Closing inside the try turns a close error into false. The second close in finally
            // then does nothing.
            stream.close();
            return true;
        } catch (Throwable t) {
            return false;
        } finally {
            closeQuietly(stream);
        }
    }

    public static boolean writeEncryptedTextFile(Context context, String fileName, String data, String secret) {
        File filesDir = context.getFilesDir();
        File file = new File(filesDir, fileName + ".txt");
        // The existing file is deleted before the data is checked, so writing empty data removes
        // the stored file and returns false.
        if (file.exists()) {
            file.delete();
        }

        if (TextUtils.isEmpty(data)) {
            return false;
        } else {
            SecretKey key = AesGcmCrypto.generateAesKey(secret);
            if (key == null) {
                return false;
            } else {
                // The ciphertext string is stored as UTF-8 text. readEncryptedTextFile reads it
                // back and decrypts it with a key derived from the same secret.
                data = AesGcmCrypto.encryptString(data, key);
                if (TextUtils.isEmpty(data)) {
                    return false;
                } else {
                    FileOutputStream stream = null;
                    try {
                        stream = new FileOutputStream(file);
                        byte[] rawData = data.getBytes(StandardCharsets.UTF_8);
                        stream.write(rawData);
                        stream.close();
                        return true;
                    } catch (Throwable t) {
                        return false;
                    } finally {
                        closeQuietly(stream);
                    }
                }
            }
        }
    }

    public static String writeTempFile(Context context, String prefix, String data, boolean isBase64) throws IOException {
        File filesDir = context.getFilesDir();
        // Appending System.nanoTime() keeps the prefix at least three characters long, as
        // createTempFile requires. createTempFile then adds its own unique part before ".txt".
        File file = File.createTempFile(prefix + System.nanoTime(), ".txt", filesDir);
        FileOutputStream stream = null;

        try {
            stream = new FileOutputStream(file);
            byte[] rawData;
            if (isBase64) {
                rawData = Base64.decode(data, Base64.DEFAULT);
            } else {
                rawData = data.getBytes(StandardCharsets.UTF_8);
            }

            stream.write(rawData);
        } catch (Throwable t) {
            // Write errors are logged, not thrown; only createTempFile can throw IOException out
            // of this method.
            UrlReputationSdk.LogE("Save", "writeStringToTempFile: " + t);
        } finally {
            closeQuietly(stream);
        }

        return file.getAbsolutePath();
    }

    public static boolean writeBytesToFile(String tag, byte[] data, String absoluteFilePath) {
        FileOutputStream stream = null;

        try {
            File file = new File(absoluteFilePath);
            // createNewFile does nothing if the file already exists. The FileOutputStream below
            // then truncates the file, so its old contents are fully replaced.
            file.createNewFile();
            stream = new FileOutputStream(absoluteFilePath);
            stream.write(data);
            stream.flush();
        } catch (Throwable t) {
            UrlReputationSdk.LogE(tag, "writeToFile: " + t.toString());
            return false;
        } finally {
            closeQuietly(stream);
        }

        return true;
    }
}
