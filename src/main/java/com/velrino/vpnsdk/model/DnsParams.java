package com.velrino.vpnsdk.model;

import com.velrino.vpnsdk.utils.Utils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class DnsParams {
	public final List<String> search_domains;

	public final List<InetAddress> dnsServers;

	/**
	 * dnsServers always has exactly three entries, with null for each server not given. A null
	 * searchDomains array becomes an empty list.
	 */
	public DnsParams(String[] searchDomains, InetAddress dnsServer1, InetAddress dnsServer2, InetAddress dnsServer3) {
		if (searchDomains != null) {
			search_domains = Collections.unmodifiableList(Arrays.asList(searchDomains));
		} else {
			search_domains = Collections.emptyList();
		}

		dnsServers = Collections.unmodifiableList(Arrays.asList(dnsServer1, dnsServer2, dnsServer3));
	}

	/**
	 * Create a DnsParams object from DNS server addresses given as strings;
	 * addresses that can't be parsed are skipped
	 * 
	 * @param addresses
	 *            a list of DNS server addresses as string representation
	 * @param searchDomains
	 *            a list of search domains
	 */
	public DnsParams(List<String> addresses, List<String> searchDomains) {
		// Both lists are read-only views of the caller's lists, not copies, and null lists throw.
		search_domains = Collections.unmodifiableList(searchDomains);
		List<InetAddress> servers = new ArrayList<>();
		// Addresses that fail to parse are skipped, so the result can be shorter than the input or
		// empty.
		for (String address : addresses) {
			try {
				servers.add(Utils.string2inet(address));
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}
		}
		dnsServers = Collections.unmodifiableList(servers);
	}

	/**
	 * Create a DnsParams object containing the given dns servers addresses
	 * 
	 * @param dnsServers
	 *            DNS server addresses collection
	 * @param searchDomains
	 *            list of search domains
	 * @param allow_empty_dns
	 *            irrelevant
	 */
	public DnsParams(final List<InetAddress> dnsServers, final List<String> searchDomains, final boolean allow_empty_dns) {
		// Read-only views of the caller's lists; allow_empty_dns is not used.
		this.dnsServers = Collections.unmodifiableList(dnsServers);
		search_domains = Collections.unmodifiableList(searchDomains);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		DnsParams dnsParams = (DnsParams) o;
		// Comparison depends on order and counts null entries. For example, servers [a, null,
		// null] from the first constructor are not equal to [a] from the others.
		return dnsServers.equals(dnsParams.dnsServers) && search_domains.equals(dnsParams.search_domains);
	}

	@Override
	public int hashCode() {

		return Objects.hash(dnsServers, search_domains);
	}

	@Override
	public String toString() {
		return "DnsParams{" +
				"dnsServers=" + dnsServers +
				", search_domains=" + search_domains +
				'}';
	}
}
