// Stand-in for the Parse SDK (Parse.initialize), written for this project: the store lives in this
// process, so there is nothing to connect to.
package com.parse;

import android.content.Context;

public class e_2 {
	public static void a(Context context, String applicationId, String clientKey) {
	}
}
