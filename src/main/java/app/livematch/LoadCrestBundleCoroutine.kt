/*
 * Wraps notifier.loadCrestBundle as a suspend callable, so CrestLoadJob can run it on the IO
 * dispatcher. A null result means no bundle.
 */
package app.livematch

import com.garvotro.yallashoot.LiveMatchActivityNotifier

class LoadCrestBundleCoroutine(
    val notifier: LiveMatchActivityNotifier,
    val homeCode: String,
    val awayCode: String,
    val languageCode: String,
) {
    suspend operator fun invoke(): CrestBundle? {
        return notifier.loadCrestBundle(homeCode, awayCode, languageCode)
    }
}
