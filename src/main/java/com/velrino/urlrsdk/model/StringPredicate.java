/*
 * Wraps DomainFilter.matches as a raw Predicate; non-String arguments throw ClassCastException.
 */
package com.velrino.urlrsdk.model;

import java.util.function.Predicate;

public final class StringPredicate implements Predicate {
    @Override
    public final boolean test(Object arg) {
        return Policy.DomainFilters.DomainFilter.matches(((String) arg));
    }
}
