package httpclient;

import com.gallarix.x0.e0_2;

/**
 * Execute simple HTTP request.
 */
public interface RequestExecutor {

    e0_2 execute(HttpRequest request);

}
