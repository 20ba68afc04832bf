// Stand-in for the Parse SDK (the state of an object), written for this project: only a type for
// FieldOperation and DeleteOperation.
package com.parse;

class ParseObjectState {
}
