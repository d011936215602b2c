package httpclient;

import com.gallarix.x0.d0_2;
import com.gallarix.x0.v_2;
import com.gallarix.x0.w_2;

import java.io.File;

import net.method.HttpMethod;

public class HttpRequest {

    private final w_2 url;
    private final HttpMethod method;
    private final v_2 headers;
    private final String bodyString;
    private final File bodyFile;
    private final int retryCount;
    private final boolean noRedirect;
    private final boolean closeConnection;

    HttpRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = builder.headers.d();
        this.bodyString = builder.bodyString;
        this.bodyFile = builder.bodyFile;
        this.retryCount = builder.retryCount;
        this.noRedirect = builder.noRedirect;
        this.closeConnection = builder.closeConnection;
    }

    public v_2 headers() {
        return headers;
    }

    public HttpMethod method() {
        return method;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public d0_2 body() {
        if (method == HttpMethod.GET) {
            throw new IllegalStateException("requestBody not available in GET");
        }
        if (bodyString != null) {
            if (bodyString.isEmpty()) {
                return d0_2.d(null, new byte[]{}); // no content
            }
            return d0_2.c(null, bodyString);
        }
        if (bodyFile != null) {
            return d0_2.b(null, bodyFile);
        } else {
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

    public w_2 url() {
        return url;
    }

    public static class Builder {

        w_2 url;
        HttpMethod method = HttpMethod.GET;
        String bodyString;
        File bodyFile;
        int retryCount = 1;
        boolean noRedirect = false;
        v_2.a_2 headers = new v_2.a_2();
        boolean closeConnection = false;

        public Builder() {
        }

        private Builder(HttpRequest request) {
            this.url = request.url;
            this.method = request.method;
            this.bodyString = request.bodyString;
            this.bodyFile = request.bodyFile;
            this.retryCount = request.retryCount;
            this.noRedirect = request.noRedirect;
            this.headers = new v_2.a_2().a(request.headers);
            this.closeConnection = request.closeConnection;
        }


        private Builder setMethod(HttpMethod method, String body) {
            this.method = method;
            this.bodyString = body;
            return this;
        }

        public Builder retryCount(int retries) {
            if (retries < 0) {
                throw new IllegalStateException("retryCount < 0");
            }
            retryCount = retries;
            return this;
        }

        public Builder headers(v_2 headers) {
            this.headers = headers.a();
            return this;
        }

        public Builder url(w_2 url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            this.url = url;
            return this;
        }


        public Builder body(String bodyString) {
            if (bodyString == null) {
                throw new IllegalStateException("body == null");
            }

            return setMethod(HttpMethod.POST, bodyString);
        }


        public HttpRequest build() {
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
            this.headers.c("Content-Type", "application/json");
            return this;
        }

        public Builder url(String url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            return url(w_2.l(url));
        }

        public Builder acceptJson() {
            this.headers.c("Accept", "application/json");
            return contentTypeJson();
        }

        public Builder closeConnection() {
            closeConnection = true;
            return this;
        }
    }
}
