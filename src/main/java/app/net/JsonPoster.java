/*
 * Sends a JSON object as an asynchronous POST to a full URL, using RestClient's body and header
 * helpers.
 */
package app.net;

import android.util.Pair;

import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class JsonPoster {
    private final OkHttpClient client;

    public JsonPoster(OkHttpClient client) {
        this.client = client;
    }

    public void post(String url, JsonObject json, Callback callback, List<Pair<String, String>> headers) {
        Request.Builder builder = new Request.Builder().url(url).post(RestClient.jsonBody(json));

        RestClient.addHeaders(builder, headers);
        // enqueue returns at once, and OkHttp later calls the callback on its own thread with the
        // response or the failure.
        client.newCall(builder.build()).enqueue(callback);
    }
}
