package httpclient;

import com.gallarix.x0.v_2;

import java.util.List;
import java.util.Map;

import com.gallarix.common.cert.ReportIndex;

public class HeadersAdapter implements ReportIndex {
    private final v_2 headers;

    @Override
    public Map<String, List<String>> getAll() {
        return headers.k();
    }

    @Override
    public List<String> findAll(String field) {
        return headers.j(field);
    }

    public HeadersAdapter(v_2 headers) {
        this.headers = headers;
    }
}
