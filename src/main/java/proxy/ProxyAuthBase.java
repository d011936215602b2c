/*
 * Builds and sends the request that opens a tunnel through an upstream HTTP proxy, and checks the
 * proxy's reply. Credentials and extra header lines come from JSON policy data and are turned into
 * "name: value" lines. writeRequest writes the request line, those lines, "Connection: close" and
 * a blank line. The filter from getFilter reads one status line back and forwards it downstream
 * only when the status is below 400. It reports a 200 reply, any other status, or a failure to the
 * listener on a background thread. Subclasses supply the socket through connect and the header
 * list through getHeaders.
 */
package proxy;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.urlrsdk.utils.FileUtils;
import com.velrino.vpnsdk.utils.ThreadUtils;
import com.velrino.vpnsdk.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLProtocolException;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class ProxyAuthBase implements LocalProxyServer.ProxyConnector {

    /**
     * Mutable holder filled by parseCredentials. useSsl is copied from the caller, not read from
     * the JSON. additionalHeaders keeps the extra key/value pairs in parse order.
     */
    static class ProxyCredentials {
        public String user;
        public String password;
        public boolean useSsl;
        public List<Pair<String, String>> additionalHeaders;
    }

    /**
     * The Basic line always comes first, then one line per extra pair in list order.
     * auth.additionalHeaders must be non-null, which parseCredentials ensures. Example: user "u"
     * and password "p" give "Proxy-Authorization: Basic dTpw". Missing user and password come from
     * optString as empty strings, so the encoded text is just ":".
     */
    static List<String> buildAuthHeaders(ProxyCredentials auth) {
        List<String> result = new ArrayList<>();

        // NO_WRAP keeps the Base64 text on one line; the DEFAULT flag would append a line break
        // and split the header.
        String basicAuth = "Basic " + Base64.encodeToString((auth.user + ":" + auth.password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);

        result.add("Proxy-Authorization: " + basicAuth);
        for (Pair<String, String> headerPair : auth.additionalHeaders){
            result.add(headerPair.first + ": " + headerPair.second);
        }
        return result;
    }

    /**
     * Returns null and logs under who when policyData is not valid JSON, so callers treat null as
     * bad data. The "additionalConnectHeaders" array is optional. Example:
     * {"user":"a","password":"b","additionalConnectHeaders":[{"X-Id":"7"}]} yields user "a",
     * password "b" and one pair (X-Id, 7).
     */
    static ProxyCredentials parseCredentials(String who,
                                             String policyData,
                                             boolean useSsl) {
        try {
            JSONObject json = new JSONObject(policyData);
            ProxyCredentials auth = new ProxyCredentials();
            auth.user = json.optString("user");
            auth.password = json.optString("password");
            auth.useSsl = useSsl;
            auth.additionalHeaders = new ArrayList<>();
            JSONArray jsonArray = json.optJSONArray("additionalConnectHeaders");
            if (jsonArray != null){
                for (int i=0; i<jsonArray.length(); i++){
                    // Array elements that are not objects are skipped. One object may hold several
                    // keys, and each becomes its own header.
                    JSONObject job = jsonArray.optJSONObject(i);
                    if (job != null){
                        Iterator<String> keys = job.keys();
                        while (keys.hasNext()){
                            String key = keys.next();
                            String val = job.optString(key);
                            // Pairs with an empty key or value are dropped, so no header is ever
                            // written with an empty side. optString turns non-string values such
                            // as numbers into text.
                            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(val)){
                                auth.additionalHeaders.add(new Pair<String, String>(key, val));
                            }
                        }
                    }
                }
            }
            return auth;
        } catch (Throwable e) {
            UrlReputationSdk.LogE(who, "parse: " + Utils.exceptionToString(e));
        }
        return null;
    }


    /**
     * The code is the second whitespace-separated token: "HTTP/1.1 407 Proxy Authentication
     * Required" gives 407. A line with fewer than two tokens throws IllegalArgumentException, and
     * a non-numeric token throws NumberFormatException. Both land in the filter's catch.
     */
    private static int parseStatusCode(String statusString) {
        String[] tokens = statusString.trim().split("\\s+");
        if (tokens.length < 2) {
            throw new IllegalArgumentException("Not a valid HTTP status line: <" + statusString + ">");
        }
        return Integer.parseInt(tokens[1]);
    }

    @Override
    public LocalProxyServer.TunnelFilter getFilter() {
        return new ProxyStatusParser();
    }
    @Override
    public int writeRequest(Socket socket,
                            String remoteHost,
                            int remotePort,
                            String connectString,
                            List<String> authHeaders) throws IOException {
        // The result is the sum of what each writeLineToSocket call returns.
        int result = LocalProxyServer.writeLineToSocket("-> proxy", socket, connectString);
        // A null list, as the TLS connector's getHeaders returns, writes no auth lines.
        if (authHeaders != null){
            for (String authHeader : authHeaders) {
                result += LocalProxyServer.writeLineToSocket("-> proxy", socket, authHeader.trim());
            }
        }
        result += LocalProxyServer.writeLineToSocket("-> proxy", socket, "Connection: close");
        // The empty line ends the header block; without it the proxy would keep waiting for more
        // headers.
        result += LocalProxyServer.writeLineToSocket("-> proxy", socket, "");
        return result;
    }

    /**
     * Reads only the proxy's first reply line and decides from its status code whether to forward
     * it.
     */
    static class ProxyStatusParser implements LocalProxyServer.TunnelFilter {

        @Override
        public int applyFilter(String who,
                        String direction,
                        InputStream input,
                        OutputStream output,
                        String policyName,
                        String managedIp,
                        LocalProxyServer.ProxyListener listener){
            // Marks that a bad status has already been queued to the listener. This stops the
            // catch below from queuing a second error when a status of 400 or more is thrown.
            boolean headerReported = false;
            try {
                // HTTP/1.1 200 OK
                String string = LocalProxyServer.readLine(input);
                int status =  parseStatusCode(string);
                // Non-200 statuses below 400 (for example 302) are reported but still forwarded. A
                // status of 400 or more (for example 407) is reported and then thrown. The catch
                // then closes both streams and returns -1 without reporting again.
                if (status != 200) {
                    UrlReputationSdk.LogW(who, direction + " header <" + string + ">");
                    if (listener != null) {
                        ThreadUtils.executeBackground(new ProxyBadStatusTask(listener, policyName, managedIp));
                        headerReported = true;
                    }
                    if (status >= 400) {
                        throw new RuntimeException("Invalid response " + direction + " header <" + string + ">");
                    }
                } else {
                    if (listener != null) {
                        ThreadUtils.executeBackground(new ProxyHeaderTask(listener, policyName));
                    }
                }
                // Forwards the status line unchanged and returns writeLine's result.
                return LocalProxyServer.writeLine(direction, output, string);
            }catch (SSLProtocolException e){
                FileUtils.closeQuietly(input);
                FileUtils.closeQuietly(output);
                if (listener != null) {
                    listener.onError(e);
                }
                UrlReputationSdk.LogE(who, direction + " <" + managedIp + "> SSL <" + e +">");
            }catch (Throwable e){
                FileUtils.closeQuietly(input);
                FileUtils.closeQuietly(output);
                UrlReputationSdk.LogE(who, direction+ " <" + managedIp + "> EXC <" + e +">");
                if (listener != null && !headerReported) {
                    ThreadUtils.executeBackground(new ProxyErrorTask(listener, policyName, managedIp));
                }
            }
            // Every caught failure ends here with -1.
            return -1;
        }

        /**
         * These static helpers map onto the listener callbacks so background tasks can call them;
         * ProxyHeaderTask uses notifyConnected.
         */
        public static void notifyHeaderReceived(LocalProxyServer.ProxyListener listener, String policyName, String managedIp){
            listener.onMessage(policyName, managedIp);
        }

        public static void notifyHeaderFailed(LocalProxyServer.ProxyListener listener, String policyName, String managedIp){
            listener.onEvent(policyName, managedIp);
        }

        public static void notifyConnected(LocalProxyServer.ProxyListener listener, String policyName){
            listener.onReady(policyName);
        }
    }
}
