/*
 * Sends telemetry data, returning a Task that completes once sending finishes or fails.
 */
package app.playservices;

import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.tasks.Task;

public interface TelemetryDataSender {
    Task<Void> sendTelemetryData(TelemetryData telemetryData);
}
