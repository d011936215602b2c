/*
 * Retry handler that installs the bundled ODD Yara files. For each OddYaraFile constant in use
 * whose file is not yet in persistence, it reads the matching asset under "yara/" and decrypts it
 * with AES256Cipher, using bytes from NativeApi. It writes the result under the same filename and
 * then tells ODDUtils to update the rules for that file. Failures are logged per file, so one bad
 * asset does not stop the others, and handleMsg always reports success.
 */
package com.gallarix.sdk.retry_msg.impl;

import android.content.Context;

import com.velrino.odd.OddYaraFile;
import app.log.Logger;
import com.gallarix.core.common.persistence.PersistenceManager;
import com.gallarix.core.common.utils.AES256Cipher;
import com.gallarix.core.common.utils.ODDUtils;
import com.gallarix.core.model.RetryMsg;
import com.gallarix.core.nativeapi.NativeApi;
import com.gallarix.core.policy.ODDManager;
import com.gallarix.core.retry_msg.OddRetryMsgHandler;
import com.gallarix.core.retry_msg.RetryMsgHandler3;

import org.apache.commons.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Retry handler that decrypts the bundled ODD Yara files from the assets and saves the missing ones.
 */
public class SDKODDRetrySendMsgHandler implements OddRetryMsgHandler, RetryMsgHandler3 {

    private final ODDUtils mODDUtils;
    private final PersistenceManager persistenceManager;
    private Context context;
    private NativeApi nativeApi;

    public SDKODDRetrySendMsgHandler(ODDManager ODDManager, ODDUtils ODDUtils,
                                     PersistenceManager persistenceManager, Context context,
                                     NativeApi nativeApi) {
        this.mODDUtils = ODDUtils;
        this.persistenceManager = persistenceManager;
        this.context = context;
        this.nativeApi = nativeApi;
    }

    /**
     * Returns true whether or not any file could be saved, because saveFile handles its own
     * errors.
     */
    @Override
    public boolean handleMsg(RetryMsg retryMsg) {
        Logger.debug("get ODD Yara files");
        getYaraRulesFromAssets();

        return true;
    }

    /**
     * The existence check makes repeated runs skip files already written. A file whose earlier
     * attempt failed before writeFile is tried again.
     */
    private void getYaraRulesFromAssets() {
        for (OddYaraFile yaraFile : OddYaraFile.values()) {
            if (yaraFile.isInUse() && !persistenceManager.isFileExists(yaraFile.getFilename())) {
                saveFile(yaraFile);
                Logger.debug("saving yara: " + yaraFile.name());
            }
        }
    }

    /**
     * Steps run in order: open the asset, read it whole as UTF-8 text, decrypt, write, then update
     * the rules. If updateYaraRules throws after writeFile succeeded, the file now exists and
     * later runs skip it.
     */
    private void saveFile(OddYaraFile yaraFile) {

        InputStream is = null;
        try {
            String filename = yaraFile.getFilename();

            is = context.getAssets().open("yara/" + filename);

            // The bytes of nativeApi.a() and the encrypted asset text are both taken as UTF-8 and
            // passed to AES256Cipher.decrypt; the result is decoded as UTF-8.
            String encrypted = IOUtils.toString(new InputStreamReader(is, "UTF-8"));
            String jsonStr = new String(AES256Cipher.decrypt(nativeApi.a().
                    getBytes("UTF-8"), encrypted.getBytes("UTF-8")), "UTF-8");

            InputStream jsonInputStream = new ByteArrayInputStream(jsonStr.getBytes("UTF-8"));
            // The file is stored under the bare filename, without the "yara/" asset prefix, which
            // matches the name checked by isFileExists.
            persistenceManager.writeFile(jsonInputStream, filename, true);

            mODDUtils.updateYaraRules(yaraFile);

        } catch (Exception ex) {
            Logger.debug("Failed to save yara file (" + yaraFile + ")", ex);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }

    }
}
