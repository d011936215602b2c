/*
 * RequestExecutor that sends an HttpRequest through an OkHttp client with 30-second connect, read
 * and write timeouts and the correlation-id interceptor. When no user agent is given, a fixed one
 * is used. Each call copies the request's headers, forces no-cache, sets User-Agent, adds
 * Connection: close on request, and attaches a body for POST, PUT and DELETE. It then runs the
 * call synchronously and returns the Response, which the caller must close.
 */
package httpclient;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import app.typeutil.StringUtils;
import lombok.SneakyThrows;

/**
 * {@link RequestExecutor} implementation backed by the bundled HTTP client.
 */

public class HttpTransport implements RequestExecutor {

    /**
     * Despite its name this is the shared no-cache setting, built once and reused on every call.
     */
    private final CacheControl httpClient;
    private final OkHttpClient callFactory;
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private static final MediaType ZIP_TYPE = MediaType.get("application/zip");
    private final String userAgent;

    public HttpTransport(final OkHttpClient.Builder builder, final String userAgent, final Interceptor correlationIdInterceptor) {
        this.httpClient = new CacheControl.Builder().noCache().build();
        // A fixed agent string is used whenever StringUtils.isEmpty reports the given one empty.
        this.userAgent = StringUtils.isEmpty(userAgent) ? "ExampleAgentKit" : userAgent;

        // 30 second timeouts plus the correlation-id interceptor
        callFactory = builder
                .connectTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(correlationIdInterceptor)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();

    }


    /**
     * Execute the HTTP request with the underline library implementation
     *
     * @param r with all HTTP parameters
     * @return Response
     */
    @Override
    @SneakyThrows
    public Response execute(final HttpRequest r) {


        // headers, cache settings and url of the request
        Request.Builder builder = new Request.Builder()
                .headers(r.headers())
                .cacheControl(httpClient)
                .url(r.url());

        // Set after copying the request's headers, so it replaces any User-Agent they carried.
        builder.header("User-Agent", userAgent);

        if (r.isCloseConnection()) {
            builder.header("Connection", "close");
        }

        switch (r.method()) {
            case POST:
                builder.post(r.body());
                break;
            case PUT:
                builder.put(r.body());
                break;
            case DELETE:
                builder.delete(r.body());
                break;
            // GET skips body() because HttpRequest.body() throws for GET.
            case GET:
                break;
        }
        Request request = builder.build();
        // Blocking call; an IOException such as SocketTimeoutException escapes undeclared through
        // @SneakyThrows, which lets RetryingExecutor catch timeouts by type.
        return callFactory.newCall(request).execute();
    }

}
