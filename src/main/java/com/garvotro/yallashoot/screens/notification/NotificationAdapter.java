/*
 * Binds each stored notification Bundle to a row of item_notification, reading its title, body and
 * image keys with empty defaults. Rows whose Bundle carries extra_destination_id get a click that
 * rebuilds an Intent from the whole Bundle and passes it to the hosting MainActivity, after
 * raising its appState.shouldHandleIntent flag. When the host is any other activity type, rows do
 * nothing on tap.
 */
package com.garvotro.yallashoot.screens.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvotro.yallashoot.R;
import com.garvotro.yallashoot.core.glide.GlideRequests;
import com.garvotro.yallashoot.screens.main.MainActivity;

import java.util.ArrayList;

/**
 * Rows of the received notifications: title, text and the push's image when it has one. A tap
 * opens the notification's destination (extra_destination_id) as tapping it in the status bar
 * does.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationHolder> {

    private final Context context;
    private final Activity activity;
    /**
     * Read on every bind and count; a caller that changes it must notify the adapter for the rows
     * to follow.
     */
    public ArrayList<Bundle> items;
    public GlideRequests glideRequests;

    public NotificationAdapter(Context context, Activity activity, ArrayList<Bundle> items, GlideRequests glideRequests) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.glideRequests = glideRequests;
    }

    @Override
    public NotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached; RecyclerView adds the
        // view itself.
        return new NotificationHolder(LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(NotificationHolder holder, int position) {
        final Bundle notification = items.get(position);
        holder.titleView.setText(notification.getString("title", ""));
        holder.bodyView.setText(notification.getString("body", ""));
        String image = notification.getString("image", "");
        // Visibility is set both ways because holders are recycled: a row without an image could
        // otherwise keep the previous row's visible picture.
        if (image.isEmpty()) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            glideRequests.load(image).into(holder.imageView);
        }
        if (notification.containsKey("extra_destination_id") && activity instanceof MainActivity) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity mainActivity = (MainActivity) activity;
                    mainActivity.appState.shouldHandleIntent = true;
                    // The Intent carries every key of the Bundle as extras, title and image
                    // included, not only the destination.
                    mainActivity.handleIntentDestination(new Intent().putExtras(notification));
                }
            });
        } else {
            // Clearing the listener keeps a recycled holder from keeping the click of a row that
            // had a destination.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NotificationHolder extends RecyclerView.ViewHolder {
        final TextView titleView, bodyView;
        final ImageView imageView;

        NotificationHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.txv_notification_title);
            bodyView = view.findViewById(R.id.txv_notification_body);
            imageView = view.findViewById(R.id.imgview_notification);
        }
    }
}
