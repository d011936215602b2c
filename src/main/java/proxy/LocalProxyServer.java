/*
 * Runs a local HTTP proxy on a loopback port and forwards each accepted client through a
 * ProxyConnector to one fixed upstream host and port. The server thread binds, initializes the
 * connector, signals readiness on syncLock, then hands each loopback client to a ClientHandler on
 * a cached pool. The handler parses a CONNECT or absolute-form request line, opens the upstream
 * socket, writes the request and client headers, then relays both directions with two Relay
 * threads. startServer must precede awaitStarted, and stopServer closes the listener and every
 * socket tracked in activeSockets. validateCredentials runs a throwaway instance and maps one
 * proxied HTTPS request to a SaseError.
 */
package proxy;

import android.net.TrafficStats;
import android.util.Pair;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.model.Policy;
import com.velrino.urlrsdk.utils.DeviceLogUtils;
import com.velrino.urlrsdk.utils.ContextHolder;
import com.velrino.urlrsdk.utils.FileUtils;
import com.velrino.urlrsdk.utils.NetworkUtils2;
import com.velrino.vpnsdk.utils.NativeUtils;
import com.velrino.vpnsdk.utils.ThreadUtils;
import com.velrino.vpnsdk.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;

public class LocalProxyServer extends Thread {

  /**
   * Upper bound in milliseconds (10 seconds) that awaitStarted waits for the server thread to
   * signal readiness.
   */
  private static final long startTimeout = TimeUnit.SECONDS.toMillis(10);

  public interface ProxyListener {
    void onMessage(String name, String message);
    void onError(Throwable error);
    void onReady(String name);
    void onEvent(String name, String evt);
  }

  /**
   * Supplies the upstream side: initialize is called once by the server thread before readiness is
   * signalled, connect always targets the configured targetHost and targetPort, and writeRequest
   * returns the byte count it sent.
   */
  public interface ProxyConnector {
    boolean initialize();

    TunnelFilter getFilter();

    Socket connect(String host, int port, int timeoutMs);

    int writeRequest(Socket isTls, String host, int port, String requestLine, List<String> requestHeaders) throws IOException;

    /**
     * Headers the connector adds to every request; any client header with the same field name is
     * dropped in their favour.
     */
    List<String> getHeaders();

    String getName();
  }

  /**
   * Applied once, before plain copying, to the upstream-to-client stream; a negative result ends
   * that direction, otherwise the result is counted as bytes copied.
   */
  public interface TunnelFilter {
    int applyFilter(String tag, String what, InputStream isTls, OutputStream os, String accountId, String fqdn, ProxyListener listener);
  }

  /**
   * Copies one socket's input to another socket's output on its own thread, counting bytes in
   * bytesCopied.
   */
  static class Relay extends Thread {
    private final InputStream input;
    private final OutputStream output;
    public long bytesCopied = 0;
    private final String label;
    private final TunnelFilter filter;
    private final ProxyListener listener;
    private final ProxyListener sink;
    private final String account;
    private final String host;

    public Relay(ProxyListener listener, String tag, Socket r, Socket w, TunnelFilter filter, ProxyListener sink, String accountId, String host) throws IOException {
      this.listener = listener;
      this.label = tag;
      this.input = r.getInputStream();
      this.output = w.getOutputStream();
      this.filter = filter;
      this.sink = sink;
      this.account = accountId;
      this.host = host;
      // The thread starts from inside the constructor, so every field above must already be
      // assigned at this point.
      this.start();
    }

    /**
     * Returns (client-to-upstream bytes, upstream-to-client bytes) once both directions finish;
     * the filter applies only to the upstream-to-client direction.
     */
    public static Pair<Long,Long> pipeBothWays(String tag, Socket isApp, Socket isTls, TunnelFilter filter, ProxyListener sink, String accountId, String host) {
      Relay inbound, outbound;
      try {
        inbound  = new Relay(sink, tag + ": ->", isApp, isTls, null, null, accountId, host);
        outbound = new Relay(sink, tag + ": <-", isTls, isApp, filter, sink, accountId, host);
      } catch (Throwable ur) {
        // Reached when either Relay constructor fails, for example because a socket stream is
        // unavailable.
        return new Pair<Long,Long>(0L, 0L);
      }
      // Both joins block until each direction reaches end of stream or an error, so the caller's
      // finally only closes sockets after relaying stops.
      try { inbound.join(); } catch (Throwable e) {}
      try { outbound.join(); } catch (Throwable e) {}
      return new Pair<Long,Long>(inbound.bytesCopied, outbound.bytesCopied);
    }

    @Override
    public void run() {
      // 10 is Thread.MAX_PRIORITY.
      setPriority(10);
      if (filter != null) {
        int filterResult = filter.applyFilter("SASEProxyServer", label, input, output, account, host, listener);
        if (filterResult < 0) return;
        bytesCopied += filterResult;
      }
      byte[] buffer = new byte[512];
      int bytes;
      try {
        // read returns -1 at end of stream, which ends the loop; closing either socket from
        // another thread surfaces as one of the exceptions below.
        while ((bytes = this.input.read(buffer)) > 0) {
          this.output.write(buffer, 0, bytes);
          this.bytesCopied += bytes;
        }
      } catch (SocketTimeoutException ste) {
        //ignore on purpose and close gracefully
      } catch (SocketException se) {
        String seString = se.toString();
        // A SocketException whose text mentions "closed" is the normal result of the peer or
        // stopServer closing a socket, so only other socket errors are logged.
        if (!seString.toLowerCase().contains("closed")) {
          UrlReputationSdk.LogE("SASEProxyServer", label + " <" + se + ">");
        }
      } catch (Throwable e) {
        UrlReputationSdk.LogE("SASEProxyServer", label + " <" + e + ">");
      }
    }
  }

  private ServerSocket socket;
  private final ExecutorService executor;
  private final int port;
  /**
   * Volatile because the accept loop, client handlers and stopServer read and write it from
   * different threads.
   */
  private volatile boolean running;

  private final Object syncLock = new Object();
  /**
   * Guarded by syncLock; set by markReady on both successful start and startup failure, so it
   * means "startup finished", not "started successfully".
   */
  private boolean ready;

  private final ProxyListener listener;
  private final ProxyConnector connector;
  private final String account;
  private final String targetHost;
  private final int targetPort;
  private int localPort;
  /**
   * Concurrent set so handlers can add and remove sockets while closeActiveSockets iterates
   * without a ConcurrentModificationException.
   */
  private final Set<Socket> activeSockets;

  public LocalProxyServer(String account, String testHost, int testPort, int port, ProxyConnector connector, ProxyListener listener) {
    this.executor = Executors.newCachedThreadPool();
    this.running = false;
    this.socket = null;
    this.activeSockets = Collections.newSetFromMap(new ConcurrentHashMap<>());
    this.localPort = -1;
    this.port = port;
    this.listener = listener;
    this.connector = connector;
    this.account = account;
    this.targetHost = testHost;
    this.targetPort = testPort;
    this.ready = false;
  }

  public static void notifyReady(LocalProxyServer proxy) {
    proxy.listener.onReady(proxy.account);
  }

  public static void notifyMessage(LocalProxyServer proxy, String message) {
    proxy.listener.onMessage(proxy.account, message);
  }

  /**
   * Closes and forgets every tracked client and upstream socket, which unblocks their Relay
   * threads and handlers; removal during iteration is allowed by the concurrent key set.
   */
  private void closeActiveSockets() {
    synchronized(this) {
      int closeCount = 0;
      for (Socket s : activeSockets) {
        FileUtils.closeQuietly(s);
        activeSockets.remove(s);
        closeCount++;
      }
      if (closeCount > 0)
          UrlReputationSdk.LogV("SASEProxyServer", describe() + ": closed " + closeCount + " active sockets");
    }
  }

  private class ClientHandler implements Runnable {

    private final Socket clientSocket;

    private ClientHandler(Socket cs) {
      this.clientSocket = cs;
    }

    /**
     * Reads the rest of the client's header block up to the blank line (or end of stream, since
     * readLine then returns ""), drops hop-by-hop and overridden headers, then appends the
     * connector's headers.
     */
    private List<String> readHeaders(List<String> discardedHeaders, Socket isApp) throws IOException {

      List<String> headers = new ArrayList<String>();

      for (;;) {
        String line = readLine(isApp.getInputStream());
        if (line.isEmpty()) break;
        if (shouldSkipHeader(line, discardedHeaders)) continue;
        headers.add(line);
      }

      if (discardedHeaders != null) {
        headers.addAll(discardedHeaders);
      }

      return headers;
    }

    /**
     * Matches by field-name prefix, ignoring case: a field name starting with "connection" or
     * "proxy-connection" is skipped, so "Connection-Extra" is skipped too. Lines without a colon
     * are never skipped.
     */
    private boolean shouldSkipHeader(String line, List<String> discardedHeaders) {

      boolean skipHeader = false;

      int fieldNameEnd = line.indexOf(':');

      if (fieldNameEnd != -1) {

        String fieldName = line.substring(0, fieldNameEnd).trim();

        if (fieldName.regionMatches(true/*ignoreCase*/, 0, "connection", 0, 10)) {

          skipHeader = true;

        } else if (fieldName.regionMatches(true/*ignoreCase*/, 0, "proxy-connection", 0, 16)) {

          skipHeader = true;

        } else if (discardedHeaders != null) {

          for (String discardedHeader : discardedHeaders) {
            // Example: client line "HOST: a" gives "host:", which matches a connector header
            // "Host: b", so the client's value is dropped and the connector's is appended.
            String discardedFieldName = (fieldName + ":").toLowerCase();
            if (discardedHeader.toLowerCase().startsWith(discardedFieldName)) {
              skipHeader = true;
              break;
            }
          }
        }
      }

      return skipHeader;
    }

    @Override
    public void run() {

      Thread.currentThread().setPriority(10);
      // Tags this thread's sockets for traffic accounting; the previous tag is restored in finally
      // because the pool reuses threads.
      int trafficTag = TrafficStats.getAndSetThreadStatsTag(34558);

      String fqdn = null;
      int upstreamPort = 0;
      Socket isTls = null;

      try {
        // Parse the request line from client
        String requestLine = readLine(clientSocket.getInputStream());
        String[] parts = requestLine.split(" ");
        // Covers an empty line from immediate end of stream as well as malformed request lines;
        // finally still closes the client socket.
        if (parts.length < 3) return;

        UrlReputationSdk.LogV("SASEProxyServer", describe() + ": -> REQUEST: " + UrlReputationSdk.Resource4Log(requestLine));

        // Either "CONNECT host:port HTTP/1.1"
        // or an absolute-form request such as "GET http://host/ HTTP/1.1"

        String method = parts[0];
        String url = parts[1];

        // Work out the target host and port
        if (method.equals("CONNECT")) {
          // Example: "example.com:8443" gives host example.com and port 8443; "example.com" alone
          // gives port 443.
          String[] hostPort = url.split(":");
          fqdn = hostPort[0];
          if (hostPort.length < 2) {
            upstreamPort = 443;
          } else {
            try {
              upstreamPort = Integer.parseInt(hostPort[1]);
            } catch (Throwable ur) {
              UrlReputationSdk.LogE("SASEProxyServer", describe() + ": Problem Proxying <" + ur + ">");
              return;
            }
          }
        } else {
          java.net.URI uri;
          try {
            uri = new java.net.URI(url);
          } catch (java.net.URISyntaxException ur) {
            UrlReputationSdk.LogE("SASEProxyServer", describe() + ": Problem Proxying <" + ur + ">");
            return;
          }
          fqdn = uri.getHost();
          upstreamPort = uri.getPort();
          if (upstreamPort < 0) upstreamPort = 80;
        }

        // The socket always goes to the configured proxy endpoint; the requested host and port
        // travel only inside writeRequest. The client's 30-second read timeout doubles as the
        // connect timeout.
        isTls = connector.connect(targetHost, targetPort, clientSocket.getSoTimeout());

        if (isTls != null) {
          // Tracked before checking running, so a stopServer racing with this connect still closes
          // the socket through either closeActiveSockets or finally.
          activeSockets.add(isTls);
          if (!running) return;
        }

        if (isTls == null) {
          // What QueuedProxyStop does is not shown; it is scheduled with a delay of 20 and given
          // the failed target as the reason.
          scheduleFailure(fqdn + ":" + upstreamPort);
          return;
        }

        scheduleDelayedStart();
        // Forward the request line and the client's headers upstream

        int bytesOut = connector.writeRequest(isTls, fqdn, upstreamPort, requestLine, readHeaders(connector.getHeaders(), clientSocket));
        String tag = describe();

        UrlReputationSdk.LogV("SASEProxyServer", tag + ": -> LOOPING: " + UrlReputationSdk.Resource4Log(fqdn) + ":" + upstreamPort);

        // Create threads to relay data between the client and the proxy server
        Pair<Long,Long> result = Relay.pipeBothWays(tag, clientSocket, isTls, connector.getFilter(), listener, account, fqdn);

        // The upload total adds the request line and headers written by writeRequest to the
        // relayed client bytes.
        UrlReputationSdk.LogV("SASEProxyServer", tag + ": -> DONE " + UrlReputationSdk.Resource4Log(fqdn) + " " + (result.first + bytesOut) + "/" + result.second);

      } catch (Throwable th) {
        // Any failure, including one thrown by the connector, schedules a delayed stop carrying
        // the exception text.
        scheduleFailure(th.toString());
        UrlReputationSdk.LogE("SASEProxyServer", describe() + ": Problem Proxying <" + th + ">");

      } finally {
        FileUtils.closeQuietly(isTls);
        FileUtils.closeQuietly(clientSocket);
        // Sockets are removed after closing so closeActiveSockets never sees a handler's sockets
        // once the handler is done.
        if (isTls != null) activeSockets.remove(isTls);
        activeSockets.remove(clientSocket);
        TrafficStats.getAndSetThreadStatsTag(trafficTag);
      }
    }
  }

  private void scheduleFailure(String reason) {
    ThreadUtils.scheduleDelayed(new QueuedProxyStop(this, reason), 20L);
  }

  private void scheduleDelayedStart() {
    ThreadUtils.scheduleDelayed(new QueuedProxyStart(this), 20L);
  }

  private String describe() {
    return connector.getName() + "(" + account + " " + targetHost + ":" + targetPort + ")";
  }

  /**
   * Scans ports 1025 to 65534 and returns the first one a ServerSocket can bind, or -1. The
   * finally block closes the probing socket even on the return path, so the caller must bind the
   * port itself.
   */
  public static int findFreePort() {
    for (int port = 1025; port < 65535; ++port) {
      ServerSocket ss = null;
      try {
        ss = new ServerSocket(port, 1);
        ss.setReuseAddress(true);
        return port;
      }
      catch (Throwable t) {
        // port still allocated
      }
      finally {
        FileUtils.closeQuietly(ss);
      }
    }
    return -1;
  }

  /**
   * Returns a line of text (until the end of line marker), without the
   * line terminator.
   */
  public static String readLine(InputStream is) throws IOException {
    // Reads one byte at a time with no buffering, so nothing past the line terminator is consumed
    // from the stream.
    StringBuilder sb = new StringBuilder();
    int c = is.read();
    // Immediate end of stream yields "", which callers treat as an empty line.
    if (c < 0) return "";
    do {
      // Every '\r' is dropped, not only the one before '\n'; each byte becomes one char, e.g.
      // bytes "GET / HTTP/1.1\r\n" give "GET / HTTP/1.1".
      if (c != '\r') sb.append((char) c);
      c = is.read();
    } while (c != '\n' && c >= 0);
    return sb.toString();
  }

  /**
   * Writes one line of HTTP text including newline marker. Returns the
   * number of bytes written.
   */
  public static int writeLine(String tag, OutputStream os, String line) throws IOException {
    os.write(line.getBytes());
    os.write('\r');
    os.write('\n');
    os.flush();

    return line.length() + 2;
  }

  /**
   * Writes one line of HTTP text including newline marker. Returns the
   * number of bytes written.
   */
  public static int writeLineToSocket(String tag, Socket isTls, String line) throws IOException {
    return LocalProxyServer.writeLine(tag, isTls.getOutputStream(), line);
  }

  /**
   * Wakes every thread waiting in awaitStarted; the flag is set under the same lock so a waiter
   * cannot miss the notification.
   */
  private void markReady() {

    synchronized (syncLock) {
      ready = true;
      syncLock.notifyAll();
    }
  }

  /**
   * Returns NoError when any HTTP response arrives through a temporary proxy; handshake failures
   * and other errors are mapped to ConfigurationError or BadCredentials.
   */
  public static SaseFacade.SaseError validateCredentials(Policy.ServerEntry proxyConfig, ProxyConnector proxyConnector) {

    final long startedAt = System.currentTimeMillis();

    SaseFacade.SaseError credentialStatus;

    int trafficTag = TrafficStats.getAndSetThreadStatsTag(34556);
    LocalProxyServer testProxyServer = null;
    HttpURLConnection urlConnection = null;
    final AtomicBoolean sslFailed = new AtomicBoolean(false);

    try {
      int localPort;

      if (UrlReputationSdk.isServiceProcess()) {
        localPort = NativeUtils.randomLocalPort();
      } else {
        localPort = findFreePort();
      }
      // Rejects the -1 that findFreePort returns when nothing binds, along with any privileged
      // port.
      if (localPort < 1024) {
        throw new RuntimeException("validateCredentials no port");
      }

      testProxyServer = new LocalProxyServer(proxyConfig.account, proxyConfig.host, proxyConfig.port, localPort, proxyConnector, new ProxyListener() {

        @Override
        public void onMessage(String name, String message) { }

        @Override
        public void onError(Throwable error) {
          // Only listener errors (presumably reported by the tunnel filter) set this flag, which
          // later decides between BadCredentials and ConfigurationError.
          sslFailed.set(true);
        }

        @Override
        public void onReady(String name) { }

        @Override
        public void onEvent(String name, String evt) { }
      });

      testProxyServer.startServer();
      testProxyServer.awaitStarted("validate");

      // awaitStarted also returns on timeout or startup failure, so the state is rechecked here
      // before sending any request.
      if (!testProxyServer.isRunning() || !testProxyServer.isPortAssigned()) {
        testProxyServer.stopServer();
        throw new RuntimeException("validateCredentials local fail");
      }

      URL url = new URL("https://clients3.google.com/generate_204");

      java.net.Proxy jpx = new java.net.Proxy(
              java.net.Proxy.Type.HTTP,
              new InetSocketAddress("localhost", localPort));

      urlConnection = (HttpURLConnection) url.openConnection(jpx);

      if (urlConnection instanceof HttpsURLConnection) {
        // The factory is only replaced when ProxyTrustUtils returns one; otherwise the platform
        // default SSL settings apply.
        SSLSocketFactory tsf = ProxyTrustUtils.userTrustedSocketFactory();
        if (tsf != null) {
          ((HttpsURLConnection) urlConnection).setSSLSocketFactory(tsf);
        }
      }

      urlConnection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(10));
      urlConnection.setReadTimeout((int) TimeUnit.SECONDS.toMillis(10));

      // Any status code counts as success; the request goes to a fixed HTTPS URL through the local
      // proxy and only reaching a response matters.
      int httpCode = urlConnection.getResponseCode();

      long elapsed = System.currentTimeMillis() - startedAt;

      UrlReputationSdk.LogV("SASEProxyServer", "validateCredentials: "  + DeviceLogUtils.getCallerLineNumber() + " " + proxyConfig.account + " HTTP " + httpCode + " " + elapsed + "MS, have internet " + NetworkUtils2.hasActiveNetwork(ContextHolder.getAppContext()));

      credentialStatus = SaseFacade.SaseError.NoError;

    } catch (SSLHandshakeException sslx) {

      long elapsed = System.currentTimeMillis() - startedAt;

      // A certificate failure inside the handshake is reported as a configuration problem; any
      // other handshake failure is reported as bad credentials.
      if (sslx.getCause() instanceof java.security.cert.CertificateException) {
        UrlReputationSdk.LogE("SASEProxyServer", "validateCredentials: "  + DeviceLogUtils.getCallerLineNumber() + " " + proxyConfig.account + " <" + sslx + "> " + elapsed + "MS - no root CA?, have internet " + NetworkUtils2.hasActiveNetwork(ContextHolder.getAppContext()));
        credentialStatus = SaseFacade.SaseError.ConfigurationError;
      } else {
        UrlReputationSdk.LogE("SASEProxyServer", "validateCredentials: "  + DeviceLogUtils.getCallerLineNumber() + " " + proxyConfig.account + " <" + sslx + "> " + elapsed + "MS, have internet " + NetworkUtils2.hasActiveNetwork(ContextHolder.getAppContext()));
        credentialStatus = SaseFacade.SaseError.BadCredentials;
      }

    } catch (Throwable http) {

      long elapsed = System.currentTimeMillis() - startedAt;

      UrlReputationSdk.LogE("SASEProxyServer", "validateCredentials: "  + DeviceLogUtils.getCallerLineNumber() + " " + proxyConfig.account + " <" + http + "> " + elapsed + "MS, SSL fail " + sslFailed.get() + ", have internet " + NetworkUtils2.hasActiveNetwork(ContextHolder.getAppContext()));

      // An error whose text mentions "authenticate" counts as bad credentials; otherwise an SSL
      // error reported through the listener decides.
      if (http.toString().toLowerCase().contains("authenticate")) {
        credentialStatus = SaseFacade.SaseError.BadCredentials;
      } else {
        credentialStatus = sslFailed.get() ? SaseFacade.SaseError.BadCredentials : SaseFacade.SaseError.ConfigurationError;
      }

    } finally {

      // Each cleanup step sits in its own try because either object may still be null when an
      // earlier step failed.
      try {
        urlConnection.disconnect();
      } catch (Throwable ur) { /* ignore */ }
      try {
        testProxyServer.stopServer();
      } catch (Throwable ur) { /* ignore */ }

      TrafficStats.getAndSetThreadStatsTag(trafficTag);
    }

    return credentialStatus;
  }

  /**
   * localPort starts at -1 and is only set once the server thread has bound its socket.
   */
  public boolean isPortAssigned() {
    return localPort != -1;
  }

  public boolean isRunning() {
    return running;
  }

  public void setLocalPort(int number) {
    synchronized (this) {
      this.localPort = number;
    }
  }

  @Override
  public void run() {
    setPriority(10);
    int trafficTag = TrafficStats.getAndSetThreadStatsTag(34557);
    try {
      // A backlog of 200 pending connections; a port of 0 lets the system choose, and getLocalPort
      // below reports the actual port.
      this.socket = new ServerSocket(port, 200);
      this.socket.setReuseAddress(true);

      setLocalPort(this.socket.getLocalPort());

      // Failure here sets running to false before throwing, so awaitStarted reports failure even
      // though the catch below still calls markReady.
      if (!connector.initialize()) {
        running = false;
        throw new IllegalArgumentException("failed to init socketImpl");
      }

      markReady();

      while (running) {
        try {
          Socket client = socket.accept();
          // Each client read blocks at most 30 seconds; this timeout is reused as the upstream
          // connect timeout in ClientHandler.
          client.setSoTimeout((int) TimeUnit.SECONDS.toMillis(30));
          // Only loopback clients are served, and connections accepted after stopServer has
          // cleared running are closed at once.
          if (!client.getInetAddress().isLoopbackAddress() || !running) {
            FileUtils.closeQuietly(client);
          } else {
            activeSockets.add(client);
            ClientHandler clientHandler = new ClientHandler(client);
            executor.execute(clientHandler);
            continue;
          }
        } catch (Throwable e) {
          // stopServer closes the listener, which makes accept throw; running is already false
          // then, so that shutdown exception is not logged.
          if (running) {
            UrlReputationSdk.LogE("SASEProxyServer", describe() + ": ACCEPT failed <" + e + ">");
          }
        }
      }

      UrlReputationSdk.LogV("SASEProxyServer", describe() + ": done");

    } catch (Throwable error) {
      // Wakes awaitStarted at once instead of letting it wait out the full timeout when binding or
      // initialization fails.
      markReady();
      UrlReputationSdk.LogE("SASEProxyServer", describe() + ": Failed to start proxy server on port " + port + " " + Utils.exceptionToString(error));
    }

    TrafficStats.getAndSetThreadStatsTag(trafficTag);

    // Whether the loop ended normally or startup failed, the server is marked stopped and every
    // remaining client and upstream socket is closed.
    running = false;
    closeActiveSockets();
  }

  public void startServer() {
    synchronized (this) {
      // running must be true before the thread starts, or the accept loop would exit immediately;
      // Thread.start allows only one call, so an instance cannot be restarted.
      running = true;
      this.start();
    }
  }

  public void stopServer() {
    synchronized (this) {
      // Cleared first so the accept loop treats the exception caused by closing the listener as a
      // normal shutdown.
      running = false;
      FileUtils.closeQuietly(socket);
      socket = null;
      closeActiveSockets();
    }
  }

  public boolean awaitStarted(String phase) {

    final long started = System.currentTimeMillis();

    long deadline = started + LocalProxyServer.startTimeout;

    synchronized (syncLock) {

      try {
        // The loop guards against spurious wakeups and recomputes the remaining time, e.g. a
        // wakeup 3 seconds in leaves a 7-second wait.
        while (!ready) {
          long now = System.currentTimeMillis();
          long waitTime = deadline - now;
          if (waitTime <= 0) break;
          syncLock.wait(waitTime);
        }
      } catch (InterruptedException ie) {
        // Restores the interrupt flag, which catching InterruptedException clears.
        Thread.currentThread().interrupt();
        UrlReputationSdk.LogI("SASEProxyServer", describe() + ": " + phase + " port " + port + " FAILED <" + ie + "> after " + (System.currentTimeMillis() - started) + "MS");
      }
    }

    // ready alone cannot tell success from failure, so the result is taken from the running flag
    // and the assigned port.
    boolean result = isRunning() && isPortAssigned();
    UrlReputationSdk.LogI("SASEProxyServer", describe() + ": " + phase + " port " + port + (result ? " started in " : " FAILED after ") + (System.currentTimeMillis() - started) + "MS");

    return result;
  }

}
