/*
 * OkHttp interceptor that, in debug builds, logs each request's line, headers and POST body, times
 * the call, and logs the status line and at most 2048 bytes of the response body. Other builds
 * forward the request unchanged. Exceptions from the chain are logged and then rethrown. After a
 * response comes back, in any build, responses whose URL is a registration URL are handed to the
 * RequestLogger.
 */
package app.net;

import app.account.signup.LicenseActivationClient;
import app.core.AppUtils;
import app.diagnostics.RequestLogger;
import app.log.Logger;

import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.text.Charsets;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;

public final class LoggingInterceptor implements Interceptor {
    private final RequestLogger logCollector;

    public LoggingInterceptor(RequestLogger requestLogger) {
        this.logCollector = requestLogger;
    }

    /**
     * Logs the outgoing request, proceeds down the chain, and then logs the status, the elapsed
     * time and a peeked copy of the body, returning the response untouched.
     */
    private final Response logExchange(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        Logger.debug("Sending request to " + request.url());
        Logger.debug("--> " + request.method() + " " + request.url());
        Logger.debug("Headers: " + request.headers());

        String method = request.method();

        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps the lower-casing free of locale-specific case rules, so the comparison
        // with "post" behaves the same on every device locale.
        String lowerMethod = method.toLowerCase(locale);

        if (lowerMethod.equals("post")) {
            if (request.body() != null) {
                RequestBody body = request.body();
                // readRequestBody writes the body into a buffer; if that fails, a fixed message is
                // logged in its place and no error is thrown.
                String requestBody = readRequestBody(body);
                Logger.debug("Body: " + requestBody);
            }
        }

        Logger.debug("--> END " + request.method());
        // Timing starts just before proceed, so it covers the network exchange and any later
        // interceptors, but not the logging above.
        long startNs = System.nanoTime();
        Response response = chain.proceed(chain.request());
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        StringBuilder msg = new StringBuilder();
        msg.append("<-- ").append(response.code());
        // An empty reason phrase is left out to avoid a double space; for example, code 200,
        // message "OK" and 35 ms give "<-- 200 OK <url> ( 35 ms)".
        msg.append(response.message().length() == 0 ? "" : " " + response.message())
                .append(' ')
                .append(response.request().url())
                .append(" ( ")
                .append(tookMs)
                .append(" ms)");
        Logger.debug(msg.toString());

        final String responseToString = response.toString();
        Logger.debug(responseToString);

        // peek at most 2048 bytes so the response body stays readable for the caller
        ResponseBody r = response.peekBody(2048);
        // promisesBody looks at the request method, the status code and the length headers; for
        // example, a 204 response logs "no body return".
        if (!HttpHeaders.promisesBody(response)) {
            Logger.debug("Body: no body return");
        } else {
            String body = r.string();
            Logger.debug("Body: " + body);
            byte[] bytes = body.getBytes(Charsets.UTF_8);
            // Counts the peeked text after re-encoding it as UTF-8, so a body longer than 2048
            // bytes reports about the peek size rather than its full length.
            Logger.debug("<-- END HTTP (" + bytes.length + "-byte body)");
            return response;
        }
        Logger.debug("<-- END HTTP");
        return response;
    }

    private final Response interceptSafely(Interceptor.Chain chain) throws IOException {
        try {
            if (AppUtils.isDebugBuild()) {
                return logExchange(chain);
            }

            return chain.proceed(chain.request());
        } catch (Exception e) {
            Logger.error("<-- Request FAILED:", e);
            // Rethrowing lets the caller see the failure; the catch only adds a log line.
            throw e;
        }
    }

    private final String readRequestBody(RequestBody requestBody) {
        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException exception) {
            return "Can't parse request body";
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = interceptSafely(chain);

        // response.request() is the request that produced this response, which after redirects can
        // differ from the request that came in.
        final Request request = response.request();

        String urlString = request.url().url().toString();
        // The URL check runs in every build, not just debug, and only registration URLs reach the
        // collector.
        if (LicenseActivationClient.isRegistrationUrl(urlString)) {
            this.logCollector.logResponse(response);
        }
        return response;
    }
}
