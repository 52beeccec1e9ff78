package com.garvotro.yallashoot.utility;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

/**
 * A sheet of choices: a title and a subtitle over a list of coloured choices
 * ({@link DialogItemTextColor}); a tap hands the choice's position to {@link #listener}. The
 * caller sets the fields, then shows it ({@code show(fragmentManager, TAG)}).
 */
public class ActionSheetDialog extends DialogFragment {

    public static final String TAG = ActionSheetDialog.class.getSimpleName();

    /** A choice was tapped; position counts from 0 in {@link #items}' order. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public String title;
    public int titleColor;
    public String subtitle;
    public int subtitleColor;
    public int backgroundColor;
    /** 1: the choices are listed one under the other. */
    public int mode = 1;
    public ArrayList<DialogItemTextColor> items = new ArrayList<>();
    public boolean isRtl;
    public OnItemClickListener listener;

    public ActionSheetDialog() {
    }

    public ActionSheetDialog(Context context) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(mode == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setLayoutDirection(isRtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        if (backgroundColor != 0) root.setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
        root.addView(text(context, title, titleColor, 18, padding / 2));
        root.addView(text(context, subtitle, subtitleColor, 14, padding));
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView choice = text(context, items.get(i).text, items.get(i).color, 16, padding);
            choice.setGravity(Gravity.CENTER);
            choice.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(position);
            });
            root.addView(choice);
        }
        return root;
    }

    private TextView text(Context context, String value, int color, int sizeSp, int paddingBottom) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(sizeSp);
        view.setPadding(0, 0, 0, paddingBottom);
        view.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
        if (color != 0) view.setTextColor(ContextCompat.getColor(context, color));
        return view;
    }
}
