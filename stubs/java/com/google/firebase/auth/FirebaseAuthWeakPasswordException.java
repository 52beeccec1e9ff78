// Stand-in for Firebase Auth's FirebaseAuthWeakPasswordException: the password is too short
// (under 6 characters). Like the real one, it is a kind of invalid-credentials failure.
package com.google.firebase.auth;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    public FirebaseAuthWeakPasswordException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
