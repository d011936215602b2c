package httpclient;

import okhttp3.Response;

/**
 * Execute simple HTTP request.
 */
public interface RequestExecutor {

    Response execute(HttpRequest request);

}
