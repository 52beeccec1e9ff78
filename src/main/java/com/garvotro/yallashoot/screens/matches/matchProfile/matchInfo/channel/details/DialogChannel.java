/*
 * Shows a dialog with the details of one channel, picked by a page number, loaded over the
 * network. The page number goes into the fragment arguments, and onCreate reads it back so a
 * recreated dialog keeps it. Once the view exists, onViewCreated binds the widgets, starts a
 * shimmer placeholder and calls loadChannelData. That method starts a request whose result is
 * posted into a fresh live data held by the view model's repository, and one observer handles it.
 * On success the observer fills the views and replaces the shimmer with the data layout; on
 * failure it shows a toast every other time and retries through retryConnectionHelper.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.channel.details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garvotro.yallashoot.AppUtils;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseDialogFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.ChannelObject;
import com.garvotro.yallashoot.core.model.ResultModelBase;
import com.garvotro.yallashoot.core.network.Resource;
import com.garvotro.yallashoot.core.network.RetryConnectionHelper;
import com.garvotro.yallashoot.core.repository.ChannelDataCallback;
import com.garvotro.yallashoot.core.helper.NetworkHelper;
import com.garvotro.yallashoot.core.viewmodel.MatchInfoViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.MatchInfoRepository;
import com.garvotro.yallashoot.utility.AppMethods;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import timber.log.Timber;

public class DialogChannel extends BaseDialogFragment {

    /**
     * Counts failed loads: it is read for the toast decision and pre-incremented before each
     * retry, and nothing in this class resets it.
     */
    public int retryCount = 0;
    public TextView nameText, detailsText, moonText, degreeView, frequencyText, attraText, encodeText, errorText, encryptionText;
    public RecyclerView frequenciesRecycler;
    public LinearLayout dataLayout, rowsParentLayout, frequencyLayout, polarisationLayout, moonLayout, angleLayout, symbolRateLayout, fecLayout, encryptionLayout;
    @Inject public RetryConnectionHelper retryConnectionHelper;
    @Inject public AppMethods appMethods;
    public ImageView logoImage;
    public Button liveButton;
    public ShimmerFrameLayout shimmerLayout;
    public MatchInfoViewModel viewModel;
    /**
     * Sent as the last argument of getChannelData to choose which channel is fetched.
     */
    public int pageNumber;

    /**
     * The framework uses this constructor when it recreates the fragment. pageNumber is then read
     * back from the arguments in onCreate.
     */
    public DialogChannel() {

    }

    /**
     * Stores pageNumber in the arguments as well as the field, so the value also survives
     * recreation through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public DialogChannel(int pageNumber) {
        this.pageNumber = pageNumber;
        Bundle args = new Bundle();
        args.putInt("page_number", pageNumber);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws if no arguments were set; if the key is absent, getInt yields 0.
        pageNumber = requireArguments().getInt("page_number");
        //set dialog style and theme
        int style = 1, theme = DEFAULT_VALUE;
        // DEFAULT_VALUE (0) is passed as the theme.
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_channel_detail, container, false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The try lets the pause go on even if the shimmer call throws.
        try {
            shimmerLayout.stopShimmer();
        } catch (Exception e) {

        }
    }

    @Override
    public void onResume() {
        try {
            shimmerLayout.startShimmer();
        } catch (Exception ignored) {

        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {
            // Arabic sessions lay the dialog out right-to-left and all others left-to-right.
            view.setLayoutDirection(sessionManager.isArabic() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        } catch (Exception ignored) {

        }

        logoImage = view.findViewById(R.id.imgview_logo);
        nameText = view.findViewById(R.id.txv_name);
        detailsText = view.findViewById(R.id.txv_details);
        moonText = view.findViewById(R.id.txv_moon);
        degreeView = view.findViewById(R.id.txv_degree);
        frequencyText = view.findViewById(R.id.txv_freq);
        attraText = view.findViewById(R.id.txv_attra);
        encodeText = view.findViewById(R.id.txv_encode);
        errorText = view.findViewById(R.id.txv_error);
        encryptionText = view.findViewById(R.id.txv_encription);
        liveButton = view.findViewById(R.id.btn_live);
        shimmerLayout = view.findViewById(R.id.shimmer_view_container);
        dataLayout = view.findViewById(R.id.linear_data);
        frequenciesRecycler = view.findViewById(R.id.recycleview);

        moonLayout = view.findViewById(R.id.linear_moon);
        angleLayout = view.findViewById(R.id.linear_angle);
        rowsParentLayout = view.findViewById(R.id.linear_rows_parent);
        frequencyLayout = view.findViewById(R.id.linear_frequency);
        polarisationLayout = view.findViewById(R.id.linear_polarisation);
        symbolRateLayout = view.findViewById(R.id.linear_symbol_rate);
        fecLayout = view.findViewById(R.id.linear_fec);
        encryptionLayout = view.findViewById(R.id.linear_encryption);

        // The host activity must be a MainActivity for this cast to succeed.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setupShimmerLayout(shimmerLayout);
        }

        // Frequencies scroll sideways in a single row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        frequenciesRecycler.setLayoutManager(layoutManager);

        try {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
        } catch (Exception ignored) {

        }

        //Load channel details.
        try {
            // Any exception thrown while the load is being set up, for example by a null
            // repository source, is swallowed here, and the shimmer stays visible.
            loadChannelData();
        } catch (Exception ignored) {
        }
    }

    @Override
    public ViewModel getViewModel() {
        // The view model is created on first request and cached in the field after that.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(MatchInfoViewModel.class);
        }
        return viewModel;
    }

    public final void loadChannelData() {
        // Reads the viewModel field directly, so it must already have been set through
        // getViewModel.
        MatchInfoViewModel model = viewModel;
        int page = pageNumber;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        MatchInfoRepository repository = model.repository;
        // Each call swaps in a new MutableLiveData on the repository, so a retry never sees the
        // result of an earlier request.
        Objects.requireNonNull(repository.source); MutableLiveData channelData = new MutableLiveData();
        repository.channelData = channelData;
        NetworkHelper networkHelper = repository.networkHelper;
        Timber.d(NetworkHelper.TAG + "getChannelData");
        // request the channel and post the result into the live data
        networkHelper.apiClient.getService().getChannelData(networkHelper.accountHelper.getUserToken(), 1, page)
                .enqueue(new ChannelDataCallback(networkHelper, channelData));
        repository.channelData.removeObservers(lifecycleOwner);
        LiveData observed = repository.channelData;

        // The observer is tied to the view lifecycle, so it is not called once the dialog's view
        // is destroyed.
        observed.observe(getViewLifecycleOwner(), new Observer<Resource<ResultModelBase<List<ChannelObject>>>>() {
            @Override
            public void onChanged(@Nullable final Resource<ResultModelBase<List<ChannelObject>>> resource) {

                // A result that arrives after the fragment is detached is ignored, since the code
                // below needs a context.
                if (getContext() == null || getActivity() == null) {
                    return;
                }
                try {
                    // The observer removes itself on its first call, so each load handles exactly
                    // one result; a retry registers a new observer on the new live data.
                    observed.removeObservers(getViewLifecycleOwner());
                } catch (Exception ignored) {
                }

                if (resource instanceof Resource.Success) {
                    try {

                        // Only the first channel in the result is shown. An empty list makes
                        // get(0) throw, and the catch below then dismisses the dialog.
                        ChannelObject item = (ChannelObject) ((List) ((ResultModelBase) ((Resource.Success) resource).data).getItems()).get(0);
                        ((GlideRequests) Glide.with(DialogChannel.this)).load(item.getImage()).skipMemoryCache(false).centerCrop().dontAnimate().apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder)).into(logoImage);

                        nameText.setText(item.getName());
                        detailsText.setText(item.getDescription());

                        // With no frequencies the whole rows section and the list are hidden, not
                        // just left empty.
                        if (item.getFrequencies().isEmpty()) {
                            rowsParentLayout.setVisibility(View.GONE);
                            frequenciesRecycler.setVisibility(View.GONE);
                        } else {
                            rowsParentLayout.setVisibility(View.VISIBLE);
                            frequenciesRecycler.setVisibility(View.VISIBLE);
                            FrequencyAdapter adapter = new FrequencyAdapter(getContext(), item.getFrequencies(), DialogChannel.this);
                            frequenciesRecycler.setAdapter(adapter);
                            // Resets the scroll so the list starts at the first frequency when a
                            // new adapter is set.
                            frequenciesRecycler.getLayoutManager().scrollToPosition(0);
                        }

                        // The live button appears only for a non-null, non-empty link; clicking it
                        // sends the link through sendMessage.
                        if (item.getChannel_link() != null && !item.getChannel_link().equals("")) {
                            liveButton.setVisibility(View.VISIBLE);
                            liveButton.setOnClickListener(view -> sendMessage(item.getChannel_link()));
                        } else {
                            liveButton.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Any failure while filling the views closes the dialog and skips the
                        // shimmer and data layout steps below.
                        try {
                            dismiss();
                        } catch (Exception ignored) {
                        }
                        return;
                    }

                    try {
                        // On success the shimmer is stopped, hidden and removed from its parent,
                        // and then the data layout is shown in its place.
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        ((ViewManager) shimmerLayout.getParent()).removeView(shimmerLayout);
                    } catch (Exception ignored) {
                    }

                    try {
                        dataLayout.setVisibility(View.VISIBLE);
                    } catch (Exception ignored) {
                    }
                } else {
                    try {
                        // On failure the shimmer is stopped but stays in the layout while the
                        // retry runs.
                        shimmerLayout.stopShimmer();
                    } catch (Exception ignored) {
                    }

                    String errorResource = getContext().getResources().getString(R.string.error_trying_to_reconnect_again);

                    // A Resource.Error gets the no_internet message; any other non-success result
                    // keeps the reconnect message.
                    if(resource instanceof Resource.Error){
                        errorResource = getContext().getResources().getString(R.string.no_internet);
                    }

                    try {
                        // The toast is shown only when the count is even. Traced: the first
                        // failure sees 0 and shows it, the second sees 1 and skips it, the third
                        // sees 2 and shows it.
                        if (retryCount % 2 == 0) {
                            AppUtils.showToast(getContext(), errorResource, 0);
                        }
                    } catch (Exception ignored) {
                    }

                    Timber.d("retryConnect");

                    // The count is incremented before it is passed. The callback reloads by
                    // calling loadChannelData again and returns null.
                    retryConnectionHelper.retry(++retryCount, false, getActivity(), getLifecycle(), null, status -> {
                        loadChannelData();
                        return null;
                    });
                }
            }
        });
    }


    public final void sendMessage(String body) {
        try {
            // Errors from appMethods.sendMessage are swallowed, so a failed send leaves the dialog
            // open and unchanged.
            appMethods.sendMessage(body);
        } catch (Exception ignored) {
        }
    }

    public static final int DEFAULT_VALUE = 0;

}
