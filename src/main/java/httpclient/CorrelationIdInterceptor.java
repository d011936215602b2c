package httpclient;

import android.net.ConnectivityManager;

import com.gallarix.x0.c0_2;
import com.gallarix.x0.e0_2;
import com.gallarix.x0.x_2;

import java.util.UUID;

import app.core2.DeviceInfo;
import app.log.Logger;

public class CorrelationIdInterceptor implements x_2 {

    private final ConnectivityManager connectivityManager;

    public CorrelationIdInterceptor(final ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    // Adds a random correlation id header to each outgoing request.
    @Override
    public e0_2 a(final x_2.a_2 chain) {
        if (DeviceInfo.isAvailable()) {
            return chain.a(chain.b());
        }

        String id = UUID.randomUUID().toString();
        c0_2 request = chain.b().g()
                .g("X-sbm-correlation-id", id)
                .h();
        Logger.debug("Sending request to " + request.h().G() + " with id - " + id);
        return chain.a(request);
    }

}
