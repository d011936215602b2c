package policy;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A policy placed by hand in the app's files directory ("policy_override.json") is used instead
 * of the downloaded one.
 */
public final class PolicyOverrides {
    private static final String FILE_NAME = "policy_override.json";

    private PolicyOverrides() {
    }

    public static boolean isOverridden(Context context) {
        return new File(context.getFilesDir(), FILE_NAME).isFile();
    }

    public static String readOverride(Context context) throws IOException {
        return new String(Files.readAllBytes(new File(context.getFilesDir(), FILE_NAME).toPath()),
                StandardCharsets.UTF_8);
    }
}
