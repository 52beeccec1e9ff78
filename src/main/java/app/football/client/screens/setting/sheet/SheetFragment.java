/*
 * Fragment that only inflates the sheet layout and wires its back button to pop the parent
 * fragment manager's back stack.
 */
package app.football.client.screens.setting.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garvotro.yallashoot.R;

/**
 * The privacy policy sheet: what the app keeps and sends.
 */
public class SheetFragment extends Fragment {

    public static final String TAG = SheetFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // popBackStack runs asynchronously, and it only leaves this screen if the screen was added
        // to that back stack.
        view.findViewById(R.id.btn_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
    }
}
