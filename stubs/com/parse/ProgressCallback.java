// Stand-in for the Parse SDK (ProgressCallback), written for this project: only a type for ParseFile.
package com.parse;

abstract class ProgressCallback {
}
