package com.prinotro.kartalhaber.handler;

import java.util.HashMap;

/**
 * A HashMap whose get answers the default given to the constructor for a key it lacks.
 */
public class customHashMap<K, V> extends HashMap<K, V> {

	private static final long serialVersionUID = 1L;
	private V _defaultValue;

	public customHashMap(V p_defaultValue) {
		_defaultValue = p_defaultValue;
	}

	@Override
	public V get(Object p_key) {
		return containsKey(p_key) ? super.get(p_key) : _defaultValue;
	}
}
