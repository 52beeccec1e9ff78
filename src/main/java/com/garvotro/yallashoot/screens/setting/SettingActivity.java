/*
 * Shows the app settings screen. onViewCreated reads optional arguments, binds the views, syncs
 * the switches from stored preferences, attaches listener objects that each receive this fragment,
 * and colours the label prefix of every sort option. Preferences are read and written through
 * viewModel.repository.preferencesHelper. The fragment registers with EventBus in onStart and
 * unregisters in onDestroy. A time-zone event refreshes the offset label, pops the back stack and
 * asks MainActivity to refresh, while a font-size event sets a flag so that the next onResume
 * restarts the activity. When the screen is torn down it removes any TimeZoneFragment and
 * ExtraSettingsFragment still in the parent manager, and on detach it removes itself from the
 * activity's manager.
 */
package com.garvotro.yallashoot.screens.setting;

import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.setting.timezone.TimeZoneFragment;
import com.garvotro.yallashoot.utility.eventBus.MessageEventFontSizeChanged;
import com.garvotro.yallashoot.utility.eventBus.MessageEventTimezoneSelectItem;

import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.notification.NotificationHelper;
import app.mobile.core.common.viewmodel.SettingViewModel;
import app.mobile.core.ui.settings.BackClickListener;
import app.mobile.core.ui.settings.ClickListenerLanguage;
import app.mobile.core.ui.settings.DarkModeCheckedListener;
import app.mobile.core.ui.settings.FontSizeClickListener;
import app.mobile.core.ui.settings.HideCommentsCheckedListener;
import app.mobile.core.ui.settings.HourFormatClickListener;
import app.mobile.core.ui.settings.LeagueClickListener;
import app.mobile.core.ui.settings.MatchRemindCheckedListener;
import app.mobile.core.ui.settings.MuteNightModeCheckedListener;
import app.mobile.core.ui.settings.NotificationsClickListener;
import app.mobile.core.ui.settings.ProviderClickListener;
import app.mobile.core.ui.settings.SortClickListener;
import app.mobile.core.ui.settings.TimeZoneClickListener;
import app.mobile.core.ui.settings.extra.ExtraSettingsFragment;
import com.garvotro.yallashoot.utility.AppMethods;
import app.mobile.core.utils.DeviceTimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingActivity extends BaseFragment {
    public TextView selectedTimeZoneText;
    public Switch darkModeSwitch;
    public Switch matchRemindSwitch;
    public Switch muteNightModeSwitch;
    public Switch hideCommentsSwitch;
    public ConstraintLayout fontSizeLayout;
    public ConstraintLayout timeZoneLayout;
    public ConstraintLayout hourFormatLayout;
    public ConstraintLayout containerLayout;
    public ConstraintLayout providerLayout;
    public FrameLayout backButton;
    public ConstraintLayout notificationLeagueLayout;
    public ConstraintLayout matchesSortLayout;
    public ConstraintLayout notificationsLayout;
    public TextView sortLeaguesText;
    public TextView sortTimeText;
    public TextView sortImportanceText;
    public TextView sortFavoriteText;
    public TextView sortImportantOnlyText;
    /**
     * Set when the screen opens with a time-zone argument. It makes updateTimeZoneText pop the
     * back stack and makes a time-zone event trigger a MainActivity refresh.
     */
    public boolean fromTimeZoneSelection = false;
    @Inject public NotificationHelper notificationHelper;
    @Inject public AppMethods appMethods;
    @Inject public DeviceTimeZone deviceTimeZone;
    public SettingViewModel viewModel;
    public static final String TAG = SettingActivity.class.getSimpleName();
    public ConstraintLayout languageLayout;
    public boolean isDrawerEnabled() {
        return true;
    }

    /**
     * Writes the value with commit, which saves synchronously, and then mirrors it on the switch.
     * setChecked fires the attached MuteNightModeCheckedListener whenever the checked state
     * changes.
     */
    public void setNightModeMute(boolean inSelected)
    {
        viewModel.repository.preferencesHelper.editor.putBoolean("notificationMuteNightMode", inSelected);
        viewModel.repository.preferencesHelper.editor.commit();
        muteNightModeSwitch.setChecked(inSelected);
    }
    public void updateTimeZoneText()
    {
        // The stored offset is in milliseconds, and the three divisions turn it into hours:
        // 10,800,000 gives 3.0 and 19,800,000 gives 5.5.
        float f = viewModel.repository.preferencesHelper.getTimezoneOffset() / 60.0f / 60.0f / 1000.0f;
        selectedTimeZoneText.setText(appMethods.formatGmtOffset(f, ""));
        // When the screen was opened to pick a time zone, the picker is the top back-stack entry,
        // and it is popped once the label updates.
        if (fromTimeZoneSelection) {
            if (getActivity() == null) {
                return;
            }
            getActivity().getSupportFragmentManager()
                    .popBackStack();
        }
    }

    public final void updateSwitches()
    {
        // An explicitly stored dark-mode choice wins; without one, the switch follows the value
        // from deviceTimeZone.
        if(viewModel.repository.preferencesHelper.hasDarkModeSet())
        {
            darkModeSwitch.setChecked(viewModel.repository.preferencesHelper.isDarkModeEnabled());
        }
        else
        {
            darkModeSwitch.setChecked(deviceTimeZone.isDarkModeEnabled());
        }
        matchRemindSwitch.setChecked(viewModel.repository.preferencesHelper.sharedPreferences.getBoolean("matchRemindEnable", false));
        // Only on API 26 and above is the system notification state pushed into the view model.
        if (Build.VERSION.SDK_INT >= 26) {
            viewModel.setNotificationsEnabled(notificationHelper.areNotificationsEnabled());
        }

        muteNightModeSwitch.setChecked(viewModel.repository.preferencesHelper.sharedPreferences.getBoolean("notificationMuteNightMode", false));
        // The default for hide-comments depends on whether the stored user id is positive.
        hideCommentsSwitch.setChecked(viewModel.repository.preferencesHelper.isHideComments(preferences.getUserId() > 0));

    }
    /**
     * Every call attaches fresh listener objects and replaces any earlier ones. In onViewCreated
     * it runs after updateSwitches, so the first setChecked calls happen before these listeners
     * exist.
     */
    public final void setupClickListeners() {
        if (getContext() == null) {
            return;
        }
        languageLayout.setOnClickListener(new ClickListenerLanguage(this));
        providerLayout.setOnClickListener(new ProviderClickListener(this));
        fontSizeLayout.setOnClickListener(new FontSizeClickListener(this));
        darkModeSwitch.setOnCheckedChangeListener(new DarkModeCheckedListener(this));
        matchRemindSwitch.setOnCheckedChangeListener(new MatchRemindCheckedListener(this));
        muteNightModeSwitch.setOnCheckedChangeListener(new MuteNightModeCheckedListener(this));
        hideCommentsSwitch.setOnCheckedChangeListener(new HideCommentsCheckedListener(this));
        timeZoneLayout.setOnClickListener(new TimeZoneClickListener(this));
        hourFormatLayout.setOnClickListener(new HourFormatClickListener(this));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.activity_setting, container, false);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        Timber.d("SettingFragmentOnDestroy");

        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);

        Fragment frag;
        try {

            // A time-zone picker opened from here may still sit in the parent manager;
            // commitAllowingStateLoss lets the removal go through even after state has been saved.
            frag = getParentFragmentManager().findFragmentByTag(TimeZoneFragment.TAG);
            if (frag != null) {
                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(frag);
                ft.commitAllowingStateLoss();
            }

        } catch (Exception e) {
        }

        try {
            // The extra settings screen is removed the same way.
            frag = getParentFragmentManager().findFragmentByTag(ExtraSettingsFragment.TAG);

            if (frag != null) {
                FragmentManager fragmentManager = getParentFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(frag);
                ft.commitAllowingStateLoss();
            }

        } catch (Exception e) {
        }



    }

    @Override
    public void onDetach() {
        Timber.d("SettingFragmentonDetach");
        // Removes this fragment from the activity's manager before detaching; the removal is
        // skipped when there is no activity.
        try {
            if (getActivity() == null) {
                return;
            }
            FragmentManager fragmentManager = getActivity()
                    .getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventTimezoneSelectItem event) {
        Timber.d("onMessageEvent");
        updateTimeZoneText();

        if (getActivity() == null)
        {
            return;
        }
        if(fromTimeZoneSelection) {
            ((MainActivity) getActivity()).refreshData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventFontSizeChanged event) {
        Timber.d("onMessageEvent:MessageEventFontSizeChanged: " + event.isFontSizeChanged());
        viewModel.fontSizeChanged = event.isFontSizeChanged();

    }


    /**
     * If the font size changed, the host activity is restarted, passing 5. Otherwise the switches
     * and listeners are re-synced, but only when MainActivity reports this TAG as the top
     * fragment. Any exception is swallowed, and super.onResume still runs.
     */
    @Override
    public void onResume() {
        try {
            Timber.d("onResume");
            if (viewModel.fontSizeChanged)
                ((MainActivity) getActivity()).restartActivity(5);
            else try {
                if (((MainActivity) getActivity()).isTopFragment(TAG)) {
                    updateSwitches();
                    setupClickListeners();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }catch (Exception e){
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        try{
            // EventBus throws when the same subscriber registers twice, so the isRegistered check
            // lets onStart run on every return to the screen.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated( View view,@Nullable Bundle savedInstanceState) {

        if (getContext() == null) {
            return;
        }

        try {
            // With no arguments, getArguments() is null; the exception is caught and both
            // view-model fields keep their defaults.
            if (getArguments().containsKey("extra_select_time_zone")) {
                viewModel.selectedTimeZone = getArguments().getString("extra_select_time_zone", "");
            }
            if (getArguments().containsKey("first_time")) {
                viewModel.firstTime = getArguments().getBoolean("first_time", false);
            }
        } catch (Exception e) {
        }

        matchRemindSwitch = view.findViewById(R.id.switch_match_remind);
        darkModeSwitch = view.findViewById(R.id.switch_dark_mode);
        muteNightModeSwitch = view.findViewById(R.id.switch_mute_night_mode_setting);
        hideCommentsSwitch = view.findViewById(R.id.switch_hide_comments_setting);


        notificationLeagueLayout = view.findViewById(R.id.notification_league);
        matchesSortLayout = view.findViewById(R.id.matches_sort);
        NestedScrollView nestedScroll = view.findViewById(R.id.nested);
        LinearLayout settingLayout = view.findViewById(R.id.linear_setting);
        languageLayout = view.findViewById(R.id.language);
        fontSizeLayout = view.findViewById(R.id.cons_font_size);
        timeZoneLayout = view.findViewById(R.id.time_zone);
        hourFormatLayout = view.findViewById(R.id.hour_formant);
        selectedTimeZoneText = view.findViewById(R.id.time_zone_selected);
        containerLayout = view.findViewById(R.id.container);
        providerLayout = view.findViewById(R.id.setting_provider);
        backButton = view.findViewById(R.id.btn_back);
        notificationsLayout = view.findViewById(R.id.setting_notifications);

        sortLeaguesText = view.findViewById(R.id.txv_sort_leagues);
        sortTimeText = view.findViewById(R.id.txv_sort_time);
        sortImportanceText = view.findViewById(R.id.txv_sort_importance);
        sortFavoriteText = view.findViewById(R.id.txv_sort_favorite);
        sortImportantOnlyText = view.findViewById(R.id.txv_sort_important_only);

        FrameLayout hambourger = (FrameLayout) view.findViewById(R.id.hambourger);

        // The menu button is shown or hidden according to the session manager.
        if(sessionManager.isMenuEnabled()){
            hambourger.setVisibility(View.VISIBLE);
        }else{
            hambourger.setVisibility(View.GONE);
        }

        // The label lets the activity check inside the try leave the whole setup block with break.
        setup:
        if (getActivity() != null) {
            updateSwitches();
            setupClickListeners();
            updateTimeZoneText();

            // first_time decides whether MainActivity shows the onboarding.
            if (viewModel.firstTime)
                ((MainActivity) getActivity()).showOnboarding(true);
            else ((MainActivity) getActivity()).showOnboarding(false);
            notificationLeagueLayout.setOnClickListener(new LeagueClickListener(this));
            matchesSortLayout.setOnClickListener(new SortClickListener(this));
            notificationsLayout.setOnClickListener(new NotificationsClickListener(this));
            try {
                if (getActivity() == null) {
                    break setup;
                }
                // A non-empty extra_select_time_zone opens the time-zone picker at once and sets
                // fromTimeZoneSelection, so a later selection pops back here and refreshes
                // MainActivity.
                if (viewModel.selectedTimeZone != null && !viewModel.selectedTimeZone.equals("")) {
                    fromTimeZoneSelection = true;
                    ((MainActivity) getActivity()).openTimeZoneFragment(false);
                }
            } catch (Exception ex) {
            }

            // Colours the leading label with R.color.font: if champion_colon is 7 characters long,
            // characters 0 to 6 are coloured. setSpan throws if the text is shorter than that
            // prefix. The same is done for the other four sort options.
            String championColon = getString(R.string.champion_colon);
            SpannableString champion = new SpannableString(sortLeaguesText.getText());
            champion.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.font)), 0, championColon.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sortLeaguesText.setText(champion, TextView.BufferType.SPANNABLE);

            String timeColon = getString(R.string.time_colon);
            SpannableString time = new SpannableString(sortTimeText.getText());
            time.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.font)), 0, timeColon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sortTimeText.setText(time, TextView.BufferType.SPANNABLE);
            String importanceColon = getString(R.string.most_important_colon);
            SpannableString importance = new SpannableString(sortImportanceText.getText());
            importance.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.font)), 0, importanceColon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sortImportanceText.setText(importance, TextView.BufferType.SPANNABLE);

            String favoriteColon = getString(R.string.just_favorite_colon);
            SpannableString favorite = new SpannableString(sortFavoriteText.getText());
            favorite.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.font)), 0, favoriteColon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sortFavoriteText.setText(favorite, TextView.BufferType.SPANNABLE);

            String importantOnlyColon = getString(R.string.just_important_only_colon);
            SpannableString importantOnly = new SpannableString(sortImportantOnlyText.getText());
            importantOnly.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.font)), 0, importantOnlyColon.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sortImportantOnlyText.setText(importantOnly, TextView.BufferType.SPANNABLE);
            // The back button's listener is attached last, after the sort labels are styled.
            backButton.setOnClickListener(new BackClickListener(this));
        }
        // The superclass call comes last, after all views are bound and set up.
        super.onViewCreated(view, savedInstanceState);
    }

    @NonNull
    @Override
    public ViewModel getViewModel() {
        // Created lazily through ViewModelProvider and scoped to this fragment, so flags such as
        // fontSizeChanged and firstTime survive configuration changes.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(SettingViewModel.class);
        }
        return viewModel;
    }
}
