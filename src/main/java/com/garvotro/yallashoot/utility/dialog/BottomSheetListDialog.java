package com.garvotro.yallashoot.utility.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvotro.yallashoot.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * A bottom sheet with a title, a subtitle and a list of choices; a tap on a choice is handed to
 * {@link #listener} with its position. Colours are colour resources.
 */
public class BottomSheetListDialog extends BottomSheetDialogFragment {

    public static final String TAG = BottomSheetListDialog.class.getSimpleName();

    /** {@link #mode}: the choices one under the other; any other value puts them in one row. */
    public static final int MODE_LIST = 1;

    public String title;
    public int titleColor;
    public String subtitle;
    public int subtitleColor;
    public int backgroundColor;
    public int mode = MODE_LIST;
    public ArrayList<BottomSheetListItem> items = new ArrayList<>();
    public boolean rightToLeft;
    public OnItemClickListener listener;

    /** What a tap on a choice does. */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public BottomSheetListDialog() {
    }

    /** A sheet laid out in context's direction until {@link #rightToLeft} is set. */
    public BottomSheetListDialog(Context context) {
        rightToLeft = context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bottom_sheet_list, container, false);
        view.setLayoutDirection(rightToLeft ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        if (backgroundColor != 0) {
            view.setBackgroundColor(ContextCompat.getColor(inflater.getContext(), backgroundColor));
        }
        bindText(view.findViewById(R.id.txv_sheet_title), title, titleColor);
        bindText(view.findViewById(R.id.txv_sheet_subtitle), subtitle, subtitleColor);

        LinearLayout itemsLayout = view.findViewById(R.id.linear_sheet_items);
        itemsLayout.setOrientation(mode == MODE_LIST ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        for (int i = 0; i < items.size(); i++) {
            TextView itemView = (TextView) inflater.inflate(R.layout.item_bottom_sheet_list, itemsLayout, false);
            bindText(itemView, items.get(i).text, items.get(i).textColor);
            if (mode != MODE_LIST) {
                itemView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            final int position = i;
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position);
                } else {
                    dismiss();
                }
            });
            itemsLayout.addView(itemView);
        }
        return view;
    }

    private void bindText(TextView textView, String text, int color) {
        if (text == null || text.isEmpty()) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(text);
        if (color != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), color));
        }
    }
}
