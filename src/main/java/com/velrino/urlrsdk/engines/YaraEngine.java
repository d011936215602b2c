/*
 * Static Java wrapper over a native YARA library. init starts the library once, setRules loads
 * rule text read from a temp file, and scans of a file path or of an opened content Uri return
 * native JSON that is parsed into a YaraResult. A shared AtomicBoolean records whether native init
 * succeeded: setRules calls init itself, scanFile returns null until init has succeeded, and
 * finalizeYara resets the flag so init can run again.
 */
package com.velrino.urlrsdk.engines;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.velrino.urlrsdk.utils.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YaraEngine {
    public enum YaraResultE {
        RULE_MATCH,NO_MATCH,ERROR
    }

    public static class YaraResult {
        public final YaraResultE result;
        public final List<String> rules;

        public YaraResult(YaraResultE result, List<String> rules) {
            this.result = result;
            this.rules = rules;
        }


        /**
         * Parses native output shaped like {"status":"NO_MATCH","rules":[]}; malformed JSON or a
         * missing key returns null, while a status that names no constant makes valueOf throw
         * IllegalArgumentException.
         */
        public static YaraResult fromJSON(String so) {
            try {
                JSONObject o = new JSONObject(so);

                List<String> rule = new ArrayList<>();
                JSONArray array = o.getJSONArray("rules");
                for(int a=0; a<array.length(); a++) {
                    rule.add(array.getString(a));
                }


                return new YaraResult(
                        YaraResultE.valueOf(o.getString("status")),
                        rule
                );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Inverse of fromJSON: writes the status constant's name and the rule list, returning null
         * if building the JSON fails.
         */
        public String toJSONString() {
            JSONObject o = new JSONObject();

            try {
                o.put("status", result.name());
                o.put("rules", new JSONArray(rules));

                return o.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }
    }

    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    private static native boolean initYaraLib();
    private static native void finYaraLib();

    private static native boolean setRulesNative(String fileName);
    private static native String scanFileNative(String filePath);
    private static native String scanOpenFile(int fd);

    public YaraEngine() {

    }

    /**
     * Synchronized so concurrent callers cannot both run initYaraLib; if native init fails the
     * flag stays false and a later call tries again.
     */
    public static synchronized void init() {
        if (!initialized.get()) {
            if (initYaraLib())
                initialized.set(true);
        }
    }

    public static void finalizeYara() {
        // compareAndSet makes finYaraLib run at most once per successful init, even with
        // concurrent callers.
        if (initialized.compareAndSet(true, false))
            finYaraLib();
    }

    public static boolean setRules(String rules) {
        init();
        if (initialized.get()) {
            // The argument is a temp file name; its contents, not the name, go to the native rule
            // loader.
            String content = FileUtils.readTempFileAsString(rules);
            return setRulesNative(content);
        }
        return false;
    }

    public static YaraResult scanFile(String filePath) {
        if (initialized.get()) {
            String res = scanFileNative(filePath);
            return YaraResult.fromJSON(res);
        }
        return null;
    }

    public static YaraResult scanUri(Context context, Uri uri) {
        try {
            ContentResolver cr = context.getContentResolver();
            // try-with-resources closes the descriptor after the native scan; any exception on the
            // way is caught, logged and yields null.
            try (ParcelFileDescriptor descr = cr.openFileDescriptor(uri, "r")) {
                String res = scanOpenFile(descr.getFd());
                return YaraResult.fromJSON(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
