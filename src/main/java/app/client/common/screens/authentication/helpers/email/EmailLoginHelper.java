/*
 * Runs the e-mail side of the login screen. The validate methods read the EditTexts, put an error
 * on the first bad field and, only when every check passes, copy the values into viewModel. signIn
 * and signUp then act on those stored values, so a successful validate call must come first.
 * signUp branches on viewModel.loginType: 10 creates the Firebase account and then the server one,
 * 11 only saves the profile on the server, and 12 re-checks the current password on Firebase,
 * changes it there and then on the server. Results go back through the AuthCallback, and most
 * failures also mark a field.
 */
package app.client.common.screens.authentication.helpers.email;

import android.content.Context;
import android.util.Patterns;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.UserIdObject;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseAuthWeakPasswordException;

import de.hdodenhof.circleimageview.CircleImageView;

import app.client.common.core.viewmodels.LocaleHelper;
import app.client.common.screens.authentication.helpers.AuthCallback;
import app.client.common.utils.callbacks.ServerLoginCallback;

/**
 * The login screen's e-mail accounts: checks the forms (marking the wrong field), signs in with
 * the account's password (Firebase Auth), and, by the screen's mode, makes a new account (10),
 * saves the user's name and picture (11) or changes his password (12), on Firebase and the server.
 */
public class EmailLoginHelper {

    /**
     * Shortest password the sign-up and change forms accept, so a 5-character password fails in
     * validateSignUp before any request is made.
     */
    private static final int MIN_PASSWORD = 6;

    private final Context context;
    /**
     * Fields of both forms: the sign-in e-mail and password; the sign-up name, e-mail, password
     * and confirmation; and passwordEdit, the current password asked for in mode 12.
     */
    private final EditText emailSignIn, passwordSignIn, nameSignUp, emailSignUp, passwordSignUp, confirmPasswordSignUp, passwordEdit;
    /**
     * Shared with the screen: the validate methods write email, password and name into it, and
     * signIn and signUp read them back along with loginType, imagePath and appState.
     */
    private final LocaleHelper viewModel;
    private final AuthCallback callback;
    /** The current password typed to change it (mode 12). */
    private String currentPassword = "";

    public EmailLoginHelper(Fragment fragment, Context context, EditText emailSignIn, EditText passwordSignIn, EditText nameSignUp,
                            EditText emailSignUp, EditText passwordSignUp, EditText confirmPasswordSignUp, EditText passwordEdit,
                            CircleImageView profileImage, LocaleHelper viewModel, AuthCallback callback) {
        this.context = context;
        this.emailSignIn = emailSignIn;
        this.passwordSignIn = passwordSignIn;
        this.nameSignUp = nameSignUp;
        this.emailSignUp = emailSignUp;
        this.passwordSignUp = passwordSignUp;
        this.confirmPasswordSignUp = confirmPasswordSignUp;
        this.passwordEdit = passwordEdit;
        this.viewModel = viewModel;
        this.callback = callback;
    }

    public boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /** Whether a password is held for the sign-in under way. */
    public boolean hasPassword() {
        // An empty password counts as no password, the same as null.
        return viewModel.password != null && !viewModel.password.isEmpty();
    }

    /** Checks the sign-in form; a good one is kept in the view model. */
    public boolean validateSignIn() {
        String email = text(emailSignIn);
        String password = text(passwordSignIn);
        // Checks stop at the first failure, so only one field shows an error, and the password is
        // looked at only once the e-mail passes.
        if (!isValidEmail(email)) {
            emailSignIn.setError(context.getString(R.string.enter_valid_email_address));
            return false;
        }
        // The password is not trimmed, so spaces count and "  " is accepted.
        if (password.isEmpty()) {
            passwordSignIn.setError(context.getString(R.string.enter_password));
            return false;
        }
        // viewModel is written only after both checks pass, so a failed attempt leaves the earlier
        // values in place.
        viewModel.email = email.trim();
        viewModel.password = password;
        return true;
    }

    /**
     * Signs in with the e-mail and password held: an accepted one is reported as an existing
     * account, an unknown address or a wrong password marks its field.
     */
    public void signIn() {
        // Uses the values stored by validateSignIn, not the fields, so text typed after validation
        // is ignored.
        viewModel.appState.cacheManager.signIn(viewModel.email, viewModel.password, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    callback.onEmailCheckResult(true, null);
                    return;
                }
                Exception e = task.getException();
                // An unknown address and a wrong password mark their field and go to
                // onEmailCheckResult. Any other failure goes to onEmailLoginResult with the
                // exception's message, or null when the task holds none.
                if (e instanceof FirebaseAuthInvalidUserException) {
                    String message = context.getString(R.string.no_account_with_this_email);
                    emailSignIn.setError(message);
                    callback.onEmailCheckResult(false, message);
                } else if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    String message = context.getString(R.string.wrong_password);
                    passwordSignIn.setError(message);
                    callback.onEmailCheckResult(false, message);
                } else {
                    callback.onEmailLoginResult(false, false, "email", e == null ? null : e.getMessage());
                }
            }
        });
    }

    /** Checks the form of the screen's mode (10 new account, 11 name, 12 new password). */
    public boolean validateSignUp() {
        // Each check applies only to the modes whose form shows that field. For example, mode 11
        // checks the name alone, while mode 10 checks the name, e-mail, new password and
        // confirmation.
        if (viewModel.loginType == 10 || viewModel.loginType == 11) {
            if (text(nameSignUp).trim().isEmpty()) {
                nameSignUp.setError(context.getString(R.string.enter_your_name));
                return false;
            }
            // The name is stored before the later checks, so in mode 10 it stays in viewModel even
            // if the e-mail or password check fails.
            viewModel.name = text(nameSignUp).trim();
        }
        if (viewModel.loginType == 10 && !isValidEmail(text(emailSignUp))) {
            emailSignUp.setError(context.getString(R.string.enter_valid_email_address));
            return false;
        }
        if (viewModel.loginType == 12 && text(passwordEdit).isEmpty()) {
            passwordEdit.setError(context.getString(R.string.enter_password));
            return false;
        }
        if (viewModel.loginType == 10 || viewModel.loginType == 12) {
            // Length is counted without trimming, so "abc12" (5) fails and "abc123" (6) passes;
            // the confirmation must then match character for character.
            if (text(passwordSignUp).length() < MIN_PASSWORD) {
                passwordSignUp.setError(context.getString(R.string.password_too_short));
                return false;
            }
            if (!text(passwordSignUp).equals(text(confirmPasswordSignUp))) {
                confirmPasswordSignUp.setError(context.getString(R.string.passwords_do_not_match));
                return false;
            }
            // In mode 12 this is the new password, which changePassword sends to Firebase and then
            // to the server.
            viewModel.password = text(passwordSignUp);
        }
        if (viewModel.loginType == 10) {
            viewModel.email = text(emailSignUp).trim();
        }
        // Read in every mode, but only changePassword uses it.
        currentPassword = text(passwordEdit);
        return true;
    }

    /** Does what the screen's mode asks with the checked form. */
    public void signUp() {
        // A loginType other than 10, 11 or 12 starts no request and sends no callback.
        if (viewModel.loginType == 10) {
            createAccount();
        } else if (viewModel.loginType == 11) {
            // Mode 11 has no Firebase step, and empty old and new passwords go to the server edit.
            saveUser("", "");
        } else if (viewModel.loginType == 12) {
            changePassword();
        }
    }

    /** A new account: on Firebase, then on the server, whose user is stored. */
    private void createAccount() {
        // Firebase comes first: the server sign-up runs only inside a successful completion, so an
        // address Firebase refuses never reaches the server.
        viewModel.appState.cacheManager.createUser(viewModel.email, viewModel.password, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    Exception e = task.getException();
                    String message;
                    // A taken address marks the e-mail field and a weak password marks the
                    // password field. Anything else shows its message, or a generic one when there
                    // is no exception, on the e-mail field.
                    if (e instanceof FirebaseAuthUserCollisionException) {
                        message = context.getString(R.string.email_already_has_account);
                        emailSignUp.setError(message);
                    } else if (e instanceof FirebaseAuthWeakPasswordException) {
                        message = context.getString(R.string.password_too_short);
                        passwordSignUp.setError(message);
                    } else {
                        message = e == null ? context.getString(R.string.error_has_been_occour) : e.getMessage();
                        emailSignUp.setError(message);
                    }
                    callback.onSignUpResult(false, message);
                    return;
                }
                viewModel.appState.loginPresenter.signup(viewModel.name, viewModel.email, viewModel.imagePath, viewModel.password,
                        new ServerLoginCallback() {
                            @Override
                            public void onSuccess(ResultModelBase<UserIdObject> userResult) {
                                // The server's user is stored before the screen is told, so the
                                // success callback can read it.
                                viewModel.saveUser(userResult.getItems());
                                callback.onSignUpResult(true, null);
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                // errorCode is not used, so every server failure gets the same
                                // generic message.
                                String message = context.getString(R.string.error_has_been_occour);
                                emailSignUp.setError(message);
                                callback.onSignUpResult(false, message);
                            }
                        });
            }
        });
    }

    /** The new password: the current one is checked on Firebase, then both are changed. */
    private void changePassword() {
        // Signs in again with the stored account's e-mail and the typed current password, and the
        // update runs only if this succeeds. Any failure here, not only a wrong password, is shown
        // as a wrong password.
        viewModel.appState.cacheManager.signIn(viewModel.getUserEmail(), currentPassword, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (!task.isSuccessful()) {
                    String message = context.getString(R.string.wrong_password);
                    passwordEdit.setError(message);
                    callback.onEmailLoginResult(false, true, "email", message);
                    return;
                }
                // Firebase gets the new password first, and the server is called only after
                // Firebase accepts it, with both the old and the new password.
                viewModel.appState.cacheManager.updatePassword(viewModel.password, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> updated) {
                        if (updated.isSuccessful()) {
                            saveUser(currentPassword, viewModel.password);
                        } else {
                            callback.onEmailLoginResult(false, true, "email", updated.getException().getMessage());
                        }
                    }
                });
            }
        });
    }

    /** Saves the user's name, picture and, when newPassword is set, password on the server. */
    private void saveUser(String oldPassword, String newPassword) {
        SharedPreferencesHelper stored = viewModel.appState.userProfile;
        // Mode 11 sends the typed name; any other mode keeps the stored one.
        String name = viewModel.loginType == 11 ? viewModel.name : stored.getUserName();
        // An empty imagePath falls back to the stored picture.
        String image = viewModel.imagePath.isEmpty() ? stored.getUserImage() : viewModel.imagePath;
        // Id and e-mail always come from the stored profile, so this call never changes the
        // e-mail.
        viewModel.appState.loginPresenter.editUser(stored.getUserId(), name, stored.getUserEmail(), image, oldPassword, newPassword,
                new ServerLoginCallback() {
                    @Override
                    public void onSuccess(ResultModelBase<UserIdObject> userResult) {
                        viewModel.saveUser(userResult.getItems());
                        callback.onEmailLoginResult(true, false, "email", null);
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        callback.onEmailLoginResult(false, true, "email", context.getString(R.string.error_has_been_occour));
                    }
                });
    }

    private static String text(EditText field) {
        // Null text becomes "", so the checks above never get null.
        return field.getText() == null ? "" : field.getText().toString();
    }
}
