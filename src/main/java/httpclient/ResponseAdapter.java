/*
 * Presents an OkHttp Response as an AnalysisReport: the status code as severity, headers as the
 * result index, body text as name, and TLS peer certificates as entries. reset closes the
 * response.
 */
package httpclient;

import okhttp3.Response;

import java.security.cert.Certificate;
import java.util.List;

import com.gallarix.common.cert.AnalysisReport;
import com.gallarix.common.cert.ReportIndex;
import lombok.SneakyThrows;

public class ResponseAdapter implements AnalysisReport {
    private final Response response;

    public ResponseAdapter(Response response) {
        this.response = response;
    }

    @Override
    public int getSeverity() {
        return response.code();
    }

    @Override
    public ReportIndex getResult() {
        return new HeadersAdapter(response.headers());
    }

    @Override
    public void reset() {
        response.close();
    }

    @Override
    @SneakyThrows
    public String getName() {
        // Reads and consumes the body, so it works once per response; IO errors escape undeclared
        // through @SneakyThrows.
        return response.body().string();
    }

    @Override
    public List<Certificate> getEntries() {
        // Needs a TLS response, because handshake() is null for plain HTTP.
        return response.handshake().peerCertificates();
    }
}
