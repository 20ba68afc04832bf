// Stand-in for the Parse SDK (ParseException), written for this project: the error w.a reports.
package com.parse;

public class m extends Exception {
	m(String message) {
		super(message);
	}
}
