// Stand-in for the Parse SDK (ParseQuery), written for this project: looks objects up in the store
// that u.s() fills.
package com.parse;

public class w {
	private final String className;

	public w(String className) {
		this.className = className;
	}

	/** getInBackground: calls back at once with the stored object, or with null and an error. */
	public void a(String objectId, c_2 callback) {
		u object = u.find(className, objectId);
		if (object != null) {
			callback.a(object, null);
		} else {
			callback.a(null, new m("no " + className + " object with id " + objectId));
		}
	}
}
