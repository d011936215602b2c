package httpclient;

import com.gallarix.x0.c0_2;
import com.gallarix.x0.e0_2;
import com.gallarix.x0.f_2;
import com.gallarix.x0.x_2;
import com.gallarix.x0.y_2;
import com.gallarix.x0.z_2;

import java.util.concurrent.TimeUnit;

import app.typeutil.StringUtils;

/**
 * {@link RequestExecutor} implementation backed by the bundled HTTP client.
 */

public class HttpTransport implements RequestExecutor {

    private final f_2 httpClient;
    private final z_2 callFactory;
    private static final y_2 JSON_TYPE = y_2.d("application/json; charset=utf-8");
    private static final y_2 ZIP_TYPE = y_2.d("application/zip");
    private final String userAgent;

    public HttpTransport(final z_2.b_2 builder, final String userAgent, final x_2 correlationIdInterceptor) {
        this.httpClient = new f_2.a_2().c().b();
        this.userAgent = StringUtils.isEmpty(userAgent) ? "ExampleAgentKit" : userAgent;

        // 30 second timeouts plus the correlation-id interceptor
        callFactory = builder
                .a(30, TimeUnit.SECONDS)
                .b(correlationIdInterceptor)
                .h(30, TimeUnit.SECONDS)
                .j(30, TimeUnit.SECONDS)
                .g();

    }


    /**
     * Execute the HTTP request with the underline library implementation
     *
     * @param r with all HTTP parameters
     * @return Response
     */
    @Override
    public e0_2 execute(final HttpRequest r) {


        // headers, cache settings and url of the request
        c0_2.a_2 builder = new c0_2.a_2()
                .b(r.headers())
                .a(httpClient)
                .c(r.url());

        if (r.isCloseConnection()) {
            builder.k("Connection", "close");
        }

        switch (r.method()) {
            case POST:
                builder.i(r.body());
                break;
            case PUT:
                builder.l(r.body());
                break;
            case DELETE:
                builder.d(r.body());
                break;
            case GET:
                break;
        }
        c0_2 request = builder.h();
        return callFactory.c(request).r();
    }

}
