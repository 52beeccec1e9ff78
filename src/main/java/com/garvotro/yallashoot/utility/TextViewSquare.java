/*
 * A TextView that lays itself out as a square whose side is the larger of its natural width and
 * height.
 */
package com.garvotro.yallashoot.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class TextViewSquare extends TextView {

    public TextViewSquare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The first measure pass gives the natural size; for example 120x48 px yields a side of
        // 120.
        int maxSize = Math.max(getMeasuredWidth(), getMeasuredHeight());

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxSize, MeasureSpec.EXACTLY);

        // The second pass with EXACTLY specs forces the square, so the example ends at 120x120
        // whatever the parent first allowed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
