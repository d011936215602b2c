/*
 * Predicate that casts each object to String and tests it with
 * TrafficInterceptorManager.isIPv6Address.
 */
package com.velrino.vpnsdk.dns;

import java.util.function.Predicate;

public final class StringPredicate implements Predicate {
	public final boolean test(Object object) {
		return TrafficInterceptorManager.isIPv6Address((String) object);
	}
}
