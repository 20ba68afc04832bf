// Stand-in for the Parse SDK (its multipart entity with upload progress), written for this project:
// the httpmime multipart entity of ParseFile; it reports no progress.
package com.parse;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;

class ProgressMultipartEntity extends MultipartEntity {
	ProgressMultipartEntity(HttpMultipartMode mode, ProgressCallback callback) {
		super(mode);
	}
}
