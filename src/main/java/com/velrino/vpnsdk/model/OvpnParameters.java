/*
 * Holds immutable connection settings: server, port, certificate and key strings, extra settings
 * and a list of connection details. It passes them through a Parcel in a fixed field order.
 * Changed copies come from the with methods, which call the public constructor again.
 */
package com.velrino.vpnsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrino.vpnsdk.ovpn.ConnectionDetails;
import com.velrino.vpnsdk.utils.CertStringCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OvpnParameters implements Parcelable {
    public final static Parcelable.Creator<OvpnParameters> CREATOR = new Parcelable.Creator<OvpnParameters>() {
        @Override
        public OvpnParameters createFromParcel(Parcel in) {
            return new OvpnParameters(in);
        }

        @Override
        public OvpnParameters[] newArray(int size) {
            return new OvpnParameters[size];
        }
    };

    public final String server;

    /**
     * Filled only at construction from a copy of the caller's list, and exposed by getConnections
     * as a read-only view, so callers cannot change it.
     */
    private final List<ConnectionDetails> connections = new ArrayList<>();

    public final int port;

    public final String ca;

    public final String cert;

    public final String key;

    public final String tls;

    public final String settings;

    public OvpnParameters(String server, int port, String ca, String cert, String key, String tls, String settings,
                          List<ConnectionDetails> connections) {
        this.server = server;
        this.port = port;
        // Certificate strings pass through CertStringCodec encode and then decode here. The Parcel
        // constructor stores what it reads without this step, since the parceled values already
        // went through it.
        this.ca = CertStringCodec.decode(CertStringCodec.encode(ca));
        this.cert = CertStringCodec.decode(CertStringCodec.encode(cert));
        this.key = CertStringCodec.decode(CertStringCodec.encode(key));
        this.tls = CertStringCodec.decode(CertStringCodec.encode(tls));
        this.settings = settings;

        // A null or empty list leaves the connection list empty.
        if (connections != null && connections.size() > 0)
            this.connections.addAll(connections);
    }

    protected OvpnParameters(Parcel in) {
        this.server = in.readString();
        this.port = in.readInt();
        this.ca = in.readString();
        this.cert = in.readString();
        this.key = in.readString();
        this.tls = in.readString();
        this.settings = in.readString();

        // readArrayList returns untyped elements, loaded with the ConnectionDetails class loader
        // and added in the order writeList wrote them.
        List l = (List) in.readArrayList(ConnectionDetails.class.getClassLoader());
        if (l != null)
            this.connections.addAll(l);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ConnectionDetails> getConnections() {
        return Collections.unmodifiableList(connections);
    }

    /**
     * Each with method builds a new instance through the public constructor, so the certificate
     * strings go through the codec again and the connection list is copied again.
     */
    public OvpnParameters withConnections(List<ConnectionDetails> connections) {
        return new OvpnParameters(server, port, ca, cert, key, tls, settings, connections);
    }

    public OvpnParameters withPort(int port) {
        return new OvpnParameters(server, port, ca, cert, key, tls, settings, connections);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(server);
        dest.writeInt(port);
        dest.writeString(ca);
        dest.writeString(cert);
        dest.writeString(key);
        dest.writeString(tls);
        dest.writeString(settings);
        dest.writeList(connections);
    }
}
