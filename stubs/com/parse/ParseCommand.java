// Stand-in for the Parse SDK (its server command), written for this project: ParseFile's upload
// command. There is no server for files, so perform() fails with a ParseCodeException.
package com.parse;

class ParseCommand {
	private final String op;

	ParseCommand(String op) {
		this.op = op;
	}

	void prepare() {
	}

	void put(String key, String value) {
	}

	Object perform() throws ParseCodeException {
		throw new ParseCodeException(-1, "no server for " + op + " in this stand-in");
	}
}
