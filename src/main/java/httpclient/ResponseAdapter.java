package httpclient;

import com.gallarix.x0.e0_2;

import java.security.cert.Certificate;
import java.util.List;

import com.gallarix.common.cert.AnalysisReport;
import com.gallarix.common.cert.ReportIndex;

public class ResponseAdapter implements AnalysisReport {
    private final e0_2 response;

    public ResponseAdapter(e0_2 response) {
        this.response = response;
    }

    @Override
    public int getSeverity() {
        return response.q();
    }

    @Override
    public ReportIndex getResult() {
        return new HeadersAdapter(response.t());
    }

    @Override
    public void reset() {
        response.close();
    }

    @Override
    public String getName() {
        return response.n().F();
    }

    @Override
    public List<Certificate> getEntries() {
        return response.s().d();
    }
}
