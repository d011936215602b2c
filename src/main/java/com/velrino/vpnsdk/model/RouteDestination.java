/*
 * Holds an address and prefix pair that is checked when it is created and cannot be changed
 * afterwards.
 */
package com.velrino.vpnsdk.model;

public class RouteDestination {

	private final String address;
	private final int prefix;

	/**
	 * Creates a route from a string (IPv4/IPv6) and a prefix
	 */
	public RouteDestination(String address, int prefix) {
		int maxPrefixLength = address.contains(":") ? 128 : 32;
		if (prefix < 0 || prefix > maxPrefixLength) {
			throw new IllegalArgumentException("prefix must be between 0 and " + maxPrefixLength);
		}
		this.address = address;
		this.prefix = prefix;
	}

	/**
	 * Creates an IPv4 route from long representation
	 */
	public RouteDestination(long insubnet, long inprefix) {
		if ((0 > inprefix) || (inprefix > 32)) {
			throw new IllegalArgumentException("prefix must be between 0 and 32");
		}
		prefix = (int) inprefix;
		long masked = insubnet & ~0xffffffL;
		long b1 = masked >> 24;
		masked = insubnet & (0xffL << 16);
		int b2 = (int) (masked >> 16);
		masked = insubnet & (0xffL << 8);
		int b3 = (int) (masked >> 8);
		int b4 = (int) (insubnet & 0xff);
		address = b1 + "." + b2 + "." + b3 + "." + b4;
	}


	public String getAddress() {
		return address;
	}

	public int getPrefix() {
		return prefix;
	}

	public boolean isIPv4() {
		return address.contains(".");
	}

	public boolean isIPv6() {
		return address.contains(":");
	}

    @Override
	public String toString() {
		return "RouteDestination{" + address + '/' + prefix + '}';
	}
}
