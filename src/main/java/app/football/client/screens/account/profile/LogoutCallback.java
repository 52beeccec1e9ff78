package app.football.client.screens.account.profile;

/**
 * Told when the user confirmed the logout and was signed out.
 */
public interface LogoutCallback {
    void onLoggedOut();
}
