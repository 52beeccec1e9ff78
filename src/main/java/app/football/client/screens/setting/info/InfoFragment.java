/*
 * Fragment that inflates the about layout and fills its version line with the installed package's
 * versionName. Its back button pops the parent fragment manager's back stack.
 */
package app.football.client.screens.setting.info;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.R;

/**
 * About the app: its name, version and what it offers.
 */
public class InfoFragment extends Fragment {

    public static final String TAG = InfoFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String version;
        try {
            // The version is read at run time from the package manager, for the app's own package
            // name.
            version = requireContext().getPackageManager()
                    .getPackageInfo(requireContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, an empty version still goes through the version format string,
            // so the line shows the template with no number in it.
            version = "";
        }
        ((TextView) view.findViewById(R.id.txv_info_version)).setText(getString(R.string.version, version));
        view.findViewById(R.id.btn_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
    }
}
