package com.parse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A FieldOperation where the resulting value is null. This is used to represent Delete in the key
 * value dictionary.
 * 
 */
class DeleteOperation implements FieldOperation {

    /**
     * Shared single instance, since the private constructor prevents creating others.
     */
    private static final DeleteOperation INSTANCE = new DeleteOperation();

    /**
     * Encodes this operation as its JSON representation.
     */
    @Override
    public Object encode() throws JSONException {
        return toJson();
    }

    private DeleteOperation() {
        // do nothing
    }

    public JSONObject toJson() throws JSONException {
        JSONObject output = new JSONObject();
        // Encodes as {"__op": "Delete"}, the type key that OperationDecoder looks up.
        output.put("__op", "Delete");
        return output;
    }

    @Override
    public FieldOperation mergeWith(FieldOperation previous) {
        // Delete clobbers anything that went before it.
        return this;
    }

    @Override
    public Object apply(Object oldValue, ParseObjectState parseObjectState, String key) {
        // The old value is ignored, so the key always ends up null.
        return null;
    }
}
