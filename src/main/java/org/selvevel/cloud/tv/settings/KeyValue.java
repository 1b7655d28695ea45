/*
 * Pairs a string key with a value of any type; both are set by the constructor and only read
 * afterwards.
 */
package org.selvevel.cloud.tv.settings;

public final class KeyValue {

	private String key;

	private Object value;

	public KeyValue(String key, Object value) {
		this.key = key;
		this.value = value;
	}

	public final String getKey() {
		return key;
	}

	public final Object getValue() {
		return value;
	}
}
