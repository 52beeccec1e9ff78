package com.garvotro.yallashoot.utility.dialog;

/**
 * One choice of a {@link BottomSheetListDialog}: its text and its text colour (a colour
 * resource).
 */
public class BottomSheetListItem {

    public String text;
    public int textColor;

    public BottomSheetListItem(String text, int textColor) {
        this.text = text;
        this.textColor = textColor;
    }
}
