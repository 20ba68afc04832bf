/*
 * Decodes field operations from JSON objects by reading their "__op" string and handing the object
 * to the decoder registered under that string in the shared static map. decodeList copies a JSON
 * array into a list element by element.
 */
package com.parse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A pluggable method to decode FieldOperation objects from JSONObjects, looked up by the
 * "__op" type.
 * 
 * 
 */
final class OperationDecoder {

    /**
     * The Decoder pulls an operation from the given JSONObject.
     * 
     * 
     */
    private interface Decoder {

        FieldOperation decode(JSONObject object) throws JSONException;
    }

    static Map<String, Decoder> decoders = new HashMap<String, Decoder>();

    static FieldOperation decode(JSONObject object) throws JSONException {
        String opString = object.optString("__op");
        Decoder decoder = decoders.get(opString);
        if (decoder == null) {
            // An unregistered operation type fails with an unchecked exception that names the
            // type.
            throw new RuntimeException("Unable to decode operation of type " + opString);
        }
        return decoder.decode(object);
    }

    static ArrayList<Object> decodeList(JSONArray array) {
        ArrayList<Object> list = new ArrayList<Object>(array.length());
        try {
            for (int i = 0; i < array.length(); ++i) {
                list.add(array.get(i));
            }
            return list;
        } catch (JSONException e) {
            // The checked JSON error is wrapped so callers need no checked handling.
            throw new RuntimeException(e);
        }
    }

}
