/*
 * Predicate deciding whether an item is kept, used by filterCollection.
 */
package com.velrino.urlrsdk.utils;

public interface ItemFilter<T> {
	boolean test(T item);
}
