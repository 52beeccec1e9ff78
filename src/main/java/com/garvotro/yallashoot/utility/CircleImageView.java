/*
 * Wraps the de.hdodenhof CircleImageView so layouts can inflate it through the attribute
 * constructor, while any scale type requested later never reaches the parent class.
 */
package com.garvotro.yallashoot.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Scale type changes are ignored.
     * */
    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        return;
    }


}
