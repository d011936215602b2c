package dexloader;

import android.content.Context;

import collect.CipherParams;

import com.google.gson.Gson;

import config.ConfigStore;

import app.core2.DeviceInfo;

import dalvik.system.DexClassLoader;

import app.log.LogCategory;
import app.log.Logger;

import app.network.EventLogger;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Checks, decrypts and loads the encrypted dex stored inside the assets of the apk
 */
public class DexLoader implements Serializable {
    /**
     * Guards the dex file so verifyDex never hashes it while writeDecryptedDex is replacing it.
     */
    private final Object lock;
    private final Context context;
    private final ConfigStore config;
    private final DeviceInfo hasher;
    private final DexKeySource keySource;
    private final EventLogger errorReporter;
    /**
     * Only ever set to true, by verifyDex; once set, isLoaded stops re-hashing the file for this
     * instance.
     */
    private volatile boolean loaded;
    /**
     * writeDecryptedDex writes to this field rather than calling getDexFile(), so it must be
     * assigned before any write.
     */
    private File dexFile;

    public DexLoader(
            Context context,
            ConfigStore config,
            DeviceInfo hasher,
            DexKeySource keySource,
            EventLogger errorReporter) {
        this.context = context;
        this.config = config;
        this.hasher = hasher;
        this.keySource = keySource;
        this.errorReporter = errorReporter;
        this.loaded = false;
        this.lock = new Object();
    }

    /**
     * Wraps the asset stream in AES/CBC/PKCS5Padding decryption, with key and IV given as hex
     * strings. Only the first block-size bytes of the decoded IV are used (16 for AES); a shorter
     * IV makes IvParameterSpec throw IllegalArgumentException. init rejects only key lengths AES
     * does not accept, so a wrong key of valid length is not detected here.
     */
    private InputStream decryptStream(InputStream stream, CipherParams params)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException {
        byte[] cipherKey = hexToBytes(params.getKey());
        byte[] cipherIv = hexToBytes(params.getIv());
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(
                Cipher.DECRYPT_MODE,
                new SecretKeySpec(cipherKey, "AES"),
                new IvParameterSpec(cipherIv, 0, cipher.getBlockSize()));
        return new CipherInputStream(stream, cipher);
    }

    /**
     * Configured keys from ConfigStore are preferred; fallback keys are used when no config is
     * present or it cannot be parsed.
     */
    private void loadDex()
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        Logger.debug(LogCategory.DEX_LOADER, "loading dex");

        CipherParams keys = null;
        boolean useEmbeddedFallback = false;
        try {
            String configJson = config.getString(ConfigStore.StringKey.DEX_KEYS);
            if (configJson != null) {
                Gson gson = new Gson();
                keys = gson.fromJson(configJson, CipherParams.class);
            } else {
                useEmbeddedFallback = true;
            }
        } catch (Exception e) {
            // Any parse failure counts the same as a missing config.
            useEmbeddedFallback = true;
        }

        // Must precede writeDecryptedDex, which writes to the dexFile field.
        dexFile = getDexFile();
        // With configured keys, any failure is retried once with the fallback keys. When the
        // fallback was already the first choice, the error is rethrown instead of repeating the
        // same attempt.
        try {
            writeDecryptedDex(useEmbeddedFallback ? getFallbackKeys() : keys);
        } catch (Exception e) {
            if (useEmbeddedFallback) {
                throw e;
            }
            writeDecryptedDex(getFallbackKeys());
        }
    }

    /**
     * Turns a hex string into raw bytes via BigInteger. toByteArray adds a leading zero sign byte
     * when the top bit is set, which is stripped here: "ff01" gives {0x00, 0xff, 0x01}, returned
     * as {0xff, 0x01}. Leading zero bytes in the hex are lost too: "00ff" gives one byte, not two.
     * A null string throws NullPointerException and an empty one NumberFormatException.
     */
    private byte[] hexToBytes(String input) {
        byte[] bytes = new BigInteger(input, 16).toByteArray();
        // For "00" BigInteger yields {0}, so this returns an empty array.
        if (bytes[0] == 0) {
            byte[] copy = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, copy, 0, bytes.length - 1);
            return copy;
        }
        return bytes;
    }

    private File getDexFile() {
        return new File(context.getDir("dex", Context.MODE_PRIVATE), "data.dex");
    }

    /**
     * Returns true only when the stored dex is read-only and its hash matches getExpectedHash().
     */
    private boolean verifyDex() {
        final File dexFile = getDexFile();
        final String sum;
        synchronized (lock) {
            // writeDecryptedDex leaves the file read-only, so a writable file is deleted and
            // reported as unverified. load() then writes it again.
            if (dexFile.canWrite()) {
                Logger.warn(LogCategory.DEX_LOADER, "incorrect file access");
                FileUtils.deleteQuietly(dexFile);
                return false;
            }
            sum = hasher.computeFileHash(dexFile);
        }
        final String expectedDex = getExpectedHash();
        // Case-insensitive, so either hex case from computeFileHash matches; a null sum gives
        // false.
        final boolean verified = expectedDex.equalsIgnoreCase(sum);
        final LogCategory category = LogCategory.LEGACY;
        if (verified) {
            loaded = true;
        }
        return verified;
    }

    /**
     * Decrypts the bundled asset into dexFile and marks the result read-only. Runs under the same
     * lock as verifyDex.
     */
    void writeDecryptedDex(final CipherParams params)
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        synchronized (lock) {
            InputStream in = null;
            OutputStream out = null;
            try {
                // Delete read-only file
                Logger.debug(LogCategory.DEX_LOADER, "Decrypting dex and saving new file to internal storage");
                // FileOutputStream cannot open a read-only file, so a leftover one from an earlier
                // run is deleted first.
                if (dexFile.exists() && !dexFile.canWrite()) {
                    Logger.warn(LogCategory.DEX_LOADER, "Dex file is read-only, deleting...");
                    FileUtils.deleteQuietly(dexFile);
                }

                // Read, decrypt and save internal storage
                in = new BufferedInputStream(this.decryptStream(context.getAssets().open("data.dex"), params));
                out = new BufferedOutputStream(new FileOutputStream(dexFile));
                IOUtils.copy(in, out);
                // The read-only flag is what verifyDex checks for; its result is only logged,
                // never acted on.
                final boolean ro = dexFile.setReadOnly();
                Logger.debug(
                        LogCategory.DEX_LOADER,
                        "Saved new decrypted dex file in the internal storage, ro: " + ro);
            } catch (Exception e) {
                Logger.error(LogCategory.DEX_LOADER, "Failed to decrypt and save file to internal storage", e);
                // Rethrown so loadDex can retry with the fallback keys.
                throw e;
            } finally {
                // Runs on success and failure; the output is closed before the input.
                IOUtils.closeQuietly(out);
                IOUtils.closeQuietly(in);
            }
        }
    }

    /**
     * Compared against hasher.computeFileHash of the decrypted file, so it must change whenever
     * the bundled asset or its keys change.
     */
    String getExpectedHash() {
        return "e045cc940d37b743fb1ede3b81db6f7f459ab46b7ef358ae09bd577a336c9788";
    }

    /**
     * Builds a loader over the decrypted dex with the app's class loader as parent. It does not
     * call load() or check isLoaded().
     */
    public DexClassLoader createClassLoader() {
        dexFile = getDexFile();

        // Passed to DexClassLoader as the optimized output directory.
        final File tmpDex = context.getDir("outdex", Context.MODE_PRIVATE);
        final File outDex = new File(tmpDex, "data.dex");
        final DexClassLoader loader =
                new DexClassLoader(
                        dexFile.getAbsolutePath(),
                        tmpDex.getAbsolutePath(),
                        null,
                        context.getClassLoader());

        // Only allow our app to read the dex
        outDex.setReadable(false, false);
        // Must follow the clear above: setReadable(false, false) removes read access for everyone
        // and this call grants it back to the owner only. In reverse order the owner would lose
        // read access too. Both results are ignored, so a missing file goes unnoticed.
        outDex.setReadable(true, true);
        return loader;
    }

    // Keys used if the configured keys fail or are absent.
    CipherParams getFallbackKeys() {
        return keySource.getKeys();
    }

    /**
     * Synchronized with load() so two callers cannot both decide to rewrite the file.
     */
    public synchronized boolean isLoaded() {
        return loaded || verifyDex();
    }

    /**
     * Returns true when the dex was already verified or loadDex finished without throwing; the new
     * file is not re-hashed in the same call. Exceptions are logged, reported and turned into
     * false.
     */
    public synchronized boolean load() {
        try {
            if (!this.isLoaded()) {
                loadDex();
            }
            return true;
        } catch (Exception e) {
            Logger.info(LogCategory.DEX_LOADER, "error loading dex", e);
            errorReporter.logException(e);
        }
        return false;
    }
}
