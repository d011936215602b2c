/*
 * Base for the component that turns a Response into the body stream RetryingExecutor reads and
 * that blocks calls while the server is in backoff. checkServerDown consults the shared Backoff
 * and, only for requests flagged noRedirect, logs the remaining delay in whole minutes with the
 * next retry time before throwing ServerDownException.
 */
package httpclient;

import okhttp3.Response;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import backoff.Backoff;
import backoff.BackoffResult;
import app.core2.DeviceInfo;
import error.ServerDownException;
import app.log.Logger;
import lombok.SneakyThrows;

public abstract class ServerGate {
    private final Backoff serverStatus;
    protected final DeviceInfo timeFormatter;

    protected ServerGate(Backoff serverStatus, DeviceInfo timeFormatter) {
        this.serverStatus = serverStatus;
        this.timeFormatter = timeFormatter;
    }

    public abstract InputStream stream(Response response);

    @SneakyThrows
    public void checkServerDown(boolean noRedirect) {
        BackoffResult state = serverStatus.getServerDownBackoff();
        // Requests without the flag go ahead even during backoff.
        if (noRedirect && state.isInBackoff()) {
            Logger.warn(String.format("Not trying to call server. Server is down for %s minutes until %s",
                    TimeUnit.MILLISECONDS.toMinutes(state.getDelay()),
                    timeFormatter.formatTime(state.getNextRetryTime())));
            throw new ServerDownException("Server is down.");
        }
    }


}
