/*
 * Contract for turning an item of type T plus an l_2 argument into a string key.
 */
package app.cache.key;

import u4.l_2;

public interface KeyFactory<T> {
	
	String createKey(T item, l_2 options);
}
