package com.garvotro.yallashoot.utility;

/**
 * A screen that moves its views when the soft keyboard opens or closes; {@link CallbackHolder}
 * tells it the keyboard's height.
 */
public interface KeyboardAwareScreen {

    /**
     * The keyboard's height changed.
     *
     * @param height      the height in pixels the keyboard covers, 0 once it is closed
     * @param orientation the screen's orientation (Configuration.ORIENTATION_*)
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
