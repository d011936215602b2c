/*
 * Immutable request description made through its Builder: URL, method, headers, a string or file
 * body, a retry count, and no-redirect and close-connection flags. Builder methods set the method
 * and body together, and build() checks only that a URL was set. newBuilder() copies every field
 * so a request can be varied, as RetryingExecutor does to add closeConnection. body() turns the
 * stored string or file into an OkHttp RequestBody only when the request is sent.
 */
package httpclient;

import okhttp3.RequestBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;

import java.io.File;

import net.method.HttpMethod;

public class HttpRequest {

    private final HttpUrl url;
    private final HttpMethod method;
    private final Headers headers;
    private final String bodyString;
    private final File bodyFile;
    private final int retryCount;
    private final boolean noRedirect;
    private final boolean closeConnection;

    HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        // Headers are frozen here, so later changes to the Builder do not reach this request.
        this.headers = builder.headers.build();
        this.bodyString = builder.bodyString;
        this.bodyFile = builder.bodyFile;
        this.retryCount = builder.retryCount;
        this.noRedirect = builder.noRedirect;
        this.closeConnection = builder.closeConnection;
    }

    public Headers headers() {
        return headers;
    }

    public HttpMethod method() {
        return method;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * The media type is null, so OkHttp derives no Content-Type from the body; only a header such
     * as the one from contentTypeJson supplies it.
     */
    public RequestBody body() {
        if (method == HttpMethod.GET) {
            throw new IllegalStateException("requestBody not available in GET");
        }
        // A non-null string wins over a file; an empty string gives a zero-length body.
        if (bodyString != null) {
            if (bodyString.isEmpty()) {
                return RequestBody.create(null, new byte[]{}); // no content
            }
            return RequestBody.create(null, bodyString);
        }
        if (bodyFile != null) {
            return RequestBody.create(null, bodyFile);
        } else {
            // Through the Builder, POST and PUT always carry a non-null string, since body() and
            // put() reject null.
            throw new NullPointerException("body == null or file == null");
        }
    }

    public int retryCountValue() {
        return retryCount;
    }

    public boolean isNoRedirect() {
        return noRedirect;
    }

    public boolean isCloseConnection() {
        return closeConnection;
    }

    public HttpUrl url() {
        return url;
    }

    /**
     * retryCount is the total number of attempts RetryingExecutor makes: the default 1 means one
     * try, 3 means up to three.
     */
    public static class Builder {

        HttpUrl url;
        HttpMethod method = HttpMethod.GET;
        String bodyString;
        File bodyFile;
        int retryCount = 1;
        boolean noRedirect = false;
        Headers.Builder headers = new Headers.Builder();
        boolean closeConnection = false;

        public Builder() {
        }

        /**
         * Copies headers into a fresh builder so edits to the copy leave the source request
         * unchanged.
         */
        private Builder(HttpRequest request) {
            this.url = request.url;
            this.method = request.method;
            this.bodyString = request.bodyString;
            this.bodyFile = request.bodyFile;
            this.retryCount = request.retryCount;
            this.noRedirect = request.noRedirect;
            this.headers = new Headers.Builder().addAll(request.headers);
            this.closeConnection = request.closeConnection;
        }


        /**
         * Setting method and body together means get() clears any body and a later put() replaces
         * a body() string.
         */
        private Builder setMethod(HttpMethod method, String body) {
            this.method = method;
            this.bodyString = body;
            return this;
        }

        public Builder retryCount(int retries) {
            // Zero is accepted; only negatives are rejected.
            if (retries < 0) {
                throw new IllegalStateException("retryCount < 0");
            }
            retryCount = retries;
            return this;
        }

        public Builder headers(Headers headers) {
            // Replaces every header set so far, including those from acceptJson or
            // contentTypeJson, so call it before them.
            this.headers = headers.newBuilder();
            return this;
        }

        public Builder url(HttpUrl url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            this.url = url;
            return this;
        }


        public Builder body(String bodyString) {
            // An empty string passes this check and is later sent as a zero-length POST body.
            if (bodyString == null) {
                throw new IllegalStateException("body == null");
            }

            return setMethod(HttpMethod.POST, bodyString);
        }


        public HttpRequest build() {
            // The URL is the one required field; the method defaults to GET.
            if (url == null) {
                throw new IllegalStateException("url == null");
            }

            return new HttpRequest(this);
        }

        public Builder get() {
            return setMethod(HttpMethod.GET, null);
        }

        public Builder put(String body) {
            if (body == null) {
                throw new IllegalStateException("body == null");
            }
            return setMethod(HttpMethod.PUT, body);
        }

        public Builder contentTypeJson() {
            // set() replaces any earlier Content-Type rather than adding a second one.
            this.headers.set("Content-Type", "application/json");
            return this;
        }

        public Builder url(String url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            // HttpUrl.get throws IllegalArgumentException for a malformed URL.
            return url(HttpUrl.get(url));
        }

        public Builder acceptJson() {
            this.headers.set("Accept", "application/json");
            // Also sets Content-Type to JSON, even on a GET.
            return contentTypeJson();
        }

        public Builder closeConnection() {
            // Only turns the flag on; the Builder offers no way to turn it off again.
            closeConnection = true;
            return this;
        }
    }
}
