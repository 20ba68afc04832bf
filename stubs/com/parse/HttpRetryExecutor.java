// Stand-in for the Parse SDK (its HTTP retry loop), written for this project: ParseFile's upload.
// There is no server for files, so execute() fails with a ParseCodeException.
package com.parse;

import org.apache.http.client.methods.HttpPost;

class HttpRetryExecutor {
	HttpRetryExecutor(HttpPost request, long initialDelayMillis, int attempts) {
	}

	void execute(ProgressCallback callback) throws ParseCodeException {
		throw new ParseCodeException(-1, "no server for file uploads in this stand-in");
	}
}
