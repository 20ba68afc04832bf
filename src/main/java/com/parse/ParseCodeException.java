package com.parse;

/**
 * An exception that carries an error code along with a message. Exceptions wrapping another
 * throwable have the code -1.
 * 
 */
public class ParseCodeException extends Exception {

    private int code;

    public ParseCodeException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * The wrapped cause has no code of its own, so the code is -1.
     */
    public ParseCodeException(Throwable throwable) {
        super(throwable);
        code = -1;
    }

    public int getCode() {
        return code;
    }
}
