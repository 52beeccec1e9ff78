// Stand-in for Firebase Auth's FirebaseUser (abstract in the real library, concrete here): an
// account of the in-memory store kept by FirebaseAuth.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
