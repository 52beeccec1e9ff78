// Stand-in for Firebase Auth (email and password): keeps the accounts (email -> password, user) in
// memory and the signed-in user. Sign-up signs the new user in, as the real one does; failures
// come back as failed tasks with the real exception types and error codes.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Unlike the library, getInstance needs no initialised FirebaseApp, and the accounts and the
 * signed-in user last only as long as the process, whereas the real signed-in user persists across
 * restarts.
 */
public class FirebaseAuth {
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String UID_CHARS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null when signed out. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        String key = checkEmail(email);
        checkNotEmpty(password);
        if (key == null) {
            return Tasks.forException(invalidEmail());
        }
        FirebaseUser user = users.get(key);
        if (user == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!passwords.get(key).equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return signIn(user);
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        String key = checkEmail(email);
        checkNotEmpty(password);
        if (key == null) {
            return Tasks.forException(invalidEmail());
        }
        if (users.containsKey(key)) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        FirebaseUser user = new FirebaseUser(newUid(), key);
        passwords.put(key, password);
        users.put(key, user);
        return signIn(user);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    /** The account key (trimmed, lower case) or null when the email is badly formatted. */
    private static String checkEmail(String email) {
        checkNotEmpty(email);
        String key = email.trim().toLowerCase(Locale.ROOT);
        return EMAIL.matcher(key).matches() ? key : null;
    }

    private static void checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
    }

    private static FirebaseAuthInvalidCredentialsException invalidEmail() {
        return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL",
                "The email address is badly formatted.");
    }

    private String newUid() {
        StringBuilder uid = new StringBuilder(28);
        for (int i = 0; i < 28; i++) {
            uid.append(UID_CHARS.charAt(random.nextInt(UID_CHARS.length())));
        }
        return uid.toString();
    }

    /** Sends (here: records) a password-reset mail to an account's address. */
    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        // No mail is sent, where the library would mail a reset link; this only checks the address
        // format and that the account exists.
        String key = checkEmail(email);
        if (key == null) {
            return Tasks.forException(invalidEmail());
        }
        if (!users.containsKey(key)) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        return Tasks.forResult(null);
    }

    /** FirebaseUser.updatePassword: the account's new password. */
    synchronized Task<Void> updatePassword(FirebaseUser user, String password) {
        // Unlike the library, this never demands a recent sign-in (ERROR_REQUIRES_RECENT_LOGIN),
        // so any account given may change its password.
        checkNotEmpty(password);
        if (password.length() < 6) {
            return Tasks.forException(new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        passwords.put(user.getEmail(), password);
        return Tasks.forResult(null);
    }
}
