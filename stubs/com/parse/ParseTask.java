// Stand-in for the Parse SDK (its background task), written for this project: only a type for ParseFile.
package com.parse;

class ParseTask<T> {
}
