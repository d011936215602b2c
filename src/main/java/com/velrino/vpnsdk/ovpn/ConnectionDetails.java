/*
 * Immutable value holding one VPN endpoint choice (port, transport protocol, tunnel engine, retry
 * count and host) that can be passed across components as a Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order, because parcel reads are positional. The two enums
 * travel as their name() strings and are rebuilt with valueOf.
 */
package com.velrino.vpnsdk.ovpn;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionDetails implements Parcelable
{
    public final int port;
    public final Protocol protocol;
    public final Engine engine;
    public final int retries;
    public final String host;

    public ConnectionDetails(int port, Protocol protocol, Engine engine, int retries, String prefferedHost)
    {
        this.port = port;
        this.protocol = protocol;
        this.engine = engine;
        this.retries = retries;
        this.host = prefferedHost;
    }

    public enum Protocol
    {
        TCP, UDP
    }

    public enum Engine
    {
        Ovpn, Stunnel
    }

    protected ConnectionDetails(Parcel in)
    {
        port = in.readInt();
        // valueOf throws IllegalArgumentException when the string is not a constant name, so
        // renaming a constant breaks parcels that were written with the old name.
        protocol = Protocol.valueOf(in.readString());
        engine = Engine.valueOf(in.readString());
        retries = in.readInt();
        host = in.readString();

    }

    public static final Creator<ConnectionDetails> CREATOR = new Creator<ConnectionDetails>()
    {
        @Override
        public ConnectionDetails createFromParcel(Parcel in)
        {
            return new ConnectionDetails(in);
        }

        @Override
        public ConnectionDetails[] newArray(int size)
        {
            return new ConnectionDetails[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(port);
        dest.writeString(protocol.name());
        dest.writeString(engine.name());
        dest.writeInt(retries);
        dest.writeString(host);
    }
}
