/*
 * Carries a tunnel endpoint's IPv4 and IPv6 address, protocol and port through Android Parcels.
 * Each address is preceded by a presence byte: 1 followed by the string, or 0 on its own. The
 * Parcel constructor must read the fields in the same order in which writeToParcel writes them, or
 * every later field is read wrong.
 */
package com.velrino.vpnsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TunnelInfo implements Parcelable {

	public final String addrV4;
	public final String addrV6;
	public final String protocol;
	public final int port;
	
	public TunnelInfo(String addrV4, String addrV6, String protocol, int port) {
		this.addrV4 = addrV4;
		this.addrV6 = addrV6;
		this.protocol = protocol;
		this.port = port;
	}

	protected TunnelInfo(Parcel in) {
		// Any byte other than 1 is taken to mean the address was absent, and no string is read.
		if (in.readByte() == 1) {
			addrV4 = in.readString();
		} else {
			addrV4 = null;
		}
		if (in.readByte() == 1) {
			addrV6 = in.readString();
		} else {
			addrV6 = null;
		}
		protocol = in.readString();
		port = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		if (addrV4 != null) {
			parcel.writeByte((byte)1);
			parcel.writeString(addrV4);
		} else {
			parcel.writeByte((byte)0);
		}
		if (addrV6 != null) {
			parcel.writeByte((byte)1);
			parcel.writeString(addrV6);
		} else {
			parcel.writeByte((byte)0);
		}

		// The protocol has no presence byte; it is written directly and read back in the same
		// position.
		parcel.writeString(protocol);
		parcel.writeInt(port);
	}

	public static final Creator<TunnelInfo> CREATOR = new Creator<TunnelInfo>() {
		@Override
		public TunnelInfo createFromParcel(Parcel in) {
			return new TunnelInfo(in);
		}

		@Override
		public TunnelInfo[] newArray(int size) {
			return new TunnelInfo[size];
		}
	};
}
