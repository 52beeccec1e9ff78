/*
 * Exercises the login screen and the account screen reached from the main screen's drawer header,
 * against a StubServer together with the Firebase, Google and Facebook sign-in classes. Each test
 * starts the server, signs Firebase out, launches MainActivity, keeps its preferences helper and
 * reports a connected network; afterwards it stops the server. Screens are driven by clicking
 * their views and then running the looper for a fixed time with AppHost.run, or by polling with
 * AppHost.await. Outcomes are read from the header text, the stored user id and e-mail, field
 * errors, toasts and the latest dialog. answerRequest plays any activity the screen starts for a
 * result.
 */
package com.garvotro.yallashoot.screens.users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garvotro.yallashoot.AppHost;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.StubServer;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.screens.authentication.LoginActivity;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/** Login, sign-up, social sign-in, password reset and account edits, from the drawer header. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginTest {

    private StubServer server;
    private MainActivity main;
    /**
     * Holds the signed-in user's id, name and e-mail; these tests read an id of 0 as signed out.
     */
    private SharedPreferencesHelper prefs;

    @Before
    public void start() throws Exception {
        server = StubServer.start();
        // Signing out before the launch means the app starts with no current Firebase user.
        FirebaseAuth.getInstance().signOut();
        main = AppHost.launchMain(server.url(), null);
        prefs = main.appState.repository.preferencesHelper;
        // Every test begins online; only the last part of the refusal test turns the network off.
        reportNetwork(true);
    }

    /** The host's part: the default network reaches the internet, or there is none. */
    private void reportNetwork(boolean connected) {
        ConnectivityManager manager = main.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // With connected false, null capabilities are set for the active network, so a check of
        // that network finds no internet capability.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), connected ? capabilities : null);
    }

    @After
    public void stop() throws Exception {
        server.stop();
    }

    /** The drawer header (signed out: the login screen; signed in: the account screen). */
    private <T> T tapHeader() throws Exception {
        main.profileLayout.performClick();
        AppHost.run(800);
        // The cast is unchecked and erased, so a wrong expected type surfaces as a
        // ClassCastException at the caller's assignment, not here.
        @SuppressWarnings("unchecked") T top = (T) AppHost.topScreen(main);
        return top;
    }

    private void awaitHeader(String text) throws Exception {
        // Signed in, the header shows the member's name; signed out, it shows the app name, which
        // logOut waits for.
        AppHost.await(20, () -> AppHost.visibleTexts(main.profileLayout).contains(text));
    }

    private LoginActivity signUp(String name, String email, String password) throws Exception {
        LoginActivity login = tapHeader();
        // Switches the login screen to its sign-up form before filling it; the confirm field gets
        // the same password so the match check passes.
        login.signUpTextView.performClick();
        login.nameSignUpField.setText(name);
        login.emailSignUpField.setText(email);
        login.passwordSignUpField.setText(password);
        login.confirmPasswordSignUpField.setText(password);
        login.signUpButton.performClick();
        // Sign-up goes through Firebase and the server, so callers still await the header rather
        // than rely on this pause alone.
        AppHost.run(1500);
        return login;
    }

    private void logOut() throws Exception {
        // Signed in, the header opens the account screen as a fragment, so the type argument is
        // given explicitly.
        View account = this.<androidx.fragment.app.Fragment>tapHeader().getView();
        account.findViewById(R.id.btn_logout).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        awaitHeader(main.getString(R.string.yalla_shoot_en));
    }

    /**
     * Presses a button of the most recently shown AlertDialog, so a dialog must already have been
     * shown.
     */
    private static void clickDialog(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppHost.run(500);
    }

    /**
     * Plays the activity the screen started for a result (account picker, login page, gallery):
     * answers with [result], or with the request itself when null; returns the request.
     */
    private Intent answerRequest(Intent result) throws Exception {
        ShadowActivity shadow = shadowOf(main);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        // Answers RESULT_OK; with a null result the request itself comes back as the data, which
        // is what the Google and Facebook flows are fed.
        shadow.receiveResult(request, Activity.RESULT_OK, result == null ? request : result);
        AppHost.run(1500);
        return request;
    }

    @Test
    public void signUpThenSignInAgainKeepsTheMember() throws Exception {
        signUp("Mona", "mona@example.com", "secret9");
        awaitHeader("Mona");
        int id = prefs.getUserId();
        // A new member is expected above 3, since id 2 belongs to an existing server member (see
        // the Google test).
        assertTrue(id > 3);
        assertFalse(AppHost.topScreen(main) instanceof LoginActivity);

        logOut();
        assertEquals(0, prefs.getUserId());
        LoginActivity login = tapHeader();
        login.emailSignInField.setText("mona@example.com");
        login.passwordSignInField.setText("secret9");
        login.signInButton.performClick();
        awaitHeader("Mona");
        // Signing in again with the same e-mail and password must restore the same id rather than
        // create another member.
        assertEquals(id, prefs.getUserId());
        assertEquals("mona@example.com", prefs.getUserEmail());
    }

    @Test
    public void emptyFieldsWrongPasswordUsedEmailAndASecondResetMailAreRefused() throws Exception {
        // Creates the account that the wrong-password, used-e-mail and offline steps below rely
        // on, then signs out so nobody is current.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ahmed@example.com", "secret1");
        FirebaseAuth.getInstance().signOut();
        LoginActivity login = tapHeader();
        login.signInButton.performClick();
        // With empty fields the sign-in is stopped by the e-mail check, and a reset request
        // without an e-mail opens no dialog.
        assertEquals(login.getString(R.string.enter_valid_email_address), login.emailSignInField.getError().toString());
        login.forgotPasswordText.performClick();
        assertNull(ShadowDialog.getLatestDialog());

        login.emailSignInField.setText("ahmed@example.com");
        login.forgotPasswordText.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("ahmed@example.com"));
        // A sent reset mail stores a positive LastResetEmail time, which the next request is
        // checked against.
        assertTrue(prefs.sharedPreferences.getLong("LastResetEmail", 0) > 0);
        Object dialog = ShadowDialog.getLatestDialog();
        login.forgotPasswordText.performClick();
        // A second request inside the ten-minute window opens no new dialog (the latest dialog is
        // the same object) and only shows the refusal toast.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
        assertEquals(login.getString(R.string.you_can_not_send_another_email_before_ten_minute), ShadowToast.getTextOfLatestToast());

        login.passwordSignInField.setText("wrong1");
        login.signInButton.performClick();
        AppHost.run(1500);
        assertEquals(login.getString(R.string.wrong_password), login.passwordSignInField.getError().toString());
        // After a wrong password the sign-in button is visible for a retry, and nobody is signed
        // in locally or in Firebase.
        assertEquals(View.VISIBLE, login.signInButton.getVisibility());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(0, prefs.getUserId());

        login.signUpTextView.performClick();
        login.nameSignUpField.setText("Ahmed");
        login.emailSignUpField.setText("ahmed@example.com");
        login.passwordSignUpField.setText("secret7");
        login.confirmPasswordSignUpField.setText("secret7");
        login.signUpButton.performClick();
        AppHost.run(1500);
        // The e-mail created above is refused for sign-up on the e-mail field, and no member id is
        // stored.
        assertEquals(login.getString(R.string.email_already_has_account), login.emailSignUpField.getError().toString());
        assertEquals(0, prefs.getUserId());

        // Offline, even the right password ends in the login_failed toast, and the login screen
        // stays on top; the e-mail typed earlier is reused.
        reportNetwork(false);
        login.signInTextView.performClick();
        login.passwordSignInField.setText("secret1");
        login.signInButton.performClick();
        AppHost.run(1500);
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(0, prefs.getUserId());
        assertTrue(AppHost.topScreen(main) == login);
    }

    @Test
    public void googleAndFacebookSignInSaveTheServersMember() throws Exception {
        GoogleSignIn.addAccount("g-1002", "sara@example.com", "Sara", null);
        LoginActivity login = tapHeader();
        login.googleLoginButton.performClick();
        answerRequest(null);
        // The header shows the server's name for this member rather than the account's display
        // name, and the stored id is the server's 2, so the saved member comes from the server.
        awaitHeader("سارة");
        assertEquals(2, prefs.getUserId());

        logOut();
        LoginManager.getInstance().addAccount("fb-77", "Omar", "omar@example.com");
        login = tapHeader();
        login.facebookLoginButton.performClick();
        answerRequest(null);
        awaitHeader("Omar");
        // An account the server does not know becomes a new member above 3, keeping the account's
        // e-mail.
        assertTrue(prefs.getUserId() > 3);
        assertEquals("omar@example.com", prefs.getUserEmail());
    }

    @Test
    public void editInfoAndChangePasswordFromTheAccountScreen() throws Exception {
        signUp("Nour", "nour@example.com", "secret5");
        awaitHeader("Nour");
        this.<androidx.fragment.app.Fragment>tapHeader().getView().findViewById(R.id.btn_edit_profile).performClick();
        AppHost.run(800);
        LoginActivity edit = (LoginActivity) AppHost.topScreen(main);
        assertEquals("Nour", edit.nameSignUpField.getText().toString());
        // On the edit form the e-mail field is disabled; only the name and picture change.
        assertFalse(edit.emailSignUpField.isEnabled());
        // With the permission granted, the picture tap goes straight to the gallery request that
        // answerRequest returns.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        edit.profileImage.performClick();
        File picture = new File(main.getCacheDir(), "me.png");
        // Writes a real 64 by 64 PNG so that the app can decode the picked file.
        ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", picture);
        assertEquals(Intent.ACTION_PICK, answerRequest(new Intent().setData(Uri.fromFile(picture))).getAction());
        AppHost.await(10, () -> edit.editImageFrame.getVisibility() == View.VISIBLE);
        edit.nameSignUpField.setText("Nour Ali");
        edit.signUpButton.performClick();
        awaitHeader("Nour Ali");
        assertEquals("Nour Ali", prefs.getUserName());

        this.<androidx.fragment.app.Fragment>tapHeader().getView().findViewById(R.id.btn_change_password).performClick();
        AppHost.run(800);
        LoginActivity change = (LoginActivity) AppHost.topScreen(main);
        // The edit field holds the current password; a wrong one is refused there and the form
        // stays open.
        change.passwordEditField.setText("wrong5");
        change.passwordSignUpField.setText("secret6");
        change.confirmPasswordSignUpField.setText("secret6");
        change.signUpButton.performClick();
        AppHost.run(800);
        assertEquals(change.getString(R.string.wrong_password), change.passwordEditField.getError().toString());
        change.passwordEditField.setText("secret5");
        change.signUpButton.performClick();
        AppHost.run(1500);
        assertFalse(AppHost.topScreen(main) instanceof LoginActivity);
        FirebaseAuth.getInstance().signOut();
        // The new password is checked straight against FirebaseAuth after signing out, independent
        // of the app's screens.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("nour@example.com", "secret6").isSuccessful());
    }
}
