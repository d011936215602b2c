/*
 * Adapts the VPN engine's VpnCallbacks for one tunnel type to a LinkScanningArgs listener and to
 * CgcStateManager. Disconnect, completion, trust and upgrade callbacks become listener events.
 * Read errors, reconnects and disconnects of the wrapper's own OPENVPN tunnel are routed to
 * CgcStateManager. Policy is always approved, and certificate, signing and most challenge requests
 * get empty answers.
 */
package com.velrino.vpnsdk.core;

import android.text.TextUtils;

import com.velrino.vpnsdk.cgc.CgcStateManager;
import com.velrino.vpnsdk.interfaces.VpnCallbacks;
import com.velrino.vpnsdk.model.AuthRealm;
import com.velrino.vpnsdk.model.CccStatus;
import com.velrino.vpnsdk.model.CertificateResult;
import com.velrino.vpnsdk.model.TunnelType;
import com.velrino.vpnsdk.model.VerifyResult;

import java.util.ArrayList;

import listeners.LinkScanningArgs;

public class EventWrapper implements VpnCallbacks {

    private final LinkScanningArgs listener;
    /**
     * The tunnel type this wrapper serves; the CGC hooks fire only when a callback's type equals
     * it and is OPENVPN.
     */
    private final TunnelType type;

    public EventWrapper(LinkScanningArgs listener, TunnelType type) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public boolean policy_cb(boolean mayNeedApproval, boolean hasChangedSinceLastApproval, int startError, int stopError) {
        return true;
    }

    @Override
    public boolean realms_changed_cb(CccStatus status, String jsonRealms, ArrayList<AuthRealm> realms) {
        return false;
    }

    @Override
    public String newCertificate(CertificateResult result) {
        return null;
    }

    @Override
    public boolean protectSocket(int socket) {
        return false;
    }

    @Override
    public boolean askForTrust(VerifyResult result) {
        // Any verification request is reported as a trust failure and then declined by returning
        // false.
        listener.onTrustFailed();

        return false;
    }

    @Override
    public void upgrade_cb(int maxSdkVersion, String name, String code) {
        // An upgrade request is reported to the listener as a disconnect of the MitmMitigation
        // kind.
        listener.onDisconnected(LinkScanningArgs.TunnelKind.MitmMitigation);
    }

    @Override
    public void disconnected_cb(TunnelType type) {
        listener.onDisconnected(LinkScanningArgs.fromTunnelType(type));

        if (this.type == type && type == TunnelType.OPENVPN) {
            CgcStateManager.onTunnelDisconnected();
        }
    }

    @Override
    public void done(TunnelType type) {
        listener.onDisconnected(LinkScanningArgs.fromTunnelType(type));
    }

    @Override
    public char[] challenge_response_cb(TunnelType type, String challenge, int retries) {
        // NEMO "username:" challenge: answer with the text after the prefix
        if (type == TunnelType.NEMO && retries == 1 && !TextUtils.isEmpty(challenge) && challenge.toLowerCase().startsWith("username:")) {
            try {
                // Only the first attempt is answered. The prefix is matched case-insensitively and
                // is 9 characters long, so "Username: alice" gives " alice", which is trimmed to
                // "alice".
                String username = challenge.substring(9).trim();
                if (!TextUtils.isEmpty(username)) {
                    return username.toCharArray();

                }
            } catch (Throwable t) {
                // Do nothing
            }

            // Reached when nothing follows the prefix or when extraction throws; the answer is
            // then this fixed text.
            return "foo".toCharArray();
        }

        // Other tunnel types, later retries and any other challenge get an empty response.
        return new char[0];
    }

    @Override
    public byte[] get_cert_cb(TunnelType type) {
        return new byte[0];
    }

    @Override
    public byte[] sign_msg_cb(TunnelType type, byte[] msg) {
        return new byte[0];
    }

    @Override
    public boolean onReadError(TunnelType type, String label) {
        // For its own OPENVPN tunnel, CgcStateManager decides the result; every other case returns
        // true. onReconnectEvent below follows the same rule.
        if (this.type == type && type == TunnelType.OPENVPN) {
            return CgcStateManager.onReadError();
        }

        return true;
    }

    @Override
    public boolean onReconnectEvent(TunnelType type) {
        if (this.type == type && type == TunnelType.OPENVPN) {
            return CgcStateManager.onReconnectEvent();
        }

        return true;
    }
}
