// Stand-in for Firebase Auth's FirebaseAuthException: a failed auth call, with the error code the
// real service gives (e.g. "ERROR_WRONG_PASSWORD").
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
