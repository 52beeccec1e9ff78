/*
 * Shows each frequency string in an item_frequency row and passes the tapped one to
 * DialogChannel.sendMessage. The list is stored as given, so changes the dialog makes to it show
 * only once the adapter is notified.
 */
package com.garvotro.yallashoot.screens.matches.matchProfile.matchInfo.channel.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;

import java.util.List;

/**
 * The channel dialog's satellite frequencies, side by side; a tap hands the frequency to the
 * dialog to send.
 */
public class FrequencyAdapter extends RecyclerView.Adapter<FrequencyAdapter.FrequencyHolder> {

    private final Context context;
    private final List<String> frequencies;
    private final DialogChannel dialog;

    public FrequencyAdapter(Context context, List<String> frequencies, DialogChannel dialog) {
        this.context = context;
        this.frequencies = frequencies;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public FrequencyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FrequencyHolder(LayoutInflater.from(context).inflate(R.layout.item_frequency, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FrequencyHolder holder, int position) {
        String frequency = frequencies.get(position);
        holder.text.setText(frequency);
        // The listener captures the string bound at this position, so a recycled row always sends
        // the frequency it currently shows.
        holder.itemView.setOnClickListener(v -> dialog.sendMessage(frequency));
    }

    @Override
    public int getItemCount() {
        return frequencies.size();
    }

    /**
     * Keeps the frequency text view found once per row, so binding does not search the row again.
     */
    static class FrequencyHolder extends RecyclerView.ViewHolder {
        final TextView text;

        FrequencyHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.txv_frequency);
        }
    }
}
