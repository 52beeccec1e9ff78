/*
 * Thin wrappers over the FirebaseAuth singleton for e-mail accounts, injected as one shared
 * instance. Each method except signOut starts a Firebase task and attaches the caller's listener,
 * so results arrive later through OnCompleteListener. updatePassword acts on whoever is signed in
 * at that moment, so it depends on an earlier sign-in.
 */
package app.client.common.utils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseUser;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The e-mail accounts of the login screen, in Firebase Auth: sign-in, new accounts, password
 * reset and change, sign-out.
 */
@Singleton
public class AuthHelper {

    @Inject
    public AuthHelper() {
    }

    public void signIn(String email, String password, OnCompleteListener<AuthResult> listener) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener(listener);
    }

    /** Makes an account (and signs it in). */
    public void createUser(String email, String password, OnCompleteListener<AuthResult> listener) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password).addOnCompleteListener(listener);
    }

    public void sendPasswordResetEmail(String email, OnCompleteListener<Void> listener) {
        FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener(listener);
    }

    /** Changes the signed-in account's password. */
    public void updatePassword(String password, OnCompleteListener<Void> listener) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // With nobody signed in the listener is still called, with a failed task holding
        // FirebaseAuthInvalidUserException, so callers handle it like any other Firebase failure.
        if (user == null) {
            Tasks.<Void>forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "No user is signed in.")).addOnCompleteListener(listener);
        } else {
            user.updatePassword(password).addOnCompleteListener(listener);
        }
    }

    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }
}
