/*
 * Bridges an OpenVPN client running on its own thread to the caller's VpnCallbacks, turning the
 * client's log, status, event and PKI requests into calls on those callbacks. start2 launches the
 * client thread and blocks on startedCondition until one of two things happens: connect hands over
 * a TunnelConfiguration, or an error status or DISCONNECTED event releases it with null. connect
 * then blocks on resultCondition until setResult supplies the value it returns to the client. The
 * connecting flag marks this start window and decides whether an error releases start2 or goes to
 * callbacks.done. stopTunnel, pauseTunnel and resumeTunnel forward to the client.
 */
package com.velrino.vpnsdk.ovpn;

import android.os.ConditionVariable;
import android.util.Base64;

import com.velrino.urlrsdk.UrlReputationSdk;
import com.velrino.vpnsdk.interfaces.LogListener;
import com.velrino.vpnsdk.interfaces.VpnCallbacks;
import com.velrino.vpnsdk.model.TunnelConfiguration;
import com.velrino.vpnsdk.model.TunnelType;

import java.io.ByteArrayInputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import net.openvpn.openvpn.ClientAPI_Event;
import net.openvpn.openvpn.ClientAPI_ExternalPKICertRequest;
import net.openvpn.openvpn.ClientAPI_ExternalPKISignRequest;
import net.openvpn.openvpn.ClientAPI_LogInfo;
import net.openvpn.openvpn.ClientAPI_Status;

/**
 *
 * Wrapper for ovpn sdk client
 *
 * it will wait for connectionHandler to connect, and for user callback to return
 */
public class OvpnFacade implements OvpnClient.LogEventListener, ConnectionHandler.SocketProtector
{
    private final OvpnClient client;
    /**
     * start2 waits on this; it is opened by connect, or by an error status or DISCONNECTED event
     * while connecting.
     */
    private final ConditionVariable startedCondition = new ConditionVariable();
    /**
     * Opened by setResult; connect waits on it before returning the result to the client thread.
     */
    private final ConditionVariable resultCondition = new ConditionVariable();
    private VpnCallbacks callbacks;
    private TunnelConfiguration tunnelConfiguration;
    /**
     * True from start2 until the start phase ends, either through connect or through a failure
     * that releases start2.
     */
    private boolean connecting;
    private int result;
    private LogListener logListener;
    /**
     * Counts consecutive "TUN Read Error" log lines; any other log line resets it to 0.
     */
    private int readErrorCount = 0;

    public OvpnFacade(OvpnClient client)
    {
        this.client = client;
    }

    private static native int nativeSetupStunnel(String tlsHost, String proto, int port);

    /**
     * Passes the TLS host, the protocol name (TCP or UDP) and the port to the native setup, and
     * returns its int result unchanged.
     */
    public static int setupStunnel(ConnectionDetails connectionDetails, String tlsHost)
    {
        return nativeSetupStunnel(tlsHost, connectionDetails.protocol.name(), connectionDetails.port);
    }

    //-----------------------------ovpn client callbacks-----------------------------------------

    @Override
    public void log(ClientAPI_LogInfo msg)
    {
        if (msg.getText().startsWith("TUN Read Error"))
        {
            // Pre-increment means counts 1 to 5 do nothing, and from the sixth consecutive read
            // error on, each error asks callbacks.onReadError; a false answer stops the tunnel.
            if(++this.readErrorCount > 5)
                if (!callbacks.onReadError(TunnelType.OPENVPN, msg.getText()))
                {
                    stopTunnel();
                }
        }
        else
        {
            this.readErrorCount = 0;
        }

        if (logListener != null)
        {
            this.logListener.onLog(3, "OvpnFacade: " + msg.getText());
        }
        else
        {
            UrlReputationSdk.LogD("OvpnFacade", msg.getText());
        }
    }

    @Override
    public boolean canRetry()
    {
        // Always false, so the connection handler is told not to retry.
        return false;
    }

    @Override
    public boolean protectSocket(int socket)
    {
        // Without callbacks the socket stays unprotected and false is returned.
        if (callbacks != null)
        {
            return callbacks.protectSocket(socket);
        }
        else
        {
            UrlReputationSdk.LogE("OvpnFacade", "VpnCallbacks is null!");
            return false;
        }
    }

    @Override
    public void onStatus(ClientAPI_Status status)
    {
        if (status.getError())
        {
            // During start, an error releases start2 with a null configuration; after start it is
            // reported through callbacks.done instead.
            if (connecting)
            {
                // still starting: release start2 without a configuration
                connecting = false;
                tunnelConfiguration = null;
                startedCondition.open();
            }
            else if (callbacks != null)
            {
                callbacks.done(TunnelType.OPENVPN);
            }
            else
            {
                UrlReputationSdk.LogE("OvpnFacade", "callbacks are null, unhandled error!");
            }
        }
        else
        {
            UrlReputationSdk.LogI("OvpnFacade", String.format("tunnel called done, status=%s, msg=%s", status.getStatus(), status.getMessage()));
        }
    }

    @Override
    public void onEvent(ClientAPI_Event event)
    {
        if (logListener != null)
        {
            this.logListener.onLog(event.getFatal() ? 1 : 3, "OvpnFacade event: " + event.getName());
        }
        else if (event.getFatal())
        {
            UrlReputationSdk.LogE("OvpnFacade", event.getName());
        }
        else
        {
            UrlReputationSdk.LogD("OvpnFacade", event.getName());
        }

        // A disconnect during start also releases start2 with null, so the caller blocked in
        // start2 returns.
        if ("DISCONNECTED".equals(event.getName()))
        {
            callbacks.disconnected_cb(TunnelType.OPENVPN);
            if (connecting)
            {
                tunnelConfiguration = null;
                connecting = false;
                startedCondition.open();
            }
        }

        if ("RECONNECTING".equals(event.getName()))
        {
            // A false answer from onReconnectEvent stops the tunnel instead of letting the client
            // reconnect.
            if (!callbacks.onReconnectEvent(TunnelType.OPENVPN))
            {
                stopTunnel();
            }
        }
    }

    @Override
    public void onSignRequest(ClientAPI_ExternalPKISignRequest signRequest)
    {
        // The request data is turned into bytes with the default charset for the signing callback,
        // and the returned signature bytes become a String the same way.
        byte[] sig = callbacks.sign_msg_cb(TunnelType.OPENVPN, signRequest.getData().getBytes());
        signRequest.setSig(new String(sig));
    }

    @Override
    public void onCertRequest(ClientAPI_ExternalPKICertRequest certRequest)
    {
        byte[] cert = callbacks.get_cert_cb(TunnelType.OPENVPN);
        try
        {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            // The callback's bytes may hold several certificates; the first is sent as the client
            // certificate and the rest form the supporting chain, each PEM block followed by a
            // newline.
            Collection<? extends Certificate> certificates = cf.generateCertificates(new ByteArrayInputStream(cert));
            Certificate[] certArr = certificates.toArray(new Certificate[0]);
            certRequest.setCert(toPem(certArr[0]));
            //there is supporting cert chain used to validate our cert against trust chain
            StringBuilder buf = new StringBuilder();
            for (int i = 1; i < certArr.length; i++)
            {
                buf.append(toPem(certArr[i]));
                buf.append("\n");
            }
            certRequest.setSupportingChain(buf.toString());
        }
        catch (CertificateException e)
        {
            // Only CertificateException is caught; the request is then marked as failed.
            e.printStackTrace();
            certRequest.setError(true);
            certRequest.setErrorText("certificate parsing failed: " + e.getMessage());
        }
    }

    /**
     * Base64-encodes the DER form without line breaks, then cuts it into 64-character lines
     * between BEGIN and END markers; for example, a 130-character string gives lines of 64, 64 and
     * 2 characters.
     */
    private static String toPem(Certificate certificate) throws CertificateException
    {
        String b64 = Base64.encodeToString(certificate.getEncoded(), Base64.NO_WRAP);
        StringBuilder pem = new StringBuilder("-----BEGIN CERTIFICATE-----\n");
        for (int i = 0; i < b64.length(); i += 64)
        {
            pem.append(b64, i, Math.min(b64.length(), i + 64)).append('\n');
        }
        return pem.append("-----END CERTIFICATE-----\n").toString();
    }

    @Override
    public OvpnClient.ConnectionCallbacks createConnectionCallbacks()
    {
        return new ConnectionHandler(this);
    }

    @Override
    public int connect(TunnelConfiguration tunnelConfiguration)
    {
        // Only during start does this hand the configuration to start2 and wait for setResult;
        // outside the start phase it returns 0 at once.
        if (connecting)
        {
            this.tunnelConfiguration = tunnelConfiguration;
            startedCondition.open();
            resultCondition.block();
            connecting = false;
            return this.result;
        }
        return 0;
    }

    public TunnelConfiguration start2(VpnCallbacks callbacks, LogListener logListener)
    {
        // The flag is set before the client thread starts, so that early errors or disconnects see
        // the start phase and release the wait below.
        connecting = true;
        this.callbacks = callbacks;
        this.logListener = logListener;
        this.client.setListener(this);
        new Thread(this.client).start();
        // blocks until connect() hands over a configuration or the connection fails
        startedCondition.block();
        return tunnelConfiguration;
    }

    public void stopTunnel()
    {
        this.client.stop();
    }

    public void pauseTunnel()
    {
        UrlReputationSdk.LogD("OvpnFacade", "paused");
        this.client.pause("No network");
    }

    public void resumeTunnel()
    {
        UrlReputationSdk.LogD("OvpnFacade", "resumed");
        this.client.resume();
    }

    /**
     * Releases connect, which then returns this value to the client.
     */
    public void setResult(int result)
    {
        this.result = result;
        this.resultCondition.open();
    }
}
