package net.interceptor;

import app.core2.DeviceInfo;
import app.event.EventSource;
import backoff.Backoff;
import com.gallarix.storage.AuthorizationState;
import error.BaseException;
import error.ServerDownException;
import error.ServerPartialOutageException;
import httpclient.ServerGate;
import okhttp3.Response;

import java.io.InputStream;

/**
 * The worker graph's ServerGate: hands out the body of a successful answer; a refused API key
 * (401/403) marks the authorization attempt and tells the SDK (AUTHORIZATION_FAILED); 502 and 510
 * are the server-down and partial-outage answers RetryingExecutor handles.
 */
public class ApiResponseFetcher extends ServerGate {
    private final AuthorizationState authorizationState;
    private final EventSource eventSource;

    public ApiResponseFetcher(Backoff serverStatus, DeviceInfo deviceInfo, AuthorizationState authorizationState, EventSource eventSource) {
        super(serverStatus, deviceInfo);
        this.authorizationState = authorizationState;
        this.eventSource = eventSource;
    }

    @Override
    public InputStream stream(Response response) {
        int code = response.code();
        if (response.isSuccessful() && response.body() != null) {
            authorizationState.resetAuthorizationAttempt();
            return response.body().byteStream();
        }
        if (code == 401 || code == 403) {
            authorizationState.markAuthorizationAttempt();
            eventSource.onAuthorizationFailed();
        } else if (code == 502) {
            throw new ServerDownException("Server is down: " + code);
        } else if (code == 510) {
            throw new ServerPartialOutageException("Server is partially down: " + code);
        }
        throw new BaseException("Server answered " + code);
    }
}
