/*
 * Uploads a file's bytes through a small state machine. save proceeds only from DIRTY and moves to
 * SAVING. It then runs an "upload_file" command whose JSON reply supplies the name, URL, POST
 * target and extra form fields. From that reply it builds a multipart POST, sends it through a
 * retrying executor and ends in DATA_AVAILABLE. Any failure drops the request and reverts to the
 * earlier state, while ensureNotBusy rejects new work during SAVING or FETCHING.
 */
package com.parse;

import android.webkit.MimeTypeMap;

import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.client.methods.HttpPost;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseFile {

    private enum FileState {
        DIRTY, // Data has to be pushed to server first
        SAVING, // Data is being saved
        AWAITING_FETCH, // A location is known, and data has to be fetched from server
        FETCHING, // Data is being fetched
        DATA_AVAILABLE // Data is available
    }

    private String name = null;
    private String url = null;
    private FileState state;
    /**
     * Holds only one step of history, the state before the latest change, for revertState.
     */
    private FileState previousState;
    private byte[] data;
    private ArrayList<GetDataCallback> callbacks;
    private ParseTask<?> task = null;
    private ParseCommand command = null;
    private HttpPost postRequest = null;

    ParseFile(String name, String url) {
        this.callbacks = new ArrayList<GetDataCallback>();

        this.name = name;
        this.url = url;
        setState(FileState.AWAITING_FETCH);
    }

    /**
     * Entering any state other than SAVING or FETCHING clears the in-flight task and command.
     * Setting the state it already has leaves previousState alone, so the revert target survives.
     */
    private void setState(FileState targetState) {
        synchronized (this) {
            if (targetState != FileState.SAVING && targetState != FileState.FETCHING) {
                task = null;
                command = null;
            }
            if (state != targetState) {
                previousState = state;
                state = targetState;
            }
        }
    }

    /**
     * Swaps back one step. After DIRTY then SAVING, a revert gives state DIRTY with previous
     * SAVING, so a second revert would return to SAVING.
     */
    private void revertState() {
        setState(previousState);
    }

    protected void ensureNotBusy() {
        synchronized (this) {
            if (state == FileState.SAVING || state == FileState.FETCHING) {
                throw new RuntimeException(
                        "This query has an outstanding network connection. You have to wait until it's done.");
            }
        }
    }

    public String getName() {
        return name;
    }

    public boolean isDirty() {
        return (state == FileState.DIRTY);
    }

    public String getUrl() {
        return url;
    }

    /**
     * The command is kept in the field as well as returned. The name is sent only when one is set.
     */
    private ParseCommand createUploadCommand() {
        command = new ParseCommand("upload_file");
        command.prepare();

        if (name != null) {
            command.put("name", name);
        }

        return command;
    }

    /**
     * The reply must hold "name", "url" and "post_params", and later "post_url". Any missing key
     * becomes a RuntimeException. The server's name and url overwrite the local ones.
     */
    private void initFromJson(JSONObject response, ProgressCallback callback) {
        JSONObject fields = null;
        String mimeType = null;

        try {
            name = response.getString("name");
            url = response.getString("url");
            fields = response.getJSONObject("post_params");
        } catch (JSONException e) {
            throw new RuntimeException(e.getMessage());
        }

        ProgressMultipartEntity entity =
                new ProgressMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE, callback);

        // Find mime type
        if (name.lastIndexOf(".") != -1) {
            // Takes the text after the last dot, so "photo.jpg" gives "jpg".
            String extension = name.substring(name.lastIndexOf(".") + 1);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            mimeType = mime.getMimeTypeFromExtension(extension);
        }

        // Covers both a name without a dot and an extension that MimeTypeMap does not know.
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        try {
            entity.addPart("Content-Type", new StringBody(mimeType));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e.getMessage());
        }

        // Each server-supplied form field is added as a string part before the file part.
        Iterator<String> keys = fields.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                entity.addPart(key, new StringBody(fields.getString(key)));
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e.getMessage());
            } catch (JSONException e) {
                throw new RuntimeException(e.getMessage());
            }
        }

        entity.addPart("file", new ByteArrayBody(data, mimeType, "file"));

        try {
            postRequest = new HttpPost(response.getString("post_url"));
        } catch (JSONException e) {
            throw new RuntimeException(e.getMessage());
        }
        postRequest.setEntity(entity);
    }


    private void sendRequest(JSONObject response, ProgressCallback callback)
            throws ParseCodeException {
        // Outside SAVING nothing is sent and the state is unchanged.
        if (state == FileState.SAVING) {
            // The POST request is built once per save attempt; a failed attempt drops it.
            if (postRequest == null) {
                initFromJson(response, callback);
            }
            HttpRetryExecutor retryExecutor = new HttpRetryExecutor(postRequest, 1000L, 5);
            retryExecutor.execute(null);
            setState(FileState.DATA_AVAILABLE);
        }
    }

    public void save() throws ParseCodeException {
        saveInternal(true, null);
    }

    /**
     * With flush false the busy check, dirty check and move to SAVING are skipped, so the caller
     * must already have set SAVING or sendRequest does nothing.
     */
    private void saveInternal(boolean flush, ProgressCallback callback) throws ParseCodeException {
        if (flush) {
            ensureNotBusy();
            if (!isDirty()) {
                return;
            }
            setState(FileState.SAVING);
        }

        try {
            // A reply that is not a JSONObject throws ClassCastException, which the
            // RuntimeException branch below also handles.
            JSONObject response = (JSONObject) createUploadCommand().perform();
            sendRequest(response, callback);
        } catch (ParseCodeException | RuntimeException e) {
            // A failed attempt reverts the state and drops its POST request; the exception is
            // then rethrown to the caller.
            postRequest = null;
            // This restores the state from before SAVING, for example DIRTY, so save can be called
            // again.
            revertState();
            throw e;
        }
    }
}
