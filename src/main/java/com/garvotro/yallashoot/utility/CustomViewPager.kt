package com.garvotro.yallashoot.utility

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class CustomViewPager constructor(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    // When false, touch events are neither intercepted nor handled, so swiping between pages is disabled
    var swipeEnabled: Boolean = true

    /**
     * When disabled, returning false never claims the gesture, so child views still receive
     * touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean =
            if (swipeEnabled) super.onInterceptTouchEvent(event) else false

    /**
     * When disabled, returning false leaves touches unconsumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean =
            if (swipeEnabled) super.onTouchEvent(event) else false
}
