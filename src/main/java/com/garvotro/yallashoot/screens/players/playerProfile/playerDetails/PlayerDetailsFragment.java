/*
 * Shows a player's statistics for one entry out of a list of entries. newInstance stores the
 * chosen entry and the whole list as JSON in the arguments. On the first view, onViewCreated
 * restores both into the view model and posts a ShowDataRunnable 250 ms later; on a reused view it
 * calls setupSpinner directly. setupSpinner shows either a single-entry header or a spinner whose
 * selection feeds setData. setData rearranges the layout for a captain, then writes the values
 * through showStats, blinking them when values were already on screen, with isFirstView and
 * hasShownData steering these paths.
 */
package com.garvotro.yallashoot.screens.players.playerProfile.playerDetails;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.screens.common.widgets.spinner.LeagueSpinnerAdapter;
import com.garvotro.yallashoot.screens.players.playerProfile.PlayerProfileActivity;

import app.main.code.common.viewmodel.PlayerDetailsViewModel;
import app.main.code.screens.players.profile.details.ShowDataRunnable;

import java.lang.reflect.Type;
import java.util.List;

import timber.log.Timber;

@SuppressLint("ValidFragment")
public class PlayerDetailsFragment extends BaseFragment {

    /**
     * Also the tag newInstance looks up in the given FragmentManager, so an instance already
     * registered there is reused instead of a new one being created.
     */
    public static final String TAG = PlayerDetailsFragment.class.getSimpleName();

    /**
     * Created lazily in getViewModel; onViewCreated fills its playerDetails and playersList, which
     * setupSpinner, loadTeamImage and the spinner listener read.
     */
    public PlayerDetailsViewModel viewModel;

    /**
     * Kept across onCreateView calls, so a recreated view reuses the same inflated hierarchy and
     * the view fields still point into it.
     */
    public View rootView;

    /**
     * Written by showStats; setData treats an empty redCardsText as a sign that nothing has been
     * displayed yet.
     */
    public TextView goalsText, redCardsText, yellowCardsText, assetsText,
            goalsAgainstText, scoredPenaltyText, missedPenaltyText, depNameText;

    public Spinner playerSpinner;

    public LeagueSpinnerAdapter spinnerAdapter;

    public ImageView teamImage;

    /**
     * isFirstView is true only when onCreateView has just inflated; hasShownData is reset by
     * setupSpinner and set by setData, so only the second and later setData calls after a setup
     * can blink.
     */
    public boolean isFirstView = true, hasShownData = false;

    public View spinnerClickArea, topSpacer, bottomSpacer;

    public ConstraintLayout statsLayout, contentLayout;

    public LinearLayout singlePlayerLayout;

    /**
     * captainCard is moved into contentLayout by setData when the entry is a captain.
     */
    public CardView firstCard, secondCard, captainCard;

    /**
     * Serializes the entry and the list into a new Bundle and sets it on the reused or new
     * fragment; setArguments throws once a fragment's state is saved, and the catch then leaves
     * the old arguments in place.
     */
    public static PlayerDetailsFragment newInstance(FragmentManager FM, OrderPlayersDetailsObject orderPlayersDetailsObject, List<OrderPlayersDetailsObject> playersList) {
        // Debug logging of the first two entries; the catch absorbs the exception thrown when the
        // list is null or has fewer than two entries.
        try {
            Timber.d("THE PLAYER NAME#: " + playersList.get(0).getName());
            Timber.d("THE PLAYER GOALS#: " + playersList.get(0).getGoals());
            Timber.d("THE PLAYER NAME#: " + playersList.get(1).getName());
            Timber.d("THE PLAYER GOALS#: " + playersList.get(1).getGoals());
        } catch (Exception e) {
        }
        PlayerDetailsFragment fragment = null;
        Bundle args = new Bundle();
        // Gson turns the entry into a string so it fits in the Bundle; onViewCreated reads it back
        // under this same key with the same type token.
        args.putString("extra_order_player_details_object", new Gson().toJson(orderPlayersDetailsObject, new TypeToken<OrderPlayersDetailsObject>() {
        }.getType()));
        PlayerDetailsFragment.putPlayersList(playersList, args);
        fragment = (PlayerDetailsFragment) FM.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PlayerDetailsFragment();
        }
        try {
            fragment.setArguments(args);
        } catch (Exception e) {
        }
        return fragment;
    }

    /**
     * Writes the list as JSON under the key onViewCreated reads; a null Bundle makes this a no-op.
     */
    public static void putPlayersList(List<OrderPlayersDetailsObject> playersList, Bundle args) {
        if (args == null)
            return;
        args.putString("extra_order_player_details_list", new Gson().toJson(playersList, new TypeToken<List<OrderPlayersDetailsObject>>() {
        }.getType()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates only on the first call for this instance; later calls return the kept view and
     * clear isFirstView, so onViewCreated rebuilds the spinner instead of reloading arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            isFirstView = true;
            rootView = inflater.inflate(R.layout.fragment_player_details, container, false);

        } else {
            isFirstView = false;
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first view restores the arguments; a reused view already has its data in the view
        // model.
        if (isFirstView) {

            // A detached fragment stops here with no data loaded and nothing posted.
            if (getContext() == null)
                return;
            try {
                if (getArguments().containsKey("extra_order_player_details_object")) {
                    Type type = new TypeToken<OrderPlayersDetailsObject>() {}.getType();
                    viewModel.playerDetails = new Gson().fromJson(getArguments().getString("extra_order_player_details_object"), type);
                }
                if (getArguments().containsKey("extra_order_player_details_list")) {
                    Type type = new TypeToken<List<OrderPlayersDetailsObject>>() {}.getType();
                    viewModel.playersList = new Gson().fromJson(getArguments().getString("extra_order_player_details_list"), type);
                    // These logs throw when the list has fewer than two entries, but playersList
                    // has already been assigned by then, so the swallowed exception loses only the
                    // logs.
                    Timber.d("THE PLAYER NAME##: " + viewModel.playersList.get(0).getName());
                    Timber.d("THE PLAYER GOALS##: " + viewModel.playersList.get(0).getGoals());
                    Timber.d("THE PLAYER NAME##: " + viewModel.playersList.get(1).getName());
                    Timber.d("THE PLAYER GOALS##: " + viewModel.playersList.get(1).getGoals());
                }
            } catch (Exception e) {
            }

            // Display is deferred by 250 ms; new Handler() binds to the current thread's looper,
            // which is the main thread in this lifecycle callback.
            new Handler().postDelayed(new ShowDataRunnable(this), 250);
        } else {
            // Reused view: the view model still holds the entries, so only the spinner and the
            // displayed entry are rebuilt.
            setupSpinner();
        }
    }

    /**
     * Loads the image of the first list entry, showing ic_placeholder while loading and
     * placeholder_team if the load fails.
     */
    public final void loadTeamImage() {
        GlideRequests glide = (GlideRequests) Glide.with(this);
        glide.load(viewModel.playersList.get(0).getDep_image())
                .skipMemoryCache(false)
                .centerCrop()
                .dontAnimate()
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.placeholder_team))
                .into(teamImage);
    }

    /**
     * Picks the layout for the entry, then shows its values either at once or halfway through a
     * blink, and finally marks data as shown.
     */
    public final void setData(final OrderPlayersDetailsObject orderPlayersDetailsObject) {

        Timber.d("setData: " + orderPlayersDetailsObject.getDep_name() + "");
        Timber.d("setData: " + orderPlayersDetailsObject.getGoals() + "");

        if (getContext() == null)
            return;

        // The captain case is matched against the localized captain string, ignoring case; a null
        // place does not match.
        if (getString(R.string.captain).equalsIgnoreCase(orderPlayersDetailsObject.getPlace())) {
            // Captain entries show no stats, so the stats block and both cards are hidden, and the
            // captain card is moved and both spacers grow to 12% of the parent height.
            statsLayout.setVisibility(View.GONE);
            firstCard.setVisibility(View.GONE);
            secondCard.setVisibility(View.GONE);

            ((ViewGroup) captainCard.getParent()).removeView(captainCard);
            // The card must be detached from its old parent first, since addView throws for a view
            // that still has a parent.
            contentLayout.addView(captainCard);

            ((ConstraintLayout.LayoutParams) captainCard.getLayoutParams()).topToBottom = R.id.constraint_3;
            ((ConstraintLayout.LayoutParams) captainCard.getLayoutParams()).topToTop = ConstraintLayout.LayoutParams.UNSET;

            ((ConstraintLayout.LayoutParams) topSpacer.getLayoutParams()).matchConstraintPercentHeight = 0.12f;
            ((ConstraintLayout.LayoutParams) bottomSpacer.getLayoutParams()).matchConstraintPercentHeight = 0.12f;

            // constrain the bottom spacer to the moved captain card
            ConstraintSet set = new ConstraintSet();
            // Cloning copies every child's current layout params, including the edits just made,
            // so applyTo writes them back and changes only what is set on the spacer's constraint
            // below.
            set.clone((ConstraintLayout) bottomSpacer.getParent());
            int spacerId = bottomSpacer.getId();
            int captainCardId = captainCard.getId();
            // clone holds a Constraint for every child of the spacer's parent, the spacer's among them.
            ConstraintSet.Constraint constraint = set.getConstraint(spacerId);
            if (constraint != null) {
                ConstraintSet.Layout layout = constraint.layout;
                layout.topToBottom = captainCardId;
                layout.topToTop = ConstraintLayout.LayoutParams.UNSET;
                // Zero margin keeps the spacer directly under the card.
                layout.topMargin = 0;
            }
            set.applyTo((ConstraintLayout) bottomSpacer.getParent());

        } else {
            // Other entries show the stats and both cards again, and both spacers shrink back to
            // 2% of the parent height.
            statsLayout.setVisibility(View.VISIBLE);
            firstCard.setVisibility(View.VISIBLE);
            secondCard.setVisibility(View.VISIBLE);
            ((ConstraintLayout.LayoutParams) topSpacer.getLayoutParams()).matchConstraintPercentHeight = 0.02f;
            ((ConstraintLayout.LayoutParams) bottomSpacer.getLayoutParams()).matchConstraintPercentHeight = 0.02f;
        }

        final boolean isEmpty = redCardsText.getText().equals("");
        // Blinks only when values are already on screen and this is not the first setData since
        // setupSpinner; for example, the first selection after setup writes directly and a later
        // selection blinks.
        if (!isEmpty && hasShownData) {

            // fade out, swap the values while hidden, fade back in
            AlphaAnimation blinkAnimation = new AlphaAnimation(1, 0);
            // Fades from 1 to 0 in 200 ms, then the reverse repeat fades back in 200 ms, about 400
            // ms in all, with the repeat point at full transparency.
            blinkAnimation.setDuration(200);
            blinkAnimation.setRepeatCount(1);
            blinkAnimation.setRepeatMode(Animation.REVERSE);
            blinkAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                // The repeat fires while the views are invisible, so the new values appear as they
                // fade back in.
                @Override
                public void onAnimationRepeat(Animation animation) {
                    if (!isEmpty)
                        showStats(orderPlayersDetailsObject);
                }
            });
            // The parent's country view blinks in step; if there is no parent or it is of another
            // type, the cast or access throws and the catch skips it.
            try {
                ((PlayerProfileActivity) getParentFragment()).countryLayout.startAnimation(blinkAnimation);
            } catch (Exception e) {
            }
            // All stat texts start the same Animation object, so they fade in step.
            redCardsText.startAnimation(blinkAnimation);
            yellowCardsText.startAnimation(blinkAnimation);
            assetsText.startAnimation(blinkAnimation);
            goalsAgainstText.startAnimation(blinkAnimation);
            scoredPenaltyText.startAnimation(blinkAnimation);
            missedPenaltyText.startAnimation(blinkAnimation);
            goalsText.startAnimation(blinkAnimation);

        } else {
            // First display, or nothing shown yet: values are written immediately without
            // animation.
            showStats(orderPlayersDetailsObject);
        }

        // Any later setData call, until setupSpinner resets this flag, will blink.
        hasShownData = true;


    }

    /**
     * Each field sits in its own try, so a failure on one value does not stop the remaining fields
     * or the parent bindings.
     */
    public final void showStats(OrderPlayersDetailsObject orderPlayersDetailsObject) {
        Timber.d("setText: " + orderPlayersDetailsObject.getGoals() + "");
        try {
            redCardsText.setText(orderPlayersDetailsObject.getRed_cards() + "");
        } catch (Exception e) {
        }
        try {
            yellowCardsText.setText(orderPlayersDetailsObject.getYellow_cards() + "");
        } catch (Exception e) {
        }
        try {
            // A null num_assets value displays as 0 rather than as text built from null.
            if (orderPlayersDetailsObject.getNum_assets() == null)
                assetsText.setText("0");
            else
                assetsText.setText(orderPlayersDetailsObject.getNum_assets() + "");
        } catch (Exception e) {
        }
        try {
            goalsAgainstText.setText(orderPlayersDetailsObject.getGoals_against() + "");
        } catch (Exception e) {
        }
        try {
            scoredPenaltyText.setText(orderPlayersDetailsObject.getScored_penalty() + "");
        } catch (Exception e) {
        }
        try {
            missedPenaltyText.setText(orderPlayersDetailsObject.getMissed_penalty() + "");
        } catch (Exception e) {
        }
        try {
            goalsText.setText(orderPlayersDetailsObject.getGoals() + "");
        } catch (Exception e) {
        }
        try {
            ((PlayerProfileActivity) getParentFragment()).bindPlayerInfo(orderPlayersDetailsObject);
        } catch (Exception e) {
        }
        try {
            // Age is pushed only when present and non-empty, so otherwise the parent keeps
            // whatever age it showed before.
            if(orderPlayersDetailsObject.getPlayer_age() != null && !orderPlayersDetailsObject.getPlayer_age().equals("")){
                ((PlayerProfileActivity) getParentFragment()).bindAge( orderPlayersDetailsObject.getPlayer_age() + "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the view model once, scoped to this fragment through the base class's
     * viewModelFactory; later calls return the cached instance.
     */
    @Override
    public ViewModel getViewModel() {
        if (viewModel == null)
            viewModel = new ViewModelProvider(this, viewModelFactory).get(PlayerDetailsViewModel.class);

        return viewModel;
    }

    public final void setupSpinner() {

        try {

            if (getContext() == null || getActivity() == null)
                return;

            // Cleared so that the setData triggered by the selection below writes values without
            // blinking.
            hasShownData = false;

            // With one entry there is nothing to choose, so the header shows that entry's name and
            // team image and displays playerDetails directly.
            if (viewModel.playersList.size() == 1) {
                singlePlayerLayout.setVisibility(View.VISIBLE);
                playerSpinner.setVisibility(View.GONE);
                depNameText.setText(viewModel.playersList.get(0).getDep_name());
                loadTeamImage();
                setData(viewModel.playerDetails);
                return;
            }
            singlePlayerLayout.setVisibility(View.GONE);
            playerSpinner.setVisibility(View.VISIBLE);

            // The adapter is built once; on a reused view it receives the current list and a fresh
            // Glide request manager and is told to redraw.
            if (spinnerAdapter == null) {
                spinnerAdapter = new LeagueSpinnerAdapter(getContext(), viewModel.playersList,
                        playerSpinner, R.layout.spinner_item_player_profile, (GlideRequests) Glide.with(this), sessionManager);
                spinnerAdapter.setDropDownViewResource(R.layout.spinner_item_player_profile);
                playerSpinner.setAdapter(spinnerAdapter);
            } else {
                spinnerAdapter.items = viewModel.playersList;
                spinnerAdapter.glideRequests = (GlideRequests) Glide.with(this);
                spinnerAdapter.notifyDataSetChanged();
            }

            // Taps on the wider click area open the spinner's dropdown.
            spinnerClickArea.setOnClickListener(view1 -> {
                Timber.d("constSpinnerClicked");
                playerSpinner.performClick();
            });

            playerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Timber.d("CLICKNOW: " + i);
                    // Each selection shows the entry at that position.
                    setData(viewModel.playersList.get(i));
                    methods.updateSpinner(playerSpinner);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    Timber.d("CLICKNOW2");
                }
            });


        } catch (Exception e) {
            Timber.e(e);
            // After a setup failure, no default entry is preselected.
            return;
        }

        try {
            // Preselects the first entry whose dep_id equals playerDetails' default_dep_id, which
            // fires onItemSelected; for dep ids [5, 9] and default 9, position 1 is selected, and
            // with no match the current selection stays.
            for (int i = 0; i < viewModel.playersList.size(); i++) {
                if (viewModel.playerDetails.getDefault_dep_id() == viewModel.playersList.get(i).getDep_id()) {
                    playerSpinner.setSelection(i);
                    return;
                }
            }
        } catch (Exception e) {
        }
    }


}
