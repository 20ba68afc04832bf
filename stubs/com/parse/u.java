// Stand-in for the Parse SDK (ParseObject), written for this project: an object of a class with an
// object id and fields; s() saves it into the store this stand-in keeps in the process.
package com.parse;

import java.util.HashMap;
import java.util.Map;

public class u {
	/** class name -> object id -> stored fields */
	static final Map<String, Map<String, Map<String, Object>>> store = new HashMap<>();

	private final String className;
	private String objectId;
	private final Map<String, Object> fields = new HashMap<>();

	public u(String className) {
		this.className = className;
	}

	/** getString: null when the field is absent or not a String. */
	public String c(String key) {
		Object value = fields.get(key);
		return value instanceof String ? (String) value : null;
	}

	/** getInt: 0 when the field is absent or not a number. */
	public int f(String key) {
		Object value = fields.get(key);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	/** setObjectId */
	public void b(String objectId) {
		this.objectId = objectId;
	}

	/** put */
	public void a(String key, Object value) {
		fields.put(key, value);
	}

	/** save: the fields are merged into the stored object with this class and id. */
	public void s() {
		store.computeIfAbsent(className, k -> new HashMap<>())
				.computeIfAbsent(objectId, k -> new HashMap<>())
				.putAll(fields);
	}

	/** A copy of the stored object, or null when the store has none with this class and id. */
	static u find(String className, String objectId) {
		Map<String, Map<String, Object>> objects = store.get(className);
		Map<String, Object> stored = objects == null ? null : objects.get(objectId);
		if (stored == null) {
			return null;
		}
		u object = new u(className);
		object.objectId = objectId;
		object.fields.putAll(stored);
		return object;
	}
}
