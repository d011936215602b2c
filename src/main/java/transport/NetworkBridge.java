/*
 * Abstract set of hooks into HTTP request, header, connection and TLS internals. The
 * implementation is reached through the mutable static field, and callers go through it.
 */
package transport;

import com.gallarix.http.Address;
import com.gallarix.http.ConnectionSpec;
import com.gallarix.http.Headers;
import com.gallarix.http.Request;
import com.gallarix.http.Response;

import javax.net.ssl.SSLSocket;

import net.Connection;
import net.Stream;

public abstract class NetworkBridge {
    /**
     * Public, non-final and static, so it stays null until some code assigns it, and it can be
     * replaced at any time.
     */
    public static NetworkBridge instance;

    public abstract int priorityOf(Request.Builder builder);

    public abstract Connection connectionOf(Request request);

    public abstract Stream streamOf(Response response);

    /**
     * Applies the given connection spec's TLS settings to the socket; the meaning of the boolean
     * is defined by the implementation.
     */
    public abstract void applyTlsSettings(ConnectionSpec connectionSpec, SSLSocket sslSocket, boolean m);

    public abstract void setHeader(Headers.Builder builder, String str);

    public abstract void addHeader(Headers.Builder builder, String str, String value);

    public abstract void attachConnection(Request.Builder builder, Connection connection);

    public abstract boolean sameConnection(Address address, Address address2);
}
