/*
 * Shows the picker's time zones in a RecyclerView and makes a tapped one current through
 * TimeZoneViewModel. On each bind, the row is coloured and marked only when markSelected is set
 * and the view model reports that zone as selected. The offset text comes from
 * AppMethods.formatGmtOffset with the pattern "HH". A tap runs select, which stores the choice,
 * redraws every row, posts the event on the default EventBus, and then, if asked, pops the back
 * stack.
 */
package com.garvotro.yallashoot.features.settings.timezone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.common.viewmodel.TimeZoneViewModel;
import com.garvotro.yallashoot.core.model.SettingTimeObject;
import com.garvotro.yallashoot.utility.AppMethods;
import com.garvotro.yallashoot.utility.eventBus.MessageEventTimezoneSelectItem;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The time zones of the picker, each with its exact offset. A tap makes it the time zone match
 * times are shown in, tells the screens (MessageEventTimezoneSelectItem) and, with
 * finishAfterSelect, closes the picker. With markSelected the time zone in use stands out.
 */
public class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.TimeZoneViewHolder> {

    private final Context context;
    public List<SettingTimeObject> items;
    private final boolean markSelected;
    private final boolean finishAfterSelect;
    private final TimeZoneViewModel viewModel;
    private final AppMethods methods;

    public TimeZoneAdapter(Context context, List<SettingTimeObject> items, boolean markSelected, boolean finishAfterSelect,
                           TimeZoneViewModel viewModel, AppMethods methods) {
        this.context = context;
        this.items = items;
        this.markSelected = markSelected;
        this.finishAfterSelect = finishAfterSelect;
        this.viewModel = viewModel;
        this.methods = methods;
    }

    @NonNull
    @Override
    public TimeZoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TimeZoneViewHolder(LayoutInflater.from(context).inflate(R.layout.item_time_zone, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TimeZoneViewHolder holder, int position) {
        SettingTimeObject timeZone = items.get(position);
        // When markSelected is false, no row stands out, not even the zone in use.
        boolean selected = markSelected && viewModel.isSelected(timeZone);
        holder.titleText.setText(timeZone.getTitle());
        holder.titleText.setTextColor(ContextCompat.getColor(context, selected ? R.color.setting_selected : R.color.font));
        holder.offsetText.setText(methods.formatGmtOffset(timeZone.getValue(), "HH"));
        holder.selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The position is read from the holder at tap time, not captured at bind, because rows can
        // shift between binding and the tap.
        holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows.
        return items == null ? 0 : items.size();
    }

    private void select(int position) {
        // NO_POSITION means the tapped row is no longer in the adapter, for example while it is
        // being removed, so the tap is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        viewModel.selectTimeZone(items.get(position));
        // The whole list is redrawn because two rows change: the old selection loses its mark and
        // the new one gains it.
        notifyDataSetChanged();
        EventBus.getDefault().post(new MessageEventTimezoneSelectItem());
        // The picker closes only when the adapter's context is a FragmentActivity; with any other
        // context it stays open even if finishAfterSelect is set.
        if (finishAfterSelect && context instanceof FragmentActivity) {
            ((FragmentActivity) context).getSupportFragmentManager().popBackStack();
        }
    }

    /** One time zone: its title, its offset and the mark of the one in use. */
    static class TimeZoneViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView offsetText;
        final View selectedMark;

        TimeZoneViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txv_time_zone_title);
            offsetText = itemView.findViewById(R.id.txv_time_zone_offset);
            selectedMark = itemView.findViewById(R.id.img_time_zone_selected);
        }
    }
}
