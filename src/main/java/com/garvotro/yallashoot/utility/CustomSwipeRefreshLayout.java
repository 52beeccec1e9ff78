/*
 * A SwipeRefreshLayout whose progress spinner background takes the app's colorWhite_primaryDark
 * colour as soon as it is inflated from XML.
 */
package com.garvotro.yallashoot.utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvotro.yallashoot.R;

public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ContextCompat turns the colour resource into a packed ARGB int, which is what this
        // setter expects rather than a resource id.
        setProgressBackgroundColorSchemeColor(ContextCompat.getColor(getContext(),R.color.colorWhite_primaryDark));
    }


}
