// Stand-in for the Parse SDK (GetDataCallback), written for this project: only a type for ParseFile.
package com.parse;

abstract class GetDataCallback {
}
