/*
 * Runs one fragment for four account screens, chosen by loginViewModel.loginType: 10 signs in or
 * up, 11 edits personal info and 12 changes the password. onViewCreated binds the views, sets what
 * each mode shows, builds the email, Google and Facebook helpers on the view model with this
 * fragment, attaches the click listeners, and one second later creates the keyboard
 * CallbackHolder. The on...Result methods take the outcomes: some call onLoginSuccess at once,
 * others first go through requestServerLogin, which observes the connection LiveData.
 * showLoadingState and resetLoadingState lock and unlock the buttons around these requests, and
 * onActivityResult routes Google, image-picker and Facebook results.
 */
package com.garvotro.yallashoot.screens.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.internal.CallbackManagerImpl;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.garvotro.yallashoot.AppUtils;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.helper.SharedPreferencesHelper;
import com.garvotro.yallashoot.core.model.ConnectionModel;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.UserIdObject;
import com.garvotro.yallashoot.core.network.ConnectivityReceiver;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.CallbackHolder;
import com.garvotro.yallashoot.utility.KeyboardAwareScreen;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import app.client.common.core.config.ImageUrlProvider;
import app.client.common.core.viewmodels.LocaleHelper;
import app.client.common.screens.authentication.BackClickListener;
import app.client.common.screens.authentication.CallbackHolderStartRunnable;
import app.client.common.screens.authentication.ConnectionStateObserver;
import app.client.common.screens.authentication.EmailSignInClickListener;
import app.client.common.screens.authentication.EmailSignUpClickListener;
import app.client.common.screens.authentication.FacebookLoginClickListener;
import app.client.common.screens.authentication.ForgotPasswordClickListener;
import app.client.common.screens.authentication.ForgotPasswordEditClickListener;
import app.client.common.screens.authentication.GoogleLoginClickListener;
import app.client.common.screens.authentication.LoginErrorRunnable;
import app.client.common.screens.authentication.PickedImageTask;
import app.client.common.screens.authentication.ProfileImageClickListener;
import app.client.common.screens.authentication.ProfileImageLoadListener;
import app.client.common.screens.authentication.ResetPasswordCancelListener;
import app.client.common.screens.authentication.ResetPasswordConfirmListener;
import app.client.common.screens.authentication.ShowSignInClickListener;
import app.client.common.screens.authentication.ShowSignUpClickListener;
import app.client.common.screens.authentication.helpers.AuthCallback;
import app.client.common.screens.authentication.helpers.email.EmailLoginHelper;
import app.client.common.screens.authentication.helpers.facebook.FacebookLoginHelper;
import app.client.common.screens.authentication.helpers.google.GoogleLoginHelper;
import app.client.common.utils.AuthHelper;
import com.garvotro.yallashoot.utility.CallbackHolder;
import com.garvotro.yallashoot.utility.KeyboardAwareScreen;
import app.client.common.utils.LoginPresenter;
import app.client.common.utils.callbacks.ServerLoginCallback;

import java.lang.reflect.Field;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements KeyboardAwareScreen so that onKeyboardHeightChanged can scroll the focused field into
 * view; sessionHelper.callback points at this fragment from onResume until onPause.
 */
public class LoginActivity extends BaseFragment implements KeyboardAwareScreen, AuthCallback {

    public static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * These view fields are public, and Java requires that for classes in
     * app.client.common.screens.authentication, which receive this fragment as a constructor
     * argument, to read them.
     */
    public EditText nameSignUpField, emailSignUpField, passwordSignUpField, confirmPasswordSignUpField, emailSignInField, passwordSignInField, passwordEditField;
    public NestedScrollView scrollView;
    public TextView forgotPasswordText, forgotPasswordEditText;
    public ImageView headerBackImage;
    public Button signInButton, signUpButton;
    public CircularProgressBar loadingProgress;
    public TextView signUpTextView, signInTextView, titleText;
    public ConstraintLayout loginContainer, passwordEditLayout;
    public LinearLayout signUpLayout, socialToggleLayout, signInLayout;
    public FrameLayout googleLoginButton, facebookLoginButton, backButton, editImageFrame;
    public CircleImageView profileImage;
    public ConstraintLayout socialLoginLayout;
    public TextInputLayout usernameLayout, emailLayout, passwordLayout, confirmPasswordLayout;
    /**
     * Supplies the base URL that is put in front of the stored user image path when mode 11 loads
     * the profile picture.
     */
    @Inject
    public ImageUrlProvider imageUrlProvider;
    /**
     * Stays null until the delayed runnable in onViewCreated runs about one second after view
     * creation; onResume and onPause touch it inside try blocks, so a null here is swallowed.
     */
    public CallbackHolder sessionHelper;
    /**
     * Created lazily in getViewModel and holds the mode, the entered email, password and
     * imagePath, the three login helpers and appState with its preferences.
     */
    public LocaleHelper loginViewModel;
    @Inject
    public AuthHelper authHelper;
    @Inject
    public LoginPresenter loginPresenter;
    /** The connection state, read before the server login. */
    @Inject
    public ConnectivityReceiver connectionManager;

    /**
     * Static entry for the reset-password flow, given the fragment. A reset is allowed only when
     * the "LastResetEmail" timestamp is unset (0) or more than 600000 ms old. For example, a
     * stored time 300000 ms ago fails the check and only a toast is shown, while 700000 ms ago
     * passes. The email comes from the sign-in field in mode 10 and from the stored account
     * otherwise. A confirmation dialog is then shown, and its title and message are restyled.
     */
    public static void sendPasswordResetEmail(final LoginActivity loginActivity) {
        String email;
        // With no host activity (the fragment is detached), nothing happens and no toast is shown.
        if (loginActivity.getActivity() != null) {
            // only one reset e-mail is allowed every ten minutes
            if (loginActivity.loginViewModel.appState.userProfile.sharedPreferences.getLong("LastResetEmail", 0L) == 0L || System.currentTimeMillis() - loginActivity.loginViewModel.appState.userProfile.sharedPreferences.getLong("LastResetEmail", 0L) > 600000L) {
                // 10 = sign in
                if (loginActivity.loginViewModel.loginType == 10) {
                    // A null, empty or malformed address puts an error on the field and returns
                    // before any dialog is built.
                    if (loginActivity.emailSignInField.getText() == null || loginActivity.emailSignInField.getText().toString().isEmpty() || !loginActivity.loginViewModel.emailValidator.isValidEmail(loginActivity.emailSignInField.getText().toString())) {
                        loginActivity.emailSignInField.setError(loginActivity.getResources().getString(R.string.enter_valid_email_address));
                        return;
                    } else {
                        email = loginActivity.emailSignInField.getText().toString();
                    }
                } else {
                    // Edit modes use the stored account email without validating it.
                    email = loginActivity.loginViewModel.getUserEmail();
                }

                // now we send reset password to an email
                // Show a Alert
                AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity.getActivity());
                String title = loginActivity.getResources().getString(R.string.reset_password);
                builder.setTitle(title);
                // The message is three lines: the notice, the address and the question.
                String message = loginActivity.getResources().getString(R.string.reset_email_will_be_sent_to_email) + "\n" + email + "\n" + loginActivity.getResources().getString(R.string.are_you_sure);
                builder.setMessage(message);
                String confirmText = loginActivity.getResources().getString(R.string.yes);
                // The confirm listener receives the chosen address, so the reset goes to exactly
                // the email shown in the message.
                ResetPasswordConfirmListener confirmListener = new ResetPasswordConfirmListener(loginActivity, email);
                builder.setPositiveButton(confirmText, confirmListener);
                String cancelText = loginActivity.getResources().getString(R.string.cancel);
                // The cancel listener is a single shared instance with no per-dialog state.
                ResetPasswordCancelListener cancelListener = ResetPasswordCancelListener.INSTANCE; // cancel
                builder.setNegativeButton(cancelText, cancelListener);
                Dialog dialog = builder.create();
                // The dialog is shown before the restyling because the appcompat dialog builds its
                // title and message views only when it is first created, which show() triggers.
                dialog.show();
                try {
                    // Reads the private mAlert controller and its mTitleView and mMessageView
                    // fields by reflection. If a field is missing or a view is null, the exception
                    // lands in the catch below and the dialog keeps its default look.
                    Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                    mAlert.setAccessible(true);
                    Object mAlertController = mAlert.get(dialog);
                    Field titleField = mAlertController.getClass().getDeclaredField("mTitleView");
                    titleField.setAccessible(true);
                    TextView dialogTitle = (TextView) titleField.get(mAlertController);
                    // The size is given in pixels because getDimension already returns the
                    // dimension converted to pixels; the line spacing adds 8dp with a multiplier
                    // of 1.
                    dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginActivity.getResources().getDimension(R.dimen._13sdp));
                    dialogTitle.setTextColor(loginActivity.getResources().getColor(R.color.font_black));
                    dialogTitle.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, loginActivity.getResources().getDisplayMetrics()), 1);
                    dialogTitle.setGravity(Gravity.RIGHT);
                    dialogTitle.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);

                    Field messageField = mAlertController.getClass().getDeclaredField("mMessageView");
                    messageField.setAccessible(true);
                    TextView dialogMessage = (TextView) messageField.get(mAlertController);
                    // applyDimension with COMPLEX_UNIT_PX returns 7 unchanged, so the top padding
                    // becomes the compound top padding plus 7 px, for example 20 becomes 27; the
                    // left padding is kept, and right and bottom take their compound values.
                    dialogMessage.setPadding(dialogMessage.getPaddingLeft(), (int) (dialogMessage.getCompoundPaddingTop() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 7f, loginActivity.getResources().getDisplayMetrics())), dialogMessage.getCompoundPaddingRight(), dialogMessage.getCompoundPaddingBottom());

                    dialogMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, loginActivity.getResources().getDimension(R.dimen._10sdp));
                    dialogMessage.setTextColor(loginActivity.getResources().getColor(R.color.font_black2));
                    dialogMessage.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, loginActivity.getResources().getDisplayMetrics()), 1);
                    dialogMessage.setGravity(Gravity.RIGHT);
                    dialogMessage.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Shown when the last reset is within the 600000 ms window.
                AppUtils.showToast(loginActivity.getContext(), loginActivity.getResources().getString(R.string.you_can_not_send_another_email_before_ten_minute), Toast.LENGTH_LONG);
            }
        }
    }

    public final void prepareLogin() {
    }

    /**
     * Fades the view out over 200 ms and, with one reversed repeat, back in over another 200 ms.
     * The text is swapped in onAnimationRepeat, which runs while the view is fully transparent, so
     * the change is not seen.
     */
    public final void animateTextChange(final TextView textView, final CharSequence text) {
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setRepeatCount(1);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
                textView.setText(text);
            }
        });
        textView.startAnimation(alphaAnimation);
    }

    /**
     * Pops this fragment off the host's back stack synchronously, then hides the keyboard using
     * the sign-in email field. A failure while popping is only printed, and a failure while hiding
     * the keyboard is ignored.
     */
    public final void closeLoginFragment() {
        Timber.d("closeLoginFragment");
        try {
            getActivity().getSupportFragmentManager().popBackStackImmediate();
        } catch (Exception e2) {
            try {
                e2.printStackTrace();
            } catch (Exception e3) {
                e3.printStackTrace();
                return;
            }
        }
        try {
            this.methods.hideKeyboard(getActivity(), this.emailSignInField);
        } catch (Exception e) {
        }
    }

    /**
     * Undoes showLoadingState: it hides the spinner, re-enables all four action buttons and shows
     * both email buttons again. Every failure path and the sign-up and reset results end here so
     * the screen can be used again.
     */
    public final void resetLoadingState() {
        this.loadingProgress.setVisibility(View.GONE);
        this.googleLoginButton.setEnabled(true);
        this.googleLoginButton.setClickable(true);
        this.facebookLoginButton.setEnabled(true);
        this.facebookLoginButton.setClickable(true);
        this.signUpButton.setEnabled(true);
        this.signUpButton.setClickable(true);
        this.signInButton.setEnabled(true);
        this.signInButton.setClickable(true);
        this.signInButton.setVisibility(View.VISIBLE);
        this.signUpButton.setVisibility(View.VISIBLE);
    }

    /**
     * Hands the error handling to LoginErrorRunnable on the UI thread, so this method can be
     * called from any thread; runOnUiThread runs it at once when already on that thread.
     */
    public void onLoginError() {
        if (getActivity() == null) {
            return;
        }

        try {
            getActivity().runOnUiThread(new LoginErrorRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows both forgot-password links again in every case. On success it saves the current time
     * under "LastResetEmail", which sendPasswordResetEmail reads to enforce its ten-minute window,
     * and commit() writes it synchronously. On failure the second argument is used as the toast
     * text when non-empty.
     */
    public void onPasswordResetResult(boolean success, String email) {
        if (getContext() == null) {
            return;
        }

        forgotPasswordEditText.setVisibility(View.VISIBLE);
        forgotPasswordText.setVisibility(View.VISIBLE);

        if (success) {
            AppUtils.showToast(getContext(), getResources().getString(R.string.successfully_sent_password_reset_to_email) + " " + email, Toast.LENGTH_LONG);

            LocaleHelper viewModel = this.loginViewModel;
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferencesHelper prefsHelper = viewModel.appState.userProfile;
            prefsHelper.editor.putLong("LastResetEmail", currentTimeMillis);
            prefsHelper.editor.commit();
        } else if (email != null && !email.equals("")) {
            AppUtils.showToast(getContext(), email, Toast.LENGTH_LONG);
        }

        resetLoadingState();
    }

    /**
     * On success for "facebook" or "google", it first creates a user through cacheManager with the
     * view model's email and a random 8-character string, and ignores the completion result. It
     * then starts a server login of type 2, with socialUserId as the object id, that ends in
     * onLoginSuccess or onLoginError. On failure it unlocks the UI and shows the message if there
     * is one.
     */
    public void onSocialLoginResult(boolean success, boolean e, String socialUserId, String errorMessge) {

        if (success) {
            prepareLogin();
            if (socialUserId.equals("facebook") || socialUserId.equals("google")) {

                LocaleHelper localeHelper = loginViewModel;

                localeHelper.appState.cacheManager.createUser(localeHelper.email, methods.getRandomString(8), new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {

                    }
                });
            }

            // This runs before the email, password and imagePath arguments below are read, so the
            // server login gets whatever values clearCredentials leaves.
            if (!e && loginViewModel.loginType == 10) {
                loginViewModel.clearCredentials();
            }

            requestServerLogin(2, socialUserId, loginViewModel.email, loginViewModel.password, loginViewModel.imagePath, new ServerLoginCallback() {
                @Override
                public void onSuccess(final ResultModelBase<UserIdObject> userResult) {
                    LoginActivity.this.onLoginSuccess(userResult);
                }

                @Override
                public void onFailure(int errorCode) {
                    LoginActivity.this.onLoginError();
                }
            });

        } else {
            resetLoadingState();
            if (errorMessge != null && !errorMessge.equals("")) {
                AppUtils.showToast(getContext(), errorMessge, Toast.LENGTH_LONG);
            }
        }
    }

    /**
     * An email login that succeeds goes straight to onLoginSuccess with no server result, so no
     * user is saved. On failure the UI is unlocked, the message is toasted and onLoginError also
     * runs.
     */
    public void onEmailLoginResult(boolean success, boolean e, String socialUserId, String errorMessge) {
        if (success) {
            if (!e) {
                loginViewModel.clearCredentials();
            }

            onLoginSuccess(null);
        } else {
            resetLoadingState();
            if (errorMessge != null && !errorMessge.equals("")) {
                AppUtils.showToast(getContext(), errorMessge, Toast.LENGTH_LONG);
            }

            onLoginError();
        }
    }

    /**
     * message is not used. The loading state is reset whether or not the sign-up succeeded.
     */
    public void onSignUpResult(boolean isEmailAvailable, String message) {
        if (isEmailAvailable) {
            onLoginSuccess(null);
        }
        resetLoadingState();
    }

    /**
     * When the email exists and the helper holds no password, login completes with no server call.
     * With a password, it starts a server login of type 3 and object id "email". A missing email
     * only unlocks the UI.
     */
    public void onEmailCheckResult(boolean exists, String message) {
        if (exists) {
            if (!loginViewModel.emailValidator.hasPassword()) {
                onLoginSuccess(null);
            } else {
                prepareLogin();
                requestServerLogin(3, "email", loginViewModel.email, loginViewModel.password, loginViewModel.imagePath, new ServerLoginCallback() {
                    @Override
                    public void onSuccess(ResultModelBase<UserIdObject> userResult) {
                        LoginActivity.this.onLoginSuccess(userResult);
                    }

                    @Override
                    public void onFailure(int errCode) {
                        LoginActivity.this.onLoginError();
                    }
                });
            }

        } else {
            resetLoadingState();
        }
    }

    /**
     * Finishes any successful flow on the UI thread. It saves the server user when one is given,
     * clears cached data, shows a toast chosen by mode (no toast for other values), refreshes the
     * host's navigation header and closes the fragment. Any exception inside, including a host
     * that is not a MainActivity, shows a generic error toast and still closes.
     */
    public void onLoginSuccess(final ResultModelBase<UserIdObject> userResult) {
        if (getActivity() == null) {
            return;
        }
        try {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // Checked again because the fragment can be detached between posting the
                        // runnable and running it.
                        if (getActivity() == null) {
                            return;
                        }

                        // save user in our end
                        if (userResult != null) {
                            LoginActivity.this.loginViewModel.saveUser(userResult.getItems());
                        }
                        loginViewModel.appState.dataManager.clearData();
                        // 10 = sign in, 11 = edit personal info, 12 = change password
                        if (loginViewModel.loginType == 10) {
                            AppUtils.showToast(LoginActivity.this.getContext(), getResources().getString(R.string.successfully_logged_in), Toast.LENGTH_LONG);
                        } else if (loginViewModel.loginType == 11) {
                            AppUtils.showToast(LoginActivity.this.getContext(), getResources().getString(R.string.successfully_update_info), Toast.LENGTH_LONG);
                        } else if (loginViewModel.loginType == 12) {
                            AppUtils.showToast(LoginActivity.this.getContext(), getResources().getString(R.string.successfully_update_password), Toast.LENGTH_LONG);
                        }
                        ((MainActivity) getActivity()).updateNavigationHeader();
                        LoginActivity.this.closeLoginFragment();
                    } catch (Exception e) {
                        if (getActivity() != null) {
                            AppUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.error_has_been_occour), Toast.LENGTH_LONG);
                            e.printStackTrace();
                            LoginActivity.this.closeLoginFragment();
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (getActivity() != null) {
                AppUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.error_has_been_occour), Toast.LENGTH_LONG);
                e.printStackTrace();
                closeLoginFragment();
            }
        }
    }

    /**
     * Posts to the main looper because LiveData.observe must be called on the main thread. The
     * observer is tied to the view lifecycle and receives the LiveData itself along with the login
     * arguments and the callback. If getViewLifecycleOwner throws because there is no view, the
     * exception is only printed and the callback is never called.
     */
    public final void requestServerLogin(final int loginType, final String loginObjectId, final String email, final String password, final String imageUrl, final ServerLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                try {
                    final LiveData<ConnectionModel> data = LoginActivity.this.connectionManager.getConnectionState();
                    data.observe(LoginActivity.this.getViewLifecycleOwner(), new ConnectionStateObserver(LoginActivity.this, data, loginType, loginObjectId, email, imageUrl, callback));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the system picker for images in the internal media store; the result comes back to
     * onActivityResult under request code 32. If no activity can handle the intent, the exception
     * is caught and a generic error toast is shown.
     */
    public final void openImagePicker() {
        try {
            Intent i = new Intent("android.intent.action.PICK", MediaStore.Images.Media.INTERNAL_CONTENT_URI);
            i.setType("image/*");
            startActivityForResult(i, 32);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(getContext(), getResources().getString(R.string.error_has_been_occour), Toast.LENGTH_LONG);
        }
    }

    /**
     * Locks the screen during a request: it shows the spinner, disables both social buttons,
     * disables and hides both email buttons so they cannot be tapped twice, and hides the
     * keyboard.
     */
    public final void showLoadingState() {
        this.loadingProgress.setVisibility(View.VISIBLE);
        this.googleLoginButton.setEnabled(false);
        this.googleLoginButton.setClickable(false);
        this.facebookLoginButton.setEnabled(false);
        this.facebookLoginButton.setClickable(false);
        this.signUpButton.setEnabled(false);
        this.signUpButton.setClickable(false);
        this.signUpButton.setVisibility(View.GONE);
        this.signInButton.setEnabled(false);
        this.signInButton.setClickable(false);
        this.signInButton.setVisibility(View.GONE);
        try {
            this.methods.hideKeyboard(getActivity(), this.emailSignInField);
        } catch (Exception e) {
        }
    }

    /**
     * Animates a show or hide of the view by sliding it from the start edge over 400 ms. The
     * transition must begin on the parent before the visibility flips so the change is captured;
     * the parent must be a ViewGroup.
     */
    public final void toggleViewVisibility(View view) {
        Transition transition = new Slide(Gravity.START);
        transition.setDuration(400L);
        transition.addTarget(view);

        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), transition);
        view.setVisibility(view.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onKeyboardHeightChanged(int visibleHeight, int previousVisibleHeight) {
        try {
            if (visibleHeight > 0) {
                int screenHeight = this.methods.getScreenHeight(getActivity());
                int scrollY = (int) scrollView.getY();

                int[] location = new int[2];
                EditText goalEditText = emailSignInField;

                if (emailSignInField.hasFocus()) {
                    Timber.d("edtEmailSignIn");
                    emailSignInField.getLocationOnScreen(location);
                    goalEditText = emailSignInField;
                } else if (passwordSignUpField.hasFocus()) {
                    passwordSignUpField.getLocationOnScreen(location);
                    goalEditText = passwordSignUpField;
                    Timber.d("edtPasswordSignUp: " + scrollY);
                } else if (confirmPasswordSignUpField.hasFocus()) {
                    confirmPasswordSignUpField.getLocationOnScreen(location);
                    goalEditText = confirmPasswordSignUpField;
                    Timber.d("edtPasswordSignUp: " + scrollY);
                } else if (emailSignUpField.hasFocus()) {
                    emailSignUpField.getLocationOnScreen(location);
                    goalEditText = emailSignUpField;
                    Timber.d("edtEmailSignUp: " + scrollY);
                } else if (nameSignUpField.hasFocus()) {
                    nameSignUpField.getLocationOnScreen(location);
                    goalEditText = nameSignUpField;
                    Timber.d("edtNameSignUp: " + scrollY);
                } else if (passwordSignInField.hasFocus()) {
                    passwordSignInField.getLocationOnScreen(location);
                    goalEditText = passwordSignInField;
                    Timber.d("edtPasswordSignIn: " + scrollY);
                }
                int locationOnScreen = location[1];
                Timber.d("locationOnScreen: " + locationOnScreen);
                int i2 = (int) (visibleHeight - (screenHeight - locationOnScreen) + getResources().getDimension(R.dimen._10sdp));
                Timber.d("THEPADDINGNOW0: " + i2);
                if (i2 > 0) {
                    Timber.d("THEPADDINGNOW2: " + i2);
                    // The target is the grandparent's top plus the field's top, and the scroll is
                    // by the difference from the current position, so it ends with that offset at
                    // the top over 250 ms.
                    int targetY = ((View) goalEditText.getParent().getParent()).getTop() + goalEditText.getTop();
                    NestedScrollView nestedScrollView = scrollView;
                    nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), targetY - nestedScrollView.getScrollY(), 250);
                }

            } else {
                scrollView.setPadding(0, 0, 0, 0);
                NestedScrollView nestedScrollView = scrollView;
                nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), 0 - nestedScrollView.getScrollY(), 250);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Code 111 rebuilds a Google sign-in result from the intent extras. Null data or a missing
     * status gives an internal error, and an account means success. The result is turned into a
     * Task whose getResult rethrows a failure as ApiException, and the helper then gets null. Code
     * 32 stores the picked URI and loads it on the thread pool. Every other code goes to the
     * Facebook callback manager.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            GoogleSignInResult signInResult;
            if (data == null) {
                signInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
            } else {
                Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount account = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                if (account == null) {
                    signInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    signInResult = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
                }
            }
            GoogleSignInAccount signInAccount = signInResult.getSignInAccount();
            Task<GoogleSignInAccount> task = signInResult.getStatus().isSuccess() && signInAccount != null ? Tasks.forResult(signInAccount) : Tasks.forException(ApiExceptionUtil.fromStatus(signInResult.getStatus()));
            try {
                GoogleSignInAccount result = task.getResult(ApiException.class);
                loginViewModel.googleHelper.handleSignInResult(result);
            } catch (ApiException ex) {
                ex.printStackTrace();
                loginViewModel.googleHelper.handleSignInResult(null);
            }
        } else if (requestCode == 32) {
            // The picker result needs a context, so it is dropped once the fragment is detached.
            if (getContext() == null) {
                // don't do anything
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // A null intent or URI throws here and is only printed; a cancelled pick is
                    // skipped by the RESULT_OK check.
                    loginViewModel.imagePath = data.getData().toString();
                    try {
                        if (loginViewModel.imagePath != null && !loginViewModel.imagePath.equals("")) {
                            new PickedImageTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                ((CallbackManagerImpl) loginViewModel.facebookHelper.callbackManager).onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned view to the container itself.
        return inflater.inflate(R.layout.activity_login, container, false);
    }

    /**
     * Clearing the callback stops keyboard events from reaching a paused fragment. If
     * sessionHelper is still null, the exception is swallowed.
     */
    public void onPause() {
        super.onPause();
        try {
            sessionHelper.callback = null;
        } catch (Exception e) {
        }
    }

    /**
     * Code 123 opens the picker when the first permission was granted. An empty grantResults
     * array, as with an interrupted request, throws and is swallowed, so nothing is shown; other
     * codes go to the superclass.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == 123) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    AppUtils.showToast(getContext(), getResources().getString(R.string.failes_to_get_permession), Toast.LENGTH_LONG);
                }
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
        }
    }

    /**
     * On the first resume sessionHelper is usually still null, so the assignment throws and the
     * padding reset on the next line is skipped too. Later resumes register this fragment again
     * and clear any padding left over.
     */
    public void onResume() {
        try {
            sessionHelper.callback = (KeyboardAwareScreen) this;
            scrollView.setPadding(0, 0, 0, 0);
        } catch (Exception e) {
        }
        super.onResume();
    }

    /**
     * Reads the mode from the "extra_login_type" argument, defaulting to 0, and keeps the view
     * model's value when the key is absent. It binds every view, shows the menu button as
     * sessionManager allows, and builds the screen for mode 10, 11 or 12. It creates the helpers,
     * attaches the listeners and schedules the keyboard helper. loginViewModel must already exist
     * through getViewModel.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if (getContext() == null) {
            // don't do anything
            return;
        }

        if (getArguments().containsKey("extra_login_type")) {
            loginViewModel.loginType = getArguments().getInt("extra_login_type", 0);
        }

        headerBackImage = view.findViewById(R.id.imgview_header_bck);
        titleText = view.findViewById(R.id.txv_title);

        loginContainer = view.findViewById(R.id.container_login);
        signUpTextView = view.findViewById(R.id.texview_new_sign_up);
        signInTextView = view.findViewById(R.id.texview_new_sign_in);

        profileImage = view.findViewById(R.id.imgview);
        scrollView = view.findViewById(R.id.nested);

        usernameLayout = view.findViewById(R.id.container_signup_username);
        emailLayout = view.findViewById(R.id.container_signup_email);
        passwordLayout = view.findViewById(R.id.container_signup_password);
        confirmPasswordLayout = view.findViewById(R.id.container_signup_confirmpassword);

        backButton = view.findViewById(R.id.btn_back);
        googleLoginButton = view.findViewById(R.id.google_login_button);
        facebookLoginButton = view.findViewById(R.id.facebook_login_button);
        loadingProgress = view.findViewById(R.id.loading_progress);
        editImageFrame = view.findViewById(R.id.frame_edit_image);

        emailSignInField = view.findViewById(R.id.edt_email_sign_in);
        passwordSignInField = view.findViewById(R.id.edt_password_sign_in);
        signInButton = view.findViewById(R.id.sign_in_button_email_sign_in);

        signUpLayout = view.findViewById(R.id.linear_sign_up);
        nameSignUpField = view.findViewById(R.id.edt_name_sign_up);
        emailSignUpField = view.findViewById(R.id.edt_email_sign_up);
        passwordSignUpField = view.findViewById(R.id.edt_password_sign_up);
        confirmPasswordSignUpField = view.findViewById(R.id.edt_password_confirm_sign_up);
        signUpButton = view.findViewById(R.id.sign_in_button_email_sign_up);

        socialToggleLayout = view.findViewById(R.id.linear_ask_toggle);
        socialLoginLayout = view.findViewById(R.id.const_log_by_social);

        forgotPasswordText = view.findViewById(R.id.btn_forget_password);

        passwordEditLayout = view.findViewById(R.id.const_password_edit);
        forgotPasswordEditText = view.findViewById(R.id.btn_forget_password_edt);
        passwordEditField = view.findViewById(R.id.edt_password_edit);
        signInLayout = view.findViewById(R.id.linear_sign_in);
        FrameLayout hamburgerLayout = view.findViewById(R.id.hambourger);
        if (sessionManager.isMenuEnabled()) {
            hamburgerLayout.setVisibility(View.VISIBLE);
        } else {
            hamburgerLayout.setVisibility(View.GONE);
        }


        googleLoginButton.setVisibility(View.VISIBLE);


        // 10 = sign in
        if (loginViewModel.loginType == 10) {
            titleText.setText(getResources().getText(R.string.login));
            signUpButton.setText(getResources().getText(R.string.sign_up));

            socialToggleLayout.setVisibility(View.VISIBLE);
            socialLoginLayout.setVisibility(View.VISIBLE);
            signInLayout.setVisibility(View.VISIBLE);
            signUpLayout.setVisibility(View.GONE);
            profileImage.setVisibility(View.VISIBLE);
            headerBackImage.setVisibility(View.GONE);
            editImageFrame.setVisibility(View.GONE);
            passwordEditLayout.setVisibility(View.GONE);
            passwordLayout.setHint(getResources().getString(R.string.password));

            emailSignUpField.setEnabled(true);
            emailSignUpField.setClickable(true);
            emailSignUpField.setAlpha(1.0f);

        } else {
            // Both edit modes reuse the sign-up layout, with the button acting as "save changes"
            // and the password hint as a new password.
            signUpButton.setText(getResources().getText(R.string.save_changes));

            socialToggleLayout.setVisibility(View.GONE);
            socialLoginLayout.setVisibility(View.GONE);
            signUpLayout.setVisibility(View.VISIBLE);
            signInLayout.setVisibility(View.GONE);
            passwordLayout.setHint(getResources().getString(R.string.new_password));

            Timber.d("UserImage: " + loginViewModel.getUserImageUrl());

            forgotPasswordEditText.setOnClickListener(new ForgotPasswordEditClickListener(this));

            // 11 = edit personal info
            if (loginViewModel.loginType == 11) {
                // The email cannot be edited in mode 11, and the field is dimmed to half opacity
                // to show it.
                emailSignUpField.setEnabled(false);
                emailSignUpField.setClickable(false);
                emailSignUpField.setAlpha(0.5f);

                passwordEditLayout.setVisibility(View.GONE);
                editImageFrame.setVisibility(View.GONE);
                headerBackImage.setVisibility(View.VISIBLE);
                profileImage.setVisibility(View.VISIBLE);

                RequestOptions roundedOptions = new RequestOptions().placeholder(R.drawable.ic_add_image_with_bck).error(R.drawable.ic_add_image_with_bck);
                profileImage.setEnabled(true);
                profileImage.setClickable(true);

                if (loginViewModel.getUserImageUrl() != null && !loginViewModel.getUserImageUrl().equals("")) {
                    // The image URL is the base URL plus the stored path, trimmed. submit() does
                    // not bind the image to a view; the load result goes to
                    // ProfileImageLoadListener, and the same drawable serves as placeholder and
                    // error image.
                    String imageUrl = (this.imageUrlProvider.getBaseUrl() + this.loginViewModel.getUserImageUrl()).trim();
                    ((GlideRequests) Glide.with(this)).load(imageUrl).skipMemoryCache(false).centerCrop().dontAnimate().apply(roundedOptions).listener(new ProfileImageLoadListener(this)).submit();
                } else {
                    editImageFrame.setVisibility(View.GONE);
                    profileImage.setImageResource(R.drawable.ic_add_image_with_bck);
                }

                emailLayout.setVisibility(View.VISIBLE);
                usernameLayout.setVisibility(View.VISIBLE);
                passwordLayout.setVisibility(View.GONE);
                confirmPasswordLayout.setVisibility(View.GONE);


                nameSignUpField.setText(loginViewModel.appState.userProfile.getUserName());
                emailSignUpField.setText(loginViewModel.getUserEmail());

                titleText.setText(getResources().getText(R.string.edit_personal_info));
            } else if (loginViewModel.loginType == 12) {
                // 12 = change password

                emailSignUpField.setEnabled(true);
                emailSignUpField.setClickable(true);
                emailSignUpField.setAlpha(1.0f);

                passwordEditLayout.setVisibility(View.VISIBLE);
                editImageFrame.setVisibility(View.GONE);
                headerBackImage.setVisibility(View.GONE);
                profileImage.setVisibility(View.GONE);
                emailLayout.setVisibility(View.GONE);
                usernameLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.VISIBLE);
                confirmPasswordLayout.setVisibility(View.VISIBLE);

                titleText.setText(getResources().getText(R.string.change_password));
            }
        }

        // The helpers are built after the views are bound because they receive the input fields,
        // and they are rebuilt on every view creation so they never keep old views.
        loginViewModel.emailValidator = new EmailLoginHelper(this, getContext(), emailSignInField, passwordSignInField, nameSignUpField, emailSignUpField, passwordSignUpField, confirmPasswordSignUpField, passwordEditField, profileImage, loginViewModel, this);
        loginViewModel.googleHelper = new GoogleLoginHelper(this, getContext(), loginViewModel, this);
        loginViewModel.facebookHelper = new FacebookLoginHelper(this, getContext(), loginViewModel, this);

        signInTextView.setOnClickListener(new ShowSignInClickListener(this));
        signUpTextView.setOnClickListener(new ShowSignUpClickListener(this));
        signInButton.setOnClickListener(new EmailSignInClickListener(this));
        signUpButton.setOnClickListener(new EmailSignUpClickListener(this));
        googleLoginButton.setOnClickListener(new GoogleLoginClickListener(this));
        facebookLoginButton.setOnClickListener(new FacebookLoginClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
        profileImage.setOnClickListener(new ProfileImageClickListener(this));
        forgotPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));

        // The keyboard helper is created one second later on the current (main) thread's handler.
        // CallbackHolderStartRunnable is then queued on the container so it runs through the
        // view's message queue; if the fragment has left by then, nothing is created.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    if (LoginActivity.this.getActivity() == null) {
                        return;
                    }
                    LoginActivity.this.sessionHelper = new CallbackHolder(LoginActivity.this.getActivity());
                    LoginActivity.this.loginContainer.post(new CallbackHolderStartRunnable(LoginActivity.this));
                } catch (Exception e) {
                }
            }
        }, 1000);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public ViewModel getViewModel() {
        Timber.d("LoginActivityViewModel: " + loginViewModel);
        if (loginViewModel == null) {
            loginViewModel = new ViewModelProvider(this, viewModelFactory).get(LocaleHelper.class);
        }
        return loginViewModel;
    }

    /**
     * Always true for this screen.
     */
    public boolean isFullScreen() {
        return true;
    }
}
