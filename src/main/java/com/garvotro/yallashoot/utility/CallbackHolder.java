package com.garvotro.yallashoot.utility;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard's height and tells the screen in {@link #callback}: an invisible
 * popup window as tall as the screen is resized by the keyboard, and the part it loses is the
 * keyboard's height. {@link #start()} once the activity's window is laid out, {@link #clear()}
 * when the screen goes.
 */
public class CallbackHolder extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    /** The screen told of each change; null while it is not shown. */
    public KeyboardAwareScreen callback;

    private final Activity activity;
    private final View popupView;
    private final View parentView;
    private int keyboardHeight;

    public CallbackHolder(Activity activity) {
        super(activity);
        this.activity = activity;
        this.popupView = new View(activity);
        setContentView(popupView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0));
        parentView = activity.findViewById(android.R.id.content);
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /** Shows the measuring window; call it once the activity's window has its token. */
    public void start() {
        if (!isShowing() && parentView != null && parentView.getWindowToken() != null) {
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /** Stops measuring: forgets the screen and closes the window. */
    public void clear() {
        callback = null;
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        dismiss();
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        popupView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        int height = Math.max(0, screenHeight - visible.bottom);
        if (height != keyboardHeight) {
            keyboardHeight = height;
            if (callback != null) {
                callback.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
            }
        }
    }
}
