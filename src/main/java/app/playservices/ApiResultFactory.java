/*
 * Turns a Play services Status into the matching exception type.
 */
package app.playservices;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public class ApiResultFactory {

    public static ApiException fromStatus(Status status) {
        // A status that carries a resolution becomes a ResolvableApiException, so callers can
        // start that resolution.
        if (status.hasResolution()) {
            return new ResolvableApiException(status);
        } else {
            return new ApiException(status);
        }
    }
}
