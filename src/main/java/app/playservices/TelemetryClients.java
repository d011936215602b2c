/*
 * Creates telemetry senders; each call builds a new TelemetrySenderClient for the given context
 * and options.
 */
package app.playservices;

import android.content.Context;

import app.playservices.telemetry.TelemetrySenderClient;

public class TelemetryClients {

    public static TelemetryDataSender getClient(Context context) {
        // Uses options with no API name, whose Bundle form is empty.
        return createClient(context, ClientApiOptions.NO_OPTIONS);
    }

    public static TelemetryDataSender createClient(Context context, ClientApiOptions apiOptions) {
        return new TelemetrySenderClient(context, apiOptions);
    }

}
