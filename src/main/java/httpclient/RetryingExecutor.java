/*
 * Sends an HttpRequest with retries and turns failures into server-state exceptions.
 * executeWithRetry first lets ServerGate refuse the call during backoff, then loops for up to
 * retryCountValue attempts. Each attempt in executeOnce reports the URL, gets an executor from the
 * provider, sends a Connection: close copy, and reads the whole body through ServerGate.stream.
 * Partial-outage and server-down errors end at once, timeouts go to handleFailure, and other
 * errors are retried after a growing sleep. Success resets the server-down backoff.
 */
package httpclient;

import okhttp3.Response;
import okhttp3.HttpUrl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backoff.Backoff;
import error.BaseException;
import error.ServerDownException;
import error.ServerPartialOutageException;
import error.ValidationException;
import app.event.EventSource;
import app.log.Logger;
import lombok.SneakyThrows;
import app.network.BaseNetworkChecker;

public class RetryingExecutor {
    private final javax.inject.Provider<RequestExecutor> executorProvider;
    protected EventSource reporter;
    private final Backoff statusChecker;
    /**
     * Base delay in milliseconds; attempt k is followed by a sleep of k times this, so three
     * failed tries sleep 2 s, 4 s, then 6 s before throwing.
     */
    private int retryDelayMillis = 1000 * 2;
    private final BaseNetworkChecker network;
    private final javax.inject.Provider<PinnedHttpClient> pinnedProvider;
    private
    final ServerGate serverGate;

    public RetryingExecutor(
            final javax.inject.Provider<RequestExecutor> executorProvider,
            final javax.inject.Provider<PinnedHttpClient> pinnedProvider,
            final EventSource reporter,
            final Backoff statusChecker,
            final ServerGate serverGate,
            final BaseNetworkChecker networkChecker) {
        this.executorProvider = executorProvider;
        this.reporter = reporter;
        this.statusChecker = statusChecker;
        this.serverGate = serverGate;
        this.network = networkChecker;
        this.pinnedProvider = pinnedProvider;
    }

    /**
     * Returns the last dot-separated part of the apiClass query value, e.g. "a.b.Users" gives
     * "Users"; a missing parameter, or "..." which splits to nothing, gives "api".
     */
    private String apiName(HttpUrl url) {
        String[] splits = null;

        String apiClass = url.queryParameter("apiClass");
        if (apiClass != null) {
            splits = apiClass.split("\\.");
        }

        if (splits != null && splits.length > 0)
            return splits[splits.length - 1]; // last part

        return "api";
    }

    /**
     * Names the event after the last path segment, e.g. /v1/users gives URL_users, and
     * /api?apiClass=x.Orders gives URL_Orders; an unparsable URL is ignored.
     */
    private void reportUrl(String urlOrg) {
        HttpUrl url = HttpUrl.parse(urlOrg);
        if (url == null) {
            return;
        }
        List<String> segments = url.pathSegments();
        if (segments != null && segments.size() > 0) {
            String name = segments.get(segments.size() - 1);

            if (name.equals("api")) {
                name = apiName(url);
            }

            name = "URL_" + name;

            reporter.onMessage(name, "Url: " + url);
        }
    }

    public String executeAsString(HttpRequest r) {
        byte[] body = executeWithRetry(r);
        // Decodes as UTF-8 whatever charset the response declares.
        return new String(body, StandardCharsets.UTF_8);
    }

    /**
     * Always throws. On a connected, non-captive network it advances the server-down backoff and
     * throws ServerDownException. Otherwise it throws ValidationException. A timeout is therefore
     * never retried.
     */
    @SneakyThrows
    private void handleFailure(String message, Exception e) {
        Logger.debug(message, e);
        if (network.isConnectedNotCaptive()) {
            statusChecker.nextServerDownDelay();
            throw new ServerDownException(e.getMessage());
        } else {
            Logger.warn("there is no connection - probably captive network");
            throw new ValidationException();
        }
    }

    private byte[] executeOnce(HttpRequest r) throws IOException, ServerPartialOutageException, ServerDownException {
        Response response = null;

        // Fetched on each attempt, so the provider decides whether a retry gets a new executor.
        RequestExecutor retrying = executorProvider.get();
        try {
            reportUrl(r.url().toString());

            // The copy forces Connection: close so the connection used by this attempt is not kept
            // for reuse.
            response = retrying.execute(r.newBuilder().closeConnection().build());
            InputStream in = serverGate.stream(response);
            // The whole body is read into memory before the response is closed below.
            return org.apache.commons.io.IOUtils.toByteArray(in);
        } finally {
            // closeQuietly accepts null, so a failure before any response exists still passes
            // through here.
            org.apache.commons.io.IOUtils.closeQuietly(response);
        }
    }


    /**
     * @return byte[] (usually UTF-8 with out wrapper)
     */
    @SneakyThrows
    public byte[] executeWithRetry(HttpRequest request) {
        // Throws ServerDownException before any attempt when the server is in backoff and the
        // request's noRedirect flag is set.
        serverGate.checkServerDown(request.isNoRedirect());

        // tries stays fixed for the delay formula, while i counts the attempts left.
        int tries = request.retryCountValue(), i = tries;

        byte[] body = null;
        BaseException errorOnLastRetry = null;

        while (i-- > 0) {
            try {
                body = executeOnce(request);
                // Cleared so a failure from an earlier attempt is not thrown after a later
                // success.
                errorOnLastRetry = null;
                break;
            } catch (ServerPartialOutageException e) {
                Logger.debug("got 510 from server - server partially down ", e);
                throw e;
            } catch (ServerDownException e) {
                Logger.debug("got 502 from server - server is down ", e);
                statusChecker.nextServerDownDelay();
                throw e;
            } catch (InterruptedIOException e) {
                if (e instanceof SocketTimeoutException) {
                    handleFailure("SocketTimeoutException", e);
                } else {
                    handleFailure("got 408 timeout", e);
                }
            } catch (Exception e) {
                errorOnLastRetry = new BaseException(e.getMessage(), e);
            }

            Logger.debug("Trying calling again");

            try {
                // The sleep also runs after the final failed attempt, e.g. with tries 2 and i 0 it
                // waits 4 s before the error is thrown.
                Thread.sleep(((tries - i) * retryDelayMillis));
            } catch (InterruptedException e) {
                // stop retrying and keep the interrupt status
                Thread.currentThread().interrupt();
                break;
            }
        }

        // Only the generic catch reaches the sleep, so after an interrupted sleep this field is
        // set and the failure is thrown.
        if (errorOnLastRetry != null) {
            Logger.debug("error", errorOnLastRetry);
            throw errorOnLastRetry;
        }
        // Reached after a successful attempt, or with retryCount 0, when no attempt runs and body
        // stays null.
        statusChecker.resetServerDown();

        return body;
    }


}
