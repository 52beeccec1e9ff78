/*
 * An ImageView that swallows any Exception thrown by the framework draw, so a failing image leaves
 * the view unpainted for that frame instead of ending the app.
 */
package com.garvotro.yallashoot.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class MyImageView extends ImageView {

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /* exceptions thrown while drawing are ignored
    * */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception ignore) {
        }
    }
}
