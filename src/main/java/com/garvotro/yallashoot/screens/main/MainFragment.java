/*
 * Home screen that shows the matches list for one selected day, kept in the view model as a
 * dd/MM/yyyy string. onViewCreated sets today's date and the weekday header. After a 50 ms delay
 * it adds a MatchesFragment and passes the activity's intent on. After a 250 ms delay it looks up
 * the remaining views and calls setupListeners. Date changes, whether from the arrows, the
 * calendar or the date text, go through changeDate. changeDate updates the header, copies the date
 * into the matches fragment's view model, and then asks MainActivity to reload the data.
 */
package com.garvotro.yallashoot.screens.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.garvotro.yallashoot.AppUtils;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.viewmodel.MainViewModel;
import com.garvotro.yallashoot.screens.matches.matches.MatchesFragment;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.SessionManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class MainFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    public static final String TAG = MainFragment.class.getSimpleName();

    public FrameLayout hamburgerLayout, filterFrame, searchFrame;
    public ImageButton filterButton, searchButton;
    /**
     * Holds the selected date string, the MatchesFragment reference and the repository whose
     * shared preferences store the onboarding flags.
     */
    public MainViewModel viewModel;
    public DatePickerDialog helper;
    public ShimmerFrameLayout shimmerLayout;
    public ConstraintLayout titleLayout;
    public TextView dateText, todayMatchesText;
    public ImageView leftImage, rightImage;
    /**
     * Supplies today's date string that the screen starts on.
     */
    @Inject
    public AppMethods dateUtil;
    /**
     * Gives the language used to name the weekday and tells whether Arabic wording applies.
     */
    @Inject
    public SessionManager localeHelper;

    public boolean hasViewModel() {
        return true;
    }

    @Override
    public ViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(MainViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Timber.d("MainMatches: onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("MainMatches: onCreateView");
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("MainMatches: onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Timber.d("MainMatches: onDetach");
    }

    @Override
    public void onResume() {
        Timber.d("MainMatches: onResume");
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        Timber.d("MainMatches: onStop");
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        Timber.d("MainMatches: onViewCreated");

        try {
            //Filter
            dateText = view.findViewById(R.id.txv_date_main);
            todayMatchesText = view.findViewById(R.id.txv_today_matches_main);

            // The date text and weekday header are set at once, before either delayed step runs.
            viewModel.date = dateUtil.getTodayDate();
            dateText.setText(viewModel.date);
            setDateTitle(viewModel.date);

            // The two delayed tasks run in the other order: the 50 ms one comes first.
            // setupListeners dereferences the views looked up here, so it needs this task to have
            // run. The getContext check stops it if the fragment has been detached by then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getContext() == null) {
                            return;
                        }

                        filterFrame = view.findViewById(R.id.frame_filter);
                        filterButton = view.findViewById(R.id.btn_filter);
                        RelativeLayout headerLayout = view.findViewById(R.id.relative_header);
                        ConstraintLayout dateLayout = view.findViewById(R.id.linear_date);
                        shimmerLayout = view.findViewById(R.id.shimmer_view_container);
                        ConstraintLayout containerLayout = view.findViewById(R.id.cons_container);

                        //Search
                        searchButton = view.findViewById(R.id.btn_search);
                        searchFrame = view.findViewById(R.id.frame_search);

                        titleLayout = view.findViewById(R.id.linear_title);
                        rightImage = view.findViewById(R.id.imgview_right_main);
                        leftImage = view.findViewById(R.id.imgview_left_main);
                        hamburgerLayout = view.findViewById(R.id.hambourger);

                        setupListeners();

                    } catch (Exception ignored) {

                    }
                }
            }, 250);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // add the matches list for the selected date, or bring it back if already added
                    try {
                        // The fragment goes into R.id.matches_fragment under the tag
                        // MatchesFragment.TAG + "4". That is the same tag popBackStackImmediate
                        // looks for.
                        viewModel.matchesFragment = MatchesFragment.newInstance(getParentFragmentManager(), viewModel.date, 4, "", false, false);
                        FragmentManager manager = getParentFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        if (viewModel.matchesFragment.isAdded()) {
                            getParentFragmentManager().popBackStackImmediate(MatchesFragment.TAG + "4", 0);
                        } else {
                            transaction.add(R.id.matches_fragment, viewModel.matchesFragment, MatchesFragment.TAG + "4");
                            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                            transaction.commit();
                        }
                    } catch (Exception ignored) {
                    }
                    // The launch intent is handled only after the matches list has been attached.
                    // Any failure, such as a null activity, is ignored.
                    try {
                        ((MainActivity) getActivity()).handleIntentDestination(((MainActivity) getActivity()).getIntent());
                    } catch (Exception e) {
                    }
                }
            }, 50);

        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The shimmer is removed from its parent as well as hidden, so it cannot be shown again. A
     * null shimmerLayout, before the 250 ms lookup, is ignored.
     */
    public void hideShimmer() {
        Timber.d("hideTempShimmer");
        try {
            shimmerLayout.setVisibility(View.GONE);
            ((ViewManager) shimmerLayout.getParent()).removeView(shimmerLayout);
        } catch (Exception e) {
        }
    }

    /**
     * Moves a dd/MM/yyyy date by direction days. Calendar rolls across months and years, so +1 on
     * a month's last day gives the first day of the next month. If parsing fails, the calendar
     * keeps the current time, and the result is today shifted by direction.
     */
    public String shiftDate(String dateString, int direction) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DAY_OF_MONTH, direction);
        return format.format(calendar.getTime());
    }

    public void openFilter() {
        // The first open clears the isFirstTimeFilter flag and removes the filter frame's
        // highlight background. Because of this, the delayed onboarding check in setupListeners no
        // longer fires. Later opens go straight to the order screen.
        if (viewModel.repository.preferencesHelper.sharedPreferences.getBoolean("isFirstTimeFilter", true)) {
            viewModel.repository.preferencesHelper.editor.putBoolean("isFirstTimeFilter", false);
            viewModel.repository.preferencesHelper.editor.commit();
            filterFrame.setBackground(null);
        }
        ((MainActivity) getActivity()).openMatchOrderFragment(getChildFragmentManager());
    }

    /**
     * With no matches fragment yet, only the listeners are bound again and no search is run.
     */
    public final void searchMatches(String search, boolean isSearchClicked) {
        hideErrorView();
        hideEmptyView();
        if (viewModel.matchesFragment != null) {
            viewModel.matchesFragment.loadMatches(search, isSearchClicked, true, false);
        } else {
            setupListeners();
        }
    }

    /**
     * Returns early when the fragment has no activity. Otherwise the reload is left to
     * MainActivity.refreshData, and its failures are swallowed.
     */
    public void refreshMatches() {
        try {
            if (getActivity() == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            ((MainActivity) getActivity()).refreshData();
        } catch (Exception ignored) {
        }
    }


    public void setDateTitle(String date) {
        //Set date
        try {
            // The dd/MM/yyyy string is converted to dashes to match the parse pattern. The weekday
            // is then printed in the user's language with the EEEE pattern.
            String dashedDate = date.replace("/", "-");
            String language = localeHelper.getLanguage();
            Date parsedDate = new SimpleDateFormat("dd-MM-yyyy").parse(dashedDate);
            String formatedDate = new SimpleDateFormat("EEEE", new Locale(language)).format(parsedDate);
            // In Arabic there are two cases. If the weekday already contains R.string.the, the
            // header is R.string.matches, a space, then the day. Otherwise it is
            // R.string.matches_the joined directly to the day. A parse failure shows a toast
            // instead.
            if (localeHelper.isArabic()) // date with the
                if (formatedDate.contains(getResources().getString(R.string.the)))
                    todayMatchesText.setText(getResources().getString(R.string.matches) + " " + formatedDate);
                else todayMatchesText.setText(getResources().getString(R.string.matches_the) + formatedDate);
            else todayMatchesText.setText(formatedDate);

        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(getContext(), getResources().getString(R.string.error_has_been_occour), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Expects the views from the 250 ms lookup in onViewCreated to be set. searchMatches also
     * calls it when no matches fragment exists yet.
     */
    public final void setupListeners() {

        if (getActivity() != null)
            ((MainActivity) getActivity()).setupShimmerLayout(shimmerLayout);

        Timber.d("MainMatches: init");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The filter onboarding is posted to filterFrame after 350 ms, and only while
                // isFirstTimeFilter is still true.
                if (viewModel.repository.preferencesHelper.sharedPreferences.getBoolean("isFirstTimeFilter", true)) {
                    filterFrame.post(new FilterOnboardingRunnable(MainFragment.this));
                }
            }
        }, 350);

        hamburgerLayout.setOnClickListener(new HamburgerClickListener(this));
        leftImage.setOnClickListener(new LeftArrowClickListener(this));
        rightImage.setOnClickListener(new RightArrowClickListener(this));
        todayMatchesText.setOnClickListener(new TodayMatchesClickListener(this));
        dateText.setOnClickListener(new DateClickListener(this));

        // firstTime is true while either of the two flags is unset. Their default is true.
        boolean firstTime = viewModel.repository.preferencesHelper.sharedPreferences.getBoolean("firstTime14", true)
                || viewModel.repository.preferencesHelper.sharedPreferences.getBoolean("firstTimeworldcup", true);
        // on first launch without an activity, the activity-bound listeners are skipped
        if (!firstTime || getActivity() != null) {
            // Shows the onboarding once, then sets both flags to false, committing each write. A
            // later call therefore gives firstTime false.
            if (firstTime) {
                try {
                    ((MainActivity) getActivity()).showOnboarding(true);
                } catch (Exception e) {
                }
                viewModel.repository.preferencesHelper.editor.putBoolean("firstTimeworldcup", false);
                viewModel.repository.preferencesHelper.editor.commit();
                viewModel.repository.preferencesHelper.editor.putBoolean("firstTime14", false);
                viewModel.repository.preferencesHelper.editor.commit();
            }

            try {
                // The snack bar click is bound only when MainActivity exposes a non-null
                // container.
                final ViewGroup snackBarContainer = ((MainActivity) getActivity()).snackBarContainer;
                if (snackBarContainer != null)
                    snackBarContainer.setOnClickListener(new SnackBarClickListener(this));

            } catch (Exception ignored) {

            }

            // The setting tutorial click is bound only when ShouldDisplaySettingTutorial has been
            // stored as true. It defaults to false.
            if (viewModel.repository.preferencesHelper.sharedPreferences.getBoolean("ShouldDisplaySettingTutorial", false)) {
                try {
                    if (((MainActivity) getActivity()).tutorialSettingText != null)
                        ((MainActivity) getActivity()).tutorialSettingText.setOnClickListener(new SettingTutorialClickListener(this));

                } catch (Exception ignored) {

                }
            }
        }

        //Search
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        // Search and filter each bind the same action to both their button and their surrounding
        // frame.
        searchFrame.setOnClickListener(new SearchFrameClickListener(this));
        //Filter
        filterButton.setOnClickListener(new FilterButtonClickListener(this));
        filterFrame.setOnClickListener(new FilterFrameClickListener(this));
        //Calendar
        titleLayout.setOnClickListener(new CalendarClickListener(this));
    }

    /**
     * Copies the selected date into the matches fragment's view model. changeDate calls it before
     * refreshMatches, so the reload reads the new day.
     */
    public final void syncMatchesDate() {
        try {
            if (viewModel.matchesFragment != null)
                viewModel.matchesFragment.viewModel.currentDate = viewModel.date;
        } catch (Exception ignored) {
        }
    }

    /**
     * Hides the matches list's empty state (the home has no empty view of its own).
     */
    public void hideEmptyView() {
        // With no matches fragment, or no empty-state layout yet, nothing is hidden.
        if (viewModel.matchesFragment != null && viewModel.matchesFragment.emptyStateLayout != null) {
            viewModel.matchesFragment.emptyStateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the matches of date (dd/MM/yyyy): the header, then the list's date, then its reload.
     */
    public void changeDate(String date) {
        viewModel.date = date;
        dateText.setText(viewModel.date);
        setDateTitle(viewModel.date);
        syncMatchesDate();
        refreshMatches();
    }

    /**
     * The calendar, opened at the shown date; the picked day comes back in onDateSet.
     */
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails, the picker opens on today.
            calendar.setTime(new SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(viewModel.date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The month from Calendar is zero-based, for example March is 2. onDateSet passes
        // monthOfYear straight back into Calendar.set, so both sides use the same numbering.
        helper = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The picker's dark theme follows the app's dark-mode preference.
        helper.setThemeDark(preferences.isDarkModeEnabled());
        helper.show(getChildFragmentManager(), "date_picker");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Only the day is replaced, not the time of day. Just the formatted dd/MM/yyyy string
        // reaches changeDate.
        calendar.set(year, monthOfYear, dayOfMonth);
        changeDate(new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime()));
    }
}
