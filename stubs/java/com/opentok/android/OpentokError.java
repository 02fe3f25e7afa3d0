// Stand-in for the OpenTok SDK's OpentokError (see Session.java).
package com.opentok.android;

public class OpentokError {

    /**
     * Two codes here; the SDK's ErrorCode enum has many more.
     */
    public enum ErrorCode {
        ConnectionFailed,
        SubscriberInternalError
    }

    private final ErrorCode errorCode;
    private final String message;

    public OpentokError(ErrorCode errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return errorCode + ": " + message;
    }
}
