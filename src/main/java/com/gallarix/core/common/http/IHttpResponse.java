/*
 * Declares a read-only view of one HTTP response: status code, headers, body text and peer
 * certificates, plus close.
 */
package com.gallarix.core.common.http;

import java.security.cert.Certificate;
import java.util.List;

public interface IHttpResponse {

    int code();

    IHttpResponseHeaders headers();

    String body();

    List<Certificate> handshakePeerCertificates();

    void close();
}
