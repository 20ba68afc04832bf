// Stand-in for the Parse SDK (GetCallback), written for this project: the callback of w.a.
package com.parse;

public abstract class c_2 {
	public abstract void a(u object, m e);
}
