/*
 * Lists saved notifications, with a shimmer placeholder while the list is built. onViewCreated
 * reads the "notifications" preference as a JSON list of strings and parses each string as a JSON
 * object. It copies each object's String, Integer, Boolean, Double, Float and Long values into a
 * Bundle and gives the bundles to a NotificationAdapter in a vertical RecyclerView. The shimmer is
 * started, then stopped and detached in the same call, while onPause and onResume stop and restart
 * it. The hamburger button follows sessionManager.isMenuEnabled(), and the back button gets a
 * BackClickListener.
 */
package com.garvotro.yallashoot.screens.notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.viewmodel.NotificationViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NotificationActivity extends BaseFragment {
    public static final String TAG = NotificationActivity.class.getSimpleName();
    public NotificationViewModel viewModel;
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerLayout;
    public TextView noDataText;
    public FrameLayout backButton;

    public NotificationActivity() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_notification, container, false);


    }

    @Override
    public void onDestroy() {
        Timber.d("NotificationActivity: onDestroy");


        super.onDestroy();

    }


    @Override
    public void onPause() {

        try {
            // Errors such as a still-null shimmerLayout, if the view was never created, are
            // ignored.
            shimmerLayout.stopShimmer();

        } catch (Exception ignore) {
        }
        super.onPause();

    }

    @Override
    public void onResume() {

        try {

            shimmerLayout.startShimmer();
        } catch (Exception ignore) {

        }


        super.onResume();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Returns early when not attached, skipping the layout manager and adapter that need a
        // Context.
        if (getContext() == null) {
            return;
        }


        shimmerLayout = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);

        recyclerView = view.findViewById(R.id.recycle_notification);
        noDataText = view.findViewById(R.id.txv_current_no_data);

        backButton = view.findViewById(R.id.btn_back);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);


        FrameLayout _btnHamb = view.findViewById(R.id.hambourger);

        // Menu-disabled sessions get GONE rather than INVISIBLE, so the button takes no layout
        // space.
        if (sessionManager.isMenuEnabled()) {
            _btnHamb.setVisibility(View.VISIBLE);


        } else {
            _btnHamb.setVisibility(View.GONE);


        }

        if (getActivity() != null) {
            MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.setupShimmerLayout(shimmerLayout);
        }

        try {
            shimmerLayout.setVisibility(View.VISIBLE);
            shimmerLayout.startShimmer();
        } catch (Exception ignore) {

        }

        // The list stays hidden until its adapter is set, so only the shimmer is visible
        // meanwhile.
        recyclerView.setVisibility(View.GONE);

        // An absent preference gives "", which the check below turns into an empty list rather
        // than a Gson parse.
        String notification_items = preferences.sharedPreferences.getString("notifications", "");
        List<String> data = new ArrayList<>();
        Gson gson = new Gson();
        Type type = new NotificationTypeToken(NotificationActivity.this).type;

        if (!notification_items.equals(""))
            data = gson.fromJson(notification_items, type);
        ArrayList<Bundle> arrayList = new ArrayList<>();


        // Each stored entry is itself a JSON object string; for example {"title":"Goal","id":5}
        // becomes putString("title","Goal") and putInt("id",5). Values of other types, such as
        // nested objects, arrays or JSON null, are not copied.
        for (String bundle1 : data) {
            try {


                Bundle bundle = new Bundle();
                JSONObject nJsonData = new JSONObject(bundle1);

                Iterator<String> iter = nJsonData.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    Object value = nJsonData.get(key);
                    if (value instanceof String)
                        bundle.putString(key, (String) value);
                    else if (value instanceof Integer)
                        bundle.putInt(key, (Integer) value);
                    else if (value instanceof Boolean)
                        bundle.putBoolean(key, (Boolean) value);
                    else if (value instanceof Double)
                        bundle.putDouble(key, (Double) value);
                    else if (value instanceof Float)
                        bundle.putFloat(key, (Float) value);
                    else if (value instanceof Long)
                        bundle.putLong(key, (Long) value);
                }
                arrayList.add(bundle);

            } catch (JSONException e) {

                e.printStackTrace();
            }

        }


        NotificationAdapter notificationAdapter;

        // Glide.with is cast to GlideRequests, the type NotificationAdapter takes for its image
        // loads.
        notificationAdapter = new NotificationAdapter(getContext(), getActivity(), arrayList, (GlideRequests) Glide.with(this));


        recyclerView.setAdapter(notificationAdapter);
        recyclerView.setVisibility(View.VISIBLE);

        // Once the adapter is set, the shimmer is stopped, hidden and removed from its parent;
        // later onPause and onResume calls act on the detached view.
        try {
            shimmerLayout.stopShimmer();
            shimmerLayout.setVisibility(View.GONE);

            ((ViewManager) shimmerLayout.getParent()).removeView(shimmerLayout);
        } catch (Exception e) {

        }
        // The empty-state text depends on the number of stored entries, not on how many bundles
        // parsed.
        if (data.isEmpty()) {
            noDataText.setVisibility(View.VISIBLE);


        } else {
            noDataText.setVisibility(View.GONE);

        }

        backButton.setOnClickListener(new BackClickListener(NotificationActivity.this));

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public ViewModel getViewModel() {
        // Created once through the factory and then returned from the cached field.
        if (viewModel == null) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(this, viewModelFactory);
            viewModel = viewModelProvider.get(NotificationViewModel.class);
        }
        return viewModel;

    }

    public boolean isFullScreen() {
        return true;
    }
}
