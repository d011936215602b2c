/*
 * Adapts OkHttp Headers to ReportIndex. getAll returns every header as a name-to-values map, and
 * findAll returns the values of one field, read from the wrapped Headers on each call.
 */
package httpclient;

import okhttp3.Headers;

import java.util.List;
import java.util.Map;

import com.gallarix.common.cert.ReportIndex;

public class HeadersAdapter implements ReportIndex {
    private final Headers headers;

    @Override
    public Map<String, List<String>> getAll() {
        return headers.toMultimap();
    }

    @Override
    public List<String> findAll(String field) {
        return headers.values(field);
    }

    public HeadersAdapter(Headers headers) {
        this.headers = headers;
    }
}
