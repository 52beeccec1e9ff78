/*
 * When the system splash screen exits, its view fades to transparent over 200 ms, and
 * SplashAnimatorEndListener finishes the cleanup once the fade ends.
 */
package app.livematch

import android.window.SplashScreen
import android.window.SplashScreenView
import com.garvotro.yallashoot.MainActivity

class SplashExitListener(val activity: MainActivity) : SplashScreen.OnExitAnimationListener {
    override fun onSplashScreenExit(view: SplashScreenView) {
        view.animate().alpha(0.0f).setDuration(200L).setListener(SplashAnimatorEndListener(view, activity)).start()
    }
}
