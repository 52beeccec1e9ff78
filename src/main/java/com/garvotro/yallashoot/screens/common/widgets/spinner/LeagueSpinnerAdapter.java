/*
 * Draws both the closed row and the drop-down rows of a league spinner through one bind step.
 * getView and getDropDownView each reuse or inflate a row, and bind picks the name and logo
 * according to the item's class. In the drop-down, bind colours the row that matches the spinner's
 * current selection. Count and item lookups read this adapter's own list field, so reassigning it
 * and notifying is what changes the rows.
 */
package com.garvotro.yallashoot.screens.common.widgets.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.core.model.LeagueRoomObject;
import com.garvotro.yallashoot.core.model.OrderPlayersDetailsObject;
import com.garvotro.yallashoot.utility.SessionManager;

import java.util.List;

/**
 * A spinner of leagues, each with its logo and name: the leagues of a team's standings
 * ({@link LeagueRoomObject}) or the leagues of a player's figures ({@link OrderPlayersDetailsObject}).
 * Rows and drop-down rows are the layout given (and the one set by setDropDownViewResource), with
 * an ImageView R.id.imgview_spinner_item and a TextView R.id.txv_spinner_item; the drop-down marks
 * the spinner's selected league. {@link #items} and {@link #glideRequests} may be replaced, then
 * notifyDataSetChanged.
 */
public class LeagueSpinnerAdapter<T> extends ArrayAdapter<T> {

    /**
     * getCount, getItem and bind all read this field, not ArrayAdapter's stored list, so
     * reassigning it replaces the rows that are shown.
     */
    public List<T> items;
    public GlideRequests glideRequests;
    private final Spinner spinner;
    private final int layout;
    /**
     * Kept here because getDropDownView inflates it itself. It starts as the row layout so the
     * drop-down works before any setDropDownViewResource call.
     */
    private int dropDownLayout;
    private final SessionManager sessionManager;

    public LeagueSpinnerAdapter(Context context, List<T> items, Spinner spinner, int layout,
                                GlideRequests glideRequests, SessionManager sessionManager) {
        super(context, layout, items);
        this.items = items;
        this.spinner = spinner;
        this.layout = layout;
        this.dropDownLayout = layout;
        this.glideRequests = glideRequests;
        this.sessionManager = sessionManager;
    }

    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
        // The super call keeps ArrayAdapter in step; the field is what getDropDownView actually
        // inflates.
        dropDownLayout = resource;
    }

    @Override
    public int getCount() {
        // A null list gives an empty spinner rather than an exception.
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A reused row is assumed to hold the same two view ids that bind looks up.
        return bind(position, convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(layout, parent, false), false);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return bind(position, convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(dropDownLayout, parent, false), true);
    }

    private View bind(int position, View row, boolean dropDown) {
        T item = items.get(position);
        String name;
        String logo;
        // A standings league follows the app's language, and a player's league has only one name.
        // Any other item shows its String.valueOf text with a null logo, so its row gets no remote
        // image.
        if (item instanceof LeagueRoomObject) {
            LeagueRoomObject league = (LeagueRoomObject) item;
            name = sessionManager.isArabic() ? league.getDep_name() : league.getDep_name_en();
            logo = league.getDep_logo();
        } else if (item instanceof OrderPlayersDetailsObject) {
            OrderPlayersDetailsObject player = (OrderPlayersDetailsObject) item;
            name = player.getDep_name();
            logo = player.getDep_image();
        } else {
            name = String.valueOf(item);
            logo = null;
        }
        TextView nameView = row.findViewById(R.id.txv_spinner_item);
        ImageView logoView = row.findViewById(R.id.imgview_spinner_item);
        nameView.setText(name);
        // Only drop-down rows are highlighted. For example, with the spinner's selection at 2,
        // drop-down row 2 gets colorAccent, the other drop-down rows get league_text, and the
        // closed row always gets league_text.
        boolean selected = dropDown && position == spinner.getSelectedItemPosition();
        nameView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorAccent : R.color.league_text));
        // The logo is requested on every bind, so a reused row does not keep the image of the
        // league it showed before.
        glideRequests.load(logo).placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder).into(logoView);
        return row;
    }
}
