/*
 * Shows one match timeline event, such as a goal, card, penalty or substitution, above a list of
 * comments about it. onViewCreated copies the bundle arguments into the view model, binds the
 * views, and picks the icon, label and layout from the event type. It then embeds a
 * CommentFragment in a child container. The lifecycle methods register with EventBus, attach or
 * detach this fragment as the CallbackHolder callback, and forward resume and stop to the comment
 * fragment. Keyboard height changes pad the MotionLayout, and MessageAnimateComments events move
 * it between its two end states.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.shared.core.viewmodel.GoalCommentViewModel;
import com.app.shared.screens.matches.matchProfile.timeline.goalComment.AssistClickListener;
import com.app.shared.screens.matches.matchProfile.timeline.goalComment.BackClickListener;
import com.app.shared.screens.matches.matchProfile.timeline.goalComment.CommentCallbacks;
import com.app.shared.screens.matches.matchProfile.timeline.goalComment.GoalCanceledClickListener;
import com.app.shared.screens.matches.matchProfile.timeline.goalComment.GoalNameClickListener;
import com.app.shared.screens.matches.matchProfile.timeline.goalComment.LayoutReadyRunnable;
import com.app.shared.screens.matches.matchProfile.timeline.goalComment.PlayerInLayoutClickListener;
import com.app.shared.screens.matches.matchProfile.timeline.goalComment.PlayerOutClickListener;
import com.app.shared.screens.matches.matchProfile.timeline.goalComment.PlayerOutLayoutClickListener;
import com.app.shared.screens.matches.matchProfile.timeline.goalComment.PlayerOutNameClickListener;
import com.app.shared.screens.matches.matchProfile.timeline.goalComment.TitleClickListener;
import com.app.shared.screens.matches.matchProfile.timeline.goalComment.VideoClickListener;
import com.app.shared.screens.matches.matchProfile.timeline.goalComment.VideoObjectTypeToken;
import com.garvotro.yallashoot.utility.CallbackHolder;
import com.garvotro.yallashoot.utility.KeyboardAwareScreen;
import com.garvotro.yallashoot.utility.comments.CommentEventSource;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.base.BaseFragment;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.core.model.VideoObject;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.screens.matches.matchProfile.timeline.goalComment.comments.CommentFragment;
import com.garvotro.yallashoot.utility.CallbackHolder;
import com.garvotro.yallashoot.utility.KeyboardAwareScreen;
import com.garvotro.yallashoot.utility.eventBus.MessageAnimateComments;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import me.grantland.widget.AutofitHelper;

import java.lang.reflect.Type;
import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class GoalCommentActivity extends BaseFragment implements KeyboardAwareScreen {

    /**
     * Prefix for this fragment's tag; the event id is appended to it. For event 42 that gives
     * "GoalCommentActivity42", the tag that newInstance looks up and that onResume passes to
     * isTopFragment.
     */
    public static final String TAG = GoalCommentActivity.class.getSimpleName();


    public MotionLayout motionContainer;
    public FrameLayout backButton;
    public CardView titleCard;
    public TextView goalText;
    public TextView dateText;
    public LinearLayout nameLayout;
    public LinearLayout detailsLayout;
    public LinearLayout detailsAboveLayout;
    public LinearLayout playerAssistLayout;
    public ImageView image, iconImage, iconAboveImage;
    public TextView typeText, typeAboveText, playerAssistNameText;
    public FrameLayout videoLayout;


    public ConstraintLayout playerInLayout;
    public ImageView playerInIcon;
    public ImageView playerOutImage;
    public ImageView playerOutIcon;
    public RelativeLayout playerOutLayout;
    public ImageView playerInNameIcon;

    /**
     * Created in onViewCreated. onResume sets this fragment as its callback, and onPause, onStop
     * and onDestroy set it back to null, so the holder only reaches the fragment while it is
     * resumed.
     */
    public CallbackHolder commentScreenHolder;
    /**
     * Filled lazily by getViewModel; every other method reads this field directly.
     */
    public GoalCommentViewModel viewModel;
    /**
     * Reuses a fragment already registered under TAG plus the event id, or creates a new one. A
     * reused fragment can refuse new arguments: setArguments throws once the fragment is added and
     * its state is saved. That exception is swallowed here, so the reused fragment keeps its old
     * bundle.
     */
    public static GoalCommentActivity newInstance(FragmentManager fragmentManager, Bundle bundle) {
        GoalCommentActivity commentSheet = (GoalCommentActivity)
                fragmentManager.findFragmentByTag(TAG + "" + bundle.getInt("extra_even_id", 0));
        if (null == commentSheet)
            commentSheet = new GoalCommentActivity();
        try {
            commentSheet.setArguments(bundle);
        } catch (Exception er){
        }

        return commentSheet;
    }

    /**
     * Set to a CommentCallbacks bound to this fragment once the comment list is set up in
     * onViewCreated.
     */
    public CommentEventSource listener;


    /**
     * Opens the profile of the second player stored for the event. That is the player leaving in a
     * substitution, or the assisting player on a goal. The id is text, and the condition parses it
     * outside the try, so it must be numeric or the parse error reaches the caller.
     */
    public void openOutPlayerProfile(){
        Timber.d("openOutPlayerProfile");
        if(viewModel.outPlayerId != null && !viewModel.outPlayerId.isEmpty() && Integer.parseInt(viewModel.outPlayerId) > 0) {

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Gives the out-player image a fresh random transition name on every open,
                    // then passes that same name with the view as the shared element. Before
                    // Lollipop there are no transition names, so null is passed instead.
                    Random rand = new Random();
                    int n = rand.nextInt();
                    playerOutImage.setTransitionName("tr_" + n);
                    ((MainActivity) getActivity()).openPlayerProfile(new OrderPlayersDetailsObject(
                                    Integer.parseInt(viewModel.outPlayerId),
                                    viewModel.outPlayerName,
                                    viewModel.outPlayerImage), playerOutImage,
                            playerOutImage.getTransitionName()
                    );


                } else {
                    ((MainActivity) getActivity()).openPlayerProfile(new OrderPlayersDetailsObject(
                                    Integer.parseInt(viewModel.outPlayerId),
                                    viewModel.outPlayerName,
                                    viewModel.outPlayerImage),
                            playerOutImage, null
                    );
                }
            } catch (Exception er){
            }

        }
    }

    /**
     * Opens the main player's profile only when the player id is positive and the status argument
     * was nonzero. A status of 0 is also what the argument parser falls back to on any failure.
     */
    public void openPlayerProfile(){
        Timber.d("openPlayerProfile");
        if(viewModel.playerId > 0 && viewModel.playerStatus != 0) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Random rand = new Random();
                    // Uses a new random transition name for each open, as in openOutPlayerProfile,
                    // and passes it with the image as the shared element.
                    int n = rand.nextInt();
                    image.setTransitionName("tr_" + n);
                    ((MainActivity) getActivity()).openPlayerProfile(new OrderPlayersDetailsObject(
                                    viewModel.playerId,
                                    viewModel.title,
                                    viewModel.image), image,
                            image.getTransitionName()
                    );
                } else {

                    ((MainActivity) getActivity()).openPlayerProfile(new OrderPlayersDetailsObject(
                                    viewModel.playerId,
                                    viewModel.title,
                                    viewModel.image),
                            image, null
                    );
                }
            } catch (Exception er){
            }
        }
    }



    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Every failure in keyboard handling is caught and printed, so a missing comment fragment
        // or activity only leaves the padding as it was.
        try{
            // A positive height means the keyboard is shown. Zero or less means it is hidden, and
            // the else branch then clears the padding and shows the banner again.
            if(height > 0) {

                // Reaches through the comment fragment's view model into its helper to get the
                // RecyclerView height. This throws if the comment fragment is not set up yet.
                int recyclerViewHeight = viewModel.commentFragment.viewModel.helper.recycle.getHeight();
                // The recycler height is subtracted only when it is over 10 px. Then the padding
                // becomes the keyboard height minus the recycler height plus 20sdp. For example, a
                // keyboard of 800 px, a recycler of 600 px and 20sdp of 40 px give 240 px of
                // padding. If the recycler is taller than the keyboard plus the margin, the result
                // is not positive, and nothing is padded or focused.
                if (recyclerViewHeight > 10) {
                    height = (int) (height - recyclerViewHeight + getResources().getDimension(R.dimen._20sdp));
                }

                Timber.d("THEPADDINGNOW: " + height);
                // lift the comments above the keyboard and hide the banner while it is open
                if (height > 0) {
                    motionContainer.setPadding(0, 0, 0, height);
                    // Posted, so focus and banner changes run after the container has laid out
                    // with its new padding.
                    motionContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                viewModel.commentFragment.viewModel.helper.getCommentEditText().requestFocus();
                                ((MainActivity) getActivity()).bannerFrame.setVisibility(View.INVISIBLE);
                            } catch (Exception er){
                            }

                        }
                    });
                }

            } else {
                // Keyboard closed: clears the padding and makes the activity banner visible again.
                motionContainer.setPadding(0, 0, 0, 0);
                ((MainActivity) getActivity()).bannerFrame.setVisibility(View.VISIBLE);
            }

        } catch (Exception er){
            er.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout only. All binding and setup happen in onViewCreated, once the view
        // exists.
        return inflater.inflate(R.layout.activity_goal_comment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("GoalCommentActivity: onDestroy");

        // Each cleanup step has its own try so that one failure, such as a holder never created,
        // does not skip the steps after it.
        try{
            EventBus.getDefault().unregister(this);
        } catch (Exception er){
        }


        try{
            commentScreenHolder.callback = null;
        } catch (Exception er){
        }
        try{
            commentScreenHolder.clear();
        } catch (Exception er){
        }



        // Removes the embedded comment fragment from the child manager. commitAllowingStateLoss is
        // used because at destroy time the state may already be saved, and a plain commit would
        // throw.
        try{
            FragmentManager manager = getChildFragmentManager();
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(viewModel.commentFragment);
            ft.commitAllowingStateLoss();
        } catch (Exception er){
        }


    }

    /**
     * Delivered on the main thread because it changes view state. isToTop moves the MotionLayout
     * to its start state (progress 0); any other message moves it to its end state (progress 1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageAnimateComments event) {
        if(event.getMessage().isToTop()){
            motionContainer.setProgress(0.0f);
        } else {
            motionContainer.setProgress(1.0f);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Detaches this fragment from the holder so that callbacks do not reach it while it is
        // paused.
        try{
            commentScreenHolder.callback = null;
        } catch (Exception er){
        }


    }

    @Override
    public void onResume() {
        // Registers only when not already registered, because EventBus throws when the same
        // subscriber registers twice. The register in onResume is matched by the unregister in
        // onStop.
        try{
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
        } catch (Exception er){
        }


        try{
            // Only the fragment whose tag, TAG plus the event id, is on top resumes its comments
            // and takes the holder callback. A covered instance stays passive even when its
            // onResume runs.
            if( ((MainActivity) getActivity()).isTopFragment(TAG+ viewModel.eventId)){
                try{
                    if (viewModel.commentFragment != null) {
                        viewModel.commentFragment.onResume();
                        // needsReload is set on the comment fragment's view model. When it is set,
                        // the list is reloaded through the helper with false before the user sees
                        // it.
                        if (viewModel.commentFragment.viewModel.needsReload){
                            viewModel.commentFragment.viewModel.helper.loadData(false);
                        }
                    }
                } catch (Exception er){
                }


                commentScreenHolder.callback = this;
                // Clears any keyboard padding left over from before the fragment was covered.
                motionContainer.setPadding(0,0,0,0);
            }
        } catch (Exception er){
        }
        // super.onResume runs last, after registration and the comment fragment's resume.
        super.onResume();

    }


    @Override
    public void onStop() {
        // Mirrors onResume: unregisters from EventBus, drops the holder callback and stops the
        // comment fragment, each in its own try.
        super.onStop();
        try{
            EventBus.getDefault().unregister(this);
        } catch (Exception er){
        }

        try{
            commentScreenHolder.callback = null;
        } catch (Exception er){
        }


        try{
            viewModel.commentFragment.onStop();
        } catch (Exception er){
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without a context the view is left unbound and super.onViewCreated is not called.
        if(getContext() == null){
            return;
        }




        // Each argument overwrites a view model field only when its key is present, so missing
        // keys keep the view model's existing values. If any step throws, the remaining keys are
        // skipped and the catch resets playerStatus to 0.
        try{
            if(getArguments().containsKey("extra_even_title")){
                viewModel.title = getArguments().getString("extra_even_title");
            }
            if(getArguments().containsKey("extra_even_type")){
                viewModel.type = getArguments().getInt("extra_even_type", 0);
            }
            if(getArguments().containsKey("extra_even_date")){
                viewModel.date = getArguments().getString("extra_even_date");
            }
            if(getArguments().containsKey("extra_even_id")){
                viewModel.eventId = getArguments().getInt("extra_even_id", 0);
            }
            if(getArguments().containsKey("extra_player_id")){
                viewModel.playerId = getArguments().getInt("extra_player_id", 0);
            }
            if(getArguments().containsKey("extra_even_image")){
                viewModel.image = getArguments().getString("extra_even_image");
            }


            if(getArguments().containsKey("extra_live_id")){
                int liveId = getArguments().getInt("extra_live_id");
                Objects.requireNonNull(viewModel);
            }



            if(getArguments().containsKey("extra_out_player_id")){
                viewModel.outPlayerId = getArguments().getString("extra_out_player_id");
            }

            if(getArguments().containsKey("extra_out_player_name")){
                viewModel.outPlayerName = getArguments().getString("extra_out_player_name");
            }
            if(getArguments().containsKey("extra_out_player_image")){
                viewModel.outPlayerImage = getArguments().getString("extra_out_player_image");
            }
            // A separate try, so a bad player status only zeroes the status, and parsing goes on
            // with the comment id, news id, live status and video.
            try{
                if(getArguments().containsKey("extra_player_status")){
                    viewModel.playerStatus = getArguments().getInt("extra_player_status");
                }
            } catch (Exception er){
                viewModel.playerStatus = 0;
            }

            if(getArguments().containsKey("extra_comment_id")){
                viewModel.commentId = getArguments().getInt("extra_comment_id", 0);
            }
            // The news id arrives as a string and is parsed to an int. Text that is not numeric
            // jumps to the outer catch and skips the live status and video arguments.
            if(getArguments().containsKey("news_id")){
                viewModel.newsId = Integer.parseInt(getArguments().getString("news_id", "0"));
            }
            if(getArguments().containsKey("extra_match_live_stu")){
                viewModel.matchLiveStatus = getArguments().getInt("extra_match_live_stu");
            }
            // The video arrives as JSON text. Gson parses it with the Type taken from
            // VideoObjectTypeToken and casts the result to VideoObject.
            if(getArguments().containsKey("extra_video_object")){
                String data = getArguments().getString("extra_video_object");
                Gson gson = new Gson();
                VideoObjectTypeToken videoObjectTypeToken = new VideoObjectTypeToken(this);
                Type typeOfT = videoObjectTypeToken.type;
                viewModel.videoObject = (VideoObject) gson.fromJson(data, typeOfT);
            }
        } catch (Exception er){
            viewModel.playerStatus = 0;
        }


        motionContainer = view.findViewById(R.id.activ_containre);
        backButton = view.findViewById(R.id.btn_back);
        titleCard = view.findViewById(R.id.card_title);
        goalText = view.findViewById(R.id.txv_goal);
        dateText = view.findViewById(R.id.txv_date);
        nameLayout = view.findViewById(R.id.linear_name);
        detailsLayout = view.findViewById(R.id.linear_details);
        detailsAboveLayout = view.findViewById(R.id.linear_details_above);
        playerAssistLayout = view.findViewById(R.id.linear_player_assist);
        CircularProgressBar loadingProgress = view.findViewById(R.id.loading_progress);
        image = view.findViewById(R.id.imgview);
        iconImage = view.findViewById(R.id.imgview_icon);
        typeText = view.findViewById(R.id.txv_type);
        iconAboveImage = view.findViewById(R.id.imgview_icon_above);
        typeAboveText = view.findViewById(R.id.txv_type_above);
        playerAssistNameText = view.findViewById(R.id.txv_player_name_assist);
        // Autofit shrinks the type label's text size to fit its width. It is switched on here if
        // the helper starts disabled.
        AutofitHelper textFitter = AutofitHelper.create(typeText);
        if (!textFitter.isEnabled()) {
            textFitter.setEnabled(true);
        }
        videoLayout = view.findViewById(R.id.frameLayout_video);

        playerInLayout = view.findViewById(R.id.constraintLayout_player_in);
        playerInIcon = view.findViewById(R.id.imageView_icon_player_in);
        playerOutImage = view.findViewById(R.id.imageView_player_out);
        playerOutIcon = view.findViewById(R.id.imageView_icon_player_out);
        playerOutLayout = view.findViewById(R.id.relativeLayout_player_out);
        playerInNameIcon = view.findViewById(R.id.imageView_icon_player_in_name);


        // the rest of the setup is skipped when a comment is opened while the fragment is detached
        setup:
        if(getContext() != null){
            try{
                Timber.d("viewModel.commentId: " + viewModel.commentId);
                Timber.d("viewModel.newsId: " + viewModel.newsId);
                // When both a comment id and a news id are positive, the reply screen for that
                // comment opens right away, with the news id as text and screen type 2.
                if(viewModel.commentId > 0 && viewModel.newsId > 0){


                    if(!isAdded()){
                        break setup;
                    }
                    ((MainActivity) getActivity()).openCommentReplyScreen("" + viewModel.newsId, viewModel.commentId, 2);
                }

            } catch (Exception er){
                er.printStackTrace();
            }

            // Resets every optional view to the default look: compact details row shown, and the
            // above-details row, assist row and substitution views hidden. The type cases below
            // then reveal only what they need.
            playerInIcon.setVisibility(View.GONE);
            playerOutLayout.setVisibility(View.GONE);
            playerInNameIcon.setVisibility(View.GONE);

            detailsAboveLayout.setVisibility(View.GONE);
            playerAssistLayout.setVisibility(View.GONE);
            detailsLayout.setVisibility(View.VISIBLE);


            int type = viewModel.type;
            String typeLabel = "";
            Drawable typeDrawable = null;
            // The event type selects the icon and label. Types 1 and 10 use the layout with the
            // details above when a second player name is present. Type 9 shows the substitution
            // views. Type 2 has a label but no icon. Any other value, including 8, gets an empty
            // label and no icon.
            switch (type){
                case 1:
                    typeDrawable = getResources().getDrawable(R.drawable.ic_goals);
                    typeLabel = getResources().getString(R.string.goal);
                    if(viewModel.outPlayerName != null && !viewModel.outPlayerName.equals("")) {
                        detailsLayout.setVisibility(View.GONE);
                        detailsAboveLayout.setVisibility(View.VISIBLE);
                        playerAssistLayout.setVisibility(View.VISIBLE);
                        // Swaps the icon and label fields to the above-details views. Later
                        // setText, setImageDrawable and visibility calls then go to those views,
                        // and the fields stay swapped for the life of this fragment.
                        iconImage = iconAboveImage;
                        typeText = typeAboveText;
                        // Here outPlayerName holds the assisting player's name. It is shown with
                        // the localized assist suffix, for example "Name (assist)".
                        playerAssistNameText.setText(viewModel.outPlayerName + " (" +
                                getResources().getString(R.string.assist) + ")");
                        nameLayout.setOnClickListener(new GoalNameClickListener(this));
                        playerAssistLayout.setOnClickListener(new AssistClickListener(this));
                    }
                    break;
                case 2:
                    typeLabel = getResources().getString(R.string.comment);
                    break;
                case 3:
                    typeDrawable = getResources().getDrawable(R.drawable.ic_own_goal);
                    typeLabel = getResources().getString(R.string.own_goal);
                    break;
                case 4:
                    typeDrawable = getResources().getDrawable(R.drawable.ic_penalty_success);
                    typeLabel = getResources().getString(R.string.successful_penalty);
                    break;
                case 5:
                    typeDrawable = getResources().getDrawable(R.drawable.ic_penalty_faild);
                    typeLabel = getResources().getString(R.string.missed_penalty);
                    break;
                case 6:
                    typeDrawable = getResources().getDrawable(R.drawable.ic_yellow_card);
                    typeLabel = getResources().getString(R.string.yellow_card);
                    break;
                case 7:
                    typeDrawable = getResources().getDrawable(R.drawable.ic_red_card);
                    typeLabel = getResources().getString(R.string.red_card);
                    break;
                case 9:
                    typeDrawable = getResources().getDrawable(R.drawable.ic_player_out);
                    // For a substitution the label is the name of the player leaving, and the main
                    // image and title describe the player coming in.
                    typeLabel = viewModel.outPlayerName;

                    // Copies the icon's current layout params, so its size is kept, and only adds
                    // the end margin taken from the dimension resource.
                    LinearLayout.LayoutParams iconImageParams = new LinearLayout.LayoutParams(iconImage.getLayoutParams());
                    iconImageParams.setMarginEnd((int) getResources().
                            getDimension(R.dimen.goal_comment_exchange_out_icon_margin));
                    iconImage.setLayoutParams(iconImageParams);

                    playerInIcon.setVisibility(View.VISIBLE);
                    playerOutLayout.setVisibility(View.VISIBLE);
                    playerInNameIcon.setVisibility(View.VISIBLE);
                    playerInNameIcon.setImageResource(R.drawable.ic_player_in);

                    // When sessionManager.isArabic() is false, all four arrow icons are turned 180
                    // degrees, so they point the opposite way from the Arabic layout.
                    if (!sessionManager.isArabic()){
                        iconImage.setRotation(180);
                        playerInIcon.setRotation(180);
                        playerInNameIcon.setRotation(180);
                        playerOutIcon.setRotation(180);
                    }

                    ((GlideRequests) Glide.with(this)).load(viewModel.outPlayerImage).
                            skipMemoryCache(false).centerCrop().dontAnimate().
                            apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.ic_placeholder)).
                                    error(R.drawable.ic_placeholder)).
                            into(playerOutImage);

                    // In a substitution, both the name row and the details row get listeners that
                    // take the fragment.
                    nameLayout.setOnClickListener(new PlayerOutNameClickListener(this));
                    detailsLayout.setOnClickListener(new PlayerOutClickListener(this));
                    break;
                case 10:
                    typeDrawable = getResources().getDrawable(R.drawable.ic_goals_canceled);
                    typeLabel = getResources().getString(R.string.goal_canceled);
                    if(viewModel.outPlayerName != null && !viewModel.outPlayerName.equals("")) {
                        detailsLayout.setVisibility(View.GONE);
                        detailsAboveLayout.setVisibility(View.VISIBLE);
                        playerAssistLayout.setVisibility(View.VISIBLE);
                        iconImage = iconAboveImage;
                        typeText = typeAboveText;
                        // For a cancelled goal the second name is shown alone, without the assist
                        // suffix used for type 1.
                        playerAssistNameText.setText(viewModel.outPlayerName);
                        nameLayout.setOnClickListener(new GoalCanceledClickListener(this));
                    }
                    break;
                default:
                    typeLabel = "";
                    typeDrawable = null;
                    break;
            }



            // The video area appears only when a video object was parsed from the arguments, and
            // then a tap goes to VideoClickListener.
            if(viewModel.videoObject != null){
                videoLayout.setVisibility(View.VISIBLE);
                videoLayout.setOnClickListener(new VideoClickListener(this));
            } else {
                videoLayout.setVisibility(View.GONE);
            }


            ((GlideRequests) Glide.with(this)).load( viewModel.image).
                    skipMemoryCache(false).centerCrop().dontAnimate().
                    apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.ic_placeholder)).
                            error(R.drawable.ic_placeholder)).
                    into(image);

            goalText.setText(viewModel.title);
            // A backtick character is appended to the date text, so "45" is shown as "45`".
            dateText.setText(viewModel.date + "`");

            typeText.setText( typeLabel);

            // Only type 2 sets the label to the comment string. So comment events hide the player
            // image and the icon, and all other types show both with the chosen drawable.
            if(typeLabel != null && typeLabel.equals( getContext().getResources().
                    getString(R.string.comment))){
                image.setVisibility(View.GONE);
                iconImage.setVisibility(View.GONE);
            } else{
                image.setVisibility(View.VISIBLE);
                iconImage.setVisibility(View.VISIBLE);

                try{
                    // typeDrawable is null for types 2 and default, which leaves the icon empty.
                    iconImage.setImageDrawable(typeDrawable);
                } catch (Exception er){
                }
            }

            try{
                listener = new CommentCallbacks(this);


                // Builds the comment list for this event: the event id as text, screen type 2 and
                // the match live status. It is scoped to the child fragment manager, so it lives
                // and dies with this fragment.
                viewModel.commentFragment = CommentFragment.newInstance(
                        getChildFragmentManager()
                        , false
                        ,  "" + viewModel.eventId
                        , 2
                        , viewModel.matchLiveStatus
                        , false
                        ,false
                );
                FragmentManager manager = getChildFragmentManager();

                FragmentTransaction transaction = manager.beginTransaction();
                // Nothing is attached unless this fragment is added. An already-added comment
                // fragment is not added again. Instead, the child back stack is popped back to its
                // entry, tagged with logTag plus the event id plus "-2" (for example "...42-2"); a
                // flag of 0 keeps that entry. Otherwise the fragment replaces the comments frame
                // under that tag with a fade-in.
                if (isAdded()) {
                    if (viewModel.commentFragment.isAdded()) {
                        getChildFragmentManager().popBackStack(CommentFragment.logTag + viewModel.eventId + "-2", 0);

                    } else {
                        transaction.setCustomAnimations(android.R.anim.fade_in, R.anim.no_thing);
                        transaction.replace(R.id.frame_comments, viewModel.commentFragment, CommentFragment.logTag + viewModel.eventId + "-2");
                        transaction.commit();
                    }
                }

            } catch (Exception er){
            }

            // Created here, before onResume runs in the lifecycle, because onResume assigns this
            // fragment as the holder's callback.
            commentScreenHolder = new CallbackHolder(getActivity());



            // Posted, so the runnable runs after the MotionLayout has completed its first layout
            // pass.
            motionContainer.post(new LayoutReadyRunnable(this));




            backButton.setOnClickListener(new BackClickListener(this));
            titleCard.setOnClickListener(new TitleClickListener(this));




            playerInLayout.setOnClickListener(new PlayerInLayoutClickListener(this));
            playerOutLayout.setOnClickListener(new PlayerOutLayoutClickListener(this));
        }


        // The base class's onViewCreated is called last, after all binding and setup.
        super.onViewCreated(view, savedInstanceState);
    }

    public boolean isCancelable() {
        return true;
    }

    /**
     * Creates the view model on the first call through viewModelFactory, scoped to this fragment.
     * Later calls return the same instance.
     */
    @Override
    public ViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, viewModelFactory).get(GoalCommentViewModel.class);
        }
        return viewModel;
    }

    @Override
    public void resumeFragment() {
        // When this fragment is on top, onResume already resumes the comment fragment, so in that
        // case it is resumed twice, once by onResume and once here.
        onResume();
        try{
            viewModel.commentFragment.onResume();
        } catch (Exception er){
        }
    }
}
