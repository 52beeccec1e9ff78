/*
 * Dialog fragment that takes a commentator id from its arguments and observes the view model's
 * commentator request. It fills the picture, name and details text from the first returned item.
 * The view model is created lazily in getViewModel with the injected factory. onViewCreated reads
 * the viewModel field directly, so that field must already be set by then.
 */
package app.football.common.ui.matches.profile.info.commentator;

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
import com.garvotro.yallashoot.core.model.MatchCommanderObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.viewmodel.MatchInfoViewModel;

import java.util.List;

/**
 * Dialog with one commentator's details (ComDetails): picture, name, language, channel,
 * country and birth date; a failed request says so in the dialog.
 */
public class CommentatorDialog extends BaseDialogFragment {

    public MatchInfoViewModel viewModel;
    public int commentatorId;

    /**
     * The empty constructor is the one Android uses to recreate the fragment. In that case the id
     * comes only from the arguments.
     */
    public CommentatorDialog() {
    }

    @SuppressLint("ValidFragment")
    public CommentatorDialog(int commentatorId) {
        this.commentatorId = commentatorId;
        Bundle args = new Bundle();
        // The id is also stored in the arguments so that it survives recreation, when only the
        // empty constructor runs.
        args.putInt("commentator_id", commentatorId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the id back from the arguments gives both constructors the same value.
        // requireArguments throws if no arguments were ever set.
        commentatorId = requireArguments().getInt("commentator_id");
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_commentator, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sessionManager.applyLayoutDirection(view);
        ImageView image = view.findViewById(R.id.imgview_logo);
        TextView name = view.findViewById(R.id.txv_name);
        TextView details = view.findViewById(R.id.txv_details);
        TextView error = view.findViewById(R.id.txv_error);
        // Using the view lifecycle owner stops updates once the dialog's view is destroyed.
        viewModel.repository.getCommentator(commentatorId).observe(getViewLifecycleOwner(), resource -> {
            if (resource instanceof Resource.Success) {
                // Only the first item of the returned list is used. Any further items are ignored.
                List<MatchCommanderObject> items = ((Resource.Success<ResultModelBase<List<MatchCommanderObject>>>) resource).data.getItems();
                if (items != null && !items.isEmpty()) {
                    MatchCommanderObject item = items.get(0);
                    Glide.with(this).load(item.getCommImage()).apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(image);
                    // Arabic sessions get getCommName, and every other language gets
                    // getCommNameEn.
                    name.setText(sessionManager.isArabic() ? item.getCommName() : item.getCommNameEn());
                    details.setText(getString(R.string.commentator_details, item.getLanguage(), item.getChannel(), item.getCountry(), item.getBirthday()));
                    error.setVisibility(View.GONE);
                    return;
                }
            }
            // Any resource that is not a Success, or a Success with a null or empty list, reaches
            // this line and shows the error text. A later Success with items hides it again.
            error.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public ViewModel getViewModel() {
        // The view model is created on the first call and reused afterwards. Its scope is this
        // dialog, through ViewModelProvider(this, ...).
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(MatchInfoViewModel.class);
        }
        return viewModel;
    }
}
