/*
 * Base for REST clients: a subclass supplies the base URL, and each request is built by appending
 * a resource path, setting a JSON Content-Type, adding the caller's headers and creating an OkHttp
 * call. sendRequest returns the call unstarted so a subclass can run or enqueue it, while postJson
 * enqueues an asynchronous POST. The static helpers are shared with JsonPoster.
 */
package app.net;

import android.util.Pair;

import com.google.gson.JsonObject;

import java.util.List;

import app.log.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class RestClient {

    private final OkHttpClient client;

    public RestClient(OkHttpClient client) {
        this.client = client;
    }

    /**
     * A null list means no extra headers; addHeader appends rather than replaces, so repeated
     * names are all sent, including a second Content-Type.
     */
    static void addHeaders(Request.Builder requestBuilder, List<Pair<String, String>> headers) {
        if (headers != null) {
            for (Pair<String, String> header : headers) {
                requestBuilder.addHeader(header.first, header.second);
            }
        }
    }

    static RequestBody jsonBody(JsonObject json) {
        // The media type names no charset, so OkHttp encodes the JSON text as UTF-8.
        return RequestBody.create(MediaType.get("application/json"), json.toString());
    }

    protected abstract String getBaseUrl();

    private String buildUrl(String resPath) {
        // Plain concatenation with no slash handling; for example, base "b/api" and path "v1" give
        // "b/apiv1", so the path must bring its own separator.
        return getBaseUrl() + resPath;
    }

    /**
     * When isPost is false, the body is ignored and a GET is built; the call that comes back has
     * not yet run.
     */
    protected Call sendRequest(String resPath, boolean isPost, RequestBody body, List<Pair<String, String>> headers) {
        String url = buildUrl(resPath);
        Request.Builder builder = newRequestBuilder(url, headers);
        if (isPost) {
            Logger.debug("postRequest - url = " + url);
            builder.post(body);
        } else {
            Logger.debug("getRequest - url = " + url);
            builder.get();
        }
        return execute(builder);
    }

    protected Request.Builder newRequestBuilder(String url, List<Pair<String, String>> headers) {
        // header replaces any earlier value, so each request, GETs included, starts with exactly
        // one Content-Type before the caller's headers are added.
        Request.Builder builder = new Request.Builder()
                .url(url)
                .header("Content-Type", "application/json");
        addHeaders(builder, headers);
        return builder;
    }

    protected Call execute(Request.Builder builder) {
        Request request = builder.build();
        // Builds the call only; the caller decides whether to run it synchronously or enqueue it.
        return client.newCall(request);
    }

    public void postJson(String resPath, JsonObject json, Callback callback, List<Pair<String, String>> headers) {
        sendRequest(resPath, true, jsonBody(json), headers).enqueue(callback);
    }
}
