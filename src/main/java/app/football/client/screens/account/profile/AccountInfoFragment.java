/*
 * Shows the signed-in user's name, e-mail and image from the stored preferences and wires its
 * buttons to MainActivity. Back pops this screen, edit profile and change password open the login
 * screen with types 11 and 12, and logout opens MainActivity's dialog with this fragment as
 * callback. When the logout completes, onLoggedOut closes the screen.
 */
package app.football.client.screens.account.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.CircleImageView;

/**
 * The signed-in user's account: image, name and e-mail, with editing the profile (login type
 * 11), changing the password (12) and logging out.
 */
public class AccountInfoFragment extends BaseFragment implements LogoutCallback {

    public static final String TAG = AccountInfoFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be hosted by MainActivity: its userProfile and screen openers are used
        // below, and the cast fails under any other activity.
        MainActivity activity = (MainActivity) requireActivity();
        ((TextView) view.findViewById(R.id.txv_account_name)).setText(preferences.getUserName());
        ((TextView) view.findViewById(R.id.txv_account_email)).setText(preferences.getUserEmail());
        CircleImageView image = view.findViewById(R.id.img_account);
        // The image URL is the server base followed by the stored image name; the logo shows while
        // loading and when the image fails.
        Glide.with(this).load(activity.userProfile.getImageBaseUrl() + preferences.getUserImage())
                .placeholder(R.drawable.logo).error(R.drawable.logo).into(image);

        view.findViewById(R.id.btn_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        view.findViewById(R.id.btn_edit_profile).setOnClickListener(v -> activity.openLogin(11));
        view.findViewById(R.id.btn_change_password).setOnClickListener(v -> activity.openLogin(12));
        view.findViewById(R.id.btn_logout).setOnClickListener(v -> activity.showLogoutDialog(this));
    }

    @Override
    public void onLoggedOut() {
        // Pops only while still added, so a callback arriving after the fragment was removed does
        // nothing.
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
