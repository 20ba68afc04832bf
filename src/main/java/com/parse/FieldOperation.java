package com.parse;

import org.json.JSONException;

/**
 * An operation that can be performed towards a ParseObject's attribute.
 * 
 */
interface FieldOperation {

    /**
     * Converts the FieldOperation to a form that can be encoded into JSON.
     * 
     * @return A representation of the operation.
     * @throws org.json.JSONException
     */
    public Object encode() throws JSONException;

    /**
     * Returns a FieldOperation that represents performing previous and then this.
     * 
     * @param previous The existing changes.
     * @return New changes to replace old changes.
     */
    public FieldOperation mergeWith(FieldOperation previous);

    /**
     * Applies the operation to the old value.
     * 
     * @param oldValue The original value of the attribute.
     * @param parseObjectState The state of the object the value belongs to.
     * @param key The key that the old value came from.
     * @return A value to replace the old value with.
     */
    public Object apply(Object oldValue, ParseObjectState parseObjectState, String key);
}
