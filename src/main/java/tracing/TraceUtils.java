/*
 * Reports whether Android system tracing is currently enabled, using Trace.isEnabled.
 */
package tracing;

import android.os.Trace;

final class TraceUtils {

    public static boolean isTraceEnabled(){
        return Trace.isEnabled();
    }
}
