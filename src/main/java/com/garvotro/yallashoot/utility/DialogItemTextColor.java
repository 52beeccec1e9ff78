package com.garvotro.yallashoot.utility;

/**
 * One choice of an {@link ActionSheetDialog}: its text and the colour resource it is written in.
 */
public class DialogItemTextColor {

    public String text;
    public int color;

    public DialogItemTextColor(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
