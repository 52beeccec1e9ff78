/*
 * Dialog fragment that takes a stadium id from its arguments and observes the view model's stadium
 * request. It fills the picture, name and details text from the first returned item. The view
 * model comes lazily from getViewModel. onViewCreated uses the viewModel field directly, so
 * getViewModel has to have set it before then.
 */
package app.football.common.ui.matches.profile.info.stadium;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseDialogFragment;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.model.StadiumObject;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.viewmodel.MatchInfoViewModel;

import java.util.List;

/**
 * Dialog with one stadium's details (StadDetails): picture, name, city and country, capacity,
 * pitch size and surface, year built and home clubs; a failed request says so in the dialog.
 */
public class StadiumDialog extends BaseDialogFragment {

    public MatchInfoViewModel viewModel;
    public int stadiumId;

    /**
     * Android recreates the fragment through this empty constructor, after which the id is taken
     * only from the arguments.
     */
    public StadiumDialog() {
    }

    @SuppressLint("ValidFragment")
    public StadiumDialog(int stadiumId) {
        this.stadiumId = stadiumId;
        Bundle args = new Bundle();
        // Storing the id in the arguments keeps it across recreation. The field set just above
        // would be lost then.
        args.putInt("stadium_id", stadiumId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both construction paths end with the id read from the arguments. requireArguments throws
        // if none were set.
        stadiumId = requireArguments().getInt("stadium_id");
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_stadium, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionManager.applyLayoutDirection(view);
        ImageView image = view.findViewById(R.id.imgview_logo);
        TextView name = view.findViewById(R.id.txv_name);
        TextView details = view.findViewById(R.id.txv_details);
        TextView error = view.findViewById(R.id.txv_error);
        // Observed with the view lifecycle owner, so results that arrive after the view is
        // destroyed are not delivered.
        viewModel.repository.getStadium(stadiumId).observe(getViewLifecycleOwner(), resource -> {
            if (resource instanceof Resource.Success) {
                List<StadiumObject> items = ((Resource.Success<ResultModelBase<List<StadiumObject>>>) resource).data.getItems();
                if (items != null && !items.isEmpty()) {
                    // Only the first stadium in the list is shown.
                    StadiumObject item = items.get(0);
                    Glide.with(this).load(item.getImage()).apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(image);
                    name.setText(item.getName());
                    // The stadium_details placeholders take these eight values in this order, so
                    // changing one side without the other puts values in the wrong fields.
                    details.setText(getString(R.string.stadium_details, item.getCity(), item.getCountry(), item.getCapacity(),
                            item.getLength(), item.getWidth(), item.getSurface(), item.getBuilt(), item.getClubs()));
                    error.setVisibility(View.GONE);
                    return;
                }
            }
            // A non-Success resource, or a Success without items, shows the error text. A later
            // Success with items hides it again.
            error.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public ViewModel getViewModel() {
        // The view model is created once, scoped to this dialog with the injected factory, and
        // returned on later calls.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(MatchInfoViewModel.class);
        }
        return viewModel;
    }
}
