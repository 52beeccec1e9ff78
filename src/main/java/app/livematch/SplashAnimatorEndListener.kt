/*
 * Completes the splash exit when the fade ends: it removes the splash view and dismisses the
 * activity's splash dismissal, if one exists.
 */
package app.livematch

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.window.SplashScreenView
import com.garvotro.yallashoot.MainActivity

class SplashAnimatorEndListener(
    val view: SplashScreenView,
    val activity: MainActivity,
) : AnimatorListenerAdapter() {
    // Guards against the end callback being handled more than once.
    var finished = false

    override fun onAnimationEnd(animation: Animator) {
        if (!finished) {
            finished = true
            view.remove()
            // If splashController or dismissal is null, nothing is dismissed, but the view has
            // already been removed.
            activity.splashController?.dismissal?.dismiss()
        }
    }
}
