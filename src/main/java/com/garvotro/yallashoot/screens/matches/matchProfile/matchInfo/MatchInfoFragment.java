/*
 * Shows a match's information tab: channel and commentator, league text, stadium, kickoff date and
 * time, round, first-match result, note, penalty outcome and a ball-possession summary.
 * updateMatchData copies the parent fragment's current match data into this fragment's own view
 * model, and then updateMatchDetails draws it. Data is drawn when the view is created, when
 * EventBus delivers a match-updated event while the fragment is registered (from onViewCreated or
 * onResume until onStop), and through a pull-to-refresh that asks the parent to reload. Taps on
 * channels, commentators or the stadium open child dialogs for a positive id, or show a toast when
 * there is no usable id.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.LeagueNotFollowingObject;
import com.garvotro.yallashoot.core.model.MatchCommanderTitleObject;
import com.garvotro.yallashoot.screens.matches.matchProfile.MatchProfileActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.channel.details.DialogChannel;
import com.garvotro.yallashoot.utility.CustomSwipeRefreshLayoutForNestedScroll;
import com.garvotro.yallashoot.utility.eventBus.MessageEventMatchObjectUpdated;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvotro.yallashoot.AppUtils;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.viewmodel.MatchInfoViewModel;
import app.football.common.ui.matches.profile.info.AllStatisticsClickListener;
import app.football.common.ui.matches.profile.info.FirstMatchClickListener;
import app.football.common.ui.matches.profile.info.LayoutDelayedRunnable;
import app.football.common.ui.matches.profile.info.RefreshDelayedRunnable;
import app.football.common.ui.matches.profile.info.channels.ChannelAdapter;
import app.football.common.ui.matches.profile.info.commentator.CommentatorDialog;
import app.football.common.ui.matches.profile.info.stadium.StadiumDialog;
import app.football.common.ui.matches.profile.statistics.PossessionBar;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.SessionManager;

import java.text.ParseException;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MatchInfoFragment extends BaseFragment {
    public static final String TAG = MatchInfoFragment.class.getSimpleName();
    public TextView championText;
    public TextView commentatorText;
    public TextView tvText;
    public TextView cardTimeText;
    public TextView dateText;
    public TextView playgroundText;
    /**
     * Injected formatter that builds the GMT offset label and the match date, and is passed to the
     * match data when the local kickoff time is built.
     */
    @Inject public AppMethods dateFormatter;
    public ImageView favouriteImage;
    /**
     * Created lazily by getViewModel; updateMatchData and every later drawing step read
     * viewModel.matchData, so they need this field to be set first.
     */
    public MatchInfoViewModel viewModel;
    public CustomSwipeRefreshLayoutForNestedScroll swipeRefresh;
    public ConstraintLayout commentatorLayout, dateLayout, firstMatchLayout, reminderContainer,
            stadiumLayout, channelLayout;
    public TextView firstMatchResultText, roundText, noteText, penaltyBoxText, reminderText, channelText, channelSoundText;
    public RecyclerView channelsRecycler;
    public ConstraintLayout roundLayout;
    public LinearLayout channelCommLayout;
    /**
     * Injected settings that supply the user's chosen time and date formats for the kickoff time
     * and date lines.
     */
    @Inject public SessionManager settings;
    /**
     * One circular indicator per side, both handed to the PossessionBar built in onViewCreated.
     */
    public CircularProgressIndicator progressA, progressB;
    public PossessionBar possessionBar;
    public View possessionLayout;
    public LinearLayout allStatisticsLayout;
    public TextView possessionTitleText;


    @Override
    public ViewModel getViewModel() {
        // Built once and cached, so repeated calls return the same instance, scoped to this
        // fragment.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(MatchInfoViewModel.class);
        }
        return viewModel;
    }

    /**
     * Opens the channel details dialog for a positive id and shows a "no data" toast for zero or
     * negative ids; the channel list adapter calls this on a channel icon tap. The dialog is added
     * through the child fragment manager under the tag "channel_dialog". It is skipped while the
     * host activity is finishing, and any exception from showing it is swallowed.
     */
    public final void showChannelDialog(int channelId) {
        if (getContext() == null)
            return;
        Timber.d("THECHANNELIDIS: " + channelId);
        if (channelId > 0) {
            try {
                if (getActivity() != null && !getActivity().isFinishing()) {

                    FragmentManager ft = getChildFragmentManager();
                    FragmentTransaction transaction = ft.beginTransaction();
                    DialogChannel newFragment = new DialogChannel(channelId);
                    newFragment.show(transaction, "channel_dialog");
                    newFragment.setCancelable(true);
                }
            } catch (Exception ignored) {
            }
        } else {
            AppUtils.showToast(getContext(), getResources().getString(R.string.no_data_available_for_this_channel), Toast.LENGTH_LONG);
        }


    }

    /**
     * Works the same way as showChannelDialog, but for a commentator id under the tag
     * "comm_dialog"; it is reached from the commentary icon in the channel list.
     */
    public final void showCommentatorDialog(int channelId) {
        if (getContext() == null)
            return;
        Timber.d("commData: " + channelId);
        if (channelId > 0) {
            try {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    FragmentManager ft = getChildFragmentManager();
                    FragmentTransaction transaction = ft.beginTransaction();
                    CommentatorDialog newFragment = new CommentatorDialog(channelId);
                    newFragment.show(transaction, "comm_dialog");
                    newFragment.setCancelable(true);
                }
            } catch (Exception ignored) {
            }
        } else {
            AppUtils.showToast(getContext(), getResources().getString(R.string.no_data_available_for_this_commentator), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout must hold every id looked up in onViewCreated; attachToRoot is false
        // because the fragment manager attaches the view.
        return inflater.inflate(R.layout.fragment_match_info, container, false);
    }


    /**
     * Hides the commentator row for null, an empty name, a fixed Arabic placeholder, or "Unlisted"
     * or "Unknown" in any letter case. Otherwise it shows the row with the name.
     * updateMatchDetails calls it when the commentary list has at most one entry.
     */
    public final void setCommentatorName(String name) {
        if (name == null || name.isEmpty() || name.equals("غير مدرج") || name.equalsIgnoreCase("Unlisted") || name.equalsIgnoreCase("Unknown")) {
            commentatorLayout.setVisibility(View.GONE);
        } else {
            commentatorLayout.setVisibility(View.VISIBLE);
            commentatorText.setText(name);
        }
    }


    /**
     * Redraws whenever a match-updated event is posted; ThreadMode.MAIN delivers the event on the
     * UI thread, so views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventMatchObjectUpdated event) {
        Timber.d("MessageEventMatchObjectUpdated");
        updateMatchData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume");
        try {
            // onViewCreated also registers this fragment, and EventBus throws when an already
            // registered subscriber registers again, so the isRegistered check prevents a second
            // registration.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // After this call, events posted while the fragment is stopped are not delivered to
            // it; onResume registers it again.
            EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The whole setup sits in one try block, so a failed lookup or cast silently skips
        // everything after it, including the first updateMatchData.
        try {
            if (getContext() == null)
                return;


            try {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            } catch (Exception ignored) {
            }
            LinearLayout containerMain = (LinearLayout) getView().findViewById(R.id.container_main);

            // getView() returns the view from onCreateView at this point; each cast must match the
            // view type declared in fragment_match_info.
            commentatorLayout = (ConstraintLayout) getView().findViewById(R.id.const_commentator);
            championText = (TextView) getView().findViewById(R.id.txv_champion_match_profile);
            commentatorText = (TextView) getView().findViewById(R.id.txv_commint_match_profile);
            tvText = (TextView) getView().findViewById(R.id.txv_tv_match_profile);
            cardTimeText = (TextView) getView().findViewById(R.id.txv_card_time_match_profile);
            dateText = (TextView) getView().findViewById(R.id.txv_date_match_profile);
            playgroundText = (TextView) getView().findViewById(R.id.txv_playground_match_profile);
            favouriteImage = (ImageView) getView().findViewById(R.id.imgview_favourite_row_favourite);
            dateLayout = (ConstraintLayout) getView().findViewById(R.id.const_date);
            firstMatchLayout = (ConstraintLayout) getView().findViewById(R.id.const_fist_match);
            firstMatchResultText = (TextView) getView().findViewById(R.id.txv_first_match_result);
            roundLayout = (ConstraintLayout) getView().findViewById(R.id.round);
            roundText = (TextView) getView().findViewById(R.id.txv_round);
            swipeRefresh = (CustomSwipeRefreshLayoutForNestedScroll) getView().findViewById(R.id.swip_match_info);
            reminderContainer = (ConstraintLayout) getView().findViewById(R.id.reminder_container);
            stadiumLayout = (ConstraintLayout) getView().findViewById(R.id.const_staduim);
            ConstraintLayout leagueProfileLayout = (ConstraintLayout) getView().findViewById(R.id.leagueProfile);
            channelLayout = (ConstraintLayout) getView().findViewById(R.id.const_channel);
            channelCommLayout = (LinearLayout) getView().findViewById(R.id.linear_channel_comm);
            channelText = (TextView) getView().findViewById(R.id.txtview_channel);
            channelSoundText = (TextView) getView().findViewById(R.id.txtview_channel_sound);
            channelsRecycler = (RecyclerView) getView().findViewById(R.id.recycler_channels);
            reminderText = (TextView) getView().findViewById(R.id.txv_remine_match_profile2);
            noteText = (TextView) getView().findViewById(R.id.txv_note);
            penaltyBoxText = (TextView) getView().findViewById(R.id.txv_penalty_box);
            possessionLayout = (View) getView().findViewById(R.id.include_possession);
            progressA = (CircularProgressIndicator) getView().findViewById(R.id.circular_progress_a);
            progressB = (CircularProgressIndicator) getView().findViewById(R.id.circular_progress_b);
            possessionTitleText = (TextView) getView().findViewById(R.id.txview_possession_title);
            allStatisticsLayout = (LinearLayout) getView().findViewById(R.id.linear_all_statistics);
            // The possession bar wraps both indicators, the statistics link and the title;
            // updateMatchData later gives it the two possession values.
            possessionBar = new PossessionBar(getContext(), progressA, progressB, allStatisticsLayout, possessionTitleText, true);
            allStatisticsLayout.setOnClickListener(new AllStatisticsClickListener(this));

            swipeRefresh.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.yellow);

            // A pull calls the parent's loadMatchData(false), then hands this fragment to
            // RefreshDelayedRunnable 500 ms later. The parent fragment is cast to
            // MatchProfileActivity, so any other parent throws inside onRefresh.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    ((MatchProfileActivity) getParentFragment()).loadMatchData(false);
                    new Handler().postDelayed(new RefreshDelayedRunnable(MatchInfoFragment.this), 500);
                }
            });


            // A vertical list that updateMatchDetails fills when the match has two or more
            // commentary entries.
            channelsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

            // The league profile row is handed, with this fragment, to LayoutDelayedRunnable 250
            // ms after the view is created.
            new Handler().postDelayed(new LayoutDelayedRunnable(this, leagueProfileLayout), 250);

            // First drawing, using whatever match data the parent already holds.
            updateMatchData();

        } catch (Exception ignored) {
        }
    }

    /**
     * Copies the parent's current match data, sets the favourite heart, the penalty text and the
     * possession block, then calls updateMatchDetails. It returns early if the parent has no
     * matchInfo LiveData. Any exception outside the inner try blocks, such as a non-numeric
     * dep_id, ends the update and skips updateMatchDetails.
     */
    public void updateMatchData() {
        try {
            if (((MatchProfileActivity) getParentFragment()).viewModel.matchInfo == null)
                return;

            // getValue() can be null before the LiveData holds a value; the getDep_id call below
            // then throws, and the outer catch ends the update.
            viewModel.matchData = ((MatchProfileActivity) getParentFragment()).viewModel.matchInfo.getValue();

            Timber.d("setData");

            if (getContext() == null)
                return;
            // The league id parsed from dep_id is wrapped with empty name fields only to ask
            // followManager whether that league is followed; the heart image shows the answer.
            if (followManager.isLeagueFollowed(new LeagueNotFollowingObject(Integer
                    .parseInt(viewModel.matchData.getDep_id()), "", ""))) {
                favouriteImage.setImageResource(R.drawable.heart_colored);
            } else {
                favouriteImage.setImageResource(R.drawable.ic_bigheart);
            }

            // The values are compared as text, so the penalty line is hidden only when both are
            // exactly "0". Any other text, empty text included, goes to the branch below.
            if (viewModel.matchData.getLive_pe1().equals("0") && viewModel.matchData.getLive_pe2().equals("0")) {
                penaltyBoxText.setVisibility(View.GONE);
            } else {
                int pe1, pe2;

                try {
                    pe1 = Integer.parseInt(viewModel.matchData.getLive_pe1());
                    pe2 = Integer.parseInt(viewModel.matchData.getLive_pe2());


                } catch (Exception ignored) {
                    pe1 = 0;
                    pe2 = 0;
                }
                // unparsable penalty scores fail again below and leave the penalty box as it is
                try {
                    // The team with more penalties goes in square brackets at the end, and the
                    // other team is written first with its own score first. With pe1 = 4 and pe2 =
                    // 3 the text reads "  team2  (3-4) [team1]"; with pe1 = 2 and pe2 = 4 it reads
                    // "  team1  (2-4) [team2]"; equal scores get no brackets.
                    if (pe1 > pe2) {
                        penaltyBoxText.setText(getResources().getString(R.string.ended_with_penalty)
                                + "\n" + "  " + viewModel.matchData.getLive_team2()
                                + "  (" + viewModel.matchData.getLive_pe2() + "-" + viewModel.matchData.getLive_pe1() + ") [" + viewModel.matchData.getLive_team1() + "]");

                        Timber.d("FIRSTCHOICE");
                    } else if (Integer.parseInt(viewModel.matchData.getLive_pe1()) < Integer.parseInt(viewModel.matchData.getLive_pe2())) {
                        penaltyBoxText.setText(getResources().getString(R.string.ended_with_penalty)
                                + "\n" + "  " + viewModel.matchData.getLive_team1()
                                + "  (" + viewModel.matchData.getLive_pe1() + "-" + viewModel.matchData.getLive_pe2() + ") [" + viewModel.matchData.getLive_team2() + "]");
                        Timber.d("FIRSTCHOICE2");
                    } else {
                        penaltyBoxText.setText(getResources().getString(R.string.ended_with_penalty)
                                + "\n" + "  " + viewModel.matchData.getLive_team1()
                                + "  (" + viewModel.matchData.getLive_pe1() + "-" + viewModel.matchData.getLive_pe2() + ") " + viewModel.matchData.getLive_team2());
                    }

                    penaltyBoxText.setVisibility(View.VISIBLE);
                } catch (Exception ignored) {
                }
            }

            boolean hasTimeline;

            // Hidden here and made visible again in updateMatchDetails, so the reminder text ends
            // up shown only if the detail pass gets that far.
            reminderText.setVisibility(View.GONE);

            try {
                // Only a value that parses to 1 counts as having a timeline; missing or
                // non-numeric values become false.
                hasTimeline = Integer.parseInt(viewModel.matchData.getHas_timeline()) == 1;
            } catch (Exception ignored) {
                ignored.printStackTrace();
                hasTimeline = false;
            }

            try {
                // The possession block is shown only when the match has no timeline and exactly
                // two stats entries; entry 0 is passed first and entry 1 second.
                if (!hasTimeline && viewModel.matchData.getStats() != null
                        && viewModel.matchData.getStats().size() == 2) {
                    Timber.d("setMatchStatistics");

                    possessionLayout.setVisibility(View.VISIBLE);

                    possessionBar.setPossession(viewModel.matchData.getStats().get(0).getBall_possession(), viewModel.matchData.getStats().get(1).getBall_possession());
                } else {
                    possessionLayout.setVisibility(View.GONE);
                }
            } catch (Exception er) {
                er.printStackTrace();
            }
            updateMatchDetails();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the channel and commentator, league, stadium, kickoff time, round, first match and
     * note from viewModel.matchData. A missing context returns from the whole method. The later
     * try blocks are separate, so a failure in one still lets the rest run.
     */
    public final void updateMatchDetails() {

        try {


            if (getContext() == null)
                return;


            float timeOffset;

            // The reminder container is always hidden here, while the reminder text hidden by
            // updateMatchData is shown again.
            reminderContainer.setVisibility(View.GONE);
            reminderText.setVisibility(View.VISIBLE);

            // With no entries or a single entry, the plain channel and commentator rows are used.
            // A single entry supplies both names, and a null or empty list falls back to live_tv
            // and live_comm. Two or more entries switch to the list in the else branch.
            if (viewModel.matchData.getCommList() == null || viewModel.matchData.getCommList().isEmpty() || viewModel.matchData.getCommList().size() == 1) {
                if (viewModel.matchData.getCommList() != null && viewModel.matchData.getCommList().size() == 1) {
                    channelCommLayout.setVisibility(View.GONE);
                    setChannelName(viewModel.matchData.getCommList().get(0).getChannelName());
                    setCommentatorName(viewModel.matchData.getCommList().get(0).getCommName());
                } else {
                    setChannelName(viewModel.matchData.getLive_tv());
                    setCommentatorName(viewModel.matchData.getLive_comm());
                    channelCommLayout.setVisibility(View.GONE);
                }
            } else {
                channelLayout.setVisibility(View.GONE);
                commentatorLayout.setVisibility(View.GONE);


                channelCommLayout.setVisibility(View.VISIBLE);
                boolean hasSoundChannel = false;
                // One entry with a positive sound channel is enough to show the sound column and
                // left-align the channel header; otherwise the header is centred.
                for (MatchCommanderTitleObject comm :
                        viewModel.matchData.getCommList()) {
                    if (comm.getSoundChannel() > 0) {
                        hasSoundChannel = true;
                        break;
                    }
                }
                if (hasSoundChannel) {
                    channelText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    channelSoundText.setVisibility(View.VISIBLE);
                } else {
                    channelText.setGravity(Gravity.CENTER);
                    channelSoundText.setVisibility(View.GONE);
                }
                // Icon taps in the list call showCommentatorDialog and showChannelDialog with the
                // tapped entry's id.
                ChannelAdapter adapter = new ChannelAdapter(getContext(), viewModel.matchData.getCommList(),
                        hasSoundChannel, new ChannelAdapter.ChannelAdapterListener() {
                    @Override
                    public void onCommentaryIconClicked(int commentaryId) {
                        showCommentatorDialog(commentaryId);
                    }

                    @Override
                    public void onChannelIconClicked(int channelId) {
                        showChannelDialog(channelId);
                    }
                });
                channelsRecycler.setAdapter(adapter);

            }


            championText.setText(viewModel.matchData.getLive_dep());
            // A null stadium value throws here; the outer catch then skips the time and date lines
            // too.
            if (!viewModel.matchData.getLive_stad().equals("")) {
                stadiumLayout.setVisibility(View.VISIBLE);
                playgroundText.setText(viewModel.matchData.getLive_stad());
            } else {
                stadiumLayout.setVisibility(View.GONE);
            }

            timeOffset = preferences.getTimezoneOffset();
            String time = null;
            try {
                // The stored offset is treated as milliseconds and turned into hours; for example
                // 10800000 / 60 / 60 / 1000 = 3.0, which formatGmtOffset renders in the user's
                // time format.
                timeOffset = (timeOffset / 60 / 60);
                timeOffset = (float) (((double) timeOffset) / 1000);
                boolean isMatchTab = true;

                boolean hasGMT = preferences.isGmtEnabled();
                time = viewModel.matchData.getTimezoneTime(true, false, getContext(), dateFormatter,
                        hasGMT);

                // The first space-separated token of the built time is taken as the date, and the
                // text left after removing it is taken as the clock time. replace removes every
                // copy of the date text, so the same characters inside the time part would be
                // removed too.
                String[] myList = time.split(" ");
                String date = myList[0];

                try {
                    time = time.replace(date, "").trim();
                    cardTimeText.setText(time + " (" + dateFormatter.formatGmtOffset(timeOffset, settings.getTimeFormat()) + ") ");
                    // The date line shows the formatted date followed by the raw date in
                    // parentheses.
                    dateText.setText(dateFormatter.formatMatchDate(date, settings.getDateFormat(), isMatchTab) + " ( " + date + " )");


                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        }

        try {
            // The round row is shown only for non-null, non-empty role text.
            if (viewModel.matchData.getLive_role() != null && !viewModel.matchData.getLive_role().equals("")) {
                roundLayout.setVisibility(View.VISIBLE);
                roundText.setText(viewModel.matchData.getLive_role());
            } else {
                roundLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        try {
            // A non-empty first-match text is shown in its row; a null value throws, and the catch
            // leaves the row as it was.
            if (!viewModel.matchData.getLive_home().equals("")) {
                String mine = viewModel.matchData.getLive_home();
                firstMatchResultText.setText(mine);

                firstMatchLayout.setVisibility(View.VISIBLE);
            } else {
                firstMatchLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {

        }

        int matchId;

        try {
            // A missing or non-numeric id counts as 0.
            matchId = Integer.parseInt(viewModel.matchData.getLive_home_id());
        } catch (Exception ignored) {
            matchId = 0;
        }

        try {
            // The row gets a click listener, which receives this fragment, only for a positive id;
            // with id 0 no listener is set here.
            if (matchId > 0) {
                Timber.d("THEMATCHHOMEID: " + viewModel.matchData.getLive_home_id());
                firstMatchLayout.setOnClickListener(new FirstMatchClickListener(this));
            }

            // The note is shown only when it is non-null and non-empty.
            if (viewModel.matchData.getLive_note() != null && !viewModel.matchData.getLive_note().equals("")) {
                noteText.setVisibility(View.VISIBLE);
                noteText.setText(viewModel.matchData.getLive_note());
            } else {
                noteText.setVisibility(View.GONE);
            }

        } catch (Exception ignored) {

        }
    }

    /**
     * Hides the channel row for null, an empty name, or text equal, ignoring case, to the
     * R.string.unknownn resource; otherwise it shows the row with the name.
     */
    public final void setChannelName(String name) {
        if (name == null || name.isEmpty() || name.equalsIgnoreCase(getResources().getString(R.string.unknownn))) {
            channelLayout.setVisibility(View.GONE);
        } else {
            channelLayout.setVisibility(View.VISIBLE);
            tvText.setText(name);
        }
    }

    /**
     * Parses the stadium id from the match data. A missing or non-numeric id becomes 0 and shows
     * the "no data" toast. A positive id opens StadiumDialog under the tag "stad_dialog" through
     * the child fragment manager, with the same finishing-activity check and swallowed exceptions
     * as the other dialogs.
     */
    public final void showStadiumDialog() {
        if (getContext() == null)
            return;
        Timber.d("showStadiumData: " + viewModel.matchData.getLive_stad());
        int stadId;
        Timber.d("showStadiumDataID: " + viewModel.matchData.getLive_stad_id());
        try {
            stadId = Integer.parseInt(viewModel.matchData.getLive_stad_id());
        } catch (Exception ignored) {
            stadId = 0;
        }
        if (stadId > 0) {
            try {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    FragmentManager ft = getChildFragmentManager();
                    FragmentTransaction transaction = ft.beginTransaction();
                    StadiumDialog newFragment = new StadiumDialog(stadId);
                    newFragment.show(transaction, "stad_dialog");
                    newFragment.setCancelable(true);
                }
            } catch (Exception ignored) {
            }
        } else {
            AppUtils.showToast(getContext(), getResources().getString(R.string.no_data_available_for_this_stadium), Toast.LENGTH_LONG);
        }
    }

}
