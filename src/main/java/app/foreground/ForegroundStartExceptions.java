package app.foreground;

import android.app.ForegroundServiceStartNotAllowedException;

public final class ForegroundStartExceptions {

    // Only call on API 31+, where this exception class exists.
    public static boolean isForegroundStartNotAllowed(Object throwable) {
        // A null argument gives false, as instanceof does.
        return throwable instanceof ForegroundServiceStartNotAllowedException;
    }
}
