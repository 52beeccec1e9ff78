/*
 * Turns the fragment's flat, already ordered list into four kinds of row, chosen from each item. A
 * null item gives the reserved slot, matchType 7 or 8 a paging row, any other positive matchType a
 * section title, and zero or below a match. Match rows derive their score-or-time text and status
 * from live_stu, and fade in once when flagged. Paging rows share the view model's loadingMore
 * flag with the fragment, whose loadMoreMatches supplies the next page. Taps on match rows go
 * through MainActivity to the match profile.
 */
package com.garvotro.yallashoot.screens.matches.matches;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.model.MatchObject;
import com.garvotro.yallashoot.core.viewmodel.MatchesViewModel;
import com.garvotro.yallashoot.screens.main.MainActivity;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.SessionManager;
import com.garvotro.yallashoot.utils.DateHelper;
import com.google.gson.Gson;

import java.util.List;

/**
 * The rows of a matches list: a match (teams, logos, score or kick-off, status; above it, when the
 * fragment marks it, its league, round or importance group, and in a team's, league's or player's
 * list its date), a section title (matchType 1 live, 2 coming, 3 finished, 4 delayed, 5
 * cancelled), a "more matches" row (7 coming, 8 finished) that pages in more, and the slot the
 * fragment reserves with a null item (an ad's place; no ads are loaded here, so it stays empty). A
 * tap on a match opens its profile.
 */
public class MatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds. onCreateViewHolder treats any value it does not list, including TYPE_MATCH, as a
     * match row.
     */
    private static final int TYPE_MATCH = 0;
    private static final int TYPE_SECTION = 1;
    private static final int TYPE_MORE = 2;
    private static final int TYPE_FOOTER = 3;

    /**
     * Read directly by position on every call, so whoever replaces or edits it must notify the
     * adapter.
     */
    public List<MatchObject> items;
    /** Whether the reserved (null) slot is shown. */
    public boolean showFooter;
    /** Set when the list was reloaded in place: new rows then appear without fading in. */
    public boolean isRefreshing;

    private final Context context;
    private final MatchesFragment fragment;
    /**
     * A value of 4 hides the date line on match rows; every other value shows it.
     */
    private final int fromType;
    private final Activity activity;
    private final boolean hasStanding;
    private final boolean hasPlayers;
    private final AppMethods methods;
    private final DateHelper dateHelper;
    private final SessionManager sessionManager;
    /**
     * Shared with the fragment. Only its loadingMore flag is used here, by the paging rows.
     */
    private final MatchesViewModel viewModel;

    /**
     * owner, itemId and listener belong to the list's host; the rows need the others. hasSuspended
     * is the caller's hasPlayers: both flags go to the match profile.
     */
    public MatchesAdapter(Context context, MatchesFragment fragment, LifecycleOwner owner, int fromType,
                          List<MatchObject> items, Activity activity, boolean showFooter, boolean hasStanding,
                          boolean hasSuspended, String itemId, AppMethods methods, DateHelper dateHelper,
                          SessionManager sessionManager, MatchesViewModel viewModel, MatchesListener listener) {
        this.context = context;
        this.fragment = fragment;
        this.fromType = fromType;
        this.items = items;
        this.activity = activity;
        this.showFooter = showFooter;
        this.hasStanding = hasStanding;
        this.hasPlayers = hasSuspended;
        this.methods = methods;
        this.dateHelper = dateHelper;
        this.sessionManager = sessionManager;
        this.viewModel = viewModel;
    }

    @Override
    public int getItemCount() {
        // Counts every entry, markers and the reserved null included, so each becomes its own row.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        MatchObject item = items.get(position);
        if (item == null)
            return TYPE_FOOTER;
        // Checked before the positive test below, because 7 and 8 are also positive and would
        // otherwise become section titles. For example, matchType 8 gives TYPE_MORE, 3 gives
        // TYPE_SECTION and 0 gives TYPE_MATCH.
        if (item.getMatchType() == 7 || item.getMatchType() == 8)
            return TYPE_MORE;
        return item.getMatchType() > 0 ? TYPE_SECTION : TYPE_MATCH;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_SECTION:
                view = inflater.inflate(R.layout.item_match_section, parent, false);
                holder = new SectionHolder(view);
                break;
            case TYPE_MORE:
                view = inflater.inflate(R.layout.item_match_more, parent, false);
                holder = new MoreHolder(view);
                break;
            case TYPE_FOOTER:
                view = inflater.inflate(R.layout.item_match_footer, parent, false);
                holder = new FooterHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.item_match, parent, false);
                holder = new MatchHolder(view);
        }
        // Applied once per created row; a recycled row keeps the direction it was given here.
        sessionManager.applyLayoutDirection(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MatchObject item = items.get(position);
        // The holder class mirrors getItemViewType for this position, so only the last branch sees
        // a null item, and that branch reads only showFooter.
        if (holder instanceof MatchHolder)
            bindMatch((MatchHolder) holder, item);
        else if (holder instanceof SectionHolder)
            ((SectionHolder) holder).title.setText(sectionTitle(item.getMatchType()));
        else if (holder instanceof MoreHolder)
            bindMore((MoreHolder) holder, item);
        else
            holder.itemView.setVisibility(showFooter ? View.VISIBLE : View.GONE);
    }

    private void bindMatch(MatchHolder holder, MatchObject match) {
        // Visibility is set both ways because holders are recycled. The text is set only when the
        // header shows, so a hidden header may keep an earlier row's text.
        holder.header.setVisibility(match.getDisplayDepDetails() ? View.VISIBLE : View.GONE);
        if (match.getDisplayDepDetails())
            holder.header.setText(headerText(match));
        holder.teamA.setText(match.getLive_team1());
        holder.teamB.setText(match.getLive_team2());
        // Both logos fall back to the same placeholder while loading and when a load fails.
        Glide.with(fragment).load(match.getTeam_logo_a()).placeholder(R.drawable.ic_team_placeholder)
                .error(R.drawable.ic_team_placeholder).into(holder.logoA);
        Glide.with(fragment).load(match.getTeam_logo_b()).placeholder(R.drawable.ic_team_placeholder)
                .error(R.drawable.ic_team_placeholder).into(holder.logoB);

        String score = match.getLive_re1() + " - " + match.getLive_re2();
        String time = match.getTimezoneTime(false, false, context, methods, fragment.preferences.is24HourFormat());
        int status;
        try {
            status = Integer.parseInt(match.getLive_stu());
        } catch (NumberFormatException e) {
            // A live_stu that is not a number counts as 1, which reaches the default case:
            // kick-off time and the not-started status.
            status = 1;
        }
        // Only status 2 gets the live colour; every other status, unknown ones included, uses the
        // secondary colour.
        holder.status.setTextColor(ContextCompat.getColor(context,
                status == 2 ? R.color.matches_live : R.color.matches_text_secondary));
        // Statuses 0, 2 and 5 show the score, while 3, 4 and any other value show the time.
        // Example: live_stu "2" with live_m3 "67" shows the score, and a status of the live label
        // followed by 67'.
        switch (status) {
            case 0:
                holder.result.setText(score);
                holder.status.setText(R.string.match_status_finished);
                break;
            case 2:
                holder.result.setText(score);
                // An empty minute text leaves the bare live label, with no trailing apostrophe.
                holder.status.setText(match.getLive_m3().isEmpty() ? context.getString(R.string.match_status_live)
                        : context.getString(R.string.match_status_live) + " " + match.getLive_m3() + "'");
                break;
            case 3:
                holder.result.setText(time);
                holder.status.setText(R.string.match_status_delayed);
                break;
            case 4:
                holder.result.setText(time);
                holder.status.setText(R.string.match_status_cancelled);
                break;
            case 5:
                holder.result.setText(score);
                holder.status.setText(R.string.match_status_stopped);
                break;
            default:
                holder.result.setText(time);
                holder.status.setText(R.string.match_status_not_started);
        }

        // Lists of a team, league or player span many days: each match shows its date.
        holder.date.setVisibility(fromType == 4 ? View.GONE : View.VISIBLE);
        // The row says today only when getLive_date() equals methods.currentDate() as strings; any
        // other value is formatted by dateHelper.
        if (fromType != 4)
            holder.date.setText(methods.currentDate().equals(match.getLive_date())
                    ? context.getString(R.string.today) : dateHelper.toDisplayDate(match.getLive_date()));

        // The flag is cleared on first bind, so scrolling back to the row does not fade it again.
        // During a refresh the flag is still consumed, but the row appears at once.
        if (match.getAnimate()) {
            match.setAnimate(false);
            if (!isRefreshing) {
                holder.itemView.setAlpha(0f);
                // Starts from the alpha just set to 0 and reaches 1 over 300 ms.
                holder.itemView.animate().alpha(1f).setDuration(300L);
            }
        }
        // Set on each bind, so the listener holds the match currently bound to this holder.
        holder.itemView.setOnClickListener(row -> openMatch(holder, match));
    }

    private String headerText(MatchObject match) {
        // header_type 1 and 2 use the two group titles, 3 uses the item's getLive_role() text, and
        // any other value its getLive_dep() text.
        switch (match.getHeader_type()) {
            case 1:
                return context.getString(R.string.important_matches);
            case 2:
                return context.getString(R.string.other_matches);
            case 3:
                return match.getLive_role();
            default:
                return match.getLive_dep();
        }
    }

    private String sectionTitle(int matchType) {
        // Values 1 to 4 have their own titles; 5 and any other positive type that reaches a
        // section row use the cancelled title.
        switch (matchType) {
            case 1:
                return context.getString(R.string.matches_section_live);
            case 2:
                return context.getString(R.string.matches_section_coming);
            case 3:
                return context.getString(R.string.matches_section_finished);
            case 4:
                return context.getString(R.string.matches_section_delayed);
            default:
                return context.getString(R.string.matches_section_cancelled);
        }
    }

    /** A "more" row: a tap asks the fragment for the next page, the row shows progress until it comes. */
    private void bindMore(MoreHolder holder, MatchObject marker) {
        // Both views read the shared flag, so while a page is loading, every paging row that is
        // rebound shows progress. INVISIBLE keeps the text's space, so the row does not change
        // height.
        holder.progress.setVisibility(viewModel.loadingMore ? View.VISIBLE : View.GONE);
        holder.text.setVisibility(viewModel.loadingMore ? View.INVISIBLE : View.VISIBLE);
        holder.itemView.setOnClickListener(row -> {
            // Ignores taps while any page is loading, so repeated taps send only one request.
            if (viewModel.loadingMore)
                return;
            viewModel.loadingMore = true;
            // Rebinds this row at once, so its progress shows before the request starts.
            notifyItemChanged(holder.getBindingAdapterPosition());
            // The marker's matchType (7 for coming, 8 for finished) tells the fragment which page
            // to fetch; both values fit in a byte.
            fragment.loadMoreMatches((byte) marker.getMatchType());
        });
    }

    /** Opens the match's profile with the match as the list has it and the league's tabs it knows of. */
    private void openMatch(MatchHolder holder, MatchObject match) {
        // From any other host, the tap does nothing.
        if (!(activity instanceof MainActivity))
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("extra_live_id", match.getLive_id());
        // The whole match travels as a Gson JSON string beside its id and league id.
        bundle.putString("match_data", new Gson().toJson(match));
        bundle.putString("extra_dep_id", match.getDep_id());
        bundle.putInt("sureThereIsStanding", hasStanding ? 1 : 0);
        bundle.putInt("sureThereIsPlayers", hasPlayers ? 1 : 0);
        ((MainActivity) activity).openMatchProfile(bundle, match.getLive_id(), holder.logoA, holder.logoB,
                null, null, true);
    }

    /**
     * Views are found once, when the holder is created, so bindMatch only sets them.
     */
    static class MatchHolder extends RecyclerView.ViewHolder {
        final TextView header, teamA, teamB, result, status, date;
        final ImageView logoA, logoB;

        MatchHolder(View view) {
            super(view);
            header = view.findViewById(R.id.txv_match_header);
            teamA = view.findViewById(R.id.txv_team_a);
            teamB = view.findViewById(R.id.txv_team_b);
            logoA = view.findViewById(R.id.img_team_a);
            logoB = view.findViewById(R.id.img_team_b);
            result = view.findViewById(R.id.txv_match_result);
            status = view.findViewById(R.id.txv_match_status);
            date = view.findViewById(R.id.txv_match_date);
        }
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;

        SectionHolder(View view) {
            super(view);
            title = view.findViewById(R.id.txv_section_title);
        }
    }

    /**
     * progress and text swap visibility in bindMore according to loadingMore.
     */
    static class MoreHolder extends RecyclerView.ViewHolder {
        final TextView text;
        final ProgressBar progress;

        MoreHolder(View view) {
            super(view);
            text = view.findViewById(R.id.txv_show_more);
            progress = view.findViewById(R.id.progress_show_more);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        /**
         * Holds no views: the reserved slot is only shown or hidden by onBindViewHolder.
         */
        FooterHolder(View view) {
            super(view);
        }
    }
}
